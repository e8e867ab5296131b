package com.lanbelor.ads;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanbelor.ads.cache.AdCacheManager;
import com.lanbelor.ads.core.data.AdData;
import com.lanbelor.ads.core.error.AdError;
import com.lanbelor.ads.core.loader.AdLoader;
import com.lanbelor.ads.core.request.AdRequest;
import com.lanbelor.ads.utils.Logger;

/**
 * An ad platform: starts its SDK and makes loaders. A platform is also its own creator, so it can
 * be registered with AmberAdSdk under its platform id.
 */
public abstract class AdPlatform implements AdPlatformCreator {
    private volatile boolean initialized;

    @Nullable
    private volatile AdError initError;

    public abstract String getPlatformName();

    public abstract int getPlatformId();

    /** Another platform id whose ads this platform serves. */
    public abstract int getSecondaryPlatformId();

    protected abstract void initSdk(@NonNull Context context, @Nullable String appId);

    protected abstract AdLoader createLoader(@NonNull AdRequest adRequest, @NonNull AdData adData);

    @Nullable
    @Override
    public Bundle getExtras() {
        return null;
    }

    /**
     * Starts the SDK with appId, or with a cached one when appId is empty.
     */
    public void init(@NonNull Context context, @Nullable String appId) {
        initSdk(context, appId);
    }

    /**
     * The loader for the request, or null. The ad data's app id is cached under its platform id
     * first, for later starts.
     */
    @Nullable
    public AdLoader newLoader(@NonNull AdRequest adRequest, @NonNull AdData adData) {
        if (!TextUtils.isEmpty(adData.appId)) {
            AdCacheManager.getInstance().cacheAppId(adData.platformId, adData.appId);
        }
        return createLoader(adRequest, adData);
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * The error of the last failed start, or null.
     */
    @Nullable
    public AdError getInitError() {
        return initError;
    }

    protected void onInitSuccess() {
        initError = null;
        initialized = true;
        Logger.info(getPlatformName() + " init success");
    }

    protected void onInitFailed(@NonNull AdError error) {
        initialized = false;
        initError = error;
        Logger.error(getPlatformName() + " init failed: " + error);
    }
}
