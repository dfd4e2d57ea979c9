package evvotix.com.sound_ark;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.google.firebase.auth.FirebaseAuth;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/**
 * Starts each test as a new process would, and waits for work that the app's background threads
 * hand to the main looper.
 */
final class TestSupport {
    private TestSupport() {
    }

    /**
     * Robolectric keeps static fields from one test to the next, while the app expects a new
     * process: clears the App state that a previous test left, and runs the App's start again.
     */
    static void freshProcess() {
        App.uuidGenerated = false;
        App.deviceUuid = null;
        App.deviceSerial = null;
        App.adsEnabled = true;
        App.sessionStarted = false;
        App.yesValue = "yes";
        MainActivity.isFreshStart = true;
        MainActivity.ttsReady = false;
        MainActivity.interstitialAd = null;
        // Runs after the statics are reset, so the App's start sees them as a new process would.
        RuntimeEnvironment.getApplication().onCreate();
        // Robolectric does not create manifest providers; Picasso.get() needs its own.
        org.robolectric.Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        c.c.d.q.h.reset();
        FirebaseAuth.reset();
        BillingClient.reset();
    }

    /**
     * Drains the main looper before each check so posted work can run. It fails with "timed out"
     * after 10 seconds, right after a last check.
     */
    static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            pause();
        }
    }

    /** Lets the background threads and the main looper settle. */
    static void settle() {
        // Twenty rounds of 10 ms give background threads about 200 ms to post. The final idle runs
        // what the last pause let through.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            pause();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pause() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            // An interrupt fails the test instead of being swallowed.
            throw new AssertionError(e);
        }
    }
}
