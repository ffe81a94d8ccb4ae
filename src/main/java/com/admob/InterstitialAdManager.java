/*
 * Keeps an interstitial ready, with no callbacks on load. The three load methods only set
 * interstitialAd on success, and the default step sets loadFailed on failure. showInters first
 * gates calls through an optional frequency counter. It then starts a new chain after a failed
 * one, shows the held ad, or finishes at once. Loads finish later, so a show that comes before a
 * chain ends finds no ad and finishes without showing.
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

/**
 * Holds at most one preloaded interstitial, loaded through the max, medium, default chain, and
 * shows it on request. Each dismissal or failed show starts a new chain. Callers must call
 * loadMaxInters before the first showInters, or nothing is shown.
 */
public final class InterstitialAdManager extends ActivityLifecycleTracker {
    private final Activity activity;
    private final String defaultIntersId;
    private final String maxIntersId;
    private final String mediumIntersId;
    /**
     * Set only by a failed default step; showInters clears it and starts a new chain.
     */
    private boolean loadFailed;
    private InterstitialAd interstitialAd;
    /**
     * Counts calls made with a non-null frequency and is never reset, so the cadence carries
     * across shows; calls with a null frequency leave it unchanged.
     */
    private int intersCount;

    public InterstitialAdManager(Activity activity, String intersIdDefault, String intersIdMedium, String intersIdMax) {
        super(activity);
        this.activity = activity;
        this.defaultIntersId = intersIdDefault;
        this.mediumIntersId = intersIdMedium;
        this.maxIntersId = intersIdMax;
    }

    private final void loadDefaultInters() {
        String adUnitId = isDebuggable() ? "ca-app-pub-3940256099942544/1033173712" : this.defaultIntersId;
        AdRequest build = new AdRequest.Builder().build();
        final String str = "ADMOB_LOG_";
        InterstitialAd.load(this.activity, adUnitId, build, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                Log.d(str, "inters --- onAdLoaded: loadIntersAd onAdLoaded");
                InterstitialAdManager.this.interstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                String sb = "domain: " + adError.getDomain() + ", code: " + adError.getCode() + ", message: "
                        + adError.getMessage();
                Log.d(str, "inters --- onAdFailedToLoad: loadIntersAd " + sb);
                // No callback runs; only the next showInters sees the failure.
                InterstitialAdManager.this.loadFailed = true;
            }
        });
    }

    private final void loadMediumInters() {
        String adUnitId = isDebuggable() ? "ca-app-pub-3940256099942544/1033173712" : this.mediumIntersId;
        AdRequest build = new AdRequest.Builder().build();
        final String str = "ADMOB_LOG_";
        InterstitialAd.load(this.activity, adUnitId, build, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                Log.d(str, "inters --- onAdLoaded: loadIntersAd onAdLoaded");
                InterstitialAdManager.this.interstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                String sb = "domain: " + adError.getDomain() + ", code: " + adError.getCode() + ", message: "
                        + adError.getMessage();
                Log.d(str, "inters --- onAdFailedToLoad: loadIntersAd " + sb);
                // Falls back to the default id, the last step.
                InterstitialAdManager.this.loadDefaultInters();
            }
        });
    }

    /**
     * Drops any held ad; a load still in flight can set it again afterwards.
     */
    @Override
    public void onDestroyed() {
        this.interstitialAd = null;
        super.onDestroyed();
    }

    /**
     * Starts a chain and returns at once; the result lands in interstitialAd or loadFailed later.
     */
    public final void loadMaxInters() {
        // Debuggable builds swap in a fixed ad unit id for the configured one, as at every step.
        String adUnitId = isDebuggable() ? "ca-app-pub-3940256099942544/1033173712" : this.maxIntersId;
        AdRequest build = new AdRequest.Builder().build();
        final String str = "ADMOB_LOG_";
        InterstitialAd.load(this.activity, adUnitId, build, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                Log.d(str, "inters --- onAdLoaded: loadIntersAd onAdLoaded");
                InterstitialAdManager.this.interstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                String sb = "domain: " + adError.getDomain() + ", code: " + adError.getCode() + ", message: "
                        + adError.getMessage();
                Log.d(str, "inters --- onAdFailedToLoad: loadIntersAd " + sb);
                // Falls back to the medium id.
                InterstitialAdManager.this.loadMediumInters();
            }
        });
    }

    /**
     * intersFinished runs immediately when the call is skipped, when no ad is held, or after a
     * failed chain; when an ad is shown, it runs after dismissal or a failed show.
     */
    public final void showInters(Integer frequency, final InterstitialClickListener listener, final Function0<Unit> intersFinished) {
        Log.d("ADMOB_LOG_", "showIntersAd started");
        // With a frequency, the ad is shown only on every frequency-th call.
        if (frequency != null) {
            this.intersCount++;
            Log.d("ADMOB_LOG_", "showIntersAd current intersCount:" + this.intersCount);
            // A frequency of zero never shows an ad; checking it first also keeps the remainder
            // below from dividing by zero.
            if (frequency == 0) {
                Log.d("ADMOB_LOG_", "showIntersAd frequency == 0");
                intersFinished.invoke();
                return;
            }
            // Example: with frequency 3, calls 1 and 2 finish at once, call 3 goes on to show, and
            // call 6 is the next to show.
            if (this.intersCount % frequency != 0) {
                Log.d("ADMOB_LOG_", "showIntersAd intersCount is divisible by 2 ->> return");
                intersFinished.invoke();
                return;
            }
        }
        // After a failed chain, this call only restarts loading and finishes; an ad from that load
        // can be shown on a later call.
        if (this.loadFailed) {
            Log.d("ADMOB_LOG_", "inters --- showIntersAd: showIntersAd isIntersLoadFailed:" + this.loadFailed + " ->> return");
            this.loadFailed = false;
            loadMaxInters();
            intersFinished.invoke();
            return;
        }
        InterstitialAd interstitialAd = this.interstitialAd;
        if (interstitialAd != null) {
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    Log.d("ADMOB_LOG_", "inters --- onAdDismissedFullScreenContent: Inters ad is dismissed.");
                    // A shown ad is used up; a new chain starts on each dismissal so the next show
                    // has a fresh ad.
                    InterstitialAdManager.this.interstitialAd = null;
                    InterstitialAdManager.this.loadMaxInters();
                    intersFinished.invoke();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    Log.d("ADMOB_LOG_", "inters --- onAdFailedToShowFullScreenContent: " + adError.getMessage());
                    InterstitialAdManager.this.interstitialAd = null;
                    // A failed show also starts a new chain, so the next call has a chance to find
                    // an ad.
                    InterstitialAdManager.this.loadMaxInters();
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
            // Control returns before the ad ends; intersFinished waits for the dismissal or
            // failure callback.
            interstitialAd.show(this.activity);
            return;
        }
        // No ad is held, for example while a chain is still loading; nothing is shown and no load
        // starts here.
        intersFinished.invoke();
    }
}
