/*
 * Stand-in for the maker's app usage library (com.amber.lib.appusage), which cannot be had: the
 * app's install time as the package manager reports it.
 */
package com.amber.lib.appusage;

import android.content.Context;
import android.content.pm.PackageManager;

import com.amber.lib.config.GlobalConfig;

public class AppUseInfo {
    private static final AppUseInfo INSTANCE = new AppUseInfo();

    public static AppUseInfo getInstance() {
        return INSTANCE;
    }

    /** First install time in milliseconds, or -1 when it cannot be read. */
    public long getInstallTime() {
        Context context = GlobalConfig.getInstance().getGlobalContext();
        if (context == null) {
            return -1;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }
}
