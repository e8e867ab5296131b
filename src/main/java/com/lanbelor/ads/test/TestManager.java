/*
 * Static entry points let an optional test implementation override controller data and wrap load
 * listeners. Without an implementation, each entry point returns its input unchanged. The
 * implementation is looked up through ImplUtil only while AmberAdSdk is in test-ad mode. Any
 * exception during the lookup is swallowed, so non-test paths behave as if no implementation
 * exists.
 */
package com.lanbelor.ads.test;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amber.lib.protocol.impl.ImplUtil;
import com.lanbelor.ads.AmberAdSdk;
import com.lanbelor.ads.core.ad.AdLoadResult;
import com.lanbelor.ads.core.listener.AdListener;
import com.lanbelor.ads.data.ControllerData;

@Keep
public abstract class TestManager {

    protected TestManager() {

    }

    @Nullable
    public static ControllerData tryOverrideControllerData(@Nullable String sceneId, @Nullable ControllerData instance) {
        if (getInstance() != null) {
            return getInstance().innerTryOverrideControllerData(sceneId, instance);
        }
        return instance;
    }

    @NonNull
    public static AdListener<AdLoadResult> createInLoadListenerProxy(@NonNull AdListener<AdLoadResult> listener) {
        if (getInstance() != null) {
            return getInstance().innerCreateInLoadListenerProxy(listener);
        }
        return listener;
    }

    /**
     * Returns null outside test-ad mode or when the lookup throws; otherwise it returns whatever
     * ImplUtil.getInstance yields, and the lookup is repeated on every call.
     */
    protected static TestManager getInstance() {
        TestManager testManager = null;
        try {
            if (AmberAdSdk.getInstance().isTestAd()) {
                testManager = ImplUtil.getInstance(TestManager.class);
            }
        } catch (Exception ignore) {

        }
        return testManager;
    }

    /**
     * These are package-private and abstract, so any implementation must be in
     * com.lanbelor.ads.test.
     */
    @Nullable
    abstract ControllerData innerTryOverrideControllerData(@Nullable String sceneId, @Nullable ControllerData instance);

    @NonNull
    abstract AdListener<AdLoadResult> innerCreateInLoadListenerProxy(@NonNull AdListener<AdLoadResult> listener);

}
