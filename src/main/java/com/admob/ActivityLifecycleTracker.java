/*
 * Ties an activity to hooks that subclasses override. createLifecycleCallbacks builds an
 * application-level callback object that the caller must register. That object forwards the pause
 * and resume of every activity to onPaused and onResumed. When an activity whose class name
 * matches the tracked one is destroyed, it calls onDestroyed and then unregisters itself.
 */
package com.admob;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

public abstract class ActivityLifecycleTracker {
    private final Activity activity;

    public ActivityLifecycleTracker(Activity activity) {
        this.activity = activity;
    }

    /**
     * Matches by class name, not identity, so a new instance of the same activity class also
     * counts as the tracked one.
     */
    public static final boolean isSameActivity(ActivityLifecycleTracker activityLifecycleTracker, Activity activity) {
        return activityLifecycleTracker.hasSameClassName(activity);
    }

    /**
     * True when the application's debuggable flag is set; subclasses use it to pick a fixed ad
     * unit id.
     */
    public final boolean isDebuggable() {
        return (this.activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    private final boolean hasSameClassName(Activity activity) {
        return this.activity.getClass().getName().equals(activity.getClass().getName());
    }

    public void onDestroyed() {
    }

    public final Application.ActivityLifecycleCallbacks createLifecycleCallbacks() {
        return new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Destroys of activities of other classes are ignored and leave the callbacks
                // registered.
                if (ActivityLifecycleTracker.isSameActivity(ActivityLifecycleTracker.this, activity)) {
                    ActivityLifecycleTracker.this.onDestroyed();
                    activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // Not filtered by activity, so pausing any activity in the application reaches
                // onPaused.
                ActivityLifecycleTracker.this.onPaused();
            }

            @Override
            public void onActivityResumed(Activity activity) {
                ActivityLifecycleTracker.this.onResumed(activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }
        };
    }

    public void onPaused() {
    }

    public void onResumed(Activity activity) {
    }
}
