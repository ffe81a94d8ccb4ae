package com.main.ui.start;

import com.admob.InterstitialClickListener;
import com.main.MainActivity;

/**
 * Analytics hook for interstitial clicks. It records the event and nothing else; navigation stays
 * with the after-ad callback.
 */
public final class StartFragment$InterstitialClickListener implements InterstitialClickListener {
    StartFragment$InterstitialClickListener() {}

    @Override
    public void onClicked() {
        MainActivity.Companion.logEvent("start_inters_clicked");
    }
}
