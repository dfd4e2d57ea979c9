/*
 * Runs a two-player picture memory game on a 5-column, 6-row grid of 30 image cards that form 15
 * matching pairs. onCreate picks 15 random pictures from a list of 30 URLs, shuffles the 30 card
 * values, sizes the grid to the screen and wires each card's click to revealCard. revealCard loads
 * the card's picture with Glide and uses turnState to record a first pick. On a second pick it
 * counts a move, plays a match or mismatch sound, disables every card and hands the activity to
 * MemoryGameTick 900 ms later. Game state lives in public fields that revealCard and
 * MemoryGameTick read and write. Back press opens a score dialog offering a new game, which
 * recreates the activity, or an exit; the lifecycle callbacks pass pause, resume and destroy to
 * the banner ad.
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

import app.ui.MemoryGameTick;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Keeps all game state in public fields, so the static revealCard and MemoryGameTick can read and
 * change it through the activity reference.
 */
public class MemoryActivity_5_6 extends AppCompatActivity {

    /**
     * Banner ad view. It is loaded only when App.adsEnabled is set and hidden otherwise, and it is
     * paused, resumed and destroyed along with the activity.
     */
    public AdView adView;
    /**
     * Holds 1 while waiting for the first card of a move and 2 while waiting for the second.
     * revealCard switches it between the two; with any other value a click only loads the picture.
     */
    public int turnState = 1;
    /**
     * Starts at player one, which is why player two's score label is greyed in onCreate.
     */
    public int currentPlayer = 1;
    /**
     * Shown in the back-press dialog together with totalMoves.
     */
    public int player1Points = 0;
    public int player2Points = 0;
    /**
     * Counts completed moves, meaning pairs of picks whether matched or not. It grows by one on
     * each second pick and is written to eventText.
     */
    public int totalMoves = 0;


    //Card Values
    public Integer[] cardValues = {101, 102, 103,
            104, 105, 106,
            107, 108, 109,
            110, 111, 112,
            113, 114, 115,
            201, 202, 203,
            204, 205, 206,
            207, 208, 209,
            210, 211, 212,
            213, 214, 215};

    /**
     * Pair values of the two picked cards after 2xx is folded down to 1xx, so 107 and 207 both
     * become 107 and compare equal.
     */
    public int firstValue, secondValue;
    /**
     * Positions of the current move's first and second picks, in the range 0 to 29. They index
     * cardValues and equal the card's tag.
     */
    public int firstIndex, secondIndex;

    /**
     * Display size in pixels, read once in onCreate and used only to size the grid.
     */
    public int screenWidth, screenHeight;
    /**
     * gridSize is the column count (5). gridWidth and cardSize are pixel sizes derived from the
     * smaller screen side in onCreate.
     */
    public int gridWidth, cardSize, gridSize;

    /**
     * Score labels and the move-counter label. eventText shows totalMoves as plain digits.
     */
    public TextView playerOneScore, playerTwoScore, eventText;

    /**
     * The 30 card images. cardViewN carries the tag "N" and shows the picture chosen by
     * cardValues[N].
     */
    public ImageView cardView0, cardView1, cardView2,
            cardView3, cardView4, cardView5,
            cardView6, cardView7, cardView8,
            cardView9, cardView10, cardView11,
            cardView12, cardView13, cardView14,
            cardView15, cardView16, cardView17,
            cardView18, cardView19, cardView20,
            cardView21, cardView22, cardView23,
            cardView24, cardView25, cardView26,
            cardView27, cardView28, cardView29;

    /**
     * Image URLs for values 101 to 115. Value 1xx loads pictureUrl(xx-1); for example, 107 loads
     * pictureUrl6.
     */
    public String pictureUrl0, pictureUrl1, pictureUrl2,
            pictureUrl3, pictureUrl4,
            pictureUrl5, pictureUrl6,
            pictureUrl7, pictureUrl8,
            pictureUrl9, pictureUrl10,
            pictureUrl11, pictureUrl12,
            pictureUrl13, pictureUrl14;

    /**
     * Image URLs for values 201 to 215. onCreate sets each one equal to the pictureUrl with the
     * same number, so 207 loads pairUrl6, which equals pictureUrl6, and both cards of a pair look
     * alike.
     */
    public String pairUrl0, pairUrl1, pairUrl2,
            pairUrl3, pairUrl4,
            pairUrl5, pairUrl6,
            pairUrl7, pairUrl8,
            pairUrl9, pairUrl10,
            pairUrl11, pairUrl12,
            pairUrl13, pairUrl14;


