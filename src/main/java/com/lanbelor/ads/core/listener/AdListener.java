package com.lanbelor.ads.core.listener;

import androidx.annotation.NonNull;

/**
 * Hears the result of a load.
 */
public interface AdListener<T> {
    void onResult(@NonNull T result);
}
