/*
 * Holds one grid position, its board and an optional tile, where a null tile marks the empty cell.
 * The three-argument constructor creates that empty cell.
 */
package app.grid;

public class Cell
{
    public final int col;
    public final int row;
    public Tile tile;
    public Board board;
    public Cell(final int col, final int row, final int tileNumber, final Board board)
    {
        this.col = col;
        this.row = row;
        this.board = board;
        this.tile = new Tile(tileNumber);
    }
    public Cell(final int col, final int row, final Board board) {
        this.col = col;
        this.row = row;
        this.board = board;
    }
    /**
     * isEmptyAt returns false off the grid, so edge and corner cells check only their real
     * neighbours.
     */
    boolean isAdjacentToEmptyCell() {
        return board.isEmptyAt(col - 1, row)
                || board.isEmptyAt(col + 1, row)
                || board.isEmptyAt(col, row - 1)
                || board.isEmptyAt(col, row + 1);
    }
}
