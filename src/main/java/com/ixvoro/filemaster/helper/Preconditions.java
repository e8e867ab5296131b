/*
 * Argument checks that throw IllegalArgumentException with the given message, except
 * requireNonNull, which throws a bare NullPointerException and otherwise returns its argument.
 */
package com.ixvoro.filemaster.helper;

import android.text.TextUtils;

import androidx.annotation.Nullable;

public class Preconditions {
    public static void checkArgument(boolean value, String msg) {
        if (!value) throw new IllegalArgumentException(msg);
    }

    public static void checkEquals(String expected, @Nullable String actual, String msg) {
        // msg is a format pattern filled with expected, then actual, each shown as "null" when
        // null. Two nulls count as equal.
        if (!TextUtils.equals(expected, actual)) throw new IllegalArgumentException(String.format(msg, String.valueOf(expected), String.valueOf(actual)));
    }

    public static void checkNotNull(Object obj, String message) {
        if (obj == null) throw new IllegalArgumentException(message);
    }

    public static <T> T requireNonNull(T obj) {
        if (obj == null) throw new NullPointerException();
        return obj;
    }
}
