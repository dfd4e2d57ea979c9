package app.ui.click.model;

/**
 * The row holder that a {@link HolderPosition} belongs to.
 */
public interface RowHolder {
}
