/*
 * Drives TimeTickerReceiver with time-tick broadcasts and checks what each tick starts and logs:
 * the reminder service, the hourly RAM report and the install-age milestone events. setUp allows
 * overlays, turns the screen off five seconds ago and dates the install a minute back, which is
 * the state in which a tick starts the service. Each test then takes one condition away. It
 * borrows ShadowAm for process memory and the event counter from TimeTickerServiceTest.
 */
package com.pririvo.mvp.service;

import static com.pririvo.mvp.service.TimeTickerServiceTest.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.amber.lib.statistical.firebase.FirebaseEvent;
import com.pririvo.AppConfig;
import com.pririvo.app.utils.DeviceStatusUtilsTest;
import com.pririvo.common.prefs.SettingsStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceStatusUtilsTest.ShadowAm.class) // process memory for the RAM report
public class TimeTickerReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        FirebaseEvent.getInstance().clear();
        ShadowEnvironment.addExternalDir("sdcard"); // read by Environment.isExternalStorageManager
        ShadowSettings.setCanDrawOverlays(true);
        AppConfig.setScreenOff(true, System.currentTimeMillis() - 5000);
        installedAgo(60_000L);
    }

    private void installedAgo(long ms) {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime =
                System.currentTimeMillis() - ms;
    }

    private void tick() {
        new TimeTickerReceiver().onReceive(app, new Intent(Intent.ACTION_TIME_TICK));
    }

    @Test
    public void tickStartsReminderServiceAndRecordsTime() {
        ShadowSettings.setCanDrawOverlays(false);
        tick(); // no overlay: no reminder service, but the rest of the tick runs
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(1, count("ram_usage"));
        ShadowSettings.setCanDrawOverlays(true);
        // Overlays are allowed again, but the screen has been off for only one second.
        AppConfig.setScreenOff(true, System.currentTimeMillis() - 1000);
        tick(); // screen off for less than 3 s
        assertNull(shadowOf(app).getNextStartedService());

        AppConfig.setScreenOff(true, System.currentTimeMillis() - 5000);
        tick();
        Intent started = shadowOf(app).getNextStartedService();
        // The service is told this is not an uninstall action, and the receiver stores the show
        // time in milliseconds.
        assertEquals(TimeTickerService.class.getName(), started.getComponent().getClassName());
        assertFalse(started.getBooleanExtra("IS_UNINSTALL_ACTION", true));
        assertTrue(System.currentTimeMillis() - SettingsStore.getLastShownTime(app) < 5000);
        assertEquals(1, count("ram_usage"));
        tick(); // within 10 minutes no start; the RAM report waits an hour
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(1, count("ram_usage"));
    }

    @Test
    public void milestonesLoggedOnceEachOnePerTick() {
        ShadowSettings.setCanDrawOverlays(false);
        String[] names = {"user_activiy_20min", "user_activiy_24h", "user_activiy_3day", "user_activiy_7day"};
        tick(); // installed a minute ago
        // 169 hours is seven days plus one hour, so all four milestones are due at once.
        installedAgo(169 * 3600_000L);
        // Before each tick, exactly the first i milestones have been logged once each. A tick logs
        // only the earliest pending milestone, none repeats, and the tick at one minute logged
        // none.
        for (int i = 0; i <= names.length; i++) {
            for (int j = 0; j < names.length; j++) {
                assertEquals(names[j], j < i ? 1 : 0, count(names[j]));
            }
            tick();
        }
    }
}
