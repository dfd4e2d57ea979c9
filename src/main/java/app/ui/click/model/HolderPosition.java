package app.ui.click.model;

import app.marker.Marker;

/**
 * Pairs a row holder with its position and carries no behaviour.
 */
public class HolderPosition implements Marker {//There is nothing to put.
    //             Work Only As Marker.

    public final RowHolder owner;
    public final int index;

    public HolderPosition(RowHolder rowHolder, int position) {
        owner = rowHolder;
        index = position;
    }
}
