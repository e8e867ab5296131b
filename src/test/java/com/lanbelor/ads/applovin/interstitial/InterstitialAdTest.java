/*
 * Tests the AppLovin interstitial. A real load fails. The SDK listeners, taken from the ad and
 * from its dialog, are then fired by hand to check that only the first load answer counts and that
 * display, click and hide arrive as shown, clicked and closed.
 */
package com.lanbelor.ads.applovin.interstitial;

import static com.lanbelor.ads.applovin.AdTestKit.*;
import static org.junit.Assert.*;

import android.app.Activity;

import com.applovin.sdk.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdTest {

    @Test
    public void loadsBySizeAndReportsTheFirstAnswerAndEvents() throws Exception {
        Activity activity = start();
        Log log = new Log();
        new InterstitialAd(activity, log.p()).loadAd();
        await(() -> log.log.size() > 1);
        assertEquals(List.of("onAdRequest", "onAdLoadFailure:-1009"), log.log);

        log.log.clear();
        InterstitialAd ad = new InterstitialAd(activity, log.p());
        AppLovinAd appLovinAd = fake(AppLovinAd.class);
        AppLovinAdLoadListener sdkListener = (AppLovinAdLoadListener) get(ad, "loadListener");
        sdkListener.adReceived(appLovinAd);
        // The later failure is dropped: the ad stays ready and no failure is logged.
        sdkListener.failedToReceiveAd(-1009);
        assertTrue(ad.isAdReady());
        // The SDK is handed this ad to render; it renders only ads of its own making.
        assertThrows(ClassCastException.class, () -> ad.showAd(activity));
        AppLovinAdDisplayListener display = (AppLovinAdDisplayListener) get(ad, "dialog", "d");
        display.adDisplayed(appLovinAd);
        ((AppLovinAdClickListener) get(ad, "dialog", "f")).adClicked(appLovinAd);
        display.adHidden(appLovinAd);
        // One load success and no failure, then the three display events in the order they were
        // fired.
        assertEquals(List.of("onAdLoadSuccess", "onAdShown", "onAdClicked", "onAdClosed"), log.log);
    }
}
