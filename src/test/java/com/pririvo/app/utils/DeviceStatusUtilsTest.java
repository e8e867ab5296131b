/*
 * Exercises the DeviceStatusUtils helpers against Robolectric shadows. They cover memory, battery
 * and storage figures, version and install bookkeeping in SettingsStore, notification gating,
 * analytics events, widgets, shortcuts, the feedback mail intent, recommended apps and text span
 * helpers. Each test starts from the device set in setUp: 8 GB of memory with 2 GB free, a 42%
 * battery, and an empty FirebaseEvent log, so event assertions see only what that test logs.
 * Preferences are written through SettingsStore's static put methods to reach each branch, and
 * ShadowAm supplies the process memory.
 */
package com.pririvo.app.utils;

import static com.pririvo.app.utils.DeviceStatusUtils.*;
import static com.pririvo.common.prefs.SettingsStore.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.appwidget.AppWidgetManager;
import android.content.*;
import android.content.pm.*;
import android.graphics.drawable.ColorDrawable;
import android.os.*;
import android.text.Spanned;
import android.text.style.*;
import android.widget.TextView;

import com.amber.lib.statistical.firebase.FirebaseEvent;
import com.pririvo.AppConfig;
import com.pririvo.mvp.model.*;
import com.pririvo.mvp.model.app.RecommendedApp;
import com.pririvo.mvp.ui.activity.NotifySplashActivity;
import com.root.clean.boost.explorer.filemanager.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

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
            // Debug.MemoryInfo reports PSS in kilobytes, so 51200 kB times 1024 is 52,428,800
            // bytes, exactly 50 MB.
            info.otherPss = 51200;
            return new Debug.MemoryInfo[]{info};
        }
    }

    /**
     * MB is a long, so products such as 8192 * MB, which is 2^33, are computed in long and do not
     * overflow int.
     */
    private static final long MB = 1024 * 1024, HOUR = 3600000L;
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        FirebaseEvent.getInstance().clear();
        device(2048, 42);
    }

    /** 8 GB of memory with availMb free, and the battery level. */
    private void device(long availMb, int battery) {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        mi.totalMem = 8192 * MB;
        mi.availMem = availMb * MB;
        shadowOf(ctx.getSystemService(ActivityManager.class)).setMemoryInfo(mi);
        shadowOf(ctx.getSystemService(BatteryManager.class)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, battery);
    }

    /**
     * Returns the parameter maps of the logged events with this name, in logging order.
     */
    private List<Map<String, String>> events(String name) {
        List<Map<String, String>> found = new ArrayList<>();
        for (FirebaseEvent.Event e : FirebaseEvent.getInstance().getEvents()) {
            if (e.name.equals(name)) found.add(e.params);
        }
        return found;
    }

    @Test
    public void figures() {
        // Used memory is total minus available: (8192 − 2048) / 8192 = 0.75, shown as 6 GB of 8
        // GB.
        assertEquals(0.75f, getMemoryUsageRatio(ctx), 1e-6);
        assertEquals(75, getMemoryUsagePercent(ctx));
        assertArrayEquals(new String[]{"6", "GB", "/8", "GB"}, getMemoryInfoStrings(ctx));
        assertEquals(8192 * MB, getTotalMemory(ctx));
        // This matches ShadowAm's 51200 kB rather than anything in ActivityManager.MemoryInfo.
        assertEquals(50 * MB, getAppMemoryUsage(ctx));
        assertEquals(42, getBatteryLevel(ctx));
        // 37 × 9 / 5 + 32 = 98.6, compared with a small delta because of float rounding.
        assertEquals(98.6f, celsiusToFahrenheit(37), 1e-4);
    }

    @Test
    public void versionTracking() {
        PackageInfo self = shadowOf(ctx.getPackageManager()).getInternalMutablePackageInfo(ctx.getPackageName());
        // Installed ten days (240 hours) ago, with the update time equal to the install time.
        long installed = System.currentTimeMillis() - 240 * HOUR;
        self.firstInstallTime = self.lastUpdateTime = installed;
        self.setLongVersionCode(200);
        putLong(ctx, "installed_version_code", 0); // the app's start recorded the manifest's version
        putLong(ctx, "real_installed_version_code", 0);
        // With both stored codes zeroed, the first record takes the current code 200 as the real
        // installed version and does not count as an update, so the last update time stays 0.
        recordVersionInfo(ctx);
        assertEquals(200, getLong(ctx, "real_installed_version_code", 0));
        assertTrue(isNewUser(ctx) && isInstalledVersionAtLeast(ctx) && getLastUpdateTime(ctx) == 0);

        // Raising the code to 201 with a later update time makes the next record log one
        // app_updates event; the repeated call adds none, and installed_version_code keeps 200.
        self.setLongVersionCode(201);
        self.lastUpdateTime = installed + 1000;
        recordVersionInfo(ctx);
        recordVersionInfo(ctx);
        assertEquals(List.of(Map.of("previous_version", "200", "first_version", "200")), events("app_updates"));
        assertEquals(200, getLong(ctx, "installed_version_code", 0));
        assertEquals(installed, getFirstInstallTime(ctx));
        assertEquals(installed + 1000, getLastUpdateTime(ctx));
        // The day start falls on the install's day while one second earlier is the previous day,
        // so it lies in the first second of that local day.
        long dayStart = getFirstInstallDayStart(ctx);
        assertTrue(formatDayKey(dayStart).equals(formatDayKey(installed))
                && !formatDayKey(dayStart - 1000).equals(formatDayKey(installed)));

        // Only the first call logs the first-open event; the stored group index 0, 1 or 2 appears
        // in it as A, B or C.
        recordFirstOpenGroup(ctx);
        int group = getFirstOpenGroup(ctx);
        recordFirstOpenGroup(ctx);
        assertEquals(List.of(Map.of("who", "old_users", "group", "ABC".substring(group, group + 1))),
                events("new_and_old_users_first_open"));

        // CPU function: off, forced on, or on for installs since the change time; new users only
        String on = cpu(0, 0) + " " + cpu(2, 0) + " " + cpu(1, installed) + " " + cpu(1, installed + 1);
        // Code 158 makes the user no longer new, and then even the forced-on type 2 reports false.
        putLong(ctx, "real_installed_version_code", 158);
        assertEquals("false true true false false false", on + " " + cpu(2, 0) + " " + isNewUser(ctx));
    }

    private boolean cpu(int type, long changeTime) {
        putInt(ctx, "cpu_fun_switch_type", type);
        putLong(ctx, "cpu_fun_state_change_time", changeTime);
        return isCpuFunctionEnabled(ctx);
    }

    private void screen(boolean on, boolean locked) {
        shadowOf(ctx.getSystemService(PowerManager.class)).setIsScreenOn(on);
        shadowOf(ctx.getSystemService(KeyguardManager.class)).setKeyguardLocked(locked);
    }

    private void gate(boolean shown) {
        assertEquals(shown, shouldShowNotifyPopup(ctx));
    }

    @Test
    public void notifyPopupGating() {
        long now = System.currentTimeMillis();
        // With code 100 the popup shows even before any of the conditions below are set; code 200
        // is then checked against each condition.
        putLong(ctx, "real_installed_version_code", 100);
        gate(true);
        putLong(ctx, "real_installed_version_code", 200);
        screen(true, false);
        putLong(ctx, "last_function_time", now - 3 * HOUR);
        putLong(ctx, "last_notify", now - 2 * HOUR);
        for (int i = 0; i < 4; i++) incrementReminderCount(ctx);
        // This baseline passes for a new user: screen on and unlocked, last function use three
        // hours ago, last notice two hours ago, and four reminders counted. Each block below
        // breaks one condition and then restores it.
        gate(true);

        putBoolean(ctx, "notification_func_all_switch", false);
        gate(false);
        putBoolean(ctx, "notification_func_all_switch", true);
        // One hour since the last function use is too recent, while three hours passes.
        putLong(ctx, "last_function_time", now - HOUR);
        gate(false);
        putLong(ctx, "last_function_time", now - 3 * HOUR);
        markReminderShown(ctx);
        gate(false);
        putLong(ctx, "last_notify", now - 2 * HOUR);
        screen(true, true);
        gate(false);
        screen(false, false);
        gate(false);
        screen(true, false);
        // A fifth counted reminder blocks the popup, where four passed.
        incrementReminderCount(ctx);
        gate(false);

        // Screen off for five seconds counts as idle; switched off just now, or the screen on,
        // does not.
        AppConfig.setScreenOff(true, now - 5000);
        assertTrue(isUserIdle());
        AppConfig.setScreenOff(true, System.currentTimeMillis());
        assertFalse(isUserIdle());
        AppConfig.setScreenOff(false, 0);
        assertFalse(isUserIdle());

        assertTrue(isToolbarNotifyEnabled(ctx));
        putBoolean(ctx, "notification_toolbar", false);
        assertFalse(isToolbarNotifyEnabled(ctx));

        // Today at 00:01 and a minute from now are not in a past day, while 23:59 yesterday, two
        // minutes back, is.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 1);
        c.set(Calendar.SECOND, 0);
        assertFalse(isDayPassed(c.getTimeInMillis()) || isDayPassed(now + 60000));
        c.add(Calendar.MINUTE, -2);
        assertTrue(isDayPassed(c.getTimeInMillis()));
    }

    @Test
    public void reports() {
        // The due-check logs once and then holds off, while the direct sendRamUsage logs anyway;
        // times counts the reports, 1 then 2.
        sendRamUsageIfDue(ctx);
        sendRamUsageIfDue(ctx);
        sendRamUsage(ctx);
        // app_use is 50 MB of 8192 MB as a percentage, about 0.61, shown as 0.6; max_app_memory is
        // the VM heap limit in whole MB.
        String max = String.valueOf(Runtime.getRuntime().maxMemory() / MB);
        assertEquals(List.of(
                Map.of("device_use", "75.0", "app_use", "0.6", "max_app_memory", max, "times", "1"),
                Map.of("device_use", "75.0", "app_use", "0.6", "max_app_memory", max, "times", "2")),
                events("ram_usage"));

        putLong(ctx, "real_installed_version_code", 200);
        // Group index 1 is reported as "B". Every notification flag reads 1 except the ninth, and
        // this test turns only the uninstall switch off. The CPU switch type is reported as "2".
        setFirstOpenGroup(ctx, 1);
        putBoolean(ctx, "uninstall_switch", false);
        putInt(ctx, "cpu_fun_switch_type", 2);
        reportUserGroup(ctx);
        FirebaseEvent fe = FirebaseEvent.getInstance();
        assertEquals("B", fe.getUserProperty("User_Group"));
        assertEquals("1111111101111111", fe.getUserProperty("notification_setting"));
        assertEquals("2", fe.getUserProperty("saver_cooler_state"));

        // Two calls still yield a single set, after the two RAM reports: one FCM ABC test event
        // and two experiment events, each with a random group letter from its range.
        initExperimentGroups(ctx);
        initExperimentGroups(ctx);
        StringBuilder names = new StringBuilder();
        for (FirebaseEvent.Event e : fe.getEvents()) names.append(e.name).append(' ');
        assertTrue(names.toString(), names.toString().matches(
                "ram_usage ram_usage FCM_test_ABC_Test_[ABC] exp_1_[AB] exp_2_[ABCD] "));

        incrementNotifyShowCount(ctx);
        incrementNotifyShowCount(ctx);
        assertEquals(2, getLong(ctx, "notify_show_count", 0));
    }

    @Test
    public void widgets() {
        AppWidgetManager awm = AppWidgetManager.getInstance(ctx);
        assertFalse(hasAnyWidget(ctx, awm));
        // 100 blocks with 25 free and 25 available gives 75% of storage used.
        ShadowStatFs.registerStats(ctx.getFilesDir(), 100, 25, 25);
        Class<?>[] kinds = {PhoneStatusWidget.class, StorageUseWidget.class, BatteryUseWidget.class,
                TemperatureUseWidget.class, BoostUseWidget.class};
        // The expected texts follow device(4096, 60): RAM 4096 of 8192 MB is 50% used, the battery
        // is 60%, and storage is 75% from the StatFs stats.
        String[] values = {"RAM 50% · Battery 60%", "75%", "60%", "0.0°C", "50%"};
        int[][] ids = new int[5][];
        for (int i = 0; i < 5; i++) {
            // Two instances of each widget kind, all inflated from one layout, so the value view
            // is found by the same id in each.
            ids[i] = shadowOf(awm).createWidgets((Class) kinds[i], R.layout.widget_status, 2);
        }
        assertTrue(hasAnyWidget(ctx, awm));
        device(4096, 60);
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
        // Publishes five dynamic shortcuts, each opening NotifySplashActivity with its own type
        // extra.
        setupShortcuts(ctx);
        for (ShortcutInfo s : sm.getDynamicShortcuts()) {
            assertEquals(NotifySplashActivity.class.getName(), s.getIntent().getComponent().getClassName());
            types.put(s.getId(), s.getIntent().getIntExtra("type", -1));
        }
        assertEquals(Map.of("medias", 10, "clean", 2, "phoneboost", 1, "battery", 1, "cpu", 1), types);
        // With installed_version_code 188 the same setup publishes only two shortcuts.
        putLong(ctx, "installed_version_code", 188);
        setupShortcuts(ctx);
        assertEquals(2, sm.getDynamicShortcuts().size());

        // A pinned shortcut takes its label as its id.
        addShortcut(ctx, "Boost", R.drawable.shortcut_boost, new Intent("best.action.notifysplash"));
        assertEquals("Boost", sm.getPinnedShortcuts().get(0).getId());
    }

    /**
     * Registers one mail activity and attaches the filter with the default category, which
     * implicit activity starts need to resolve; later calls add filters to the same activity.
     */
    private void mailFilter(IntentFilter filter) {
        ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Compose");
        shadowOf(ctx.getPackageManager()).addActivityIfNotPresent(mail);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(ctx.getPackageManager()).addIntentFilterForActivity(mail, filter);
    }

    @Test
    public void feedback() throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // No app handles the mail intent, so nothing is started.
        sendFeedback(ctx, 45f, false);
        assertNull(app.getNextStartedActivity());

        IntentFilter mailto = new IntentFilter(Intent.ACTION_SENDTO);
        mailto.addDataScheme("mailto");
        mailFilter(mailto);
        // The mailto handler gets the feedback address and Spanned text, with memory use at 75%
        // and the temperature as passed, labelled Celsius when the flag is false.
        sendFeedback(ctx, 45f, false);
        Intent sent = app.getNextStartedActivity();
        assertEquals("feedback@example.com", sent.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        CharSequence text = sent.getCharSequenceExtra(Intent.EXTRA_TEXT);
        assertTrue(text instanceof Spanned && text.toString().contains("Memory used: 75%\nCPU temperature: 45.0°C"));

        // a mail app taking text/html gets the raw markup
        mailFilter(new IntentFilter(Intent.ACTION_SEND, "text/html"));
        // The number is printed as given, 113 with the flag true, and not converted from Celsius;
        // only the unit label follows the flag.
        sendFeedback(ctx, 113f, true);
        text = app.getNextStartedActivity().getCharSequenceExtra(Intent.EXTRA_TEXT);
        assertTrue(text.toString().contains("<br/>CPU temperature: 113.0°F"));
    }

    /**
     * Registers a launcher activity for pkg labelled pkg.substring(12), which drops the
     * 12-character "com.example." prefix, giving chat, game and tool.
     */
    private void launcherApp(String pkg, int category) {
        ResolveInfo ri = new ResolveInfo();
        ActivityInfo a = ri.activityInfo = new ActivityInfo();
        ApplicationInfo app = a.applicationInfo = new ApplicationInfo();
        a.packageName = a.name = app.packageName = pkg;
        app.nonLocalizedLabel = pkg.substring(12);
        app.category = category;
        shadowOf(ctx.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), ri);
        shadowOf(ctx.getPackageManager()).setApplicationIcon(pkg, new ColorDrawable());
    }

    @Test
    public void recommendedApps() {
        // The result keeps the social and game apps and drops the uncategorized tool, the
        // duplicate game entry and this app itself. It lists the game first.
        launcherApp("com.example.chat", ApplicationInfo.CATEGORY_SOCIAL);
        launcherApp("com.example.game", ApplicationInfo.CATEGORY_GAME);
        launcherApp("com.example.game", ApplicationInfo.CATEGORY_GAME);
        launcherApp("com.example.tool", ApplicationInfo.CATEGORY_UNDEFINED);
        launcherApp(ctx.getPackageName(), ApplicationInfo.CATEGORY_GAME);
        List<RecommendedApp> apps = getRecommendedApps(ctx);
        assertEquals(2, apps.size());
        assertEquals("game", apps.get(0).getLabel());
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
        // The cleaner flag is set only once all-files access is allowed; with the op errored, the
        // tasks run without setting it.
        ShadowEnvironment.addExternalDir("sdcard");
        allFilesAccess(AppOpsManager.MODE_ERRORED);
        runCleanerTasks(ctx);
        assertFalse(hasCleanerFlag(ctx));
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        runCleanerTasks(ctx);
        assertTrue(hasCleanerFlag(ctx));
    }

    /**
     * Lists each span as its typeface family or as its ARGB colour in hex, followed by its
     * start-end range; it casts any other span to ForegroundColorSpan.
     */
    private static String spans(TextView tv) {
        Spanned s = (Spanned) tv.getText();
        StringBuilder b = new StringBuilder();
        for (Object o : s.getSpans(0, s.length(), Object.class)) {
            b.append(o instanceof TypefaceSpan ? ((TypefaceSpan) o).getFamily()
                    : Integer.toHexString(((ForegroundColorSpan) o).getForegroundColor()));
            b.append(' ').append(s.getSpanStart(o)).append('-').append(s.getSpanEnd(o)).append(' ');
        }
        return b.toString();
    }

    @Test
    public void helpers() {
        TextView tv = new TextView(ctx);
        // Only the first "bc", characters 1 to 3, is coloured; the bold variant then replaces
        // those spans with a medium typeface and a colour over "ca" at 2 to 4.
        highlightText(tv, "abcabc", "bc", "#FF0000");
        assertEquals("ffff0000 1-3 ", spans(tv));
        boldHighlightText(tv, "abcabc", "ca", "#00FF00");
        assertEquals("sans-serif-medium 2-4 ff00ff00 2-4 ", spans(tv));
        // An empty or absent keyword leaves the text view as it was.
        tv.setText("old");
        highlightText(tv, "abc", "", "#FF0000");
        boldHighlightText(tv, "abc", "x", "#FF0000");
        assertEquals("old", tv.getText().toString());

        assertEquals("Hello", capitalize("hello"));
        assertTrue(isKnownFromSource("widget3") && !isKnownFromSource("Shortcut") && !isKnownFromSource(null));
        assertTrue(isImageFile("a.JPEG") && !isImageFile("a.gif"));
        // Day keys are yyyyMMdd in local time, so 23:59 on 5 January still maps to that day.
        assertEquals("20240105", formatDayKey(new GregorianCalendar(2024, 0, 5, 23, 59).getTimeInMillis()));
        // A bitmap drawable decodes at 48 wide, while a colour resource gives null.
        assertEquals(48, getDrawableBitmap(ctx, R.drawable.shortcut_file).getWidth());
        assertNull(getDrawableBitmap(ctx, android.R.color.black));
        tv.setText("capture");
        // captureView measures the unattached view itself, so the bitmap is as wide as the
        // measured text.
        android.graphics.Bitmap shot = captureView(tv);
        assertTrue(shot.getWidth() > 0 && shot.getWidth() == tv.getMeasuredWidth());
    }
}
