/*
 * Stand-in for the maker's tools library (com.amber.lib.tools), which cannot be had: the app's own
 * name, as the package manager labels it.
 */
package com.amber.lib.tools;

import android.content.Context;

public class AppUtil {
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
