package com.lanbelor.ads.auction;

/**
 * Gives an eCPM: what a bid or a loaded ad is worth per thousand impressions.
 */
public interface EcpmProvider {
    /**
     * Null when there is none.
     */
    Double getEcpm();
}
