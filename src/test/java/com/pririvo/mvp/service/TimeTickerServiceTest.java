/*
 * Runs TimeTickerService's handler directly and checks which reminder notification it posts, with
 * what channel, target and stored time, and which analytics events it logs. setUp makes an
 * existing user with 80% of memory used and a 20% battery, enough for each reminder to fire. The
 * tests then step through the priority order, the per-reminder cooldowns, the new-user switches
 * and the counters logged when nothing is posted. count is shared with TimeTickerReceiverTest.
 */
package com.pririvo.mvp.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.BatteryManager;

import com.amber.lib.statistical.firebase.FirebaseEvent;
import com.pririvo.common.prefs.SettingsStore;
import com.pririvo.mvp.ui.activity.NotifySplashActivity;
import com.pririvo.mvp.ui.notification.NotificationUiService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class TimeTickerServiceTest {
    private final Application context = RuntimeEnvironment.getApplication();
    private final NotificationManager nm = context.getSystemService(NotificationManager.class);

    @Before
    public void setUp() {
        FirebaseEvent.getInstance().clear();
        ShadowEnvironment.addExternalDir("sdcard"); // read by Environment.isExternalStorageManager
        SettingsStore.putLong(context, "real_installed_version_code", 100); // not a new user
        setMemoryUse(80);
        shadowOf(context.getSystemService(BatteryManager.class)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 20);
    }

    /**
     * Total 100 and available 100 − percent make the used share equal to percent; 69 gives 69%.
     */
    private void setMemoryUse(int percent) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.totalMem = 100;
        info.availMem = 100 - percent;
        shadowOf(context.getSystemService(ActivityManager.class)).setMemoryInfo(info);
    }

    /**
     * Creates a new service and calls onHandleIntent synchronously on the test thread with an
     * empty intent.
     */
    private void run() {
        Robolectric.buildService(TimeTickerService.class).create().get().onHandleIntent(new Intent());
    }

    static long count(String name) {
        return FirebaseEvent.getInstance().getEvents().stream().filter(e -> e.name.equals(name)).count();
    }

    /**
     * Epoch seconds, the unit the reminder times below are written in.
     */
    private long secondsAgo(long s) {
        return System.currentTimeMillis() / 1000 - s;
    }

    @Test
    public void showsCpuReminderOpeningSplashAndStoresItsTime() {
        run();
        Notification n = shadowOf(nm).getNotification(200);
        assertEquals("10216", n.getChannelId());
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(NotifySplashActivity.class.getName(), open.getComponent().getClassName());
        // The CPU reminder opens the splash with type 1, and its notify time is stored in seconds.
        assertEquals(1, open.getIntExtra("type", -1));
        assertTrue(SettingsStore.getLastCpuNotifyTime(context) >= secondsAgo(5));
        assertEquals(1, count("notice_cpucooler"));
    }

    @Test
    public void oneReminderPerRunInPriorityOrderWithCooldowns() {
        String[] channels = {"10216", "10212", "10217", "10215", "20219"}; // CPU, RAM, battery, file, security
        int[] ids = {200, 202, 204, 250, 207};
        // Each run adds exactly one notification, in the order CPU, RAM, battery, file, security,
        // while the ones already posted wait out their cooldowns.
        for (int i = 0; i < ids.length; i++) {
            run();
            assertEquals(i + 1, shadowOf(nm).size());
            assertEquals(channels[i], shadowOf(nm).getNotification(ids[i]).getChannelId());
        }
        assertNull(shadowOf(context).getNextStartedService());
        run(); // all in cooldown: the toolbar notification is refreshed instead
        assertEquals(5, shadowOf(nm).size());
        assertEquals(NotificationUiService.class.getName(), shadowOf(context).getNextStartedService().getComponent().getClassName());

        // 3601 s puts the CPU notice one second past an hour, and 86401 s puts the boost one
        // second past a day. At 69% memory, the RAM slot posts the daily boost under id 201
        // instead of 202.
        nm.cancelAll();
        setMemoryUse(69);
        SettingsStore.setLastCpuNotifyTime(context, secondsAgo(3601));
        SettingsStore.setLastCpuReminderTime(context, secondsAgo(3 * 3600)); // a hot CPU waits a day
        SettingsStore.setLastBoostNotifyTime(context, secondsAgo(86401));
        run(); // RAM below 70%: the daily boost
        assertEquals(1, shadowOf(nm).size());
        assertEquals("10212", shadowOf(nm).getNotification(201).getChannelId());
    }

    @Test
    public void newUserGetsNothingUnlessBothSwitchesOn() {
        // Code 200 marks a new user: nothing is posted until is_display_home and
        // notification_all_switch are both true, and then one reminder appears.
        SettingsStore.putLong(context, "real_installed_version_code", 200);
        run();
        SettingsStore.putBoolean(context, "is_display_home", true);
        SettingsStore.putBoolean(context, "notification_all_switch", false);
        run();
        assertEquals(0, shadowOf(nm).size());
        SettingsStore.putBoolean(context, "notification_all_switch", true);
        run();
        assertEquals(1, shadowOf(nm).size());
    }

    @Test
    public void countersWhenNoReminder() {
        SettingsStore.putLong(context, "installed_version_code", 188); // device reminders left out
        SettingsStore.putBoolean(context, "notification_storage_switch", false);
        SettingsStore.putBoolean(context, "notification_security_switch", false);
        // 100 blocks with 20 available puts storage at 80% used, yet no storage reminder posts
        // while its switch is off.
        ShadowStatFs.registerStats(context.getFilesDir(), 100, 20, 20);
        run();
        run();
        // memory_3oneday is logged only on the third run without a reminder; over the three runs
        // storage_30 is logged once and memory_low never, despite 80% memory use.
        assertEquals(0, count("memory_3oneday"));
        run();
        assertEquals(0, shadowOf(nm).size());
        assertEquals(1, count("memory_3oneday"));
        assertEquals(1, count("storage_30"));
        assertEquals(0, count("memory_low"));
    }
}
