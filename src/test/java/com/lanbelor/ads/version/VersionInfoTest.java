/*
 * Checks how VersionInfo derives its version names and the adaptive banner height from the
 * manifest meta-data and from the ad platform creators registered in the AmberAdSdk singleton.
 * Each test puts anonymous creators straight into the SDK's creator map. The after-hook empties
 * that map so entries never carry over between tests.
 */
package com.lanbelor.ads.version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import com.lanbelor.ads.AdPlatformCreator;
import com.lanbelor.ads.AmberAdSdk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class VersionInfoTest {
    /**
     * This is the map the SDK hands out, and VersionInfo is expected to see its entries, so
     * putting into it is how a test registers a platform.
     */
    private final Map<Integer, AdPlatformCreator> creators = AmberAdSdk.getInstance().getAdPlatformCreators();

    /**
     * Builds a creator that reports only the given version code and extras bundle; the extras may
     * be null.
     */
    private static AdPlatformCreator creator(int versionCode, Bundle extras) {
        return new AdPlatformCreator() {
            public int getVersionCode() {
                return versionCode;
            }

            public Bundle getExtras() {
                return extras;
            }
        };
    }

    @After
    public void tearDown() {
        creators.clear();
    }

    @Test
    public void versionNamesFromManifestAndCreators() {
        Application app = RuntimeEnvironment.getApplication();
        Bundle metaData = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        // Copies the meta-data before clearing it, so that the original entries can be put back
        // into the same bundle the package manager serves.
        Bundle saved = new Bundle(metaData);
        metaData.clear();
        VersionInfo info = VersionInfo.getInstance();
        assertNull(info.getSdkVersionName());
        assertEquals("", info.getMaxVersionName());
        metaData.putAll(saved);
        // With the meta-data restored, the SDK version reads "100", and the max version is the
        // larger of the two codes, 20 and 150.
        creators.put(1, creator(20, null));
        creators.put(2, creator(150, null));
        assertEquals("100", info.getSdkVersionName());
        assertEquals("150", info.getMaxVersionName());
        // A higher code added after the maximum has been read does not raise the reported value.
        creators.put(3, creator(300, null));
        assertEquals("150", info.getMaxVersionName());
    }

    @Test
    public void adaptiveBannerHeightFromAdmobExtras() {
        // No creator under key 50002, or one with null extras, gives a height of 0; only the admob
        // height extra sets it.
        VersionInfo info = VersionInfo.getInstance();
        assertEquals(0, info.getAdaptiveBannerHeight());
        creators.put(50002, creator(1, null));
        assertEquals(0, info.getAdaptiveBannerHeight());
        Bundle extras = new Bundle();
        extras.putInt("key_admob_adaptive_ad_size_height", 90);
        creators.put(50002, creator(1, extras));
        assertEquals(90, info.getAdaptiveBannerHeight());
    }
}
