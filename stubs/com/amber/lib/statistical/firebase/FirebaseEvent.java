/*
 * Stand-in for the maker's statistics library (com.amber.lib.statistical.firebase), which cannot be
 * had: there is no analytics service here, so it writes the events and user properties to the log
 * and keeps them in memory.
 */
package com.amber.lib.statistical.firebase;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseEvent {
    private static final String TAG = "FirebaseEvent";
    private static final FirebaseEvent INSTANCE = new FirebaseEvent();

    private final Map<String, String> userProperties = new HashMap<>();
    private final List<Event> events = new ArrayList<>();

    /** One logged event. */
    public static class Event {
        public final String name;
        public final Map<String, String> params;

        Event(String name, Map<String, String> params) {
            this.name = name;
            this.params = params;
        }
    }

    public static FirebaseEvent getInstance() {
        return INSTANCE;
    }

    /** Sets a user property. */
    public synchronized void setUserProperty(String name, String value) {
        Log.i(TAG, "property " + name + "=" + value);
        userProperties.put(name, value);
    }

    public synchronized void logEvent(String name, Map<String, String> params) {
        Log.i(TAG, "event " + name + " " + params);
        events.add(new Event(name, new HashMap<>(params)));
    }

    public synchronized String getUserProperty(String name) {
        return userProperties.get(name);
    }

    public synchronized List<Event> getEvents() {
        return Collections.unmodifiableList(new ArrayList<>(events));
    }

    /** Forgets what was kept. */
    public synchronized void clear() {
        userProperties.clear();
        events.clear();
    }
}
