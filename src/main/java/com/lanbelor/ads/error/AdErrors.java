package com.lanbelor.ads.error;

import com.lanbelor.ads.core.error.AdError;

/**
 * Platform errors that belong to no ad.
 */
public class AdErrors {
    public static final AdError EMPTY_APP_ID = AdError.create(null, "app id is empty");

    /**
     * An error reported by a platform's SDK, with the SDK's code and message.
     */
    public static AdError createSdkError(int code, String message) {
        return AdError.createWithCode(null, code, message);
    }
}
