package com.pririvo.mvp.ui.hiboard.helper;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class HiBoardChecker {
    /**
     * Whether the app may draw over other apps. Below API 23 the permission is granted at install.
     */
    public static boolean isAvailable(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        return true;
    }
}
