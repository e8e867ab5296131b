package com.pririvo.app.utils;

import static com.pririvo.app.utils.DeviceStatusUtils.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.*;
import android.content.pm.*;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Debug;
import android.os.Environment;
import android.os.PowerManager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.widget.TextView;

import com.amber.lib.statistical.firebase.FirebaseEvent;
import com.pririvo.AppConfig;
import com.pririvo.common.prefs.SettingsStore;
import com.pririvo.mvp.model.*;
import com.pririvo.mvp.model.app.RecommendedApp;
import com.pririvo.mvp.ui.activity.NotifySplashActivity;
import com.root.clean.boost.explorer.filemanager.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceStatusUtilsTest.ShadowAm.class)
public class DeviceStatusUtilsTest {
    /** Robolectric gives no process memory: this process uses 50 MB. */
    @Implements(ActivityManager.class)
    public static class ShadowAm extends ShadowActivityManager {
        @Implementation
        protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
            Debug.MemoryInfo info = new Debug.MemoryInfo();
            info.otherPss = 51200;
            return new Debug.MemoryInfo[]{info};
        }
    }

    private static final long MB = 1024 * 1024;
    private Context ctx;
    private PackageInfo self;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        FirebaseEvent.t().clear();
        self = shadowOf(ctx.getPackageManager()).getInternalMutablePackageInfo(ctx.getPackageName());
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        mi.totalMem = 8192 * MB;
        mi.availMem = 2048 * MB;
        shadowOf(ctx.getSystemService(ActivityManager.class)).setMemoryInfo(mi);
        shadowOf(ctx.getSystemService(BatteryManager.class)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 42);
    }

    private List<Map<String, String>> events(String name) {
        List<Map<String, String>> found = new ArrayList<>();
        for (FirebaseEvent.Event e : FirebaseEvent.t().getEvents()) {
            if (e.name.equals(name)) found.add(e.params);
        }
        return found;
    }

    private void version(long code, long lastUpdate) {
        self.setLongVersionCode(code);
        self.lastUpdateTime = lastUpdate;
    }

    @Test
    public void figures() {
        assertEquals(0.75f, getMemoryUsageRatio(ctx), 1e-6);
        assertEquals(75, getMemoryUsagePercent(ctx));
        assertArrayEquals(new String[]{"6", "GB", "/8", "GB"}, getMemoryInfoStrings(ctx));
        assertEquals(8192 * MB, getTotalMemory(ctx));
        assertEquals(50 * MB, getAppMemoryUsage(ctx));
        assertEquals(42, getBatteryLevel(ctx));
        assertEquals(0f, getCpuTemperature(), 0);
        assertEquals(98.6f, celsiusToFahrenheit(37), 1e-4);
    }

    @Test
    public void versionTracking() {
        long installed = System.currentTimeMillis() - 10 * 86400000L;
        self.firstInstallTime = installed;
        version(200, installed);
        recordVersionInfo(ctx);
        assertEquals(200, SettingsStore.getLong(ctx, "real_installed_version_code", 0));
        assertEquals(200, SettingsStore.getLong(ctx, "installed_version_code", 0));
        assertTrue(events("app_updates").isEmpty());
        assertTrue(isNewUser(ctx) && isInstalledVersionAtLeast(ctx));
        assertEquals(0, getLastUpdateTime(ctx));

        version(201, installed + 1000);
        recordVersionInfo(ctx);
        recordVersionInfo(ctx);
        assertEquals(1, events("app_updates").size());
        assertEquals("200", events("app_updates").get(0).get("previous_version"));
        assertEquals("200", events("app_updates").get(0).get("first_version"));
        assertEquals(200, SettingsStore.getLong(ctx, "installed_version_code", 0));
        assertEquals(installed, getFirstInstallTime(ctx));
        assertEquals(installed + 1000, getLastUpdateTime(ctx));
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(getFirstInstallDayStart(ctx));
        assertEquals(formatDayKey(installed), formatDayKey(day.getTimeInMillis()));
        assertEquals(0, day.get(Calendar.HOUR_OF_DAY) + day.get(Calendar.MINUTE) + day.get(Calendar.SECOND));

        recordFirstOpenGroup(ctx);
        int group = SettingsStore.getFirstOpenGroup(ctx);
        recordFirstOpenGroup(ctx);
        List<Map<String, String>> open = events("new_and_old_users_first_open");
        assertEquals(1, open.size());
        assertEquals("old_users", open.get(0).get("who"));
        assertEquals("ABC".substring(group, group + 1), open.get(0).get("group"));

        // CPU function: off, forced on, or on for installs after the change time
        assertFalse(isCpuFunctionEnabled(ctx));
        SettingsStore.putInt(ctx, "cpu_fun_switch_type", 2);
        assertTrue(isCpuFunctionEnabled(ctx));
        SettingsStore.putInt(ctx, "cpu_fun_switch_type", 1);
        SettingsStore.putLong(ctx, "cpu_fun_state_change_time", installed);
        assertTrue(isCpuFunctionEnabled(ctx));
        SettingsStore.putLong(ctx, "cpu_fun_state_change_time", installed + 1);
        assertFalse(isCpuFunctionEnabled(ctx));
        SettingsStore.putLong(ctx, "real_installed_version_code", 158);
        SettingsStore.putInt(ctx, "cpu_fun_switch_type", 2);
        assertFalse(isNewUser(ctx) || isCpuFunctionEnabled(ctx));
    }

    @Test
    public void notifyPopupGating() {
        long now = System.currentTimeMillis();
        SettingsStore.putLong(ctx, "real_installed_version_code", 100);
        assertTrue(shouldShowNotifyPopup(ctx));
        SettingsStore.putLong(ctx, "real_installed_version_code", 200);
        PowerManager pm = ctx.getSystemService(PowerManager.class);
        shadowOf(pm).setIsScreenOn(true);
        shadowOf(pm).setIsInteractive(true);
        SettingsStore.setLastFunctionTime(ctx, now - 3 * 3600000L);
        SettingsStore.putLong(ctx, "last_notify", now - 2 * 3600000L);
        for (int i = 0; i < 4; i++) SettingsStore.incrementReminderCount(ctx);
        assertTrue(shouldShowNotifyPopup(ctx));

        SettingsStore.putBoolean(ctx, "notification_func_all_switch", false);
        assertFalse(shouldShowNotifyPopup(ctx));
        SettingsStore.putBoolean(ctx, "notification_func_all_switch", true);
        SettingsStore.setLastFunctionTime(ctx, now - 3600000L);
        assertFalse(shouldShowNotifyPopup(ctx));
        SettingsStore.setLastFunctionTime(ctx, now - 3 * 3600000L);
        SettingsStore.markReminderShown(ctx);
        assertFalse(shouldShowNotifyPopup(ctx));
        SettingsStore.putLong(ctx, "last_notify", now - 2 * 3600000L);
        shadowOf(ctx.getSystemService(android.app.KeyguardManager.class)).setKeyguardLocked(true);
        assertFalse(shouldShowNotifyPopup(ctx));
        shadowOf(ctx.getSystemService(android.app.KeyguardManager.class)).setKeyguardLocked(false);
        shadowOf(pm).setIsScreenOn(false);
        shadowOf(pm).setIsInteractive(false);
        assertFalse(shouldShowNotifyPopup(ctx));
        shadowOf(pm).setIsScreenOn(true);
        shadowOf(pm).setIsInteractive(true);
        SettingsStore.incrementReminderCount(ctx);
        assertFalse(shouldShowNotifyPopup(ctx));

        AppConfig.setScreenOff(true, now - 5000);
        assertTrue(isUserIdle());
        AppConfig.setScreenOff(true, System.currentTimeMillis());
        assertFalse(isUserIdle());
        AppConfig.setScreenOff(false, 0);
        assertFalse(isUserIdle());

        assertTrue(isToolbarNotifyEnabled(ctx));
        SettingsStore.putBoolean(ctx, "notification_toolbar", false);
        assertFalse(isToolbarNotifyEnabled(ctx));

        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 1);
        assertFalse(isDayPassed(c.getTimeInMillis()) || isDayPassed(now + 60000));
        c.add(Calendar.MINUTE, -2);
        assertTrue(isDayPassed(c.getTimeInMillis()));
    }

    @Test
    public void reports() {
        sendRamUsageIfDue(ctx);
        sendRamUsageIfDue(ctx);
        sendRamUsage(ctx);
        List<Map<String, String>> ram = events("ram_usage");
        assertEquals(2, ram.size());
        assertEquals("75.0", ram.get(0).get("device_use"));
        assertEquals("0.6", ram.get(0).get("app_use"));
        assertEquals(String.valueOf(Runtime.getRuntime().maxMemory() / MB), ram.get(0).get("max_app_memory"));
        assertEquals("1", ram.get(0).get("times"));
        assertEquals("2", ram.get(1).get("times"));

        SettingsStore.putLong(ctx, "real_installed_version_code", 200);
        SettingsStore.setFirstOpenGroup(ctx, 1);
        SettingsStore.putBoolean(ctx, "uninstall_switch", false);
        SettingsStore.putInt(ctx, "cpu_fun_switch_type", 2);
        reportUserGroup(ctx);
        FirebaseEvent fe = FirebaseEvent.t();
        assertEquals("B", fe.getUserProperty("User_Group"));
        assertEquals("1111111101111111", fe.getUserProperty("notification_setting"));
        assertEquals("2", fe.getUserProperty("saver_cooler_state"));

        initExperimentGroups(ctx);
        int logged = fe.getEvents().size();
        initExperimentGroups(ctx);
        assertEquals(logged, fe.getEvents().size());
        StringBuilder names = new StringBuilder();
        for (FirebaseEvent.Event e : fe.getEvents()) names.append(e.name).append(' ');
        assertTrue(names.toString(), names.toString().matches(
                "ram_usage ram_usage FCM_test_ABC_Test_[ABC] exp_1_[AB] exp_2_[ABCD] "));

        incrementNotifyShowCount(ctx);
        incrementNotifyShowCount(ctx);
        assertEquals(2, SettingsStore.getLong(ctx, "notify_show_count", 0));
    }

    @Test
    public void widgets() {
        AppWidgetManager awm = AppWidgetManager.getInstance(ctx);
        assertFalse(hasAnyWidget(ctx, awm));
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 25, 25);
        Class<?>[] kinds = {PhoneStatusWidget.class, StorageUseWidget.class, BatteryUseWidget.class,
                TemperatureUseWidget.class, BoostUseWidget.class};
        String[] values = {"RAM 50% · Battery 60%", "75%", "60%", "0.0°C", "50%"};
        int[][] ids = new int[5][];
        for (int i = 0; i < 5; i++) {
            ids[i] = shadowOf(awm).createWidgets((Class) kinds[i], R.layout.widget_status, 2);
        }
        assertTrue(hasAnyWidget(ctx, awm));
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        mi.totalMem = 8192 * MB;
        mi.availMem = 4096 * MB;
        shadowOf(ctx.getSystemService(ActivityManager.class)).setMemoryInfo(mi);
        shadowOf(ctx.getSystemService(BatteryManager.class)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 60);
        updatePhoneStatusWidgets(ctx);
        updateStorageWidgets(ctx);
        updateBatteryWidgets(ctx);
        updateTemperatureWidgets(ctx);
        updateBoostWidgets(ctx);
        for (int i = 0; i < 5; i++) {
            for (int id : ids[i]) {
                TextView value = shadowOf(awm).getViewFor(id).findViewById(R.id.widget_value);
                assertEquals(values[i], value.getText().toString());
            }
        }
    }

    @Test
    public void shortcuts() {
        ShortcutManager sm = ctx.getSystemService(ShortcutManager.class);
        Map<String, Integer> types = new HashMap<>();
        setupShortcuts(ctx);
        for (ShortcutInfo s : sm.getDynamicShortcuts()) {
            assertEquals(NotifySplashActivity.class.getName(), s.getIntent().getComponent().getClassName());
            types.put(s.getId(), s.getIntent().getIntExtra("type", -1));
        }
        assertEquals(Map.of("medias", 10, "clean", 2, "phoneboost", 1, "battery", 1, "cpu", 1), types);
        SettingsStore.putLong(ctx, "installed_version_code", 188);
        setupShortcuts(ctx);
        assertEquals(2, sm.getDynamicShortcuts().size());

        addShortcut(ctx, "Boost", R.drawable.shortcut_boost, new Intent("best.action.notifysplash"));
        assertEquals("Boost", sm.getPinnedShortcuts().get(0).getId());
    }

    @Test
    public void feedback() throws Exception {
        sendFeedback(ctx, 45f, false);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Compose");
        shadowOf(ctx.getPackageManager()).addActivityIfNotPresent(mail);
        IntentFilter mailto = new IntentFilter(Intent.ACTION_SENDTO);
        mailto.addDataScheme("mailto");
        mailto.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(ctx.getPackageManager()).addIntentFilterForActivity(mail, mailto);
        sendFeedback(ctx, 45f, false);
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("feedback@example.com", sent.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        CharSequence text = sent.getCharSequenceExtra(Intent.EXTRA_TEXT);
        assertTrue(text instanceof Spanned);
        assertTrue(text.toString().contains("Memory used: 75%\nCPU temperature: 45.0°C"));

        // a mail app taking text/html gets the raw markup
        IntentFilter html = new IntentFilter(Intent.ACTION_SEND);
        html.addDataType("text/html");
        html.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(ctx.getPackageManager()).addIntentFilterForActivity(mail, html);
        sendFeedback(ctx, 113f, true);
        text = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getCharSequenceExtra(Intent.EXTRA_TEXT);
        assertTrue(text.toString().contains("<br/>CPU temperature: 113.0°F"));
    }

    private void launcherApp(String pkg, String label, int category) {
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = pkg;
        ri.activityInfo.name = pkg + ".Main";
        ri.activityInfo.applicationInfo = new ApplicationInfo();
        ri.activityInfo.applicationInfo.packageName = pkg;
        ri.activityInfo.applicationInfo.nonLocalizedLabel = label;
        ri.activityInfo.applicationInfo.category = category;
        shadowOf(ctx.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), ri);
        shadowOf(ctx.getPackageManager()).setApplicationIcon(pkg, new ColorDrawable());
    }

    @Test
    public void recommendedApps() {
        launcherApp("com.example.chat", "Chat", ApplicationInfo.CATEGORY_SOCIAL);
        launcherApp("com.example.game", "Game", ApplicationInfo.CATEGORY_GAME);
        launcherApp("com.example.game", "Game", ApplicationInfo.CATEGORY_GAME);
        launcherApp("com.example.tool", "Tool", ApplicationInfo.CATEGORY_UNDEFINED);
        launcherApp(ctx.getPackageName(), "Self", ApplicationInfo.CATEGORY_GAME);
        List<RecommendedApp> apps = getRecommendedApps(ctx);
        assertEquals(2, apps.size());
        assertEquals("Game", apps.get(0).getLabel());
        assertEquals("com.example.game", apps.get(0).getPackageName());
        assertEquals("com.example.chat", apps.get(1).getPackageName());
        assertNotNull(apps.get(1).getIcon());
    }

    private void allFilesAccess(int mode) {
        shadowOf(ctx.getSystemService(AppOpsManager.class)).setMode("android:manage_external_storage",
                ctx.getApplicationInfo().uid, ctx.getPackageName(), mode);
    }

    @Test
    public void cleanerUpkeep() {
        ShadowEnvironment.addExternalDir("sdcard");
        allFilesAccess(AppOpsManager.MODE_ERRORED);
        runCleanerTasks(ctx);
        assertFalse(SettingsStore.hasCleanerFlag(ctx));
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        runCleanerTasks(ctx);
        assertTrue(SettingsStore.hasCleanerFlag(ctx));
    }

    @Test
    public void helpers() {
        TextView tv = new TextView(ctx);
        highlightText(tv, "abcabc", "bc", "#FF0000");
        Spanned s = (Spanned) tv.getText();
        ForegroundColorSpan[] colors = s.getSpans(0, 6, ForegroundColorSpan.class);
        assertEquals(1, colors.length);
        assertEquals(0xFFFF0000, colors[0].getForegroundColor());
        assertEquals(1, s.getSpanStart(colors[0]));
        assertEquals(3, s.getSpanEnd(colors[0]));
        boldHighlightText(tv, "abcabc", "ca", "#00FF00");
        s = (Spanned) tv.getText();
        assertEquals(2, s.getSpanStart(s.getSpans(0, 6, TypefaceSpan.class)[0]));
        assertEquals(4, s.getSpanEnd(s.getSpans(0, 6, ForegroundColorSpan.class)[0]));
        tv.setText("old");
        highlightText(tv, "abc", "", "#FF0000");
        boldHighlightText(tv, "abc", "x", "#FF0000");
        assertEquals("old", tv.getText().toString());

        assertEquals("Hello", capitalize("hello"));
        assertEquals("", capitalize(null));
        assertTrue(isKnownFromSource("widget3") && !isKnownFromSource("Shortcut") && !isKnownFromSource(null));
        assertTrue(isImageFile("a.JPEG") && !isImageFile("a.gif") && !isImageFile(""));
        assertEquals("20240105", formatDayKey(new GregorianCalendar(2024, 0, 5, 23, 59).getTimeInMillis()));
        assertEquals(48, getDrawableBitmap(ctx, R.drawable.shortcut_file).getWidth());
        assertNull(getDrawableBitmap(ctx, android.R.color.black));
        tv.setText("capture");
        android.graphics.Bitmap shot = captureView(tv);
        assertTrue(shot.getWidth() > 0 && shot.getWidth() == tv.getMeasuredWidth());
        assertNull(captureView(null));
        assertEquals(PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE, getPendingIntentFlagsMutable());
        assertEquals(PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE, getPendingIntentFlagsImmutable());
        assertEquals(PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE, getPendingIntentFlagsUpdate());
    }
}
