/*
 * Resolves one turn of a two-player memory game on twelve image cells, named by row 1-4 and column
 * 1-3, held by a MemoryActivity_3_4 whose public fields it reads and changes directly. A miss
 * turns every unmatched cell back to the search image and passes the turn; a match marks the two
 * picked cells and scores for the current player. An alpha of exactly 0.99F is the marker for a
 * matched cell and serves both to skip cells and to detect completion. Afterwards unmatched cells
 * are re-enabled, and once all twelve are marked the markers are cleared and a game-over dialog
 * appears. Because it touches views, run must execute on the UI thread.
 */
package app.ui;

import android.graphics.Color;

import androidx.appcompat.app.AlertDialog;

import evvotix.com.sound_ark.MemoryActivity_3_4;
import evvotix.com.sound_ark.R;

public class BoardRefreshTask implements Runnable {

    /**
     * All state this task uses lives in the activity, so firstValue, secondValue, firstIndex,
     * secondIndex and currentPlayer must be set before run.
     */
    public final MemoryActivity_3_4 activity;
    public BoardRefreshTask(MemoryActivity_3_4 act)
    {
        activity = act;
    }
    @Override
    public void run()
    {

        // A match is decided by firstValue and secondValue alone; firstIndex and secondIndex are
        // used only on the match branch, to find the cells to mark.
        if(activity.firstValue != activity.secondValue)
        {
            // A miss never marks the two picked cells, so resetting every unmarked cell covers
            // them too, while matched cells keep their picture.
            if(activity.cell11.getAlpha() != 0.99F)
                activity.cell11.setImageResource(R.drawable.search_img);
            if(activity.cell12.getAlpha() != 0.99F)
                activity.cell12.setImageResource(R.drawable.search_img);
            if(activity.cell13.getAlpha() != 0.99F)
                activity.cell13.setImageResource(R.drawable.search_img);
            if(activity.cell21.getAlpha() != 0.99F)
                activity.cell21.setImageResource(R.drawable.search_img);
            if(activity.cell22.getAlpha() != 0.99F)
                activity.cell22.setImageResource(R.drawable.search_img);
            if(activity.cell23.getAlpha() != 0.99F)
                activity.cell23.setImageResource(R.drawable.search_img);
            if(activity.cell31.getAlpha() != 0.99F)
                activity.cell31.setImageResource(R.drawable.search_img);
            if(activity.cell32.getAlpha() != 0.99F)
                activity.cell32.setImageResource(R.drawable.search_img);
            if(activity.cell33.getAlpha() != 0.99F)
                activity.cell33.setImageResource(R.drawable.search_img);
            if(activity.cell41.getAlpha() != 0.99F)
                activity.cell41.setImageResource(R.drawable.search_img);
            if(activity.cell42.getAlpha() != 0.99F)
                activity.cell42.setImageResource(R.drawable.search_img);
            if(activity.cell43.getAlpha() != 0.99F)
                activity.cell43.setImageResource(R.drawable.search_img);

            // currentPlayer 1 or 2 is whose turn it is, and a miss hands the turn over. Black text
            // shows the active player. Any other value leaves turn and colours unchanged.
            if(activity.currentPlayer == 1)
            {
                activity.currentPlayer = 2;
                activity.player1Text.setTextColor(Color.GRAY);
                activity.player2Text.setTextColor(Color.BLACK);
            }
            else if(activity.currentPlayer == 2)
            {
                activity.currentPlayer = 1;
                activity.player1Text.setTextColor(Color.BLACK);
                activity.player2Text.setTextColor(Color.GRAY);
            }
        }
        else
        {
            // Indices map row-major: index = (row - 1) * 3 + (column - 1), so 7 is cell32. An
            // index outside 0-11 marks nothing.
            if(activity.firstIndex == 0)
                activity.cell11.setAlpha(0.99F);
            else if(activity.firstIndex == 1)
                activity.cell12.setAlpha(0.99F);
            else if(activity.firstIndex == 2)
                activity.cell13.setAlpha(0.99F);
            else if(activity.firstIndex == 3)
                activity.cell21.setAlpha(0.99F);
            else if(activity.firstIndex == 4)
                activity.cell22.setAlpha(0.99F);
            else if(activity.firstIndex == 5)
                activity.cell23.setAlpha(0.99F);
            else if(activity.firstIndex == 6)
                activity.cell31.setAlpha(0.99F);
            else if(activity.firstIndex == 7)
                activity.cell32.setAlpha(0.99F);
            else if(activity.firstIndex == 8)
                activity.cell33.setAlpha(0.99F);
            else if(activity.firstIndex == 9)
                activity.cell41.setAlpha(0.99F);
            else if(activity.firstIndex == 10)
                activity.cell42.setAlpha(0.99F);
            else if(activity.firstIndex == 11)
                activity.cell43.setAlpha(0.99F);

            // The second pick uses the same mapping; if both indices are equal, the same cell is
            // marked twice and only one cell becomes matched.
            if(activity.secondIndex == 0)
                activity.cell11.setAlpha(0.99F);
            else if(activity.secondIndex == 1)
                activity.cell12.setAlpha(0.99F);
            else if(activity.secondIndex == 2)
                activity.cell13.setAlpha(0.99F);
            else if(activity.secondIndex == 3)
                activity.cell21.setAlpha(0.99F);
            else if(activity.secondIndex == 4)
                activity.cell22.setAlpha(0.99F);
            else if(activity.secondIndex == 5)
                activity.cell23.setAlpha(0.99F);
            else if(activity.secondIndex == 6)
                activity.cell31.setAlpha(0.99F);
            else if(activity.secondIndex == 7)
                activity.cell32.setAlpha(0.99F);
            else if(activity.secondIndex == 8)
                activity.cell33.setAlpha(0.99F);
            else if(activity.secondIndex == 9)
                activity.cell41.setAlpha(0.99F);
            else if(activity.secondIndex == 10)
                activity.cell42.setAlpha(0.99F);
            else if(activity.secondIndex == 11)
                activity.cell43.setAlpha(0.99F);

            // On a match currentPlayer is unchanged, so the scoring player keeps the turn.
            if (activity.currentPlayer == 1) {
                // The label is rebuilt from the counter, so 3 points shows as "P1 : 3".
                activity.player1Points++;
                activity.player1Text
                        .setText(new StringBuilder("P1 : ").append(activity.player1Points).toString());
            }
            else if (activity.currentPlayer == 2) {
                activity.player2Points++;
                activity.player2Text
                        .setText(new StringBuilder("P2 : ").append(activity.player2Points).toString());
            }
        }

        // This runs after either branch, and only cells without the 0.99F marker are enabled;
        // marked cells' enabled state is not touched.
        if(activity.cell11.getAlpha() != 0.99F)
            activity.cell11.setEnabled(true);
        if(activity.cell12.getAlpha() != 0.99F)
            activity.cell12.setEnabled(true);
        if(activity.cell13.getAlpha() != 0.99F)
            activity.cell13.setEnabled(true);
        if(activity.cell21.getAlpha() != 0.99F)
            activity.cell21.setEnabled(true);
        if(activity.cell22.getAlpha() != 0.99F)
            activity.cell22.setEnabled(true);
        if(activity.cell23.getAlpha() != 0.99F)
            activity.cell23.setEnabled(true);
        if(activity.cell31.getAlpha() != 0.99F)
            activity.cell31.setEnabled(true);
        if(activity.cell32.getAlpha() != 0.99F)
            activity.cell32.setEnabled(true);
        if(activity.cell33.getAlpha() != 0.99F)
            activity.cell33.setEnabled(true);
        if(activity.cell41.getAlpha() != 0.99F)
            activity.cell41.setEnabled(true);
        if(activity.cell42.getAlpha() != 0.99F)
            activity.cell42.setEnabled(true);
        if(activity.cell43.getAlpha() != 0.99F)
            activity.cell43.setEnabled(true);

        // The == test works because the marker is written with the same 0.99F literal it is
        // compared against. Once every cell matches, each alpha goes back to 1.00F so no marker
        // carries into a new game; scores, move count and cell images are not reset in this
        // method.
        if (activity.cell11.getAlpha() == 0.99F &&
                activity.cell12.getAlpha() == 0.99F &&
                activity.cell13.getAlpha() == 0.99F &&
                activity.cell21.getAlpha() == 0.99F &&
                activity.cell22.getAlpha() == 0.99F &&
                activity.cell23.getAlpha() == 0.99F &&
                activity.cell31.getAlpha() == 0.99F &&
                activity.cell32.getAlpha() == 0.99F &&
                activity.cell33.getAlpha() == 0.99F &&
                activity.cell41.getAlpha() == 0.99F &&
                activity.cell42.getAlpha() == 0.99F &&
                activity.cell43.getAlpha() == 0.99F) {

            // All pairs found: reset the board and show the result
            activity.cell11.setAlpha(1.00F);
            activity.cell12.setAlpha(1.00F);
            activity.cell13.setAlpha(1.00F);
            activity.cell21.setAlpha(1.00F);
            activity.cell22.setAlpha(1.00F);
            activity.cell23.setAlpha(1.00F);
            activity.cell31.setAlpha(1.00F);
            activity.cell32.setAlpha(1.00F);
            activity.cell33.setAlpha(1.00F);
            activity.cell41.setAlpha(1.00F);
            activity.cell42.setAlpha(1.00F);
            activity.cell43.setAlpha(1.00F);

            // setCancelable(false): the finished board can only go on through either button. The
            // scores and move count it shows are read before any listener runs.
            final AlertDialog.Builder gameOverBuilder = new AlertDialog.Builder(activity);
            // "New Game" goes to ResetDialogClickListener and "Exit Game" to
            // FinishOnClickListener, each given the same activity.
            gameOverBuilder
                    .setMessage(
                            new StringBuilder("P1 Point: ").append(activity.player1Points)
                                    .append("\nP2 Point: ").append(activity.player2Points)
                                    .append("\nTotal Moves: ").append(activity.totalMoves).toString())
                    .setCancelable(false)
                    .setPositiveButton("New Game", new ResetDialogClickListener(activity))
                    .setNegativeButton("Exit Game", new FinishOnClickListener(activity));
            final AlertDialog dialog = gameOverBuilder.create();
            dialog.show();
        }
    }
}
