/*
 * Wraps an AppLovin MAX rewarded ad for the AdLoader and forwards SDK events to adListener,
 * controllerListener and mAdTrackListener. setupListener runs at construction, and loadAd reports
 * the request and then loads. Only the first load outcome is forwarded, and revenue is pushed into
 * the DynamicBidAd and its callbacks before onLoaded. The show is reported when the rewarded video
 * starts, and the reward is reported when MAX grants it, separately from close.
 */
package com.lanbelor.ads.applovin.rewarded

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.lanbelor.ads.track.TrackListener
import com.lanbelor.ads.track.TrackingAd
import com.lanbelor.ads.applovin.DynamicBidAd
import com.lanbelor.ads.core.controller.AdLoader
import com.lanbelor.ads.core.error.AdError
import com.lanbelor.ads.rewarded.base.impl.BaseFullscreenAd

class RewardedAd(activity: Activity, ownerController: AdLoader) : BaseFullscreenAd(activity, ownerController), TrackingAd {
    /**
     * MaxRewardedAd.getInstance returns one shared instance per ad unit id, so setListener and
     * destroy act on that shared instance.
     */
    private var rewardedAd = MaxRewardedAd.getInstance(adUnitId(), activity)
    private val listener = object : MaxRewardedAdListener {
        override fun onAdClicked(ad: MaxAd?) {
            adListener.onClick(this@RewardedAd)
            mAdTrackListener.onClick(this@RewardedAd)
        }

        override fun onAdDisplayed(ad: MaxAd?) {
            // no-op.
        }

        override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError) {
            adListener.onError(this@RewardedAd, AdError.createWithCode(this@RewardedAd, error.code, error.message))
        }

        override fun onAdHidden(ad: MaxAd?) {
            adListener.onClose(this@RewardedAd)
            mAdTrackListener.onHide(this@RewardedAd)
        }

        override fun onAdLoadFailed(adUnitId: String?, error: MaxError) {
            if (loadHandled) {
                return
            }
            loadHandled = true
            controllerListener.onLoadFailed(this@RewardedAd, AdError.createWithCode(this@RewardedAd, error.code, error.message))
        }

        override fun onAdLoaded(ad: MaxAd?) {
            // Only the first load success or failure reaches the controller, because both
            // callbacks share loadHandled.
            if (loadHandled) {
                return
            }
            reportRevenue(ad)
            loadHandled = true
            controllerListener.onLoaded(this@RewardedAd)
            mAdTrackListener.onLoaded(this@RewardedAd)
        }

        override fun onRewardedVideoCompleted(ad: MaxAd?) {
            // no op
        }

        override fun onRewardedVideoStarted(ad: MaxAd?) {
            // The show is reported here rather than in onAdDisplayed, and no value tracker call is
            // made.
            adListener.onShow(this@RewardedAd)
            mAdTrackListener.onShow(this@RewardedAd)
        }

        override fun onUserRewarded(ad: MaxAd?, reward: MaxReward?) {
            // The reward is reported as soon as MAX grants it, independent of onAdHidden.
            adListener.onReward(this@RewardedAd)
        }
    }

    init {
        setupListener()
    }

    private fun reportRevenue(ad: MaxAd?) {
        // Revenue scaled by 1000, or -1 when no ad is given.
        var revenue = -1.0
        if (ad != null) {
            // Example: a revenue of 0.004 becomes 4.0.
            revenue = ad.revenue * 1000
        }
        this.revenue = revenue
        // Throws ClassCastException if bidAd is not a DynamicBidAd.
        val bidAd = bidAd as DynamicBidAd
        bidAd.revenue = revenue
        bidAd.markBidded(this)
        for (callback in bidAd.callbacks) {
            callback?.onBid(bidAd)
        }
    }

    override fun isReady(): Boolean {
        return rewardedAd.isReady
    }

    override fun getTrackListener(): TrackListener {
        return mAdTrackListener
    }

    override fun release() {
        // The MAX ad is destroyed before the listeners are released.
        rewardedAd.destroy()
        releaseListeners()
    }

    override fun showAd(activity: Activity) {
        rewardedAd.showAd(adUnitId())
    }

    fun loadAd() {
        controllerListener.onRequest(this)
        mAdTrackListener.onRequest(this)
        rewardedAd.loadAd()
    }

    protected fun setupListener() {
        rewardedAd.setListener(listener)
    }
}
