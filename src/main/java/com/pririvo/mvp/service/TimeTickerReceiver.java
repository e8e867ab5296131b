/*
 * Reacts to every broadcast it receives, with most of the work done on the system's once-a-minute
 * time tick. On a tick it can refresh widgets and start TimeTickerService through
 * NotificationUiService, but only when ten minutes have passed since the stored last-shown time.
 * It also refreshes the phone-status widgets when that feature is enabled. For any broadcast that
 * carries an action, it logs install-age milestone events and runs TimeTickTasks. The RAM usage
 * report runs even when the intent is null.
 */
package com.pririvo.mvp.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.pririvo.AppConfig;
import com.pririvo.analytics.AnalyticsTracker;
import com.pririvo.app.utils.DeviceStatusUtils;
import com.pririvo.common.prefs.SettingsStore;
import com.pririvo.mvp.ui.hiboard.helper.HiBoardChecker;
import com.pririvo.mvp.ui.notification.NotificationUiService;

public class TimeTickerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent or null action skips the tick work, the milestone events and
        // TimeTickTasks, but the RAM usage report at the end still runs.
        if (intent != null && intent.getAction() != null) {
            long currentTime = System.currentTimeMillis();
            long installTime = DeviceStatusUtils.getFirstInstallTime(context);

            if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
                // All four conditions must hold: portrait orientation, run mode 0, more than
                // 600000 ms (10 minutes) since the stored shown time, and reminders enabled.
                // Example: with a last-shown value of 1,000,000 and a current time of 1,500,000,
                // the gap is 500,000, so nothing starts.
                if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
                        && AppConfig.getInstance().getRunMode() == 0
                        && (currentTime - SettingsStore.getLastShownTime(context) > 600000L)
                        && AppConfig.getInstance().isReminderEnabled()) {
                    // Without the overlay permission only the reminder service is left; the rest of
                    // the tick still runs.
                    if (HiBoardChecker.isAvailable(context) && DeviceStatusUtils.isUserIdle()) {
                        DeviceStatusUtils.updateStorageWidgets(context);
                        DeviceStatusUtils.updateBoostWidgets(context);
                        DeviceStatusUtils.updateTemperatureWidgets(context);
                        // The extra is set to false explicitly, although TimeTickerService's
                        // handler never reads its intent.
                        Intent serviceIntent = new Intent(context, TimeTickerService.class);
                        serviceIntent.putExtra("IS_UNINSTALL_ACTION", false);
                        NotificationUiService.startService(context, serviceIntent);
                        // The shown time is stored only on this path, so ticks that fail the
                        // availability or idle check leave the stored time unchanged.
                        SettingsStore.recordShownTime(context);
                    }
                }

                // Runs on every tick, whatever the orientation and whatever the ten-minute gate
                // decided.
                if (AppConfig.isPhoneStatusEnabled()) {
                    DeviceStatusUtils.updatePhoneStatusWidgets(context);
                }
            }

            // Handle time-based reminders
            if (SettingsStore.isInactive20Min(context) && (currentTime - installTime) > (20 * TimeTickerService.SECONDS_PER_MINUTE * 1000)) {
                // Each flag is set to false once its event is logged, and the else-if chain sends
                // at most one milestone per broadcast, earliest first. Example: on a device
                // installed 8 days ago with all four flags still set, successive broadcasts log
                // 20min, then 24h, then 3day, then 7day. Durations are in ms: 20*60*1000 =
                // 1,200,000, and one day is 86,400,000.
                SettingsStore.setInactive20Min(context, false);
                AnalyticsTracker.logEvent(context, "user_activiy_20min");
            } else if (SettingsStore.isInactive24h(context) && (currentTime - installTime) > (TimeTickerService.SECONDS_PER_DAY * 1000)) {
                SettingsStore.setInactive24h(context, false);
                AnalyticsTracker.logEvent(context, "user_activiy_24h");
            } else if (SettingsStore.isInactive3Day(context) && (currentTime - installTime) > (TimeTickerService.SECONDS_PER_DAY * 3 * 1000)) {
                SettingsStore.setInactive3Day(context, false);
                AnalyticsTracker.logEvent(context, "user_activiy_3day");
            } else if (SettingsStore.isInactive7Day(context) && (currentTime - installTime) > (TimeTickerService.SECONDS_PER_DAY * 7 * 1000)) {
                SettingsStore.setInactive7Day(context, false);
                AnalyticsTracker.logEvent(context, "user_activiy_7day");
            }

            // Runs for any broadcast that has an action, not only for time ticks.
            TimeTickTasks.run(context);
        }

        DeviceStatusUtils.sendRamUsageIfDue(context);
    }
}
