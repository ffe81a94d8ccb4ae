// Stand-in for Google Mobile Ads' NativeAd: a plain headline, body and call to action, no icon.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

public final class NativeAd {
    private final String headline;
    private final String body;
    private final String callToAction;
    private final Runnable clickReporter;

    public NativeAd(String headline, String body, String callToAction, Runnable clickReporter) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.clickReporter = clickReporter;
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public Image getIcon() {
        return null;
    }

    void reportClick() {
        clickReporter.run();
    }

    public void destroy() {
        // Nothing is held that needs releasing.
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
