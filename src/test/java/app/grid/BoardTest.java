/*
 * Robolectric tests of the sliding-tile Board. They check that a new board is solved, that each
 * shuffle leaves it unsolved but solvable by a parity check, and that isEmptyAt is true only for
 * the gap cell inside the grid.
 */
package app.grid;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BoardTest {

    @Test
    public void newBoardIsSolvedAndShuffleLeavesItUnsolvedButSolvable() {
        // Sizes 2 to 4, with 20 shuffles each, checked after every shuffle.
        for (int size = 2; size <= 4; size++) {
            Board board = new Board(size);
            assertTrue(board.isSolved());
            for (int round = 0; round < 20; round++) {
                board.shuffle();
                assertFalse(board.isSolved());
                assertTrue("size " + size, solvable(board));
            }
        }
    }

    @Test
    public void cellsOutsideTheGridAreNotEmpty() {
        Board board = new Board(3);
        // On a new 3x3 board the gap is at column 3, row 3; cells outside the grid, such as column
        // 4, are not empty.
        assertTrue(board.isEmptyAt(3, 3));
        assertFalse(board.isEmptyAt(4, 3));
        assertFalse(board.isEmptyAt(3, 0));
        assertFalse(board.isEmptyAt(2, 3));
    }

    /**
     * A layout is solvable when the parity of the permutation of all cells (the gap counted as
     * the last number) equals the parity of the gap's distance from its home corner.
     */
    private static boolean solvable(Board board) {
        // For example, n = 2 laid out as 1, 2, gap, 3 gives order [1,2,4,3]. That is one swap, and
        // the gap at row 2, column 1 is at distance 1, so the parities match and the board is
        // solvable.
        int n = board.size;
        int[] order = new int[n * n];
        int gapDistance = 0;
        for (int row = 1; row <= n; row++) {
            for (int col = 1; col <= n; col++) {
                Tile tile = board.cellAt(col, row).tile;
                order[(row - 1) * n + col - 1] = tile == null ? n * n : tile.number;
                if (tile == null) gapDistance = (n - row) + (n - col);
            }
        }
        // Placing each value at its own index one swap at a time counts swaps with the same parity
        // as the permutation.
        int swaps = 0;
        for (int i = 0; i < order.length; i++) {
            while (order[i] != i + 1) {
                int target = order[i] - 1;
                int t = order[target];
                order[target] = order[i];
                order[i] = t;
                swaps++;
            }
        }
        return swaps % 2 == gapDistance % 2;
    }
}
