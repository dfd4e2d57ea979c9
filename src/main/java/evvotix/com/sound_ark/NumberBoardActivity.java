/*
 * Runs a sliding-number puzzle screen built from a Board model shown through a BoardView, with a
 * moves counter, a reshuffle button, a size-picker dialog and an optional banner ad. startNewGame
 * builds a shuffled Board of boardSize, attaches movesListener to it, and swaps a new BoardView
 * into boardLayout. The size dialog changes boardSize and then calls startNewGame again. Tapping
 * the moves text shows the rules, and back has to be pressed twice within two seconds to leave.
 */
package evvotix.com.sound_ark;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.grid.Board;
import app.grid.BoardView;
import app.grid.Cell;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.RequestConfiguration;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

public class NumberBoardActivity extends AppCompatActivity {

    public TextView movesText;
    public ViewGroup boardLayout;
    public BoardView boardView;
    public FloatingActionButton reloadButton, levelButton;
    public Board game;
    public AdView adView;

    @SuppressLint("SetTextI18n")
    public final Board.BoardListener movesListener = new Board.BoardListener() {
        @Override
        public void onMove(Cell from, Cell to, int moves) {
            movesText.setText("Number of movements: " + moves);
        }

        @Override
        public void onSolved(int moves) {
            movesText.setText("Solved in " + moves + " moves!");
            Toast.makeText(getApplicationContext(), "You won!", Toast.LENGTH_LONG).show();
        }
    };
    /**
     * Side length of the board; the dialog's list position p maps to size p + 2, so 2 is the first
     * option.
     */
    public int boardSize = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme must be set before setContentView so the inflated views use it.
        int theme = App.darkModeEnabled ? R.style.AppTheme_AppBarOverlay : R.style.AppTheme_Light;
        setTheme(theme);
        setContentView(R.layout.activity_number_board);

