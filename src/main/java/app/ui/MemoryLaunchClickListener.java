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
        this.activity.optionsDialog.cancel();
        final Intent intent = new Intent(this.activity, MemoryActivity_3_4.class);

        if (MainActivity.interstitialAd != null && App.adsEnabled) {
            MainActivity.interstitialAd.d(this.activity);
            MainActivity.interstitialAd.b(new c.c.b.b.a.j() {
                @Override
                public void a() {
                    MainActivity.loadInterstitialAd(MemoryLaunchClickListener.this.activity);
                    MemoryLaunchClickListener.this.activity.startActivity(intent);
                }

                @Override
                public void b(c.c.b.b.a.a_2 adError) {
                    MainActivity.loadInterstitialAd(MemoryLaunchClickListener.this.activity);
                    MemoryLaunchClickListener.this.activity.startActivity(intent);
                }
            });
        } else {
            MainActivity.loadInterstitialAd(this.activity);
            this.activity.startActivity(intent);
        }
    }
}
