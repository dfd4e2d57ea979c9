/*
 * Builds the home screen: buttons for each game, quiz, drawing, lesson and store screen, bars for
 * speech pitch, speed and music volume, and rating, feedback, memory-game and subscription
 * dialogs. It also holds state that other screens use through static fields: the sound pool and
 * its sound ids, the text-to-speech engine, the interstitial ad, question lists, preferences and
 * the database handle. Most screen changes go through openBehindAd, which shows a loaded ad before
 * starting the next screen. The billing client, sign-in thread and database callbacks get this
 * activity and report back through its public fields.
 */
package evvotix.com.sound_ark;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetailsParams;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.ui.AdThenStartIntent;
import app.ui.AnonymousSignInThread;
import app.ui.BillingSetupListener;
import app.ui.CancelDialogListener;
import app.ui.ExitDialogListener;
import app.ui.FcmTokenThread;
import app.ui.FeedbackListener;
import app.ui.MemoryLaunchClickListener;
import app.ui.OpenMemory45Listener;
import app.ui.OpenMemory56Listener;
import app.ui.OpenMemory68Listener;
import app.ui.PurchaseUpdateListener;
import app.ui.RatingListener;
import app.ui.RatingSubmitListener;
import app.ui.SaveDataCheckThread;
import app.ui.SubscriptionCallback;
import app.ui.SubscriptionChecker;
import app.ui.SubscriptionListener;
import app.ui.TtsInitListener;
import app.ui.quiz.SoundItem;

