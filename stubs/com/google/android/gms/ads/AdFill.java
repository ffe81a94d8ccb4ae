// Part of the Google Mobile Ads stand-in (no such class in the real SDK): the one fill rule that
// every load follows, its no-fill error, and how a full-screen ad reports its show.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class AdFill {
    private AdFill() {
    }

    /** A unit id of the form ca-app-pub-<digits>/<digits> fills. */
    public static boolean fills(String adUnitId) {
        return adUnitId.matches("ca-app-pub-\\d+/\\d+");
    }

    public static LoadAdError noFill() {
        return new LoadAdError(3, "No fill.", "com.google.android.gms.ads");
    }

    /** Callbacks of the stand-in run on the main thread, after the call that caused them. */
    public static void onMainThread(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
    }

    /** A shown full-screen ad reports shown, then dismissed; an ad shows once, so a second show fails. */
    public static void showFullScreen(boolean alreadyShown, FullScreenContentCallback callback) {
        if (callback == null) return;
        if (alreadyShown) {
            onMainThread(() -> callback.onAdFailedToShowFullScreenContent(
                    new AdError(1, "The ad has already been shown.", "com.google.android.gms.ads")));
            return;
        }
        onMainThread(callback::onAdShowedFullScreenContent);
        onMainThread(callback::onAdDismissedFullScreenContent);
    }
}
