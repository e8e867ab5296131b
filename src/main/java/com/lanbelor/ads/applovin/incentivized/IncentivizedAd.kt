/*
 * Wraps an AppLovin incentivized interstitial as a fullscreen ad for the AdLoader that owns it.
 * loadAd reports the request and then preloads, and loadListener passes only the first load
 * outcome to controllerListener. showAd registers the playback, display and click listeners.
 * Playback start reports the show, and playback end records whether the video was fully watched.
 * Hiding then reports the reward, if the video was fully watched, followed by the close.
 */
package com.lanbelor.ads.applovin.incentivized

import android.app.Activity
import android.content.Context
import com.applovin.adview.AppLovinIncentivizedInterstitial
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdClickListener
import com.applovin.sdk.AppLovinAdDisplayListener
import com.applovin.sdk.AppLovinAdLoadListener
import com.applovin.sdk.AppLovinAdVideoPlaybackListener
import com.lanbelor.ads.core.app.AppContext
import com.lanbelor.ads.core.controller.AdLoader
import com.lanbelor.ads.core.error.AdError
import com.lanbelor.ads.rewarded.base.impl.BaseFullscreenAd

/**
 * Uses AppLovinIncentivizedInterstitial, created from AppContext's context rather than the one
 * passed in.
 */
class IncentivizedAd(context: Context, ownerController: AdLoader) : BaseFullscreenAd(context, ownerController) {
    private var incentivizedAd = AppLovinIncentivizedInterstitial.create(AppContext.getContext())
    /**
     * Written only by videoPlaybackEnded and read only in adHidden, and nothing here resets it to
     * false.
     */
    private var fullyWatched = false
    private val loadListener = object : AppLovinAdLoadListener {
        override fun adReceived(ad: AppLovinAd?) {
            // loadHandled is shared with failedToReceiveAd, so only the first success or failure
            // reaches the controller and later callbacks are dropped.
            if (loadHandled) {
                return
            }
            loadHandled = true
            controllerListener.onLoaded(this@IncentivizedAd)
        }

        override fun failedToReceiveAd(errorCode: Int) {
            if (loadHandled) {
                return
            }
            loadHandled = true
            // The numeric error code is also used as the message text.
            controllerListener.onLoadFailed(this@IncentivizedAd, AdError.createWithCode(this@IncentivizedAd, errorCode, errorCode.toString()))
        }
    }

    private val videoListener = object : AppLovinAdVideoPlaybackListener {
        override fun videoPlaybackBegan(ad: AppLovinAd?) {
            // The show is reported when playback begins, not in adDisplayed.
            adListener.onShow(this@IncentivizedAd)
        }

        override fun videoPlaybackEnded(ad: AppLovinAd?, percentViewed: Double, fullyWatched: Boolean) {
            this@IncentivizedAd.fullyWatched = fullyWatched
        }
    }

    private val displayListener = object : AppLovinAdDisplayListener {
        override fun adDisplayed(ad: AppLovinAd?) {
            // no-op
        }

        override fun adHidden(ad: AppLovinAd?) {
            // Reward is reported before close, and only when the video was watched to the end.
            if (fullyWatched) {
                adListener.onReward(this@IncentivizedAd)
            }
            adListener.onClose(this@IncentivizedAd)
        }
    }

    private val clickListener = AppLovinAdClickListener {
        adListener.onClick(this@IncentivizedAd)
    }

    init {
        setupListeners()
    }

    override fun isReady(): Boolean {
        return incentivizedAd.isAdReadyToDisplay
    }

    override fun release() {
        releaseListeners()
    }

    override fun showAd(activity: Activity) {
        // Display goes through AppContext's context, with the listeners that drive show, reward,
        // close and click reporting.
        incentivizedAd.show(AppContext.getContext(), null, videoListener, displayListener, clickListener)
    }

    fun loadAd() {
        controllerListener.onRequest(this)
        // The outcome arrives later through loadListener, after onRequest has already been
        // reported.
        incentivizedAd.preload(loadListener)
    }

    protected fun setupListeners() {
        // no-op
    }
}
