/*
 * Turns each event call into a name and a string map for the Firebase event logger; the two
 * shorter overloads both end in the map overload.
 */
package com.pririvo.analytics;

import android.content.Context;

import com.amber.lib.statistical.firebase.FirebaseEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs the app's analytics events through the statistics library.
 */
public class AnalyticsTracker {

    /**
     * An event without parameters is sent with an empty map, not null.
     */
    public static void logEvent(Context context, String name) {
        logEvent(context, name, new HashMap<>());
    }

    /**
     * A single pair becomes a one-entry map.
     */
    public static void logEvent(Context context, String name, String key, String value) {
        Map<String, String> params = new HashMap<>();
        params.put(key, value);
        logEvent(context, name, params);
    }

    public static void logEvent(Context context, String name, Map<String, String> params) {
        FirebaseEvent.getInstance().logEvent(name, params);
    }
}
