/*
 * Drag listener that declines every drag by returning false from onDrag; the view holder passed in
 * is ignored.
 */
package app.ui;

import android.view.DragEvent;
import android.view.View;

public class EmptyDragListener implements View.OnDragListener {
    public EmptyDragListener(ZooListAdapter.ZooViewHolder holder) {
    }

    @Override
    public boolean onDrag(View view, DragEvent event) {
        return false;
    }
}
