package app.ui;

import android.content.Intent;

import evvotix.com.sound_ark.MainActivity;

public class AdThenStartIntent extends c.c.b.b.a.j{
    public final MainActivity activity;
    public final Intent intent;

    public AdThenStartIntent(MainActivity mainActivity, Intent intent) {
        this.activity=mainActivity;
        this.intent=intent;
    }

    @Override
    public void a() {
        MainActivity.loadInterstitialAd(activity);
        activity.startActivity(this.intent);
    }

    @Override
    public void b(c.c.b.b.a.a_2 adError) {
        MainActivity.loadInterstitialAd(activity);
        activity.startActivity(this.intent);
    }
}
