package com.lanbelor.ads.applovin.bidding;

import com.applovin.biddingkit.applovin.AppLovinBidder;
import com.applovin.biddingkit.gen.Bid;
import com.applovin.sdk.AppLovinSdk;
import com.lanbelor.ads.core.ad.AdBase;
import com.lanbelor.ads.core.app.AppContext;

import java.util.UUID;

/**
 * Asks AppLovin's bidding for a bid on an ad's placement, in an auction of its own.
 */
public class BidRequester {

    /**
     * The answer comes on the main thread: the bid with its bidder and auction id, or an error.
     */
    public static void requestBid(AdBase ad, Callback callback) {
        AppLovinSdk sdk = AppLovinSdk.getInstance(AppContext.getContext());
        AppLovinBidder bidder = new AppLovinBidder(sdk.getSdkKey(), ad.getPlacementId(),
                sdk.getAdService().getBidToken());
        String auctionId = UUID.randomUUID().toString();
        bidder.retrieveBid(auctionId, new AppLovinBidder.BidListener() {
            @Override
            public void onBid(Bid bid) {
                callback.onBid(bidder, auctionId, bid);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    public interface Callback {
        void onError(String errMsg);

        void onBid(AppLovinBidder appLovinBidder, String auctionID, Bid bid);
    }
}
