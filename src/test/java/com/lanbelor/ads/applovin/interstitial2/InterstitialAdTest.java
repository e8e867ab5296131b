/*
 * Tests the AppLovin mediation interstitial tied to a dynamic bid ad. A real load fails. With an
 * eCPM set on the bid ad, the test checks that the value reaches the SDK ad's extra parameters. It
 * then fires the ad's mediation listener by hand to check the bid result, the recorded revenue and
 * the callback order.
 */
package com.lanbelor.ads.applovin.interstitial2;

import static com.lanbelor.ads.applovin.AdTestKit.*;
import static org.junit.Assert.*;

import android.app.Activity;

import com.applovin.mediation.*;
import com.lanbelor.ads.applovin.DynamicBidAd;
import com.lanbelor.ads.value.tracker.AdValueTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdTest {

    @Test
    public void loadsWithTheBidEcpmAndReportsRevenueAndEvents() throws Exception {
        Activity activity = start();
        Log log = new Log();
        DynamicBidAd bidAd = new DynamicBidAd("unit-inter");
        // Log hands this bid ad to the interstitial through getBidAd.
        log.bidAd = bidAd;
        new InterstitialAd(activity, log.p()).loadAd();
        await(() -> log.log.size() > 1);
        assertEquals(List.of("onRequest", "onLoadFailed:-1009"), log.log);

        log.log.clear();
        bidAd.setEcpm(3.0);
        // Logs each bid result with its revenue, so the bid shows up in the same list as the ad
        // callbacks.
        bidAd.getCallbacks().add(b -> log.log.add("onBid:" + b.getRevenue()));
        InterstitialAd ad = new InterstitialAd(activity, log.p());
        // The eCPM set on the bid ad, 3.0, is passed on as a string under this extra-parameter
        // key.
        assertEquals("3.0", ((Map<?, ?>) get(ad, "interstitialAd", "b", "extraParameters")).get("jC7Fp"));
        ad.setAdListener(log.p());
        ad.setTrackListener(log.p());
        MaxAdListener listener = (MaxAdListener) get(ad, "listener");
        MaxAd maxAd = fake(MaxAd.class, "getRevenue", 0.0025);
        listener.onAdLoaded(maxAd);
        // A failure after a load is not logged.
        listener.onAdLoadFailed("unit-inter", fake(MaxError.class));
        assertSame(ad, bidAd.getBiddedAd());
        // Revenue 0.0025 gives an eCPM of 2.5, 1000 times the revenue, and the bid result reports
        // 2.5 rather than the 3.0 set earlier.
        assertEquals(2.5, ad.getEcpm(), 1e-9);
        double value = AdValueTracker.getInstance().getTotalValue();
        listener.onAdDisplayed(maxAd);
        // Display adds the raw revenue to the global value tracker.
        assertEquals(0.0025, AdValueTracker.getInstance().getTotalValue() - value, 1e-9);
        listener.onAdClicked(maxAd);
        listener.onAdHidden(maxAd);
        // A display failure is logged with its code, here 5.
        listener.onAdDisplayFailed(maxAd, fake(MaxError.class, "getCode", 5));
        assertEquals(List.of("onBid:2.5", "onLoaded", "track:onLoaded", "onShow", "track:onShow", "onClick",
                "track:onClick", "onClose", "track:onHide", "onError:5"), log.log);
    }
}
