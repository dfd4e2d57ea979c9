/*
 * Runs a two-player memory matching game on a fixed board of twenty image tiles, laid out as five
 * rows of four. onCreate sizes the board from the screen, draws ten random pictures from a list of
 * thirty, shuffles twenty tile codes that form ten pairs, and wires each tile's click to
 * revealTile with the tile's tag as its index into tileCodes. revealTile loads the tile's picture
 * with Glide and alternates between a first and a second pick through turnState. After the second
 * pick it counts a move, plays a match or miss sound, disables every tile, and posts a
 * MemoryGameUpdateTask that is handed this activity after 900 ms. Game state lives in public
 * fields, a banner ad follows the activity lifecycle, and the back button offers a fresh board
 * through recreate() or leaves.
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
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import app.ui.MemoryGameUpdateTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * The board is hard-wired as twenty ImageView fields named by row and column rather than built
 * from gridSize, so the tiles, tags, sizes, listeners and the disable block in revealTile must be
 * edited together.
 */
public class MemoryActivity_4_5 extends AppCompatActivity {

    /**
     * Ten pairs: each code 1nn has a partner 2nn that shows the same picture, because revealTile
     * maps 1nn to shuffledUrl(nn-1) and 2nn to tileUrl(nn-1), and both fields hold the same URL.
     * onCreate shuffles this array in place, so afterwards index i holds the code hidden under the
     * tile tagged i.
     */
    public Integer[] tileCodes = {101, 102, 103, 104, 105, 106, 107, 108, 109, 110,
            201, 202, 203, 204, 205, 206, 207, 208, 209, 210};

    /**
     * turnState is 1 while waiting for the first pick of a move and 2 while waiting for the
     * second, and revealTile flips it on each call. firstPickIndex and secondPickIndex hold the
     * tag indices of the two picks. totalMoves grows by one per completed pair of picks, while
     * currentPlayer and the points are only read in this class, by onBackPressed.
     */
    public int turnState = 1, currentPlayer = 1, firstPickIndex, secondPickIndex,
            player1Points = 0, player2Points = 0, totalMoves = 0;
    /**
     * Pick values are tile codes folded into the 1nn range so that the two halves of a pair
     * compare equal: 207 becomes 107 and 107 stays 107.
     */
    public int firstPickValue, secondPickValue;

    //urls
    public String tileUrl0, tileUrl1, tileUrl2, tileUrl3, tileUrl4, tileUrl5, tileUrl6,
            tileUrl7, tileUrl8, tileUrl9;
    /**
     * shuffledUrl0 to shuffledUrl9 are the ten pictures drawn for this game, serving codes 101 to
     * 110. The tileUrl copies serve codes 201 to 210, so both halves of a pair load the same URL.
     */
    public String shuffledUrl0, shuffledUrl1, shuffledUrl2, shuffledUrl3, shuffledUrl4,
            shuffledUrl5, shuffledUrl6, shuffledUrl7, shuffledUrl8, shuffledUrl9;

    //Views
    public TextView player1Label, player2Label, eventsLabel;
    /**
     * Named by row then column. Their tags run from 0 to 19 in that row-major order, so tile11 is
     * index 0 and tile54 is index 19.
     */
    public ImageView tile11, tile12, tile13, tile14,
            tile21, tile22, tile23, tile24,
            tile31, tile32, tile33, tile34,
            tile41, tile42, tile43, tile44,
            tile51, tile52, tile53, tile54;

    /**
     * Banner at the bottom of the layout. It is loaded only when ads are enabled, but the
     * lifecycle overrides pause, resume and destroy it whenever findViewById found it.
     */
    public AdView adView;

    // scren
    public int screenWidth, screenHeight, boardWidth, tileSize, gridSize;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //get theme
        if (App.darkModeEnabled) setTheme(R.style.AppTheme_AppBarOverlay);
        else setTheme(R.style.AppTheme_Light);

        // The theme is chosen before this call so that the inflated layout is built with it.
        setContentView(R.layout.activity_memory_4_5);

