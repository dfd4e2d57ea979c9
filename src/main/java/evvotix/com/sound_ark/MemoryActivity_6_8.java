/*
 * Runs a two-player picture-matching game on a board of 48 tiles laid out in a GridLayout.
 * onCreate sizes the board from the screen and tags each tile with its index into the shared
 * cardIds array. It then shuffles both the image addresses and cardIds, and routes every tile tap
 * to the static onTileClicked. onTileClicked shows the tapped card's image and moves a two-step
 * pick cycle forward through turnState; after the second pick it locks every tile and posts a
 * MemoryCheckTask, holding this activity, to run 900 ms later. checkGameEnd and onBackPressed both
 * end in a dialog that either finishes the activity or recreates it, which builds a fresh,
 * reshuffled board.
 */
package evvotix.com.sound_ark;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.ui.MemoryCheckTask;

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
 * Holds all game state in public fields. The static onTileClicked, which gets the activity as obj,
 * can therefore read and change it, and so can the MemoryCheckTask that is handed this same
 * instance.
 */
public class MemoryActivity_6_8 extends AppCompatActivity{

    //for ads
    public AdView adView;

    /**
     * tvEvents shows the running move count as a bare number. tvPlayer2 starts grey in onCreate
     * while tvPlayer1 keeps its layout colour.
     */
    public TextView tvPlayer1, tvPlayer2, tvEvents;
    /**
     * Tile fields are named by row then column: tileRC is row R, column C. onCreate gives it the
     * tag (R-1)*6 + (C-1). For example, tile34 gets (3-1)*6 + (4-1) = 15. Eight rows of six give
     * 48 tiles, one for each entry in cardIds.
     */
    public ImageView tile11, tile12, tile13, tile14, tile15, tile16;
    public ImageView tile21, tile22, tile23, tile24, tile25, tile26;
    public ImageView tile31, tile32, tile33, tile34, tile35, tile36;
    public ImageView tile41, tile42, tile43, tile44, tile45, tile46;
    public ImageView tile51, tile52, tile53, tile54, tile55, tile56;
    public ImageView tile61, tile62, tile63, tile64, tile65, tile66;
    public ImageView tile71, tile72, tile73, tile74, tile75, tile76;
    public ImageView tile81, tile82, tile83, tile84, tile85, tile86;

    /**
     * cardUrl1 to cardUrl24 take the first 24 entries of the shuffled address list. A tile whose
     * card id is 1NN loads cardUrlNN in onTileClicked.
     */
    public String cardUrl1, cardUrl2, cardUrl3, cardUrl4, cardUrl5, cardUrl6, cardUrl7, cardUrl8, cardUrl9, cardUrl10;
    public String cardUrl11, cardUrl12, cardUrl13, cardUrl14, cardUrl15, cardUrl16, cardUrl17, cardUrl18, cardUrl19, cardUrl20;
    public String cardUrl21, cardUrl22, cardUrl23, cardUrl24;
    /**
     * slotUrlNN is given the same string as cardUrlNN. The card with id 2NN therefore shows the
     * same image as its partner 1NN.
     */
    public String slotUrl1, slotUrl2, slotUrl3, slotUrl4, slotUrl5, slotUrl6, slotUrl7, slotUrl8, slotUrl9, slotUrl10;
    public String slotUrl11, slotUrl12, slotUrl13, slotUrl14, slotUrl15, slotUrl16, slotUrl17, slotUrl18, slotUrl19, slotUrl20;
    public String slotUrl21, slotUrl22, slotUrl23, slotUrl24;

    /**
     * Pixel sizes computed once in onCreate. boardSize becomes the grid's width, and tileSize
     * becomes both the width and the height of every tile.
     */
    public int screenWidth, screenHeight, boardSize, tileSize;
    /**
     * Read from the launching intent's "type" extra, with 6 as the default. It sets the grid's
     * column count and divides in both the boardSize and tileSize formulas, so a value of zero
     * would throw ArithmeticException there.
     */
    public int gridSize;

    // ids 1xx and 2xx with the same last two digits form a pair
    public Integer[] cardIds = { 101, 102, 103, 104, 105, 106, 107, 108, 109, 110,
            111, 112, 113, 114, 115, 116, 117, 118, 119, 120,
            121, 122, 123, 124,

            201, 202, 203, 204, 205, 206, 207, 208, 209, 210,
            211, 212, 213, 214, 215, 216, 217, 218, 219, 220,
            221, 222, 223, 224, };

    /**
     * Only onTileClicked changes it. A first pick sets it to 2, and a second pick sets it back to
     * 1 before the delayed check is posted. With any other value a tap still loads the image, but
     * neither pick branch runs.
     */
    public int turnState = 1; // 1=pick first card & 2=pick 2nd card
    /**
     * Player whose turn it is. It starts at 1, which matches tvPlayer2 being greyed in onCreate.
     */
    public int currentPlayer = 1;
    /**
     * Indices into cardIds, and so also the tag values, of the first and second tiles picked in
     * the current turn. Each stays in the range 0 to 47 while the tags do.
     */
    public int firstPickIndex, secondPickIndex;
    /**
     * Pick values reduced to the range 101 to 124: a 2NN id has 100 taken off, so both cards of
     * one pair give the same number. For example, ids 207 and 107 both become 107.
     */
    public int firstPickValue, secondPickValue;
    /**
     * Both scores start at zero, and both the back-press dialog and the end-of-game dialog print
     * them.
     */
    public int player1Points = 0;
    public int player2Points = 0;
    /**
     * Counts completed two-card turns. onTileClicked adds one on each second pick and copies the
     * new value into tvEvents.
     */
    public int totalMoves = 0;


