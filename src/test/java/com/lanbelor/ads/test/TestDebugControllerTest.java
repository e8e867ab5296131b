/*
 * Tests the debug controller's broadcast receiver. Once it is registered, a configuration
 * broadcast can turn on cache-disabling and a debugger broadcast opens the AppLovin mediation
 * debugger, and both work only while the SDK is in test mode. Setup clears the singleton's private
 * flags and the SDK's static instance map, since both outlive each test's application. It then
 * registers twice, so the receiver count also shows that a repeated registration adds nothing.
 */
package com.lanbelor.ads.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.lanbelor.ads.AmberAdSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class TestDebugControllerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final TestDebugController controller = TestDebugController.getInstance();
    /**
     * Receivers already registered before the controller's own, so the count check measures only
     * what registerReceiver adds.
     */
    private int manifestReceivers;

    @Before
    public void setUp() throws Exception {
        // The singleton outlives each test's application: register it afresh.
        for (String name : new String[]{"registered", "disableAdsCache"}) {
            Field field = TestDebugController.class.getDeclaredField(name);
            field.setAccessible(true);
            // Both flags go back to false so that registration and cache mode start fresh in each
            // test.
            field.set(controller, false);
        }
        // The SDK keeps its instances, made with an earlier test's application, in a static map.
        Field sdkInstances = Class.forName("com.applovin.sdk.AppLovinSdk").getDeclaredField("sdkInstances");
        sdkInstances.setAccessible(true);
        ((java.util.Map<?, ?>) sdkInstances.get(null)).clear();
        manifestReceivers = shadowOf(app).getRegisteredReceivers().size();
        controller.registerReceiver();
        // Called twice on purpose; the test expects exactly one receiver added.
        controller.registerReceiver();
    }

    @After
    public void tearDown() {
        // Test mode is global SDK state and would otherwise carry over into later tests.
        AmberAdSdk.getInstance().setTestAd(false);
    }

    private static final String CONFIG = "com.lanbelor.ads.test.global_configuration";
    private static final String DEBUGGER = "com.lanbelor.ads.test.show_debugger";

    /**
     * Idles the main looper so the receiver has run before the assertions.
     */
    private void send(Intent intent) {
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void broadcastsConfigureCacheAndOpenDebugger() {
        AmberAdSdk.getInstance().setTestAd(true);
        // Two registrations, one receiver.
        assertEquals(manifestReceivers + 1, shadowOf(app).getRegisteredReceivers().size());
        send(new Intent(CONFIG).putExtra("disable_ads_cache", true));
        assertTrue(controller.isDisableAdsCacheMode());
        // A broadcast without the extra leaves cache mode on rather than turning it off.
        send(new Intent(CONFIG));
        assertTrue(controller.isDisableAdsCacheMode());
        send(new Intent(DEBUGGER).putExtra("platform", "applovin"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.applovin.mediation.MaxDebuggerActivity", started.getComponent().getClassName());
        // Only the applovin platform opens a debugger; another platform name starts no activity.
        send(new Intent(DEBUGGER).putExtra("platform", "admob"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void outsideTestModeNothingHappens() {
        // Outside test mode the receiver ignores both kinds of broadcast.
        send(new Intent(CONFIG).putExtra("disable_ads_cache", true));
        assertFalse(controller.isDisableAdsCacheMode());
        send(new Intent(DEBUGGER).putExtra("platform", "applovin"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
