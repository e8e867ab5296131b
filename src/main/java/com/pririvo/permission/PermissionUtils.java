package com.pririvo.permission;

import android.app.Activity;

public class PermissionUtils {
    /** The file permission check of FilePermissionChecker, for an activity. */
    public static boolean checkPermission(Activity activity) {
        return FilePermissionChecker.hasFilePermission(activity);
    }
}
