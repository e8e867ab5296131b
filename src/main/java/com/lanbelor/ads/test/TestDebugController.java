/*
 * Singleton whose broadcast receiver, once registered on the global context, lets test builds
 * change SDK behaviour through two actions. One action toggles a flag that disables the ad cache,
 * and the other opens a mediation debugger chosen by platform name. Both take effect only while
 * AmberAdSdk reports test-ad mode. Broadcasts have no effect until registerReceiver has been
 * called.
 */
package com.lanbelor.ads.test;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.amber.lib.config.GlobalConfig;
import com.lanbelor.ads.AmberAdSdk;
import com.lanbelor.ads.utils.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class TestDebugController {
    private static final String TAG = "TestDebugController";

    /**
     * Set inside the synchronized registerReceiver, so repeated or concurrent calls register the
     * receiver at most once.
     */
    private volatile boolean registered;

    /**
     * Last value received through the disable_ads_cache extra; it stays false until such a
     * broadcast arrives.
     */
    private boolean disableAdsCache;

    private final static TestDebugController INSTANCE = new TestDebugController();

    private TestDebugController() {
    }

    public static TestDebugController getInstance() {
        return INSTANCE;
    }

    private void showPlatformDebugger(Context context, String platform) {
        if (context == null) {
            return;
        }
        if (!AmberAdSdk.getInstance().isTestAd()) {
            return;
        }
        try {
            switch (platform) {
                case "applovin":
                    // Reflection lets this run without that SDK on the classpath; if the class is
                    // absent, the ClassNotFoundException is caught and logged below.
                    Class<?> clazz = Class.forName("com.applovin.sdk.AppLovinSdk");
                    Method getInstanceMethod = clazz.getDeclaredMethod("getInstance", Context.class);
                    Method showDebuggerMethod = clazz.getDeclaredMethod("showMediationDebugger");
                    // getInstance is static, so invoke ignores its first argument; passing the
                    // Class object behaves like passing null.
                    Object sdkInstance = getInstanceMethod.invoke(clazz, context);
                    showDebuggerMethod.invoke(sdkInstance);
                    Logger.debug(TAG + "=> show applovin debugger");
                    break;
                default:
                    Logger.debug(TAG + "=> no platform specified");
                    break;
            }
        } catch (ClassNotFoundException
                | NoSuchMethodException
                | InvocationTargetException
                | IllegalAccessException e) {
            e.printStackTrace();
            Logger.error(TAG + "=> some error occurred when show debugger", e);
        }
    }

    public synchronized void registerReceiver() {
        if (!registered) {
            registered = true;
            IntentFilter intentFilter = new IntentFilter("com.lanbelor.ads.test.global_configuration");
            intentFilter.addAction("com.lanbelor.ads.test.show_debugger");
            GlobalConfig.getInstance().getGlobalContext().registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent == null) {
                        return;
                    }
                    String action = intent.getAction();
                    if ("com.lanbelor.ads.test.global_configuration".equals(action)) {
                        // Checking hasExtra first stops a broadcast without the extra from
                        // resetting the flag to the false default.
                        if (intent.hasExtra("disable_ads_cache")) {
                            disableAdsCache = intent.getBooleanExtra("disable_ads_cache", false);
                            Logger.info(TAG + "=>isDisableAdsCacheMode:" + disableAdsCache);
                        }
                    } else if ("com.lanbelor.ads.test.show_debugger".equals(action)) {
                        if (intent.hasExtra("platform")) {
                            String platform = intent.getStringExtra("platform");
                            showPlatformDebugger(context, platform);
                        }
                    }
                }
            }, intentFilter);
        }
    }

    /**
     * True only when test-ad mode is on and the last broadcast set the flag; for example, flag
     * true with test mode off gives false.
     */
    public boolean isDisableAdsCacheMode() {
        return AmberAdSdk.getInstance().isTestAd() && disableAdsCache;
    }
}
