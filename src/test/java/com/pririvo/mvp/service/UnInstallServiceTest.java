/*
 * Starts UnInstallService with a package-removal intent and checks when it posts the uninstall
 * reminder under notification id 100, what that notification holds, and that
 * NotificationCleanReceiver removes it. The helper removed marks the user as new or existing and
 * clears notifications first. It reports whether id 100 was posted, so each call checks one start
 * on its own.
 */
package com.pririvo.mvp.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.amber.lib.statistical.firebase.FirebaseEvent;
import com.pririvo.R;
import com.pririvo.app.reminder.NotificationCleanReceiver;
import com.pririvo.common.prefs.SettingsStore;
import com.pririvo.mvp.ui.toolkit.appmanager.AppManagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UnInstallServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager nm = app.getSystemService(NotificationManager.class);

    private boolean removed(boolean newUser) {
        SettingsStore.putLong(app, "real_installed_version_code", newUser ? 200 : 100);
        nm.cancelAll();
        Intent intent = new Intent().putExtra("IS_UNINSTALL_ACTION", true).putExtra("remove_pkg", "com.example.gone");
        // startCommand delivers the intent as the first start after create.
        Robolectric.buildService(UnInstallService.class, intent).create().startCommand(0, 1);
        return shadowOf(nm).getNotification(100) != null;
    }

    @Test
    public void packageRemovalPostsUninstallReminder() {
        FirebaseEvent.getInstance().clear();
        assertTrue(removed(false));
        Notification n = shadowOf(nm).getNotification(100);
        assertEquals("20214", n.getChannelId());
        assertEquals(app.getString(R.string.uninstall_reminder), n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNotNull(n.getLargeIcon());
        // The first logged event records the push as coming from the uninstall path, and the push
        // time is stored in milliseconds.
        assertEquals("uninstall", FirebaseEvent.getInstance().getEvents().get(0).params.get("from"));
        assertTrue(System.currentTimeMillis() - SettingsStore.getLong(app, "last_uninstall_push_time", 0) < 5000);

        // The broadcast is queued; idling the main looper delivers it so that the receiver can
        // cancel notification 100.
        app.sendBroadcast(new Intent(app, NotificationCleanReceiver.class).putExtra("notifyID", 100)); // close
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(nm).size());
    }

    @Test
    public void switchesAppManagerAndNewUserCooldown() {
        // Each blocking condition is checked on its own: the uninstall switch, the analysis
        // switch, and an AppManagerActivity that has been created but not destroyed.
        SettingsStore.putBoolean(app, "uninstall_switch", false);
        assertFalse(removed(false));
        SettingsStore.putBoolean(app, "uninstall_switch", true);
        SettingsStore.putBoolean(app, "notification_Analysis_all_switch", false);
        assertFalse(removed(false));
        SettingsStore.putBoolean(app, "notification_Analysis_all_switch", true);
        var manager = Robolectric.buildActivity(AppManagerActivity.class).create();
        assertFalse(removed(false));
        manager.destroy();
        assertTrue(removed(false));

        // A new user needs both push switches, then 3 minutes since the last push.
        SettingsStore.putLong(app, "last_uninstall_push_time", 0);
        assertFalse(removed(true));
        // Here is_display_home alone completes the switches. The immediate repeat is then blocked,
        // and a last push 181 s ago, past three minutes, allows it again.
        SettingsStore.putBoolean(app, "is_display_home", true);
        assertTrue(removed(true));
        assertFalse(removed(true));
        SettingsStore.putLong(app, "last_uninstall_push_time", System.currentTimeMillis() - 181_000);
        assertTrue(removed(true));
    }
}
