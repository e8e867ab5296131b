package com.lanbelor.ads.platform.event;

import com.lanbelor.ads.adapter.RewardAd;

/**
 * The listener for a platform ad's show events and rewards.
 */
public interface PlatformListener {
    void onError(String message);

    void onReward(RewardAd reward);

    void onReady(PlatformEvent ad);

    void onStart(PlatformEvent ad);

    void onShow(PlatformEvent ad);

    void onClose(PlatformEvent ad);

    void onClick(PlatformEvent ad);
}
