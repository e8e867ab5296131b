/*
 * Tests NotificationHelper's channel set-up and its FTP server notification on Robolectric. setUp
 * mounts external storage and gives the Wi-Fi connection a fixed address, which the FTP text and
 * the storage-root link are built from. The channel tests vary the stored install version codes
 * and the channels that already exist, then compare the resulting ids, groups, importances and
 * sounds. The FTP tests check the posted notification, its intents, and the switches and storage
 * state that keep it from being posted.
 */
package com.ixvoro.filemaster.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;

import com.ixvoro.filemaster.DocumentsActivity;
import com.pririvo.common.prefs.SettingsStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class NotificationHelperTest {
    private Application app;
    private NotificationManager nm;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        nm = app.getSystemService(NotificationManager.class);
        // The FTP notification needs a mounted volume; the last test unmounts it to see that
        // nothing is posted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setInetAddress(InetAddress.getByName("192.168.1.5"));
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(wifi);
    }

    private Set<String> channelIds() {
        Set<String> ids = new TreeSet<>();
        for (NotificationChannel c : nm.getNotificationChannels()) {
            // Deleted channels are skipped, so the sets compare only channels still in force.
            if (!shadowOf(nm).isChannelDeleted(c.getId())) ids.add(c.getId());
        }
        return ids;
    }

    private static Set<String> set(String... ids) {
        return new TreeSet<>(Arrays.asList(ids));
    }

    @Test
    public void createsGroupsAndChannels() {
        // Not a new user, old install version: all channels, with sound.
        SettingsStore.putLong(app, "real_installed_version_code", 100);
        NotificationHelper.createAllChannels(app);

        Set<String> groups = new TreeSet<>();
        for (NotificationChannelGroup group : nm.getNotificationChannelGroups()) groups.add(group.getId());
        assertEquals(set("100100", "200100", "300100", "400100"), groups);
        assertEquals(set("10212", "10215", "10216", "10217", "10218", "20214", "20219", "notification_tools",
                "400101", "400102", "400103"), channelIds());
        // 10212 stands for the full-style case, high importance with a sound, while the tools
        // channel below has no sound.
        NotificationChannel memory = nm.getNotificationChannel("10212");
        assertEquals("100100", memory.getGroup());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, memory.getImportance());
        assertNotNull(memory.getSound());
        assertNull(nm.getNotificationChannel("notification_tools").getSound());
        assertEquals("400100", nm.getNotificationChannel("400102").getGroup());
    }

    @Test
    @Config(application = Application.class)
    public void takesOverOldImportanceAndHidesAndMutesForNewStyle() {
        // A new user (silent channels) whose install version hides the colour items. A plain
        // application, since the app's own start would make the channels before this state is set.
        SettingsStore.putLong(app, "real_installed_version_code", 200);
        // Both codes must be stored before createAllChannels reads them to choose the set of
        // channels.
        SettingsStore.putLong(app, "installed_version_code", 188);
        // These old channels carry the importances the new ones are expected to take over, and all
        // three must be deleted afterwards.
        nm.createNotificationChannel(new NotificationChannel("10213", "old", NotificationManager.IMPORTANCE_LOW));
        nm.createNotificationChannel(new NotificationChannel("10219", "old", NotificationManager.IMPORTANCE_MIN));
        nm.createNotificationChannel(new NotificationChannel("receive_channel", "old",
                NotificationManager.IMPORTANCE_UNSPECIFIED));
        NotificationHelper.createAllChannels(app);

        // Four channels of the full set are absent here: 10212, 10216, 10217 and 10218.
        assertEquals(set("10215", "20214", "20219", "notification_tools", "400101", "400102", "400103"),
                channelIds());
        NotificationChannel junk = nm.getNotificationChannel("10215");
        // LOW matches the old 10213 channel and MIN below matches the old 10219, while the sound
        // is dropped for a new user.
        assertEquals(NotificationManager.IMPORTANCE_LOW, junk.getImportance());
        assertNull(junk.getSound());
        assertEquals(NotificationManager.IMPORTANCE_MIN, nm.getNotificationChannel("20219").getImportance());
        // 400101 ends up at IMPORTANCE_NONE, which mutes it entirely.
        assertEquals(NotificationManager.IMPORTANCE_NONE, nm.getNotificationChannel("400101").getImportance());
        for (String old : new String[]{"10213", "10219", "receive_channel"}) {
            assertTrue(old, shadowOf(nm).isChannelDeleted(old));
        }
    }

    @Test
    @Config(application = Application.class)
    public void makesNoChannelBelowApi26() {
        // Pretends the device runs API 25; createAllChannels must then create nothing.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.N_MR1);
        NotificationHelper.createAllChannels(app);
        assertTrue(channelIds().isEmpty());
    }

    @Test
    public void postsFtpNotificationAndCancelsIt() {
        // The port travels on the service intent and reappears both in the text and in the stop
        // intent.
        Intent service = new Intent().putExtra("port", 2121);
        NotificationHelper.showFtpNotification(app, service, 7);

        // The notification is posted under the id passed in, 7, which cancelNotification removes
        // later.
        Notification notification = shadowOf(nm).getNotification(7);
        assertEquals("400102", notification.getChannelId());
        assertEquals("FTP server is running", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Connect to ftp://192.168.1.5:2121",
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        // Tapping opens DocumentsActivity at the external storage root, given as a file URI.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        Uri root = Uri.fromFile(Environment.getExternalStorageDirectory());
        assertEquals(DocumentsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(root, open.getData());

        Notification.Action stop = notification.actions[0];
        assertEquals("Stop server", stop.title.toString());
        // Stop is a broadcast addressed to this package that carries the same port.
        assertTrue(shadowOf(stop.actionIntent).isBroadcast());
        Intent stopIntent = shadowOf(stop.actionIntent).getSavedIntent();
        assertEquals("com.root.clean.boost.explorer.filemanager.action.STOP_FTPSERVER", stopIntent.getAction());
        assertEquals(app.getPackageName(), stopIntent.getPackage());
        assertEquals(2121, stopIntent.getIntExtra("port", 0));

        NotificationHelper.cancelNotification(app, 7);
        assertNull(shadowOf(nm).getNotification(7));
    }

    @Test
    public void postsNothingWithASwitchOffOrWithoutServerRoot() {
        Intent service = new Intent().putExtra("port", 2121);
        for (String key : new String[]{"notification_transfer_switch", "notification_transfer_all_switch",
                "notification_all_switch"}) {
            // Only one switch is off per pass, and it is turned back on before the next, so each
            // switch alone must suppress the notification.
            SettingsStore.putBoolean(app, key, false);
            NotificationHelper.showFtpNotification(app, service, 7);
            // size() counts posted notifications, so nothing may have been posted for this key.
            assertEquals(key, 0, shadowOf(nm).size());
            SettingsStore.putBoolean(app, key, true);
        }
        // With all switches on, unmounted storage alone still suppresses the notification.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        NotificationHelper.showFtpNotification(app, service, 7);
        assertEquals(0, shadowOf(nm).size());
    }
}
