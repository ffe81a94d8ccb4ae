/*
 * Forwards only ON_START to MultipleAppOpenAdLifecycleHost.onStart and ignores the any-event pass,
 * in the same way as the adapter for AppOpenAdLifecycleHost.
 */
package com.admob;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/** Adapter for MultipleAppOpenAdLifecycleHost. */
public class MultipleAppOpenAd_LifecycleAdapter implements GeneratedAdapter {
    final MultipleAppOpenAdLifecycleHost host;

    MultipleAppOpenAd_LifecycleAdapter(MultipleAppOpenAdLifecycleHost host) {
        this.host = host;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
            MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        } else {
            if (event == Lifecycle.Event.ON_START) {
                // With a logger present, onStart runs only if the logger approves this named call;
                // without a logger it always runs.
                if (!hasLogger || logger.approveCall("onStart", 1)) {
                    host.onStart();
                }
            }
        }
    }
}
