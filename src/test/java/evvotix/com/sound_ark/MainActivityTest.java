/*
 * Tests the home screen: speech engine setup, the pitch and speed bars, the exit dialog, the
 * rating dialog and startup work. Each test starts from freshProcess with isFreshStart cleared, so
 * the sign-in path does not run beside the test. The home activity is built and its main looper
 * drained before each test. The text-to-speech init callback is invoked by hand through the
 * shadow, because the engine never calls it here.
 */
package evvotix.com.sound_ark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.SharedPreferences;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.auth.FirebaseAuth;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void startHome() {
        TestSupport.freshProcess();
        // Not a fresh start: no sign-in runs beside these tests.
        MainActivity.isFreshStart = false;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work that onCreate posted, so views and listeners are ready before a test
        // touches them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void speechSetUpEnablesSpeakingWithTheBarsPitchAndSpeed() {
        // Speaking is enabled only when English is available at init. The bars map progress p to
        // p/50, so 75 gives pitch 1.5 and 25 gives speed 0.5.
        ShadowTextToSpeech.addLanguageAvailability(Locale.forLanguageTag("en"));
        activity.pitchSeekBar.setProgress(75);
        activity.speedSeekBar.setProgress(25);
        shadowOf(MainActivity.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);

        assertTrue(MainActivity.ttsReady);
        assertTrue(activity.speakButton.isEnabled());
        assertEquals(1.5f, App.pitch, 0.001f);
        assertEquals(0.5f, App.speed, 0.001f);
        activity.speakButton.performClick();
        assertEquals(activity.getString(R.string.speak_sample), shadowOf(MainActivity.tts).getLastSpokenText());
    }

    @Test
    public void speechSetUpFailureDisablesSpeakingAndHintsOnAFreshStartOnly() {
        // On an init error the speak button is disabled and speak drops its text. Outside a fresh
        // start no toast is shown.
        shadowOf(MainActivity.tts).getOnInitListener().onInit(TextToSpeech.ERROR);
        assertFalse(MainActivity.ttsReady);
        assertFalse(activity.speakButton.isEnabled());
        MainActivity.speak("nothing");
        assertEquals(null, shadowOf(MainActivity.tts).getLastSpokenText());
        assertNull(ShadowToast.getLatestToast());

        // A fresh start: the engine answers after the sign-in thread has cleared isFreshStart.
        MainActivity.isFreshStart = true;
        // A second home activity is built with isFreshStart set, so its init callback takes the
        // fresh-start path.
        MainActivity fresh = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Polls until FirebaseAuth's c() is non-null. Only then is the error delivered, so it
        // arrives after the sign-in thread has run.
        TestSupport.until(() -> FirebaseAuth.getInstance().c() != null);
        // The hint joins the voice_start_fail text, a fixed line and the language_download text.
        String hint = fresh.getString(R.string.voice_start_fail) + "\n\ud83d\udce5 Google TTS " + fresh.getString(R.string.language_download);
        shadowOf(MainActivity.tts).getOnInitListener().onInit(TextToSpeech.ERROR);
        assertEquals(hint, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // The engine starts, but has no language.
        shadowOf(MainActivity.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertFalse(fresh.speakButton.isEnabled());
        assertEquals(hint, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void movingThePitchBarSetsAndKeepsThePitch() {
        // Progress 100 gives 2.0, and that value is also stored under the "pitch" preference.
        // Progress 0 gives 0.1, not 0.
        activity.pitchSeekBar.setProgress(100);
        assertEquals(2.0f, App.pitch, 0.001f);
        assertEquals(2.0f, PreferenceManager.getDefaultSharedPreferences(activity).getFloat("pitch", 0), 0.001f);
        activity.pitchSeekBar.setProgress(0);
        assertEquals(0.1f, App.pitch, 0.001f);
    }

    @Test
    public void backAsksBeforeExiting() {
        // Back only opens a dialog. The negative button dismisses it and leaves the activity
        // running, while the positive button finishes the activity.
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ratingShowsTheCommentBoxAndSubmitWritesTheRating() {
        activity.findViewById(R.id.rate_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RatingBar bar = dialog.findViewById(R.id.rating_bar);
        EditText comment = dialog.findViewById(R.id.rating_comment);
        // Any rating from one to four stars shows the comment box, and zero hides it again.
        bar.setRating(3);
        assertEquals(View.VISIBLE, comment.getVisibility());
        bar.setRating(0);
        assertEquals(View.GONE, comment.getVisibility());

        bar.setRating(4);
        // The surrounding spaces are removed before the comment is stored.
        comment.setText(" Lovely ");
        dialog.findViewById(R.id.rating_submit).performClick();
        assertFalse(dialog.isShowing());
        // The key is the device serial, unless the serial is empty or the text "null", in which
        // case it is the stored UUID.
        String uid = App.deviceSerial.equals("") || App.deviceSerial.equals("null") ? App.deviceUuid : App.deviceSerial;
        // The writes complete asynchronously, so the test waits for the comment node to appear
        // before reading the three paths. The rating is stored as the string "4.0".
        TestSupport.until(() -> c.c.d.q.h.valueAt("RawUsers/" + uid + "/ratingComments") != null);
        assertEquals("4.0", c.c.d.q.h.valueAt("UserPrivate/" + uid + "/AppStar"));
        assertEquals("4.0", c.c.d.q.h.valueAt("UsersRating/" + uid + "/AppStar"));
        assertEquals("Lovely", c.c.d.q.h.valueAt("RawUsers/" + uid + "/ratingComments"));
    }

    @Test
    public void fiveStarsClosesTheDialogAndOpensTheStorePage() {
        activity.findViewById(R.id.rate_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.rating_bar)).setRating(5);
        assertFalse(dialog.isShowing());
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("details?id=evvotix.com.sound_ark"));
    }

    @Test
    public void startUpKeepsTheDeviceIdAndTheSettingsAndCreatesTheChannels() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // Startup stores the generated UUID under "randomUUID" and sets a serial that is neither
        // empty nor "null".
        assertEquals(App.deviceUuid, prefs.getString("randomUUID", null));
        assertFalse(App.deviceSerial.isEmpty() || App.deviceSerial.equals("null"));
        prefs.edit().putString("randomUUID", "kept-id").putFloat("pitch", 1.3f).putFloat("speed", 0.7f).commit();
        // Values committed before freshProcess are read back, so the stored id, pitch and speed
        // survive a restart.
        TestSupport.freshProcess();
        assertEquals("kept-id", App.deviceUuid);
        assertEquals(1.3f, App.pitch, 0.001f);
        assertEquals(0.7f, App.speed, 0.001f);

        // Startup creates three channels with the importances checked here, and the
        // important_update channel vibrates.
        NotificationManager manager = activity.getSystemService(NotificationManager.class);
        assertEquals(NotificationManager.IMPORTANCE_HIGH, manager.getNotificationChannel("fcm_default_channel").getImportance());
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, manager.getNotificationChannel("new_sound_update").getImportance());
        assertTrue(manager.getNotificationChannel("important_update").shouldVibrate());
    }
}
