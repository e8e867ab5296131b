package com.lanbelor.ads.applovin;

import com.lanbelor.ads.auction.Biddable;
import com.lanbelor.ads.auction.BiddingListener;
import com.lanbelor.ads.core.ad.AdBase;
import com.lanbelor.ads.core.data.AdData;
import com.lanbelor.ads.core.request.AdRequest;
import com.lanbelor.ads.exception.AdException;

import java.util.ArrayList;
import java.util.List;

/**
 * A MAX ad that bids with the eCPM of the ad loaded for it: that ad sets the eCPM, hands itself
 * over (notifyListeners) and tells the bid listeners.
 */
public abstract class MaxBiddingAd extends AdBase implements Biddable {
    private final List<BiddingListener> listeners = new ArrayList<>();

    public MaxBiddingAd(AdRequest adRequest, AdData adData) throws AdException {
        super(adRequest, adData);
    }

    public List<BiddingListener> getListeners() {
        return listeners;
    }

    /**
     * Null listeners are dropped.
     */
    @Override
    public void addListener(BiddingListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /**
     * Takes the ad that loaded for this bid, before the bid listeners are told.
     */
    public abstract void notifyListeners(Object ad);
}
