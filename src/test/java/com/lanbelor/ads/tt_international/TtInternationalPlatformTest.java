/*
 * Tests the platform's loaders and init. In test mode an initialized platform swaps its loaders'
 * app and slot ids for test ids chosen by ad type and platform id. Init uses the given app id, or
 * else one cached under a platform id. When neither works it reports either an empty-app-id error
 * or the error from the SDK.
 */
package com.lanbelor.ads.tt_international;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.lanbelor.ads.AmberAdSdk;
import com.lanbelor.ads.cache.AdCacheManager;
import com.lanbelor.ads.core.data.AdData;
import com.lanbelor.ads.core.request.AdRequest;
import com.lanbelor.ads.error.AdErrors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TtInternationalPlatformTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final TtInternationalPlatform platform = new TtInternationalPlatform();
    private final AdRequest request = new AdRequest(app);

    @After
    public void tearDown() {
        AmberAdSdk.getInstance().setTestAd(false);
    }

    /**
     * Builds a loader and returns its app and slot ids joined by a space; the platform must be
     * initialized first, since before init newLoader returns null.
     */
    private String ids(int adType, int platformId) {
        AdData data = platform.newLoader(request, new AdData("p", "app", "slot", adType, 1, platformId)).getAdData();
        return data.appId + " " + data.slotId;
    }

    @Test
    public void testModeLoadersCarryTestIds() {
        AmberAdSdk.getInstance().setTestAd(true);
        // Before init no loader is made, even in test mode.
        assertNull(platform.newLoader(request, new AdData("p", "app", "slot", 3, 1, 50021)));
        platform.init(app, "app");
        assertTrue(platform.isInitialized());
        // Types 3 and 2 each get a separate test slot for platform ids 50043 and 50021, while type
        // 1 keeps the ids it was given.
        assertEquals("YOUR_TEST_APP_ID YOUR_TEST_SLOT_ID_A", ids(3, 50043));
        assertEquals("YOUR_TEST_APP_ID YOUR_TEST_SLOT_ID_B", ids(3, 50021));
        assertEquals("YOUR_TEST_APP_ID YOUR_TEST_SLOT_ID_C", ids(2, 50043));
        assertEquals("YOUR_TEST_APP_ID YOUR_TEST_SLOT_ID_D", ids(2, 50021));
        assertEquals("app slot", ids(1, 50043));
    }

    @Test
    public void initTakesGivenThenCachedAppIds() {
        // With no app id given and none cached, init fails with EMPTY_APP_ID.
        platform.init(app, null);
        assertFalse(platform.isInitialized());
        assertSame(AdErrors.EMPTY_APP_ID, platform.getInitError());
        // A loader's app id is cached under its platform id, even before init.
        assertNull(platform.newLoader(request, new AdData("p", "app43", "slot", 1, 1, 50043)));
        // The app id cached by the loader above now lets init succeed.
        platform.init(app, null);
        assertTrue(platform.isInitialized());
        // The id of 50021 comes first: a blank one fails in the SDK, whose error is reported.
        AdCacheManager.getInstance().cacheAppId(50021, " ");
        platform.init(app, "");
        assertFalse(platform.isInitialized());
        // The error is no longer the empty-id one but the one reported for the blank id.
        assertNotSame(AdErrors.EMPTY_APP_ID, platform.getInitError());
        // A given id is used ahead of the cached blank one, so init succeeds.
        platform.init(app, "app");
        assertTrue(platform.isInitialized());
    }
}
