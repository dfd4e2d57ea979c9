/*
 * An image view for one jigsaw piece, holding the margins it snaps to and whether it can still be
 * dragged. New pieces start movable.
 */
package app.jigsaw;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

public class PieceView
        extends AppCompatImageView
{
    public boolean movable;
    public int targetLeft;
    public int targetTop;
    public int homeLeft;
    public int homeTop;
    public PieceView(Context context)
    {
        super(context, null);
        this.movable = true;
    }
}
