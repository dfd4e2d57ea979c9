/*
 * Turns finger strokes on a DrawingCardView into paths that the card draws. A down event starts a
 * new path and adds the card's current colour and width at the same index, and move events extend
 * the card's last path. The card is redrawn after every event.
 */
package app.drawing;

import android.annotation.SuppressLint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import evvotix.com.sound_ark.drawing.DrawingCardView;

public class PathDrawListener implements View.OnTouchListener
{
    public Path currentPath;
    public DrawingCardView drawingCard;
    public float touchX, touchY;
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        drawingCard = (DrawingCardView) v;
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                currentPath = new Path();
                currentPath.moveTo(touchX, touchY);
                // Colour and width are inserted at paths.size() before the path itself is added,
                // so all three lists share one index per stroke.
                drawingCard.colors.add(drawingCard.paths.size(), drawingCard.currentColor);
                drawingCard.widths.add(drawingCard.paths.size(), drawingCard.currentWidth);
                drawingCard.paths.add(drawingCard.paths.size(), currentPath);
                break;
            case MotionEvent.ACTION_MOVE:
                // The path is read back from the card rather than from the field, so a move
                // extends whatever stroke the card holds last.
                currentPath = drawingCard.getLastPath();
                if (currentPath != null) {
                    currentPath.lineTo(touchX, touchY);
                }
                break;
        }
        drawingCard.invalidate();
        return true;
    }
}
