/*
 * Full-screen ad callback for QuestionsActivity. Whether the ad is dismissed or fails to show, it
 * asks MainActivity to load the next interstitial and then starts the stored intent, so the move
 * to the next screen happens either way.
 */
package app.ui;

import android.content.Intent;

import evvotix.com.sound_ark.MainActivity;
import evvotix.com.sound_ark.QuestionsActivity;

public class AdClosedStartActivity extends com.google.android.gms.ads.FullScreenContentCallback {
    public final QuestionsActivity activity;
    public final Intent intent;

    public AdClosedStartActivity(QuestionsActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        MainActivity.loadInterstitialAd(activity);
        activity.startActivity(intent);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
        MainActivity.loadInterstitialAd(activity);
        activity.startActivity(intent);
    }
}
