package com.pririvo.app.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.amber.lib.tools.AppUtil;

import java.util.Locale;

/**
 * The device facts a feedback mail carries, one per line, joined by the given separator.
 */
public class FeedbackContentBuilder {

    /**
     * @param temperature the CPU temperature, in Fahrenheit when isChecked, else in Celsius
     */
    public static String build(Context context, float temperature, boolean isChecked, String separator) {
        String version = "";
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pi.versionName + " (" + pi.versionCode + ")";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "App: " + AppUtil.getAppName(context) + " " + version + separator
                + "Android: " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")" + separator
                + "Device: " + Build.MANUFACTURER + " " + Build.MODEL + separator
                + "Language: " + Locale.getDefault() + separator
                + "Memory used: " + DeviceStatusUtils.getMemoryUsagePercent(context) + "%" + separator
                + "CPU temperature: " + temperature + (isChecked ? "°F" : "°C");
    }
}
