package com.lanbelor.ads.applovin.bidding;

import com.applovin.biddingkit.gen.Bid;
import com.applovin.biddingkit.waterfall.WaterfallEntry;

/**
 * The winner an AppLovin bidder is told of: the winning bid, its price in cents and its bidder.
 */
public class WinnerNotice implements WaterfallEntry {
    private final Bid bid;
    private final double price;
    private final String bidderName;

    public WinnerNotice(Bid bid, double price, String bidderName) {
        this.bid = bid;
        this.price = price;
        this.bidderName = bidderName;
    }

    @Override
    public Bid getBid() {
        return bid;
    }

    @Override
    public double getCPMCents() {
        return price;
    }

    @Override
    public String getEntryName() {
        return bidderName;
    }
}
