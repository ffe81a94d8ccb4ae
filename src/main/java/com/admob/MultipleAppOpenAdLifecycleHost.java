package com.admob;

import android.app.Application;

import androidx.lifecycle.LifecycleObserver;

/**
 * Observes the app lifecycle; subclasses must implement the activity callbacks.
 */
public abstract class MultipleAppOpenAdLifecycleHost implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
}
