/*
 * Resolves one pair of picks in a two-player memory game of twenty tiles, working directly on
 * state held by MemoryActivity_4_5: the two pick indices and values, currentPlayer, both scores,
 * their labels and the tile views. Equal values mark both tiles with alpha 0.9, and that exact
 * alpha is the only record of a match. Every later step, from hiding tiles to re-enabling them and
 * detecting the end, tests getAlpha() against 0.9f. A mismatch hides every unmatched tile and
 * hands the turn over. When all twenty tiles read 0.9, alpha is reset and a dialog shows the final
 * score with New Game and Exit Game buttons.
 */
package app.ui;

import android.graphics.Color;

import androidx.appcompat.app.AlertDialog;
import evvotix.com.sound_ark.MemoryActivity_4_5;
import evvotix.com.sound_ark.R;

public class MemoryGameUpdateTask implements Runnable {
    /**
     * Holds no state of its own: every value read or changed lives on this activity. Because run()
     * updates views, it has to execute on the UI thread.
     */
    public final MemoryActivity_4_5 activity;

    /**
     * Keeps only the activity reference; nothing is read until run() is called.
     */
    public MemoryGameUpdateTask(MemoryActivity_4_5 context) {
        this.activity = context;
    }

    /**
     * The outcome turns only on firstPickValue == secondPickValue; the two indices only choose
     * which tiles to mark.
     */
    @Override
    public void run() {

                /* when it's completely matched
                 * Incrsese points and check for game ends
                 *
                 * if not set to unmatch
                 * change user
                 *  */

        if (activity.firstPickValue == activity.secondPickValue) {
            //it's macthed players get points
            //set alpha to show matched
            if (activity.firstPickIndex == 0) {
                // Indices map row by row over five rows of four tiles, index = (row - 1) * 4 +
                // (column - 1). So 0 is tile11, 4 is tile21 and 9 is tile32 (row 3, column 2). An
                // index outside 0 to 19 matches no branch and marks no tile.
                activity.tile11.setAlpha(0.9f);
            } else if (activity.firstPickIndex == 1) {
                activity.tile12.setAlpha(0.9f);
            } else if (activity.firstPickIndex == 2) {
                activity.tile13.setAlpha(0.9f);
            } else if (activity.firstPickIndex == 3) {
                activity.tile14.setAlpha(0.9f);
            } else if (activity.firstPickIndex == 4) {
                activity.tile21.setAlpha(0.9f);
            } else if (activity.firstPickIndex == 5) {
                activity.tile22.setAlpha(0.9f);
            } else if (activity.firstPickIndex == 6) {
                activity.tile23.setAlpha(0.9f);
            } else if (activity.firstPickIndex == 7) {
                activity.tile24.setAlpha(0.9f);
            } else if (activity.firstPickIndex == 8) {
                activity.tile31.setAlpha(0.9f);
            } else if (activity.firstPickIndex == 9) {
                activity.tile32.setAlpha(0.9f);
            } else if (activity.firstPickIndex == 10) {
                activity.tile33.setAlpha(0.9f);
            } else if (activity.firstPickIndex == 11) {
                activity.tile34.setAlpha(0.9f);
            } else if (activity.firstPickIndex == 12) {
                activity.tile41.setAlpha(0.9f);
            } else if (activity.firstPickIndex == 13) {
                activity.tile42.setAlpha(0.9f);
            } else if (activity.firstPickIndex == 14) {
                activity.tile43.setAlpha(0.9f);
            } else if (activity.firstPickIndex == 15) {
                activity.tile44.setAlpha(0.9f);
            } else if (activity.firstPickIndex == 16) {
                activity.tile51.setAlpha(0.9f);
            } else if (activity.firstPickIndex == 17) {
                activity.tile52.setAlpha(0.9f);
            } else if (activity.firstPickIndex == 18) {
                activity.tile53.setAlpha(0.9f);
            } else if (activity.firstPickIndex == 19) {
                activity.tile54.setAlpha(0.9f);
            }

            // The second pick uses the same mapping, so both tiles of the pair end at 0.9 and drop
            // out of the hide and re-enable steps below.
            if (activity.secondPickIndex == 0) {
                activity.tile11.setAlpha(0.9f);
            } else if (activity.secondPickIndex == 1) {
                activity.tile12.setAlpha(0.9f);
            } else if (activity.secondPickIndex == 2) {
                activity.tile13.setAlpha(0.9f);
            } else if (activity.secondPickIndex == 3) {
                activity.tile14.setAlpha(0.9f);
            } else if (activity.secondPickIndex == 4) {
                activity.tile21.setAlpha(0.9f);
            } else if (activity.secondPickIndex == 5) {
                activity.tile22.setAlpha(0.9f);
            } else if (activity.secondPickIndex == 6) {
                activity.tile23.setAlpha(0.9f);
            } else if (activity.secondPickIndex == 7) {
                activity.tile24.setAlpha(0.9f);
            } else if (activity.secondPickIndex == 8) {
                activity.tile31.setAlpha(0.9f);
            } else if (activity.secondPickIndex == 9) {
                activity.tile32.setAlpha(0.9f);
            } else if (activity.secondPickIndex == 10) {
                activity.tile33.setAlpha(0.9f);
            } else if (activity.secondPickIndex == 11) {
                activity.tile34.setAlpha(0.9f);
            } else if (activity.secondPickIndex == 12) {
                activity.tile41.setAlpha(0.9f);
            } else if (activity.secondPickIndex == 13) {
                activity.tile42.setAlpha(0.9f);
            } else if (activity.secondPickIndex == 14) {
                activity.tile43.setAlpha(0.9f);
            } else if (activity.secondPickIndex == 15) {
                activity.tile44.setAlpha(0.9f);
            } else if (activity.secondPickIndex == 16) {
                activity.tile51.setAlpha(0.9f);
            } else if (activity.secondPickIndex == 17) {
                activity.tile52.setAlpha(0.9f);
            } else if (activity.secondPickIndex == 18) {
                activity.tile53.setAlpha(0.9f);
            } else if (activity.secondPickIndex == 19) {
                activity.tile54.setAlpha(0.9f);
            }

            // Only the player whose turn it is scores; currentPlayer other than 1 or 2 awards no
            // point.
            if (activity.currentPlayer == 1) {
                // Counter and label move together, so a third match for player 1 turns the label
                // into "P1 : 3". A match never changes currentPlayer, so the player who scored
                // picks again.
                activity.player1Points++;
                activity.player1Label.setText("P1 : " + activity.player1Points);
            } else if (activity.currentPlayer == 2) {
                // Player 2 mirrors this with player2Points and player2Label; the two scores are
                // never compared here, so a draw just shows equal points.
                activity.player2Points++;
                activity.player2Label.setText("P2 : " + activity.player2Points);
            }

        } else {
            //not matched

            if (activity.tile11.getAlpha() != 0.9f) {
                // Every tile whose alpha is not exactly 0.9f gets search_img again. This hides the
                // two mismatched picks along with any other unmatched tile, while matched tiles
                // keep their picture. The exact float test relies on getAlpha() returning the same
                // 0.9f that was written for matches.
                activity.tile11.setImageResource(R.drawable.search_img);
            }
            if (activity.tile12.getAlpha() != 0.9f) {
                activity.tile12.setImageResource(R.drawable.search_img);
            }
            if (activity.tile13.getAlpha() != 0.9f) {
                activity.tile13.setImageResource(R.drawable.search_img);
            }
            if (activity.tile14.getAlpha() != 0.9f) {
                activity.tile14.setImageResource(R.drawable.search_img);
            }
            if (activity.tile21.getAlpha() != 0.9f) {
                activity.tile21.setImageResource(R.drawable.search_img);
            }
            if (activity.tile22.getAlpha() != 0.9f) {
                activity.tile22.setImageResource(R.drawable.search_img);
            }
            if (activity.tile23.getAlpha() != 0.9f) {
                activity.tile23.setImageResource(R.drawable.search_img);
            }
            if (activity.tile24.getAlpha() != 0.9f) {
                activity.tile24.setImageResource(R.drawable.search_img);
            }
            if (activity.tile31.getAlpha() != 0.9f) {
                activity.tile31.setImageResource(R.drawable.search_img);
            }
            if (activity.tile32.getAlpha() != 0.9f) {
                activity.tile32.setImageResource(R.drawable.search_img);
            }
            if (activity.tile33.getAlpha() != 0.9f) {
                activity.tile33.setImageResource(R.drawable.search_img);
            }
            if (activity.tile34.getAlpha() != 0.9f) {
                activity.tile34.setImageResource(R.drawable.search_img);
            }
            if (activity.tile41.getAlpha() != 0.9f) {
                activity.tile41.setImageResource(R.drawable.search_img);
            }
            if (activity.tile42.getAlpha() != 0.9f) {
                activity.tile42.setImageResource(R.drawable.search_img);
            }
            if (activity.tile43.getAlpha() != 0.9f) {
                activity.tile43.setImageResource(R.drawable.search_img);
            }
            if (activity.tile44.getAlpha() != 0.9f) {
                activity.tile44.setImageResource(R.drawable.search_img);
            }
            if (activity.tile51.getAlpha() != 0.9f) {
                activity.tile51.setImageResource(R.drawable.search_img);
            }
            if (activity.tile52.getAlpha() != 0.9f) {
                activity.tile52.setImageResource(R.drawable.search_img);
            }
            if (activity.tile53.getAlpha() != 0.9f) {
                activity.tile53.setImageResource(R.drawable.search_img);
            }
            if (activity.tile54.getAlpha() != 0.9f) {
                activity.tile54.setImageResource(R.drawable.search_img);
            }


            // The turn passes only on a mismatch: player 1 hands over to 2 and 2 to 1, and the new
            // player's label turns black while the other turns gray. Any other currentPlayer value
            // is left as it is and no colours change.
            if (activity.currentPlayer == 1) {
                activity.currentPlayer = 2;
                activity.player1Label.setTextColor(Color.GRAY);
                activity.player2Label.setTextColor(Color.BLACK);
            } else if (activity.currentPlayer == 2) {
                activity.currentPlayer = 1;
                activity.player1Label.setTextColor(Color.BLACK);
                activity.player2Label.setTextColor(Color.GRAY);
            }

        }

        // Runs after either outcome. Each tile not at 0.9 is enabled for the next pick, while
        // matched tiles are left alone and keep whatever enabled state they already had.
        if (activity.tile11.getAlpha() != 0.9f) {
            activity.tile11.setEnabled(true);
        }
        if (activity.tile12.getAlpha() != 0.9f) {
            activity.tile12.setEnabled(true);
        }
        if (activity.tile13.getAlpha() != 0.9f) {
            activity.tile13.setEnabled(true);
        }
        if (activity.tile14.getAlpha() != 0.9f) {
            activity.tile14.setEnabled(true);
        }
        if (activity.tile21.getAlpha() != 0.9f) {
            activity.tile21.setEnabled(true);
        }
        if (activity.tile22.getAlpha() != 0.9f) {
            activity.tile22.setEnabled(true);
        }
        if (activity.tile23.getAlpha() != 0.9f) {
            activity.tile23.setEnabled(true);
        }
        if (activity.tile24.getAlpha() != 0.9f) {
            activity.tile24.setEnabled(true);
        }
        if (activity.tile31.getAlpha() != 0.9f) {
            activity.tile31.setEnabled(true);
        }
        if (activity.tile32.getAlpha() != 0.9f) {
            activity.tile32.setEnabled(true);
        }
        if (activity.tile33.getAlpha() != 0.9f) {
            activity.tile33.setEnabled(true);
        }
        if (activity.tile34.getAlpha() != 0.9f) {
            activity.tile34.setEnabled(true);
        }
        if (activity.tile41.getAlpha() != 0.9f) {
            activity.tile41.setEnabled(true);
        }
        if (activity.tile42.getAlpha() != 0.9f) {
            activity.tile42.setEnabled(true);
        }
        if (activity.tile43.getAlpha() != 0.9f) {
            activity.tile43.setEnabled(true);
        }
        if (activity.tile44.getAlpha() != 0.9f) {
            activity.tile44.setEnabled(true);
        }
        if (activity.tile51.getAlpha() != 0.9f) {
            activity.tile51.setEnabled(true);
        }
        if (activity.tile52.getAlpha() != 0.9f) {
            activity.tile52.setEnabled(true);
        }
        if (activity.tile53.getAlpha() != 0.9f) {
            activity.tile53.setEnabled(true);
        }
        if (activity.tile54.getAlpha() != 0.9f) {
            activity.tile54.setEnabled(true);
        }

        // Game over check:
        if (activity.tile11.getAlpha() == 0.9f && activity.tile12.getAlpha() == 0.9f && activity.tile13.getAlpha() == 0.9f && activity.tile14.getAlpha() == 0.9f &&
                activity.tile21.getAlpha() == 0.9f && activity.tile22.getAlpha() == 0.9f && activity.tile23.getAlpha() == 0.9f && activity.tile24.getAlpha() == 0.9f &&
                activity.tile31.getAlpha() == 0.9f && activity.tile32.getAlpha() == 0.9f && activity.tile33.getAlpha() == 0.9f && activity.tile34.getAlpha() == 0.9f &&
                activity.tile41.getAlpha() == 0.9f && activity.tile42.getAlpha() == 0.9f && activity.tile43.getAlpha() == 0.9f && activity.tile44.getAlpha() == 0.9f &&
                activity.tile51.getAlpha() == 0.9f && activity.tile52.getAlpha() == 0.9f && activity.tile53.getAlpha() == 0.9f && activity.tile54.getAlpha() == 0.9f) {

            // Alpha goes back to 1f on all twenty tiles, which clears the match flag everywhere;
            // after this, every alpha test above treats each tile as unmatched.
            activity.tile11.setAlpha(1f);
            activity.tile12.setAlpha(1f);
            activity.tile13.setAlpha(1f);
            activity.tile14.setAlpha(1f);
            activity.tile21.setAlpha(1f);
            activity.tile22.setAlpha(1f);
            activity.tile23.setAlpha(1f);
            activity.tile24.setAlpha(1f);
            activity.tile31.setAlpha(1f);
            activity.tile32.setAlpha(1f);
            activity.tile33.setAlpha(1f);
            activity.tile34.setAlpha(1f);
            activity.tile41.setAlpha(1f);
            activity.tile42.setAlpha(1f);
            activity.tile43.setAlpha(1f);
            activity.tile44.setAlpha(1f);
            activity.tile51.setAlpha(1f);
            activity.tile52.setAlpha(1f);
            activity.tile53.setAlpha(1f);
            activity.tile54.setAlpha(1f);

            // Final Score
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // With 6 and 4 points after 15 moves, the message reads P1 Point: 6, P2 Point: 4 and
            // Total Moves: 15 on three lines. totalMoves is read here but never changed.
            String msg = "P1 Point: " + activity.player1Points + "\nP2 Point: " + activity.player2Points + "\nTotal Moves: " + activity.totalMoves;
            builder.setMessage(msg);
            // The dialog cannot be cancelled, so the finished board goes on only through a button.
            builder.setCancelable(false);

            // New Game goes through ResetGameClickListener, which may show an interstitial ad
            // before recreating the activity; Exit Game finishes the activity through
            // FinishActivityClickListener.
            builder.setPositiveButton("New Game", new ResetGameClickListener(activity));
            builder.setNegativeButton("Exit Game", new FinishActivityClickListener(activity));

            // The dialog opens over the finished board, whose tiles keep the images they showed
            // when matched.
            builder.create().show();
        }

    }

}
