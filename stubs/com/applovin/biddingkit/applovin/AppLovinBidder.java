/*
 * Stand-in for AppLovin's bidding kit (com.applovin.biddingkit), which is not served: the bidder
 * that asks AppLovin's bidding server for a bid on a placement with the device's bid token, and
 * sends it the win notice. No bidding server can be reached here, so every request is answered
 * with an error (on the main thread, as the kit answers) and a win notice is only logged.
 */
package com.applovin.biddingkit.applovin;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.applovin.biddingkit.gen.Bid;
import com.applovin.biddingkit.waterfall.WaterfallEntry;

public class AppLovinBidder {
    private final String sdkKey;
    private final String placementId;
    private final String bidToken;

    public AppLovinBidder(String sdkKey, String placementId, String bidToken) {
        this.sdkKey = sdkKey;
        this.placementId = placementId;
        this.bidToken = bidToken;
    }

    public void retrieveBid(String auctionId, BidListener listener) {
        String error = TextUtils.isEmpty(bidToken) ? "No bid token" : "Bidding server not reachable";
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(error));
    }

    public void notifyDisplayWinner(Object extra, WaterfallEntry winner, String auctionId) {
        Log.i("AppLovinBidder", "Winner " + winner.getEntryName() + " at " + winner.getCPMCents()
                + " cents for " + placementId + " in auction " + auctionId);
    }

    /**
     * Hears the answer to a bid request.
     */
    public interface BidListener {
        void onBid(Bid bid);

        void onError(String message);
    }
}
