package com.lanbelor.ads.core.ad;

import com.lanbelor.ads.core.error.AdError;

/**
 * The owner an ad is loaded for: it gives the ad its placement and ad type id, and its listener
 * hears the ad's load results and show events.
 */
public interface AdLoader {
    String getPlacementId();

    int getAdTypeId();

    Listener getListener();

    /**
     * Hears the load results and show events of the ads loaded for an owner; ad is the ad that
     * reports. A listener overrides what it needs.
     */
    interface Listener {
        default void onAdRequest(Object ad) {
        }

        default void onAdLoadSuccess(Object ad) {
        }

        default void onAdLoadFailure(Object ad, AdError error) {
        }

        default void onAdShown(Object ad) {
        }

        default void onAdClosed(Object ad) {
        }

        default void onAdClicked(Object ad) {
        }

        default void onAdShowFailure(Object ad, AdError error) {
        }
    }
}
