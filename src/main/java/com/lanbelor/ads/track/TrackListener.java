package com.lanbelor.ads.track;

/**
 * Tracks a fullscreen ad's request, load, show, click and hide; a tracker overrides what it needs.
 */
public interface TrackListener {
    default void onRequest(TrackingAd ad) {
    }

    default void onLoaded(TrackingAd ad) {
    }

    default void onShow(TrackingAd ad) {
    }

    default void onClick(TrackingAd ad) {
    }

    default void onHide(TrackingAd ad) {
    }
}
