/*
 * Hosts a finger-drawing screen where the user picks a colour card and a stroke width, draws on a
 * DrawingCardView whose touches go to a PathDrawListener, and can undo, redo, erase, share or save
 * the picture as a JPEG. The activity keeps no strokes of its own. It edits the view's public
 * path, redo, colour and width lists directly, then calls invalidate so the view repaints from
 * them. A menu button switches between the colour cards and six action buttons, and one static
 * toast is shared by all feedback so each new message cancels the last.
 */
package evvotix.com.sound_ark.drawing;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;

import app.drawing.PathDrawListener;
import evvotix.com.sound_ark.App;
import evvotix.com.sound_ark.MainActivity;
import evvotix.com.sound_ark.R;

@SuppressWarnings("deprecation")
public class DrawingActivity extends AppCompatActivity {

    /**
     * Action buttons that the menu button shows, hides and makes clickable together; the close and
     * share fields belong to the same set.
     */
    public FloatingActionButton undoButton,menuButton,redoButton,saveButton,deleteButton;
    public SeekBar widthSeekBar;
    public DrawingCardView canvasView;
    /**
     * Background of the last colour card picked; it stays null until the first pick, which is why
     * the width listener checks it before reading its colour.
     */
    public ColorDrawable currentColorDrawable;
    public LinearLayout colourCardHolder;


    /**
     * Time of the last back-press toast. Because it starts at zero, the first press always shows
     * the toast rather than exiting.
     */
    public long lastToastTime;
    /**
     * Static, so it outlives a single activity instance; every place that shows feedback cancels
     * it first to keep only one toast on screen.
     */
    public static Toast lastToast;
    /**
     * False while the colour cards are shown, true while the action buttons are shown.
     */
    public boolean menuOpen = false;
    public FloatingActionButton close,share;

    /**
     * Example: a press at t=10000 sets lastToastTime. A second press at t=11500 passes the check
     * because 12000 > 11500, so the activity finishes; a press at t=12500 shows the toast again
     * instead.
     */
    @Override
    public void onBackPressed() {
        // A second press within two seconds exits the app.
        if (lastToastTime + 2000 > System.currentTimeMillis()) {
            if (lastToast != null) {
                lastToast.cancel();
            }
            super.onBackPressed();
        } else {
            MainActivity.stopSpeechAndPlayPageTurn();
            if (lastToast != null) {
                lastToast.cancel();
            }
            lastToast = Toast.makeText(this, R.string.close_form_app, Toast.LENGTH_SHORT);
            lastToast.setGravity(Gravity.CENTER_VERTICAL,0,-1);
            lastToast.show();
            lastToastTime = System.currentTimeMillis();
        }
    }

    /**
     * Builds a configuration holding only the locale from MainActivity.languageCode and applies it
     * to this activity's resources, also making it the JVM default, so later string lookups
     * resolve in that language.
     */
    public void updateLocale(){
        Resources res = getResources();
        Locale locale = new Locale(MainActivity.languageCode);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        res.updateConfiguration(config,res.getDisplayMetrics());
    }

    /**
     * Renders the card layout to a bitmap and writes it at full JPEG quality into a "Sound Ark"
     * folder under the public Pictures directory, named <millis>.jpg. On Android M and later it
     * needs the storage permission, which the save button checks before calling it.
     */
    public void saveDrawing(){

        Bitmap bitmap = MainActivity.captureView(findViewById(R.id.card_layout_linear));

        File image;
        OutputStream outputStream = null;

        File rootDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File dir = new File(rootDir.getAbsoluteFile() + "/Sound Ark/");

        // Creating the folder is tried on every save; mkdirs returns false rather than failing
        // when the folder already exists, and any exception here is only logged.
        try {
            dir.mkdirs();
        }

        catch(Exception e) {

            e.printStackTrace();
            Log.w("Error when dir.mkdirs", "IO error for mkdirs" + e.getMessage());
            try {
                dir.mkdir();
            }
            catch(Exception e1) {
                Log.w("Error when dir.mkdir", "IO error for mkdir" + e.getMessage());
            }
        }

        // Naming by millisecond time keeps successive saves from overwriting each other, unless
        // two saves land in the same millisecond.
        image = new File(dir, System.currentTimeMillis() + ".jpg");

        try {
            // If opening fails, nothing is written and the user is told so.
            outputStream = new FileOutputStream(image);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(this, "Image not saved.", Toast.LENGTH_LONG).show();
            return;
        }
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        }
        catch (Exception e){
            e.printStackTrace();
        }
        Toast.makeText(this, "Image shaved in Pictures.", Toast.LENGTH_LONG).show();
        // Flush and close are tried separately, so a flush error still lets the stream be closed.
        try {
            if (outputStream != null) {
                outputStream.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Broadcasting a media-scan request for the new file lets gallery apps index it without
        // waiting for a later scan.
        Intent imageShavedIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(image));
        sendBroadcast(imageShavedIntent);
    }

