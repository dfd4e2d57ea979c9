/*
 * Closes the memory-game chooser and opens the game screen, after a loaded interstitial ad when
 * ads are on. Each path starts loading the next ad; with an ad, the game opens only once the ad is
 * dismissed or fails to show.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import evvotix.com.sound_ark.App;
import evvotix.com.sound_ark.MainActivity;
import evvotix.com.sound_ark.MemoryActivity_5_6;

public class OpenMemory56Listener implements View.OnClickListener {
    public final MainActivity mainActivity;

    @Override
    public void onClick(View view) {

        mainActivity.memoryDialog.cancel();
        Intent intent = new Intent(mainActivity, MemoryActivity_5_6.class);

        // With no ad loaded, or ads off, the game opens at once.
        if (MainActivity.interstitialAd == null || !App.adsEnabled) {
            MainActivity.loadInterstitialAd(mainActivity);
            mainActivity.startActivity(intent);
            return;
        }


        MainActivity.interstitialAd.show(mainActivity);
        MainActivity.interstitialAd.setFullScreenContentCallback(new com.google.android.gms.ads.FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                MainActivity.loadInterstitialAd(mainActivity);
                mainActivity.startActivity(intent);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                MainActivity.loadInterstitialAd(mainActivity);
                mainActivity.startActivity(intent);
            }


        });

    }

    public OpenMemory56Listener(MainActivity activity) {
        this.mainActivity = activity;
    }
}
