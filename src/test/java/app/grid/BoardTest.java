package app.grid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BoardTest {

    @Test
    public void newBoardIsSolvedAndShuffleLeavesItUnsolvedButSolvable() {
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
        assertTrue(board.isEmptyAt(3, 3));
        assertFalse(board.isEmptyAt(4, 3));
        assertFalse(board.isEmptyAt(3, 0));
        assertFalse(board.isEmptyAt(2, 3));
    }

    @Test
    public void touchMovesOnlyATileNextToTheGapAndReportsTheSolvingMove() {
        Board board = new Board(3);
        // One move from solved: tile 9 stands in (3,3) and the gap in (3,2).
        board.cellAt(3, 3).tile = board.cellAt(3, 2).tile;
        board.cellAt(3, 2).tile = null;
        List<String> calls = new ArrayList<>();
        board.listeners.add(new Board.BoardListener() {
            @Override public void onMove(Cell from, Cell to, int moveCount) {
                calls.add("move " + from.col + "," + from.row + "->" + to.col + "," + to.row + " #" + moveCount);
            }
            @Override public void onSolved(int moves) {
                calls.add("solved " + moves);
            }
        });
        BoardView view = new BoardView(RuntimeEnvironment.getApplication(), board);
        view.layout(0, 0, 300, 300);

        touch(view, 50, 50); // tile 1 at (1,1), not next to the gap
        assertTrue(calls.isEmpty());
        assertEquals(1, board.cellAt(1, 1).tile.number);

        touch(view, 250, 250); // the tile at (3,3), below the gap
        assertEquals(List.of("move 3,3->3,2 #1", "solved 1"), calls);
        assertNull(board.cellAt(3, 3).tile);
        assertTrue(board.isSolved());
    }

    private static void touch(BoardView view, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * A layout is solvable when the parity of the permutation of all cells (the gap counted as
     * the last number) equals the parity of the gap's distance from its home corner.
     */
    private static boolean solvable(Board board) {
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