    /**
     * Click handler for colour cards. Each card's tag holds its colour name and its background
     * must be a ColorDrawable, whose colour becomes the stroke colour. The width is then reset
     * from the seek bar. White gets five times the seek value: with progress 10, setCurrentWidth
     * receives 50 and the view stores (50+1)*4 = 204, while any other colour stores (10+1)*4 = 44.
     */
    public void choseColor(View view) {
        String colour = (String) view.getTag();
        MainActivity.speak(colour + " " + getString(R.string.Colour));
        if (lastToast != null) {
            lastToast.cancel();
        }
        lastToast = Toast.makeText(this, colour, Toast.LENGTH_SHORT);
        lastToast.setGravity(Gravity.CENTER,0,0);
        lastToast.show();
        currentColorDrawable = (ColorDrawable) view.getBackground();
        canvasView.setCurrentColor(currentColorDrawable.getColor());
        // White is matched against the localised string, so the card's tag must carry that same
        // text for the wider width to apply.
        if (colour.equals(getString(R.string.White))) {
            canvasView.setCurrentWidth(widthSeekBar.getProgress()*5);
            MainActivity.stopSpeechAndPlayPageTurn();
        }
        else {
            canvasView.setCurrentWidth(widthSeekBar.getProgress());
            MainActivity.playClickSound();
        }
    }

