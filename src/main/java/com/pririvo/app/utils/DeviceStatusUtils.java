/*
 * Static helpers that read device and app state (screen, keyguard, keyboard, memory, battery, CPU
 * temperature, placed widgets, package install and update times), decide whether a notification
 * popup may show, report settings and experiment groups as analytics events or user properties,
 * and build launcher shortcuts, text highlights and bitmaps. Values stored through SettingsStore
 * carry state across calls and launches: counters, last-run times, version codes and group flags.
 * Two static fields are shared: getMemoryUsageRatio stores memory totals that getMemoryInfoStrings
 * later formats, so the ratio must be read first, and one location array is reused by every
 * getViewLocation call. Many decisions chain through isNewUser, which gates isCpuFunctionEnabled,
 * shouldShowNotifyPopup, isOldAppStyle and reportUserGroup.
 */
package com.pririvo.app.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.graphics.drawable.VectorDrawable;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Debug;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.amber.lib.appusage.AppUseInfo;
import com.amber.lib.statistical.firebase.FirebaseEvent;
import com.amber.lib.tools.AppUtil;
import com.pririvo.AppConfig;
import com.pririvo.R;
import com.pririvo.analytics.AnalyticsTracker;
import com.pririvo.cleaner.manager.CleanerManager;
import com.pririvo.common.prefs.SettingsStore;
import com.pririvo.mvp.model.BatteryUseWidget;
import com.pririvo.mvp.model.BoostUseWidget;
import com.pririvo.mvp.model.PhoneStatusWidget;
import com.pririvo.mvp.model.StorageUseWidget;
import com.pririvo.mvp.model.TemperatureUseWidget;
import com.pririvo.mvp.model.app.RecommendedApp;
import com.pririvo.mvp.ui.activity.NotifySplashActivity;
import com.pririvo.mvp.ui.hiboard.apps.data.AppCategory;
import com.pririvo.mvp.ui.hiboard.apps.data.AppCategoryManager;
import com.pririvo.mvp.ui.hiboard.apps.data.AppEntry;
import com.pririvo.mvp.ui.hiboard.apps.data.CategoryAppLoader;
import com.pririvo.mvp.ui.hiboard.format.SizeFormatter;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class DeviceStatusUtils {
    /**
     * Last total and available memory in bytes, written only by getMemoryUsageRatio; both stay 0
     * until it has run, and getMemoryInfoStrings formats whatever the most recent call left here.
     */
    private static long totalMemory = 0, availMemory = 0;
    /**
     * One array shared by every getViewLocation call: each call overwrites it and returns this
     * same instance, so a caller that keeps the result sees it change on the next call from
     * anywhere.
     */
    private static final int[] location = new int[2];

    //Screen Status
    public static boolean isKeyguardLocked(Context context) {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguardManager.isKeyguardLocked();
    }

    /**
     * @param timestamp ms
     * @return passed more than one day
     */
    public static boolean isDayPassed(long timestamp) {
        // Measures from the timestamp to 23:59:59 today in local time, not to now, and keeps the
        // current millisecond. Example: now is 09:00 today and the timestamp is 10:00 yesterday;
        // day end minus timestamp is 37 h 59 min 59 s, over 24 h, so true. A timestamp at 08:00
        // today gives about 16 h, so false. In effect any timestamp before about 23:59:59
        // yesterday counts as passed.
        long current = System.currentTimeMillis();
        // A timestamp equal to now or in the future always returns false.
        if (current > timestamp) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DATE), 23, 59, 59);
            long dayEndTimeStamp = calendar.getTimeInMillis();
            return dayEndTimeStamp - timestamp > 24 * 60 * 60 * 1000;
        }
        return false;
    }

    //判断输入法是否打开
    public static boolean isInputMethodShown(Context context) {
        boolean isShown = false;
        try {
            // getInputMethodWindowVisibleHeight is reached by reflection; any failure, such as the
            // method not existing on this platform release or a null return failing the int cast,
            // is caught and reported as not shown.
            InputMethodManager imm = (InputMethodManager) context.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            Method method = imm.getClass().getMethod("getInputMethodWindowVisibleHeight");
            method.setAccessible(true);
            int value = (int) method.invoke(imm);
            // Only a reported height above 100 counts as shown; 100 or less, including 0, means
            // hidden.
            if (value > 100) {
                isShown = true;
            }
        } catch (Exception e) {
            isShown = false;
            e.printStackTrace();
        }
        return isShown;
    }

    //用户是是否处于待机状态
    public static boolean isUserIdle() {
        boolean isScreenOff = AppConfig.isScreenOff();
        //灭屏时间间隔是否大于3s
        boolean isScreenOffInterval = System.currentTimeMillis() - AppConfig.getScreenOffTime() > 3 * 1000;
        // Both conditions must hold. Example: screen turned off 2 s ago gives 2000 ms, not above
        // 3000, so the user still counts as active; at 3.5 s it counts as idle.
        return isScreenOff && isScreenOffInterval;
    }

    //判断优化通知弹框的条件是否通过
    public static boolean isNotifyConditionMet(Context context) {
        // All three checks run before combining, so the reflective keyboard probe happens even
        // when the screen is already off.
        boolean isScreenOn = isScreenOn(context);
        boolean isKeyguardNotLocked = !isKeyguardLocked(context);
        boolean isInputMethodNotShown = !isInputMethodShown(context);

        return isScreenOn && isKeyguardNotLocked && isInputMethodNotShown;
    }

    public static boolean isToolbarNotifyEnabled(Context context) {
        // Each key defaults to true, so with nothing stored the toolbar notification counts as
        // enabled; switching any one of the three off disables it.
        return
                SettingsStore.getBoolean(context, "notification_all_switch", true) &&
                SettingsStore.getBoolean(context, "notification_toolbar", true) &&
                SettingsStore.getBoolean(context, "notification_toolbar_all_switch", true);
    }

    public static boolean isUsSim(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // With no SIM or an empty country code the method returns false before any parsing.
        String countryCodeValue = tm.getSimCountryIso();

        if (TextUtils.isEmpty(countryCodeValue)) {
            return false;
        }

        String country = countryCodeValue.toUpperCase(Locale.US);
        // Uppercasing with Locale.US makes us and US both match, and contains accepts any code
        // that includes those letters.
        return country.contains("US");
    }


    public static boolean isActivityAlive(Activity activity) {
        if (activity == null) {
            return false;
        }

        if (activity.isFinishing()) {
            return false;
        }
        // isDestroyed exists only from API 17; on older releases a non-finishing activity is taken
        // as alive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return !activity.isDestroyed();
        } else {
            return true;
        }
    }

    public static boolean hasAnyWidget(Context context, AppWidgetManager widgetManager) {
        ComponentName phoneComponent = new ComponentName(context, PhoneStatusWidget.class);
        ComponentName storageComponent = new ComponentName(context, StorageUseWidget.class);
        ComponentName batteryComponent = new ComponentName(context, BatteryUseWidget.class);
        ComponentName temperatureComponent = new ComponentName(context, TemperatureUseWidget.class);
        ComponentName boostComponent = new ComponentName(context, BoostUseWidget.class);

        // Each of the five widget providers is queried for placed instance ids; all five lookups
        // run, and a single id from any provider makes the result true.
        int[] phoneWidgetIds = widgetManager.getAppWidgetIds(phoneComponent);
        int[] storageWidgetIds = widgetManager.getAppWidgetIds(storageComponent);
        int[] batteryWidgetIds = widgetManager.getAppWidgetIds(batteryComponent);
        int[] temperatureWidgetIds = widgetManager.getAppWidgetIds(temperatureComponent);
        int[] boostWidgetIds = widgetManager.getAppWidgetIds(boostComponent);

        return phoneWidgetIds.length != 0 || storageWidgetIds.length != 0
                || batteryWidgetIds.length != 0 || temperatureWidgetIds.length != 0
                || boostWidgetIds.length != 0;
    }

    public static float getMemoryUsageRatio(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // Besides returning the ratio, this call refreshes the static totals that
        // getMemoryInfoStrings reads.
        activityManager.getMemoryInfo(memoryInfo);
        totalMemory = memoryInfo.totalMem;
        availMemory = memoryInfo.availMem;
        if (totalMemory != 0) {
            // Used fraction between 0 and 1. Example: total 4 GB and available 1 GB give 1 - 0.25
            // = 0.75. A total of 0 returns 0 instead of dividing by zero.
            return 1 - (float) availMemory / totalMemory;
        }
        return 0;
    }

    public static int getMemoryUsagePercent(Context context) {
        int usedPercent = 0;
        try {
            float used = getMemoryUsageRatio(context);
            // Pattern 0 rounds to a whole number with DecimalFormat's default half-even rounding.
            // Example: ratio 0.7349 gives 73.49 and then 73; exactly 72.5 becomes 72, the even
            // neighbour.
            DecimalFormat df = new DecimalFormat("0");
            usedPercent = Integer.parseInt(df.format(used * 100));
        } catch (Exception e) {
            // Any exception from reading or parsing leaves the result at 0.
            e.printStackTrace();
        }
        return usedPercent;
    }

    public static boolean isCpuFunctionEnabled(Context mContext) {
        // Users not counted new by isNewUser never get the CPU function, whatever the stored
        // switch type.
        if (!isNewUser(mContext)) {
            return false;
        }
        int type = SettingsStore.getInt(mContext, "cpu_fun_switch_type", 0);
        // Switch type rules: 0 or any unknown value means off, 2 means on, 1 means on only for
        // installs at or after the stored change time.
        if (type == 0) {
            return false;
        } else if (type == 2) {
            return true;
        } else if (type == 1) {
            // Example for type 1: change time T; an install at T + 1 passes and one at T - 1
            // fails. With no change time stored the default 0 lets any install time of 0 or more
            // pass, while the -1 from a failed lookup fails.
            long changeTime = SettingsStore.getLong(mContext, "cpu_fun_state_change_time", 0);
            return getFirstInstallTime(mContext) >= changeTime;
        }
        return false;
    }

    public static String[] getMemoryInfoStrings(Context context) {
        String[] strings = new String[4];

        // Uses the static totals from the last getMemoryUsageRatio call instead of querying the
        // system; before any such call both are 0. Used memory is clamped to 0 if available ever
        // exceeds total, so no negative size is formatted.
        String usedSize = SizeFormatter.formatSize(totalMemory >= availMemory ? totalMemory - availMemory : 0, 1024);
        String usedSizeUnit = SizeFormatter.formatUnit(totalMemory >= availMemory ? totalMemory - availMemory : 0, 1024, context);
        String totalSize = SizeFormatter.formatSize(totalMemory, 1024);
        String totalSizeUnit = SizeFormatter.formatUnit(totalMemory, 1024, context);

        strings[0] = usedSize;
        strings[1] = usedSizeUnit;
        // The result is laid out as used size, used unit, slash plus total size, total unit, so
        // callers can style number and unit separately.
        strings[2] = "/" + totalSize;
        strings[3] = totalSizeUnit;

        return strings;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static int getScreenWidth(Activity activity) {
        // Below API 17, or if the window query throws, the width comes from the system resources'
        // display metrics, which do not depend on this activity's window.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return Resources.getSystem().getDisplayMetrics().widthPixels;
        }
        try {
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);
            return point.x;
        } catch (Exception e) {
            return Resources.getSystem().getDisplayMetrics().widthPixels;
        }
    }

    public static void sendRamUsage(Context context) {
        if (context == null) {
            return;
        }
        // Running count of reports sent so far; 0 when nothing is stored.
        long times = SettingsStore.getLong(context, "send_ram_times", 0);
        ActivityManager manager = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(memoryInfo);
        long available = memoryInfo.availMem;
        long totalMemory = memoryInfo.totalMem;
        int mb = 1024 * 1024;
        // Heap limit of this process in whole megabytes; integer division drops the remainder.
        long max = Runtime.getRuntime().maxMemory() / mb;

        float totalF = (float) totalMemory;
        long mAppMemory = getAppMemoryUsage(context);

        HashMap<String, String> map = new HashMap<>();
        // Percentages are relative to total device memory and formatted to one decimal with
        // Locale.ENGLISH so the separator is always a dot. Example: total 4096 MB and available
        // 1024 MB give device_use 75.0; an app PSS of 205 MB gives app_use about 5.0.
        map.put("device_use", (String.format(Locale.ENGLISH, "%.1f", (totalMemory - available) * 100 / totalF)));
        map.put("app_use", (String.format(Locale.ENGLISH, "%.1f", mAppMemory * 100 / totalF)));
        map.put("max_app_memory", String.valueOf(max));
        // The event carries the count including this report, and the same value is then stored, so
        // the first event ever sent reports 1.
        map.put("times", String.valueOf(times + 1L));
        AnalyticsTracker.logEvent(context, "ram_usage", map);
        SettingsStore.putLong(context, "send_ram_times", times + 1L);
    }

    public static void sendRamUsageIfDue(@NonNull Context context) {
        long lastTime = SettingsStore.getLong(context, "ram_used_last_time", 0);
        // Throttles reports to at most one per hour; with no stored time the default 0 lets the
        // first call send. If the clock moves backwards the difference is negative, and nothing is
        // sent until the clock passes the stored time plus one hour.
        if (System.currentTimeMillis() - lastTime >= TimeUnit.HOURS.toMillis(1)) {
            sendRamUsage(context);
            // The time is stored after sending, so the hour counts from the last report.
            SettingsStore.putLong(context, "ram_used_last_time", System.currentTimeMillis());
        }
    }

    public static void recordVersionInfo(Context context) {
        if (context == null) {
            return;
        }
        PackageManager pm = context.getPackageManager();
        PackageInfo pi;
        try {
            pi = pm.getPackageInfo(context.getPackageName(), 0);
            // A never-updated install has equal first-install and last-update times; any
            // difference means at least one update.
            boolean isUpdate = pi.firstInstallTime != pi.lastUpdateTime;
            long versionCode;
            // getLongVersionCode is used only above API 28; older releases read the int
            // versionCode field.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                versionCode = pi.getLongVersionCode();
            } else {
                versionCode = pi.versionCode;
            }
            long installVersionCode = SettingsStore.getLong(context, "installed_version_code", 0);

            long realInstallVersion = SettingsStore.getLong(context, "real_installed_version_code", 0);
            // Stores the version the user first installed, only on a never-updated install and
            // only while unset. A user whose first run here comes after an update never gets a
            // value, so the key stays 0 for them.
            if (realInstallVersion <= 0 && !isUpdate) {
                SettingsStore.putLong(context, "real_installed_version_code", versionCode);
            }

            // Written once. With no record yet, an updated app is estimated as the current code
            // minus 1, a fresh one as the current code. Example: first run after updating to 200
            // stores 199; a fresh install of 200 stores 200.
            if (installVersionCode <= 0) {
                if (isUpdate) {
                    installVersionCode = versionCode - 1;
                } else {
                    installVersionCode = versionCode;
                }
                Log.e("NotifyCompliance", "isUpdate" + isUpdate + "----installVersionCode" + installVersionCode);
                SettingsStore.putLong(context, "installed_version_code", installVersionCode);
            }

            long lastAppVersion = SettingsStore.getLong(context, "last_app_version", 0);
            // Runs once per version change. On the first run of a fresh install the code is stored
            // but no event is logged, because isUpdate is false.
            if (lastAppVersion != versionCode) {
                SettingsStore.putLong(context, "last_app_version", versionCode);
                if (isUpdate) {
                    HashMap<String, String> map = new HashMap<>();
                    // With no stored previous version the previous one is estimated as the current
                    // code minus 1, the same estimate used for installed_version_code above.
                    map.put("previous_version", String.valueOf(lastAppVersion > 0 ? lastAppVersion : (versionCode - 1)));
                    long firstVersion = SettingsStore.getLong(context, "real_installed_version_code", 0);
                    // first_version is added only when the first installed version is known, so
                    // users who arrived by update send the event without it.
                    if (firstVersion > 0) {
                        map.put("first_version", String.valueOf(firstVersion));
                    }
                    AnalyticsTracker.logEvent(context, "app_updates", map);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static boolean shouldShowNotifyPopup(Context context) {

        if (context == null) {
            return false;
        }
        // Users not counted new skip every later gate and always get true, even with the screen
        // off or the keyboard open.
        if (!isNewUser(context)) {
            return true;
        }
        // For new users the gates run in this order: master function switch, time since last
        // function use, time since last popup, today's popup count, then the live screen checks.
        if (!SettingsStore.getBoolean(context, "notification_func_all_switch", true)) {
            return false;
        }
        long lastOperation = System.currentTimeMillis() - SettingsStore.getLastFunctionTime(context);
        // Needs at least 2 hours since the last function use. Example: 90 minutes ago is 5,400,000
        // ms, under 7,200,000, so no popup.
        if (lastOperation < 2 * 3600 * 1000L) {
            return false;
        }
        //若短时间内通知多次弹窗，则判断最后一次弹窗是否达一小时，达一小时才可继续做判断
        long lastNotify = System.currentTimeMillis() - SettingsStore.getLong(context, "last_notify", 0L);
        if (lastNotify < TimeUnit.HOURS.toMillis(1)) {
            return false;
        }
        int showTimes = SettingsStore.getTodayNotifyCount(context);
        // Once today's count reaches 5 no further popup is allowed that day.
        if (showTimes >= 5) {
            return false;
        }
        return isNotifyConditionMet(context);
    }

    public static void highlightText(TextView textView, String sourceStr, String highlightStr, String color) {

        // Only the first occurrence is coloured. An empty highlightStr gives indexOf 0 and
        // endIndex 0; a missing one gives startIndex -1. Either way the method returns without
        // calling setText, so the TextView keeps its previous text.
        int startIndex = sourceStr.indexOf(highlightStr);
        int endIndex = startIndex + highlightStr.length();
        //没有找到的情况
        if (endIndex == 0 || startIndex == -1) {
            return;
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder(sourceStr);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and
        // nothing here catches it.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(color));
        // SPAN_EXCLUSIVE_INCLUSIVE means text later inserted right after the range takes the
        // colour, while text inserted before it does not.
        ssb.setSpan(colorSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(ssb);
    }

    public static void boldHighlightText(TextView textView, String sourceStr, String highlightStr, String color) {

        // Same search and early returns as highlightText; a sans-serif-medium typeface span is
        // added over the same range before the colour span.
        int startIndex = sourceStr.indexOf(highlightStr);
        int endIndex = startIndex + highlightStr.length();
        //没有找到的情况
        if (endIndex == 0 || startIndex == -1) {
            return;
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder(sourceStr);
        TypefaceSpan typefaceSpan = new TypefaceSpan("sans-serif-medium");
        ssb.setSpan(typefaceSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(color));
        ssb.setSpan(colorSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        textView.setText(ssb);
    }

    public static long getTotalMemory(Context context) {
        ActivityManager manager = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // Queries fresh totals and, unlike getMemoryUsageRatio, leaves the static totals
        // unchanged.
        manager.getMemoryInfo(memoryInfo);
        return memoryInfo.totalMem;
    }


    public static void updateBatteryWidgets(Context context) {
        AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
        ComponentName componentName = new ComponentName(context, BatteryUseWidget.class);
        // Redraws each placed battery widget through its own updateAppWidget, one id at a time;
        // with none placed nothing happens.
        int[] widgetIds = widgetManager.getAppWidgetIds(componentName);
        if (widgetIds.length > 0) {
            for (int widgetId : widgetIds) {
                BatteryUseWidget.updateAppWidget(context, widgetManager, widgetId);
            }
        }
    }

    public static void updateBoostWidgets(Context context) {
        AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
        ComponentName componentName = new ComponentName(context, BoostUseWidget.class);
        // Same per-id redraw as the battery widgets, for boost widgets.
        int[] widgetIds = widgetManager.getAppWidgetIds(componentName);
        if (widgetIds.length > 0) {
            for (int widgetId : widgetIds) {
                BoostUseWidget.updateAppWidget(context, widgetManager, widgetId);
            }
        }
    }

    public static int getPendingIntentFlagsMutable() {
        // From API 23 the flags are FLAG_CANCEL_CURRENT plus FLAG_IMMUTABLE: an existing matching
        // PendingIntent is cancelled and replaced, and the new one cannot be filled in by the
        // sender. Older releases get FLAG_CANCEL_CURRENT alone, since FLAG_IMMUTABLE was added in
        // API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        }
        return PendingIntent.FLAG_CANCEL_CURRENT;
    }

    public static void initExperimentGroups(Context context) {
        //AB测试
        if (!SettingsStore.isAbcTestAssigned(context)) {
            // Draws one of three groups with equal chance and logs an event named after it when
            // SettingsStore allows that log. This block writes no assigned flag itself, so whether
            // it runs again depends only on what SettingsStore reports.
            int groupRand = new Random().nextInt(3);
            String group;
            if (groupRand == 0) {
                group = "A";
            } else if (groupRand == 1) {
                group = "B";
            } else {
                group = "C";
            }
            if (SettingsStore.shouldLogFcmTest(context, true)) {
                AnalyticsTracker.logEvent(context, "FCM_test_ABC_Test_" + group);
            }

        }

        //AB Test
        if (!SettingsStore.isExperimentGroupAssigned(context)) {
            String group1 = null;
            String group2 = null;
            // Experiment 1 splits users evenly between A and B.
            int groupRand1 = new Random().nextInt(2);
            if (groupRand1 == 0) {
                group1 = "A";
            } else if (groupRand1 == 1) {
                group1 = "B";
            }
            if (!TextUtils.isEmpty(group1)) {
                ExperimentLogger.logGroup("exp_1_" + group1);
            }

            // Experiment 2 is drawn independently of experiment 1 and splits users evenly among A
            // to D.
            int groupRand2 = new Random().nextInt(4);
            if (groupRand2 == 0) {
                group2 = "A";
            } else if (groupRand2 == 1) {
                group2 = "B";
            } else if (groupRand2 == 2) {
                group2 = "C";
            } else if (groupRand2 == 3) {
                group2 = "D";
            }

            if (!TextUtils.isEmpty(group2)) {
                ExperimentLogger.logGroup("exp_2_" + group2);
            }

            // Only the logged group names record the draw; this flag makes later calls skip the
            // whole block.
            SettingsStore.setExperimentGroupAssigned(context, true);
        }
    }

    public static void incrementNotifyShowCount(Context context) {
        // Adds one to the stored counter, which reads as 0 when never written.
        long counts = SettingsStore.getLong(context, "notify_show_count", 0);
        SettingsStore.putLong(context, "notify_show_count", counts + 1);
    }

    public static void reportNotifyProperty(Context context) {
        boolean isAllSwitchOn = SettingsStore.getBoolean(context, "notification_all_switch", true);
        boolean isFuncAllSwitchOn = SettingsStore.getBoolean(context, "notification_func_all_switch", true);
        boolean isCpuOn = SettingsStore.isCpuSwitchOn(context);
        boolean isBatteryOn = SettingsStore.isBatterySwitchOn(context);
        boolean isStorageOn = SettingsStore.isStorageSwitchOn(context);
        boolean isBoostOn = SettingsStore.isBoostSwitchOn(context);
        boolean isOngoingOn = SettingsStore.isOngoingSwitchOn(context);
        boolean isAnalysisOn = SettingsStore.getBoolean(context, "notification_Analysis_all_switch", true);
        boolean isUninstallOn = SettingsStore.getBoolean(context, "uninstall_switch", true);
        boolean isAppUpdateOn = SettingsStore.isAppUpdateSwitchOn(context);
        boolean isToolbarAllOn = SettingsStore.getBoolean(context, "notification_toolbar_all_switch", true);
        boolean isToolbarOn = SettingsStore.getBoolean(context, "notification_toolbar", true);
        boolean isTransferAllOn = SettingsStore.getBoolean(context, "notification_transfer_all_switch", true);
        boolean isReceiveOn = SettingsStore.getBoolean(context, "notification_receive_switch", true);
        boolean isTransferOn = SettingsStore.getBoolean(context, "notification_transfer_switch", true);
        boolean isOngoingNotifyOn = SettingsStore.getBoolean(context, "notification_ongoing_switch", true);

        // The empty string opening the bracket turns the following plus signs into concatenation;
        // without it the ints inside would be summed into a count instead of a bit string. Sixteen
        // switches in fixed order give sixteen digits. Example: all on gives sixteen 1s; only the
        // CPU switch off gives 1101111111111111.
        String notifyValue = (isAllSwitchOn ? 1 : 0) +
                ("" + (isFuncAllSwitchOn ? 1 : 0) +
                        (isCpuOn ? 1 : 0) +
                        (isBatteryOn ? 1 : 0) +
                        (isStorageOn ? 1 : 0) +
                        (isBoostOn ? 1 : 0) +
                        (isOngoingOn ? 1 : 0) +
                        (isAnalysisOn ? 1 : 0) +
                        (isUninstallOn ? 1 : 0) +
                        (isAppUpdateOn ? 1 : 0) +
                        (isToolbarAllOn ? 1 : 0) +
                        (isToolbarOn ? 1 : 0) +
                        (isTransferAllOn ? 1 : 0) +
                        (isReceiveOn ? 1 : 0) +
                        (isTransferOn ? 1 : 0) +
                        (isOngoingNotifyOn ? 1 : 0));
        Log.e("NotifyCompliance", "updateNotifyProperty: " + notifyValue);
        // The keys read directly default to on, so a user who never changed them reports 1 for
        // each of those positions.
        FirebaseEvent.getInstance().setUserProperty(
                "notification_setting",
                notifyValue);
    }

    public static void addShortcut(Context context, String name, int icon, Intent intent) {
        // Below API 26 it broadcasts the launcher install-shortcut intent with duplicate set to
        // false, which only launchers that handle that broadcast act on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Intent installShortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            installShortcutIntent.putExtra("duplicate", false);
            installShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
            installShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(context, icon));
            installShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
            context.sendBroadcast(installShortcutIntent);
        } else {
            ShortcutManager mShortcutManager = (ShortcutManager) context.getSystemService(Context.SHORTCUT_SERVICE);
            if (mShortcutManager == null) {
                return;
            }
            // The name serves as both the shortcut id and its labels, so two shortcuts with the
            // same name share one id.
            ShortcutInfo shortcutInfo = new ShortcutInfo.Builder(context, name)
                    .setShortLabel(name)
                    .setIcon(Icon.createWithResource(context, icon))
                    .setIntent(intent)
                    .setLongLabel(name)
                    .build();
            // requestPinShortcut asks the launcher to show its own confirmation; the returned
            // result is ignored, so an unsupported launcher leads to nothing happening.
            mShortcutManager.requestPinShortcut(shortcutInfo, null);
        }
    }

    public static int getPendingIntentFlagsImmutable() {
        // From API 23 FLAG_UPDATE_CURRENT is combined with FLAG_IMMUTABLE: a matching
        // PendingIntent is kept and its extras replaced. Older releases get FLAG_UPDATE_CURRENT
        // alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        }
        return PendingIntent.FLAG_UPDATE_CURRENT;
    }

    public static void updatePhoneStatusWidgets(Context context) {
        AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
        ComponentName componentName = new ComponentName(context, PhoneStatusWidget.class);
        // Same per-id redraw as the battery widgets, for phone status widgets.
        int[] widgetIds = widgetManager.getAppWidgetIds(componentName);
        if (widgetIds.length > 0) {
            for (int widgetId : widgetIds) {
                PhoneStatusWidget.updateAppWidget(context, widgetManager, widgetId);
            }
        }
    }

    public static void sendFeedback(Context context, float fc_temperature, boolean isChecked) {
        try {
            String appName = AppUtil.getAppName(context);
            String appNameString = appName + "  " + "Feedback";
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            // A mailto SENDTO intent addressed to the feedback address from resources.
            // FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity context.
            intent.setType("text/html").setData(Uri.parse("mailto:")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .putExtra(Intent.EXTRA_EMAIL, new String[]{context.getString(R.string.feedback_email)});

            // The body comes from FeedbackContentBuilder with lines joined by <br/>.
            String feedbackText = FeedbackContentBuilder.build(context, fc_temperature, isChecked,
                    "<br/>");
            // MailCompat decides whether the body goes as raw HTML text or is first converted by
            // Html.fromHtml into styled text.
            if (MailCompat.isRawTextPreferred(context)) {
                intent.putExtra(Intent.EXTRA_TEXT, feedbackText);
            } else {
                intent.putExtra(Intent.EXTRA_TEXT, (Html.fromHtml(feedbackText)));
            }
            // The mail app starts only if some activity resolves the intent, and any exception is
            // swallowed, so a failure gives the user no message.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            }
        } catch (Exception e) {
        }
    }

    public static void reportCoolerState(@NonNull Context context) {
        int state = SettingsStore.getInt(context, "cpu_fun_switch_type", 0);
        // Publishes the raw CPU switch type, 0 when unset; isCpuFunctionEnabled gives the meaning
        // of each value.
        FirebaseEvent.getInstance().setUserProperty("saver_cooler_state", String.valueOf(state));
    }

    /**
     * 获取View截图
     */
    public static Bitmap captureView(View v) {
        if (v == null) {
            return null;
        }
        //先测量View，让其重新绘制，测出自己想要的大小。0代表不设限制
        v.measure(View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));
        // layout(l,t,r,b) l -left  t-top  r-right  b-bottom
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        //开启绘制缓存
        v.buildDrawingCache();
        //获取绘制缓存，这个bitmap就是view的截图
        return v.getDrawingCache();
    }

    public static int getPendingIntentFlagsUpdate() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23 FLAG_ONE_SHOT is combined with FLAG_IMMUTABLE; the PendingIntent can be
            // sent only once. Older releases get FLAG_ONE_SHOT alone.
            return PendingIntent.FLAG_ONE_SHOT
                    | PendingIntent.FLAG_IMMUTABLE;
        }
        return PendingIntent.FLAG_ONE_SHOT;
    }

    public static int dpToPx(int dp) {
        // Uses the system density, not a context's, and the cast truncates. Example: 3 dp at
        // density 2.625 gives 7.875, returned as 7.
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density);
    }


    public static void updateStorageWidgets(Context context) {
        AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
        ComponentName componentName = new ComponentName(context, StorageUseWidget.class);
        int[] widgetIds = widgetManager.getAppWidgetIds(componentName);
        if (widgetIds.length > 0) {
            for (int widgetId : widgetIds) {
                StorageUseWidget.updateAppWidget(context, widgetManager, widgetId);
            }
        }
    }

    public static List<RecommendedApp> getRecommendedApps(@NonNull Context context) {
        // Walks the categories in the order the manager returns them; an app listed in several
        // categories is added only for the first one.
        List<AppCategory> categories = AppCategoryManager.getInstance(context).getCategories();
        String selfPackageName = context.getPackageName();
        List<String> packageNames = new ArrayList<>();
        List<RecommendedApp> recommendations = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        for (AppCategory category : categories) {
            List<AppEntry> selectedRecs = CategoryAppLoader.getInstance(context).loadApps(null, category);
            if (selectedRecs == null || selectedRecs.isEmpty()) {
                continue;
            }
            for (AppEntry rec : selectedRecs) {
                // Null entries and entries without a component are skipped.
                if (rec == null) {
                    continue;
                }
                ComponentName componentName = rec.getComponentName();
                if (componentName == null) {
                    continue;
                }
                String name = componentName.getPackageName();
                //跳过自身以及已添加过的包名
                if (TextUtils.equals(name, selfPackageName) || packageNames.contains(name)) {
                    continue;
                }
                RecommendedApp recommendedApp = new RecommendedApp();
                // The label stays unset when no ApplicationInfo is available.
                if (pm != null && rec.getAppInfo() != null) {
                    recommendedApp.setLabel(rec.getAppInfo().loadLabel(pm).toString());
                }
                recommendedApp.setIcon(rec.getIcon(480));
                recommendedApp.setPackageName(name);
                recommendations.add(recommendedApp);

                packageNames.add(name);
            }
        }
        return recommendations;
    }

    public static void updateTemperatureWidgets(Context context) {
        AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
        ComponentName componentName = new ComponentName(context, TemperatureUseWidget.class);
        // Same per-id redraw as the battery widgets, for temperature widgets.
        int[] widgetIds = widgetManager.getAppWidgetIds(componentName);
        if (widgetIds.length > 0) {
            for (int widgetId : widgetIds) {
                TemperatureUseWidget.updateAppWidget(context, widgetManager, widgetId);
            }
        }
    }

    public static long getFirstInstallTime(Context context) {
        PackageManager pm = context.getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(context.getPackageName(), 0);
            // Returns -1 if the app's own package cannot be found; isNewUser treats 0 or below as
            // unknown.
            return pi.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static void recordFirstOpenGroup(Context context) {
        int innerGroup = SettingsStore.getFirstOpenGroup(context);
        // Runs only while the stored group is negative, which this check treats as unassigned.
        if (innerGroup < 0) {
            String extra = null;
            HashMap<String, String> properties = new HashMap<>();
            // A positive getLastUpdateTime means at least one update since install, so those users
            // are tagged old_users.
            if (getLastUpdateTime(context) > 0) {
                extra = "old_users";
            } else {
                extra = "new_users";
            }
            int groupRand = new Random().nextInt(3);
            // The group index is stored before the event is logged, so a logging failure still
            // prevents a new draw next time.
            SettingsStore.setFirstOpenGroup(context, groupRand);
            String group = null;
            if (groupRand == 0) {
                group = "A";
            } else if (groupRand == 1) {
                group = "B";
            } else if (groupRand == 2) {
                group = "C";
            } else if (groupRand == 3) {
                group = "D";
            }

            properties.put("group", group);
            properties.put("who", extra);
            AnalyticsTracker.logEvent(context, "new_and_old_users_first_open", properties);
        }
    }

    public static long getFirstInstallDayStart(Context context) {
        PackageManager pm = context.getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(context.getPackageName(), 0);
            // Truncates the first-install time to 00:00:00 in the device's current time zone.
            // Milliseconds are not reset. Example: an install at 14:30:05.250 gives 00:00:00.250
            // of that same day. A failed package lookup returns -1.
            long time = pi.firstInstallTime;

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            calendar.set(calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DATE), 0, 0, 0);
            return calendar.getTimeInMillis();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static boolean isNewUser(Context mContext) {

        if (mContext == null) {
            // A null context counts as new.
            return true;
        }
        long versionCode = SettingsStore.getLong(mContext, "real_installed_version_code", 0);

        // When the first installed version code is known it decides on its own: 159 or higher is
        // new.
        if (versionCode > 0) {
            return versionCode >= 159;
        }

        long firstInstalled = DeviceStatusUtils.getFirstInstallTime(mContext);

        // Falls back from the package first-install time to AppUseInfo's install time when the
        // first is 0 or below.
        if (firstInstalled <= 0) {
            firstInstalled = AppUseInfo.getInstance().getInstallTime();
        }
        long referTime = 1645200000;
        // A negative time counts as not new. A time of 0 passes this check but is not above the
        // cutoff, so it returns false too.
        if (firstInstalled < 0) {
            return false;
        }
        // Milliseconds become seconds before comparing with the cutoff. Example: 1,700,000,000,000
        // ms gives 1,700,000,000 s, above 1,645,200,000, so new.
        return firstInstalled / 1000 > referTime;
    }

    public static boolean isInstalledVersionAtLeast(Context context) {
        if (context == null) {
            return true;
        }
        // An unset record reads as 0 and fails the 188 threshold, so this stays false until
        // recordVersionInfo has stored a code; a null context counts as true.
        long installVersionCode = SettingsStore.getLong(context, "installed_version_code", 0);

        long minCode = 188;

        return installVersionCode >= minCode;
    }

    /**
     * True for users counted new (isNewUser): their reminder channels are silent, as UnInstallService
     * mutes its channel under the same check.
     */
    public static boolean isOldAppStyle(Context context) {
        return isNewUser(context);
    }

    /**
     * True when the install version is at least 188 or the CPU function is on: the check under which
     * TimeTickerService leaves the CPU, RAM, boost and battery reminders out.
     */
    public static boolean shouldHideColorItem(Context context) {
        // The or short-circuits, so isCpuFunctionEnabled and its preference and package reads run
        // only when the version check fails.
        return isInstalledVersionAtLeast(context) || isCpuFunctionEnabled(context);
    }

    public static void reportUserGroup(Context context) {
        String group = null;
        // Flags are checked in the order A, B, C, so if more than one is set the first wins; with
        // none set no User_Group property is written.
        if (SettingsStore.isUserGroupA(context)) {
            group = "A";
        } else if (SettingsStore.isUserGroupB(context)) {
            group = "B";
        } else if (SettingsStore.isUserGroupC(context)) {
            group = "C";
        }
        if (!TextUtils.isEmpty(group)) {
            FirebaseEvent.getInstance().setUserProperty("User_Group", group);
        }
        //仅适用于新用户
        if (isNewUser(context)) {
            reportNotifyProperty(context);
        }

        // The cooler state is reported for every user, while the notification switches go out only
        // for new users.
        reportCoolerState(context);
    }


    public static long getLastUpdateTime(Context context) {
        PackageManager pm = context.getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(context.getPackageName(), 0);
            // Returns 0 both when the app was never updated, with equal times, and when the lookup
            // fails, so only a positive value means an update happened.
            if (pi.lastUpdateTime != pi.firstInstallTime) {
                return pi.lastUpdateTime;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static void runCleanerTasks(Context context) {
        // Refreshes cleaner state first so isEnabled sees current values; the flag is written once
        // and never cleared here.
        CleanerManager.refresh(context);
        if (CleanerManager.isEnabled(context)) {
            if (!SettingsStore.hasCleanerFlag(context)) {
                SettingsStore.setCleanerFlag(context);
            }
        }
    }

    public static int getBatteryLevel(Context context) {
        BatteryManager mBatteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        // Returns 0 when the battery service is unavailable; otherwise the capacity value from
        // BatteryManager is passed through unchecked.
        if (mBatteryManager == null) {
            return 0;
        }
        return mBatteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }


    /**
     * Capitalize the first char of the string.
     *
     * @param string the string to capitalize
     * @return the capitalized string
     */
    public static String capitalize(@Nullable String string) {
        // Null and empty both return an empty string. Uppercasing uses the default locale, so
        // results can differ by locale, and only the first UTF-16 unit changes while the rest is
        // kept.
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        if (string.length() == 1) {
            return string.toUpperCase();
        }
        return string.substring(0, 1).toUpperCase() + string.substring(1);
    }

    @Nullable
    public static Bitmap getDrawableBitmap(Context context, @DrawableRes int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);

        // A BitmapDrawable's own bitmap is returned directly.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof VectorDrawable ||
                drawable instanceof VectorDrawableCompat) {
            // Vector drawables are drawn at their intrinsic size into a new ARGB_8888 bitmap;
            // setBounds makes the vector fill the whole canvas.
            Bitmap bitmap = Bitmap.createBitmap(
                    drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888
            );

            Canvas canvas = new Canvas(bitmap);

            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);

            return bitmap;
        } else {
            // Any other drawable type, such as a shape or layer list, returns null.
            return null;
        }
    }


    public static float celsiusToFahrenheit(float celsius) {
        // Example: 40 °C gives 40 × 1.8 + 32 = 104 °F.
        return celsius * 1.8F + 32.0F;
    }

    public static float getCpuTemperature() {
        Process process = null;
        float cpuTemp = 0;
        try {
            // Runs cat on thermal zone 0 and blocks on waitFor until it exits.
            process = Runtime.getRuntime().exec("cat sys/class/thermal/thermal_zone0/temp");
            process.waitFor();
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(process.getInputStream()));
            String line = reader.readLine();
            if (line != null) {
                float temp = Float.parseFloat(line);
                // The file holds millidegrees, so dividing by 1000 gives degrees, then rounds
                // half-up to one decimal. Example: 45678 gives 45.678 and then 45.7.
                cpuTemp = temp / 1_000;
                BigDecimal b1 = new BigDecimal(cpuTemp);
                cpuTemp = b1.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            }
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return cpuTemp;
    }

    public static String formatDayKey(long ts) {
        // A new SimpleDateFormat per call avoids sharing one between threads, since that class is
        // not thread-safe. The default time zone decides which day a timestamp falls on.
        return new SimpleDateFormat("yyyyMMdd").format(ts);
    }


    public static boolean isNotEmpty(List list) {
        // True only for a non-null list with at least one element.
        return list != null && list.size() > 0;
    }

    public static int getDisplayWidth(Context context) {
        // Returns -1 for a null context or when no default display is available; otherwise the
        // display width in pixels.
        if (context == null)
            return -1;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        if (display == null)
            return -1;
        return display.getWidth();
    }

    /**
     * @return bytes
     */
    public static long getAppMemoryUsage(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int pid = android.os.Process.myPid();
        Debug.MemoryInfo[] memInfo = activityManager.getProcessMemoryInfo(new int[]{pid});
        // getTotalPss reports kilobytes, so multiplying by 1024 gives bytes, and the long literal
        // keeps the product in long. Example: 51,200 KB gives 52,428,800 bytes.
        return memInfo[0].getTotalPss() * 1024L;
    }


    public static boolean isComfortableTemperature(float value) {
        // Both ends are inclusive: 25 and 70 return true, while 24.9 and 70.1 return false.
        return value >= 25f && value <= 70f;
    }

    public static int[] getViewLocation(final View view) {
        // A null view leaves the shared array as it was, so the caller gets the previous view's
        // coordinates, or 0,0 before any call.
        if (view != null) {
            view.getLocationOnScreen(location);
        }
        return location;
    }

    public static void setupShortcuts(Context context) {
        // ShortcutManager exists only from API 25, so older releases get no dynamic shortcuts.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            return;
        }
        ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
        ShortcutInfo rubbishShortcut;
        ShortcutInfo securityShortcut;
        ShortcutInfo cpuShortcut;
        ShortcutInfo batteryShortcut;
        ShortcutInfo boostShortcut;
        {
            Intent rubbishIntent = new Intent(context, NotifySplashActivity.class);
            rubbishIntent.setAction("best.action.notifysplash");
            rubbishIntent.putExtra("come_from", "shortcut");
            rubbishIntent.putExtra("type", 10);
            rubbishShortcut = new ShortcutInfo.Builder(context, "medias")
                    .setShortLabel(context.getString(R.string.recent_media))
                    .setIntent(rubbishIntent)
                    .setIcon(Icon.createWithResource(context, R.drawable.shortcut_file))
                    .build();
            Intent securityIntent = new Intent(context, NotifySplashActivity.class);
            securityIntent.setAction("best.action.notifysplash");
            securityIntent.putExtra("needscan", true);
            securityIntent.putExtra("come_from", "shortcut");
            securityIntent.putExtra("type", 3);
            securityShortcut = new ShortcutInfo.Builder(context, "security")
                    .setShortLabel(context.getString(R.string.install_app_scanning))
                    .setIntent(securityIntent)
                    .setIcon(Icon.createWithResource(context, R.drawable.shortcut_security))
                    .build();
            // The same check decides both which shortcuts are built and which list is published,
            // so the null shortcuts from the else branch never reach setDynamicShortcuts.
            boolean versionAtLeast = isInstalledVersionAtLeast(context);
            if (!versionAtLeast) {
                Intent cpuIntent = new Intent(context, NotifySplashActivity.class);
                cpuIntent.putExtra("come_from", "shortcut");
                cpuIntent.setAction("best.action.notifysplash");
                cpuIntent.putExtra("FROM", "cpu_cooler");
                cpuIntent.putExtra("needscan", true);
                cpuIntent.putExtra("type", 1);
                cpuShortcut = new ShortcutInfo.Builder(context, "cpu")
                        .setShortLabel(context.getString(R.string.cpu_cooler))
                        .setIntent(cpuIntent)
                        .setIcon(Icon.createWithResource(context, R.drawable.shortcut_cpu))
                        .build();
                Intent batterySaverIntent = new Intent(context, NotifySplashActivity.class);
                batterySaverIntent.putExtra("come_from", "shortcut");
                batterySaverIntent.setAction("best.action.notifysplash");
                batterySaverIntent.putExtra("FROM", "battery_saver");
                batterySaverIntent.putExtra("needscan", true);
                batterySaverIntent.putExtra("type", 1);
                batteryShortcut = new ShortcutInfo.Builder(context, "battery")
                        .setShortLabel(context.getString(R.string.battery_saver_txt))
                        .setIntent(batterySaverIntent)
                        .setIcon(Icon.createWithResource(context, R.drawable.shortcut_battery))
                        .build();
                Intent phoneBoostIntent = new Intent(context, NotifySplashActivity.class);
                phoneBoostIntent.putExtra("come_from", "shortcut");
                phoneBoostIntent.setAction("best.action.notifysplash");
                phoneBoostIntent.putExtra("FROM", "phone_boost");
                phoneBoostIntent.putExtra("needscan", true);
                phoneBoostIntent.putExtra("type", 1);
                boostShortcut = new ShortcutInfo.Builder(context, "phoneboost")
                        .setShortLabel(context.getString(R.string.custom_screen_boost))
                        .setIntent(phoneBoostIntent)
                        .setIcon(Icon.createWithResource(context, R.drawable.shortcut_boost))
                        .build();
            } else {
                cpuShortcut = null;
                batteryShortcut = null;
                boostShortcut = null;
            }
            Intent clearIntent = new Intent(context, NotifySplashActivity.class);
            clearIntent.putExtra("come_from", "shortcut");
            clearIntent.setAction("best.action.notifysplash");
            clearIntent.putExtra("type", 2);
            ShortcutInfo clearShortcut = new ShortcutInfo.Builder(context, "clean")
                    .setShortLabel(context.getString(R.string.custom_screen_clean))
                    .setIntent(clearIntent)
                    .setIcon(Icon.createWithResource(context, R.drawable.shortcut_clean))
                    .build();
            // setDynamicShortcuts replaces the whole earlier dynamic set, so shortcuts left out of
            // this list disappear from the launcher.
            if (versionAtLeast) {
                shortcutManager.setDynamicShortcuts(Arrays.asList(rubbishShortcut, clearShortcut));
            } else {
                shortcutManager.setDynamicShortcuts(Arrays.asList(rubbishShortcut, clearShortcut, boostShortcut, batteryShortcut,
                        cpuShortcut));
            }
        }
    }

    public static boolean isScreenOn(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // PowerManager.isScreenOn reports whether the device is interactive; it is the older name
        // for isInteractive.
        return pm.isScreenOn();
    }

    public static boolean isDebuggable(Context context) {
        // A null ApplicationInfo counts as not debuggable; otherwise the FLAG_DEBUGGABLE bit
        // decides.
        return (null != context.getApplicationInfo()) && (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
    }

    public static boolean isKnownFromSource(String from) {
        // Null or empty sources return false.
        if (TextUtils.isEmpty(from)) {
            return false;
        }
        // Matching is exact and case-sensitive against this fixed list of notification, popup,
        // deeplink, shortcut, widget and other launch sources.
        return from.equals("from_notification_booster") ||
                from.equals("from_notification_clean") ||
                from.equals("from_notification_cpu") ||
                from.equals("from_notification_saver") ||
                from.equals("from_notification_security") ||
                from.equals("pop_from_boost") ||
                from.equals("pop_from_charge") ||
                from.equals("pop_from_clean") ||
                from.equals("pop_from_cpu") ||
                from.equals("pop_from_saver") ||
                from.equals("pop_from_security") ||
                from.equals("pop_from_uninstall") ||
                from.equals("from_out_app") ||
                from.equals("deeplink") ||
                from.equals("shortcut") ||
                from.equals("widget1") ||
                from.equals("widget2") ||
                from.equals("widget3") ||
                from.equals("widget4") ||
                from.equals("widget5") ||
                from.equals("fcm_notice");

    }

    public static boolean isImageFile(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }
        // The name is lowercased with the default locale before matching, and only .png, .jpg and
        // .jpeg pass, so .webp or .gif return false.
        return fileName.toLowerCase().endsWith(".png") ||
                fileName.toLowerCase().endsWith(".jpg") ||
                fileName.toLowerCase().endsWith(".jpeg");
    }

    public static String getFlavorName(Context context) {
        // Always returns free, and the context is not read.
        return "free";
    }
}