        adView = findViewById(R.id.adView);
        if (App.adsEnabled){
            // The test device ids and the ad load are applied only after MobileAds reports that
            // initialisation is complete; the six ids come from string resources.
            com.google.android.gms.ads.MobileAds.initialize(this, new com.google.android.gms.ads.initialization.OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(com.google.android.gms.ads.initialization.InitializationStatus initializationStatus) {
                    List<String> testDeviceIds = new ArrayList<String>();
                    testDeviceIds.add(getResources().getString(R.string.TestDeviceID));
                    testDeviceIds.add(getResources().getString(R.string.TestDeviceID2));
                    testDeviceIds.add(getResources().getString(R.string.TestDeviceID3));
                    testDeviceIds.add(getResources().getString(R.string.TestDeviceID4));
                    testDeviceIds.add(getResources().getString(R.string.TestDeviceID5));
                    testDeviceIds.add(getResources().getString(R.string.TestDeviceID6));

                    RequestConfiguration configuration =
                            new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
                    com.google.android.gms.ads.MobileAds.setRequestConfiguration(configuration);

                    AdRequest adRequest = new AdRequest.Builder().build();
                    adView.loadAd(adRequest);
                }
            });

        }else {
            // With ads off, the banner is hidden and no request is made; the view still exists, so
            // the lifecycle calls below still reach it.
            adView.setVisibility(View.GONE);
        }


        boardLayout = findViewById(R.id.numberBoardLayout);
        movesText = findViewById(R.id.moves);
        movesText.setTextSize(20);
        // startNewGame uses boardLayout and movesText, so it can only run after both have been
        // looked up.
        startNewGame();

        reloadButton = findViewById(R.id.btnNumberBoardReload);
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reshuffles the current Board in place, keeping its size and listener; the
                // counter text is reset here and the view redrawn.
                game.shuffle();
                movesText.setText("Number of movements: 0");
                boardView.invalidate();
            }
        });

        levelButton = findViewById(R.id.btnNumberBoardLevel);
        levelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                FragmentManager fragmentManager = NumberBoardActivity.this.getSupportFragmentManager();
                // The current boardSize is passed in so the dialog opens with it already selected.
                DialogFragment dialogFragment = new BoardSizeDialog(boardSize);
                // show() adds the fragment in a transaction and commits it; a plain commit does not
                // allow state loss, so a tap arriving after state is saved throws.
                // Show the board size dialog
                dialogFragment.show(fragmentManager, "fragment_settings");


            }
        });

        movesText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(NumberBoardActivity.this);
                builder.setTitle("Instructions");
                builder.setMessage("The goal of the puzzle is to place the tiles in order by making sliding moves that use the empty space. The only valid moves are to move a tile which is immediately adjacent to the blank into the location of the blank.");

                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                };
                builder.setPositiveButton("Let's play!", dialogClickListener);

                builder.create().show();

            }
        });


    }


        /**
         * Replaces the whole game rather than resetting it: a new Board, a shuffle, and a new
         * BoardView that takes the old one's place.
         */
        public final void startNewGame() {
        game = new Board(boardSize);
        // Guards against attaching movesListener twice to the same Board.
        if (!game.listeners.contains(movesListener)) {
            game.listeners.add(movesListener);
        }
        game.shuffle();

        // The old view is removed before the new one is added, so the layout holds one BoardView
        // at a time.
        boardLayout.removeView(boardView);
        boardView = new BoardView(this, game);
        boardLayout.addView(boardView);
        movesText.setText("Game Instructions");
    }


        /**
         * Static, so the framework can recreate it without the activity; selectedSize survives
         * recreation through the saved-state bundle.
         */
        public static class BoardSizeDialog extends DialogFragment {

            public int selectedSize;

            public BoardSizeDialog(int initialSize) {
                selectedSize = initialSize;
            }

            /** Used when the fragment is restored; the choice comes back from the saved state. */
            public BoardSizeDialog() {
            }

            @Override
            public void onSaveInstanceState(Bundle outState) {
                super.onSaveInstanceState(outState);
                outState.putInt("selectedSize", selectedSize);
            }

            @Override
            public Dialog onCreateDialog(Bundle savedInstanceState) {
                if (savedInstanceState != null) selectedSize = savedInstanceState.getInt("selectedSize");
                AlertDialog.Builder builder;
                if (App.darkModeEnabled) {
                    builder =  new AlertDialog.Builder(getContext(), R.style.Theme_AppCompat_Dialog_Alert);
                }else{
                    builder =  new AlertDialog.Builder(getContext());
                }

                builder.setTitle("Board size of the puzzle");

                // For example, boardSize 3 preselects position 1; picking position 2 then sets
                // selectedSize to 4.
                int selectedItemPos = selectedSize - 2;
                DialogInterface.OnClickListener selectItemListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selectedSize = which + 2;
                    }
                };
                builder.setSingleChoiceItems(R.array.size_options, selectedItemPos, selectItemListener);




                DialogInterface.OnClickListener confirmListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        NumberBoardActivity activity = (NumberBoardActivity) getActivity();
                        // Only a changed size restarts the game; pressing Ok with the same size
                        // leaves the current puzzle and its moves alone. getActivity() is cast, so
                        // this dialog must be shown from NumberBoardActivity.
                        if (selectedSize != activity.boardSize) {
                            activity.boardSize = selectedSize;
                            activity.startNewGame();
                            activity.boardView.invalidate();
                        }
                    }
                };
                builder.setPositiveButton("Ok", confirmListener);

                DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                };
                builder.setNegativeButton("Cancel", cancelListener);

                return builder.create();


            }
        }

    /**
     * For example, a press at 10000 ms shows the toast and records the time. A second press at
     * 11500 ms falls within 2000 ms and leaves the screen, while one at 12500 ms only shows the
     * toast again.
     */
    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();

        if (lastBackPressTime + 2000L > currentTime) {
            if (exitToast != null) {
                // The pending toast is cancelled so it does not stay on screen after the activity
                // closes.
                exitToast.cancel();
            }
            super.onBackPressed();
            return;
        } else {
            // On a first press, MainActivity.stopSpeechAndPlayPageTurn is called before the exit
            // hint is shown.
            MainActivity.stopSpeechAndPlayPageTurn();
            exitToast = Toast.makeText(this, R.string.close_form_app, Toast.LENGTH_SHORT);
            exitToast.setGravity(Gravity.CENTER_VERTICAL, 0, -1);
            exitToast.show();
        }

        lastBackPressTime = System.currentTimeMillis();
    }
    /**
     * Starts at 0, so the first back press can never exit.
     */
    public long lastBackPressTime;
    public Toast exitToast;



    /**
     * The banner is paused, resumed and destroyed along with the activity; the null checks cover a
     * layout without the ad view.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }


}
