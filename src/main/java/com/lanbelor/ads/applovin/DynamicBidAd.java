package com.lanbelor.ads.applovin;

import com.lanbelor.ads.auction.EcpmProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * A dynamic bid on a MAX ad unit: the eCPM asked (null: none), and once an ad loads for it the
 * revenue (eCPM) the ad brought and the ad that bid, of which its callbacks are told.
 */
public class DynamicBidAd implements EcpmProvider {
    private final String adUnitId;
    private final List<Callback> callbacks = new ArrayList<>();
    private Double ecpm;
    private double revenue = -1;
    private Object biddedAd;

    public DynamicBidAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    @Override
    public Double getEcpm() {
        return ecpm;
    }

    public void setEcpm(Double ecpm) {
        this.ecpm = ecpm;
    }

    public double getRevenue() {
        return revenue;
    }

    public void setRevenue(double revenue) {
        this.revenue = revenue;
    }

    /**
     * The ad that answered this bid.
     */
    public void markBidded(Object ad) {
        biddedAd = ad;
    }

    public boolean isBidded() {
        return biddedAd != null;
    }

    public Object getBiddedAd() {
        return biddedAd;
    }

    /**
     * Told when an ad has answered this bid; add to the list to be told.
     */
    public List<Callback> getCallbacks() {
        return callbacks;
    }

    public interface Callback {
        void onBid(DynamicBidAd bidAd);
    }
}
