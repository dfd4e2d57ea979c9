package app.ui;

import android.content.Intent;

import evvotix.com.sound_ark.MainActivity;
import evvotix.com.sound_ark.QuestionsActivity;

/**
 * Ad callback that preloads the next interstitial and then opens the target screen.
 */
public class AdClosedStartActivity extends c.c.b.b.a.j {
    public final QuestionsActivity activity;
    public final Intent intent;

    public AdClosedStartActivity(QuestionsActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void a() {
        MainActivity.loadInterstitialAd(activity);
        activity.startActivity(intent);
    }

    /**
     * The same as on close, so the user still navigates when the ad fails.
     */
    @Override
    public void b(c.c.b.b.a.a_2 adError) {
        MainActivity.loadInterstitialAd(activity);
        activity.startActivity(intent);
    }
}
