/*
 * Tracks live activities in one static list: creation adds an activity, destruction removes it,
 * and the lookup scans the list for an exact class match. The other lifecycle callbacks do
 * nothing.
 */
package com.pririvo.common.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's live activities, from creation to destruction. Registered by the Application at
 * the start.
 */
public class ActivityStackChecker implements Application.ActivityLifecycleCallbacks {
    /**
     * Static, so every instance shares it; only the created and destroyed callbacks change it.
     */
    private static final List<Activity> activities = new ArrayList<>();

    /** Whether an activity of this class is alive. */
    public static boolean isActivityOnStack(Class<?> activityClass) {
        for (Activity activity : activities) {
            // Compares the exact runtime class, so a subclass of activityClass is not a match.
            if (activity.getClass() == activityClass) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removes by equality; an activity created before registration was never added, so
        // removing it changes nothing.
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
