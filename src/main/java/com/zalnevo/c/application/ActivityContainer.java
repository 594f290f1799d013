/*
 * Keeps a list of live activities, adding each when it is created and removing it when it is
 * destroyed, so finishAllActivity can close them all. It tracks nothing until it is registered as
 * the application's lifecycle callbacks.
 */
package com.zalnevo.c.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities alive in the app (registered as lifecycle callbacks), so that all can be finished at once.
 */
public enum ActivityContainer implements Application.ActivityLifecycleCallbacks {
    /**
     * The only enum constant, so one list is shared across the whole app.
     */
    INSTANCE;

    private final List<Activity> activities = new ArrayList<>();

    public void finishAllActivity() {
        // Loops over a copy, so the list can change while the finish calls run.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // Cleared at once instead of waiting for each onActivityDestroyed.
        activities.clear();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