        //ads
        adView = findViewById(R.id.adView);
        // With ads off the banner is hidden and never loaded. No ad SDK initialization happens on
        // that path.
        if (App.adsEnabled) {
            // Initialization finishes asynchronously, so the banner request is built only inside
            // the completion callback. That callback may run after onCreate has already returned
            // and the tiles are playable.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                    // register the test devices for ads
                    RequestConfiguration requestConfiguration = new RequestConfiguration
                            .Builder()
                            .setTestDeviceIds(Arrays.asList(getResources()
                                    .getString(R.string.TestDeviceID),
                                    getResources()
                                            .getString(R.string.TestDeviceID2),
                                    getResources()
                                            .getString(R.string.TestDeviceID3),
                                    getResources()
                                            .getString(R.string.TestDeviceID4),
                                    getResources()
                                            .getString(R.string.TestDeviceID5),
                                    getResources()
                                            .getString(R.string.TestDeviceID6)))
                            .build();
                    // The test-device list from string resources is registered before the first
                    // request below, so that request already carries this configuration.
                    MobileAds.setRequestConfiguration(requestConfiguration);

                    //load banner ad
                    AdRequest adRequest = new AdRequest.Builder().build();
                    // A plain AdRequest is sent into the banner found by id above.
                    adView.loadAd(adRequest);
                }
            });

        } else {
            // GONE also frees the banner's space, so the layout can use it for other views.
            adView.setVisibility(View.GONE);
        }

        //type to grid
        gridSize = getIntent().getIntExtra("type", 4);

        //Screen Resolution
        DisplayMetrics metrics = new DisplayMetrics();
        // Fills metrics with the default display's size in pixels, which feeds the board-width
        // calculation below.
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        //Calculations
        int padding = 50;
        // Division binds before subtraction, so only padding / gridSize is removed. With gridSize
        // 4 that is 50 / 4 = 12 in integer arithmetic, and a 1080 x 2340 screen gives min(1080,
        // 2340) - 12 = 1068 px.
        boardWidth = Math.min(screenWidth, screenHeight) - padding / gridSize;

        // Continuing the example, 1068 / 4 = 267 px per tile with the remainder dropped. The same
        // value is used for width and height below, which keeps the tiles square.
        tileSize = boardWidth / gridSize;


        // apply size
        GridLayout gridLayout = findViewById(R.id.grid_layout_memory_game_img);
        // Columns follow gridSize, which defaults to 4 when the intent carries no "type" extra.
        gridLayout.setColumnCount(gridSize);
        // One more row than columns: with the default of 4 this gives 4 columns by 5 rows,
        // matching the twenty tiles.
        gridLayout.setRowCount(gridSize + 1);
        // Only the grid's width is fixed here, to the computed boardWidth. Each tile's height is
        // set separately below.
        gridLayout.getLayoutParams().width = boardWidth;

        //Id
        player1Label = findViewById(R.id.tv_p1);
        // The events label shows the move counter, which revealTile updates after every second
        // pick.
        player2Label = findViewById(R.id.tv_p2);
        eventsLabel = findViewById(R.id.tv_events);

        // Ids follow the same row-and-column scheme as the fields, so iv_23 is row 2, column 3.
        tile11 = findViewById(R.id.iv_11);
        tile12 = findViewById(R.id.iv_12);
        tile13 = findViewById(R.id.iv_13);
        tile14 = findViewById(R.id.iv_14);

        tile21 = findViewById(R.id.iv_21);
        tile22 = findViewById(R.id.iv_22);
        tile23 = findViewById(R.id.iv_23);
        tile24 = findViewById(R.id.iv_24);

        tile31 = findViewById(R.id.iv_31);
        tile32 = findViewById(R.id.iv_32);
        tile33 = findViewById(R.id.iv_33);
        tile34 = findViewById(R.id.iv_34);

        tile41 = findViewById(R.id.iv_41);
        tile42 = findViewById(R.id.iv_42);
        tile43 = findViewById(R.id.iv_43);
        tile44 = findViewById(R.id.iv_44);

        tile51 = findViewById(R.id.iv_51);
        tile52 = findViewById(R.id.iv_52);
        tile53 = findViewById(R.id.iv_53);
        tile54 = findViewById(R.id.iv_54);

        //Tag
        tile11.setTag("0");
        // Each tag is the tile's index into tileCodes, stored as a String. The click handlers
        // parse it back with Integer.parseInt, so every tag must stay a decimal string from 0 to
        // 19, or the parse or the array access fails.
        tile12.setTag("1");
        tile13.setTag("2");
        tile14.setTag("3");

        tile21.setTag("4");
        tile22.setTag("5");
        tile23.setTag("6");
        tile24.setTag("7");

        tile31.setTag("8");
        tile32.setTag("9");
        tile33.setTag("10");
        tile34.setTag("11");

        tile41.setTag("12");
        tile42.setTag("13");
        tile43.setTag("14");
        tile44.setTag("15");

        tile51.setTag("16");
        tile52.setTag("17");
        tile53.setTag("18");
        tile54.setTag("19");


        //set height and width
        //tiles
        tile11.getLayoutParams().width = tileSize;
        // Every tile gets the same tileSize as its width here and its height in the next block,
        // keeping all twenty square and equal.
        tile12.getLayoutParams().width = tileSize;
        tile13.getLayoutParams().width = tileSize;
        tile14.getLayoutParams().width = tileSize;

        tile21.getLayoutParams().width = tileSize;
        tile22.getLayoutParams().width = tileSize;
        tile23.getLayoutParams().width = tileSize;
        tile24.getLayoutParams().width = tileSize;

        tile31.getLayoutParams().width = tileSize;
        tile32.getLayoutParams().width = tileSize;
        tile33.getLayoutParams().width = tileSize;
        tile34.getLayoutParams().width = tileSize;

        tile41.getLayoutParams().width = tileSize;
        tile42.getLayoutParams().width = tileSize;
        tile43.getLayoutParams().width = tileSize;
        tile44.getLayoutParams().width = tileSize;

        tile51.getLayoutParams().width = tileSize;
        tile52.getLayoutParams().width = tileSize;
        tile53.getLayoutParams().width = tileSize;
        tile54.getLayoutParams().width = tileSize;


        // Heights mirror the widths above. Changing one block without the other would make the
        // tiles rectangular.
        tile11.getLayoutParams().height = tileSize;
        tile12.getLayoutParams().height = tileSize;
        tile13.getLayoutParams().height = tileSize;
        tile14.getLayoutParams().height = tileSize;

        tile21.getLayoutParams().height = tileSize;
        tile22.getLayoutParams().height = tileSize;
        tile23.getLayoutParams().height = tileSize;
        tile24.getLayoutParams().height = tileSize;

        tile31.getLayoutParams().height = tileSize;
        tile32.getLayoutParams().height = tileSize;
        tile33.getLayoutParams().height = tileSize;
        tile34.getLayoutParams().height = tileSize;

        tile41.getLayoutParams().height = tileSize;
        tile42.getLayoutParams().height = tileSize;
        tile43.getLayoutParams().height = tileSize;
        tile44.getLayoutParams().height = tileSize;

        tile51.getLayoutParams().height = tileSize;
        tile52.getLayoutParams().height = tileSize;
        tile53.getLayoutParams().height = tileSize;
        tile54.getLayoutParams().height = tileSize;

        // images
        ArrayList<String> imageArray = new ArrayList<>();

        // Thirty candidate pictures. Only ten are used per game, chosen after the shuffle below.
        imageArray.add("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/MemoryGame%2FBrinjal%20(Egg%20Plant).jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        imageArray.add("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/MemoryGame%2FBucket.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        imageArray.add("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/MemoryGame%2FGrapes.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        imageArray.add("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/MemoryGame%2FLychee.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        imageArray.add("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/MemoryGame%2FPapaya.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        imageArray.add("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/MemoryGame%2FStrawberry.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        imageArray.add("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/MemoryGame%2FWatermelon.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        imageArray.add("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/MemoryGame%2Fapple.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        imageArray.add("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/MemoryGame%2Fbanana.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        imageArray.add("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/MemoryGame%2Fbasketball.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        imageArray.add("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/MemoryGame%2Fcake.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        imageArray.add("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/MemoryGame%2FCats.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        imageArray.add("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/MemoryGame%2Fcheese.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        imageArray.add("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/MemoryGame%2Fchilli.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        imageArray.add("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/MemoryGame%2Fchocolate.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        imageArray.add("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/MemoryGame%2Fclock.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        imageArray.add("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/MemoryGame%2Fcockrech.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        imageArray.add("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/MemoryGame%2Fcoconut.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        imageArray.add("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/MemoryGame%2Fdog.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        imageArray.add("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/MemoryGame%2Fglasses.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        imageArray.add("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/MemoryGame%2Fhat.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        imageArray.add("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/MemoryGame%2Flock.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        imageArray.add("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/MemoryGame%2Flucky-clover.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        imageArray.add("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/MemoryGame%2Fpineapple.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        imageArray.add("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/MemoryGame%2Frabbit.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        imageArray.add("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/MemoryGame%2Frat.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        imageArray.add("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/MemoryGame%2Fsandle.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        imageArray.add("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/MemoryGame%2Fsqurail.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        imageArray.add("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/MemoryGame%2Fsunflower.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        imageArray.add("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/MemoryGame%2Fteddy.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN");

        // shuffle to get random images
        Collections.shuffle(imageArray);

        // After the shuffle, the first ten entries become this game's pictures. Each run of
        // onCreate, including after recreate(), therefore draws a fresh random ten of the thirty.
        shuffledUrl0 = imageArray.get(0);
        shuffledUrl1 = imageArray.get(1);
        shuffledUrl2 = imageArray.get(2);
        shuffledUrl3 = imageArray.get(3);
        shuffledUrl4 = imageArray.get(4);
        shuffledUrl5 = imageArray.get(5);
        shuffledUrl6 = imageArray.get(6);
        shuffledUrl7 = imageArray.get(7);
        shuffledUrl8 = imageArray.get(8);
        shuffledUrl9 = imageArray.get(9);

        // The list is no longer needed once the ten chosen URLs are held in fields.
        imageArray.clear();

        // The 2nn codes read the tileUrl fields, so copying the chosen URLs here makes them
        // resolve to the same pictures as the 1nn codes.
        tileUrl0 = shuffledUrl0;
        tileUrl1 = shuffledUrl1;
        tileUrl2 = shuffledUrl2;
        tileUrl3 = shuffledUrl3;
        tileUrl4 = shuffledUrl4;
        tileUrl5 = shuffledUrl5;
        tileUrl6 = shuffledUrl6;
        tileUrl7 = shuffledUrl7;
        tileUrl8 = shuffledUrl8;
        tileUrl9 = shuffledUrl9;

        // Arrays.asList returns a list backed by the array, so shuffling it reorders tileCodes
        // itself. This step decides which tile hides which picture.
        Collections.shuffle(Arrays.asList(tileCodes));

        // Only the second player's label is greyed at the start, matching currentPlayer starting
        // at 1.
        player2Label.setTextColor(Color.GRAY);


        //OnClicks
        tile11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag, not the field, gives the index: tile11 carries tag "0", so this looks
                // up tileCodes[0].
                int tileID = Integer.parseInt((String) view.getTag());
                // The tile view is passed along so revealTile can load the picture into it and
                // disable it.
                revealTile(tile11, tileID);
            }
        });

        tile12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tileID = Integer.parseInt((String) view.getTag());
                revealTile(tile12, tileID);
            }
        });

        tile13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tileID = Integer.parseInt((String) view.getTag());
                revealTile(tile13, tileID);
            }
        });

        tile14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tileID = Integer.parseInt((String) view.getTag());
                revealTile(tile14, tileID);
            }
        });

        // Row 2 tiles carry tags 4 to 7, so a tap here reads tileCodes[4] to tileCodes[7].
        tile21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tileID = Integer.parseInt((String) view.getTag());
                revealTile(tile21, tileID);
            }
        });

        tile22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tileID = Integer.parseInt((String) view.getTag());
                revealTile(tile22, tileID);
            }
        });

        tile23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tileID = Integer.parseInt((String) view.getTag());
                revealTile(tile23, tileID);
            }
        });

        tile24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tileID = Integer.parseInt((String) view.getTag());
                revealTile(tile24, tileID);
            }
        });
        // Row 3 tiles carry tags 8 to 11.
        tile31.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tileID = Integer.parseInt((String) view.getTag());
                revealTile(tile31, tileID);
            }
        });

        tile32.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tileID = Integer.parseInt((String) view.getTag());
                revealTile(tile32, tileID);
            }
        });

        tile33.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tileID = Integer.parseInt((String) view.getTag());
                revealTile(tile33, tileID);
            }
        });

        tile34.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tileID = Integer.parseInt((String) view.getTag());
                revealTile(tile34, tileID);
            }
        });
        // Row 4 tiles carry tags 12 to 15.
        tile41.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tileID = Integer.parseInt((String) view.getTag());
                revealTile(tile41, tileID);
            }
        });

        tile42.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tileID = Integer.parseInt((String) view.getTag());
                revealTile(tile42, tileID);
            }
        });

        tile43.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tileID = Integer.parseInt((String) view.getTag());
                revealTile(tile43, tileID);
            }
        });

        tile44.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tileID = Integer.parseInt((String) view.getTag());
                revealTile(tile44, tileID);
            }
        });
        // Row 5 tiles carry tags 16 to 19, the last indices of tileCodes.
        tile51.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tileID = Integer.parseInt((String) view.getTag());
                revealTile(tile51, tileID);
            }
        });

        tile52.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tileID = Integer.parseInt((String) view.getTag());
                revealTile(tile52, tileID);
            }
        });

        tile53.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tileID = Integer.parseInt((String) view.getTag());
                revealTile(tile53, tileID);
            }
        });

        tile54.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tileID = Integer.parseInt((String) view.getTag());
                revealTile(tile54, tileID);
            }
        });

    }

    /**
     * Shows the tapped tile's picture, then advances the two-step pick. Taps arrive only from
     * enabled tiles, and disabling tiles is what stops a tile from being counted twice within a
     * move.
     */
    public void revealTile(ImageView v, int tileID) {

        //load image to tile
        if (tileCodes[tileID] == 101) {
            // The picture is chosen by the code stored at this index, not by the index itself. If
            // tileCodes[6] is 103 after shuffling, the tile tagged 6 shows shuffledUrl2. Glide
            // loads it asynchronously into v, so the image may appear a moment after the tap.
            Glide.with(this)
                    .load(shuffledUrl0 + "")
                    .into(v);
        } else if (tileCodes[tileID] == 102) {
            Glide.with(this)
                    .load(shuffledUrl1 + "")
                    .into(v);

        } else if (tileCodes[tileID] == 103) {
            Glide.with(this)
                    .load(shuffledUrl2 + "")
                    .into(v);


        } else if (tileCodes[tileID] == 104) {
            Glide.with(this)
                    .load(shuffledUrl3 + "")
                    .into(v);


        } else if (tileCodes[tileID] == 105) {
            Glide.with(this)
                    .load(shuffledUrl4 + "")
                    .into(v);


        } else if (tileCodes[tileID] == 106) {
            Glide.with(this)
                    .load(shuffledUrl5 + "")
                    .into(v);


        } else if (tileCodes[tileID] == 107) {
            Glide.with(this)
                    .load(shuffledUrl6 + "")
                    .into(v);


        } else if (tileCodes[tileID] == 108) {
            Glide.with(this)
                    .load(shuffledUrl7 + "")
                    .into(v);


        } else if (tileCodes[tileID] == 109) {
            Glide.with(this)
                    .load(shuffledUrl8 + "")
                    .into(v);


        } else if (tileCodes[tileID] == 110) {
            Glide.with(this)
                    .load(shuffledUrl9 + "")
                    .into(v);


        } else if (tileCodes[tileID] == 201) {
            // Codes 201 to 210 read tileUrl0 to tileUrl9, which equal shuffledUrl0 to
            // shuffledUrl9. Code 2nn therefore shows the same picture as code 1nn.
            Glide.with(this)
                    .load(tileUrl0 + "")
                    .into(v);

        } else if (tileCodes[tileID] == 202) {
            Glide.with(this)
                    .load(tileUrl1 + "")
                    .into(v);

        } else if (tileCodes[tileID] == 203) {
            Glide.with(this)
                    .load(tileUrl2 + "")
                    .into(v);

        } else if (tileCodes[tileID] == 204) {
            Glide.with(this)
                    .load(tileUrl3 + "")
                    .into(v);

        } else if (tileCodes[tileID] == 205) {
            Glide.with(this)
                    .load(tileUrl4 + "")
                    .into(v);

        } else if (tileCodes[tileID] == 206) {
            Glide.with(this)
                    .load(tileUrl5 + "")
                    .into(v);

        } else if (tileCodes[tileID] == 207) {
            Glide.with(this)
                    .load(tileUrl6 + "")
                    .into(v);

        } else if (tileCodes[tileID] == 208) {
            Glide.with(this)
                    .load(tileUrl7 + "")
                    .into(v);

        } else if (tileCodes[tileID] == 209) {
            Glide.with(this)
                    .load(tileUrl8 + "")
                    .into(v);

        } else if (tileCodes[tileID] == 210) {
            Glide.with(this)
                    .load(tileUrl9 + "")
                    .into(v);

        }


        //check state clicked tile and compare
        if (turnState == 1) {
            //play sound
            MainActivity.playClickSound();

            // Folds the code into the 1nn range for comparison, for example a first pick of 205
            // becomes 105.
            firstPickValue = tileCodes[tileID];
            if (firstPickValue > 200) {
                firstPickValue = firstPickValue - 100;
            }
            // From now on, the next tap on any still-enabled tile is treated as the second pick.
            turnState = 2;
            // The clicked tile is disabled right after this so that tapping it again cannot be
            // taken as the second pick of the same move.
            firstPickIndex = tileID;

            //disable click
            v.setEnabled(false);
        } else if (turnState == 2) {
            // Folded the same way as the first pick, so 104 followed by 204 compares equal.
            secondPickValue = tileCodes[tileID];

            if (secondPickValue > 200) {
                secondPickValue = secondPickValue - 100;
            }

            // turnState returns to 1 at once, but every tile is disabled below. No new first pick
            // can start until tiles are enabled again, which this class never does itself.
            turnState = 1;
            // Together with firstPickIndex, this lets the delayed task handed this activity find
            // both revealed tiles through public fields.
            secondPickIndex = tileID;

            //moves
            totalMoves++;
            // Counts completed pairs of picks, not single taps: after three full turns the label
            // reads 3.
            eventsLabel.setText("" + totalMoves);

            // Example: 104 against 204 gives 104 == 104 and plays the match sound, while 104
            // against 203 plays the miss sound. Scores and currentPlayer are not changed here.
            if (firstPickValue == secondPickValue) {
                MainActivity.playSplogeSound();
            } else {
                MainActivity.playWompSound();
            }

            // Every tile is disabled, including the two just revealed, so no tap can interleave
            // while both pictures are on screen.
            tile11.setEnabled(false);
            tile12.setEnabled(false);
            tile13.setEnabled(false);
            tile14.setEnabled(false);
            tile21.setEnabled(false);
            tile22.setEnabled(false);
            tile23.setEnabled(false);
            tile24.setEnabled(false);
            tile31.setEnabled(false);
            tile32.setEnabled(false);
            tile33.setEnabled(false);
            tile34.setEnabled(false);
            tile41.setEnabled(false);
            tile42.setEnabled(false);
            tile43.setEnabled(false);
            tile44.setEnabled(false);
            tile51.setEnabled(false);
            tile52.setEnabled(false);
            tile53.setEnabled(false);
            tile54.setEnabled(false);

            // A Handler made without a looper binds to the current thread, which here is the UI
            // thread running the click callback.
            Handler h = new Handler();
            // The 900 ms delay leaves both revealed pictures visible before the task, which holds
            // a reference to this activity, runs.
            h.postDelayed(new MemoryGameUpdateTask(MemoryActivity_4_5.this), 900);
        }

    }

    //on resume
    @Override
    public void onResume() {
        // Resuming the banner here pairs with the pause in onPause.
        super.onResume();
        if (adView != null) {
            // Resumes the banner's processing while the screen is visible again. It is also called
            // when ads are disabled and the banner is merely hidden.
            adView.resume();
        }
    }

    /*
      on back pressed
     */
    @Override
    public void onBackPressed() {
        // The dialog summarizes both players' points and the move count, then offers to restart or
        // to leave.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        // set dialog message
        String msg = "Player-1 Point: " + (player1Points) +
                "\nPlayer-2 Point: " + (player2Points) +
                "\nTotal Moves: " + (totalMoves);
        // Cancelable, so dismissing the dialog without choosing returns to the game as it was.
        alertDialogBuilder
                .setMessage(msg)
                .setCancelable(true)
                .setPositiveButton("New Game", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // The match sound doubles as the confirmation sound for starting a new
                        // game.
                        MainActivity.playSplogeSound();
                        // The interstitial is shared through MainActivity's static field and is
                        // shown only when one is loaded and ads are on. Otherwise the else branch
                        // reloads and recreates immediately.
                        if (MainActivity.interstitialAd != null && App.adsEnabled) {
                            MainActivity.interstitialAd.show(MemoryActivity_4_5.this);

                            // The callback is attached right after show(). Whether the ad is
                            // dismissed or fails to show, the same two steps run: reload an
                            // interstitial for next time, then recreate.
                            MainActivity.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                // recreate() builds a new instance, so onCreate runs again with
                                // fresh field values, a new draw of ten pictures and a reshuffled
                                // tileCodes.
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    //reload ad
                                    MainActivity.loadInterstitialAd(MemoryActivity_4_5.this);
                                    // recreate
                                    MemoryActivity_4_5.this.recreate();
                                }

                                // On a failed show the player still gets a new board instead of
                                // being left on the old one.
                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    //reload ad
                                    MainActivity.loadInterstitialAd(MemoryActivity_4_5.this);
                                    // recreate
                                    MemoryActivity_4_5.this.recreate();
                                }
                            });

                        } else {
                            //reload ad
                            MainActivity.loadInterstitialAd(MemoryActivity_4_5.this);
                            // recreate
                            MemoryActivity_4_5.this.recreate();
                        }
                    }
                })
                .setNegativeButton("Exit Game", new DialogInterface.OnClickListener() {
                    // Ends this activity, which discards the board, points and move count held in
                    // its fields.
                    public void onClick(DialogInterface dialog, int id) {
                        // if this button is clicked, close
                        // current activity
                        MemoryActivity_4_5.this.finish();
                    }
                });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }

    //on pause
    @Override
    public void onPause() {
        // Pausing the banner stops its extra processing while the activity is not in the
        // foreground.
        if (adView != null) {
            adView.pause();
        }
        // super.onPause() runs after the banner pause, the reverse of onResume's order.
        super.onPause();
    }

    //on destroy
    @Override
    public void onDestroy() {
        // Destroys the banner before the activity goes, releasing what it holds. The null guard
        // matches the other lifecycle overrides.
        if (adView != null) {
            adView.destroy();
        }
        // super.onDestroy() runs last, once the banner has been torn down.
        super.onDestroy();
    }
}
