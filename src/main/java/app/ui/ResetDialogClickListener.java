package app.ui;

import android.content.DialogInterface;

import c.c.b.b.a.a_2;
import c.c.b.b.a.j;
import evvotix.com.sound_ark.App;
import evvotix.com.sound_ark.MainActivity;
import evvotix.com.sound_ark.MemoryActivity_3_4;

/**
 * Dialog button that restarts the memory activity, first showing an interstitial when one is
 * loaded and ads are on.
 */
public class ResetDialogClickListener implements DialogInterface.OnClickListener {
    public final MemoryActivity_3_4 activity;

    public ResetDialogClickListener(MemoryActivity_3_4 context) {
        this.activity = context;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (MainActivity.interstitialAd != null && App.adsEnabled) {
            MainActivity.interstitialAd.d(activity);
            // Both the dismiss and the failure callback load the next ad and recreate, so the
            // restart happens whatever the ad does.
            MainActivity.interstitialAd.b(new j() {
                @Override
                public void a() {
                    MainActivity.loadInterstitialAd(activity);
                    activity.recreate();
                }

                @Override
                public void b(a_2 adError) {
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
