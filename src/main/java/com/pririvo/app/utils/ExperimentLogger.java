package com.pririvo.app.utils;

import com.pririvo.AppConfig;
import com.pririvo.analytics.AnalyticsTracker;

/**
 * Reports the experiment group a user was put in, as an event named after the group.
 */
public class ExperimentLogger {

    public static void logGroup(String group) {
        AnalyticsTracker.logEvent(AppConfig.getAppContext(), group);
    }
}
