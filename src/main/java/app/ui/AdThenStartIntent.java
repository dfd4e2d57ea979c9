/*
 * Ad callback that, whether a full-screen ad is dismissed or fails to show, asks MainActivity to
 * load the next interstitial ad and then starts the stored intent, so navigation always goes on.
 */
package app.ui;

import android.content.Intent;

import evvotix.com.sound_ark.MainActivity;

public class AdThenStartIntent extends com.google.android.gms.ads.FullScreenContentCallback{
    public final MainActivity activity;
    public final Intent intent;

    public AdThenStartIntent(MainActivity mainActivity, Intent intent) {
        this.activity=mainActivity;
        this.intent=intent;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // The next ad is requested before the intent starts, and both callbacks do the same thing.
        MainActivity.loadInterstitialAd(activity);
        activity.startActivity(this.intent);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
        MainActivity.loadInterstitialAd(activity);
        activity.startActivity(this.intent);
    }
}
