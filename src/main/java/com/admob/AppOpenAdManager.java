/*
 * Loads one app-open ad and shows it as soon as it arrives, starting from the constructor. Loading
 * walks a fallback chain: the max id first, the medium id on failure, then the default id. Any
 * successful step stores the ad and calls showLoadedAd. The listener hears onAdUnavailable when
 * the default step fails, when no ad is held at show time, or when showing fails. It hears
 * onAdDismissed after the user closes the ad. The held ad is cleared after dismissal or a failed
 * show, and no reload follows.
 */
package com.admob;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class AppOpenAdManager {

    /**
     * Reports how the single load-and-show attempt ends.
     */
    public interface AppOpenAdListener {
        void onAdDismissed();
        void onAdUnavailable();
    }

    private final Activity activity;
    private final String maxAdId;
    private final String mediumAdId;
    private final String defaultAdId;
    /**
     * Ad from the last successful load; null before any load completes and after the ad is
     * dismissed or fails to show.
     */
    private AppOpenAd loadedAd;
    private final AppOpenAdListener listener;

    public AppOpenAdManager(Activity activity, String maxAppOpenId, String mediumAppOpenId, String defaultAppOpenId, AppOpenAdListener listener) {
        this.activity = activity;
        this.maxAdId = maxAppOpenId;
        this.mediumAdId = mediumAppOpenId;
        this.defaultAdId = defaultAppOpenId;
        this.listener = listener;
        // Loading starts here, so building the manager is enough to trigger a load and show; there
        // is no separate load call.
        loadMaxAd();
    }

    private final boolean isDebugBuild() {
        ApplicationInfo applicationInfo = this.activity.getApplicationInfo();
        // Without application info the build is treated as debuggable.
        if (applicationInfo == null) {
            return true;
        }
        return (applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    private final void loadDefaultAd() {
        Log.d("MultipleAppOpenLog", "loadDefaultAd: started");
        AdRequest build = new AdRequest.Builder().build();
        // Debuggable builds use a fixed ad unit id in place of the configured one, and every step
        // of the chain follows the same rule.
        String adUnitId = isDebugBuild() ? "ca-app-pub-3940256099942544/9257395921" : this.defaultAdId;
        final String str = "MultipleAppOpenLog";
        AppOpenAd.load(this.activity, adUnitId, build, new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                Log.d(str, "loadDefaultAd: ");
                AppOpenAdManager.this.loadedAd = ad;
                AppOpenAdManager.this.showLoadedAd();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // The last step of the chain, so its failure is reported to the listener instead
                // of being retried.
                AppOpenAdManager.this.getListener().onAdUnavailable();
                Log.d(str, "onAdFailedToLoad: loadDefaultAd" + loadAdError.getMessage());
            }
        });
    }

    private final void loadMaxAd() {
        Log.d("MultipleAppOpenLog", "loadMaxAd: started");
        AdRequest build = new AdRequest.Builder().build();
        String adUnitId = isDebugBuild() ? "ca-app-pub-3940256099942544/9257395921" : this.maxAdId;
        final String str = "MultipleAppOpenLog";
        AppOpenAd.load(this.activity, adUnitId, build, new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                Log.d(str, "onAdLoaded loadMaxAd: ");
                AppOpenAdManager.this.loadedAd = ad;
                AppOpenAdManager.this.showLoadedAd();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Falls back to the medium id; the failure is logged after the next load has been
                // requested.
                AppOpenAdManager.this.loadMediumAd();
                Log.d(str, "onAdFailedToLoad: loadMaxAd " + loadAdError.getMessage());
            }
        });
    }

    private final void loadMediumAd() {
        Log.d("MultipleAppOpenLog", "loadMediumAd: started");
        AdRequest build = new AdRequest.Builder().build();
        String adUnitId = isDebugBuild() ? "ca-app-pub-3940256099942544/9257395921" : this.mediumAdId;
        final String str = "MultipleAppOpenLog";
        AppOpenAd.load(this.activity, adUnitId, build, new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                Log.d(str, "loadMediumAd: ");
                AppOpenAdManager.this.loadedAd = ad;
                AppOpenAdManager.this.showLoadedAd();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Falls back to the default id, which is the final step.
                AppOpenAdManager.this.loadDefaultAd();
                Log.d(str, "onAdFailedToLoad: loadMediumAd " + loadAdError.getMessage());
            }
        });
    }

    public final AppOpenAdListener getListener() {
        return this.listener;
    }

    /**
     * Shows the held ad right away on the constructor's activity, or reports onAdUnavailable if
     * none is held. The callback is set before show so that dismissal and show failure are
     * observed.
     */
    public final void showLoadedAd() {
        if (this.loadedAd == null) {
            Log.d("MultipleAppOpenLog", "appOpenAd == null");
            this.listener.onAdUnavailable();
            return;
        }

        Log.d("MultipleAppOpenLog", "Will show ad.");
        this.loadedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Cleared first so the used ad cannot be shown again.
                AppOpenAdManager.this.loadedAd = null;
                Log.d("MultipleAppOpenLog", "onAdDismissedFullScreenContent.");
                AppOpenAdManager.this.getListener().onAdDismissed();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                AppOpenAdManager.this.loadedAd = null;
                Log.d("MultipleAppOpenLog", "onAdFailedToShowFullScreenContent: " + adError.getMessage());
                AppOpenAdManager.this.getListener().onAdUnavailable();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                Log.d("MultipleAppOpenLog", "onAdShowedFullScreenContent.");
            }
        });
        this.loadedAd.show(this.activity);
    }
}
