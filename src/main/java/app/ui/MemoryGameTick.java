/*
 * Settles one turn of a two-player memory game laid out as thirty card views. It reads the two
 * opened cards' values and indices, the current player and the scores straight from the activity's
 * public fields, and writes the results back. An alpha of exactly 0.9 is the only record of a
 * solved card: a match sets it on both cards and scores the player, while a miss flips every
 * unsolved card face down and passes the turn. Every unsolved card is then enabled again, and once
 * all thirty read 0.9 the alphas are reset and a result dialog opens.
 */
package app.ui;

import android.graphics.Color;

import androidx.appcompat.app.AlertDialog;

import evvotix.com.sound_ark.MemoryActivity_5_6;
import evvotix.com.sound_ark.R;

/**
 * Keeps no state of its own; every run acts on the activity's fields. So firstValue, secondValue,
 * firstIndex and secondIndex must already describe the two cards of the current turn, and
 * currentPlayer must be 1 or 2 for scoring and turn passing to happen.
 */
public class MemoryGameTick implements Runnable {
    /**
     * The memory activity whose public card views, turn fields, points and score labels each run
     * reads and writes.
     */
    public final MemoryActivity_5_6 activity;

    public MemoryGameTick(MemoryActivity_5_6 activity){
        this.activity=activity;
    }

