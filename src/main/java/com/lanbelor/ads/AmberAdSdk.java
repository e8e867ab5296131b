package com.lanbelor.ads;

import java.util.HashMap;
import java.util.Map;

/**
 * The ads library's entry: test-ad mode and the registered platform creators, by platform id.
 */
public class AmberAdSdk {
    private static final AmberAdSdk INSTANCE = new AmberAdSdk();

    private final Map<Integer, AdPlatformCreator> adPlatformCreators = new HashMap<>();

    private volatile boolean testAd;

    private AmberAdSdk() {
    }

    public static AmberAdSdk getInstance() {
        return INSTANCE;
    }

    /**
     * In test-ad mode platforms use their test ids and the test tools are active.
     */
    public boolean isTestAd() {
        return testAd;
    }

    public void setTestAd(boolean testAd) {
        this.testAd = testAd;
    }

    /**
     * The creators of the platforms in use; callers register theirs under the platform id.
     */
    public Map<Integer, AdPlatformCreator> getAdPlatformCreators() {
        return adPlatformCreators;
    }
}
