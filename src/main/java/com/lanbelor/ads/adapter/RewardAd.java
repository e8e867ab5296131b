package com.lanbelor.ads.adapter;

import com.lanbelor.ads.core.ad.reward.AdReward;

/**
 * A reward as a platform listener receives it.
 */
public interface RewardAd extends AdReward {
}
