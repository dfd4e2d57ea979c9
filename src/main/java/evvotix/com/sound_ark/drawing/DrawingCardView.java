/*
 * Custom view that paints a list of stroke paths, each with its own colour and width taken from
 * parallel lists, and holds the colour and width for upcoming strokes. Other code adds to and
 * removes from the public lists and calls invalidate to repaint.
 */
package evvotix.com.sound_ark.drawing;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public class DrawingCardView extends View {

    /**
     * onDraw reads paths, colors and widths by the same index, so colors and widths need at least
     * as many entries as paths.
     */
    public final ArrayList<Path> paths = new ArrayList<>();
    public final ArrayList<Path> redoPaths = new ArrayList<>();
    public final ArrayList<Integer> colors = new ArrayList<>();
    public final ArrayList<Integer> widths = new ArrayList<>();
    public Paint paint;
    public int currentColor = Color.BLACK;
    /**
     * Width in pixels after scaling; 8 is what setCurrentWidth gives for an input of 1.
     */
    public int currentWidth = 8;

    public DrawingCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns the newest stroke, or null when there is none, so callers must check before using
     * it.
     */
    public Path getLastPath(){
        if (paths.size() > 0) {
            return paths.get(paths.size() - 1);
        }
        return null;
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int i = 0;
        for (Path p : paths) {

            // A new Paint for each path keeps every stroke's colour and width independent; the
            // round join and cap smooth corners and line ends.
            paint = new Paint();

            paint.setStrokeWidth(widths.get(i));

            paint.setColor(colors.get(i));

            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);

            canvas.drawPath(p, paint);
            i++;
        }
    }

    public void setCurrentColor(int currentColor) {
        this.currentColor = currentColor;
    }

    public void setCurrentWidth(int width) {
        // Maps the seek value to pixels as (width+1)*4, so 0 gives a visible 4-pixel stroke and 10
        // gives 44.
        this.currentWidth = (width + 1) * 4;
    }
}
