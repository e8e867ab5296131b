package com.lanbelor.ads.core.ad;

/**
 * An ad that is loaded and can be shown.
 */
public interface ShowAd {
}
