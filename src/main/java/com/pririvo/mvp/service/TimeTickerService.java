/*
 * Decides, on each start, whether to show one device-care reminder and shows at most one. Each
 * start runs on the IntentService worker thread and goes through the same checkReminders pass,
 * whatever the intent holds. The checks run in a fixed priority order: CPU cooling, RAM use, daily
 * boost, battery, file access, then security. The first check that fires shows its reminder and
 * returns. Only when none fires does the pass record memory and storage analytics and refresh the
 * ongoing notification. All timing checks compare the current time in seconds against intervals
 * from the SECONDS_PER constants and against times read from SettingsStore.
 */
package com.pririvo.mvp.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

import com.pririvo.AppConfig;
import com.pririvo.analytics.AnalyticsTracker;
import com.pririvo.app.reminder.ReminderHelper;
import com.pririvo.app.reminder.ReminderManager;
import com.pririvo.app.utils.DeviceStatusUtils;
import com.pririvo.common.prefs.SettingsStore;
import com.pririvo.language.LocaleWrapper;
import com.pririvo.mvp.ui.activity.RemindActivity;
import com.pririvo.mvp.ui.hiboard.helper.StorageUtils;
import com.pririvo.mvp.ui.notification.NotificationUiService;
import com.pririvo.permission.FilePermissionChecker;

public class TimeTickerService extends IntentService {

    /**
     * These intervals are in seconds. The receiver multiplies them by 1000 to get milliseconds,
     * while checkReminders compares them to seconds directly: 60, 3600 and 86400.
     */
    public static int SECONDS_PER_MINUTE = 60;
    public static int SECONDS_PER_HOUR = 60 * SECONDS_PER_MINUTE;
    public static int SECONDS_PER_DAY = 24 * SECONDS_PER_HOUR;
    /**
     * 3 * 3600 = 10800 seconds. Unlike the others, this is an instance field.
     */
    public int SECONDS_PER_3Hour = 3 * SECONDS_PER_HOUR;

    /**
     * Set to the service itself in onCreate, so checkReminders depends on onCreate having run
     * first.
     */
    private Context context;
    /**
     * Compared with the float CPU temperature; a reading of 40 or more qualifies.
     */
    private int temperatureThreshold = 40;
    /**
     * Compared with the memory usage percentage (0 to 100).
     */
    private int memoryThreshold = 70;
    /**
     * Compared with the battery level from AppConfig; a level of 32 or lower qualifies.
     */
    private int batteryLevelThreshold = 32;

