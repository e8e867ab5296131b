/*
 * Checks with Robolectric what the application's start leaves behind and which receivers it
 * registers. It covers the stored version code, the notification channel groups, the screen on/off
 * state, a RAM report on each time tick, and an uninstall service start for removed packages. Each
 * broadcast is followed by idling the main looper, so its receiver has run before the assertions.
 */
package com.ixvoro.filemaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.amber.lib.statistical.firebase.FirebaseEvent;
import com.pririvo.AppConfig;
import com.pririvo.app.utils.DeviceStatusUtilsTest;
import com.pririvo.common.prefs.SettingsStore;
import com.pririvo.mvp.service.UnInstallService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceStatusUtilsTest.ShadowAm.class) // process memory for the RAM report
public class DocumentsApplicationTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void send(Intent intent) {
        app.sendBroadcast(intent);
        // Broadcasts are delivered through the main looper; without idling, the receivers would
        // not yet have run when the next assertion reads their effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startRegistersTickScreenAndRemovalReceivers() {
        // Clears the events recorded during start, so the ram_usage check below can only pass
        // because of the tick.
        FirebaseEvent.getInstance().clear();
        assertEquals(1, SettingsStore.getLong(app, "installed_version_code", 0));
        assertEquals(4, app.getSystemService(NotificationManager.class).getNotificationChannelGroups().size());
        ShadowEnvironment.addExternalDir("sdcard"); // read by Environment.isExternalStorageManager
        ShadowSettings.setCanDrawOverlays(true);
        send(new Intent(Intent.ACTION_SCREEN_OFF));
        assertTrue(AppConfig.isScreenOff());
        send(new Intent(Intent.ACTION_SCREEN_ON));
        assertFalse(AppConfig.isScreenOff());
        send(new Intent(Intent.ACTION_TIME_TICK));
        assertTrue(FirebaseEvent.getInstance().getEvents().stream().anyMatch(e -> e.name.equals("ram_usage")));

        Uri pkg = Uri.parse("package:com.example.gone");
        // A removal that is part of an update, marked by EXTRA_REPLACING, must start no service.
        send(new Intent(Intent.ACTION_PACKAGE_REMOVED, pkg).putExtra(Intent.EXTRA_REPLACING, true));
        assertNull(shadowOf(app).getNextStartedService());
        send(new Intent(Intent.ACTION_PACKAGE_REMOVED, pkg));
        // A plain removal starts UnInstallService with the uninstall flag and with the package
        // name taken from the package: URI.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(UnInstallService.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("IS_UNINSTALL_ACTION", false));
        assertEquals("com.example.gone", started.getStringExtra("remove_pkg"));
    }
}