    /**
     * Handles one click on card cardNumber: it shows the card's picture, then advances the
     * two-pick move held in turnState. The method is static and takes the activity explicitly.
     * thisView must be the view whose tag is cardNumber, since that is the view disabled on a
     * first pick.
     */
    public static void revealCard(final MemoryActivity_5_6 memoryActivity, ImageView thisView, int cardNumber) {

        // Chooses the URL by the card's value. Each value in the initial cardValues has a branch
        // here, and a value outside 101-115 or 201-215 loads nothing. The picture loads on every
        // call, before turnState is checked.
        if (memoryActivity.cardValues[cardNumber] == 101) {
            // Glide loads the image asynchronously into thisView. Appending an empty string hands
            // load() a String built from the field.
            Glide.with(memoryActivity)
                    .load(memoryActivity.pictureUrl0 + "")
                    .into(thisView);

        } else if (memoryActivity.cardValues[cardNumber] == 102) {
            Glide.with(memoryActivity)
                    .load(memoryActivity.pictureUrl1 + "")
                    .into(thisView);

        } else if (memoryActivity.cardValues[cardNumber] == 103) {
            Glide.with(memoryActivity)
                    .load(memoryActivity.pictureUrl2 + "")
                    .into(thisView);

        } else if (memoryActivity.cardValues[cardNumber] == 104) {
            Glide.with(memoryActivity)
                    .load(memoryActivity.pictureUrl3 + "")
                    .into(thisView);

        } else if (memoryActivity.cardValues[cardNumber] == 105) {
            Glide.with(memoryActivity)
                    .load(memoryActivity.pictureUrl4 + "")
                    .into(thisView);

        } else if (memoryActivity.cardValues[cardNumber] == 106) {
            Glide.with(memoryActivity)
                    .load(memoryActivity.pictureUrl5 + "")
                    .into(thisView);

        } else if (memoryActivity.cardValues[cardNumber] == 107) {
            Glide.with(memoryActivity)
                    .load(memoryActivity.pictureUrl6 + "")
                    .into(thisView);

        } else if (memoryActivity.cardValues[cardNumber] == 108) {
            Glide.with(memoryActivity)
                    .load(memoryActivity.pictureUrl7 + "")
                    .into(thisView);

        } else if (memoryActivity.cardValues[cardNumber] == 109) {
            Glide.with(memoryActivity)
                    .load(memoryActivity.pictureUrl8 + "")
                    .into(thisView);

        } else if (memoryActivity.cardValues[cardNumber] == 110) {
            Glide.with(memoryActivity)
                    .load(memoryActivity.pictureUrl9 + "")
                    .into(thisView);

        } else if (memoryActivity.cardValues[cardNumber] == 111) {
            Glide.with(memoryActivity)
                    .load(memoryActivity.pictureUrl10 + "")
                    .into(thisView);

        } else if (memoryActivity.cardValues[cardNumber] == 112) {
            Glide.with(memoryActivity)
                    .load(memoryActivity.pictureUrl11 + "")
                    .into(thisView);

        } else if (memoryActivity.cardValues[cardNumber] == 113) {
            Glide.with(memoryActivity)
                    .load(memoryActivity.pictureUrl12 + "")
                    .into(thisView);

        } else if (memoryActivity.cardValues[cardNumber] == 114) {
            Glide.with(memoryActivity)
                    .load(memoryActivity.pictureUrl13 + "")
                    .into(thisView);

        } else if (memoryActivity.cardValues[cardNumber] == 115) {
            Glide.with(memoryActivity)
                    .load(memoryActivity.pictureUrl14 + "")
                    .into(thisView);

        } else if (memoryActivity.cardValues[cardNumber] == 201) {
            // The 2xx branches read the pairUrl fields, which hold the same URLs as the matching
            // 1xx branches.
            Glide.with(memoryActivity)
                    .load(memoryActivity.pairUrl0 + "")
                    .into(thisView);

        } else if (memoryActivity.cardValues[cardNumber] == 202) {
            Glide.with(memoryActivity)
                    .load(memoryActivity.pairUrl1 + "")
                    .into(thisView);

        } else if (memoryActivity.cardValues[cardNumber] == 203) {
            Glide.with(memoryActivity)
                    .load(memoryActivity.pairUrl2 + "")
                    .into(thisView);

        } else if (memoryActivity.cardValues[cardNumber] == 204) {
            Glide.with(memoryActivity)
                    .load(memoryActivity.pairUrl3 + "")
                    .into(thisView);

        } else if (memoryActivity.cardValues[cardNumber] == 205) {
            Glide.with(memoryActivity)
                    .load(memoryActivity.pairUrl4 + "")
                    .into(thisView);

        } else if (memoryActivity.cardValues[cardNumber] == 206) {
            Glide.with(memoryActivity)
                    .load(memoryActivity.pairUrl5 + "")
                    .into(thisView);

        } else if (memoryActivity.cardValues[cardNumber] == 207) {
            Glide.with(memoryActivity)
                    .load(memoryActivity.pairUrl6 + "")
                    .into(thisView);

        } else if (memoryActivity.cardValues[cardNumber] == 208) {
            Glide.with(memoryActivity)
                    .load(memoryActivity.pairUrl7 + "")
                    .into(thisView);

        } else if (memoryActivity.cardValues[cardNumber] == 209) {
            Glide.with(memoryActivity)
                    .load(memoryActivity.pairUrl8 + "")
                    .into(thisView);

        } else if (memoryActivity.cardValues[cardNumber] == 210) {
            Glide.with(memoryActivity)
                    .load(memoryActivity.pairUrl9 + "")
                    .into(thisView);

        } else if (memoryActivity.cardValues[cardNumber] == 211) {
            Glide.with(memoryActivity)
                    .load(memoryActivity.pairUrl10 + "")
                    .into(thisView);

        } else if (memoryActivity.cardValues[cardNumber] == 212) {
            Glide.with(memoryActivity)
                    .load(memoryActivity.pairUrl11 + "")
                    .into(thisView);

        } else if (memoryActivity.cardValues[cardNumber] == 213) {
            Glide.with(memoryActivity)
                    .load(memoryActivity.pairUrl12 + "")
                    .into(thisView);

        } else if (memoryActivity.cardValues[cardNumber] == 214) {
            Glide.with(memoryActivity)
                    .load(memoryActivity.pairUrl13 + "")
                    .into(thisView);

        } else if (memoryActivity.cardValues[cardNumber] == 215) {
            Glide.with(memoryActivity)
                    .load(memoryActivity.pairUrl14 + "")
                    .into(thisView);
        }

        // First pick of a move: remember the card and wait for a second one.
        if (memoryActivity.turnState == 1) {

            // The click sound plays only on a first pick; a second pick plays a match or mismatch
            // sound instead.
            MainActivity.playClickSound();

            //Set the value of the first card
            memoryActivity.firstValue = memoryActivity.cardValues[cardNumber];
            // Folds the second card of a pair onto its first, so 212 becomes 112 and the later
            // comparison ignores which half was drawn.
            if (memoryActivity.firstValue > 200) {
                memoryActivity.firstValue = memoryActivity.firstValue - 100;
            }
            memoryActivity.turnState = 2;
            // Stored on the activity so MemoryGameTick, which receives the whole activity, can
            // find this card again.
            memoryActivity.firstIndex = cardNumber;
            // Disabling the first card keeps a second tap on it from counting as the second pick
            // and matching the card with itself.
            thisView.setEnabled(false);

        } else if (memoryActivity.turnState == 2) {

            //Set the value of the second card
            memoryActivity.secondValue = memoryActivity.cardValues[cardNumber];
            // Same folding as for the first card: 205 becomes 105, while 105 stays 105.
            if (memoryActivity.secondValue > 200) {
                memoryActivity.secondValue = memoryActivity.secondValue - 100;
            }
            // turnState is already back at 1 here. No click can arrive during the delay, because
            // every card is disabled below.
            memoryActivity.turnState = 1;
            memoryActivity.secondIndex = cardNumber;
            // One move is counted per pair of picks, whether the two cards matched or not.
            memoryActivity.totalMoves = memoryActivity.totalMoves + 1;// Count the moves

            // Concatenating with an empty string passes a String; setText called with a bare int
            // would treat the number as a string resource id.
            memoryActivity.eventText.setText("" + memoryActivity.totalMoves);

            // The sounds only signal the result. No score or card state is changed at this point.
            if (memoryActivity.firstValue == memoryActivity.secondValue) {
                MainActivity.playSplogeSound();
            } else {
                MainActivity.playWompSound();
            }

            //disable all cards
            memoryActivity.cardView0.setEnabled(false);
            memoryActivity.cardView1.setEnabled(false);
            memoryActivity.cardView2.setEnabled(false);
            memoryActivity.cardView3.setEnabled(false);
            memoryActivity.cardView4.setEnabled(false);

            memoryActivity.cardView5.setEnabled(false);
            memoryActivity.cardView6.setEnabled(false);
            memoryActivity.cardView7.setEnabled(false);
            memoryActivity.cardView8.setEnabled(false);
            memoryActivity.cardView9.setEnabled(false);

            memoryActivity.cardView10.setEnabled(false);
            memoryActivity.cardView11.setEnabled(false);
            memoryActivity.cardView12.setEnabled(false);
            memoryActivity.cardView13.setEnabled(false);
            memoryActivity.cardView14.setEnabled(false);

            memoryActivity.cardView15.setEnabled(false);
            memoryActivity.cardView16.setEnabled(false);
            memoryActivity.cardView17.setEnabled(false);
            memoryActivity.cardView18.setEnabled(false);
            memoryActivity.cardView19.setEnabled(false);

            memoryActivity.cardView20.setEnabled(false);
            memoryActivity.cardView21.setEnabled(false);
            memoryActivity.cardView22.setEnabled(false);
            memoryActivity.cardView23.setEnabled(false);
            memoryActivity.cardView24.setEnabled(false);

            memoryActivity.cardView25.setEnabled(false);
            memoryActivity.cardView26.setEnabled(false);
            memoryActivity.cardView27.setEnabled(false);
            memoryActivity.cardView28.setEnabled(false);
            memoryActivity.cardView29.setEnabled(false);

            // MemoryGameTick receives the activity and runs 900 ms later on this thread's looper,
            // leaving both pictures visible until then. Because all 30 cards stay disabled in the
            // meantime, no click can start another move. It can read firstIndex, secondIndex,
            // firstValue and secondValue as set for this move.
            new Handler().postDelayed(new MemoryGameTick(memoryActivity), 900);
        }
    }


