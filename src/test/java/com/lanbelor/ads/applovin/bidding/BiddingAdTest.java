/*
 * Tests the AppLovin bidding ad with the bidder shadowed, so no bid request leaves the test. The
 * shadow keeps the listener each request hands over and counts winner notices. The first test
 * checks the input checks that fail before any request. The second plays a no-fill error and then
 * a bid back through the kept listener, and follows the interstitial that the bid yields.
 */
package com.lanbelor.ads.applovin.bidding;

import static com.lanbelor.ads.applovin.AdTestKit.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;

import com.applovin.biddingkit.applovin.AppLovinBidder;
import com.applovin.biddingkit.gen.Bid;
import com.applovin.biddingkit.waterfall.WaterfallEntry;
import com.applovin.sdk.*;
import com.lanbelor.ads.applovin.bidding.interstitial.BiddingInterstitialAd;
import com.lanbelor.ads.core.data.AdData;
import com.lanbelor.ads.core.request.AdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BiddingAdTest.ShadowBidder.class, instrumentedPackages = "com.applovin.biddingkit")
public class BiddingAdTest {

    /** Keeps the bid request's listener and counts the winner notices. */
    @Implements(AppLovinBidder.class)
    public static class ShadowBidder {
        /**
         * Static so the test can reach the listener of the latest request; it survives between
         * tests and is reset by hand.
         */
        static AppLovinBidder.BidListener listener;
        /**
         * Number of display-winner notices; reset before it is checked.
         */
        static int notices;

        @Implementation
        protected void retrieveBid(String auctionId, AppLovinBidder.BidListener l) { listener = l; }

        @Implementation
        protected void notifyDisplayWinner(Object extra, WaterfallEntry winner, String auctionId) { notices++; }
    }

    /**
     * Builds an ad with the given placement and type, points both listener slots at the Log, and
     * starts loading at once.
     */
    static BiddingAd ad(Context context, String placementId, int adType, Log log) throws Exception {
        BiddingAd ad = new BiddingAd(new AdRequest(context), new AdData(placementId, "", "", adType, 0, 0));
        ad.setListener(log.p());
        ad.addListener(log.p());
        ad.loadAd();
        return ad;
    }

    @Test
    public void refusesBadInput() throws Exception {
        // Cleared first so the final null check shows that none of the refused requests reached
        // the bidder.
        ShadowBidder.listener = null;
        Log log = new Log();
        // Three refusals in turn (an empty placement, an application rather than an Activity
        // context, and type 4), each logged once, so three entries in all.
        ad(start(), "", 3, log);
        assertEquals("placementId is null", log.error.getMessage());
        ad(RuntimeEnvironment.getApplication(), "zone", 3, log);
        assertEquals("Activity context is null", log.error.getMessage());
        ad(start(), "zone", 4, log);
        assertEquals("Don't support AdTypeId:4.", log.error.getMessage());
        assertEquals(3, log.log.size());
        assertNull(ShadowBidder.listener);
    }

    @Test
    public void loadsTheBidTokenWithItsEcpmAndNotifiesTheWinnerOnce() throws Exception {
        Activity activity = start();
        Log log = new Log();
        BiddingAd ad = ad(activity, "zone", 3, log);
        // The bidder's error text becomes the reported error's message.
        ShadowBidder.listener.onError("no fill");
        assertEquals("no fill", log.error.getMessage());

        log.log.clear();
        ad.loadAd();
        // A bid of 250 is reported as an eCPM of 2.5, one hundredth of the bid; the interstitial
        // built from it then really loads and fails in the test environment.
        ShadowBidder.listener.onBid(new Bid(250, "token", "APPLOVIN"));
        await(() -> log.log.size() > 2);
        assertEquals(List.of("onBidResult:2.5", "onAdRequest", "onAdLoadFailure:-8"), log.log);
        // The Log's last ad argument is the interstitial built from the bid.
        BiddingInterstitialAd interstitial = (BiddingInterstitialAd) log.ad;
        assertEquals(2.5, interstitial.ecpm, 1e-9);
        ((AppLovinAdLoadListener) get(interstitial, "loadListener")).adReceived(fake(AppLovinAd.class));
        interstitial.showAd(activity);
        assertEquals("Ad is null", log.error.getMessage());

        ShadowBidder.notices = 0;
        ad.notifyWinner(3.0);
        // Two notices reach the bidder once, so a repeated winner notice is dropped.
        ad.notifyWinner(3.0);
        assertEquals(1, ShadowBidder.notices);
    }
}
