// Stand-in for Google Mobile Ads' InterstitialAd. load() fills when the unit id has the form
// ca-app-pub-<digits>/<digits> and answers a no-fill error otherwise; show() reports the ad shown,
// then dismissed, and a second show() of the same ad fails to show. Every callback runs on the
// main thread.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdFill;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class InterstitialAd {
    private final String adUnitId;
    private FullScreenContentCallback fullScreenContentCallback;
    private boolean shown;

    private InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        AdFill.onMainThread(() -> {
            if (AdFill.fills(adUnitId)) {
                callback.onAdLoaded(new InterstitialAd(adUnitId));
            } else {
                callback.onAdFailedToLoad(AdFill.noFill());
            }
        });
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    public void show(Activity activity) {
        AdFill.showFullScreen(shown, fullScreenContentCallback);
        shown = true;
    }
}