    /**
     * Sets images, alphas, enabled states and text on views directly, so as with any Android view
     * work it must run on the activity's main thread.
     */
    @Override
    public void run() {
        // A turn is a match when the two stored values are equal by ==. Both branches then go on
        // to the same enable pass and end-of-game check, which read the alphas set here. This run
        // never writes the values or indices themselves, so they keep what the activity stored.
        if (activity.firstValue == activity.secondValue) {
            // matching pair: mark both opened cards as solved
            if (activity.firstIndex == 0) {
                activity.cardView0.setAlpha((float) 0.9);
            } else if (activity.firstIndex == 1) {
                activity.cardView1.setAlpha((float) 0.9);
            } else if (activity.firstIndex == 2) {
                activity.cardView2.setAlpha((float) 0.9);
            } else if (activity.firstIndex == 3) {
                activity.cardView3.setAlpha((float) 0.9);
            } else if (activity.firstIndex == 4) {
                activity.cardView4.setAlpha((float) 0.9);
            } else if (activity.firstIndex == 5) {
                activity.cardView5.setAlpha((float) 0.9);
            } else if (activity.firstIndex == 6) {
                activity.cardView6.setAlpha((float) 0.9);
            } else if (activity.firstIndex == 7) {
                activity.cardView7.setAlpha((float) 0.9);
            } else if (activity.firstIndex == 8) {
                activity.cardView8.setAlpha((float) 0.9);
            } else if (activity.firstIndex == 9) {
                activity.cardView9.setAlpha((float) 0.9);
            } else if (activity.firstIndex == 10) {
                activity.cardView10.setAlpha((float) 0.9);
            } else if (activity.firstIndex == 11) {
                activity.cardView11.setAlpha((float) 0.9);
            } else if (activity.firstIndex == 12) {
                activity.cardView12.setAlpha((float) 0.9);
            } else if (activity.firstIndex == 13) {
                activity.cardView13.setAlpha((float) 0.9);
            } else if (activity.firstIndex == 14) {
                activity.cardView14.setAlpha((float) 0.9);
            } else if (activity.firstIndex == 15) {
                activity.cardView15.setAlpha((float) 0.9);
            } else if (activity.firstIndex == 16) {
                activity.cardView16.setAlpha((float) 0.9);
            } else if (activity.firstIndex == 17) {
                activity.cardView17.setAlpha((float) 0.9);
            } else if (activity.firstIndex == 18) {
                activity.cardView18.setAlpha((float) 0.9);
            } else if (activity.firstIndex == 19) {
                activity.cardView19.setAlpha((float) 0.9);
            } else if (activity.firstIndex == 20) {
                activity.cardView20.setAlpha((float) 0.9);
            } else if (activity.firstIndex == 21) {
                activity.cardView21.setAlpha((float) 0.9);
            } else if (activity.firstIndex == 22) {
                activity.cardView22.setAlpha((float) 0.9);
            } else if (activity.firstIndex == 23) {
                activity.cardView23.setAlpha((float) 0.9);
            } else if (activity.firstIndex == 24) {
                activity.cardView24.setAlpha((float) 0.9);
            } else if (activity.firstIndex == 25) {
                activity.cardView25.setAlpha((float) 0.9);
            } else if (activity.firstIndex == 26) {
                activity.cardView26.setAlpha((float) 0.9);
            } else if (activity.firstIndex == 27) {
                activity.cardView27.setAlpha((float) 0.9);
            } else if (activity.firstIndex == 28) {
                activity.cardView28.setAlpha((float) 0.9);
            } else if (activity.firstIndex == 29) {
                activity.cardView29.setAlpha((float) 0.9);
            }
            // The second opened card goes through the same lookup on its own. For example,
            // firstIndex 4 and secondIndex 17 leave cardView4 and cardView17 at 0.9 before the
            // scoring below.
            if (activity.secondIndex == 0) {
                activity.cardView0.setAlpha((float) 0.9);
            } else if (activity.secondIndex == 1) {
                activity.cardView1.setAlpha((float) 0.9);
            } else if (activity.secondIndex == 2) {
                activity.cardView2.setAlpha((float) 0.9);
            } else if (activity.secondIndex == 3) {
                activity.cardView3.setAlpha((float) 0.9);
            } else if (activity.secondIndex == 4) {
                activity.cardView4.setAlpha((float) 0.9);
            } else if (activity.secondIndex == 5) {
                activity.cardView5.setAlpha((float) 0.9);
            } else if (activity.secondIndex == 6) {
                activity.cardView6.setAlpha((float) 0.9);
            } else if (activity.secondIndex == 7) {
                activity.cardView7.setAlpha((float) 0.9);
            } else if (activity.secondIndex == 8) {
                activity.cardView8.setAlpha((float) 0.9);
            } else if (activity.secondIndex == 9) {
                activity.cardView9.setAlpha((float) 0.9);
            } else if (activity.secondIndex == 10) {
                activity.cardView10.setAlpha((float) 0.9);
            } else if (activity.secondIndex == 11) {
                activity.cardView11.setAlpha((float) 0.9);
            } else if (activity.secondIndex == 12) {
                activity.cardView12.setAlpha((float) 0.9);
            } else if (activity.secondIndex == 13) {
                activity.cardView13.setAlpha((float) 0.9);
            } else if (activity.secondIndex == 14) {
                activity.cardView14.setAlpha((float) 0.9);
            } else if (activity.secondIndex == 15) {
                activity.cardView15.setAlpha((float) 0.9);
            } else if (activity.secondIndex == 16) {
                activity.cardView16.setAlpha((float) 0.9);
            } else if (activity.secondIndex == 17) {
                activity.cardView17.setAlpha((float) 0.9);
            } else if (activity.secondIndex == 18) {
                activity.cardView18.setAlpha((float) 0.9);
            } else if (activity.secondIndex == 19) {
                activity.cardView19.setAlpha((float) 0.9);
            } else if (activity.secondIndex == 20) {
                activity.cardView20.setAlpha((float) 0.9);
            } else if (activity.secondIndex == 21) {
                activity.cardView21.setAlpha((float) 0.9);
            } else if (activity.secondIndex == 22) {
                activity.cardView22.setAlpha((float) 0.9);
            } else if (activity.secondIndex == 23) {
                activity.cardView23.setAlpha((float) 0.9);
            } else if (activity.secondIndex == 24) {
                activity.cardView24.setAlpha((float) 0.9);
            } else if (activity.secondIndex == 25) {
                activity.cardView25.setAlpha((float) 0.9);
            } else if (activity.secondIndex == 26) {
                activity.cardView26.setAlpha((float) 0.9);
            } else if (activity.secondIndex == 27) {
                activity.cardView27.setAlpha((float) 0.9);
            } else if (activity.secondIndex == 28) {
                activity.cardView28.setAlpha((float) 0.9);
            } else if (activity.secondIndex == 29) {
                activity.cardView29.setAlpha((float) 0.9);
            }

            // A match keeps the turn with the same player. A currentPlayer other than 1 or 2 scores
            // nobody.
            if (activity.currentPlayer == 1) {
                // One point per matched pair: with player1Points at 3, a match makes it 4 and the
                // label is rebuilt as "P1 : 4".
                activity.player1Points += 1;
                activity.playerOneScore.setText("P1 : " + activity.player1Points);
            } else if (activity.currentPlayer == 2) {
                activity.player2Points += 1;
                // Player 2's label is rebuilt the same way from its new total, for example "P2 :
                // 5".
                activity.playerTwoScore.setText("P2 : " + activity.player2Points);
            }
        } else {
            // no match: turn every unsolved card face down again
            if (activity.cardView0.getAlpha() != (float) 0.9) {
                activity.cardView0.setImageResource(R.drawable.search_img);
            }
            if (activity.cardView1.getAlpha() != (float) 0.9) {
                activity.cardView1.setImageResource(R.drawable.search_img);
            }
            if (activity.cardView2.getAlpha() != (float) 0.9) {
                activity.cardView2.setImageResource(R.drawable.search_img);
            }
            if (activity.cardView3.getAlpha() != (float) 0.9) {
                activity.cardView3.setImageResource(R.drawable.search_img);
            }
            if (activity.cardView4.getAlpha() != (float) 0.9) {
                activity.cardView4.setImageResource(R.drawable.search_img);
            }
            if (activity.cardView5.getAlpha() != (float) 0.9) {
                activity.cardView5.setImageResource(R.drawable.search_img);
            }
            if (activity.cardView6.getAlpha() != (float) 0.9) {
                activity.cardView6.setImageResource(R.drawable.search_img);
            }
            if (activity.cardView7.getAlpha() != (float) 0.9) {
                activity.cardView7.setImageResource(R.drawable.search_img);
            }
            if (activity.cardView8.getAlpha() != (float) 0.9) {
                activity.cardView8.setImageResource(R.drawable.search_img);
            }
            if (activity.cardView9.getAlpha() != (float) 0.9) {
                activity.cardView9.setImageResource(R.drawable.search_img);
            }
            if (activity.cardView10.getAlpha() != (float) 0.9) {
                activity.cardView10.setImageResource(R.drawable.search_img);
            }
            if (activity.cardView11.getAlpha() != (float) 0.9) {
                activity.cardView11.setImageResource(R.drawable.search_img);
            }
            if (activity.cardView12.getAlpha() != (float) 0.9) {
                activity.cardView12.setImageResource(R.drawable.search_img);
            }
            if (activity.cardView13.getAlpha() != (float) 0.9) {
                activity.cardView13.setImageResource(R.drawable.search_img);
            }
            if (activity.cardView14.getAlpha() != (float) 0.9) {
                activity.cardView14.setImageResource(R.drawable.search_img);
            }
            if (activity.cardView15.getAlpha() != (float) 0.9) {
                activity.cardView15.setImageResource(R.drawable.search_img);
            }
            if (activity.cardView16.getAlpha() != (float) 0.9) {
                activity.cardView16.setImageResource(R.drawable.search_img);
            }
            if (activity.cardView17.getAlpha() != (float) 0.9) {
                activity.cardView17.setImageResource(R.drawable.search_img);
            }
            if (activity.cardView18.getAlpha() != (float) 0.9) {
                activity.cardView18.setImageResource(R.drawable.search_img);
            }
            if (activity.cardView19.getAlpha() != (float) 0.9) {
                activity.cardView19.setImageResource(R.drawable.search_img);
            }
            if (activity.cardView20.getAlpha() != (float) 0.9) {
                activity.cardView20.setImageResource(R.drawable.search_img);
            }
            if (activity.cardView21.getAlpha() != (float) 0.9) {
                activity.cardView21.setImageResource(R.drawable.search_img);
            }
            if (activity.cardView22.getAlpha() != (float) 0.9) {
                activity.cardView22.setImageResource(R.drawable.search_img);
            }
            if (activity.cardView23.getAlpha() != (float) 0.9) {
                activity.cardView23.setImageResource(R.drawable.search_img);
            }
            if (activity.cardView24.getAlpha() != (float) 0.9) {
                activity.cardView24.setImageResource(R.drawable.search_img);
            }
            if (activity.cardView25.getAlpha() != (float) 0.9) {
                activity.cardView25.setImageResource(R.drawable.search_img);
            }
            if (activity.cardView26.getAlpha() != (float) 0.9) {
                activity.cardView26.setImageResource(R.drawable.search_img);
            }
            if (activity.cardView27.getAlpha() != (float) 0.9) {
                activity.cardView27.setImageResource(R.drawable.search_img);
            }
            if (activity.cardView28.getAlpha() != (float) 0.9) {
                activity.cardView28.setImageResource(R.drawable.search_img);
            }
            if (activity.cardView29.getAlpha() != (float) 0.9) {
                activity.cardView29.setImageResource(R.drawable.search_img);
            }

            // pass the turn to the other player
            if (activity.currentPlayer == 1) {
                // The score labels double as the turn marker: the waiting player is shown in gray
                // and the one on turn in black. For example, currentPlayer 1 after a miss becomes
                // 2, with P1 gray and P2 black.
                activity.currentPlayer = 2;
                activity.playerOneScore.setTextColor(Color.GRAY);
                activity.playerTwoScore.setTextColor(Color.BLACK);
            } else if (activity.currentPlayer == 2) {
                // Player 2 hands the turn back the same way, turning P1 black and P2 gray; any
                // other currentPlayer value leaves the turn and the colors as they were.
                activity.currentPlayer = 1;
                activity.playerOneScore.setTextColor(Color.BLACK);
                activity.playerTwoScore.setTextColor(Color.GRAY);
            }
        }


        // Unsolved cards are enabled again for the next pick. This pass runs after the marking
        // above, so a pair matched in this same run already reads 0.9 and is skipped. Every solved
        // card keeps whatever enabled state it already had. Example: after cards 4 and 17 match,
        // cardView4 and cardView17 are left alone and every card not yet solved is enabled.
        if (activity.cardView0.getAlpha() != 0.9f) {
            activity.cardView0.setEnabled(true);
        }
        if (activity.cardView1.getAlpha() != 0.9f) {
            activity.cardView1.setEnabled(true);
        }
        if (activity.cardView2.getAlpha() != 0.9f) {
            activity.cardView2.setEnabled(true);
        }
        if (activity.cardView3.getAlpha() != 0.9f) {
            activity.cardView3.setEnabled(true);
        }
        if (activity.cardView4.getAlpha() != 0.9f) {
            activity.cardView4.setEnabled(true);
        }
        if (activity.cardView5.getAlpha() != 0.9f) {
            activity.cardView5.setEnabled(true);
        }
        if (activity.cardView6.getAlpha() != 0.9f) {
            activity.cardView6.setEnabled(true);
        }
        if (activity.cardView7.getAlpha() != 0.9f) {
            activity.cardView7.setEnabled(true);
        }
        if (activity.cardView8.getAlpha() != 0.9f) {
            activity.cardView8.setEnabled(true);
        }
        if (activity.cardView9.getAlpha() != 0.9f) {
            activity.cardView9.setEnabled(true);
        }
        if (activity.cardView10.getAlpha() != 0.9f) {
            activity.cardView10.setEnabled(true);
        }
        if (activity.cardView11.getAlpha() != 0.9f) {
            activity.cardView11.setEnabled(true);
        }
        if (activity.cardView12.getAlpha() != 0.9f) {
            activity.cardView12.setEnabled(true);
        }
        if (activity.cardView13.getAlpha() != 0.9f) {
            activity.cardView13.setEnabled(true);
        }
        if (activity.cardView14.getAlpha() != 0.9f) {
            activity.cardView14.setEnabled(true);
        }
        if (activity.cardView15.getAlpha() != 0.9f) {
            activity.cardView15.setEnabled(true);
        }
        if (activity.cardView16.getAlpha() != 0.9f) {
            activity.cardView16.setEnabled(true);
        }
        if (activity.cardView17.getAlpha() != 0.9f) {
            activity.cardView17.setEnabled(true);
        }
        if (activity.cardView18.getAlpha() != 0.9f) {
            activity.cardView18.setEnabled(true);
        }
        if (activity.cardView19.getAlpha() != 0.9f) {
            activity.cardView19.setEnabled(true);
        }
        if (activity.cardView20.getAlpha() != 0.9f) {
            activity.cardView20.setEnabled(true);
        }
        if (activity.cardView21.getAlpha() != 0.9f) {
            activity.cardView21.setEnabled(true);
        }
        if (activity.cardView22.getAlpha() != 0.9f) {
            activity.cardView22.setEnabled(true);
        }
        if (activity.cardView23.getAlpha() != 0.9f) {
            activity.cardView23.setEnabled(true);
        }
        if (activity.cardView24.getAlpha() != 0.9f) {
            activity.cardView24.setEnabled(true);
        }
        if (activity.cardView25.getAlpha() != 0.9f) {
            activity.cardView25.setEnabled(true);
        }
        if (activity.cardView26.getAlpha() != 0.9f) {
            activity.cardView26.setEnabled(true);
        }
        if (activity.cardView27.getAlpha() != 0.9f) {
            activity.cardView27.setEnabled(true);
        }
        if (activity.cardView28.getAlpha() != 0.9f) {
            activity.cardView28.setEnabled(true);
        }
        if (activity.cardView29.getAlpha() != 0.9f) {
            activity.cardView29.setEnabled(true);
        }

        // all cards solved: reset them and show the result dialog
        if (activity.cardView0.getAlpha() == 0.9f && activity.cardView1.getAlpha() == 0.9f && activity.cardView2.getAlpha() == 0.9f && activity.cardView3.getAlpha() == 0.9f && activity.cardView4.getAlpha() == 0.9f && activity.cardView5.getAlpha() == 0.9f && activity.cardView6.getAlpha() == 0.9f && activity.cardView7.getAlpha() == 0.9f && activity.cardView8.getAlpha() == 0.9f && activity.cardView9.getAlpha() == 0.9f && activity.cardView10.getAlpha() == 0.9f && activity.cardView11.getAlpha() == 0.9f && activity.cardView12.getAlpha() == 0.9f && activity.cardView13.getAlpha() == 0.9f && activity.cardView14.getAlpha() == 0.9f && activity.cardView15.getAlpha() == 0.9f && activity.cardView16.getAlpha() == 0.9f && activity.cardView17.getAlpha() == 0.9f && activity.cardView18.getAlpha() == 0.9f && activity.cardView19.getAlpha() == 0.9f && activity.cardView20.getAlpha() == 0.9f && activity.cardView21.getAlpha() == 0.9f && activity.cardView22.getAlpha() == 0.9f && activity.cardView23.getAlpha() == 0.9f && activity.cardView24.getAlpha() == 0.9f && activity.cardView25.getAlpha() == 0.9f && activity.cardView26.getAlpha() == 0.9f && activity.cardView27.getAlpha() == 0.9f && activity.cardView28.getAlpha() == 0.9f && activity.cardView29.getAlpha() == 0.9f) {

            // Reached in the run that settles the last pair, since that pair is marked at 0.9
            // earlier in the same run. The enable pass above skipped all thirty cards, so none is
            // enabled before the dialog. Putting alpha back to 1.0 clears every solved mark, so
            // later checks no longer see any card as solved, while the card images are left as
            // they are.
            activity.cardView0.setAlpha((float) 1.0);
            activity.cardView1.setAlpha((float) 1.0);
            activity.cardView2.setAlpha((float) 1.0);
            activity.cardView3.setAlpha((float) 1.0);
            activity.cardView4.setAlpha((float) 1.0);
            activity.cardView5.setAlpha((float) 1.0);
            activity.cardView6.setAlpha((float) 1.0);
            activity.cardView7.setAlpha((float) 1.0);
            activity.cardView8.setAlpha((float) 1.0);
            activity.cardView9.setAlpha((float) 1.0);
            activity.cardView10.setAlpha((float) 1.0);
            activity.cardView11.setAlpha((float) 1.0);
            activity.cardView12.setAlpha((float) 1.0);
            activity.cardView13.setAlpha((float) 1.0);
            activity.cardView14.setAlpha((float) 1.0);
            activity.cardView15.setAlpha((float) 1.0);
            activity.cardView16.setAlpha((float) 1.0);
            activity.cardView17.setAlpha((float) 1.0);
            activity.cardView18.setAlpha((float) 1.0);
            activity.cardView19.setAlpha((float) 1.0);
            activity.cardView20.setAlpha((float) 1.0);
            activity.cardView21.setAlpha((float) 1.0);
            activity.cardView22.setAlpha((float) 1.0);
            activity.cardView23.setAlpha((float) 1.0);
            activity.cardView24.setAlpha((float) 1.0);
            activity.cardView25.setAlpha((float) 1.0);
            activity.cardView26.setAlpha((float) 1.0);
            activity.cardView27.setAlpha((float) 1.0);
            activity.cardView28.setAlpha((float) 1.0);
            activity.cardView29.setAlpha((float) 1.0);

            // The dialog cannot be cancelled, so the finished board goes on only through a button.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            final String message;
            // The three lines come from the final points and the activity's move count, for
            // example "P1 Point: 8", "P2 Point: 7" and "Total Moves: 30".
            message = "P1 Point: " + activity.player1Points + "\n" + "P2 Point: " + activity.player2Points + "\n" + "Total Moves: " + activity.totalMoves;
            // New Game passes the activity to RecreateOnClickListener, and Exit Game passes it to
            // MemoryExitListener, which finishes it.
            builder.setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton("New Game",
                            new RecreateOnClickListener(activity)
                    )
                    .setNegativeButton("Exit Game",
                            new MemoryExitListener(activity));
            // show() returns at once, so this run ends with the dialog open and waiting for a
            // button press.
            builder.create().show();
        }

    }

}
