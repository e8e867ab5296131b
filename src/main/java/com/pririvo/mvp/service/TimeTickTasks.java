package com.pririvo.mvp.service;

import android.content.Context;

import com.pririvo.app.utils.DeviceStatusUtils;

/**
 * The upkeep that every time tick runs.
 */
public class TimeTickTasks {
    public static void run(Context context) {
        DeviceStatusUtils.runCleanerTasks(context);
    }
}
