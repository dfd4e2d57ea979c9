/*
 * Dialog button handler used for the New Game choice of MemoryActivity_4_5; it restarts the game
 * by recreating that activity. If MainActivity holds an interstitial and App.adsEnabled is true,
 * the ad is shown first and the restart waits for it.
 */
package app.ui;

import android.content.DialogInterface;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import evvotix.com.sound_ark.App;
import evvotix.com.sound_ark.MainActivity;
import evvotix.com.sound_ark.MemoryActivity_4_5;

public class ResetGameClickListener implements DialogInterface.OnClickListener {
    public final MemoryActivity_4_5 activity;

    public ResetGameClickListener(MemoryActivity_4_5 context) {
        this.activity = context;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (MainActivity.interstitialAd != null && App.adsEnabled) {
            MainActivity.interstitialAd.show(activity);
            // The restart waits for the ad to be dismissed or to fail; either way a fresh ad is
            // requested before recreate().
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
            // With no ad or ads disabled, a fresh ad is requested and the game restarts at once.
            MainActivity.loadInterstitialAd(activity);
            activity.recreate();
        }
    }
}
