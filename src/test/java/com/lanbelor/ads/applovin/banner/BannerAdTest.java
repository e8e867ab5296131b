/*
 * Tests the AppLovin banner. The ad type picks the view size, and a real load without network
 * reports a failure. Firing the view's SDK listener by hand then checks the eCPM, the revenue
 * recorded on display and the order of callbacks.
 */
package com.lanbelor.ads.applovin.banner;

import static com.lanbelor.ads.applovin.AdTestKit.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;

import com.applovin.mediation.*;
import com.lanbelor.ads.applovin.MaxBiddingAd;
import com.lanbelor.ads.core.data.AdData;
import com.lanbelor.ads.core.request.AdRequest;
import com.lanbelor.ads.value.tracker.AdValueTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BannerAdTest {

    /**
     * Wraps the banner in a bidding owner whose bidding methods do nothing, and points the owner
     * listener, the added listener and the track listener at the one Log, so all events land in a
     * single list.
     */
    static BannerAd banner(Activity activity, int adTypeId, Log log) throws Exception {
        MaxBiddingAd owner = new MaxBiddingAd(new AdRequest(activity), new AdData("unit", "", "", 1, adTypeId, 0)) {
            public void loadAd() { }
            public void notifyWinner(double winningPrice) { }
            public void notifyLoss(String adId, double lossPrice, String winner, double winningPrice) { }
            public void setPrice(double price) { }
            public void notifyListeners(Object ad) { }
        };
        owner.setListener(log.p());
        owner.addListener(log.p());
        BannerAd banner = new BannerAd(activity, owner);
        banner.setTrackListener(log.p());
        return banner;
    }

    @Test
    public void loadsMrecOrBannerAndSetsTheEcpm() throws Exception {
        Activity activity = start();
        Log log = new Log();
        BannerAd banner = banner(activity, 1001, log);
        View view = (View) get(banner, "adView");
        // Type 1001 gives a full-width (-1) view 50 high.
        assertEquals(List.of(-1, 50), List.of(view.getLayoutParams().width, view.getLayoutParams().height));
        banner.loadAd();
        // The load fails in the test environment; waiting for a third entry catches the request,
        // its tracking and the failure.
        await(() -> log.log.size() > 2);
        assertEquals(List.of("onAdRequest", "trackRequest", "onAdLoadFailure:-1009"), log.log);

        log.log.clear();
        BannerAd mrec = banner(activity, 1003, log);
        view = (View) get(mrec, "adView");
        // Type 1003 gives a 300 by 250 view.
        assertEquals(List.of(300, 250), List.of(view.getLayoutParams().width, view.getLayoutParams().height));
        // The view's ad listener is reached through its fields so SDK events can be fired with no
        // network.
        MaxAdViewAdListener listener = (MaxAdViewAdListener) get(view, "a", "adListener");
        MaxAd maxAd = fake(MaxAd.class, "getRevenue", 0.002);
        listener.onAdLoaded(maxAd);
        // Loaded twice, yet the log holds one bid result and one load success, so the repeat is
        // ignored.
        listener.onAdLoaded(maxAd);
        assertSame(view.getParent(), mrec.getAdView());
        // A revenue of 0.002 becomes an eCPM of 2.0, that is, 1000 times the revenue.
        assertEquals(2.0, mrec.getEcpm(), 1e-9);
        double value = AdValueTracker.getInstance().getTotalValue();
        listener.onAdDisplayed(maxAd);
        // Display adds the raw revenue, 0.002, to the global value tracker.
        assertEquals(0.002, AdValueTracker.getInstance().getTotalValue() - value, 1e-9);
        listener.onAdClicked(maxAd);
        assertEquals(List.of("onBidResult:2.0", "onAdLoadSuccess", "trackLoaded", "trackImpression", "onAdClicked",
                "trackClick"), log.log);
    }
}
