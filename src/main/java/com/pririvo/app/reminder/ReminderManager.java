package com.pririvo.app.reminder;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.pririvo.R;
import com.pririvo.analytics.AnalyticsTracker;
import com.pririvo.app.utils.DeviceStatusUtils;
import com.pririvo.common.prefs.SettingsStore;
import com.pririvo.mvp.ui.activity.NotifySplashActivity;

/**
 * Posts the reminder notifications. Each goes on the channel NotificationHelper made for it and
 * opens NotifySplashActivity with the function to run; the reminder's notify time (seconds) is
 * stored for TimeTickerService's cooldowns.
 */
public class ReminderManager {
    /** Notification id of a reminder type is this plus the type. */
    public static final int NOTIFY_ID_BASE = 200;
    /** The file access reminder has no type of its own. */
    public static final int NOTIFY_ID_FILE_ACCESS = 250;

    private static final ReminderManager INSTANCE = new ReminderManager();

    public static ReminderManager getInstance() {
        return INSTANCE;
    }

    /**
     * type: 0 CPU, 1 daily boost, 2 RAM, 4 battery, 7 security.
     */
    public void showReminder(Context context, int type) {
        long now = System.currentTimeMillis() / 1000;
        if (type == 0) {
            post(context, NOTIFY_ID_BASE + type, "10216", R.string.reminder_cpu,
                    splashIntent(context, 1, "cpu_cooler", "from_notification_cpu"));
            SettingsStore.setLastCpuNotifyTime(context, now);
        } else if (type == 1 || type == 2) {
            post(context, NOTIFY_ID_BASE + type, "10212", type == 1 ? R.string.reminder_boost : R.string.reminder_ram,
                    splashIntent(context, 1, "phone_boost", "from_notification_booster"));
            SettingsStore.setLastBoostNotifyTime(context, now);
        } else if (type == 4) {
            post(context, NOTIFY_ID_BASE + type, "10217", R.string.reminder_battery,
                    splashIntent(context, 1, "battery_saver", "from_notification_saver"));
            SettingsStore.setLastBatteryNotifyTime(context, now);
        } else if (type == 7) {
            post(context, NOTIFY_ID_BASE + type, "20219", R.string.reminder_security,
                    splashIntent(context, 3, null, "from_notification_security"));
            SettingsStore.setLastSecurityNotifyTime(context, now);
        }
    }

    /** Asks to clean the storage (the clean function), on the junk channel. */
    public void showFileAccessReminder(Context context) {
        post(context, NOTIFY_ID_FILE_ACCESS, "10215", R.string.reminder_file_access,
                splashIntent(context, 2, null, "from_notification_clean"));
        SettingsStore.setLastFileAccessNotifyTime(context, System.currentTimeMillis() / 1000);
    }

    /** The splash extras as the app's shortcuts give them: type, FROM and needscan, come_from. */
    private Intent splashIntent(Context context, int splashType, String from, String comeFrom) {
        Intent intent = new Intent(context, NotifySplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", splashType);
        if (from != null) {
            intent.putExtra("FROM", from);
        }
        if (splashType != 2) {
            intent.putExtra("needscan", true);
        }
        intent.putExtra("come_from", comeFrom);
        return intent;
    }

    private void post(Context context, int notifyId, String channelId, int textRes, Intent intent) {
        PendingIntent contentIntent = PendingIntent.getActivity(context, notifyId, intent,
                DeviceStatusUtils.getPendingIntentFlagsImmutable());
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.mipmap.app_notify_icon)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(textRes))
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(notifyId, builder.build());
        AnalyticsTracker.logEvent(context, "notice_show", "show", String.valueOf(true));
    }
}
