package com.pririvo.app.utils;

import android.app.ActivityManager;
import android.content.Context;

public class DeviceChecker {
    /**
     * Whether the device needs the app's compatible (reduced) form: here, a device the platform
     * itself marks as low on RAM, where the plain notification layouts are used.
     */
    public static boolean isCompatible(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return activityManager.isLowRamDevice();
    }
}
