// Stand-in for Google Mobile Ads' AdLoader: loads one native ad for a unit id. A unit id of the
// form ca-app-pub-<digits>/<digits> fills; any other answers a no-fill error. Results arrive on
// the main thread. A tap on the shown ad's call to action reports onAdClicked to the AdListener.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

public final class AdLoader {
    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener nativeAdListener;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        this.adUnitId = builder.adUnitId;
        this.nativeAdListener = builder.nativeAdListener;
        this.adListener = builder.adListener;
    }

    public void loadAd(AdRequest request) {
        AdFill.onMainThread(() -> {
            if (AdFill.fills(adUnitId)) {
                NativeAd ad = new NativeAd("Test ad: " + adUnitId, "A sample native ad.", "Open", () -> {
                    if (adListener != null) adListener.onAdClicked();
                });
                if (nativeAdListener != null) nativeAdListener.onNativeAdLoaded(ad);
                if (adListener != null) adListener.onAdLoaded();
            } else if (adListener != null) {
                adListener.onAdFailedToLoad(AdFill.noFill());
            }
        });
    }

    public static final class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeAdListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeAdListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
