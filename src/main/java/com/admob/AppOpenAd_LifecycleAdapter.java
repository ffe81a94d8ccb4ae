/*
 * Dispatches lifecycle events to an AppOpenAdLifecycleHost. Only ON_START is acted on, by calling
 * host.onStart, and the any-event pass is ignored.
 */
package com.admob;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/** Adapter for AppOpenAdLifecycleHost. */
public class AppOpenAd_LifecycleAdapter implements GeneratedAdapter {
    final AppOpenAdLifecycleHost host;

    AppOpenAd_LifecycleAdapter(AppOpenAdLifecycleHost host) {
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
                // Without a logger the call always goes through; with one, it runs only when the
                // logger approves the named onStart call.
                if (!hasLogger || logger.approveCall("onStart", 1)) {
                    host.onStart();
                }
            }
        }
    }
}
