package com.lanbelor.ads.core.app;

import android.content.Context;

import com.amber.lib.config.GlobalConfig;

/**
 * The application context the ads library works in: the one handed to GlobalConfig at the start.
 */
public class AppContext {
    public static Context getContext() {
        return GlobalConfig.getInstance().getGlobalContext();
    }
}