    //for on back press, start a alert dialog
    @Override
    public void onBackPressed() {

        // Back opens a summary dialog instead of leaving at once. The activity only closes if Exit
        // Game is chosen.
        AlertDialog.Builder builder
                = new AlertDialog.Builder(this);
        // Shows the current scores and move count, so the dialog can be opened mid-game to see
        // progress.
        builder.setMessage(
                "Player-1 Point: " + player1Points + "\n"
                        + "Player-2 Point: " + player2Points + "\n"
                        + "Total Moves: " + totalMoves);
        // Because the dialog is cancelable, Back or a tap outside closes it with no action. The
        // board stays as it was, with every counter kept.
        builder.setCancelable(true);
        // New Game never resets any field directly. It relies on recreate() to build a fresh
        // instance in which every field initializer and shuffle runs again.
        builder.setPositiveButton("New Game",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        // This is the only New Game path that plays a sound; the end-of-game
                        // dialog in checkGameEnd has no such call.
                        MainActivity.playSplogeSound();
                        // The interstitial is shown only when MainActivity's static field holds
                        // one and ads are enabled. Every outcome, whether the ad is dismissed,
                        // fails to show or is absent, ends in the same reload-then-recreate steps.
                        if (MainActivity.interstitialAd != null && App.adsEnabled) {
                            MainActivity.interstitialAd.show(MemoryActivity_6_8.this);
                            // The callback is set on the shared static ad object. Because this is
                            // a setter, it replaces any callback attached earlier by another
                            // screen.
                            MainActivity.interstitialAd.setFullScreenContentCallback(new com.google.android.gms.ads.FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    MainActivity.loadInterstitialAd(MemoryActivity_6_8.this);
                                    // recreate() destroys this activity and builds a new instance,
                                    // so onCreate runs again. Field initializers reset scores,
                                    // moves and turnState, and both shuffles run afresh.
                                    MemoryActivity_6_8.this.recreate();
                                }
                                @Override
                                public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                                    // A failed show takes the same path as a dismissal, so the new
                                    // game still starts without the ad.
                                    MainActivity.loadInterstitialAd(MemoryActivity_6_8.this);
                                    MemoryActivity_6_8.this.recreate();
                                }
                            });
                        } else {
                            // With no ad to show, it goes straight to the same reload and recreate
                            // steps.
                            MainActivity.loadInterstitialAd(MemoryActivity_6_8.this);
                            MemoryActivity_6_8.this.recreate();
                        }
                    }
                });
        builder.setNegativeButton("Exit Game",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        // finish() closes the screen; onDestroy then destroys the banner.
                        finish();
                    }
                });
        builder.create().show();
    }


    // sets up the board when the activity is created
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        //check dark mode is enabled or not
        if (App.darkModeEnabled == true) {
            // The theme is set before setContentView so that the inflated views pick it up;
            // calling it after inflation would not restyle views that already exist.
            setTheme(R.style.AppTheme_AppBarOverlay);
        } else {
            setTheme(R.style.AppTheme_Light);
        }

        // The layout must contain adView, the grid, the three text views and all 48 iv_RC image
        // views looked up below. findViewById returns null for any that are missing, and the later
        // calls on that view would then throw.
        setContentView(R.layout.activity_memory_6_8);



        // find Ad view by its Id in the app
        adView = findViewById(R.id.adView);
        // When ads are enabled, the banner is loaded only after MobileAds.initialize reports
        // completion. Otherwise it is set to GONE, so it takes up no space in the layout.
        if (App.adsEnabled) {
            // Initialize the ads SDK, then load the banner
            com.google.android.gms.ads.MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                /**
                 * Main purpose - set test device id to see test ads
                 * @param initializationStatus
                 */
                public void onInitializationComplete(com.google.android.gms.ads.initialization.InitializationStatus initializationStatus) {
                    // Reads six device IDs from string resources and registers them as test
                    // devices, so ads requested on those devices are test ads.
                    String id1 = getResources().getString(R.string.TestDeviceID);
                    String id2 = getResources().getString(R.string.TestDeviceID2);
                    String id3 = getResources().getString(R.string.TestDeviceID3);
                    String id4 = getResources().getString(R.string.TestDeviceID4);
                    String id5 = getResources().getString(R.string.TestDeviceID5);
                    String id6 = getResources().getString(R.string.TestDeviceID6);

                    // The order of the list does not matter, because the SDK receives all six IDs
                    // together.
                    List<String> testDeviceList = new ArrayList<>();
                    testDeviceList.add(id1);
                    testDeviceList.add(id2);
                    testDeviceList.add(id3);
                    testDeviceList.add(id4);
                    testDeviceList.add(id5);
                    testDeviceList.add(id6);

                    // setRequestConfiguration applies across the whole ads SDK. It is called
                    // before loadAd so that the test IDs already apply to this first banner
                    // request.
                    com.google.android.gms.ads.MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(testDeviceList).build());
                    // An empty builder produces a default request with no extra targeting.
                    AdRequest adRequest = new AdRequest.Builder().build();
                    adView.loadAd(adRequest);

                }
            });

        } else {
            adView.setVisibility(View.GONE);
        }


        Intent intent = getIntent();
        gridSize = intent.getIntExtra("type", 6);


        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getMetrics fills displayMetrics in place; widthPixels and heightPixels are read from it
        // right after.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Width and height in pixels for the current orientation. Math.min below takes the shorter
        // side, so the square board fits in either orientation.
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;


        // Java evaluates 50 / gridSize before the subtraction, using integer division. For
        // example, a 1080 by 2280 screen with gridSize 6 gives 50 / 6 = 8, so boardSize = 1080 - 8
        // = 1072.
        boardSize = Math.min(screenWidth, screenHeight) - 50 / gridSize;
        // Integer division drops the remainder. Continuing the example, 1072 / 6 = 178, so six
        // tiles fill 1068 pixels and 4 are left over.
        tileSize = boardSize / gridSize;


        // The grid is found by id, and its column and row counts are then set in code, replacing
        // whatever the layout declares.
        GridLayout gridLayout = findViewById(R.id.grid_layout_memory_game_img);
        // Columns follow gridSize while rows are gridSize + 2. With gridSize 6 this is 6 columns
        // by 8 rows, matching the 48 tiles.
        gridLayout.setColumnCount(gridSize);
        gridLayout.setRowCount(gridSize+2);
        // getLayoutParams returns the view's own params object, so writing its width changes that
        // view's size without a setLayoutParams call.
        ViewGroup.LayoutParams layoutParams = gridLayout.getLayoutParams();
        // Only the grid's width changes; its height stays as declared in the layout. This runs
        // before the first layout pass, so the new width is used when the view tree is first
        // measured.
        layoutParams.width = boardSize;


        //set textview id
        tvPlayer1 = findViewById(R.id.tv_p1);
        tvPlayer2 = findViewById(R.id.tv_p2);
        tvEvents = findViewById(R.id.tv_events);

        //set the tile id
        tile11 = (ImageView) findViewById(R.id.iv_11);
        // Each iv_RC view is bound to the field tileRC, one row of six per block. The later tag,
        // size and listener steps all go through these fields.
        tile12 = (ImageView) findViewById(R.id.iv_12);
        tile13 = (ImageView) findViewById(R.id.iv_13);
        tile14 = (ImageView) findViewById(R.id.iv_14);
        tile15 = (ImageView) findViewById(R.id.iv_15);
        tile16 = (ImageView) findViewById(R.id.iv_16);

        tile21 = (ImageView) findViewById(R.id.iv_21);
        tile22 = (ImageView) findViewById(R.id.iv_22);
        tile23 = (ImageView) findViewById(R.id.iv_23);
        tile24 = (ImageView) findViewById(R.id.iv_24);
        tile25 = (ImageView) findViewById(R.id.iv_25);
        tile26 = (ImageView) findViewById(R.id.iv_26);

        tile31 = (ImageView) findViewById(R.id.iv_31);
        tile32 = (ImageView) findViewById(R.id.iv_32);
        tile33 = (ImageView) findViewById(R.id.iv_33);
        tile34 = (ImageView) findViewById(R.id.iv_34);
        tile35 = (ImageView) findViewById(R.id.iv_35);
        tile36 = (ImageView) findViewById(R.id.iv_36);

        tile41 = (ImageView) findViewById(R.id.iv_41);
        tile42 = (ImageView) findViewById(R.id.iv_42);
        tile43 = (ImageView) findViewById(R.id.iv_43);
        tile44 = (ImageView) findViewById(R.id.iv_44);
        tile45 = (ImageView) findViewById(R.id.iv_45);
        tile46 = (ImageView) findViewById(R.id.iv_46);

        tile51 = (ImageView) findViewById(R.id.iv_51);
        tile52 = (ImageView) findViewById(R.id.iv_52);
        tile53 = (ImageView) findViewById(R.id.iv_53);
        tile54 = (ImageView) findViewById(R.id.iv_54);
        tile55 = (ImageView) findViewById(R.id.iv_55);
        tile56 = (ImageView) findViewById(R.id.iv_56);

        tile61 = (ImageView) findViewById(R.id.iv_61);
        tile62 = (ImageView) findViewById(R.id.iv_62);
        tile63 = (ImageView) findViewById(R.id.iv_63);
        tile64 = (ImageView) findViewById(R.id.iv_64);
        tile65 = (ImageView) findViewById(R.id.iv_65);
        tile66 = (ImageView) findViewById(R.id.iv_66);

        tile71 = (ImageView) findViewById(R.id.iv_71);
        tile72 = (ImageView) findViewById(R.id.iv_72);
        tile73 = (ImageView) findViewById(R.id.iv_73);
        tile74 = (ImageView) findViewById(R.id.iv_74);
        tile75 = (ImageView) findViewById(R.id.iv_75);
        tile76 = (ImageView) findViewById(R.id.iv_76);

        tile81 = (ImageView) findViewById(R.id.iv_81);
        tile82 = (ImageView) findViewById(R.id.iv_82);
        tile83 = (ImageView) findViewById(R.id.iv_83);
        tile84 = (ImageView) findViewById(R.id.iv_84);
        tile85 = (ImageView) findViewById(R.id.iv_85);
        tile86 = (ImageView) findViewById(R.id.iv_86);


        // The first tile's params are held in a local, and the other tiles are set inline below.
        // Every tile ends up with width and height both equal to tileSize.
        ViewGroup.LayoutParams layoutParams1 = tile11.getLayoutParams();
        layoutParams1.width = tileSize;
        // Each tag is the tile's index into cardIds, written as a decimal string and numbered row
        // by row from 0. Every click listener parses this tag, so each tag must be a distinct
        // number from 0 to 47; anything else breaks the parse or the array access.
        tile11.setTag("0");
        tile12.setTag("1");
        tile13.setTag("2");
        tile14.setTag("3");
        tile15.setTag("4");
        tile16.setTag("5");

        // Row 2 starts at 6: each row starts at six times its zero-based row number, so row R
        // begins at (R-1)*6.
        tile21.setTag("6");
        tile22.setTag("7");
        tile23.setTag("8");
        tile24.setTag("9");
        tile25.setTag("10");
        tile26.setTag("11");

        tile31.setTag("12");
        tile32.setTag("13");
        tile33.setTag("14");
        tile34.setTag("15");
        tile35.setTag("16");
        tile36.setTag("17");

        tile41.setTag("18");
        tile42.setTag("19");
        tile43.setTag("20");
        tile44.setTag("21");
        tile45.setTag("22");
        tile46.setTag("23");

        tile51.setTag("24");
        tile52.setTag("25");
        tile53.setTag("26");
        tile54.setTag("27");
        tile55.setTag("28");
        tile56.setTag("29");

        tile61.setTag("30");
        tile62.setTag("31");
        tile63.setTag("32");
        tile64.setTag("33");
        tile65.setTag("34");
        tile66.setTag("35");

        tile71.setTag("36");
        tile72.setTag("37");
        tile73.setTag("38");
        tile74.setTag("39");
        tile75.setTag("40");
        tile76.setTag("41");

        // The last row ends at 47, the highest valid index into the 48 entries of cardIds.
        tile81.setTag("42");
        tile82.setTag("43");
        tile83.setTag("44");
        tile84.setTag("45");
        tile85.setTag("46");
        tile86.setTag("47");

        // Widths for the other 47 tiles; tile11's width was already set through layoutParams1.
        tile12.getLayoutParams().width = tileSize;
        tile13.getLayoutParams().width = tileSize;
        tile14.getLayoutParams().width = tileSize;
        tile15.getLayoutParams().width = tileSize;
        tile16.getLayoutParams().width = tileSize;

        tile21.getLayoutParams().width = tileSize;
        tile22.getLayoutParams().width = tileSize;
        tile23.getLayoutParams().width = tileSize;
        tile24.getLayoutParams().width = tileSize;
        tile25.getLayoutParams().width = tileSize;
        tile26.getLayoutParams().width = tileSize;

        tile31.getLayoutParams().width = tileSize;
        tile32.getLayoutParams().width = tileSize;
        tile33.getLayoutParams().width = tileSize;
        tile34.getLayoutParams().width = tileSize;
        tile35.getLayoutParams().width = tileSize;
        tile36.getLayoutParams().width = tileSize;

        tile41.getLayoutParams().width = tileSize;
        tile42.getLayoutParams().width = tileSize;
        tile43.getLayoutParams().width = tileSize;
        tile44.getLayoutParams().width = tileSize;
        tile45.getLayoutParams().width = tileSize;
        tile46.getLayoutParams().width = tileSize;

        tile51.getLayoutParams().width = tileSize;
        tile52.getLayoutParams().width = tileSize;
        tile53.getLayoutParams().width = tileSize;
        tile54.getLayoutParams().width = tileSize;
        tile55.getLayoutParams().width = tileSize;
        tile56.getLayoutParams().width = tileSize;

        tile61.getLayoutParams().width = tileSize;
        tile62.getLayoutParams().width = tileSize;
        tile63.getLayoutParams().width = tileSize;
        tile64.getLayoutParams().width = tileSize;
        tile65.getLayoutParams().width = tileSize;
        tile66.getLayoutParams().width = tileSize;

        tile71.getLayoutParams().width = tileSize;
        tile72.getLayoutParams().width = tileSize;
        tile73.getLayoutParams().width = tileSize;
        tile74.getLayoutParams().width = tileSize;
        tile75.getLayoutParams().width = tileSize;
        tile76.getLayoutParams().width = tileSize;

        tile81.getLayoutParams().width = tileSize;
        tile82.getLayoutParams().width = tileSize;
        tile83.getLayoutParams().width = tileSize;
        tile84.getLayoutParams().width = tileSize;
        tile85.getLayoutParams().width = tileSize;
        tile86.getLayoutParams().width = tileSize;


        // Heights equal widths, so each tile is a square of tileSize. With tileSize 178, the eight
        // rows need 1424 pixels of height.
        tile11.getLayoutParams().height = tileSize;
        tile12.getLayoutParams().height = tileSize;
        tile13.getLayoutParams().height = tileSize;
        tile14.getLayoutParams().height = tileSize;
        tile15.getLayoutParams().height = tileSize;
        tile16.getLayoutParams().height = tileSize;

        tile21.getLayoutParams().height = tileSize;
        tile22.getLayoutParams().height = tileSize;
        tile23.getLayoutParams().height = tileSize;
        tile24.getLayoutParams().height = tileSize;
        tile25.getLayoutParams().height = tileSize;
        tile26.getLayoutParams().height = tileSize;

        tile31.getLayoutParams().height = tileSize;
        tile32.getLayoutParams().height = tileSize;
        tile33.getLayoutParams().height = tileSize;
        tile34.getLayoutParams().height = tileSize;
        tile35.getLayoutParams().height = tileSize;
        tile36.getLayoutParams().height = tileSize;

        tile41.getLayoutParams().height = tileSize;
        tile42.getLayoutParams().height = tileSize;
        tile43.getLayoutParams().height = tileSize;
        tile44.getLayoutParams().height = tileSize;
        tile45.getLayoutParams().height = tileSize;
        tile46.getLayoutParams().height = tileSize;

        tile51.getLayoutParams().height = tileSize;
        tile52.getLayoutParams().height = tileSize;
        tile53.getLayoutParams().height = tileSize;
        tile54.getLayoutParams().height = tileSize;
        tile55.getLayoutParams().height = tileSize;
        tile56.getLayoutParams().height = tileSize;

        tile61.getLayoutParams().height = tileSize;
        tile62.getLayoutParams().height = tileSize;
        tile63.getLayoutParams().height = tileSize;
        tile64.getLayoutParams().height = tileSize;
        tile65.getLayoutParams().height = tileSize;
        tile66.getLayoutParams().height = tileSize;

        tile71.getLayoutParams().height = tileSize;
        tile72.getLayoutParams().height = tileSize;
        tile73.getLayoutParams().height = tileSize;
        tile74.getLayoutParams().height = tileSize;
        tile75.getLayoutParams().height = tileSize;
        tile76.getLayoutParams().height = tileSize;

        tile81.getLayoutParams().height = tileSize;
        tile82.getLayoutParams().height = tileSize;
        tile83.getLayoutParams().height = tileSize;
        tile84.getLayoutParams().height = tileSize;
        tile85.getLayoutParams().height = tileSize;
        tile86.getLayoutParams().height = tileSize;


        // Thirty image addresses are defined here. Only 24 are used in each game, chosen by the
        // shuffle below, so each game draws a random 24 of the 30.
        String url1 = "https://firebasestorage.googleapis.com/v0/b/storage-bucket.example/o/MemoryGame%2FBrinjal%20(Egg%20Plant).jpg?alt=media&token=<DOWNLOAD_TOKEN>";
        String url2 = "https://firebasestorage.googleapis.com/v0/b/storage-bucket.example/o/MemoryGame%2FBucket.jpg?alt=media&token=<DOWNLOAD_TOKEN>";
        String url3 = "https://firebasestorage.googleapis.com/v0/b/storage-bucket.example/o/MemoryGame%2FGrapes.jpg?alt=media&token=<DOWNLOAD_TOKEN>";
        String url4 = "https://firebasestorage.googleapis.com/v0/b/storage-bucket.example/o/MemoryGame%2FLychee.jpg?alt=media&token=<DOWNLOAD_TOKEN>";
        String url5 = "https://firebasestorage.googleapis.com/v0/b/storage-bucket.example/o/MemoryGame%2FPapaya.jpg?alt=media&token=<DOWNLOAD_TOKEN>";
        String url6 = "https://firebasestorage.googleapis.com/v0/b/storage-bucket.example/o/MemoryGame%2FStrawberry.jpg?alt=media&token=<DOWNLOAD_TOKEN>";
        String url7 = "https://firebasestorage.googleapis.com/v0/b/storage-bucket.example/o/MemoryGame%2FWatermelon.jpg?alt=media&token=<DOWNLOAD_TOKEN>";
        String url8 = "https://firebasestorage.googleapis.com/v0/b/storage-bucket.example/o/MemoryGame%2Fapple.jpg?alt=media&token=<DOWNLOAD_TOKEN>";
        String url9 = "https://firebasestorage.googleapis.com/v0/b/storage-bucket.example/o/MemoryGame%2Fbanana.jpg?alt=media&token=<DOWNLOAD_TOKEN>";
        String url10 = "https://firebasestorage.googleapis.com/v0/b/storage-bucket.example/o/MemoryGame%2Fbasketball.jpg?alt=media&token=<DOWNLOAD_TOKEN>";
        String url11 = "https://firebasestorage.googleapis.com/v0/b/storage-bucket.example/o/MemoryGame%2Fcake.jpg?alt=media&token=<DOWNLOAD_TOKEN>";
        String url12 = "https://firebasestorage.googleapis.com/v0/b/storage-bucket.example/o/MemoryGame%2FCats.jpg?alt=media&token=<DOWNLOAD_TOKEN>";
        String url13 = "https://firebasestorage.googleapis.com/v0/b/storage-bucket.example/o/MemoryGame%2Fcheese.jpg?alt=media&token=<DOWNLOAD_TOKEN>";
        String url14 = "https://firebasestorage.googleapis.com/v0/b/storage-bucket.example/o/MemoryGame%2Fchilli.jpg?alt=media&token=<DOWNLOAD_TOKEN>";
        String url15 = "https://firebasestorage.googleapis.com/v0/b/storage-bucket.example/o/MemoryGame%2Fchocolate.jpg?alt=media&token=<DOWNLOAD_TOKEN>";
        String url16 = "https://firebasestorage.googleapis.com/v0/b/storage-bucket.example/o/MemoryGame%2Fclock.jpg?alt=media&token=<DOWNLOAD_TOKEN>";
        String url17 = "https://firebasestorage.googleapis.com/v0/b/storage-bucket.example/o/MemoryGame%2Fcockrech.jpg?alt=media&token=<DOWNLOAD_TOKEN>";
        String url18 = "https://firebasestorage.googleapis.com/v0/b/storage-bucket.example/o/MemoryGame%2Fcoconut.jpg?alt=media&token=<DOWNLOAD_TOKEN>";
        String url19 = "https://firebasestorage.googleapis.com/v0/b/storage-bucket.example/o/MemoryGame%2Fdog.jpg?alt=media&token=<DOWNLOAD_TOKEN>";
        String url20 = "https://firebasestorage.googleapis.com/v0/b/storage-bucket.example/o/MemoryGame%2Fglasses.jpg?alt=media&token=<DOWNLOAD_TOKEN>";
        String url21 = "https://firebasestorage.googleapis.com/v0/b/storage-bucket.example/o/MemoryGame%2Fhat.jpg?alt=media&token=<DOWNLOAD_TOKEN>";
        String url22 = "https://firebasestorage.googleapis.com/v0/b/storage-bucket.example/o/MemoryGame%2Flock.jpg?alt=media&token=<DOWNLOAD_TOKEN>";
        String url23 = "https://firebasestorage.googleapis.com/v0/b/storage-bucket.example/o/MemoryGame%2Flucky-clover.jpg?alt=media&token=<DOWNLOAD_TOKEN>";
        String url24 = "https://firebasestorage.googleapis.com/v0/b/storage-bucket.example/o/MemoryGame%2Fpineapple.jpg?alt=media&token=<DOWNLOAD_TOKEN>";
        String url25 = "https://firebasestorage.googleapis.com/v0/b/storage-bucket.example/o/MemoryGame%2Frabbit.jpg?alt=media&token=<DOWNLOAD_TOKEN>";
        String url26 = "https://firebasestorage.googleapis.com/v0/b/storage-bucket.example/o/MemoryGame%2Frat.jpg?alt=media&token=<DOWNLOAD_TOKEN>";
        String url27 = "https://firebasestorage.googleapis.com/v0/b/storage-bucket.example/o/MemoryGame%2Fsandle.jpg?alt=media&token=<DOWNLOAD_TOKEN>";
        String url28 = "https://firebasestorage.googleapis.com/v0/b/storage-bucket.example/o/MemoryGame%2Fsqurail.jpg?alt=media&token=<DOWNLOAD_TOKEN>";
        String url29 = "https://firebasestorage.googleapis.com/v0/b/storage-bucket.example/o/MemoryGame%2Fsunflower.jpg?alt=media&token=<DOWNLOAD_TOKEN>";
        String url30 = "https://firebasestorage.googleapis.com/v0/b/storage-bucket.example/o/MemoryGame%2Fteddy.jpg?alt=media&token=<DOWNLOAD_TOKEN>";


        // The thirty addresses are collected in an ArrayList so that Collections.shuffle can
        // reorder them in place.
        List<String> arrayList = new ArrayList<>();
        arrayList.add(url1);
        arrayList.add(url2);
        arrayList.add(url3);
        arrayList.add(url4);
        arrayList.add(url5);
        arrayList.add(url6);
        arrayList.add(url7);
        arrayList.add(url8);
        arrayList.add(url9);
        arrayList.add(url10);
        arrayList.add(url11);
        arrayList.add(url12);
        arrayList.add(url13);
        arrayList.add(url14);
        arrayList.add(url15);
        arrayList.add(url16);
        arrayList.add(url17);
        arrayList.add(url18);
        arrayList.add(url19);
        arrayList.add(url20);
        arrayList.add(url21);
        arrayList.add(url22);
        arrayList.add(url23);
        arrayList.add(url24);
        arrayList.add(url25);
        arrayList.add(url26);
        arrayList.add(url27);
        arrayList.add(url28);
        arrayList.add(url29);
        arrayList.add(url30);


        // shuffling the list using predefined
        // function of Collections.shuffle()
        Collections.shuffle(arrayList);


        // After the shuffle, the first 24 positions supply this game's images and positions 24 to
        // 29 go unused. For example, if the shuffle puts the dog image at index 3, cardUrl4 and
        // slotUrl4 both hold it, so ids 104 and 204 form the dog pair.
        cardUrl1 = arrayList.get(0);
        cardUrl2 = arrayList.get(1);
        cardUrl3 = arrayList.get(2);
        cardUrl4 = arrayList.get(3);
        cardUrl5 = arrayList.get(4);
        cardUrl6 = arrayList.get(5);
        cardUrl7 = arrayList.get(6);
        cardUrl8 = arrayList.get(7);
        cardUrl9 = arrayList.get(8);
        cardUrl10 = arrayList.get(9);
        cardUrl11 = arrayList.get(10);
        cardUrl12 = arrayList.get(11);
        cardUrl13 = arrayList.get(12);
        cardUrl14 = arrayList.get(13);
        cardUrl15 = arrayList.get(14);
        cardUrl16 = arrayList.get(15);
        cardUrl17 = arrayList.get(16);
        cardUrl18 = arrayList.get(17);
        cardUrl19 = arrayList.get(18);
        cardUrl20 = arrayList.get(19);
        cardUrl21 = arrayList.get(20);
        cardUrl22 = arrayList.get(21);
        cardUrl23 = arrayList.get(22);
        cardUrl24 = arrayList.get(23);

        // These copies must stay in step with the cardUrl assignments above. Matching compares the
        // reduced ids, not the images, so a slotUrl pointing elsewhere would give a pair two
        // different pictures that still count as a match.
        slotUrl1 = cardUrl1;
        slotUrl2 = cardUrl2;
        slotUrl3 = cardUrl3;
        slotUrl4 = cardUrl4;
        slotUrl5 = cardUrl5;
        slotUrl6 = cardUrl6;
        slotUrl7 = cardUrl7;
        slotUrl8 = cardUrl8;
        slotUrl9 = cardUrl9;
        slotUrl10 = cardUrl10;
        slotUrl11 = cardUrl11;
        slotUrl12 = cardUrl12;
        slotUrl13 = cardUrl13;
        slotUrl14 = cardUrl14;
        slotUrl15 = cardUrl15;
        slotUrl16 = cardUrl16;
        slotUrl17 = cardUrl17;
        slotUrl18 = cardUrl18;
        slotUrl19 = cardUrl19;
        slotUrl20 = cardUrl20;
        slotUrl21 = cardUrl21;
        slotUrl22 = cardUrl22;
        slotUrl23 = cardUrl23;
        slotUrl24 = cardUrl24;


        // Clearing the list does not affect the fields, because each already holds its own
        // reference to its string.
        arrayList.clear();
        // Arrays.asList wraps cardIds without copying, so shuffling the list reorders cardIds
        // itself; this random order decides which card id sits behind each tile index. It works
        // because cardIds is an Integer array; with an int array, asList would give a one-element
        // list and nothing would move. For example, if cardIds[0] ends up as 215, tapping tile11
        // shows slotUrl15.
        Collections.shuffle(Arrays.asList(cardIds));


        // Player 2's label starts grey, matching the starting value of 1 in currentPlayer.
        tvPlayer2.setTextColor(Color.GRAY);


        // tile click listeners
        tile11.setOnClickListener(
            new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The index comes from the tapped view's tag, so the tag set above is the only
                    // link between a tile and its card id.
                    int tappedTileIndex = Integer.parseInt((String) v.getTag());
                    // Also passes the tile field, which is the same view as v. onTileClicked loads
                    // the image into it and may disable it.
                    onTileClicked(MemoryActivity_6_8.this, tile11, tappedTileIndex);
                }
            }
        );

        // Each listener below repeats this pattern for its own tile, reading that tile's tag.
        tile12.setOnClickListener(
            new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int tappedTileIndex = Integer.parseInt((String) v.getTag());
                    onTileClicked(MemoryActivity_6_8.this, tile12, tappedTileIndex);
                }
            }
        );

        tile13.setOnClickListener(
            new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int tappedTileIndex = Integer.parseInt((String) v.getTag());
                    onTileClicked(MemoryActivity_6_8.this, tile13, tappedTileIndex);
                }
            }
        );

        tile14.setOnClickListener(
            new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int tappedTileIndex = Integer.parseInt((String) v.getTag());
                    onTileClicked(MemoryActivity_6_8.this, tile14, tappedTileIndex);
                }
            }
        );

        tile15.setOnClickListener(
            new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int tappedTileIndex = Integer.parseInt((String) v.getTag());
                    onTileClicked(MemoryActivity_6_8.this, tile15, tappedTileIndex);
                }
            }
        );

        tile16.setOnClickListener(
            new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int tappedTileIndex = Integer.parseInt((String) v.getTag());
                    onTileClicked(MemoryActivity_6_8.this, tile16, tappedTileIndex);
                }
            }
        );

        tile21.setOnClickListener(
            new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int tappedTileIndex = Integer.parseInt((String) v.getTag());
                    onTileClicked(MemoryActivity_6_8.this, tile21, tappedTileIndex);
                }
            }
        );

        tile22.setOnClickListener(
            new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int tappedTileIndex = Integer.parseInt((String) v.getTag());
                    onTileClicked(MemoryActivity_6_8.this, tile22, tappedTileIndex);
                }
            }
        );

        tile23.setOnClickListener(
            new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int tappedTileIndex = Integer.parseInt((String) v.getTag());
                    onTileClicked(MemoryActivity_6_8.this, tile23, tappedTileIndex);
                }
            }
        );

        tile24.setOnClickListener(
            new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int tappedTileIndex = Integer.parseInt((String) v.getTag());
                    onTileClicked(MemoryActivity_6_8.this, tile24, tappedTileIndex);
                }
            }
        );

        tile25.setOnClickListener(
            new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int tappedTileIndex = Integer.parseInt((String) v.getTag());
                    onTileClicked(MemoryActivity_6_8.this, tile25, tappedTileIndex);
                }
            }
        );

        tile26.setOnClickListener(
            new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int tappedTileIndex = Integer.parseInt((String) v.getTag());
                    onTileClicked(MemoryActivity_6_8.this, tile26, tappedTileIndex);
                }
            }
        );

        tile31.setOnClickListener(
            new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int tappedTileIndex = Integer.parseInt((String) v.getTag());
                    onTileClicked(MemoryActivity_6_8.this, tile31, tappedTileIndex);
                }
            }
        );

        tile32.setOnClickListener(
            new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int tappedTileIndex = Integer.parseInt((String) v.getTag());
                    onTileClicked(MemoryActivity_6_8.this, tile32, tappedTileIndex);
                }
            }
        );

        tile33.setOnClickListener(
            new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int tappedTileIndex = Integer.parseInt((String) v.getTag());
                    onTileClicked(MemoryActivity_6_8.this, tile33, tappedTileIndex);
                }
            }
        );

        tile34.setOnClickListener(
            new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int tappedTileIndex = Integer.parseInt((String) v.getTag());
                    onTileClicked(MemoryActivity_6_8.this, tile34, tappedTileIndex);
                }
            }
        );

        tile35.setOnClickListener(
            new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int tappedTileIndex = Integer.parseInt((String) v.getTag());
                    onTileClicked(MemoryActivity_6_8.this, tile35, tappedTileIndex);
                }
            }
        );

        tile36.setOnClickListener(
            new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int tappedTileIndex = Integer.parseInt((String) v.getTag());
                    onTileClicked(MemoryActivity_6_8.this, tile36, tappedTileIndex);
                }
            }
        );

        tile41.setOnClickListener(
            new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int tappedTileIndex = Integer.parseInt((String) v.getTag());
                    onTileClicked(MemoryActivity_6_8.this, tile41, tappedTileIndex);
                }
            }
        );

        tile42.setOnClickListener(
            new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int tappedTileIndex = Integer.parseInt((String) v.getTag());
                    onTileClicked(MemoryActivity_6_8.this, tile42, tappedTileIndex);
                }
            }
        );

        tile43.setOnClickListener(
            new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int tappedTileIndex = Integer.parseInt((String) v.getTag());
                    onTileClicked(MemoryActivity_6_8.this, tile43, tappedTileIndex);
                }
            }
        );

        tile44.setOnClickListener(
            new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int tappedTileIndex = Integer.parseInt((String) v.getTag());
                    onTileClicked(MemoryActivity_6_8.this, tile44, tappedTileIndex);
                }
            }
        );

        tile45.setOnClickListener(
            new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int tappedTileIndex = Integer.parseInt((String) v.getTag());
                    onTileClicked(MemoryActivity_6_8.this, tile45, tappedTileIndex);
                }
            }
        );

        tile46.setOnClickListener(
            new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int tappedTileIndex = Integer.parseInt((String) v.getTag());
                    onTileClicked(MemoryActivity_6_8.this, tile46, tappedTileIndex);
                }
            }
        );

        tile51.setOnClickListener(
            new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int tappedTileIndex = Integer.parseInt((String) v.getTag());
                    onTileClicked(MemoryActivity_6_8.this, tile51, tappedTileIndex);
                }
            }
        );

        tile52.setOnClickListener(
            new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int tappedTileIndex = Integer.parseInt((String) v.getTag());
                    onTileClicked(MemoryActivity_6_8.this, tile52, tappedTileIndex);
                }
            }
        );

        tile53.setOnClickListener(
            new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int tappedTileIndex = Integer.parseInt((String) v.getTag());
                    onTileClicked(MemoryActivity_6_8.this, tile53, tappedTileIndex);
                }
            }
        );

        tile54.setOnClickListener(
            new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int tappedTileIndex = Integer.parseInt((String) v.getTag());
                    onTileClicked(MemoryActivity_6_8.this, tile54, tappedTileIndex);
                }
            }
        );

        tile55.setOnClickListener(
            new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int tappedTileIndex = Integer.parseInt((String) v.getTag());
                    onTileClicked(MemoryActivity_6_8.this, tile55, tappedTileIndex);
                }
            }
        );

        tile56.setOnClickListener(
            new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int tappedTileIndex = Integer.parseInt((String) v.getTag());
                    onTileClicked(MemoryActivity_6_8.this, tile56, tappedTileIndex);
                }
            }
        );

        tile61.setOnClickListener(
            new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int tappedTileIndex = Integer.parseInt((String) v.getTag());
                    onTileClicked(MemoryActivity_6_8.this, tile61, tappedTileIndex);
                }
            }
        );

        tile62.setOnClickListener(
            new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int tappedTileIndex = Integer.parseInt((String) v.getTag());
                    onTileClicked(MemoryActivity_6_8.this, tile62, tappedTileIndex);
                }
            }
        );

        tile63.setOnClickListener(
            new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int tappedTileIndex = Integer.parseInt((String) v.getTag());
                    onTileClicked(MemoryActivity_6_8.this, tile63, tappedTileIndex);
                }
            }
        );

        tile64.setOnClickListener(
            new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int tappedTileIndex = Integer.parseInt((String) v.getTag());
                    onTileClicked(MemoryActivity_6_8.this, tile64, tappedTileIndex);
                }
            }
        );

        tile65.setOnClickListener(
            new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int tappedTileIndex = Integer.parseInt((String) v.getTag());
                    onTileClicked(MemoryActivity_6_8.this, tile65, tappedTileIndex);
                }
            }
        );


        tile66.setOnClickListener(
            new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int tappedTileIndex = Integer.parseInt((String) v.getTag());
                    onTileClicked(MemoryActivity_6_8.this, tile66, tappedTileIndex);
                }
            }
        );

        tile71.setOnClickListener(
            new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int tappedTileIndex = Integer.parseInt((String) v.getTag());
                    onTileClicked(MemoryActivity_6_8.this, tile71, tappedTileIndex);
                }
            }
        );

        tile72.setOnClickListener(
            new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int tappedTileIndex = Integer.parseInt((String) v.getTag());
                    onTileClicked(MemoryActivity_6_8.this, tile72, tappedTileIndex);
                }
            }
        );

        tile73.setOnClickListener(
            new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int tappedTileIndex = Integer.parseInt((String) v.getTag());
                    onTileClicked(MemoryActivity_6_8.this, tile73, tappedTileIndex);
                }
            }
        );

        tile74.setOnClickListener(
            new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int tappedTileIndex = Integer.parseInt((String) v.getTag());
                    onTileClicked(MemoryActivity_6_8.this, tile74, tappedTileIndex);
                }
            }
        );

        tile75.setOnClickListener(
            new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int tappedTileIndex = Integer.parseInt((String) v.getTag());
                    onTileClicked(MemoryActivity_6_8.this, tile75, tappedTileIndex);
                }
            }
        );



        tile76.setOnClickListener(
            new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int tappedTileIndex = Integer.parseInt((String) v.getTag());
                    onTileClicked(MemoryActivity_6_8.this, tile76, tappedTileIndex);
                }
            }
        );

        tile81.setOnClickListener(
            new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int tappedTileIndex = Integer.parseInt((String) v.getTag());
                    onTileClicked(MemoryActivity_6_8.this, tile81, tappedTileIndex);
                }
            }
        );

        tile82.setOnClickListener(
            new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int tappedTileIndex = Integer.parseInt((String) v.getTag());
                    onTileClicked(MemoryActivity_6_8.this, tile82, tappedTileIndex);
                }
            }
        );

        tile83.setOnClickListener(
            new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int tappedTileIndex = Integer.parseInt((String) v.getTag());
                    onTileClicked(MemoryActivity_6_8.this, tile83, tappedTileIndex);
                }
            }
        );

        tile84.setOnClickListener(
            new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int tappedTileIndex = Integer.parseInt((String) v.getTag());
                    onTileClicked(MemoryActivity_6_8.this, tile84, tappedTileIndex);
                }
            }
        );

        tile85.setOnClickListener(
            new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int tappedTileIndex = Integer.parseInt((String) v.getTag());
                    onTileClicked(MemoryActivity_6_8.this, tile85, tappedTileIndex);
                }
            }
        );

        tile86.setOnClickListener(
            new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int tappedTileIndex = Integer.parseInt((String) v.getTag());
                    onTileClicked(MemoryActivity_6_8.this, tile86, tappedTileIndex);
                }
            }
        );

    }

    // shows the result dialog once every tile has been matched
    public final void checkGameEnd() {

        // check if all tile transparency equal to 0.9
        if ((tile11.getAlpha() == 0.9f)
                && (tile12.getAlpha() == 0.9f)
                && (tile13.getAlpha() == 0.9f)
                && (tile14.getAlpha() == 0.9f)
                && (tile15.getAlpha() == 0.9f)
                && (tile16.getAlpha() == 0.9f)
                && (tile21.getAlpha() == 0.9f)
                && (tile22.getAlpha() == 0.9f)
                && (tile23.getAlpha() == 0.9f)
                && (tile24.getAlpha() == 0.9f)
                && (tile25.getAlpha() == 0.9f)
                && (tile26.getAlpha() == 0.9f)

                && (tile31.getAlpha() == 0.9f)
                && (tile32.getAlpha() == 0.9f)
                && (tile33.getAlpha() == 0.9f)
                && (tile34.getAlpha() == 0.9f)
                && (tile35.getAlpha() == 0.9f)
                && (tile36.getAlpha() == 0.9f)

                && (tile41.getAlpha() == 0.9f)
                && (tile42.getAlpha() == 0.9f)
                && (tile43.getAlpha() == 0.9f)
                && (tile44.getAlpha() == 0.9f)
                && (tile45.getAlpha() == 0.9f)
                && (tile46.getAlpha() == 0.9f)

                && (tile51.getAlpha() == 0.9f)
                && (tile52.getAlpha() == 0.9f)
                && (tile53.getAlpha() == 0.9f)
                && (tile54.getAlpha() == 0.9f)
                && (tile55.getAlpha() == 0.9f)
                && (tile56.getAlpha() == 0.9f)

                && (tile61.getAlpha() == 0.9f)
                && (tile62.getAlpha() == 0.9f)
                && (tile63.getAlpha() == 0.9f)
                && (tile64.getAlpha() == 0.9f)
                && (tile65.getAlpha() == 0.9f)
                && (tile66.getAlpha() == 0.9f)


                && (tile71.getAlpha() == 0.9f)
                && (tile72.getAlpha() == 0.9f)
                && (tile73.getAlpha() == 0.9f)
                && (tile74.getAlpha() == 0.9f)
                && (tile75.getAlpha() == 0.9f)
                && (tile76.getAlpha() == 0.9f)


                && (tile81.getAlpha() == 0.9f)
                && (tile82.getAlpha() == 0.9f)
                && (tile83.getAlpha() == 0.9f)
                && (tile84.getAlpha() == 0.9f)
                && (tile85.getAlpha() == 0.9f)
                && (tile86.getAlpha() == 0.9f)

                )
        {
            // set transparency back to 1 (fully opaque)
            tile11.setAlpha(1.0f);
            // This branch runs only when every one of the 48 tiles reads exactly 0.9f alpha. The
            // test is exact float equality, so a matched tile must have its alpha set to 0.9f
            // itself, not a near value. Resetting all 48 to 1.0f means a second call fails the
            // test, so the dialog appears only once per finished board.
            tile12.setAlpha(1.0f);
            tile13.setAlpha(1.0f);
            tile14.setAlpha(1.0f);
            tile15.setAlpha(1.0f);
            tile16.setAlpha(1.0f);
            tile21.setAlpha(1.0f);
            tile22.setAlpha(1.0f);
            tile23.setAlpha(1.0f);
            tile24.setAlpha(1.0f);
            tile25.setAlpha(1.0f);
            tile26.setAlpha(1.0f);

            tile31.setAlpha(1.0f);
            tile32.setAlpha(1.0f);
            tile33.setAlpha(1.0f);
            tile34.setAlpha(1.0f);
            tile35.setAlpha(1.0f);
            tile36.setAlpha(1.0f);

            tile41.setAlpha(1.0f);
            tile42.setAlpha(1.0f);
            tile43.setAlpha(1.0f);
            tile44.setAlpha(1.0f);
            tile45.setAlpha(1.0f);
            tile46.setAlpha(1.0f);

            tile51.setAlpha(1.0f);
            tile52.setAlpha(1.0f);
            tile53.setAlpha(1.0f);
            tile54.setAlpha(1.0f);
            tile55.setAlpha(1.0f);
            tile56.setAlpha(1.0f);

            tile61.setAlpha(1.0f);
            tile62.setAlpha(1.0f);
            tile63.setAlpha(1.0f);
            tile64.setAlpha(1.0f);
            tile65.setAlpha(1.0f);
            tile66.setAlpha(1.0f);

            tile71.setAlpha(1.0f);
            tile72.setAlpha(1.0f);
            tile73.setAlpha(1.0f);
            tile74.setAlpha(1.0f);
            tile75.setAlpha(1.0f);
            tile76.setAlpha(1.0f);

            tile81.setAlpha(1.0f);
            tile82.setAlpha(1.0f);
            tile83.setAlpha(1.0f);
            tile84.setAlpha(1.0f);
            tile85.setAlpha(1.0f);
            tile86.setAlpha(1.0f);

            //show alert dialog

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // The labels are shorter than in the back-press dialog, but the dialog shows the same
            // three counters.
            builder.setMessage("P1 Point: " + player1Points + "\n" + "P2 Point: " + player2Points + "\n" + "Total Moves: " + totalMoves);
            // Not cancelable, so Back or an outside tap cannot close it; the player must choose
            // New Game or Exit Game.
            builder.setCancelable(false);
            builder.setPositiveButton("New Game",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Follows the same ad-then-recreate path as the back-press dialog,
                            // without the sound. recreate() starts a new, shuffled game on a fresh
                            // instance.
                            if (MainActivity.interstitialAd != null && App.adsEnabled) {
                                MainActivity.interstitialAd.show(MemoryActivity_6_8.this);
                                // show() is called before the callback is attached. Both callback
                                // methods reload and recreate, so the next game starts once the ad
                                // closes or fails.
                                MainActivity.interstitialAd.setFullScreenContentCallback(new com.google.android.gms.ads.FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        MainActivity.loadInterstitialAd(MemoryActivity_6_8.this);
                                        MemoryActivity_6_8.this.recreate();
                                    }
                                    @Override
                                    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                                        MainActivity.loadInterstitialAd(MemoryActivity_6_8.this);
                                        MemoryActivity_6_8.this.recreate();
                                    }
                                });
                            } else {
                                MainActivity.loadInterstitialAd(MemoryActivity_6_8.this);
                                MemoryActivity_6_8.this.recreate();
                            }
                        }
                    });
            // Exit Game finishes the activity, which leaves the screen and leads to onDestroy.
            builder.setNegativeButton("Exit Game",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which)
                        {
                            finish();
                        }
                    });
            builder.create().show();

        }
    }

    /**
     * Static handler shared by all 48 listeners. obj is the activity whose fields it reads and
     * writes, tileView is the tapped tile, and tappedTileIndex is that tile's tag value. Every
     * call first loads the tapped card's image; turnState then decides whether the tap is the
     * first or the second pick of the turn.
     */
    public static void onTileClicked(MemoryActivity_6_8 obj, ImageView tileView, int tappedTileIndex)
    {

        // set tile according to cardIds[num] value
        if (obj.cardIds[tappedTileIndex] == 101) {

            // The chain maps id 1NN to cardUrlNN and id 2NN to slotUrlNN. An id outside 101 to 124
            // and 201 to 224 matches no branch, so no image is loaded, though the pick logic below
            // still runs.
            Glide.with(obj)
                    .load(obj.cardUrl1+"").into(tileView);

        } else if (obj.cardIds[tappedTileIndex] == 102) {
            // Glide.with(obj) ties each request to the activity's lifecycle, so loads still
            // running are cleared when the activity is destroyed, for example by recreate().
            Glide.with(obj)
                    .load(obj.cardUrl2+"").into(tileView);

        } else if (obj.cardIds[tappedTileIndex] == 103) {

            Glide.with(obj)
                    .load(obj.cardUrl3+"").into(tileView);

        } else if (obj.cardIds[tappedTileIndex] == 104) {

            Glide.with(obj)
                    .load(obj.cardUrl4+"").into(tileView);

        } else if (obj.cardIds[tappedTileIndex] == 105) {

            Glide.with(obj)
                    .load(obj.cardUrl5+"").into(tileView);

        } else if (obj.cardIds[tappedTileIndex] == 106) {

            Glide.with(obj)
                    .load(obj.cardUrl6+"").into(tileView);

        } else if (obj.cardIds[tappedTileIndex] == 107) {

            Glide.with(obj)
                    .load(obj.cardUrl7+"").into(tileView);

        } else if (obj.cardIds[tappedTileIndex] == 108) {

            Glide.with(obj)
                    .load(obj.cardUrl8+"").into(tileView);

        } else if (obj.cardIds[tappedTileIndex] == 109) {
            Glide.with(obj)
                    .load(obj.cardUrl9+"").into(tileView);
        }else if (obj.cardIds[tappedTileIndex] == 110) {

            Glide.with(obj)
                    .load(obj.cardUrl10+"").into(tileView);

        } else if (obj.cardIds[tappedTileIndex] == 111) {

            Glide.with(obj)
                    .load(obj.cardUrl11+"").into(tileView);

        } else if (obj.cardIds[tappedTileIndex] == 112) {

            Glide.with(obj)
                    .load(obj.cardUrl12+"").into(tileView);

        } else if (obj.cardIds[tappedTileIndex] == 113) {

            Glide.with(obj)
                    .load(obj.cardUrl13+"").into(tileView);

        } else if (obj.cardIds[tappedTileIndex] == 114) {

            Glide.with(obj)
                    .load(obj.cardUrl14+"").into(tileView);

        } else if (obj.cardIds[tappedTileIndex] == 115) {

            Glide.with(obj)
                    .load(obj.cardUrl15+"").into(tileView);
        } else if (obj.cardIds[tappedTileIndex] == 116) {

            Glide.with(obj)
                    .load(obj.cardUrl16+"").into(tileView);

        } else if (obj.cardIds[tappedTileIndex] == 117) {


            Glide.with(obj)
                    .load(obj.cardUrl17+"").into(tileView);

        } else if (obj.cardIds[tappedTileIndex] == 118) {

            Glide.with(obj)
                    .load(obj.cardUrl18+"").into(tileView);

        } else if (obj.cardIds[tappedTileIndex] == 119) {
            Glide.with(obj)
                    .load(obj.cardUrl19+"").into(tileView);

        } else if (obj.cardIds[tappedTileIndex] == 120) {


            Glide.with(obj)
                    .load(obj.cardUrl20+"").into(tileView);

        } else if (obj.cardIds[tappedTileIndex] == 121) {

            Glide.with(obj)
                    .load(obj.cardUrl21+"").into(tileView);

        } else if (obj.cardIds[tappedTileIndex] == 122) {

            Glide.with(obj)
                    .load(obj.cardUrl22+"").into(tileView);

        } else if (obj.cardIds[tappedTileIndex] == 123) {
            Glide.with(obj)
                    .load(obj.cardUrl23+"").into(tileView);

        } else if (obj.cardIds[tappedTileIndex] == 124) {

            Glide.with(obj)
                    .load(obj.cardUrl24+"").into(tileView);

        } else if (obj.cardIds[tappedTileIndex] == 201) {

            // From here on, the 2NN ids load slotUrlNN, the same string as cardUrlNN, so both
            // cards of a pair look the same.
            Glide.with(obj)
                    .load(obj.slotUrl1+"").into(tileView);

        } else if (obj.cardIds[tappedTileIndex] == 202) {

            Glide.with(obj)
                    .load(obj.slotUrl2+"").into(tileView);

        } else if (obj.cardIds[tappedTileIndex] == 203) {

            Glide.with(obj)
                    .load(obj.slotUrl3+"").into(tileView);

        } else if (obj.cardIds[tappedTileIndex] == 204) {

            Glide.with(obj)
                    .load(obj.slotUrl4+"").into(tileView);

        } else if (obj.cardIds[tappedTileIndex] == 205) {
            Glide.with(obj)
                    .load(obj.slotUrl5+"").into(tileView);
        }else if (obj.cardIds[tappedTileIndex] == 206) {

            Glide.with(obj)
                    .load(obj.slotUrl6+"").into(tileView);

        } else if (obj.cardIds[tappedTileIndex] == 207) {

            Glide.with(obj)
                    .load(obj.slotUrl7+"").into(tileView);

        } else if (obj.cardIds[tappedTileIndex] == 208) {

            Glide.with(obj)
                    .load(obj.slotUrl8+"").into(tileView);

        } else if (obj.cardIds[tappedTileIndex] == 209) {

            Glide.with(obj)
                    .load(obj.slotUrl9+"").into(tileView);

        } else if (obj.cardIds[tappedTileIndex] == 210) {


            Glide.with(obj)
                    .load(obj.slotUrl10+"").into(tileView);

        } else if (obj.cardIds[tappedTileIndex] == 211) {
            Glide.with(obj)
                    .load(obj.slotUrl11+"").into(tileView);

        } else if (obj.cardIds[tappedTileIndex] == 212) {

            Glide.with(obj)
                    .load(obj.slotUrl12+"").into(tileView);

        } else if (obj.cardIds[tappedTileIndex] == 213) {

            Glide.with(obj)
                    .load(obj.slotUrl13+"").into(tileView);
        }else if (obj.cardIds[tappedTileIndex] == 214) {

            Glide.with(obj)
                    .load(obj.slotUrl14+"").into(tileView);

        } else if (obj.cardIds[tappedTileIndex] == 215) {

            Glide.with(obj)
                    .load(obj.slotUrl15+"").into(tileView);

        } else if (obj.cardIds[tappedTileIndex] == 216) {

            Glide.with(obj)
                    .load(obj.slotUrl16+"").into(tileView);

        } else if (obj.cardIds[tappedTileIndex] == 217) {
            Glide.with(obj)
                    .load(obj.slotUrl17+"").into(tileView);

        } else if (obj.cardIds[tappedTileIndex] == 218) {

            Glide.with(obj)
                    .load(obj.slotUrl18+"").into(tileView);

        } else if (obj.cardIds[tappedTileIndex] == 219) {

            Glide.with(obj)
                    .load(obj.slotUrl19+"").into(tileView);

        } else if (obj.cardIds[tappedTileIndex] == 220) {


            Glide.with(obj)
                    .load(obj.slotUrl20+"").into(tileView);

        } else if (obj.cardIds[tappedTileIndex] == 221) {

            Glide.with(obj)
                    .load(obj.slotUrl21+"").into(tileView);

        } else if (obj.cardIds[tappedTileIndex] == 222) {

            Glide.with(obj)
                    .load(obj.slotUrl22+"").into(tileView);

        } else if (obj.cardIds[tappedTileIndex] == 223) {
            Glide.with(obj)
                    .load(obj.slotUrl23+"").into(tileView);

        } else if (obj.cardIds[tappedTileIndex] == 224) {

            Glide.with(obj)
                    .load(obj.slotUrl24+"").into(tileView);

        }


        // First pick of a turn: the card value is recorded and the state moves on; no comparison
        // happens yet.
        if (obj.turnState == 1) {


            MainActivity.playClickSound();


            // tile is selected first time
            obj.firstPickValue = obj.cardIds[tappedTileIndex];

            // if value > 200 then subtract 100 to bring in range 101-124
            if (obj.firstPickValue > 200) {
                // For example, a picked id of 213 becomes 113, the same value a pick of 113 gives,
                // so the later comparison only needs plain equality.
                obj.firstPickValue = obj.firstPickValue - 100;
            }

            // Changing turnState here makes the next accepted tap the second pick.
            obj.turnState = 2;
            obj.firstPickIndex = tappedTileIndex;
            // Disabling only this tile stops the same card from being chosen again as the second
            // pick. If it were chosen twice, both values would be equal and it would count as a
            // match with itself.
            tileView.setEnabled(false);

        } else if (obj.turnState == 2) {


            // tile is selected second time
            obj.secondPickValue = obj.cardIds[tappedTileIndex];

            // if value > 200 then subtract 100 to bring in range 101-124
            if (obj.secondPickValue > 200) {
                obj.secondPickValue = obj.secondPickValue - 100;
            }

            // turnState goes back to 1 before the delayed task runs, so the next accepted tap
            // starts a new turn.
            obj.turnState = 1;
            obj.secondPickIndex = tappedTileIndex;
            // A move is counted for every pair of picks, match or not. For example, finding all 24
            // pairs with no misses takes 24 moves.
            obj.totalMoves++;
            // String concatenation turns the count into text, so setText gets a CharSequence. The
            // int overload of setText would instead treat the number as a string resource id.
            obj.tvEvents.setText("" + obj.totalMoves);

            // check if two cards are same

            //playsplogesound & playwompsound play when user first select and
            // second select box when they are matched or not

            if (obj.firstPickValue == obj.secondPickValue) {

                // Equal reduced values mean the two tiles hold the two cards of one pair. This
                // branch only picks the sound to play.
                MainActivity.playSplogeSound();

            } else {

                MainActivity.playWompSound();

            }


            // Every tile is disabled, including tiles already matched and the two just picked, so
            // no tap can start another pick while both chosen images are showing. Nothing in this
            // method enables them again.
            obj.tile11.setEnabled(false);
            obj.tile12.setEnabled(false);
            obj.tile13.setEnabled(false);
            obj.tile14.setEnabled(false);
            obj.tile15.setEnabled(false);
            obj.tile16.setEnabled(false);

            obj.tile21.setEnabled(false);
            obj.tile22.setEnabled(false);
            obj.tile23.setEnabled(false);
            obj.tile24.setEnabled(false);
            obj.tile25.setEnabled(false);
            obj.tile26.setEnabled(false);

            obj.tile31.setEnabled(false);
            obj.tile32.setEnabled(false);
            obj.tile33.setEnabled(false);
            obj.tile34.setEnabled(false);
            obj.tile35.setEnabled(false);
            obj.tile36.setEnabled(false);
            obj.tile41.setEnabled(false);
            obj.tile42.setEnabled(false);
            obj.tile43.setEnabled(false);
            obj.tile44.setEnabled(false);
            obj.tile45.setEnabled(false);
            obj.tile46.setEnabled(false);
            obj.tile51.setEnabled(false);
            obj.tile52.setEnabled(false);
            obj.tile53.setEnabled(false);
            obj.tile54.setEnabled(false);
            obj.tile55.setEnabled(false);
            obj.tile56.setEnabled(false);
            obj.tile61.setEnabled(false);
            obj.tile62.setEnabled(false);
            obj.tile63.setEnabled(false);
            obj.tile64.setEnabled(false);
            obj.tile65.setEnabled(false);
            obj.tile66.setEnabled(false);
            obj.tile71.setEnabled(false);
            obj.tile72.setEnabled(false);
            obj.tile73.setEnabled(false);
            obj.tile74.setEnabled(false);
            obj.tile75.setEnabled(false);
            obj.tile76.setEnabled(false);
            obj.tile81.setEnabled(false);
            obj.tile82.setEnabled(false);
            obj.tile83.setEnabled(false);
            obj.tile84.setEnabled(false);
            obj.tile85.setEnabled(false);
            obj.tile86.setEnabled(false);


            // new Handler() binds to the current thread's looper. Taps arrive on the main thread,
            // so the task runs there about 900 ms after the second pick, while both images are
            // still on screen.
            Handler handler = new Handler();
            // The task gets the whole activity, which gives it the pick fields, tiles, scores and
            // checkGameEnd as set by this call.
            handler.postDelayed(new MemoryCheckTask(obj), 900);
        }
    }


    // forward lifecycle events to the banner ad
    @Override
    public void onResume() {
        // The banner resumes after the activity itself has resumed. The null check covers a layout
        // with no adView, where findViewById would have returned null.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onPause() {
        if (adView != null) {
            // The banner is paused before super.onPause, the reverse of the order used in
            // onResume.
            adView.pause();
        }

        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            // The banner is destroyed before the activity is torn down. Both finish() and
            // recreate() lead here, so the banner from a finished game is released before a new
            // one is made.
            adView.destroy();
        }
        super.onDestroy();
    }
}
