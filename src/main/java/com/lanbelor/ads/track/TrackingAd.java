package com.lanbelor.ads.track;

/**
 * A fullscreen ad that reports to a track listener.
 */
public interface TrackingAd {
    TrackListener getTrackListener();
}
