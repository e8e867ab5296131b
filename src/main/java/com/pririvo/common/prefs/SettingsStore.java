package com.pririvo.common.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's stored settings and records, kept in one SharedPreferences file. Times are in
 * milliseconds unless a comment says otherwise.
 */
public class SettingsStore {
    private static final String PREFS_NAME = "settings";

    private static final String KEY_LAST_FUNCTION_TIME = "last_function_time";
    private static final String KEY_LAST_NOTIFY = "last_notify";
    private static final String KEY_NOTIFY_COUNT = "today_notify_count";
    private static final String KEY_NOTIFY_COUNT_DAY = "today_notify_count_day";
    private static final String KEY_FIRST_OPEN_GROUP = "first_open_group";
    private static final String KEY_CLEANER_FLAG = "cleaner_flag";
    private static final String KEY_ABC_TEST_ASSIGNED = "abc_test_assigned";
    private static final String KEY_EXPERIMENT_GROUP_ASSIGNED = "experiment_group_assigned";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    /** When the user last used one of the app's functions. */
    public static long getLastFunctionTime(Context context) {
        return getLong(context, KEY_LAST_FUNCTION_TIME, 0L);
    }

    public static void setLastFunctionTime(Context context, long time) {
        putLong(context, KEY_LAST_FUNCTION_TIME, time);
    }

    /** Stores now as the time of the last reminder popup (last_notify). */
    public static void markReminderShown(Context context) {
        putLong(context, KEY_LAST_NOTIFY, System.currentTimeMillis());
    }

    /** Counts one more reminder for today; the count starts again on a new day. */
    public static void incrementReminderCount(Context context) {
        putInt(context, KEY_NOTIFY_COUNT, getTodayNotifyCount(context) + 1);
        prefs(context).edit().putString(KEY_NOTIFY_COUNT_DAY, today()).apply();
    }

    /** Reminders shown today. */
    public static int getTodayNotifyCount(Context context) {
        if (!today().equals(prefs(context).getString(KEY_NOTIFY_COUNT_DAY, null))) {
            return 0;
        }
        return getInt(context, KEY_NOTIFY_COUNT, 0);
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    /** The group 0, 1 or 2 drawn at first open, or -1 before that. */
    public static int getFirstOpenGroup(Context context) {
        return getInt(context, KEY_FIRST_OPEN_GROUP, -1);
    }

    public static void setFirstOpenGroup(Context context, int group) {
        putInt(context, KEY_FIRST_OPEN_GROUP, group);
    }

    public static boolean isUserGroupA(Context context) {
        return getFirstOpenGroup(context) == 0;
    }

    public static boolean isUserGroupB(Context context) {
        return getFirstOpenGroup(context) == 1;
    }

    public static boolean isUserGroupC(Context context) {
        return getFirstOpenGroup(context) == 2;
    }

    /** Set once the cleaner has been found enabled. */
    public static boolean hasCleanerFlag(Context context) {
        return getBoolean(context, KEY_CLEANER_FLAG, false);
    }

    public static void setCleanerFlag(Context context) {
        putBoolean(context, KEY_CLEANER_FLAG, true);
    }

    public static boolean isAbcTestAssigned(Context context) {
        return getBoolean(context, KEY_ABC_TEST_ASSIGNED, false);
    }

    /**
     * Whether the ABC test group is still to be logged; with mark, it is recorded as assigned,
     * so the group is logged once.
     */
    public static boolean shouldLogFcmTest(Context context, boolean mark) {
        boolean assigned = isAbcTestAssigned(context);
        if (mark) {
            putBoolean(context, KEY_ABC_TEST_ASSIGNED, true);
        }
        return !assigned;
    }

    public static boolean isExperimentGroupAssigned(Context context) {
        return getBoolean(context, KEY_EXPERIMENT_GROUP_ASSIGNED, false);
    }

    public static void setExperimentGroupAssigned(Context context, boolean assigned) {
        putBoolean(context, KEY_EXPERIMENT_GROUP_ASSIGNED, assigned);
    }

    /** Notification switches of the settings screen; each defaults to on. */
    public static boolean isCpuSwitchOn(Context context) {
        return getBoolean(context, "notification_cpu_switch", true);
    }

    public static boolean isBatterySwitchOn(Context context) {
        return getBoolean(context, "notification_battery_switch", true);
    }

    public static boolean isStorageSwitchOn(Context context) {
        return getBoolean(context, "notification_storage_switch", true);
    }

    public static boolean isBoostSwitchOn(Context context) {
        return getBoolean(context, "notification_boost_switch", true);
    }

    public static boolean isOngoingSwitchOn(Context context) {
        return getBoolean(context, "notification_ongoing_all_switch", true);
    }

    public static boolean isAppUpdateSwitchOn(Context context) {
        return getBoolean(context, "notification_app_update_switch", true);
    }
}
