/*
 * Finishes one turn of a two-player memory game on MemoryActivity_6_8's 48-tile grid, after two
 * tiles have been picked. Equal pick values mark both picked tiles as matched by setting their
 * alpha to 0.9F and give the current player a point; unequal values turn every unmatched tile back
 * to the search image and pass the turn. Alpha 0.9F is the only matched marker: every later test
 * here treats exactly 0.9F as matched and anything else as still in play. Unmatched tiles are then
 * re-enabled and checkGameEnd is called.
 */
package app.ui;

import android.graphics.Color;

import evvotix.com.sound_ark.MemoryActivity_6_8;
import evvotix.com.sound_ark.R;

/**
 * Holds nothing but the activity, so each run reads whatever picks, scores and player the activity
 * holds at that moment; it changes views, so it has to run on the thread that owns them.
 */
public class MemoryCheckTask implements Runnable {
    /**
     * Every field used below is a public field of this activity, so the task and the activity
     * share one game state and the task keeps no copy of it.
     */
    public final MemoryActivity_6_8 activity;

    public MemoryCheckTask(MemoryActivity_6_8 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Only the pick values decide a match; the indexes serve only to find which two tiles to
        // mark.
        if (activity.firstPickValue == activity.secondPickValue) {
            // The index maps to a tile named by row and column digits: row is index / 6 + 1 and
            // column is index % 6 + 1, giving six columns and eight rows. Example: index 14 gives
            // 14 / 6 = 2 and 14 % 6 = 2, so row 3, column 3, which is tile33 below.
            if (activity.firstPickIndex == 0) {
                // 0.9F is the matched mark: the mismatch branch reads it to decide which tiles
                // keep their picture, and the enable step reads it to decide which tiles stay out
                // of play.
                activity.tile11.setAlpha(0.9F);
            } else if (activity.firstPickIndex == 1) {
                activity.tile12.setAlpha(0.9F);
            } else if (activity.firstPickIndex == 2) {
                activity.tile13.setAlpha(0.9F);
            } else if (activity.firstPickIndex == 3) {
                activity.tile14.setAlpha(0.9F);
            } else if (activity.firstPickIndex == 4) {
                activity.tile15.setAlpha(0.9F);
            } else if (activity.firstPickIndex == 5) {
                activity.tile16.setAlpha(0.9F);
            } else if (activity.firstPickIndex == 6) {
                activity.tile21.setAlpha(0.9F);
            } else if (activity.firstPickIndex == 7) {
                activity.tile22.setAlpha(0.9F);
            } else if (activity.firstPickIndex == 8) {
                activity.tile23.setAlpha(0.9F);
            } else if (activity.firstPickIndex == 9) {
                activity.tile24.setAlpha(0.9F);
            } else if (activity.firstPickIndex == 10) {
                activity.tile25.setAlpha(0.9F);
            } else if (activity.firstPickIndex == 11) {
                activity.tile26.setAlpha(0.9F);
            } else if (activity.firstPickIndex == 12) {
                activity.tile31.setAlpha(0.9F);
            } else if (activity.firstPickIndex == 13) {
                activity.tile32.setAlpha(0.9F);
            } else if (activity.firstPickIndex == 14) {
                activity.tile33.setAlpha(0.9F);
            } else if (activity.firstPickIndex == 15) {
                activity.tile34.setAlpha(0.9F);
            } else if (activity.firstPickIndex == 16) {
                activity.tile35.setAlpha(0.9F);
            } else if (activity.firstPickIndex == 17) {
                activity.tile36.setAlpha(0.9F);
            } else if (activity.firstPickIndex == 18) {
                activity.tile41.setAlpha(0.9F);
            } else if (activity.firstPickIndex == 19) {
                activity.tile42.setAlpha(0.9F);
            } else if (activity.firstPickIndex == 20) {
                activity.tile43.setAlpha(0.9F);
            } else if (activity.firstPickIndex == 21) {
                activity.tile44.setAlpha(0.9F);
            } else if (activity.firstPickIndex == 22) {
                activity.tile45.setAlpha(0.9F);
            } else if (activity.firstPickIndex == 23) {
                activity.tile46.setAlpha(0.9F);
            } else if (activity.firstPickIndex == 24) {
                activity.tile51.setAlpha(0.9F);
            } else if (activity.firstPickIndex == 25) {
                activity.tile52.setAlpha(0.9F);
            } else if (activity.firstPickIndex == 26) {
                activity.tile53.setAlpha(0.9F);
            } else if (activity.firstPickIndex == 27) {
                activity.tile54.setAlpha(0.9F);
            } else if (activity.firstPickIndex == 28) {
                activity.tile55.setAlpha(0.9F);
            } else if (activity.firstPickIndex == 29) {
                activity.tile56.setAlpha(0.9F);
            } else if (activity.firstPickIndex == 30) {
                activity.tile61.setAlpha(0.9F);
            } else if (activity.firstPickIndex == 31) {
                activity.tile62.setAlpha(0.9F);
            } else if (activity.firstPickIndex == 32) {
                activity.tile63.setAlpha(0.9F);
            } else if (activity.firstPickIndex == 33) {
                activity.tile64.setAlpha(0.9F);
            } else if (activity.firstPickIndex == 34) {
                activity.tile65.setAlpha(0.9F);
            } else if (activity.firstPickIndex == 35) {
                activity.tile66.setAlpha(0.9F);
            } else if (activity.firstPickIndex == 36) {
                activity.tile71.setAlpha(0.9F);
            } else if (activity.firstPickIndex == 37) {
                activity.tile72.setAlpha(0.9F);
            } else if (activity.firstPickIndex == 38) {
                activity.tile73.setAlpha(0.9F);
            } else if (activity.firstPickIndex == 39) {
                activity.tile74.setAlpha(0.9F);
            } else if (activity.firstPickIndex == 40) {
                activity.tile75.setAlpha(0.9F);
            } else if (activity.firstPickIndex == 41) {
                activity.tile76.setAlpha(0.9F);
            } else if (activity.firstPickIndex == 42) {
                activity.tile81.setAlpha(0.9F);
            } else if (activity.firstPickIndex == 43) {
                activity.tile82.setAlpha(0.9F);
            } else if (activity.firstPickIndex == 44) {
                activity.tile83.setAlpha(0.9F);
            } else if (activity.firstPickIndex == 45) {
                activity.tile84.setAlpha(0.9F);
            } else if (activity.firstPickIndex == 46) {
                activity.tile85.setAlpha(0.9F);
            } else if (activity.firstPickIndex == 47) {
                activity.tile86.setAlpha(0.9F);
            }
            // The second pick goes through its own chain with the same mapping, after the first,
            // so both tiles end at 0.9F; equal indexes just set one tile twice.
            if (activity.secondPickIndex == 0) {
                activity.tile11.setAlpha(0.9F);
            } else if (activity.secondPickIndex == 1) {
                activity.tile12.setAlpha(0.9F);
            } else if (activity.secondPickIndex == 2) {
                activity.tile13.setAlpha(0.9F);
            } else if (activity.secondPickIndex == 3) {
                activity.tile14.setAlpha(0.9F);
            } else if (activity.secondPickIndex == 4) {
                activity.tile15.setAlpha(0.9F);
            } else if (activity.secondPickIndex == 5) {
                activity.tile16.setAlpha(0.9F);
            } else if (activity.secondPickIndex == 6) {
                activity.tile21.setAlpha(0.9F);
            } else if (activity.secondPickIndex == 7) {
                activity.tile22.setAlpha(0.9F);
            } else if (activity.secondPickIndex == 8) {
                activity.tile23.setAlpha(0.9F);
            } else if (activity.secondPickIndex == 9) {
                activity.tile24.setAlpha(0.9F);
            } else if (activity.secondPickIndex == 10) {
                activity.tile25.setAlpha(0.9F);
            } else if (activity.secondPickIndex == 11) {
                activity.tile26.setAlpha(0.9F);
            } else if (activity.secondPickIndex == 12) {
                activity.tile31.setAlpha(0.9F);
            } else if (activity.secondPickIndex == 13) {
                activity.tile32.setAlpha(0.9F);
            } else if (activity.secondPickIndex == 14) {
                activity.tile33.setAlpha(0.9F);
            } else if (activity.secondPickIndex == 15) {
                activity.tile34.setAlpha(0.9F);
            } else if (activity.secondPickIndex == 16) {
                activity.tile35.setAlpha(0.9F);
            } else if (activity.secondPickIndex == 17) {
                activity.tile36.setAlpha(0.9F);
            } else if (activity.secondPickIndex == 18) {
                activity.tile41.setAlpha(0.9F);
            } else if (activity.secondPickIndex == 19) {
                activity.tile42.setAlpha(0.9F);
            } else if (activity.secondPickIndex == 20) {
                activity.tile43.setAlpha(0.9F);
            } else if (activity.secondPickIndex == 21) {
                activity.tile44.setAlpha(0.9F);
            } else if (activity.secondPickIndex == 22) {
                activity.tile45.setAlpha(0.9F);
            } else if (activity.secondPickIndex == 23) {
                activity.tile46.setAlpha(0.9F);
            } else if (activity.secondPickIndex == 24) {
                activity.tile51.setAlpha(0.9F);
            } else if (activity.secondPickIndex == 25) {
                activity.tile52.setAlpha(0.9F);
            } else if (activity.secondPickIndex == 26) {
                activity.tile53.setAlpha(0.9F);
            } else if (activity.secondPickIndex == 27) {
                activity.tile54.setAlpha(0.9F);
            } else if (activity.secondPickIndex == 28) {
                activity.tile55.setAlpha(0.9F);
            } else if (activity.secondPickIndex == 29) {
                activity.tile56.setAlpha(0.9F);
            } else if (activity.secondPickIndex == 30) {
                activity.tile61.setAlpha(0.9F);
            } else if (activity.secondPickIndex == 31) {
                activity.tile62.setAlpha(0.9F);
            } else if (activity.secondPickIndex == 32) {
                activity.tile63.setAlpha(0.9F);
            } else if (activity.secondPickIndex == 33) {
                activity.tile64.setAlpha(0.9F);
            } else if (activity.secondPickIndex == 34) {
                activity.tile65.setAlpha(0.9F);
            } else if (activity.secondPickIndex == 35) {
                activity.tile66.setAlpha(0.9F);
            } else if (activity.secondPickIndex == 36) {
                activity.tile71.setAlpha(0.9F);
            } else if (activity.secondPickIndex == 37) {
                activity.tile72.setAlpha(0.9F);
            } else if (activity.secondPickIndex == 38) {
                activity.tile73.setAlpha(0.9F);
            } else if (activity.secondPickIndex == 39) {
                activity.tile74.setAlpha(0.9F);
            } else if (activity.secondPickIndex == 40) {
                activity.tile75.setAlpha(0.9F);
            } else if (activity.secondPickIndex == 41) {
                activity.tile76.setAlpha(0.9F);
            } else if (activity.secondPickIndex == 42) {
                activity.tile81.setAlpha(0.9F);
            } else if (activity.secondPickIndex == 43) {
                activity.tile82.setAlpha(0.9F);
            } else if (activity.secondPickIndex == 44) {
                activity.tile83.setAlpha(0.9F);
            } else if (activity.secondPickIndex == 45) {
                activity.tile84.setAlpha(0.9F);
            } else if (activity.secondPickIndex == 46) {
                activity.tile85.setAlpha(0.9F);
            } else if (activity.secondPickIndex == 47) {
                activity.tile86.setAlpha(0.9F);
            }
            // A match awards a point to the current player and keeps the turn, since
            // currentPlayer is not changed here.
            if (activity.currentPlayer == 1) {
                // The point is counted before the label is rebuilt, so the label shows the new
                // total: 3 points become 4 and the text becomes P1 : 4.
                activity.player1Points++;
                activity.tvPlayer1.setText("P1 : " + activity.player1Points);
            } else if (activity.currentPlayer == 2) {
                // For player 2 the same happens: with 0 points the count becomes 1 and the label
                // P2 : 1.
                activity.player2Points++;
                activity.tvPlayer2.setText("P2 : " + activity.player2Points);
            }
        } else {
            // On a mismatch every tile not marked matched is reset, not only the two picks, so any
            // tile still face up goes back to the search image while matched tiles keep their
            // pictures. The test is exact: an alpha of 0.89F counts as unmatched.
            if (activity.tile11.getAlpha() != 0.9F)
                activity.tile11.setImageResource(R.drawable.search_img);
            if (activity.tile12.getAlpha() != 0.9F)
                activity.tile12.setImageResource(R.drawable.search_img);
            if (activity.tile13.getAlpha() != 0.9F)
                activity.tile13.setImageResource(R.drawable.search_img);
            if (activity.tile14.getAlpha() != 0.9F)
                activity.tile14.setImageResource(R.drawable.search_img);
            if (activity.tile15.getAlpha() != 0.9F)
                activity.tile15.setImageResource(R.drawable.search_img);
            if (activity.tile16.getAlpha() != 0.9F)
                activity.tile16.setImageResource(R.drawable.search_img);
            if (activity.tile21.getAlpha() != 0.9F)
                activity.tile21.setImageResource(R.drawable.search_img);
            if (activity.tile22.getAlpha() != 0.9F)
                activity.tile22.setImageResource(R.drawable.search_img);
            if (activity.tile23.getAlpha() != 0.9F)
                activity.tile23.setImageResource(R.drawable.search_img);
            if (activity.tile24.getAlpha() != 0.9F)
                activity.tile24.setImageResource(R.drawable.search_img);
            if (activity.tile25.getAlpha() != 0.9F)
                activity.tile25.setImageResource(R.drawable.search_img);
            if (activity.tile26.getAlpha() != 0.9F)
                activity.tile26.setImageResource(R.drawable.search_img);

            // The row groups are independent: each test reads only its own tile, so their order
            // here has no effect on the result.
            if (activity.tile31.getAlpha() != 0.9F)
                activity.tile31.setImageResource(R.drawable.search_img);
            if (activity.tile32.getAlpha() != 0.9F)
                activity.tile32.setImageResource(R.drawable.search_img);
            if (activity.tile33.getAlpha() != 0.9F)
                activity.tile33.setImageResource(R.drawable.search_img);
            if (activity.tile34.getAlpha() != 0.9F)
                activity.tile34.setImageResource(R.drawable.search_img);
            if (activity.tile35.getAlpha() != 0.9F)
                activity.tile35.setImageResource(R.drawable.search_img);
            if (activity.tile36.getAlpha() != 0.9F)
                activity.tile36.setImageResource(R.drawable.search_img);

            // A mismatch where one pick was at index 18 resets tile41 here, provided it was not
            // matched earlier.
            if (activity.tile41.getAlpha() != 0.9F)
                activity.tile41.setImageResource(R.drawable.search_img);
            if (activity.tile42.getAlpha() != 0.9F)
                activity.tile42.setImageResource(R.drawable.search_img);
            if (activity.tile43.getAlpha() != 0.9F)
                activity.tile43.setImageResource(R.drawable.search_img);
            if (activity.tile44.getAlpha() != 0.9F)
                activity.tile44.setImageResource(R.drawable.search_img);
            if (activity.tile45.getAlpha() != 0.9F)
                activity.tile45.setImageResource(R.drawable.search_img);
            if (activity.tile46.getAlpha() != 0.9F)
                activity.tile46.setImageResource(R.drawable.search_img);

            // Picks at indexes 24 to 29 land in this row; a pick at 29 is tile56.
            if (activity.tile51.getAlpha() != 0.9F)
                activity.tile51.setImageResource(R.drawable.search_img);
            if (activity.tile52.getAlpha() != 0.9F)
                activity.tile52.setImageResource(R.drawable.search_img);
            if (activity.tile53.getAlpha() != 0.9F)
                activity.tile53.setImageResource(R.drawable.search_img);
            if (activity.tile54.getAlpha() != 0.9F)
                activity.tile54.setImageResource(R.drawable.search_img);
            if (activity.tile55.getAlpha() != 0.9F)
                activity.tile55.setImageResource(R.drawable.search_img);
            if (activity.tile56.getAlpha() != 0.9F)
                activity.tile56.setImageResource(R.drawable.search_img);

            // Picks at indexes 30 to 35 land here; 35 / 6 = 5 and 35 % 6 = 5 give tile66.
            if (activity.tile61.getAlpha() != 0.9F)
                activity.tile61.setImageResource(R.drawable.search_img);
            if (activity.tile62.getAlpha() != 0.9F)
                activity.tile62.setImageResource(R.drawable.search_img);
            if (activity.tile63.getAlpha() != 0.9F)
                activity.tile63.setImageResource(R.drawable.search_img);
            if (activity.tile64.getAlpha() != 0.9F)
                activity.tile64.setImageResource(R.drawable.search_img);
            if (activity.tile65.getAlpha() != 0.9F)
                activity.tile65.setImageResource(R.drawable.search_img);
            if (activity.tile66.getAlpha() != 0.9F)
                activity.tile66.setImageResource(R.drawable.search_img);

            if (activity.tile71.getAlpha() != 0.9F)
                activity.tile71.setImageResource(R.drawable.search_img);
            if (activity.tile72.getAlpha() != 0.9F)
                activity.tile72.setImageResource(R.drawable.search_img);
            if (activity.tile73.getAlpha() != 0.9F)
                activity.tile73.setImageResource(R.drawable.search_img);
            if (activity.tile74.getAlpha() != 0.9F)
                activity.tile74.setImageResource(R.drawable.search_img);
            if (activity.tile75.getAlpha() != 0.9F)
                activity.tile75.setImageResource(R.drawable.search_img);
            if (activity.tile76.getAlpha() != 0.9F)
                activity.tile76.setImageResource(R.drawable.search_img);

            // Row 8 holds the last six tiles, indexes 42 to 47.
            if (activity.tile81.getAlpha() != 0.9F)
                activity.tile81.setImageResource(R.drawable.search_img);
            if (activity.tile82.getAlpha() != 0.9F)
                activity.tile82.setImageResource(R.drawable.search_img);
            if (activity.tile83.getAlpha() != 0.9F)
                activity.tile83.setImageResource(R.drawable.search_img);
            if (activity.tile84.getAlpha() != 0.9F)
                activity.tile84.setImageResource(R.drawable.search_img);
            if (activity.tile85.getAlpha() != 0.9F)
                activity.tile85.setImageResource(R.drawable.search_img);
            if (activity.tile86.getAlpha() != 0.9F)
                activity.tile86.setImageResource(R.drawable.search_img);
            // The turn passes only on a mismatch. Example: player 1 misses, so currentPlayer
            // becomes 2, the P1 label turns gray and the P2 label black, marking whose turn it is.
            if (activity.currentPlayer == 1) {
                activity.currentPlayer = 2;
                // Gray and black only mark whose turn it is; the scores shown in the labels do not
                // change on a miss.
                activity.tvPlayer1.setTextColor(Color.GRAY);
                activity.tvPlayer2.setTextColor(Color.BLACK);
            } else if (activity.currentPlayer == 2) {
                activity.currentPlayer = 1;
                activity.tvPlayer1.setTextColor(Color.BLACK);
                activity.tvPlayer2.setTextColor(Color.GRAY);
            }
        }
        // Re-enabling comes after both branches, so tiles matched in this run already have alpha
        // 0.9F and are skipped; tiles are re-enabled whether the picks matched or not.
        if (activity.tile11.getAlpha() != 0.9F) activity.tile11.setEnabled(true);
        if (activity.tile12.getAlpha() != 0.9F) activity.tile12.setEnabled(true);
        if (activity.tile13.getAlpha() != 0.9F) activity.tile13.setEnabled(true);
        if (activity.tile14.getAlpha() != 0.9F) activity.tile14.setEnabled(true);
        if (activity.tile15.getAlpha() != 0.9F) activity.tile15.setEnabled(true);
        if (activity.tile16.getAlpha() != 0.9F) activity.tile16.setEnabled(true);

        // Each test reads the alpha the branches above left in place, so a tile reset to the
        // search image in this run is enabled again here.
        if (activity.tile21.getAlpha() != 0.9F) activity.tile21.setEnabled(true);
        if (activity.tile22.getAlpha() != 0.9F) activity.tile22.setEnabled(true);
        if (activity.tile23.getAlpha() != 0.9F) activity.tile23.setEnabled(true);
        if (activity.tile24.getAlpha() != 0.9F) activity.tile24.setEnabled(true);
        if (activity.tile25.getAlpha() != 0.9F) activity.tile25.setEnabled(true);
        if (activity.tile26.getAlpha() != 0.9F) activity.tile26.setEnabled(true);

        if (activity.tile31.getAlpha() != 0.9F) activity.tile31.setEnabled(true);
        if (activity.tile32.getAlpha() != 0.9F) activity.tile32.setEnabled(true);
        if (activity.tile33.getAlpha() != 0.9F) activity.tile33.setEnabled(true);
        if (activity.tile34.getAlpha() != 0.9F) activity.tile34.setEnabled(true);
        if (activity.tile35.getAlpha() != 0.9F) activity.tile35.setEnabled(true);
        if (activity.tile36.getAlpha() != 0.9F) activity.tile36.setEnabled(true);

        if (activity.tile41.getAlpha() != 0.9F) activity.tile41.setEnabled(true);
        if (activity.tile42.getAlpha() != 0.9F) activity.tile42.setEnabled(true);
        if (activity.tile43.getAlpha() != 0.9F) activity.tile43.setEnabled(true);
        if (activity.tile44.getAlpha() != 0.9F) activity.tile44.setEnabled(true);
        if (activity.tile45.getAlpha() != 0.9F) activity.tile45.setEnabled(true);
        if (activity.tile46.getAlpha() != 0.9F) activity.tile46.setEnabled(true);

        // Matched tiles are never touched here, so they keep whatever enabled state they already
        // had; a tile at any other alpha is enabled even if it was never disabled.
        if (activity.tile51.getAlpha() != 0.9F) activity.tile51.setEnabled(true);
        if (activity.tile52.getAlpha() != 0.9F) activity.tile52.setEnabled(true);
        if (activity.tile53.getAlpha() != 0.9F) activity.tile53.setEnabled(true);
        if (activity.tile54.getAlpha() != 0.9F) activity.tile54.setEnabled(true);
        if (activity.tile55.getAlpha() != 0.9F) activity.tile55.setEnabled(true);
        if (activity.tile56.getAlpha() != 0.9F) activity.tile56.setEnabled(true);

        if (activity.tile61.getAlpha() != 0.9F) activity.tile61.setEnabled(true);
        if (activity.tile62.getAlpha() != 0.9F) activity.tile62.setEnabled(true);
        if (activity.tile63.getAlpha() != 0.9F) activity.tile63.setEnabled(true);
        if (activity.tile64.getAlpha() != 0.9F) activity.tile64.setEnabled(true);
        if (activity.tile65.getAlpha() != 0.9F) activity.tile65.setEnabled(true);
        if (activity.tile66.getAlpha() != 0.9F) activity.tile66.setEnabled(true);

        if (activity.tile71.getAlpha() != 0.9F) activity.tile71.setEnabled(true);
        if (activity.tile72.getAlpha() != 0.9F) activity.tile72.setEnabled(true);
        if (activity.tile73.getAlpha() != 0.9F) activity.tile73.setEnabled(true);
        if (activity.tile74.getAlpha() != 0.9F) activity.tile74.setEnabled(true);
        if (activity.tile75.getAlpha() != 0.9F) activity.tile75.setEnabled(true);
        if (activity.tile76.getAlpha() != 0.9F) activity.tile76.setEnabled(true);

        // When all 48 tiles are matched no tile passes the test and nothing is enabled, which
        // leaves the board as it is for checkGameEnd.
        if (activity.tile81.getAlpha() != 0.9F) activity.tile81.setEnabled(true);
        if (activity.tile82.getAlpha() != 0.9F) activity.tile82.setEnabled(true);
        if (activity.tile83.getAlpha() != 0.9F) activity.tile83.setEnabled(true);
        if (activity.tile84.getAlpha() != 0.9F) activity.tile84.setEnabled(true);
        if (activity.tile85.getAlpha() != 0.9F) activity.tile85.setEnabled(true);
        if (activity.tile86.getAlpha() != 0.9F) activity.tile86.setEnabled(true);
        // Called after every pair check, matched or not, so checkGameEnd decides itself whether
        // the game is over.
        activity.checkGameEnd();
    }
}
