/*
 * Handles a dialog button by recreating the MemoryActivity_5_6 screen, showing the shared
 * interstitial ad first when one is loaded and ads are enabled. In every path a new ad is
 * requested before recreate, either from the ad's dismiss or failure callback or directly.
 */
package app.ui;

import android.content.DialogInterface;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import evvotix.com.sound_ark.App;
import evvotix.com.sound_ark.MainActivity;
import evvotix.com.sound_ark.MemoryActivity_5_6;

public class RecreateOnClickListener implements DialogInterface.OnClickListener {
    public final MemoryActivity_5_6 activity;

    public RecreateOnClickListener(MemoryActivity_5_6 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (MainActivity.interstitialAd != null && App.adsEnabled) {
            MainActivity.interstitialAd.show(activity);
            // Both callbacks do the same thing, so the screen is recreated whether the ad closes
            // normally or cannot be shown.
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
            MainActivity.loadInterstitialAd(activity);
            activity.recreate();
        }
    }
}
