package app.ui;

import android.content.Intent;
import android.view.View;

import evvotix.com.sound_ark.App;
import evvotix.com.sound_ark.MainActivity;
import evvotix.com.sound_ark.MemoryActivity_6_8;

public class OpenMemory68Listener implements View.OnClickListener {
    public final MainActivity mainActivity;

    @Override
    public void onClick(View view) {

        // The dialog is cancelled first, on every path, so it never stays open behind the next
        // screen.
        mainActivity.memoryDialog.cancel();
        Intent intent = new Intent(mainActivity, MemoryActivity_6_8.class);

        // With no loaded object or ads turned off, the game opens at once; a reload is still
        // requested so a later click can find one ready.
        if (MainActivity.interstitialAd == null || !App.adsEnabled) {
            MainActivity.loadInterstitialAd(mainActivity);
            mainActivity.startActivity(intent);
            return;
        }


        MainActivity.interstitialAd.d(mainActivity);
        // Both callback methods reload and then start the same intent, so the game opens whichever
        // one fires.
        MainActivity.interstitialAd.b(new c.c.b.b.a.j() {
            @Override
            public void a() {
                MainActivity.loadInterstitialAd(mainActivity);
                mainActivity.startActivity(intent);
            }

            @Override
            public void b(c.c.b.b.a.a_2 adError) {
                MainActivity.loadInterstitialAd(mainActivity);
                mainActivity.startActivity(intent);
            }


        });

    }

    public OpenMemory68Listener(MainActivity activity) {
        this.mainActivity = activity;
    }
}
