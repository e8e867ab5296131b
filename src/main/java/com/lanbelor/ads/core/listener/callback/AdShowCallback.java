package com.lanbelor.ads.core.listener.callback;

import androidx.annotation.NonNull;

import com.lanbelor.ads.core.ad.reward.AdReward;
import com.lanbelor.ads.core.error.AdError;

/**
 * Callbacks of a loaded ad while it is shown, with its reward.
 */
public interface AdShowCallback<T> {
    void onError(@NonNull AdError error);

    void onReward(@NonNull AdReward reward);

    void onReady(@NonNull T ad);

    void onStart(@NonNull T ad);

    void onShow(@NonNull T ad);

    void onClose(@NonNull T ad);

    void onClick(@NonNull T ad);
}
