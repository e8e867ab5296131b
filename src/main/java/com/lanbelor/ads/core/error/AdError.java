package com.lanbelor.ads.core.error;

import androidx.annotation.Nullable;

/**
 * An ad or platform failure: the ad it belongs to (null for platform errors), a code and a message.
 */
public class AdError {
    /** The code of an error that has none of its own. */
    public static final int NO_CODE = 0;

    @Nullable
    private final Object ad;
    private final int code;
    private final String message;

    private AdError(@Nullable Object ad, int code, String message) {
        this.ad = ad;
        this.code = code;
        this.message = message;
    }

    public static AdError create(@Nullable Object ad, String message) {
        return new AdError(ad, NO_CODE, message);
    }

    public static AdError createWithCode(@Nullable Object ad, int code, String message) {
        return new AdError(ad, code, message);
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message=" + message + "}";
    }
}
