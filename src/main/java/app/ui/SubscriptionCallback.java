/*
 * Implements two outcomes of q: b compares activity.lastTimeMillis with a long read from its
 * argument, sets App.adsEnabled and reports the result with showSoundToast, while a logs a warning
 * and shows a long retry toast.
 */
package app.ui;

import android.util.Log;
import android.widget.Toast;

import c.c.d.q.a_2;
import c.c.d.q.b_2;
import c.c.d.q.q;
import evvotix.com.sound_ark.App;
import evvotix.com.sound_ark.MainActivity;

public class SubscriptionCallback implements q {
    public final MainActivity activity;

    public SubscriptionCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b_2 databaseError) {
        Log.w("MyLog", "On RawUser TimeToVerify ", databaseError.b());
        Toast.makeText(activity, "Server Error(" + databaseError.b + "),Kindly retry after some time.", Toast.LENGTH_LONG).show();
    }

    @Override
    public void b(a_2 snapshot) {
        // The comparison is strict, so equal values take the else branch and turn ads on. Example:
        // 5000 against 4000 turns ads off.
        long latestTimeMillis = (Long) snapshot.d();
        if (activity.lastTimeMillis > latestTimeMillis) {
            App.adsEnabled = Boolean.FALSE;
            Boolean truee = true;
            MainActivity.showSoundToast(activity, "Subscription is valid till:-\n" + MainActivity.formatDateTime(activity.lastTimeMillis), App.adsEnabled, truee);
        } else {
            MainActivity.showSoundToast(activity, "Subscription is expired!", true, Boolean.FALSE);
            App.adsEnabled = true;
        }
    }
}
