/*
 * Ad callback that opens the held intent from ZooWithSoundActivity once the full-screen ad is
 * dismissed or fails to show; both paths request the next interstitial before starting the
 * activity, so the screen opens whether or not the ad appeared.
 */
package app.ui;

import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import evvotix.com.sound_ark.MainActivity;
import evvotix.com.sound_ark.ZooWithSoundActivity;

public class ZooIntentLauncher extends FullScreenContentCallback {
    public final ZooWithSoundActivity activity;
    public final Intent intent;

    public ZooIntentLauncher(ZooWithSoundActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        MainActivity.loadInterstitialAd(activity);
        activity.startActivity(intent);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        MainActivity.loadInterstitialAd(activity);
        activity.startActivity(intent);
    }
}
