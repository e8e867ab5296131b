package com.lanbelor.ads.core.ad.reward;

/**
 * A reward the user earned from an ad.
 */
public interface AdReward {
}
