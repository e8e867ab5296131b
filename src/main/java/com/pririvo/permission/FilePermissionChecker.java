package com.pririvo.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.ContextCompat;

public class FilePermissionChecker {
    /**
     * Whether the app may read and write the device's files: from API 30 it must be the external
     * storage manager (all files access), below that it needs WRITE_EXTERNAL_STORAGE.
     */
    public static boolean hasFilePermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        }
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }
}
