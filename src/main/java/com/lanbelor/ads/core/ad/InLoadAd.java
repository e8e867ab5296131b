package com.lanbelor.ads.core.ad;

/**
 * An ad while it is being loaded.
 */
public interface InLoadAd {
}
