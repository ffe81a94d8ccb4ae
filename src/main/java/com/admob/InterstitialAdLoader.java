/*
 * Loads one interstitial on request and shows it later, reporting each stage through callbacks.
 * loadMaxInters walks a fallback chain of max, medium and default ids. Its loadingFinished runs
 * once, either when a step loads or when the default step fails, which sets loadFailed. showInters
 * then shows the held ad, or finishes at once if loading failed or no ad is held. Unlike
 * InterstitialAdManager, nothing reloads on its own; the caller starts each load.
 */
package com.admob;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InterstitialAdLoader extends ActivityLifecycleTracker {
    private final Activity activity;
    private final String defaultIntersId;
    private final String maxIntersId;
    private final String mediumIntersId;
    /**
     * Set only when the default step fails; cleared when a new chain starts and when showInters
     * consumes it.
     */
    private boolean loadFailed;
    /**
     * Set by any successful step; cleared after a show ends and in onDestroyed.
     */
    private InterstitialAd interstitialAd;

    public InterstitialAdLoader(Activity activity, String intersIdDefault, String intersIdMedium, String intersIdMax) {
        super(activity);
        this.activity = activity;
        this.defaultIntersId = intersIdDefault;
        this.mediumIntersId = intersIdMedium;
        this.maxIntersId = intersIdMax;
    }

    private final void loadDefaultInters(final Function0<Unit> loadingFinished) {
        // Debuggable builds use a fixed ad unit id instead of the configured one, and every step
        // follows the same rule.
        String adUnitId = isDebuggable() ? "ca-app-pub-3940256099942544/1033173712" : this.defaultIntersId;
        AdRequest build = new AdRequest.Builder().build();
        final String str = "ADMOB_LOG_";
        InterstitialAd.load(this.activity, adUnitId, build, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                Log.d(str, "inters --- onAdLoaded: loadIntersAd onAdLoaded");
                InterstitialAdLoader.this.interstitialAd = interstitialAd;
                loadingFinished.invoke();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                String sb = "domain: " + adError.getDomain() + ", code: " + adError.getCode() + ", message: "
                        + adError.getMessage();
                Log.d(str, "inters --- onAdFailedToLoad: loadIntersAd " + sb);
                // Marks the end of a failed chain so showInters can skip without looking at the
                // ad; loadingFinished still runs, so the caller hears about both outcomes.
                InterstitialAdLoader.this.loadFailed = true;
                loadingFinished.invoke();
            }
        });
    }

    private final void loadMediumInters(final Function0<Unit> loadingFinished) {
        String adUnitId = isDebuggable() ? "ca-app-pub-3940256099942544/1033173712" : this.mediumIntersId;
        AdRequest build = new AdRequest.Builder().build();
        final String str = "ADMOB_LOG_";
        InterstitialAd.load(this.activity, adUnitId, build, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                Log.d(str, "inters --- onAdLoaded: loadIntersAd onAdLoaded");
                InterstitialAdLoader.this.interstitialAd = interstitialAd;
                loadingFinished.invoke();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                String sb = "domain: " + adError.getDomain() + ", code: " + adError.getCode() + ", message: "
                        + adError.getMessage();
                Log.d(str, "inters --- onAdFailedToLoad: loadIntersAd " + sb);
                // Passes the same loadingFinished along so that it runs once, at the end of the
                // chain, not once per step.
                InterstitialAdLoader.this.loadDefaultInters(loadingFinished);
            }
        });
    }

    @Override
    public void onDestroyed() {
        this.interstitialAd = null;
        super.onDestroyed();
    }

    /**
     * Starts a chain. Example: the max id fails and the medium id loads, so the medium ad is held
     * and loadingFinished runs once.
     */
    public final void loadMaxInters(final Function0<Unit> loadingFinished) {
        // A new chain replaces the outcome of the last one.
        this.loadFailed = false;
        String adUnitId = isDebuggable() ? "ca-app-pub-3940256099942544/1033173712" : this.maxIntersId;
        AdRequest build = new AdRequest.Builder().build();
        final String str = "ADMOB_LOG_";
        InterstitialAd.load(this.activity, adUnitId, build, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                Log.d(str, "inters --- onAdLoaded: loadIntersAd onAdLoaded");
                InterstitialAdLoader.this.interstitialAd = interstitialAd;
                loadingFinished.invoke();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                String sb = "domain: " + adError.getDomain() + ", code: " + adError.getCode() + ", message: "
                        + adError.getMessage();
                Log.d(str, "inters --- onAdFailedToLoad: loadIntersAd " + sb);
                // Falls back to the medium id.
                InterstitialAdLoader.this.loadMediumInters(loadingFinished);
            }
        });
    }

    /**
     * Shows the held ad if the last chain did not fail. intersFinished runs at once when loading
     * failed or no ad is held; otherwise it runs after the ad is dismissed or fails to show.
     * listener.onClicked runs on each ad click.
     */
    public final void showInters(final InterstitialClickListener listener, final Function0<Unit> intersFinished) {
        // The flag is consumed here. A second call without a new load finishes directly, as a
        // shown ad is not held.
        if (this.loadFailed) {
            Log.d("ADMOB_LOG_", "inters --- showIntersAd: showIntersAd isIntersLoadFailed:" + this.loadFailed + " ->> return");
            this.loadFailed = false;
            intersFinished.invoke();
            return;
        }
        InterstitialAd interstitialAd = this.interstitialAd;
        if (interstitialAd != null) {
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    Log.d("ADMOB_LOG_", "inters --- onAdDismissedFullScreenContent: Inters ad is dismissed.");
                    // The shown ad is used up and no reload happens on dismissal; call
                    // loadMaxInters again to get a fresh ad.
                    InterstitialAdLoader.this.interstitialAd = null;
                    intersFinished.invoke();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    Log.d("ADMOB_LOG_", "inters --- onAdFailedToShowFullScreenContent: " + adError.getMessage());
                    // A failed show also uses up the ad, so a later show needs a new load.
                    InterstitialAdLoader.this.interstitialAd = null;
                    intersFinished.invoke();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    Log.d("ADMOB_LOG_", "inters --- onAdShowedFullScreenContent: Inters ad showed fullscreen content.");
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    listener.onClicked();
                }
            });
            // Shown on the activity given at construction; intersFinished waits for the dismissal
            // or failure callback.
            interstitialAd.show(this.activity);
        } else {
            intersFinished.invoke();
        }
    }
}
