package com.lanbelor.ads.auction;

/**
 * Hears that a Biddable's bid is known (its eCPM is set).
 */
public interface BiddingListener {
    void onBidResult(Biddable biddable);
}
