/*
 * Stand-in for AppLovin's bidding kit (com.applovin.biddingkit), which is not served: the entry that
 * won an auction, as a winner notice gives it.
 */
package com.applovin.biddingkit.waterfall;

import com.applovin.biddingkit.gen.Bid;

public interface WaterfallEntry {
    Bid getBid();

    double getCPMCents();

    String getEntryName();
}
