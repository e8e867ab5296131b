package com.lanbelor.ads.config;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * The ads library's remote settings, from Firebase Remote Config.
 */
public class RemoteConfig {
    /**
     * The value of key, "" when there is none.
     */
    public static String getString(String key) {
        return FirebaseRemoteConfig.getInstance().getString(key);
    }
}
