package com.lanbelor.ads.core.controller;

import com.lanbelor.ads.core.error.AdError;
import com.lanbelor.ads.interstitial.base.BaseAd;

/**
 * The controller a fullscreen ad is loaded for: it hears the ad's load results and gives the bid
 * the ad answers.
 */
public interface AdLoader {
    void onRequest(BaseAd ad);

    void onLoaded(BaseAd ad);

    void onLoadFailed(BaseAd ad, AdError error);

    /**
     * The bid the ad loads for; for AppLovin MAX ads a DynamicBidAd.
     */
    Object getBidAd();
}
