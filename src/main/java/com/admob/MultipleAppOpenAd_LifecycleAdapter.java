package com.admob;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/** Adapter for MultipleAppOpenAdLifecycleHost. */
public class MultipleAppOpenAd_LifecycleAdapter implements GeneratedAdapter {
    /**
     * The host argument is accepted but not stored.
     */
    MultipleAppOpenAd_LifecycleAdapter(MultipleAppOpenAdLifecycleHost host) {
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
            MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        } else {
            // Only ON_START events outside onAny dispatch reach the approval check, and a missing
            // logger counts as approval.
            if (event == Lifecycle.Event.ON_START) {
                if (!hasLogger || logger.approveCall("onStart", 1)) {
                    throw null;
                }
            }
        }
    }
}
