package com.admob;

import android.app.Application;

import androidx.lifecycle.LifecycleObserver;

/**
 * Observes the app lifecycle; subclasses must implement the activity callbacks.
 */
public abstract class AppOpenAdLifecycleHost implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /** The start handler that AppOpenAd_LifecycleAdapter calls on ON_START. */
    public abstract void onStart();
}
