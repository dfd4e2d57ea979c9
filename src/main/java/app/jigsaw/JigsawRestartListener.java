package app.jigsaw;

import c.c.b.b.a.a_2;
import c.c.b.b.a.j;

import evvotix.com.sound_ark.MainActivity;
import evvotix.com.sound_ark.jigsaw.JigsawActivity;

/**
 * Both callbacks reload the interstitial and recreate the activity, so the puzzle restarts after
 * an error or otherwise.
 */
public class JigsawRestartListener extends j
{
    public final JigsawActivity activity;

    public JigsawRestartListener(JigsawActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void b(a_2 error) {
        MainActivity.loadInterstitialAd(activity);
        activity.recreate();
    }

    @Override
    public void a() {
        MainActivity.loadInterstitialAd(activity);
        activity.recreate();
    }
}
