/*
 * Database listener that updates two MainActivity text views. On success, the reference-number
 * view shows the snapshot's d() value. On error, it shows an error note and the error is logged.
 * Both paths set the age text to "Just Now".
 */
package app.ui;

import android.annotation.SuppressLint;
import android.util.Log;

import evvotix.com.sound_ark.MainActivity;

public class FeedbackListener implements c.c.d.q.q {
    public final MainActivity activity;

    public FeedbackListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void a(c.c.d.q.b_2 databaseError) {
        Log.w("MyLog", "On TimeDevice: ", databaseError.b());
        this.activity.referenceNoText.setText("Feedback Ref No.:- Error{Refresh/Reopen page to update }");
        this.activity.tempLongText.setText("Feedback age: Just Now.");
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void b(c.c.d.q.a_2 snapshot) {
        final MainActivity mainActivity = this.activity;
        mainActivity.referenceNoText.setText("Feedback Ref No.:-" + snapshot.d());
        mainActivity.tempLongText.setText("Feedback age: Just Now.");
    }
}
