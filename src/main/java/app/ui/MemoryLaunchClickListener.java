/*
 * Click handler that closes the activity's memory dialog and opens MemoryActivity_3_4. When an
 * interstitial ad is loaded and App.adsEnabled is set, the ad is shown first. Whether the ad is
 * dismissed, fails to show, or is skipped, the next ad is loaded before the activity starts.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import evvotix.com.sound_ark.App;
import evvotix.com.sound_ark.MainActivity;
import evvotix.com.sound_ark.MemoryActivity_3_4;

public class MemoryLaunchClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MemoryLaunchClickListener(MainActivity mainActivity) {
        this.activity=mainActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.memoryDialog.cancel();
        final Intent intent = new Intent(this.activity, MemoryActivity_3_4.class);

        if (MainActivity.interstitialAd != null && App.adsEnabled) {
            MainActivity.interstitialAd.show(this.activity);
            // The callback is set right after show() and does the same as AdThenStartIntent, using
            // this click's intent.
            MainActivity.interstitialAd.setFullScreenContentCallback(new com.google.android.gms.ads.FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    MainActivity.loadInterstitialAd(MemoryLaunchClickListener.this.activity);
                    MemoryLaunchClickListener.this.activity.startActivity(intent);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                    MainActivity.loadInterstitialAd(MemoryLaunchClickListener.this.activity);
                    MemoryLaunchClickListener.this.activity.startActivity(intent);
                }
            });
        } else {
            // With no ad shown, loadInterstitialAd is still called before the activity starts.
            MainActivity.loadInterstitialAd(this.activity);
            this.activity.startActivity(intent);
        }
    }
}
