// Stand-in for Google Mobile Ads: InterstitialAd. Loads at once; show() acts like an ad the user
// closes at once: the callback set (also after show) is told on the main looper.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {
    private static volatile boolean failLoads;

    private volatile FullScreenContentCallback callback;
    private boolean shown;

    public static void load(Context context, String adUnitId, AdRequest request, final InterstitialAdLoadCallback loadCallback) {
        final boolean fail = failLoads;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fail) loadCallback.onAdFailedToLoad(new LoadAdError(3, "No fill.", "com.google.android.gms.ads"));
            else loadCallback.onAdLoaded(new InterstitialAd() {
            });
        });
    }

    /** Test hook: while true, load() reports onAdFailedToLoad instead of onAdLoaded. */
    public static void failLoads(boolean fail) {
        failLoads = fail;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback) {
        callback = fullScreenContentCallback;
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return callback;
    }

    /** Posts showed + dismissed (a second show: failed to show), reading the callback when run. */
    public void show(Activity activity) {
        final boolean first;
        synchronized (this) {
            first = !shown;
            shown = true;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            FullScreenContentCallback cb = callback;
            if (cb == null) return;
            if (first) {
                cb.onAdShowedFullScreenContent();
                cb.onAdDismissedFullScreenContent();
            } else {
                cb.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown.", "com.google.android.gms.ads"));
            }
        });
    }
}
