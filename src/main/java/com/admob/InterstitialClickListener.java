/*
 * Callback run on each click of a shown interstitial ad.
 */
package com.admob;

public interface InterstitialClickListener {
    void onClicked();
}
