/*
 * Tests how bid factors are read from a JSON map in Firebase remote config, keyed by placement id,
 * with default_banner and default_inter fallbacks and a fixed fallback when neither applies.
 */
package com.lanbelor.ads.applovin.bidfactor;

import static org.junit.Assert.assertEquals;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BidFactorTest {

    /**
     * Sets the JSON string as the remote-config default for the factor key, then asks for the
     * factor of one ad type and placement.
     */
    static double factor(String config, int adType, String placementId) {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.of("lib_ad_dynamic_bid_factor", config));
        return BidFactor.INSTANCE.getFactor(adType, placementId);
    }

    @Test
    public void factorRules() {
        String config = "{\"p1\":0.5,\"default_banner\":0.7,\"default_inter\":0.8}";
        // A placement's own entry wins; otherwise type 2 takes default_banner and type 3 takes
        // default_inter, and type 4 has no default and gets 1.0.
        assertEquals(0.5, factor(config, 3, "p1"), 0);
        assertEquals(0.7, factor(config, 2, "p2"), 0);
        assertEquals(0.8, factor(config, 3, "p2"), 0);
        assertEquals(1.0, factor(config, 4, "p2"), 0);
        // The unchanged string is parsed once.
        assertEquals(1, ShadowLog.getLogsForTag("LanbelorAds").stream()
                .filter(l -> l.msg.contains("json config: {\"p1\":0.5")).count());
        // Once the config has no default entries, types 2 and 3 both fall back to 0.9.
        assertEquals(0.9, factor("{\"p1\":0.6}", 2, "p2"), 0);
        assertEquals(0.9, factor("{\"p1\":0.6}", 3, "p2"), 0);
        assertEquals(0.6, factor("{\"p1\":0.6}", 2, "p1"), 0);
        // Empty or broken JSON keeps the factors.
        assertEquals(0.6, factor("", 3, "p1"), 0);
        assertEquals(0.6, factor("{broken", 3, "p1"), 0);
    }
}
