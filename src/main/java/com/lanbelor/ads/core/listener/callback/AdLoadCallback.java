package com.lanbelor.ads.core.listener.callback;

import androidx.annotation.NonNull;

import com.lanbelor.ads.core.error.AdError;

/**
 * Callbacks of an ad from its load on.
 */
public interface AdLoadCallback<T> {
    void onError(@NonNull AdError error);

    void onReady(@NonNull T ad);

    void onStart(@NonNull T ad);

    void onShow(@NonNull T ad);

    void onClose(@NonNull T ad);

    void onClick(@NonNull T ad);
}