/**
 * The home screen and launcher: one entry per screen of the app, the speech settings, and the
 * sounds, speech and ads that every screen shares.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Created again on each onCreate by loadSounds, which releases the previous pool; the sound
     * ids below only work with the pool that loaded them.
     */
    public static SoundPool soundPool;
    public static int clickSoundId;
    public static int pageTurnSoundId;
    private static int splogeSoundId;
    private static int wompSoundId;
    /**
     * speak ignores calls until ttsReady is true; onDestroy clears both when the activity
     * finishes.
     */
    public static TextToSpeech tts;
    public static boolean ttsReady;
    public static Toast toast;
    /**
     * Static, so it outlives a re-created activity in the same process; onCreate copies it into
     * freshStart.
     */
    public static boolean isFreshStart = true;
    public static String languageCode = "en";
    public static String languagePath = "";
    /**
     * Null while no ad is loaded or ads are off; only the callbacks in loadInterstitialAd set a
     * loaded ad.
     */
    public static InterstitialAd interstitialAd;
    /**
     * Set once when the class loads, before any onCreate.
     */
    public static c.c.d.q.e_2 database = c.c.d.q.h.a().b();
    public static List<SoundItem> questionList = new ArrayList<>();
    public static List<SoundItem> itemList = new ArrayList<>();
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor prefsEditor;
    public static Gson gson;
    public static int jigsawColumns = 2;
    public static int jigsawRows = 3;

    public Dialog ratingDialog;
    public View speakButton;
    public SeekBar pitchSeekBar;
    public SeekBar speedSeekBar;
    public SeekBar volumeSeekBar;
    public AudioManager audioManager;
    /** Whether this start is fresh, kept before the sign-in thread clears isFreshStart. */
    public boolean freshStart;
    public MenuItem removeAdsMenuItem;
    public Dialog subscriptionsDialog;
    public Dialog memoryDialog;
    public RecyclerView productRecycler;
    public BillingClient billingClient;
    /** The end of the ad-free time, or the server's time once it has passed; null until known. */
    public Long lastTimeMillis;
    public String offerStart;
    public TextView referenceNoText;
    public TextView tempLongText;
    public Button sendFeedbackButton;
    public EditText descriptionInput;
    public EditText emailInput;
    public EditText phoneInput;
    public EditText countryInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        speakButton = findViewById(R.id.speak_button);
        pitchSeekBar = findViewById(R.id.pitch_seek_bar);
        speedSeekBar = findViewById(R.id.speed_seek_bar);
        volumeSeekBar = findViewById(R.id.volume_seek_bar);
        // The bars move in steps of 1/50, so pitch 1.0 sits at 50 and speed 1.5 at 75. They are
        // set before the listener is attached, so these calls write nothing back.
        pitchSeekBar.setProgress(Math.round(App.pitch * 50));
        speedSeekBar.setProgress(Math.round(App.speed * 50));
        // Five bar steps per stream step: with a stream maximum of 15 the bar runs 0 to 75, and
        // progress 37 later sets level 7.
        volumeSeekBar.setMax(5 * audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        volumeSeekBar.setProgress(5 * audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        SpeechSettingListener speechSettingListener = new SpeechSettingListener();
        pitchSeekBar.setOnSeekBarChangeListener(speechSettingListener);
        speedSeekBar.setOnSeekBarChangeListener(speechSettingListener);
        volumeSeekBar.setOnSeekBarChangeListener(speechSettingListener);
        // Starts disabled; speak also returns early while ttsReady is false.
        speakButton.setEnabled(false);
        speakButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speak(getString(R.string.speak_sample));
            }
        });
        findViewById(R.id.rate_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRatingDialog();
            }
        });
        findViewById(R.id.feedback_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFeedbackForm();
            }
        });
        findViewById(R.id.puzzle_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBehindAd(new Intent(MainActivity.this, NumberBoardActivity.class));
            }
        });
        findViewById(R.id.drawing_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBehindAd(new Intent(MainActivity.this, evvotix.com.sound_ark.drawing.DrawingActivity.class));
            }
        });
        findViewById(R.id.lessons_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBehindAd(new Intent(MainActivity.this, LessonListActivity.class));
            }
        });
        findViewById(R.id.link_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The store page is handed to the in-app link screen under the "url" extra instead
                // of leaving the app.
                openBehindAd(new Intent(MainActivity.this, LinkActivity.class).putExtra("url", "http://play.google.com/store/apps/details?id=" + getPackageName()));
            }
        });
        findViewById(R.id.memory_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a chooser, not a screen; its four buttons decide which game opens and
                // whether an ad comes first.
                showMemoryDialog();
            }
        });
        findViewById(R.id.zoo_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBehindAd(new Intent(MainActivity.this, ZooWithSoundActivity.class));
            }
        });
        findViewById(R.id.quiz_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBehindAd(new Intent(MainActivity.this, CategoryActivity.class));
            }
        });
        // The menu is inflated into the toolbar directly, so the item is found here, and a click
        // on any menu item opens the subscriptions dialog.
        toolbar.inflateMenu(R.menu.menu_main);
        removeAdsMenuItem = toolbar.getMenu().findItem(R.id.remove_ads);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                showSubscriptionsDialog();
                return true;
            }
        });

        // loadSounds also releases a pool left by an earlier creation of this activity.
        loadSounds();
        freshStart = isFreshStart;
        // An engine left by an earlier creation is shut down before the shared static one is
        // replaced.
        if (tts != null) tts.shutdown();
        tts = new TextToSpeech(this, new TtsInitListener(this));
        loadInterstitialAd(this);
        // The billing library requires enablePendingPurchases before build; purchase results go to
        // PurchaseUpdateListener.
        billingClient = BillingClient.newBuilder(this).setListener(new PurchaseUpdateListener(this)).enablePendingPurchases().build();
        // Connecting is asynchronous and BillingSetupListener gets the outcome;
        // querySkuDetailsAsync in showSubscriptionsDialog uses this same client.
        billingClient.startConnection(new BillingSetupListener(this));
        // The sign-in thread runs on a fresh start, or when auth.f is non-null, and gets that same
        // value.
        if (isFreshStart || MyFirebaseMessagingService.auth.f != null) {
            new AnonymousSignInThread(this, MyFirebaseMessagingService.auth.f).start();
        }
        // Only the intent that created the activity is read here.
        showNotificationMessage(getIntent());
    }

    /** Shows the message of the notification that opened the app, if any. */
    private void showNotificationMessage(Intent intent) {
        String title = intent.getStringExtra("Title");
        String body = intent.getStringExtra("Body");
        // Nothing is shown unless Title or Body is present.
        if (title == null && body == null) return;
        StringBuilder message = new StringBuilder("" + body);
        // Up to four extra lines, key1 to key4 in order, each added on its own line only when
        // present.
        for (String key : new String[]{"key1", "key2", "key3", "key4"}) {
            String value = intent.getStringExtra(key);
            if (value != null) message.append("\n").append(value);
        }
        // A null listener on the positive button just dismisses the dialog.
        new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(R.string.ok, null).show();
    }

    /** Checks the ad-free purchases of every record that shares this device's serial number. */
    public static void checkSerialNumberDuplicate(MainActivity activity, String userId) {
        database.f("RawUsers").f(userId).f("HavingSameSerialNumber").a(new SubscriptionChecker(activity, userId, new String[]{"0"}));
    }

    /** Fetches the messaging token and records the login. */
    public static void startBackgroundThread(MainActivity activity) {
        new FcmTokenThread(activity).start();
    }

    /** The signed-in user's id, else the device serial, else the device's random id. */
    private static String userId() {
        // "" + value turns null into the text "null", which the equalsIgnoreCase checks catch;
        // with no signed-in user and no serial, the random device id is used.
        String id = "" + MyFirebaseMessagingService.auth.c();
        if (id.equals("") || id.equalsIgnoreCase("null")) {
            id = "" + App.deviceSerial;
            if (id.equals("") || id.equalsIgnoreCase("null")) id = "" + App.deviceUuid;
        }
        return id;
    }

    private void showSubscriptionsDialog() {
        // A new dialog each time; productRecycler is kept in a field where the listeners given
        // this activity can reach it.
        subscriptionsDialog = new Dialog(this);
        subscriptionsDialog.setContentView(R.layout.dialog_subscriptions);
        productRecycler = subscriptionsDialog.findViewById(R.id.product_recycler);
        productRecycler.setLayoutManager(new LinearLayoutManager(this));
        subscriptionsDialog.show();
        // The server check runs only once lastTimeMillis is known.
        if (lastTimeMillis != null) {
            database.f("RawUsers").f(userId()).f("TimeToVerify").a(new SubscriptionCallback(this));
        }
        // Six subscription product ids, queried as SUBS; the answer arrives asynchronously at
        // SubscriptionListener, after the dialog is already showing.
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setType(BillingClient.SkuType.SUBS)
                .setSkusList(Arrays.asList("purchase_3_months_plan", "purchase_3_months_validity", "purchase_6_months_plan",
                        "purchase_6_months_validity", "purchase_1_year_validity", "purchase_1year_plan")).build();
        billingClient.querySkuDetailsAsync(params, new SubscriptionListener(this));
    }

    /** Opens the "Help or Suggest" form, filled from an open ticket once the lookup answers. */
    private void showFeedbackForm() {
        Dialog feedbackDialog = new Dialog(this);
        feedbackDialog.setContentView(R.layout.dialog_feedback);
        // Each view is kept in a field so the thread and listeners given this activity can fill or
        // read the form.
        referenceNoText = feedbackDialog.findViewById(R.id.reference_no_text);
        tempLongText = feedbackDialog.findViewById(R.id.temp_long_text);
        descriptionInput = feedbackDialog.findViewById(R.id.description_input);
        emailInput = feedbackDialog.findViewById(R.id.email_input);
        phoneInput = feedbackDialog.findViewById(R.id.phone_input);
        countryInput = feedbackDialog.findViewById(R.id.country_input);
        sendFeedbackButton = feedbackDialog.findViewById(R.id.send_feedback_button);
        sendFeedbackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendFeedback();
            }
        });
        feedbackDialog.show();
        // Sending is off while the form opens; the thread started next receives this activity and
        // its fields.
        sendFeedbackButton.setEnabled(false);
        new SaveDataCheckThread(this).start();
    }

    /** Writes the ticket where the lookup reads it back, then shows its reference number. */
    private void sendFeedback() {
        c.c.d.q.e_2 user = database.f("RawUsers").f(userId());
        // Values are trimmed before writing, so an input holding only spaces is stored as an empty
        // string.
        user.f("query/Description").h(descriptionInput.getText().toString().trim());
        user.f("query/Email-ID").h(emailInput.getText().toString().trim());
        user.f("query/Phone No").h(phoneInput.getText().toString().trim());
        user.f("query/CCode").h(countryInput.getText().toString().trim());
        user.f("query/TimeServer").h(c.c.d.q.o.a);
        // Stored as decimal text of the device's milliseconds.
        user.f("query/TimeDevice").h(String.valueOf(System.currentTimeMillis()));
        user.f("OpenQueryIs").h("yes");
        user.f("Status").h("Open");
        // The listener goes on the last field written, after all the writes above have been
        // issued.
        user.f("query/TimeDevice").a(new FeedbackListener(this));
    }

    private void loadSounds() {
        if (soundPool != null) soundPool.release();
        // At most four sounds play at once; when a fifth starts, SoundPool stops one, going by
        // priority.
        soundPool = new SoundPool.Builder().setMaxStreams(4).setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build()).build();
        // load returns an id at once and decodes in the background, so a play call before loading
        // finishes can be silent.
        clickSoundId = soundPool.load(this, R.raw.click, 1);
        pageTurnSoundId = soundPool.load(this, R.raw.page_turn, 1);
        splogeSoundId = soundPool.load(this, R.raw.sploge, 1);
        wompSoundId = soundPool.load(this, R.raw.womp, 1);
    }

    /** Sets the pitch and speed of speech, or the music volume, as their bars move. */
    private class SpeechSettingListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Volume sets the system music stream and is not saved; progress 37 becomes level 7 by
            // integer division, and flag 0 shows no system volume panel.
            if (seekBar == volumeSeekBar) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress / 5, 0);
                return;
            }
            // Floored at 0.1 so a bar at 0 never sets zero pitch or speed: progress 3 gives 0.06,
            // raised to 0.1, while 50 gives 1.0.
            float value = Math.max(progress / 50.0F, 0.1f);
            // Saved under "pitch" or "speed" in the default preferences on every move of the bar;
            // apply writes in the background.
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(MainActivity.this).edit();
            if (seekBar == pitchSeekBar) {
                App.pitch = value;
                editor.putFloat("pitch", value);
            } else {
                App.speed = value;
                editor.putFloat("speed", value);
            }
            editor.apply();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /** Speaks the text with the chosen pitch and speed; an empty text stops speech. */
    public static void speak(String text) {
        // Calls before the engine is ready are dropped, not queued.
        if (tts == null || !ttsReady) return;
        if (text == null || text.isEmpty()) {
            tts.stop();
            return;
        }
        // Pitch and speed are set on each call, so bar changes apply to the next text spoken.
        tts.setPitch(App.pitch);
        tts.setSpeechRate(App.speed);
        // QUEUE_FLUSH drops whatever is being spoken, so each call replaces the previous
        // utterance.
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "speak");
    }

    private static void play(int soundId) {
        try {
            // Half volume on both sides, priority 0, no loop, normal rate; the catch also covers a
            // null soundPool before any onCreate.
            soundPool.play(soundId, 0.5f, 0.5f, 0, 0, 1f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void playClickSound() {
        play(clickSoundId);
    }

    public static void playSplogeSound() {
        play(splogeSoundId);
    }

    public static void playWompSound() {
        play(wompSoundId);
    }

    public static void stopSpeechAndPlayPageTurn() {
        // tts may be null after onDestroy, and speech stops before the sound plays.
        if (tts != null) tts.stop();
        play(pageTurnSoundId);
    }

    /** Shows the message, with the miss sound for bad news or the match sound for good news. */
    public static void showSoundToast(Context context, String message, Boolean badNews, Boolean goodNews) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        // The two flags are checked on their own: both true plays both sounds, both false plays
        // none.
        if (badNews) playWompSound();
        if (goodNews) playSplogeSound();
    }

    public static String formatDateTime(Long timeMillis) {
        // Day, short month name, year, then 12-hour time with AM/PM, in the device locale;
        // timeMillis is unboxed, so it must not be null.
        return new SimpleDateFormat("dd-MMM-yyyy hh:mm a", Locale.getDefault()).format(new Date(timeMillis));
    }

    /** Shows the app's screens full screen. */
    public static void applyWindowFlags(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static Bitmap captureView(View view) {
        // The view must already be laid out, because createBitmap throws on a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Shares the picture and the text through the system's chooser. */
    public static void shareBitmap(Activity activity, Bitmap bitmap, String text) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, text);
        // Text only until the image is stored below.
        share.setType("text/plain");
        try {
            String path = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, "share", null);
            if (path != null) {
                share.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
                share.setType("image/*");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The chooser opens even when storing the image failed, sharing just the text.
        activity.startActivity(Intent.createChooser(share, activity.getString(R.string.share)));
    }

    /** Loads the next interstitial ad, or none while ads are off. */
    public static void loadInterstitialAd(Context context) {
        // With ads off, any loaded ad is dropped so no screen shows it.
        if (!App.adsEnabled) {
            interstitialAd = null;
            return;
        }
        // Loading is asynchronous; interstitialAd changes only when one of these callbacks runs.
        InterstitialAd.load(context, context.getString(R.string.interstitial_ad_unit_id), new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        interstitialAd = null;
                    }
                });
    }

    /** Opens a screen behind the interstitial ad when one is loaded. */
    private void openBehindAd(Intent intent) {
        // adsEnabled is checked too, since the field can hold an ad loaded before ads were turned
        // off.
        if (interstitialAd != null && App.adsEnabled) {
            interstitialAd.show(this);
            // AdThenStartIntent gets the intent to start once the ad is done; the callback is set
            // right after show is called.
            interstitialAd.setFullScreenContentCallback(new AdThenStartIntent(this, intent));
        } else {
            // Without an ad, a load starts so a later screen change may have one ready.
            loadInterstitialAd(this);
            startActivity(intent);
        }
    }

    /** The choice of the four memory games; each button cancels it and opens its game. */
    private void showMemoryDialog() {
        memoryDialog = new Dialog(this);
        memoryDialog.setContentView(R.layout.dialog_memory);
        // Each button gets a listener holding this activity, which cancels memoryDialog before
        // opening its game.
        memoryDialog.findViewById(R.id.memory_3_4_button).setOnClickListener(new MemoryLaunchClickListener(this));
        memoryDialog.findViewById(R.id.memory_4_5_button).setOnClickListener(new OpenMemory45Listener(this));
        memoryDialog.findViewById(R.id.memory_5_6_button).setOnClickListener(new OpenMemory56Listener(this));
        memoryDialog.findViewById(R.id.memory_6_8_button).setOnClickListener(new OpenMemory68Listener(this));
        memoryDialog.show();
    }

    private void showRatingDialog() {
        ratingDialog = new Dialog(this);
        ratingDialog.setContentView(R.layout.dialog_rating);
        RatingBar ratingBar = ratingDialog.findViewById(R.id.rating_bar);
        TextView thanks = ratingDialog.findViewById(R.id.rating_thanks);
        EditText comment = ratingDialog.findViewById(R.id.rating_comment);
        Button submit = ratingDialog.findViewById(R.id.rating_submit);
        // The rating and submit listeners share the same thanks text, comment box and submit
        // button.
        ratingBar.setOnRatingBarChangeListener(new RatingListener(this, thanks, comment, submit));
        submit.setOnClickListener(new RatingSubmitListener(this, thanks, submit, comment, ratingBar));
        ratingDialog.show();
    }

    /** Opens this app's page in the store. */
    public void openStorePage() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
    }

    @Override
    public void onBackPressed() {
        // Back asks before leaving; each answer's listener receives this activity.
        new AlertDialog.Builder(this)
                .setMessage(R.string.exit_question)
                .setPositiveButton(R.string.yes, new ExitDialogListener(this))
                .setNegativeButton(R.string.no, new CancelDialogListener(this))
                .show();
    }

    @Override
    protected void onDestroy() {
        // Only when finishing; on a re-creation, onCreate shuts the old engine down itself.
        if (isFinishing() && tts != null) {
            tts.shutdown();
            tts = null;
            // Reset so speak returns early until a new engine is ready.
            ttsReady = false;
        }
        super.onDestroy();
    }
}
