package com.lanbelor.ads.core.ad;

/**
 * What a load hands its listener.
 */
public interface AdLoadResult {
}
