/*
 * Models a sliding-number puzzle on a size-by-size grid whose cells use 1-based columns and rows.
 * The constructor fills every cell with a numbered tile except the bottom-right one, shuffle
 * scrambles the layout into a solvable unsolved state, and isSolved checks each tile against its
 * cell's index. BoardView moves tiles and calls the listeners.
 */
package app.grid;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Board
{
    public static final Random random = new Random();
    public final int size;
    public final List<Cell> cells;
    public final List<BoardListener> listeners = new ArrayList<>();
    public int moveCount;
    public interface BoardListener
    {
        void onMove(Cell cell1, Cell cell2, int moveCount);
        void onSolved(int moves);
    }
    public Board(int size)
    {
        this.size = size;
        // Cells are added with x in the outer loop, so the list is ordered column by column;
        // BoardView relies on this order when drawing.
        this.cells = new ArrayList<>(size * size);
        for (int x = 1; x <= size; x++) {
            for (int y = 1; y <= size; y++) {
                final boolean isLast = (x == size) && (y == size);
                if (isLast) {
                    cells.add(new Cell(x, y, this));
                }
                else {
                    // A tile's number equals indexOf of the cell that holds it, so this layout is
                    // the solved one; for size 3, cell (2,1) gets (1-1)*3+2 = 2.
                    cells.add(new Cell(x, y, (y - 1) * size + x, this));
                }
            }
        }
        moveCount = 0;
    }
    /**
     * Linear scan that returns null for coordinates outside 1..size.
     */
    public Cell cellAt(final int x, final int y) {
        for (Cell c : cells) {
            if (c.col == x && c.row == y) return c;
        }
        return null;
    }
    public Cell findEmptyCell() {
        for (Cell c : cells) {
            if (c.tile == null) return c;
        }
        return null;
    }
    public final int indexOf(final Cell c) {
        return (c.row - 1) * size + c.col;
    }
    public final boolean isEmptyAt(final int x, final int y) {
        // The bounds check comes first, so callers may probe neighbours off the grid without
        // cellAt returning null.
        if ((x <= 0) || (x > size) || (y <= 0) || (y > size)) {
            return false;
        }
        return cellAt(x, y).tile == null;
    }
    public void shuffle()
    {
        moveCount = 0;
        // Pure random swaps can produce an unsolvable layout, so the loop below repairs parity.
        for (int i = 0; i < size * size; i++) {
            swapRandomTiles();
        }
        // Keep swapping until the layout is solvable and not already solved
        boolean solvable = false;
        while (!solvable || isSolved()) {
            swapRandomTiles();
            // Counts pairs where a cell with a lower index holds a higher-numbered tile, ignoring
            // the empty cell; each swap in the loop can change the parity until the rule below
            // holds.
            int inversions = 0;
            for (Cell c1 : cells) {
                final Tile tile1 = c1.tile;
                for (Cell c2 : cells) {
                    final Tile tile2 = c2.tile;
                    if (c1 == c2 || tile1 == null || tile2 == null) {
                        continue;
                    }
                    if (indexOf(c1) < indexOf(c2) && tile1.number > tile2.number) {
                        inversions++;
                    }
                }
            }
            final boolean evenWidth = (size % 2 == 0);
            final boolean evenInversions = (inversions % 2 == 0);
            final Cell emptyCell = findEmptyCell();
            final boolean evenRow = (emptyCell.row % 2 == 1);
            // For an even width, solvability ties the inversion parity to the empty cell's row;
            // for an odd width, only an even inversion count qualifies.
            if (evenWidth) {
                solvable = evenRow != evenInversions;
            }
            else {
                solvable = evenInversions;
            }
        }
    }
    public boolean isSolved() {
        boolean solved = true;
        for (Cell c : cells) {
            if (solved && c.col != size || c.row != size) {
                final Tile tile = c.tile;
                if (tile == null || tile.number != indexOf(c)) {
                    solved = false;
                }
            }
        }
        return solved;
    }
    public final void swapRandomTiles()
    {
        // Either pick may be the empty cell, and both picks may land on the same cell, in which
        // case nothing changes.
        final Cell c1 = cellAt(random.nextInt(size) + 1, random.nextInt(size) + 1);
        final Cell c2 = cellAt(random.nextInt(size) + 1, random.nextInt(size) + 1);
        if (c1 != c2) {
            final Tile tile1 = c1.tile;
            final Tile tile2 = c2.tile;
            c1.tile = tile2;
            c2.tile = tile1;
        }
    }
}
