/*
 * Stand-in for the maker's config library (com.amber.lib.config), which cannot be had: it keeps the
 * application context that the app hands it at the start.
 */
package com.amber.lib.config;

import android.content.Context;

public class GlobalConfig {
    private static final GlobalConfig INSTANCE = new GlobalConfig();

    private Context globalContext;

    public static GlobalConfig getInstance() {
        return INSTANCE;
    }

    public Context getGlobalContext() {
        return globalContext;
    }

    public void setGlobalContext(Context context) {
        globalContext = context.getApplicationContext();
    }
}
