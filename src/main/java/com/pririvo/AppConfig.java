package com.pririvo;

import android.content.Context;

/**
 * App-wide values. The application context is handed in once, at the start.
 */
public class AppConfig {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
