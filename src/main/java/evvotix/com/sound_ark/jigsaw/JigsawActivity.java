/*
 * Builds a jigsaw from the picture the question screen is showing. The picture is scaled to fit
 * the board, laid faintly behind it, and cut into MainActivity.jigsawColumns by
 * MainActivity.jigsawRows pieces that start at random spots on the board. onCreate only captures
 * the picture; the cutting waits for the first layout pass in which the board has a non-zero size,
 * since cutPieces needs that size. Each piece gets its own PieceDragListener bound to this
 * activity, which also holds the pieces list. A static MediaPlayer plays asset sounds through
 * playMusic and is released whenever the screen pauses.
 */
package evvotix.com.sound_ark.jigsaw;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.jigsaw.JigsawRestartListener;
import app.jigsaw.PieceDragListener;
import app.jigsaw.PieceView;
import evvotix.com.sound_ark.App;
import evvotix.com.sound_ark.MainActivity;
import evvotix.com.sound_ark.QuestionsActivity;
import evvotix.com.sound_ark.R;

/**
 * Cuts the picture of the current question into a grid of MainActivity.jigsawColumns columns
 * by MainActivity.jigsawRows rows. Each piece starts at a scattered home position and snaps
 * when dropped near its target (PieceDragListener); the faint full picture lies behind them.
 */
public class JigsawActivity extends AppCompatActivity {
    /**
     * Static, so releaseMediaPlayer can reach it without an instance; playMusic always releases
     * the previous player before it makes a new one.
     */
    public static MediaPlayer mediaPlayer;
    public static boolean musicPlaying = false;
    /**
     * Filled by cutPieces in row-major order: top row first, each row from left to right.
     */
    public List<PieceView> pieces = new ArrayList<>();
    /**
     * Kept so that the second back press can cancel the toast that the first press showed.
     */
    public Toast exitToast;
    public ImageView imageView;
    public RelativeLayout layout;
    public boolean gameFinished = false;
    /**
     * Starts at 0, so the first back press is never within the two-second window and never leaves
     * the screen.
     */
    public long lastBackPressTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(App.darkModeEnabled ? R.style.AppTheme_Dark : R.style.AppTheme_Light);
        MainActivity.applyWindowFlags(this);
        setContentView(R.layout.activity_jigsaw);

        imageView = findViewById(R.id.imageView);
        layout = findViewById(R.id.layout);
        // The full picture stays faint so that the pieces stand out against it as they are placed.
        imageView.setAlpha(0.3f);
        // Captured once, before layout; the layout listener below uses this same bitmap when it
        // cuts the pieces.
        final Bitmap picture = questionPicture();

