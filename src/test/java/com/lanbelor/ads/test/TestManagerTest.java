/*
 * Tests TestManager's static entry points. In test mode they route to TestManagerImpl and return
 * its fixed objects. Outside test mode, or when building the implementation throws, they hand back
 * their input unchanged.
 */
package com.lanbelor.ads.test;

import static org.junit.Assert.assertSame;

import com.lanbelor.ads.AmberAdSdk;
import com.lanbelor.ads.core.ad.AdLoadResult;
import com.lanbelor.ads.core.listener.AdListener;
import com.lanbelor.ads.data.ControllerData;

import org.junit.After;
import org.junit.Test;

public class TestManagerTest {
    private final ControllerData data = new ControllerData();
    private final AdListener<AdLoadResult> listener = result -> { };

    @After
    public void tearDown() {
        // Test mode and the failure flag are static and would leak into other tests if left set.
        AmberAdSdk.getInstance().setTestAd(false);
        TestManagerImpl.fail = false;
    }

    @Test
    public void testModeUsesImplementation() {
        AmberAdSdk.getInstance().setTestAd(true);
        assertSame(TestManagerImpl.DATA, TestManager.tryOverrideControllerData("scene", data));
        assertSame(TestManagerImpl.LISTENER, TestManager.createInLoadListenerProxy(listener));
    }

    @Test
    public void outsideTestModeOrFailedLookupGivesInputBack() {
        assertSame(data, TestManager.tryOverrideControllerData("scene", data));
        assertSame(listener, TestManager.createInLoadListenerProxy(listener));
        AmberAdSdk.getInstance().setTestAd(true);
        // Construction now throws, yet both calls still return their inputs instead of passing the
        // exception on.
        TestManagerImpl.fail = true;
        assertSame(data, TestManager.tryOverrideControllerData("scene", data));
        assertSame(listener, TestManager.createInLoadListenerProxy(listener));
    }
}
