// Stand-in for Google Mobile Ads' AppOpenAd. load() fills when the unit id has the form
// ca-app-pub-<digits>/<digits> and answers a no-fill error otherwise; show() reports the ad shown,
// then dismissed, and a second show() of the same ad fails to show. Every callback runs on the
// main thread.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdFill;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public final class AppOpenAd {
    private FullScreenContentCallback fullScreenContentCallback;
    private boolean shown;

    private AppOpenAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback callback) {
        AdFill.onMainThread(() -> {
            if (AdFill.fills(adUnitId)) {
                callback.onAdLoaded(new AppOpenAd());
            } else {
                callback.onAdFailedToLoad(AdFill.noFill());
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    public void show(Activity activity) {
        AdFill.showFullScreen(shown, fullScreenContentCallback);
        shown = true;
    }

    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd appOpenAd) {
        }

        public void onAdFailedToLoad(LoadAdError loadAdError) {
        }
    }
}
