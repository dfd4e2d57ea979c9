/*
 * Dialog button handler that restarts MemoryActivity_3_4 by recreating it. When MainActivity holds
 * a loaded interstitial and App.adsEnabled is true, the ad is shown first. Every path calls
 * MainActivity.loadInterstitialAd before recreate().
 */
package app.ui;

import android.content.DialogInterface;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import evvotix.com.sound_ark.App;
import evvotix.com.sound_ark.MainActivity;
import evvotix.com.sound_ark.MemoryActivity_3_4;

public class ResetDialogClickListener implements DialogInterface.OnClickListener {
    public final MemoryActivity_3_4 activity;

    public ResetDialogClickListener(MemoryActivity_3_4 context) {
        this.activity = context;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (MainActivity.interstitialAd != null && App.adsEnabled) {
            MainActivity.interstitialAd.show(activity);
            // The callback makes the restart wait for the ad: closing the ad or failing to show it
            // both request the next ad and then recreate the activity.
            MainActivity.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    MainActivity.loadInterstitialAd(activity);
                    activity.recreate();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    MainActivity.loadInterstitialAd(activity);
                    activity.recreate();
                }
            });
        } else {
            // With no ad loaded or ads turned off, a new ad is requested and the activity restarts
            // immediately.
            MainActivity.loadInterstitialAd(activity);
            activity.recreate();
        }
    }
}
