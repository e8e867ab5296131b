/*
 * Wraps an AppLovin MAX interstitial for the AdLoader and forwards SDK events to adListener,
 * controllerListener and the tracking listener mAdTrackListener. Construction runs configure,
 * which registers the listener and passes bidAd's eCPM as an extra parameter before any load. On
 * the first successful load, the ad's revenue is pushed into the DynamicBidAd and its bid
 * callbacks before the controller learns of the load. Later load callbacks are ignored.
 */
package com.lanbelor.ads.applovin.interstitial2

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.lanbelor.ads.track.TrackListener
import com.lanbelor.ads.track.TrackingAd
import com.lanbelor.ads.applovin.DynamicBidAd
import com.lanbelor.ads.auction.EcpmProvider
import com.lanbelor.ads.core.controller.AdLoader
import com.lanbelor.ads.core.error.AdError
import com.lanbelor.ads.interstitial.base.BaseAd
import com.lanbelor.ads.utils.Logger
import com.lanbelor.ads.value.tracker.AdValueTracker

class InterstitialAd(activity: Activity, ownerController: AdLoader) : BaseAd(activity, ownerController), TrackingAd {
    /**
     * Built during construction from adUnitId() and the constructor's activity.
     */
    private val interstitialAd: MaxInterstitialAd = MaxInterstitialAd(adUnitId(), activity)
    private val listener = object : MaxAdListener {
        override fun onAdClicked(ad: MaxAd?) {
            adListener.onClick(this@InterstitialAd)
            mAdTrackListener.onClick(this@InterstitialAd)
        }

        override fun onAdDisplayed(ad: MaxAd?) {
            adListener.onShow(this@InterstitialAd)
            mAdTrackListener.onShow(this@InterstitialAd)
            // Only shows are reported to the value tracker, not clicks or hides.
            AdValueTracker.getInstance().track(this@InterstitialAd)
        }

        override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError) {
            // Display failures go to adListener only, not to the tracking listener.
            adListener.onError(this@InterstitialAd, AdError.createWithCode(this@InterstitialAd, error.code, error.message))
        }

        override fun onAdHidden(ad: MaxAd?) {
            adListener.onClose(this@InterstitialAd)
            mAdTrackListener.onHide(this@InterstitialAd)
        }

        override fun onAdLoadFailed(adUnitId: String?, error: MaxError) {
            if (loadHandled) {
                return
            }
            loadHandled = true
            controllerListener.onLoadFailed(this@InterstitialAd, AdError.createWithCode(this@InterstitialAd, error.code, error.message))
        }

        override fun onAdLoaded(ad: MaxAd?) {
            if (loadHandled) {
                return
            }
            Logger.info("AppLovinInterstitialAd -> MaxAd: revenue = " + ad?.revenue)
            // Revenue is stored and the bid callbacks run before loadHandled is set and before the
            // controller is told of the load.
            reportRevenue(ad)
            loadHandled = true
            controllerListener.onLoaded(this@InterstitialAd)
            mAdTrackListener.onLoaded(this@InterstitialAd)
        }
    }

    init {
        configure()
    }

    private fun reportRevenue(ad: MaxAd?) {
        // Revenue scaled by 1000, or -1 when no ad is given.
        var revenue = -1.0
        if (ad != null) {
            // Example: an ad revenue of 0.0025 gives 2.5.
            revenue = ad.revenue * 1000
        }
        this.revenue = revenue
        // Throws ClassCastException if bidAd is not a DynamicBidAd.
        val bidAd = bidAd as DynamicBidAd
        bidAd.revenue = revenue
        bidAd.markBidded(this)
        // Null entries in callbacks are skipped by the safe call.
        for (callback in bidAd.callbacks) {
            callback?.onBid(bidAd)
        }
    }

    override fun isReady(): Boolean {
        return interstitialAd.isReady
    }

    override fun getTrackListener(): TrackListener {
        return mAdTrackListener
    }

    override fun release() {
        interstitialAd.destroy()
        releaseListeners()
    }

    override fun showAd(activity: Activity) {
        // adUnitId() is passed as the MAX placement name.
        interstitialAd.showAd(adUnitId())
    }

    fun loadAd() {
        controllerListener.onRequest(this)
        mAdTrackListener.onRequest(this)
        // The result comes back through listener's onAdLoaded or onAdLoadFailed.
        interstitialAd.loadAd()
    }

    protected fun configure() {
        interstitialAd.setListener(listener)
        // Throws if bidAd is not an EcpmProvider. When ecpm is null, no extra parameter is set.
        val ecpmSource = bidAd as EcpmProvider
        val ecpm = ecpmSource.ecpm
        if (ecpm != null) {
            interstitialAd.setExtraParameter("jC7Fp", ecpm.toString())
            // %f prints six decimals, so an eCPM of 1.5 logs as 1.500000.
            val message = String.format("ApplovinDynamicBid---> InterstitialAd set eCPM: %f", ecpm)
            Logger.info(message)
        }
    }
}
