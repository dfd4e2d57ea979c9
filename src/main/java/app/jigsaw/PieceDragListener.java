/*
 * Lets the user drag jigsaw pieces by changing their RelativeLayout margins, and locks a piece to
 * its target when it is dropped close enough. When no movable piece remains, it shows a toast,
 * reveals the full image, hides the piece layout, marks the game finished and plays a sound.
 * PieceView's movable flag and target margins drive every decision.
 */
package app.jigsaw;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.IOException;

import evvotix.com.sound_ark.jigsaw.JigsawActivity;

public class PieceDragListener implements View.OnTouchListener
{
    public final JigsawActivity activity;
    public float grabOffsetX, grabOffsetY;

    public PieceDragListener(JigsawActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        float x = ev.getRawX(), y = ev.getRawY();
        // The snap radius is one tenth of the piece's diagonal; a 300 by 400 piece has a diagonal
        // of 500, so it snaps within 50 pixels on each axis.
        double distance = Math.sqrt(Math.pow(v.getWidth(), 2) + Math.pow(v.getHeight(), 2));
        double snapDistance = distance / 10;
        PieceView piece = (PieceView) v;
        // Locked pieces still consume the touch, so they cannot be dragged again.
        if (!piece.movable) {
            return true;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v.getLayoutParams();
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates keep the offset stable while the view itself moves under
                // the finger.
                grabOffsetX = x - params.leftMargin;
                grabOffsetY = y - params.topMargin;
                piece.bringToFront();
                break;
            case MotionEvent.ACTION_MOVE:
                params.leftMargin = (int) (x - grabOffsetX);
                params.topMargin = (int) (y - grabOffsetY);
                v.setLayoutParams(params);
                break;
            case MotionEvent.ACTION_UP:
                int targetDistanceX = Math.abs(piece.targetLeft - params.leftMargin);
                int targetDistanceY = Math.abs(piece.targetTop - params.topMargin);
                // Both axes must be within the snap radius, otherwise the piece stays where it was
                // dropped.
                if (targetDistanceX > snapDistance || targetDistanceY > snapDistance) {
                    break;
                }
                params.leftMargin = piece.targetLeft;
                params.topMargin = piece.targetTop;
                piece.setLayoutParams(params);
                piece.movable = false;
                ViewGroup parent = (ViewGroup) piece.getParent();
                if (parent != null) {
                    parent.removeView(piece);
                    // Re-adding at index 0 draws the locked piece beneath every piece that can
                    // still move.
                    parent.addView(piece, 0);
                }
                // The puzzle counts as done only when every piece in the activity's list is
                // locked.
                boolean isDone = true;
                for (PieceView other : this.activity.pieces) {
                    if (other.movable) {
                        isDone = false;
                        break;
                    }
                }
                if (isDone) {
                    this.activity.exitToast = Toast.makeText(this.activity, "\u2729 \u2729 \u2729 \u2729 \u2729", Toast.LENGTH_LONG);
                    this.activity.exitToast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                    this.activity.exitToast.show();
                    this.activity.imageView.setAlpha(1.0f);
                    this.activity.layout.setVisibility(View.GONE);
                    JigsawActivity.releaseMediaPlayer();
                    this.activity.gameFinished = true;
                    try {
                        this.activity.playMusic("yay_z.mp3", false);
                        JigsawActivity.musicPlaying = true;
                    } catch (IOException e) {
                        // The flag records whether the finishing sound actually started.
                        JigsawActivity.musicPlaying = false;
                        e.printStackTrace();
                    }
                }
                break;
        }
        return true;
    }
}
