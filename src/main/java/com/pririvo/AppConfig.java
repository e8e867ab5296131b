package com.pririvo;

import android.content.Context;

import com.pririvo.app.utils.DeviceStatusUtils;
import com.pririvo.common.prefs.SettingsStore;

/**
 * App-wide values. The application context is handed in once, at the start.
 */
public class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();

    private static Context appContext;
    /** Screen state as the screen on/off receiver last reported it. */
    private static boolean screenOff;
    /** When the screen last went off, in milliseconds. */
    private static long screenOffTime;

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Called by the screen on/off receiver; time is when the screen went off (ms).
     */
    public static void setScreenOff(boolean off, long time) {
        screenOff = off;
        if (off) {
            screenOffTime = time;
        }
    }

    public static boolean isScreenOff() {
        return screenOff;
    }

    public static long getScreenOffTime() {
        return screenOffTime;
    }

    /** The stored run mode; 0 is the normal mode, in which the reminders run. */
    public int getRunMode() {
        return SettingsStore.getInt(appContext, "run_mode", 0);
    }

    /** The stored reminder switch, on by default. */
    public boolean isReminderEnabled() {
        return SettingsStore.getBoolean(appContext, "reminder_enabled", true);
    }

    /** The stored switch of the phone status widgets' refresh, on by default. */
    public static boolean isPhoneStatusEnabled() {
        return SettingsStore.getBoolean(appContext, "phone_status_enabled", true);
    }

    /** Battery charge in percent. */
    public int getBatteryLevel() {
        return DeviceStatusUtils.getBatteryLevel(appContext);
    }

    /**
     * The stored ad switch (key "ad_switch"): non-zero lets the app show interstitials. On by
     * default.
     */
    public int getAdSwitch() {
        return SettingsStore.getInt(appContext, "ad_switch", 1);
    }
}
