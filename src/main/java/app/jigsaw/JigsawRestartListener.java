/*
 * Reacts to the end of a full-screen ad on the jigsaw screen. Whether the ad was dismissed or
 * failed to show, it loads the next interstitial through MainActivity and recreates the activity,
 * which restarts the puzzle.
 */
package app.jigsaw;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import evvotix.com.sound_ark.MainActivity;
import evvotix.com.sound_ark.jigsaw.JigsawActivity;

public class JigsawRestartListener extends FullScreenContentCallback
{
    public final JigsawActivity activity;

    public JigsawRestartListener(JigsawActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        MainActivity.loadInterstitialAd(activity);
        activity.recreate();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        MainActivity.loadInterstitialAd(activity);
        activity.recreate();
    }
}