        // The pieces are cut once the board has its size.
        layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Early layout passes can report a zero size; the listener stays registered so
                // that a later pass can cut.
                if (layout.getWidth() == 0 || layout.getHeight() == 0) {
                    return;
                }
                // Removed before cutting, so that later layout passes, including those caused by
                // adding the pieces, do not cut a second grid.
                layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                cutPieces(picture, layout.getWidth(), layout.getHeight());
            }
        });

        findViewById(R.id.restart_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When an interstitial is ready, the ad is shown and the restart is left to
                // JigsawRestartListener as its full-screen callback; otherwise the next ad is
                // requested and the activity is recreated at once.
                if (MainActivity.interstitialAd != null && App.adsEnabled) {
                    MainActivity.interstitialAd.show(JigsawActivity.this);
                    MainActivity.interstitialAd.setFullScreenContentCallback(new JigsawRestartListener(JigsawActivity.this));
                } else {
                    MainActivity.loadInterstitialAd(JigsawActivity.this);
                    recreate();
                }
            }
        });
    }

    /** The picture the question screen shows, or the loading image when it shows none. */
    public Bitmap questionPicture() {
        // Guards against the question image view being null; a view with no drawable falls through
        // to the loading image below.
        Drawable drawable = QuestionsActivity.questionImage != null ? QuestionsActivity.questionImage.getDrawable() : null;
        if (drawable == null) {
            drawable = ContextCompat.getDrawable(this, R.drawable.loading_image);
        }
        // A BitmapDrawable already holds a bitmap, so that bitmap itself is returned and nothing
        // is drawn.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // getIntrinsicWidth and getIntrinsicHeight return -1 for drawables that have no size, so
        // each is clamped to 1 to keep createBitmap valid.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The drawable may be shared with the question screen, so its bounds are saved and
        // restored after it is drawn at bitmap size.
        Rect bounds = drawable.copyBounds();
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        drawable.setBounds(bounds);
        return bitmap;
    }

    /** Scales the picture to fit the board, centred, and cuts it into the grid of pieces. */
    public void cutPieces(Bitmap picture, int boardWidth, int boardHeight) {
        int columns = MainActivity.jigsawColumns;
        int rows = MainActivity.jigsawRows;
        // The smaller ratio fits the whole picture inside the board. For example, an 800x600
        // picture on a 1080x1500 board gives min(1.35, 2.5) = 1.35.
        float scale = Math.min((float) boardWidth / picture.getWidth(), (float) boardHeight / picture.getHeight());
        // Integer division makes the grid a whole number of pixels per piece. Continuing the
        // example with 3 columns and 4 rows, width 1080/3 = 360 and height 810/4 = 202. Math.max
        // keeps a piece at least 1 pixel when the scaled picture is narrower than the grid.
        int pieceWidth = Math.max(1, (int) (picture.getWidth() * scale) / columns);
        int pieceHeight = Math.max(1, (int) (picture.getHeight() * scale) / rows);
        // Scaling to exactly pieceWidth*columns by pieceHeight*rows (1080x808 in the example) lets
        // the pieces tile the picture with no leftover strip.
        Bitmap scaled = Bitmap.createScaledBitmap(picture, pieceWidth * columns, pieceHeight * rows, true);
        // Centres the picture; in the example left = 0 and top = (1500-808)/2 = 346.
        int left = (boardWidth - scaled.getWidth()) / 2;
        int top = (boardHeight - scaled.getHeight()) / 2;

        // The faint picture is placed at the same offset as the piece targets, so a snapped piece
        // covers its own part of it exactly.
        FrameLayout.LayoutParams pictureParams = new FrameLayout.LayoutParams(scaled.getWidth(), scaled.getHeight());
        pictureParams.leftMargin = left;
        pictureParams.topMargin = top;
        imageView.setLayoutParams(pictureParams);
        imageView.setImageBitmap(scaled);

        Random random = new Random();
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                PieceView piece = new PieceView(this);
                piece.setScaleType(ImageView.ScaleType.FIT_XY);
                // Each piece is the cell of the scaled bitmap at its column and row, which is also
                // the offset from left/top used for its target.
                piece.setImageBitmap(Bitmap.createBitmap(scaled, column * pieceWidth, row * pieceHeight, pieceWidth, pieceHeight));
                piece.targetLeft = left + column * pieceWidth;
                piece.targetTop = top + row * pieceHeight;
                // nextInt's bound is exclusive, so a home position lies in
                // 0..boardWidth-pieceWidth and keeps the whole piece on the board. Math.max keeps
                // the bound positive when a piece is wider than the board.
                piece.homeLeft = random.nextInt(Math.max(1, boardWidth - pieceWidth + 1));
                piece.homeTop = random.nextInt(Math.max(1, boardHeight - pieceHeight + 1));
                // The home position is applied as margins in the board's RelativeLayout.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(pieceWidth, pieceHeight);
                params.leftMargin = piece.homeLeft;
                params.topMargin = piece.homeTop;
                piece.setLayoutParams(params);
                piece.setOnTouchListener(new PieceDragListener(this));
                layout.addView(piece);
                pieces.add(piece);
            }
        }
    }

    /** Plays an asset file, looping or once. */
    public void playMusic(String asset, boolean loop) throws IOException {
        // Any earlier player is released first, so only one asset plays through the static field
        // at a time.
        releaseMediaPlayer();
        mediaPlayer = new MediaPlayer();
        AssetFileDescriptor descriptor = getAssets().openFd(asset);
        mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
        // The descriptor can be closed once setDataSource has taken the file descriptor, offset
        // and length.
        descriptor.close();
        mediaPlayer.setLooping(loop);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                // This listener only clears the flag when the sound ends.
                musicPlaying = false;
            }
        });
        // prepare runs synchronously and throws IOException on an unreadable file, which playMusic
        // passes on to its caller.
        mediaPlayer.prepare();
        mediaPlayer.start();
    }

    /** Stops and releases the player of playMusic. */
    public static void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // The flag is cleared even when there was no player to release.
        musicPlaying = false;
    }

    @Override
    public void onBackPressed() {
        // back pressed twice to leave the game
        if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
            if (exitToast != null) {
                exitToast.cancel();
            }
            super.onBackPressed();
            return;
        }
        // Speech is stopped only on the first press; the leaving press goes straight to
        // super.onBackPressed.
        MainActivity.stopSpeechAndPlayPageTurn();
        exitToast = Toast.makeText(this, R.string.close_form_app, Toast.LENGTH_SHORT);
        exitToast.setGravity(Gravity.CENTER_VERTICAL, 0, -1);
        exitToast.show();
        lastBackPressTime = System.currentTimeMillis();
    }

    @Override
    public void onPause() {
        // Releases the player on every pause, so a sound does not keep playing after the screen is
        // left.
        releaseMediaPlayer();
        super.onPause();
    }
}
