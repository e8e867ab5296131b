package com.lanbelor.ads.track;

/**
 * Tracks a banner's request, load, impression and click; a tracker overrides what it needs.
 */
public interface AdTrackListener {
    default void trackRequest(AdTrackable ad) {
    }

    default void trackLoaded(AdTrackable ad) {
    }

    default void trackImpression(AdTrackable ad) {
    }

    default void trackClick(AdTrackable ad) {
    }
}
