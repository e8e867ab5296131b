package com.lanbelor.ads.rewarded.base.impl;

import android.content.Context;

import com.lanbelor.ads.core.controller.AdLoader;
import com.lanbelor.ads.interstitial.base.BaseAd;

/**
 * A fullscreen ad that can reward the user (adListener's onReward).
 */
public abstract class BaseFullscreenAd extends BaseAd {
    public BaseFullscreenAd(Context context, AdLoader ownerController) {
        super(context, ownerController);
    }
}