    /**
     * Applies the theme from the app-wide dark-mode flag, locks the orientation and goes full
     * screen, then wires every button, the canvas touch listener and the width seek bar.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so the inflated layout and the getString
        // calls use the chosen language.
        updateLocale();
        super.onCreate(savedInstanceState);
        // setTheme comes before setContentView, so the layout inflates with the chosen theme.
        if(App.darkModeEnabled){
            setTheme(R.style.AppTheme_AppBarOverlay);
        }
        else{
            setTheme(R.style.AppTheme_PopupOverlay);
        }
        setContentView(R.layout.activity_drawing);
        // SCREEN_ORIENTATION_LOCKED exists only from API 18, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        }
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        widthSeekBar = findViewById(R.id.seekBar);
        canvasView = findViewById(R.id.canvas);
        menuButton = findViewById(R.id.btn_draw_menu);
        colourCardHolder = findViewById(R.id.drawing_colour_card_linear_layout_holder);
        close = findViewById(R.id.floatingClose);
        saveButton = findViewById(R.id.floatingSave);
        deleteButton = findViewById(R.id.floatingDelete);
        share = findViewById(R.id.floatingShare);
        undoButton = findViewById(R.id.floatingUndo);
        redoButton = findViewById(R.id.floatingRedo);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From Android M, writing to public Pictures needs the runtime storage permission.
                // When it is denied, a request with code 1000 is made and this tap saves nothing;
                // onRequestPermissionsResult then asks the user to tap again.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    if(checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED)
                    {
                        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        requestPermissions(permissions, 1000);
                    }
                    else
                        saveDrawing();
                }
                else
                    saveDrawing();

            }
        });
        // After confirmation, clears the strokes, redo history, colours and widths together, then
        // invalidate repaints an empty canvas; Cancel only stops speech.
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.stopSpeechAndPlayPageTurn();
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(DrawingActivity.this);
                alertDialogBuilder.setMessage("Are you sure you want to erase everything?");
                alertDialogBuilder.setTitle("Erase Drawing");
                alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        canvasView.redoPaths.clear();
                        canvasView.paths.clear();
                        canvasView.colors.clear();
                        canvasView.widths.clear();
                        canvasView.invalidate();
                        MainActivity.playClickSound();
                    }
                });
                alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        MainActivity.stopSpeechAndPlayPageTurn();
                    }
                });
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares a fresh capture of the same card layout that saveDrawing writes to disk.
                MainActivity.shareBitmap(DrawingActivity.this,MainActivity.captureView(findViewById(R.id.card_layout_linear)), " ");

            }
        });
        // Undo moves the newest path onto the redo list rather than discarding it, so redo can
        // restore it; with no paths left it only shows a toast.
        undoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                MainActivity.stopSpeechAndPlayPageTurn();
                if (canvasView.paths.size() > 0) {
                    canvasView.redoPaths.add(canvasView.paths.remove(canvasView.paths.size() - 1));
                    canvasView.invalidate();
                }
                else {
                    if (lastToast != null) {
                        lastToast.cancel();
                    }
                    lastToast = Toast.makeText(canvasView.getContext(), "No undo available!", Toast.LENGTH_SHORT);
                    lastToast.setGravity(Gravity.CENTER_VERTICAL,0,-1);
                    lastToast.show();
                }
            }
        });
        // Redo moves the most recently undone path back to the end of paths, so matching undo and
        // redo taps restore the original stroke order.
        redoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.playClickSound();
                if (canvasView.redoPaths.size() > 0) {
                    canvasView.paths.add(canvasView.redoPaths.remove(canvasView.redoPaths.size() - 1));
                    canvasView.invalidate();
                }
                else {
                    if (lastToast != null) {
                        lastToast.cancel();
                    }
                    lastToast = Toast.makeText(canvasView.getContext(), "No redo available!", Toast.LENGTH_SHORT);
                    lastToast.setGravity(Gravity.CENTER_VERTICAL,0,-1);
                    lastToast.show();
                }
            }
        });
        menuButton.setOnLongClickListener (new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                MainActivity.speak("Menu");
                return true;
            }
        });
        // Each tap flips between two states. Closed shows the colour cards and hides the six
        // actions; open does the opposite. Each change also swaps the menu icon and plays the
        // slide-in or slide-out animation.
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!menuOpen) {
                    MainActivity.stopSpeechAndPlayPageTurn();
                    redoButton.setVisibility(View.VISIBLE);
                    undoButton.setVisibility(View.VISIBLE);
                    deleteButton.setVisibility(View.VISIBLE);
                    share.setVisibility(View.VISIBLE);
                    saveButton.setVisibility(View.VISIBLE);
                    close.setVisibility(View.VISIBLE);
                    colourCardHolder.setVisibility(View.GONE);
                } else {
                    MainActivity.playClickSound();
                    colourCardHolder.setVisibility(View.VISIBLE);
                    redoButton.setVisibility(View.GONE);
                    undoButton.setVisibility(View.GONE);
                    share.setVisibility(View.GONE);
                    deleteButton.setVisibility(View.GONE);
                    saveButton.setVisibility(View.GONE);
                    close.setVisibility(View.GONE);
                }
                if (!menuOpen) {
                    menuButton.setImageResource(R.mipmap.menu_line_open_black_icon);
                    redoButton.startAnimation(AnimationUtils.loadAnimation(DrawingActivity.this,R.anim.anim_form_buttom));
                    undoButton.startAnimation(AnimationUtils.loadAnimation(DrawingActivity.this, R.anim.anim_form_buttom));
                    deleteButton.startAnimation(AnimationUtils.loadAnimation(DrawingActivity.this, R.anim.anim_form_buttom));
                    saveButton.startAnimation(AnimationUtils.loadAnimation(DrawingActivity.this, R.anim.anim_form_buttom));
                    share.startAnimation(AnimationUtils.loadAnimation(DrawingActivity.this, R.anim.anim_form_buttom));
                    close.startAnimation(AnimationUtils.loadAnimation(DrawingActivity.this, R.anim.anim_form_buttom));
                } else {
                    menuButton.setImageResource(R.mipmap.option_black_icon);
                    redoButton.startAnimation(AnimationUtils.loadAnimation(DrawingActivity.this, R.anim.anim_to_buttom));
                    undoButton.startAnimation(AnimationUtils.loadAnimation(DrawingActivity.this, R.anim.anim_to_buttom));
                    deleteButton.startAnimation(AnimationUtils.loadAnimation(DrawingActivity.this, R.anim.anim_to_buttom));
                    saveButton.startAnimation(AnimationUtils.loadAnimation(DrawingActivity.this, R.anim.anim_to_buttom));
                    share.startAnimation(AnimationUtils.loadAnimation(DrawingActivity.this, R.anim.anim_to_buttom));
                    close.startAnimation(AnimationUtils.loadAnimation(DrawingActivity.this, R.anim.anim_to_buttom));
                }
                // Clickability is set from the state before the flip, so the buttons become
                // clickable exactly when they are shown.
                redoButton.setClickable(!menuOpen);
                undoButton.setClickable(!menuOpen);
                share.setClickable(!menuOpen);
                deleteButton.setClickable(!menuOpen);
                saveButton.setClickable(!menuOpen);
                close.setClickable(!menuOpen);
                // Flipped last because every branch above reads the old value.
                menuOpen = !menuOpen;
            }
        });
        // Stroke capture is handed to the listener; this activity only adjusts colour and width on
        // the view.
        canvasView.setOnTouchListener(new PathDrawListener());
        // This only changes currentWidth; paths already drawn keep the widths stored in the view's
        // widths list.
        widthSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // While white is selected, the eraser keeps its five-times width.
                boolean eraser = currentColorDrawable != null && currentColorDrawable.getColor() == Color.WHITE;
                canvasView.setCurrentWidth(eraser ? progress * 5 : progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                MainActivity.stopSpeechAndPlayPageTurn();
            }
        });
    }

    /**
     * Handles only request code 1000 from the save button. A grant does not resume the save, so
     * the user is told to tap again. An empty grantResults array counts as denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        switch (requestCode) {
            case 1000: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    Toast.makeText(this, "Permission granted first time, kindly click again to Save.", Toast.LENGTH_LONG).show();
                else
                    Toast.makeText(this, "Permission Denied!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onResume(){
        // Reapplied on each resume, so getString calls made after resuming use the current
        // MainActivity.languageCode.
        updateLocale();
        super.onResume();
    }
}
