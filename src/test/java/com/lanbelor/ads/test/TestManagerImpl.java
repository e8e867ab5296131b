/*
 * Implementation of TestManager that the lookup finds in tests. It answers both overrides with
 * fixed shared objects, so tests can tell by identity that the lookup was used, and its
 * constructor throws on demand.
 */
package com.lanbelor.ads.test;

import com.lanbelor.ads.core.ad.AdLoadResult;
import com.lanbelor.ads.core.listener.AdListener;
import com.lanbelor.ads.data.ControllerData;

/** The test implementation ImplUtil finds; its constructor throws while {@link #fail} is set. */
public class TestManagerImpl extends TestManager {
    /**
     * Fixed results that TestManagerTest compares by identity.
     */
    static final ControllerData DATA = new ControllerData();
    static final AdListener<AdLoadResult> LISTENER = result -> { };
    /**
     * Static flag a test sets to make construction fail; the test's teardown resets it.
     */
    static boolean fail;

    public TestManagerImpl() {
        if (fail) {
            throw new IllegalStateException("lookup fails");
        }
    }

    @Override
    ControllerData innerTryOverrideControllerData(String sceneId, ControllerData instance) {
        return DATA;
    }

    @Override
    AdListener<AdLoadResult> innerCreateInLoadListenerProxy(AdListener<AdLoadResult> listener) {
        return LISTENER;
    }
}
