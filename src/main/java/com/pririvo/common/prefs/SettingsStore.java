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

    /** Stores now as the time of the last reminder popup (last_notify). */
    public static void markReminderShown(Context context) {
        putLong(context, KEY_LAST_NOTIFY, System.currentTimeMillis());
    }

    /** Counts one more reminder for today; the count starts again on a new day. */
    public static void incrementReminderCount(Context context) {
        prefs(context).edit().putInt(KEY_NOTIFY_COUNT, getTodayNotifyCount(context) + 1)
                .putString(KEY_NOTIFY_COUNT_DAY, today()).apply();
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

    /** When TimeTickerReceiver last started the reminder service (ms). */
    public static long getLastShownTime(Context context) {
        return getLong(context, "last_shown_time", 0L);
    }

    public static void recordShownTime(Context context) {
        putLong(context, "last_shown_time", System.currentTimeMillis());
    }

    /** Whether the 20-minute milestone is still to be logged; the 24h, 3-day and 7-day ones alike. */
    public static boolean isInactive20Min(Context context) {
        return getBoolean(context, "user_activity_20min", true);
    }

    public static void setInactive20Min(Context context, boolean value) {
        putBoolean(context, "user_activity_20min", value);
    }

    /** The 24-hour milestone is still to be logged. */
    public static boolean isInactive24h(Context context) {
        return getBoolean(context, "user_activity_24h", true);
    }

    public static void setInactive24h(Context context, boolean value) {
        putBoolean(context, "user_activity_24h", value);
    }

    /** The 3-day milestone is still to be logged. */
    public static boolean isInactive3Day(Context context) {
        return getBoolean(context, "user_activity_3day", true);
    }

    public static void setInactive3Day(Context context, boolean value) {
        putBoolean(context, "user_activity_3day", value);
    }

    /** The 7-day milestone is still to be logged. */
    public static boolean isInactive7Day(Context context) {
        return getBoolean(context, "user_activity_7day", true);
    }

    public static void setInactive7Day(Context context, boolean value) {
        putBoolean(context, "user_activity_7day", value);
    }

    /** Reminder switches: the settings screen's switches of the same functions. */
    public static boolean isCpuReminderOn(Context context) {
        return isCpuSwitchOn(context);
    }

    public static boolean isBoostReminderOn(Context context) {
        return isBoostSwitchOn(context);
    }

    public static boolean isBatterySaverOn(Context context) {
        return isBatterySwitchOn(context);
    }

    public static boolean isFileAccessReminderOn(Context context) {
        return isStorageSwitchOn(context);
    }

    public static boolean isSecurityReminderOn(Context context) {
        return getBoolean(context, "notification_security_switch", true);
    }

    /** When the full-screen CPU reminder was last shown (s); the other reminder times alike. */
    public static long getLastCpuReminderTime(Context context) {
        return getLong(context, "last_cpu_reminder_time", 0L);
    }

    public static void setLastCpuReminderTime(Context context, long time) {
        putLong(context, "last_cpu_reminder_time", time);
    }

    /** When the CPU reminder notification was last posted (s); the other notify times alike. */
    public static long getLastCpuNotifyTime(Context context) {
        return getLong(context, "last_cpu_notify_time", 0L);
    }

    public static void setLastCpuNotifyTime(Context context, long time) {
        putLong(context, "last_cpu_notify_time", time);
    }

    /** Boost and RAM reminder (s). */
    public static long getLastBoostReminderTime(Context context) {
        return getLong(context, "last_boost_reminder_time", 0L);
    }

    public static void setLastBoostReminderTime(Context context, long time) {
        putLong(context, "last_boost_reminder_time", time);
    }

    /** Boost and RAM notification (s). */
    public static long getLastBoostNotifyTime(Context context) {
        return getLong(context, "last_boost_notify_time", 0L);
    }

    public static void setLastBoostNotifyTime(Context context, long time) {
        putLong(context, "last_boost_notify_time", time);
    }

    /** When the user last boosted (s). */
    public static long getLastBoostTime(Context context) {
        return getLong(context, "last_boost_time", 0L);
    }

    /** Battery reminder (s). */
    public static long getLastBatteryReminderTime(Context context) {
        return getLong(context, "last_battery_reminder_time", 0L);
    }

    public static void setLastBatteryReminderTime(Context context, long time) {
        putLong(context, "last_battery_reminder_time", time);
    }

    /** Battery notification (s). */
    public static long getLastBatteryNotifyTime(Context context) {
        return getLong(context, "last_battery_notify_time", 0L);
    }

    public static void setLastBatteryNotifyTime(Context context, long time) {
        putLong(context, "last_battery_notify_time", time);
    }

    /** File access reminder (s). */
    public static long getLastFileAccessReminderTime(Context context) {
        return getLong(context, "last_file_access_reminder_time", 0L);
    }

    /** File access notification (s). */
    public static long getLastFileAccessNotifyTime(Context context) {
        return getLong(context, "last_file_access_notify_time", 0L);
    }

    public static void setLastFileAccessNotifyTime(Context context, long time) {
        putLong(context, "last_file_access_notify_time", time);
    }

    /** Security reminder (s). */
    public static long getLastSecurityReminderTime(Context context) {
        return getLong(context, "last_security_reminder_time", 0L);
    }

    public static void setLastSecurityReminderTime(Context context, long time) {
        putLong(context, "last_security_reminder_time", time);
    }

    /** Security notification (s). */
    public static long getLastSecurityNotifyTime(Context context) {
        return getLong(context, "last_security_notify_time", 0L);
    }

    public static void setLastSecurityNotifyTime(Context context, long time) {
        putLong(context, "last_security_notify_time", time);
    }

    /** Start of the window in which high memory readings are counted (ms). */
    public static long getMemoryRecordTime(Context context) {
        return getLong(context, "memory_record_time", 0L);
    }

    public static void setMemoryRecordTime(Context context, long time) {
        putLong(context, "memory_record_time", time);
    }

    /** High memory readings in the current window. */
    public static int getMemoryCount(Context context) {
        return getInt(context, "memory_count", 0);
    }

    public static void setMemoryCount(Context context, int count) {
        putInt(context, "memory_count", count);
    }

    /** Whether storage_30 was logged. */
    public static boolean isStorageNotified(Context context) {
        return getBoolean(context, "storage_notified", false);
    }

    public static void setStorageNotified(Context context, boolean value) {
        putBoolean(context, "storage_notified", value);
    }

    /** Whether memory_low was logged. */
    public static boolean isMemoryNotified(Context context) {
        return getBoolean(context, "memory_notified", false);
    }

    public static void setMemoryNotified(Context context, boolean value) {
        putBoolean(context, "memory_notified", value);
    }
}
