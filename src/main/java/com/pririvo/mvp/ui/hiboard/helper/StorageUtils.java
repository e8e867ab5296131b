package com.pririvo.mvp.ui.hiboard.helper;

import android.content.Context;
import android.os.StatFs;

public class StorageUtils {
    /**
     * Free share of the internal storage (the volume holding the app's data), from 0 to 1.
     */
    public static float getStoragePercent(Context context) {
        StatFs statFs = new StatFs(context.getFilesDir().getAbsolutePath());
        return (float) statFs.getAvailableBytes() / statFs.getTotalBytes();
    }
}
