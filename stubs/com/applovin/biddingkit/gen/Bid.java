/*
 * Stand-in for AppLovin's bidding kit (com.applovin.biddingkit), which is not served: a bid from
 * the bidding server, with its price in cents, its payload (the ad token to load) and the bidder.
 */
package com.applovin.biddingkit.gen;

public class Bid {
    private final double price;
    private final String payload;
    private final String bidderName;

    public Bid(double price, String payload, String bidderName) {
        this.price = price;
        this.payload = payload;
        this.bidderName = bidderName;
    }

    public double getPrice() {
        return price;
    }

    public String getPayload() {
        return payload;
    }

    public String getBidderName() {
        return bidderName;
    }
}
