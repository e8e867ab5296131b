package com.pririvo.cleaner.manager;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.ContextCompat;

/**
 * The cleaner can work once it may read the device's files: all-files access from API 30, the
 * storage permission below. refresh reads that state again.
 */
public class CleanerManager {
    private static Boolean enabled;

    public static void refresh(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            enabled = Environment.isExternalStorageManager();
        } else {
            enabled = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED;
        }
    }

    public static boolean isEnabled(Context context) {
        if (enabled == null) {
            refresh(context);
        }
        return enabled;
    }
}
