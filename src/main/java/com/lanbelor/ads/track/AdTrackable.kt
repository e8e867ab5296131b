package com.lanbelor.ads.track

/**
 * An ad that reports to a track listener.
 */
interface AdTrackable {
    val adTrackListener: AdTrackListener
}
