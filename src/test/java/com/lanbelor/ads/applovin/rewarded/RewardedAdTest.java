/*
 * Tests the AppLovin mediation rewarded ad. A real load fails. The ad's mediation listener is then
 * fired by hand to check the revenue passed to its bid ad and the callback order. onUserRewarded
 * gives the reward, and the video start and completion events log nothing.
 */
package com.lanbelor.ads.applovin.rewarded;

import static com.lanbelor.ads.applovin.AdTestKit.*;
import static org.junit.Assert.*;

import android.app.Activity;

import com.applovin.mediation.*;
import com.lanbelor.ads.applovin.DynamicBidAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RewardedAdTest {

    @Test
    public void loadsAndRewardsOnUserRewarded() throws Exception {
        Activity activity = start();
        Log log = new Log();
        log.bidAd = new DynamicBidAd("unit-rewarded");
        new RewardedAd(activity, log.p()).loadAd();
        await(() -> log.log.size() > 1);
        assertEquals(List.of("onRequest", "onLoadFailed:-1009"), log.log);

        log.log.clear();
        // The second ad gets its own bid ad, so the revenue check below sees only that ad.
        DynamicBidAd bidAd = new DynamicBidAd("unit-rewarded-2");
        log.bidAd = bidAd;
        RewardedAd ad = new RewardedAd(activity, log.p());
        ad.setAdListener(log.p());
        ad.setTrackListener(log.p());
        MaxRewardedAdListener listener = (MaxRewardedAdListener) get(ad, "listener");
        MaxAd maxAd = fake(MaxAd.class, "getRevenue", 0.004);
        listener.onAdLoaded(maxAd);
        // Loaded twice but logged once.
        listener.onAdLoaded(maxAd);
        // Revenue 0.004 reaches the bid ad as 4.0, 1000 times the revenue.
        assertEquals(4.0, bidAd.getRevenue(), 1e-9);
        listener.onAdDisplayed(maxAd);
        listener.onRewardedVideoStarted(maxAd);
        listener.onRewardedVideoCompleted(maxAd);
        listener.onUserRewarded(maxAd, null);
        listener.onAdClicked(maxAd);
        listener.onAdHidden(maxAd);
        assertEquals(List.of("onLoaded", "track:onLoaded", "onShow", "track:onShow", "onReward", "onClick",
                "track:onClick", "onClose", "track:onHide"), log.log);
    }
}
