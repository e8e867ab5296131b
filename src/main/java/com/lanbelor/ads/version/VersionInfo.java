/*
 * Singleton giving lazily cached version codes: the SDK's own code from ConfigUtils, and the
 * highest code among the SDK and every registered platform creator. It also reads an adaptive
 * banner height from the extras of the creator registered under key 50002, returning 0 if that
 * creator or its extras are absent.
 */
package com.lanbelor.ads.version;

import android.os.Bundle;

import com.lanbelor.ads.AdPlatformCreator;
import com.lanbelor.ads.AmberAdSdk;
import com.lanbelor.ads.utils.ConfigUtils;

import java.util.Map;
import java.util.Set;

public class VersionInfo {

    private static final VersionInfo INSTANCE = new VersionInfo();

    private int sdkVersionCode = 0;
    private int maxVersionCode = 0;

    public static VersionInfo getInstance() {
        return INSTANCE;
    }

    private VersionInfo() {

    }

    private synchronized int readSdkVersionCode() {
        // Zero or below means not yet read, so a config value of 0 is read again on every call.
        if (sdkVersionCode > 0) {
            return sdkVersionCode;
        }
        return sdkVersionCode = ConfigUtils.getInt("AD_SDK_VERSION_CODE");
    }

    /**
     * Cached once positive, so creators registered after the first call do not change the result.
     */
    private synchronized int getMaxVersionCode() {
        if (maxVersionCode > 0) {
            return maxVersionCode;
        }
        maxVersionCode = readSdkVersionCode();
        Set<Map.Entry<Integer, AdPlatformCreator>> entries = AmberAdSdk.getInstance().getAdPlatformCreators().entrySet();
        for (Map.Entry<Integer, AdPlatformCreator> entry : entries) {
            int versionCode = entry.getValue().getVersionCode();
            if (versionCode > maxVersionCode) {
                maxVersionCode = versionCode;
            }
        }
        return maxVersionCode;
    }

    public int getAdaptiveBannerHeight() {
        AdPlatformCreator admobCreator = AmberAdSdk.getInstance().getAdPlatformCreators().get(50002);
        if (admobCreator != null) {
            Bundle extras = admobCreator.getExtras();
            if (extras != null) {
                return extras.getInt("key_admob_adaptive_ad_size_height", 0);
            }
        }
        return 0;
    }

    public synchronized String getSdkVersionName() {
        int code = readSdkVersionCode();
        if (code > 0) {
            return String.valueOf(code);
        }
        return null;
    }

    public synchronized String getMaxVersionName() {
        // For example, SDK code 5 with platform codes 3 and 7 gives "7"; a maximum of 0 gives an
        // empty string, where getSdkVersionName returns null.
        int code = getMaxVersionCode();
        if (code > 0) {
            return String.valueOf(code);
        }
        return "";
    }
}