    /**
     * Replaces the default back action with a dialog that shows both scores and the move count.
     * setCancelable(true) lets back or an outside tap dismiss the dialog, and the game then simply
     * continues.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MemoryActivity_5_6.this);
        // For example, with scores 3 and 2 after 14 moves the message reads "Player-1 Point: 3",
        // "Player-2 Point: 2" and "Total Moves: 14" on three lines.
        builder.setMessage("Player-1 Point: " + player1Points + "\n" + "Player-2 Point: " + player2Points +
                "\nTotal Moves: " + totalMoves);
        builder.setCancelable(true);

        DialogInterface.OnClickListener newGame = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // New Game plays a sound, then restarts through recreate(). That call builds a
                // fresh activity instance, so every field returns to its initializer and onCreate
                // deals a new shuffle.
                MainActivity.playSplogeSound();
                // The interstitial is shown only when one is loaded and ads are enabled; otherwise
                // the restart happens at once.
                if (MainActivity.interstitialAd != null && App.adsEnabled) {
                    MainActivity.interstitialAd.show(MemoryActivity_5_6.this);
                    // The restart waits until the ad is dismissed or fails to show. In both cases
                    // loadInterstitialAd is called before the activity is recreated.
                    MainActivity.interstitialAd.setFullScreenContentCallback(new com.google.android.gms.ads.FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            MainActivity.loadInterstitialAd(MemoryActivity_5_6.this);
                            MemoryActivity_5_6.this.recreate();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                            MainActivity.loadInterstitialAd(MemoryActivity_5_6.this);
                            MemoryActivity_5_6.this.recreate();
                        }
                    });
                } else {
                    // loadInterstitialAd is called here too, even when no ad was ready or ads are
                    // off, and the activity is then recreated.
                    MainActivity.loadInterstitialAd(MemoryActivity_5_6.this);
                    MemoryActivity_5_6.this.recreate();
                }
            }
        };
        builder.setPositiveButton("New Game", newGame);
        DialogInterface.OnClickListener exit = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Exit Game closes this activity with finish() instead of restarting it.
                MemoryActivity_5_6.this.finish();
            }
        };
        builder.setNegativeButton("Exit Game", exit);
        AlertDialog alertDialog = builder.create();


        alertDialog.show();

    }

    /**
     * Builds the board in a fixed order: theme, ads, picture choice, shuffle, sizing, then one
     * click listener per card, so all state is set before any click can reach revealCard.
     * cardValues is shuffled in place through Arrays.asList, whose list writes through to the
     * backing array; this works because the array holds Integer rather than int.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView, so the inflated views pick it up.
        if (App.darkModeEnabled) {
            setTheme(R.style.AppTheme_AppBarOverlay);
        } else {
            setTheme(R.style.AppTheme_Light);
        }

        setContentView(R.layout.activity_memory_5_6);

        adView = findViewById(R.id.adView);
        // Ads load only after MobileAds initialization completes. The test device list and request
        // configuration are applied inside that callback, before the banner's request is made.
        if (App.adsEnabled) {
            com.google.android.gms.ads.MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(com.google.android.gms.ads.initialization.InitializationStatus initializationStatus) {
                    // Six test device ids are read from string resources and registered together
                    // in one RequestConfiguration.
                    List<String> testDeviceIds = new ArrayList<String>();
                    testDeviceIds.add(getResources().getString(R.string.TestDeviceID));
                    testDeviceIds.add(getResources().getString(R.string.TestDeviceID2));
                    testDeviceIds.add(getResources().getString(R.string.TestDeviceID3));
                    testDeviceIds.add(getResources().getString(R.string.TestDeviceID4));
                    testDeviceIds.add(getResources().getString(R.string.TestDeviceID5));
                    testDeviceIds.add(getResources().getString(R.string.TestDeviceID6));

                    RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
                    com.google.android.gms.ads.MobileAds.setRequestConfiguration(configuration);

                    AdRequest adRequest = new AdRequest.Builder().build();
                    adView.loadAd(adRequest);
                }
            });

        } else {
            // GONE hides the banner and also removes its space from the layout.
            adView.setVisibility(View.GONE);
        }

        // Five columns; the row count below is gridSize + 1 = 6, which gives 30 cells for the 30
        // cards.
        gridSize = 5;

        // Thirty candidate picture URLs. After shuffling, only the first 15 become card pictures,
        // so each game draws a random subset.
        List<String> picturesArray = new ArrayList<>();
        picturesArray.add("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/MemoryGame%2FBrinjal%20(Egg%20Plant).jpg?alt=media&token=DOWNLOAD_TOKEN");
        picturesArray.add("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/MemoryGame%2FBucket.jpg?alt=media&token=DOWNLOAD_TOKEN");
        picturesArray.add("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/MemoryGame%2FGrapes.jpg?alt=media&token=DOWNLOAD_TOKEN");
        picturesArray.add("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/MemoryGame%2FLychee.jpg?alt=media&token=DOWNLOAD_TOKEN");
        picturesArray.add("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/MemoryGame%2FPapaya.jpg?alt=media&token=DOWNLOAD_TOKEN");
        picturesArray.add("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/MemoryGame%2FStrawberry.jpg?alt=media&token=DOWNLOAD_TOKEN");
        picturesArray.add("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/MemoryGame%2FWatermelon.jpg?alt=media&token=DOWNLOAD_TOKEN");
        picturesArray.add("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/MemoryGame%2Fapple.jpg?alt=media&token=DOWNLOAD_TOKEN");
        picturesArray.add("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/MemoryGame%2Fbanana.jpg?alt=media&token=DOWNLOAD_TOKEN");
        picturesArray.add("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/MemoryGame%2Fbasketball.jpg?alt=media&token=DOWNLOAD_TOKEN");
        picturesArray.add("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/MemoryGame%2Fcake.jpg?alt=media&token=DOWNLOAD_TOKEN");
        picturesArray.add("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/MemoryGame%2FCats.jpg?alt=media&token=DOWNLOAD_TOKEN");
        picturesArray.add("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/MemoryGame%2Fcheese.jpg?alt=media&token=DOWNLOAD_TOKEN");
        picturesArray.add("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/MemoryGame%2Fchilli.jpg?alt=media&token=DOWNLOAD_TOKEN");
        picturesArray.add("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/MemoryGame%2Fchocolate.jpg?alt=media&token=DOWNLOAD_TOKEN");
        picturesArray.add("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/MemoryGame%2Fclock.jpg?alt=media&token=DOWNLOAD_TOKEN");
        picturesArray.add("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/MemoryGame%2Fcockrech.jpg?alt=media&token=DOWNLOAD_TOKEN");
        picturesArray.add("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/MemoryGame%2Fcoconut.jpg?alt=media&token=DOWNLOAD_TOKEN");
        picturesArray.add("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/MemoryGame%2Fdog.jpg?alt=media&token=DOWNLOAD_TOKEN");
        picturesArray.add("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/MemoryGame%2Fglasses.jpg?alt=media&token=DOWNLOAD_TOKEN");
        picturesArray.add("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/MemoryGame%2Fhat.jpg?alt=media&token=DOWNLOAD_TOKEN");
        picturesArray.add("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/MemoryGame%2Flock.jpg?alt=media&token=DOWNLOAD_TOKEN");
        picturesArray.add("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/MemoryGame%2Flucky-clover.jpg?alt=media&token=DOWNLOAD_TOKEN");
        picturesArray.add("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/MemoryGame%2Fpineapple.jpg?alt=media&token=DOWNLOAD_TOKEN");
        picturesArray.add("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/MemoryGame%2Frabbit.jpg?alt=media&token=DOWNLOAD_TOKEN");
        picturesArray.add("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/MemoryGame%2Frat.jpg?alt=media&token=DOWNLOAD_TOKEN");
        picturesArray.add("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/MemoryGame%2Fsandle.jpg?alt=media&token=DOWNLOAD_TOKEN");
        picturesArray.add("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/MemoryGame%2Fsqurail.jpg?alt=media&token=DOWNLOAD_TOKEN");
        picturesArray.add("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/MemoryGame%2Fsunflower.jpg?alt=media&token=DOWNLOAD_TOKEN");
        picturesArray.add("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/MemoryGame%2Fteddy.jpg?alt=media&token=DOWNLOAD_TOKEN");
        // Shuffling and then taking indexes 0 to 14 picks 15 different entries of the 30-entry
        // list.
        Collections.shuffle(picturesArray);
        pictureUrl0 = picturesArray.get(0);
        pictureUrl1 = picturesArray.get(1);
        pictureUrl2 = picturesArray.get(2);
        pictureUrl3 = picturesArray.get(3);
        pictureUrl4 = picturesArray.get(4);
        pictureUrl5 = picturesArray.get(5);
        pictureUrl6 = picturesArray.get(6);
        pictureUrl7 = picturesArray.get(7);
        pictureUrl8 = picturesArray.get(8);
        pictureUrl9 = picturesArray.get(9);
        pictureUrl10 = picturesArray.get(10);
        pictureUrl11 = picturesArray.get(11);
        pictureUrl12 = picturesArray.get(12);
        pictureUrl13 = picturesArray.get(13);
        pictureUrl14 = picturesArray.get(14);


        // Each pairUrl copies its pictureUrl, so values 1xx and 2xx with the same last two digits
        // show the same image.
        pairUrl0 = pictureUrl0;
        pairUrl1 = pictureUrl1;
        pairUrl2 = pictureUrl2;
        pairUrl3 = pictureUrl3;
        pairUrl4 = pictureUrl4;
        pairUrl5 = pictureUrl5;
        pairUrl6 = pictureUrl6;
        pairUrl7 = pictureUrl7;
        pairUrl8 = pictureUrl8;
        pairUrl9 = pictureUrl9;
        pairUrl10 = pictureUrl10;
        pairUrl11 = pictureUrl11;
        pairUrl12 = pictureUrl12;
        pairUrl13 = pictureUrl13;
        pairUrl14 = pictureUrl14;


        // The list is not needed once its chosen entries have been copied into the fields.
        picturesArray.clear();


        //Shuffle card values
        Collections.shuffle(Arrays.asList(cardValues));
        //Calculate the grid width
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Fills displayMetrics with the display's width and height in pixels.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        // 50 / gridSize is evaluated first as integer division (10), so the grid is 10 px narrower
        // than the smaller screen side. On a 1080 x 2340 display, gridWidth is 1080 - 10 = 1070.
        gridWidth = (Math.min(screenWidth, screenHeight) - 50 / gridSize);
        // Continuing the example, cardSize is 1070 / 5 = 214. Integer division drops any
        // remainder, so five cards never exceed gridWidth.
        cardSize = gridWidth / gridSize;

        //Find grid layout
        final GridLayout gridLayout = findViewById(R.id.grid_layout_memory_game_img);
        // The grid's column and row counts are set in code, so the card views fill 5 x 6 cells.
        gridLayout.setColumnCount(gridSize);
        gridLayout.setRowCount(gridSize + 1);
        // Only the grid's width is fixed; its height follows from the card heights set below.
        gridLayout.getLayoutParams().width = gridWidth;


        //Find TextView
        playerOneScore = findViewById(R.id.tv_p1);
        playerTwoScore = findViewById(R.id.tv_p2);
        eventText = findViewById(R.id.tv_events);

        //Find ImageView
        cardView0 = findViewById(R.id.iv_11);
        cardView1 = findViewById(R.id.iv_12);
        cardView2 = findViewById(R.id.iv_13);
        cardView3 = findViewById(R.id.iv_14);
        cardView4 = findViewById(R.id.iv_15);
        cardView5 = findViewById(R.id.iv_21);
        cardView6 = findViewById(R.id.iv_22);
        cardView7 = findViewById(R.id.iv_23);
        cardView8 = findViewById(R.id.iv_24);
        cardView9 = findViewById(R.id.iv_25);
        cardView10 = findViewById(R.id.iv_31);
        cardView11 = findViewById(R.id.iv_32);
        cardView12 = findViewById(R.id.iv_33);
        cardView13 = findViewById(R.id.iv_34);
        cardView14 = findViewById(R.id.iv_35);
        cardView15 = findViewById(R.id.iv_41);
        cardView16 = findViewById(R.id.iv_42);
        cardView17 = findViewById(R.id.iv_43);
        cardView18 = findViewById(R.id.iv_44);
        cardView19 = findViewById(R.id.iv_45);
        cardView20 = findViewById(R.id.iv_51);
        cardView21 = findViewById(R.id.iv_52);
        cardView22 = findViewById(R.id.iv_53);
        cardView23 = findViewById(R.id.iv_54);
        cardView24 = findViewById(R.id.iv_55);
        cardView25 = findViewById(R.id.iv_61);
        cardView26 = findViewById(R.id.iv_62);
        cardView27 = findViewById(R.id.iv_63);
        cardView28 = findViewById(R.id.iv_64);
        cardView29 = findViewById(R.id.iv_65);

        //Set tag for easy implementation
        cardView0.setTag("0");
        // Each tag holds the card's index as a String, and the click listeners parse it back to an
        // int to index cardValues.
        cardView1.setTag("1");
        cardView2.setTag("2");
        cardView3.setTag("3");
        cardView4.setTag("4");
        cardView5.setTag("5");
        cardView6.setTag("6");
        cardView7.setTag("7");
        cardView8.setTag("8");
        cardView9.setTag("9");
        cardView10.setTag("10");
        cardView11.setTag("11");
        cardView12.setTag("12");
        cardView13.setTag("13");
        cardView14.setTag("14");
        cardView15.setTag("15");
        cardView16.setTag("16");
        cardView17.setTag("17");
        cardView18.setTag("18");
        cardView19.setTag("19");
        cardView20.setTag("20");
        cardView21.setTag("21");
        cardView22.setTag("22");
        cardView23.setTag("23");
        cardView24.setTag("24");
        cardView25.setTag("25");
        cardView26.setTag("26");
        cardView27.setTag("27");
        cardView28.setTag("28");
        cardView29.setTag("29");


        //Set height and width of card
        cardView0.getLayoutParams().width = cardSize;
        cardView1.getLayoutParams().width = cardSize;
        cardView2.getLayoutParams().width = cardSize;
        cardView3.getLayoutParams().width = cardSize;
        cardView4.getLayoutParams().width = cardSize;
        cardView5.getLayoutParams().width = cardSize;
        cardView6.getLayoutParams().width = cardSize;
        cardView7.getLayoutParams().width = cardSize;
        cardView8.getLayoutParams().width = cardSize;
        cardView9.getLayoutParams().width = cardSize;
        cardView10.getLayoutParams().width = cardSize;
        cardView11.getLayoutParams().width = cardSize;
        cardView12.getLayoutParams().width = cardSize;
        cardView13.getLayoutParams().width = cardSize;
        cardView14.getLayoutParams().width = cardSize;
        cardView15.getLayoutParams().width = cardSize;
        cardView16.getLayoutParams().width = cardSize;
        cardView17.getLayoutParams().width = cardSize;
        cardView18.getLayoutParams().width = cardSize;
        cardView19.getLayoutParams().width = cardSize;
        cardView20.getLayoutParams().width = cardSize;
        cardView21.getLayoutParams().width = cardSize;
        cardView22.getLayoutParams().width = cardSize;
        cardView23.getLayoutParams().width = cardSize;
        cardView24.getLayoutParams().width = cardSize;
        cardView25.getLayoutParams().width = cardSize;
        cardView26.getLayoutParams().width = cardSize;
        cardView27.getLayoutParams().width = cardSize;
        cardView28.getLayoutParams().width = cardSize;
        cardView29.getLayoutParams().width = cardSize;
        // Heights match the widths set above, so every card is a cardSize square.
        cardView0.getLayoutParams().height = cardSize;
        cardView1.getLayoutParams().height = cardSize;
        cardView2.getLayoutParams().height = cardSize;
        cardView3.getLayoutParams().height = cardSize;
        cardView4.getLayoutParams().height = cardSize;
        cardView5.getLayoutParams().height = cardSize;
        cardView6.getLayoutParams().height = cardSize;
        cardView7.getLayoutParams().height = cardSize;
        cardView8.getLayoutParams().height = cardSize;
        cardView9.getLayoutParams().height = cardSize;
        cardView10.getLayoutParams().height = cardSize;
        cardView11.getLayoutParams().height = cardSize;
        cardView12.getLayoutParams().height = cardSize;
        cardView13.getLayoutParams().height = cardSize;
        cardView14.getLayoutParams().height = cardSize;
        cardView15.getLayoutParams().height = cardSize;
        cardView16.getLayoutParams().height = cardSize;
        cardView17.getLayoutParams().height = cardSize;
        cardView18.getLayoutParams().height = cardSize;
        cardView19.getLayoutParams().height = cardSize;
        cardView20.getLayoutParams().height = cardSize;
        cardView21.getLayoutParams().height = cardSize;
        cardView22.getLayoutParams().height = cardSize;
        cardView23.getLayoutParams().height = cardSize;
        cardView24.getLayoutParams().height = cardSize;
        cardView25.getLayoutParams().height = cardSize;
        cardView26.getLayoutParams().height = cardSize;
        cardView27.getLayoutParams().height = cardSize;
        cardView28.getLayoutParams().height = cardSize;
        cardView29.getLayoutParams().height = cardSize;

        // Player two's label starts grey, while currentPlayer starts at 1.
        playerTwoScore.setTextColor(Color.GRAY);

        /////////Card Reveal work flow///////////

        cardView0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag set above gives the index. For cardView0 it is 0, so revealCard reads
                // cardValues[0].
                int cardNumber = Integer.parseInt((String) v.getTag());

                // Passes the field cardView0, which is the same view as v, so revealCard can
                // disable this exact card on a first pick.
                revealCard(MemoryActivity_5_6.this, cardView0, cardNumber);

            }
        });
        cardView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int cardNumber = Integer.parseInt((String) v.getTag());

                revealCard(MemoryActivity_5_6.this, cardView1, cardNumber);

            }
        });
        cardView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int cardNumber = Integer.parseInt((String) v.getTag());

                revealCard(MemoryActivity_5_6.this, cardView2, cardNumber);

            }
        });
        cardView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int cardNumber = Integer.parseInt((String) v.getTag());

                revealCard(MemoryActivity_5_6.this, cardView3, cardNumber);

            }
        });
        cardView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int cardNumber = Integer.parseInt((String) v.getTag());

                revealCard(MemoryActivity_5_6.this, cardView4, cardNumber);

            }
        });
        cardView5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int cardNumber = Integer.parseInt((String) v.getTag());

                revealCard(MemoryActivity_5_6.this, cardView5, cardNumber);

            }
        });
        cardView6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int cardNumber = Integer.parseInt((String) v.getTag());

                revealCard(MemoryActivity_5_6.this, cardView6, cardNumber);

            }
        });
        cardView7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int cardNumber = Integer.parseInt((String) v.getTag());

                revealCard(MemoryActivity_5_6.this, cardView7, cardNumber);

            }
        });
        cardView8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int cardNumber = Integer.parseInt((String) v.getTag());

                revealCard(MemoryActivity_5_6.this, cardView8, cardNumber);

            }
        });
        cardView9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int cardNumber = Integer.parseInt((String) v.getTag());

                revealCard(MemoryActivity_5_6.this, cardView9, cardNumber);

            }
        });
        cardView10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int cardNumber = Integer.parseInt((String) v.getTag());

                revealCard(MemoryActivity_5_6.this, cardView10, cardNumber);

            }
        });
        cardView11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int cardNumber = Integer.parseInt((String) v.getTag());

                revealCard(MemoryActivity_5_6.this, cardView11, cardNumber);

            }
        });
        cardView12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int cardNumber = Integer.parseInt((String) v.getTag());

                revealCard(MemoryActivity_5_6.this, cardView12, cardNumber);

            }
        });
        cardView13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int cardNumber = Integer.parseInt((String) v.getTag());

                revealCard(MemoryActivity_5_6.this, cardView13, cardNumber);

            }
        });
        cardView14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int cardNumber = Integer.parseInt((String) v.getTag());

                revealCard(MemoryActivity_5_6.this, cardView14, cardNumber);

            }
        });
        cardView15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int cardNumber = Integer.parseInt((String) v.getTag());

                revealCard(MemoryActivity_5_6.this, cardView15, cardNumber);

            }
        });
        cardView16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int cardNumber = Integer.parseInt((String) v.getTag());

                revealCard(MemoryActivity_5_6.this, cardView16, cardNumber);

            }
        });
        cardView17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int cardNumber = Integer.parseInt((String) v.getTag());

                revealCard(MemoryActivity_5_6.this, cardView17, cardNumber);

            }
        });
        cardView18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int cardNumber = Integer.parseInt((String) v.getTag());

                revealCard(MemoryActivity_5_6.this, cardView18, cardNumber);

            }
        });
        cardView19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int cardNumber = Integer.parseInt((String) v.getTag());

                revealCard(MemoryActivity_5_6.this, cardView19, cardNumber);

            }
        });
        cardView20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int cardNumber = Integer.parseInt((String) v.getTag());

                revealCard(MemoryActivity_5_6.this, cardView20, cardNumber);

            }
        });
        cardView21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int cardNumber = Integer.parseInt((String) v.getTag());

                revealCard(MemoryActivity_5_6.this, cardView21, cardNumber);

            }
        });
        cardView22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int cardNumber = Integer.parseInt((String) v.getTag());

                revealCard(MemoryActivity_5_6.this, cardView22, cardNumber);

            }
        });
        cardView23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int cardNumber = Integer.parseInt((String) v.getTag());

                revealCard(MemoryActivity_5_6.this, cardView23, cardNumber);

            }
        });
        cardView24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int cardNumber = Integer.parseInt((String) v.getTag());

                revealCard(MemoryActivity_5_6.this, cardView24, cardNumber);

            }
        });
        cardView25.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int cardNumber = Integer.parseInt((String) v.getTag());

                revealCard(MemoryActivity_5_6.this, cardView25, cardNumber);

            }
        });
        cardView26.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int cardNumber = Integer.parseInt((String) v.getTag());

                revealCard(MemoryActivity_5_6.this, cardView26, cardNumber);

            }
        });
        cardView27.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int cardNumber = Integer.parseInt((String) v.getTag());

                revealCard(MemoryActivity_5_6.this, cardView27, cardNumber);

            }
        });
        cardView28.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int cardNumber = Integer.parseInt((String) v.getTag());

                revealCard(MemoryActivity_5_6.this, cardView28, cardNumber);

            }
        });
        cardView29.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int cardNumber = Integer.parseInt((String) v.getTag());

                // Last card: index 29, the final slot of cardValues.
                revealCard(MemoryActivity_5_6.this, cardView29, cardNumber);

            }
        });
    }


    /**
     * The banner is destroyed before the activity's own teardown. The null check covers an adView
     * that findViewById did not find.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * The banner is paused before the activity pauses, so its work stops while the screen is not
     * in the foreground.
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
        // The banner resumes only after the activity itself has resumed, the reverse of the pause
        // order.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
}
