package com.lanbelor.ads.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanbelor.ads.core.app.AppContext;

/**
 * Keeps, across starts, the last app id seen for each platform id, so a platform can start its SDK
 * before any ad data is at hand.
 */
public class AdCacheManager {
    private static final AdCacheManager INSTANCE = new AdCacheManager();

    private AdCacheManager() {
    }

    public static AdCacheManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences("lanbelor_ads_cache", Context.MODE_PRIVATE);
    }

    public void cacheAppId(int platformId, String appId) {
        prefs().edit().putString("app_id_" + platformId, appId).apply();
    }

    /**
     * The cached app id of the platform, or null when none was cached.
     */
    public String getCachedAppId(int platformId) {
        return prefs().getString("app_id_" + platformId, null);
    }
}
