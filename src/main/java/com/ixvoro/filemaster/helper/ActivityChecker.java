/*
 * Reports whether an activity may proceed by passing it to PermissionUtils.checkPermission.
 */
package com.ixvoro.filemaster.helper;

import android.app.Activity;

import com.pririvo.permission.PermissionUtils;

public class ActivityChecker {
    public static boolean isActivityAllowed(Activity activity) {
        return PermissionUtils.checkPermission(activity);
    }
}