    public TimeTickerService() {
        super("TimeTickService");
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleWrapper.wrap(newBase));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.context = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returns no binder, so the service can only be started, not bound.
        return null;
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // The intent is ignored, so every start performs the same check.
        checkReminders();
    }

    private void checkReminders() {
        // Converted to seconds to match the second-based intervals used below.
        long currentTime = System.currentTimeMillis() / 1000;

        // When no popup should be shown, the pass ends here: no reminder, no analytics and no
        // notification refresh.
        if (!DeviceStatusUtils.shouldShowNotifyPopup(context)) {
            return;
        }

        // When nothing is stored, the all-push switch counts as on and the home-display switch
        // counts as off.
        boolean isAllPushOn = SettingsStore.getBoolean(TimeTickerService.this, "notification_all_switch", true);
        boolean isHomeDisplayOn = SettingsStore.getBoolean(context, "is_display_home", false);

        boolean isDownloadedNewUser = DeviceStatusUtils.isNewUser(context);
        // When this flag is true, the CPU, RAM, boost and battery branches are skipped, and the
        // memory tally near the end runs instead.
        boolean isInstallOver24h = DeviceStatusUtils.isInstalledVersionAtLeast(context) || DeviceStatusUtils.isCpuFunctionEnabled(context);

        // New users need both switches on; otherwise the pass ends before any reminder or
        // analytics.
        if (isDownloadedNewUser) {
            if (false == isAllPushOn) {
                return;
            }
            if (false == isHomeDisplayOn) {
                return;
            }
        }

        float cpuTemp = DeviceStatusUtils.getCpuTemperature();
        boolean isComfortTemperature = DeviceStatusUtils.isComfortableTemperature(cpuTemp);

        // A comfortable temperature uses the shorter interval of 10800 s; any other temperature
        // uses 86400 s.
        long frequencyTime = 0;
        if (isComfortTemperature) {
            frequencyTime = SECONDS_PER_3Hour;
        } else {
            frequencyTime = SECONDS_PER_DAY;
        }

        // The CPU branch needs either 40 or more degrees or an uncomfortable reading, the CPU
        // reminder switched on, the frequency interval since the last CPU reminder, and 3600 s
        // since the last CPU notice. Example: at a comfortable temperature, now = 100000 and a
        // last reminder at 90000 give 10000 < 10800, so it is skipped.
        if (!isInstallOver24h) {
            //CPU Cooler
            if ((cpuTemp >= temperatureThreshold || !isComfortTemperature)
                    && (SettingsStore.isCpuReminderOn(context))
                    && (currentTime - SettingsStore.getLastCpuReminderTime(context) >= frequencyTime)
                    && (currentTime - SettingsStore.getLastCpuNotifyTime(context) >= SECONDS_PER_HOUR)) {//1h
                AnalyticsTracker.logEvent(context, "notice_cpucooler");

                try {
                    // On Android 9 or lower, non-new users get RemindActivity with reminder_type
                    // 0. Everyone else gets ReminderManager's reminder of type 0. The other
                    // branches follow this pattern with types 2, 1, 4 and 7.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P && !isDownloadedNewUser) {
                        Intent intent = new Intent(context, RemindActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("reminder_type", 0);
                        context.startActivity(intent);
                        NotificationUiService.updateNotification(context, "update", "cpu", true);
                        AnalyticsTracker.logEvent(context, "notice_show", "show", String.valueOf(true));
                    } else {
                        ReminderManager.getInstance().showReminder(context, 0);
                    }
                    // The shown mark and both counters update after either display path, but not
                    // when the display call throws.
                    SettingsStore.markReminderShown(context);

                    SettingsStore.incrementReminderCount(context);
                    DeviceStatusUtils.incrementNotifyShowCount(context);
                } catch (Exception e) {
                    e.printStackTrace();
                    AnalyticsTracker.logEvent(context, "notice_show", "show", String.valueOf(false));
                }
                // Returning here keeps the pass to one reminder.
                return;
            }
        }

        if (!isInstallOver24h) {
            //Ram Cooler
            // In percent (0 to 100), as memoryThreshold is.
            float memoryUsage = DeviceStatusUtils.getMemoryUsagePercent(this);
            // The RAM branch fires at 70 percent or more with 10800 s since the last boost
            // reminder and 3600 s since the last boost notice. Example: at 75 percent with a last
            // reminder 4 hours ago (14400 s) and a last notice 2 hours ago, it shows type 2.
            if (SettingsStore.isBoostReminderOn(context) && memoryUsage >= memoryThreshold
                    && (currentTime - SettingsStore.getLastBoostReminderTime(context) >= SECONDS_PER_3Hour
                    && currentTime - SettingsStore.getLastBoostNotifyTime(context) >= SECONDS_PER_HOUR)) {
                try {
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P && !isDownloadedNewUser) {
                        Intent intent = new Intent(context, RemindActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("reminder_type", 2);
                        this.context.startActivity(intent);
                        NotificationUiService.updateNotification(context, "update", "boost", true);
                        AnalyticsTracker.logEvent(context, "notice_show", "show", String.valueOf(true));
                    } else {
                        ReminderManager.getInstance().showReminder(context, 2);
                    }
                    SettingsStore.markReminderShown(context);
                    SettingsStore.incrementReminderCount(context);
                    DeviceStatusUtils.incrementNotifyShowCount(context);
                } catch (Exception e) {
                    e.printStackTrace();
                    AnalyticsTracker.logEvent(context, "notice_show", "show", String.valueOf(false));
                }
                return;
            }

            // The daily boost fires once 86400 s have passed since both the last boost and the
            // last boost notice. It reads the same boost notice time that the RAM branch above
            // checks.
            if (SettingsStore.isBoostReminderOn(context)
                    && (currentTime - SettingsStore.getLastBoostTime(context) >= SECONDS_PER_DAY
                    && currentTime - SettingsStore.getLastBoostNotifyTime(context) >= SECONDS_PER_DAY)) {
                AnalyticsTracker.logEvent(context, "notice_boost");

                try {
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P && !isDownloadedNewUser) {
                        Intent intent = new Intent(context, RemindActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("reminder_type", 1);
                        this.context.startActivity(intent);
                        NotificationUiService.updateNotification(context, "update", "boost", true);
                        AnalyticsTracker.logEvent(context, "notice_show", "show", String.valueOf(true));
                    } else {
                        ReminderManager.getInstance().showReminder(context, 1);
                    }
                    SettingsStore.markReminderShown(context);
                    SettingsStore.incrementReminderCount(context);
                    DeviceStatusUtils.incrementNotifyShowCount(context);
                } catch (Exception e) {
                    e.printStackTrace();
                    AnalyticsTracker.logEvent(context, "notice_show", "show", String.valueOf(false));
                }
                return;
            }
        }

        //Battery Saver
        if (!isInstallOver24h) {
            // The battery reminder needs the saver switch on, a level of 32 or lower, 10800 s
            // since the last battery reminder and 3600 s since the last battery notice.
            int batteryLevel = AppConfig.getInstance().getBatteryLevel();

            if (SettingsStore.isBatterySaverOn(context) && (batteryLevel <= batteryLevelThreshold)) {
                if ((currentTime - SettingsStore.getLastBatteryReminderTime(context)) >= SECONDS_PER_3Hour
                        && (currentTime - SettingsStore.getLastBatteryNotifyTime(context)) >= SECONDS_PER_HOUR) {
                    AnalyticsTracker.logEvent(context, "notice_saver");

                    try {
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P && !isDownloadedNewUser) {
                            Intent intent = new Intent(context, RemindActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("reminder_type", 4);
                            this.context.startActivity(intent);
                            NotificationUiService.updateNotification(context, "update", "battery", true);
                            AnalyticsTracker.logEvent(context, "notice_show", "show", String.valueOf(true));
                        } else {
                            ReminderManager.getInstance().showReminder(context, 4);
                        }
                        SettingsStore.markReminderShown(context);

                        SettingsStore.incrementReminderCount(context);
                        DeviceStatusUtils.incrementNotifyShowCount(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                        AnalyticsTracker.logEvent(context, "notice_show", "show", String.valueOf(false));
                    }
                    return;
                }
            }
        }



        //Storage Cleaner
        boolean hasAccess = FilePermissionChecker.hasFilePermission(context);

        // Only new users who already have file permission take the ReminderHelper path. New users
        // without permission wait 86400 s between notices; everyone else waits 10800 s. Example: a
        // new user without permission whose last notice was 5 hours ago (18000 s) is still held
        // back.
        boolean isLongTime = hasAccess && isDownloadedNewUser;
        long frequencySeconds = isDownloadedNewUser && !hasAccess ? SECONDS_PER_DAY : SECONDS_PER_3Hour;

        // The file-access branch also needs 172800 s (two days) since the last file-access
        // reminder time. It updates no counters and logs nothing here before returning.
        if (SettingsStore.isFileAccessReminderOn(context)
                && (currentTime - SettingsStore.getLastFileAccessReminderTime(context) >= SECONDS_PER_DAY * 2)//缓存时间+2d
                && (currentTime - SettingsStore.getLastFileAccessNotifyTime(context) >= frequencySeconds)) {
            // New users who have file permission get ReminderHelper's reminder; all other users
            // get ReminderManager's.
            if (isLongTime) {
                ReminderHelper.getInstance().showFileAccessReminder(context);
            } else {
                ReminderManager.getInstance().showFileAccessReminder(context);
            }
            return;
        }


        //Safety Detection
        if (!isDownloadedNewUser && SettingsStore.isSecurityReminderOn(context)
                && (currentTime - SettingsStore.getLastSecurityReminderTime(context) >= SECONDS_PER_DAY * 2)//缓存时间+2d
                && (currentTime - SettingsStore.getLastSecurityNotifyTime(context) >= SECONDS_PER_3Hour)) {
            // The security branch runs only for non-new users, after 172800 s since the last
            // security reminder and 10800 s since the last security notice. Because new users
            // never get here, the version check alone chooses RemindActivity (Android 9 or lower)
            // or ReminderManager.
            AnalyticsTracker.logEvent(context, "notice_security");

            try {
                Log.e("TimeTicker", "installVerOverCompliance" + isDownloadedNewUser);
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P && !isDownloadedNewUser) {
                    Intent intent = new Intent(context, RemindActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("reminder_type", 7);
                    this.context.startActivity(intent);
                    AnalyticsTracker.logEvent(context, "notice_show", "show", String.valueOf(true));
                } else {
                    ReminderManager.getInstance().showReminder(context, 7);
                }
                SettingsStore.markReminderShown(context);

                SettingsStore.incrementReminderCount(context);
                DeviceStatusUtils.incrementNotifyShowCount(context);
            } catch (Exception e) {
                e.printStackTrace();
                AnalyticsTracker.logEvent(context, "notice_show", "show", String.valueOf(false));
            }
            return;
        }



        // The memory tally counts passes at a usage ratio of 0.7 or more within a day window. A
        // passed day restarts the window with a millisecond timestamp and a count of 1; otherwise
        // the count grows. Example: counts of 1, 2, 3 log memory_3oneday at the third pass only,
        // since later counts are 4 and up.
        if (isInstallOver24h) {
            float memoryUsageRatio = DeviceStatusUtils.getMemoryUsageRatio(this);
            if (memoryUsageRatio >= 0.7f){
                if (DeviceStatusUtils.isDayPassed(SettingsStore.getMemoryRecordTime(context))){
                    SettingsStore.setMemoryRecordTime(context, System.currentTimeMillis());
                    SettingsStore.setMemoryCount(context, 1);
                }else {
                    int memoryCount = SettingsStore.getMemoryCount(context)+1;
                    SettingsStore.setMemoryCount(context, memoryCount);
                    if (memoryCount == 3){
                        AnalyticsTracker.logEvent(context, "memory_3oneday");
                    }
                }
            }
        }


        // storage_30 is logged once, the first time the percentage drops below 0.3, because the
        // notified flag is then set.
        float storagePercent = StorageUtils.getStoragePercent(context);
        if (!SettingsStore.isStorageNotified(context) && storagePercent < 0.3f) {
            AnalyticsTracker.logEvent(context, "storage_30");
            SettingsStore.setStorageNotified(context, true);
        }

        // memory_low is logged once, the first time the total memory value is negative.
        if (!SettingsStore.isMemoryNotified(context) && DeviceStatusUtils.getTotalMemory(this) < 0) {
            AnalyticsTracker.logEvent(context, "memory_low");
            SettingsStore.setMemoryNotified(context, true);
        }

        // The refresh runs only when no reminder branch returned earlier.
        NotificationUiService.refreshNotification(this, "update");
    }



}
