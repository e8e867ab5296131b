/*
 * Tests the AppLovin incentivized ad. A real load fails with the SDK's error code as the message.
 * The SDK's load, video, display and click listeners are then taken from the ad's fields and fired
 * by hand to check the callback order, and that a reward comes only when the video was fully
 * watched before the ad is hidden.
 */
package com.lanbelor.ads.applovin.incentivized;

import static com.lanbelor.ads.applovin.AdTestKit.*;
import static org.junit.Assert.*;

import android.app.Activity;

import com.applovin.sdk.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IncentivizedAdTest {

    @Test
    public void preloadsAndRewardsOnHide() throws Exception {
        Activity activity = start();
        Log log = new Log();
        new IncentivizedAd(activity, log.p()).loadAd();
        await(() -> log.log.size() > 1);
        assertEquals(List.of("onRequest", "onLoadFailed:-1009"), log.log);
        // The error's message is the SDK code written as text.
        assertEquals("-1009", log.error.getMessage());

        log.log.clear();
        IncentivizedAd ad = new IncentivizedAd(activity, log.p());
        ad.setAdListener(log.p());
        AppLovinAdLoadListener sdkListener = (AppLovinAdLoadListener) get(ad, "loadListener");
        sdkListener.adReceived(null);
        // Only onLoaded is logged for this pair, so a failure after a received ad is ignored.
        sdkListener.failedToReceiveAd(-1009);
        AppLovinAdVideoPlaybackListener video = (AppLovinAdVideoPlaybackListener) get(ad, "videoListener");
        AppLovinAdDisplayListener display = (AppLovinAdDisplayListener) get(ad, "displayListener");
        video.videoPlaybackBegan(null);
        // Ended at 40 percent and not fully watched, so the hide that follows sends onClose alone.
        video.videoPlaybackEnded(null, 40, false);
        display.adHidden(null); // closed before the end: no reward
        // Fully watched, so the next hide sends onReward before onClose.
        video.videoPlaybackEnded(null, 100, true);
        display.adHidden(null);
        ((AppLovinAdClickListener) get(ad, "clickListener")).adClicked(null);
        assertEquals(List.of("onLoaded", "onShow", "onClose", "onReward", "onClose", "onClick"), log.log);
    }
}
