/*
 * Runs a two-player memory game on twelve image tiles. onCreate sizes the tiles from the screen
 * and picks six random images from a shuffled pool. It also shuffles twelve card codes, where each
 * code and the code 100 above it form a pair, and sends every tile tap to handleCardClick with the
 * tile's tag as its index into cardValues. handleCardClick shows the card's image and tracks the
 * first and second pick through turnState. After the second pick it locks every tile and hands the
 * board to BoardRefreshTask after 900 ms. The back button opens a score dialog that either
 * restarts by recreating the activity, possibly after an interstitial ad, or finishes it.
 */
package evvotix.com.sound_ark;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import com.google.android.gms.ads.AdView;

import app.ui.BoardRefreshTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MemoryActivity_3_4 extends AppCompatActivity {

    /**
     * The twelve tiles are named by row and column. Each one's tag, set in onCreate, is its index
     * into cardValues, from "0" for cell11 to "11" for cell43.
     */
    public ImageView cell11, cell12, cell13, cell21, cell22, cell23, cell31, cell32, cell33, cell41, cell42, cell43;
    /**
     * Codes 10x and 20x with the same last digit are a pair, so 103 and 203 both show the same
     * image. onCreate shuffles this array in place, after which cardValues[i] is the code under
     * tile i.
     */
    public Integer[] cardValues =  {101, 102, 103, 104, 105, 106, 201, 202, 203, 204, 205, 206};
    /**
     * handleCardClick sets all four. The values hold the picked codes folded into the 100s, so
     * equal values mean a matching pair, and the indexes hold the tapped positions. This class
     * never reads the indexes itself.
     */
    public int firstValue, secondValue, firstIndex, secondIndex;
    public TextView player1Text, player2Text, eventsText;
    /**
     * Holds 1 while waiting for the first pick of a move and 2 while waiting for the second;
     * handleCardClick switches it on each tap.
     */
    public int turnState = 1;
    /**
     * Player 1 moves first, which is why onCreate grays player2Text. Nothing in this class changes
     * this field or the two point counts after initialization.
     */
    public int currentPlayer = 1;
    public int player1Points = 0;
    public int player2Points = 0;
    /**
     * Counts completed moves, meaning pairs of picks. It is shown in eventsText and in the back
     * dialog.
     */
    public int totalMoves = 0;
    /**
     * Each holds one of the six shuffled image addresses picked in onCreate; the pairUrl fields
     * below are assigned the same strings.
     */
    public String imageUrl1, imageUrl2, imageUrl3, imageUrl4, imageUrl5, imageUrl6;
    public String pairUrl1, pairUrl2, pairUrl3, pairUrl4, pairUrl5, pairUrl6;
    /**
     * This is the column count, replaced in onCreate by the "type" intent extra when one is
     * passed. It is used as a divisor, so it must not be 0.
     */
    public int gridSize = 3;
    /**
     * These hold the window size in pixels, the grid width derived from the shorter side, and the
     * side of each square tile.
     */
    public int screenHeight, screenWidth, gridWidth;
    public int tileSize;

    public AdView adView;

    @Override
    public void onBackPressed() {
        // super is never called, so back never leaves the game directly. Instead the dialog shows
        // the points and moves so far and offers a restart or an exit. Because it is cancelable,
        // dismissing it returns to the game unchanged.
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage("Player-1 Point: " + player1Points + "\nPlayer-2 Point: " + player2Points + "\nTotal Moves: " + totalMoves);
        alert.setCancelable(true);

        alert.setPositiveButton("New Game", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MainActivity.playSplogeSound();

                // With no loaded interstitial, or with ads off, the game restarts at once;
                // loadInterstitialAd is still called so an ad may be ready next time. recreate()
                // rebuilds the activity, so onCreate runs again and the field initializers reset
                // the points, moves and turn.
                if (MainActivity.interstitialAd == null || !App.adsEnabled) {
                    MainActivity.loadInterstitialAd(MemoryActivity_3_4.this);
                    recreate();
                    return;
                }

                MainActivity.interstitialAd.show(MemoryActivity_3_4.this);

                // Once an ad is shown, the restart waits for this callback. Whether the ad is
                // dismissed or fails to show, the next ad is requested and the activity is
                // recreated.
                MainActivity.interstitialAd.setFullScreenContentCallback(new com.google.android.gms.ads.FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        MainActivity.loadInterstitialAd(MemoryActivity_3_4.this);
                        recreate();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                        MainActivity.loadInterstitialAd(MemoryActivity_3_4.this);
                        recreate();
                    }
                });
            }
        });
        alert.setNegativeButton("Exit Game", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Ends this screen without restarting; the points and moves shown in the dialog
                // are not passed anywhere.
                finish();
            }
        });
        alert.create().show();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is chosen before setContentView, so the inflated layout picks up the dark or
        // light style.
        if (App.darkModeEnabled) {
            setTheme(R.style.AppTheme_AppBarOverlay);
        } else {
            setTheme(R.style.AppTheme_Light);
        }
        setContentView(R.layout.activity_memory_3_4);

        adView = findViewById(R.id.adView);

        // The banner is requested only after MobileAds reports initialization complete. The six
        // test device IDs from string resources are applied first, so those devices receive test
        // ads.
        if(App.adsEnabled) {
            com.google.android.gms.ads.MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(com.google.android.gms.ads.initialization.InitializationStatus initializationStatus) {

                    List<String> testDeviceIds = new ArrayList<>();
                    testDeviceIds.add(getResources().getString(R.string.TestDeviceID));
                    testDeviceIds.add(getResources().getString(R.string.TestDeviceID2));
                    testDeviceIds.add(getResources().getString(R.string.TestDeviceID3));
                    testDeviceIds.add(getResources().getString(R.string.TestDeviceID4));
                    testDeviceIds.add(getResources().getString(R.string.TestDeviceID5));
                    testDeviceIds.add(getResources().getString(R.string.TestDeviceID6));
                    RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
                    com.google.android.gms.ads.MobileAds.setRequestConfiguration(requestConfiguration);

                    adView.loadAd(new AdRequest.Builder().build());
                }

            });

        } else {
            // With ads off, the banner is removed from the layout so it takes no space.
            adView.setVisibility(View.GONE);
        }

        // The caller may pass the column count as the "type" extra; without it the default of 3
        // stays.
        gridSize = getIntent().getIntExtra("type", gridSize);

        //taking actual width and height of the window
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        // Integer division binds before the subtraction, so only 50 / gridSize comes off the
        // shorter side. For example, a 1080 by 1920 screen with gridSize 3 gives 50 / 3 = 16 and
        // gridWidth = 1064.
        gridWidth = Math.min(screenWidth, screenHeight) - 50 / gridSize;

        //setting width for each cell according to number of rows and number of columns
        int gridPadding = 0;
        // gridPadding is 0, so each tile side is gridWidth split by the column count and
        // truncated: 1064 / 3 gives 354, leaving 2 pixels unused.
        tileSize = ((gridWidth - gridPadding) / gridSize);

        GridLayout gridLayout = findViewById(R.id.grid_layout_memory_game_img);
        gridLayout.setColumnCount(gridSize);
        // The grid has one more row than columns, so 3 columns give the 4 rows that hold the
        // twelve tiles.
        gridLayout.setRowCount(gridSize + 1);

        //setting width for the grid layout
        gridLayout.getLayoutParams().width = gridWidth - gridPadding;

        player1Text = findViewById(R.id.tv_p1);
        player2Text = findViewById(R.id.tv_p2);
        eventsText = findViewById(R.id.tv_events);

        cell11 = findViewById(R.id.iv_11);
        cell12 = findViewById(R.id.iv_12);
        cell13 = findViewById(R.id.iv_13);
        cell21 = findViewById(R.id.iv_21);
        cell22 = findViewById(R.id.iv_22);
        cell23 = findViewById(R.id.iv_23);
        cell31 = findViewById(R.id.iv_31);
        cell32 = findViewById(R.id.iv_32);
        cell33 = findViewById(R.id.iv_33);
        cell41 = findViewById(R.id.iv_41);
        cell42 = findViewById(R.id.iv_42);
        cell43 = findViewById(R.id.iv_43);

        // Tags are strings because the click listeners read them back with Integer.parseInt. Each
        // must stay a valid index into cardValues, from 0 to 11.
        cell11.setTag("0");
        cell12.setTag("1");
        cell13.setTag("2");
        cell21.setTag("3");
        cell22.setTag("4");
        cell23.setTag("5");
        cell31.setTag("6");
        cell32.setTag("7");
        cell33.setTag("8");
        cell41.setTag("9");
        cell42.setTag("10");
        cell43.setTag("11");

        //setting width for each includes image view
        cell11.getLayoutParams().width = tileSize;
        // Width and height are both set to tileSize, which keeps every tile square.
        cell12.getLayoutParams().width = tileSize;
        cell13.getLayoutParams().width = tileSize;
        cell21.getLayoutParams().width = tileSize;
        cell22.getLayoutParams().width = tileSize;
        cell23.getLayoutParams().width = tileSize;
        cell31.getLayoutParams().width = tileSize;
        cell32.getLayoutParams().width = tileSize;
        cell33.getLayoutParams().width = tileSize;
        cell41.getLayoutParams().width = tileSize;
        cell42.getLayoutParams().width = tileSize;
        cell43.getLayoutParams().width = tileSize;

        cell11.getLayoutParams().height = tileSize;
        cell12.getLayoutParams().height = tileSize;
        cell13.getLayoutParams().height = tileSize;
        cell21.getLayoutParams().height = tileSize;
        cell22.getLayoutParams().height = tileSize;
        cell23.getLayoutParams().height = tileSize;
        cell31.getLayoutParams().height = tileSize;
        cell32.getLayoutParams().height = tileSize;
        cell33.getLayoutParams().height = tileSize;
        cell41.getLayoutParams().height = tileSize;
        cell42.getLayoutParams().height = tileSize;
        cell43.getLayoutParams().height = tileSize;

        // The pool holds thirty image addresses. Shuffling it and taking the first six gives each
        // game six distinct images in random order.
        List<String> list = new ArrayList<String>();
        list.add("https://firebasestorage.googleapis.com/v0/b/memory-images.example/o/MemoryGame%2FBrinjal%20(Egg%20Plant).jpg?alt=media&token=DOWNLOAD_TOKEN");
        list.add("https://firebasestorage.googleapis.com/v0/b/memory-images.example/o/MemoryGame%2FBucket.jpg?alt=media&token=DOWNLOAD_TOKEN");
        list.add("https://firebasestorage.googleapis.com/v0/b/memory-images.example/o/MemoryGame%2FGrapes.jpg?alt=media&token=DOWNLOAD_TOKEN");
        list.add("https://firebasestorage.googleapis.com/v0/b/memory-images.example/o/MemoryGame%2FLychee.jpg?alt=media&token=DOWNLOAD_TOKEN");
        list.add("https://firebasestorage.googleapis.com/v0/b/memory-images.example/o/MemoryGame%2FPapaya.jpg?alt=media&token=DOWNLOAD_TOKEN");
        list.add("https://firebasestorage.googleapis.com/v0/b/memory-images.example/o/MemoryGame%2FStrawberry.jpg?alt=media&token=DOWNLOAD_TOKEN");
        list.add("https://firebasestorage.googleapis.com/v0/b/memory-images.example/o/MemoryGame%2FWatermelon.jpg?alt=media&token=DOWNLOAD_TOKEN");
        list.add("https://firebasestorage.googleapis.com/v0/b/memory-images.example/o/MemoryGame%2Fapple.jpg?alt=media&token=DOWNLOAD_TOKEN");
        list.add("https://firebasestorage.googleapis.com/v0/b/memory-images.example/o/MemoryGame%2Fbanana.jpg?alt=media&token=DOWNLOAD_TOKEN");
        list.add("https://firebasestorage.googleapis.com/v0/b/memory-images.example/o/MemoryGame%2Fbasketball.jpg?alt=media&token=DOWNLOAD_TOKEN");
        list.add("https://firebasestorage.googleapis.com/v0/b/memory-images.example/o/MemoryGame%2Fcake.jpg?alt=media&token=DOWNLOAD_TOKEN");
        list.add("https://firebasestorage.googleapis.com/v0/b/memory-images.example/o/MemoryGame%2FCats.jpg?alt=media&token=DOWNLOAD_TOKEN");
        list.add("https://firebasestorage.googleapis.com/v0/b/memory-images.example/o/MemoryGame%2Fcheese.jpg?alt=media&token=DOWNLOAD_TOKEN");
        list.add("https://firebasestorage.googleapis.com/v0/b/memory-images.example/o/MemoryGame%2Fchilli.jpg?alt=media&token=DOWNLOAD_TOKEN");
        list.add("https://firebasestorage.googleapis.com/v0/b/memory-images.example/o/MemoryGame%2Fchocolate.jpg?alt=media&token=DOWNLOAD_TOKEN");
        list.add("https://firebasestorage.googleapis.com/v0/b/memory-images.example/o/MemoryGame%2Fclock.jpg?alt=media&token=DOWNLOAD_TOKEN");
        list.add("https://firebasestorage.googleapis.com/v0/b/memory-images.example/o/MemoryGame%2Fcockrech.jpg?alt=media&token=DOWNLOAD_TOKEN");
        list.add("https://firebasestorage.googleapis.com/v0/b/memory-images.example/o/MemoryGame%2Fcoconut.jpg?alt=media&token=DOWNLOAD_TOKEN");
        list.add("https://firebasestorage.googleapis.com/v0/b/memory-images.example/o/MemoryGame%2Fdog.jpg?alt=media&token=DOWNLOAD_TOKEN");
        list.add("https://firebasestorage.googleapis.com/v0/b/memory-images.example/o/MemoryGame%2Fglasses.jpg?alt=media&token=DOWNLOAD_TOKEN");
        list.add("https://firebasestorage.googleapis.com/v0/b/memory-images.example/o/MemoryGame%2Fhat.jpg?alt=media&token=DOWNLOAD_TOKEN");
        list.add("https://firebasestorage.googleapis.com/v0/b/memory-images.example/o/MemoryGame%2Flock.jpg?alt=media&token=DOWNLOAD_TOKEN");
        list.add("https://firebasestorage.googleapis.com/v0/b/memory-images.example/o/MemoryGame%2Flucky-clover.jpg?alt=media&token=DOWNLOAD_TOKEN");
        list.add("https://firebasestorage.googleapis.com/v0/b/memory-images.example/o/MemoryGame%2Fpineapple.jpg?alt=media&token=DOWNLOAD_TOKEN");
        list.add("https://firebasestorage.googleapis.com/v0/b/memory-images.example/o/MemoryGame%2Frabbit.jpg?alt=media&token=DOWNLOAD_TOKEN");
        list.add("https://firebasestorage.googleapis.com/v0/b/memory-images.example/o/MemoryGame%2Frat.jpg?alt=media&token=DOWNLOAD_TOKEN");
        list.add("https://firebasestorage.googleapis.com/v0/b/memory-images.example/o/MemoryGame%2Fsandle.jpg?alt=media&token=DOWNLOAD_TOKEN");
        list.add("https://firebasestorage.googleapis.com/v0/b/memory-images.example/o/MemoryGame%2Fsqurail.jpg?alt=media&token=DOWNLOAD_TOKEN");
        list.add("https://firebasestorage.googleapis.com/v0/b/memory-images.example/o/MemoryGame%2Fsunflower.jpg?alt=media&token=DOWNLOAD_TOKEN");
        list.add("https://firebasestorage.googleapis.com/v0/b/memory-images.example/o/MemoryGame%2Fteddy.jpg?alt=media&token=DOWNLOAD_TOKEN");

        Collections.shuffle(list);
        imageUrl1 = list.get(0);
        imageUrl2 = list.get(1);
        imageUrl3 = list.get(2);
        imageUrl4 = list.get(3);
        imageUrl5 = list.get(4);
        imageUrl6 = list.get(5);

        // Clearing the list does not affect the picks, because the six strings are already held in
        // the fields.
        list.clear();
        // Copying each imageUrl into its pairUrl lets codes 1xx and 2xx share a picture: 101 and
        // 201 both show imageUrl1's image.
        pairUrl1 = imageUrl1;
        pairUrl2 = imageUrl2;
        pairUrl3 = imageUrl3;
        pairUrl4 = imageUrl4;
        pairUrl5 = imageUrl5;
        pairUrl6 = imageUrl6;

        // Arrays.asList is a fixed-size view backed by cardValues, so shuffling the list permutes
        // the array itself. The view only works this way because cardValues is Integer[] and not
        // int[].
        Collections.shuffle(Arrays.asList(cardValues));

        // Player 2's label starts gray to show that player 1 has the first move.
        player2Text.setTextColor(Color.GRAY);
        cell11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each listener reads the tapped view's own tag for the index. It passes its tile
                // so the image loads into the view that was tapped.
                int positionClicked = Integer.parseInt((String) view.getTag());
                handleCardClick(MemoryActivity_3_4.this, cell11, positionClicked);
            }
        });

        cell12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int positionClicked = Integer.parseInt((String) view.getTag());
                handleCardClick(MemoryActivity_3_4.this, cell12, positionClicked);
            }
        });

        cell13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int positionClicked = Integer.parseInt((String) view.getTag());
                handleCardClick(MemoryActivity_3_4.this, cell13, positionClicked);
            }
        });

        cell21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int positionClicked = Integer.parseInt((String) view.getTag());
                handleCardClick(MemoryActivity_3_4.this, cell21, positionClicked);
            }
        });
        cell22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int positionClicked = Integer.parseInt((String) view.getTag());
                handleCardClick(MemoryActivity_3_4.this, cell22, positionClicked);
            }
        });
        cell23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int positionClicked = Integer.parseInt((String) view.getTag());
                handleCardClick(MemoryActivity_3_4.this, cell23, positionClicked);
            }
        });
        cell31.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int positionClicked = Integer.parseInt((String) view.getTag());
                handleCardClick(MemoryActivity_3_4.this, cell31, positionClicked);
            }
        });
        cell32.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int positionClicked = Integer.parseInt((String) view.getTag());
                handleCardClick(MemoryActivity_3_4.this, cell32, positionClicked);
            }
        });
        cell33.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int positionClicked = Integer.parseInt((String) view.getTag());
                handleCardClick(MemoryActivity_3_4.this, cell33, positionClicked);
            }
        });
        cell41.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int positionClicked = Integer.parseInt((String) view.getTag());
                handleCardClick(MemoryActivity_3_4.this, cell41, positionClicked);
            }
        });
        cell42.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int positionClicked = Integer.parseInt((String) view.getTag());
                handleCardClick(MemoryActivity_3_4.this, cell42, positionClicked);
            }
        });
        cell43.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int positionClicked = Integer.parseInt((String) view.getTag());
                handleCardClick(MemoryActivity_3_4.this, cell43, positionClicked);
            }
        });
    }

    @Override
    public void onPause() {
        // The banner follows the activity lifecycle: it pauses here before the superclass call,
        // resumes after it in onResume, and is destroyed in onDestroy. The null checks guard
        // against the layout lacking the adView view.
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

    /**
     * Static, so the activity is passed in and all game state lives on it. The code at
     * positionClicked selects one of twelve URL fields: 101 to 106 map to imageUrl1 to imageUrl6,
     * and 201 to 206 map to pairUrl1 to pairUrl6.
     */
    public static void handleCardClick(MemoryActivity_3_4 memoryActivity3_4, ImageView cellClicked, int positionClicked) {
        // The Handler is created on the calling thread, which for a click is the main thread, so
        // the delayed task later runs there too.
        Handler handler = new Handler();

        if (memoryActivity3_4.cardValues[positionClicked] == 101) {
            // Glide loads the image asynchronously, so the card face may appear after the turn
            // logic below has already run.
            Glide.with(memoryActivity3_4).load(memoryActivity3_4.imageUrl1 + "").into(cellClicked);

        } else if (memoryActivity3_4.cardValues[positionClicked] == 102) {
            Glide.with(memoryActivity3_4).load(memoryActivity3_4.imageUrl2 + "").into(cellClicked);

        } else if (memoryActivity3_4.cardValues[positionClicked] == 103) {
            Glide.with(memoryActivity3_4).load(memoryActivity3_4.imageUrl3 + "").into(cellClicked);

        } else if (memoryActivity3_4.cardValues[positionClicked] == 104) {
            Glide.with(memoryActivity3_4).load(memoryActivity3_4.imageUrl4 + "").into(cellClicked);

        } else if (memoryActivity3_4.cardValues[positionClicked] == 105) {
            Glide.with(memoryActivity3_4).load(memoryActivity3_4.imageUrl5 + "").into(cellClicked);

        } else if (memoryActivity3_4.cardValues[positionClicked] == 106) {
            Glide.with(memoryActivity3_4).load(memoryActivity3_4.imageUrl6 + "").into(cellClicked);

        } else if (memoryActivity3_4.cardValues[positionClicked] == 201) {
            Glide.with(memoryActivity3_4).load(memoryActivity3_4.pairUrl1 + "").into(cellClicked);

        } else if (memoryActivity3_4.cardValues[positionClicked] == 202) {
            Glide.with(memoryActivity3_4).load(memoryActivity3_4.pairUrl2 + "").into(cellClicked);

        } else if (memoryActivity3_4.cardValues[positionClicked] == 203) {
            Glide.with(memoryActivity3_4).load(memoryActivity3_4.pairUrl3 + "").into(cellClicked);

        } else if (memoryActivity3_4.cardValues[positionClicked] == 204) {
            Glide.with(memoryActivity3_4).load(memoryActivity3_4.pairUrl4 + "").into(cellClicked);

        } else if (memoryActivity3_4.cardValues[positionClicked] == 205) {
            Glide.with(memoryActivity3_4).load(memoryActivity3_4.pairUrl5 + "").into(cellClicked);

        } else if (memoryActivity3_4.cardValues[positionClicked] == 206) {
            Glide.with(memoryActivity3_4).load(memoryActivity3_4.pairUrl6 + "").into(cellClicked);
        }
        // On the first pick, the code is stored and only this tile is disabled, so tapping it
        // again cannot count as the second pick.
        if (memoryActivity3_4.turnState == 1) {
            MainActivity.playClickSound();
            memoryActivity3_4.firstValue = memoryActivity3_4.cardValues[positionClicked];

            // Subtracting 100 from 2xx codes makes both cards of a pair compare equal: 205 becomes
            // 105, which matches a 105 card.
            if (memoryActivity3_4.firstValue > 200) {
                memoryActivity3_4.firstValue -= 100;
            }

            memoryActivity3_4.turnState = 2;
            memoryActivity3_4.firstIndex = positionClicked;
            cellClicked.setEnabled(false);
        } else if (memoryActivity3_4.turnState == 2) {
            // On the second pick, the code is recorded the same way, turnState goes back to 1 for
            // the next move, and the move is counted. For example, after the third completed move
            // eventsText shows "3".
            memoryActivity3_4.secondValue = memoryActivity3_4.cardValues[positionClicked];
            if (memoryActivity3_4.secondValue > 200) {
                memoryActivity3_4.secondValue -= 100;
            }
            memoryActivity3_4.turnState = 1;
            memoryActivity3_4.secondIndex = positionClicked;
            memoryActivity3_4.totalMoves++;
            memoryActivity3_4.eventsText.setText("" + memoryActivity3_4.totalMoves);
            // Only the sound differs here. Scoring and turn handling are left to BoardRefreshTask.
            if (memoryActivity3_4.firstValue == memoryActivity3_4.secondValue) {
                MainActivity.playSplogeSound();
            } else {
                MainActivity.playWompSound();
            }

            //Disable click after 2 card clicked.
            memoryActivity3_4.cell11.setEnabled(false);
            memoryActivity3_4.cell12.setEnabled(false);
            memoryActivity3_4.cell13.setEnabled(false);
            memoryActivity3_4.cell21.setEnabled(false);
            memoryActivity3_4.cell22.setEnabled(false);
            memoryActivity3_4.cell23.setEnabled(false);
            memoryActivity3_4.cell31.setEnabled(false);
            memoryActivity3_4.cell32.setEnabled(false);
            memoryActivity3_4.cell33.setEnabled(false);
            memoryActivity3_4.cell41.setEnabled(false);
            memoryActivity3_4.cell42.setEnabled(false);
            memoryActivity3_4.cell43.setEnabled(false);

            // Both faces stay visible for 900 ms before BoardRefreshTask runs with this activity. A
            // new pick can come only from whatever that runnable re-enables.
            handler.postDelayed(new BoardRefreshTask(memoryActivity3_4), 900);
        }
    }
}
