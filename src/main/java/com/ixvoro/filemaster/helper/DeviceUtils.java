package com.ixvoro.filemaster.helper;

import android.content.Context;
import android.content.res.Configuration;

public class DeviceUtils {
    /** True when the device's UI mode type is a watch. */
    public static boolean isWatch(Context context) {
        int modeType = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK;
        return modeType == Configuration.UI_MODE_TYPE_WATCH;
    }
}
