/*
 * Loads an AppLovin interstitial for a bid ad token and shows it through a dialog. loadAd asks the
 * ad service for the ad tied to the token, and the load listener set up in the constructor handles
 * the single result guarded by requestDone. When an ad arrives, it is stored and a dialog bound to
 * the constructor's context is created, with show, close and click events forwarded to adEvents.
 * isAdReady turns true once an ad is stored, and showAd renders it through that dialog.
 */
package com.lanbelor.ads.applovin.bidding.interstitial

import android.app.Activity
import android.content.Context
import com.applovin.adview.AppLovinInterstitialAd
import com.applovin.adview.AppLovinInterstitialAdDialog
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdDisplayListener
import com.applovin.sdk.AppLovinAdLoadListener
import com.applovin.sdk.AppLovinSdk
import com.lanbelor.ads.core.ad.AdLoader
import com.lanbelor.ads.core.app.AppContext
import com.lanbelor.ads.core.error.AdError
import com.lanbelor.ads.interstitial.base.InterstitialAdBase

class BiddingInterstitialAd: InterstitialAdBase {

    /**
     * Stays null until adReceived runs. isAdReady reads it.
     */
    private var ad: AppLovinAd? = null
    /**
     * Created only when an ad is received. While it is null, showAd reports a failure.
     */
    private var dialog: AppLovinInterstitialAdDialog? = null

    private val loadListener: AppLovinAdLoadListener

    override val isAdReady: Boolean
        get() = ad != null

    constructor(context: Context, ownerController: AdLoader, adToken: String) : super(
        context,
        ownerController
    ) {
        // The token must be set here, before loadAd can use it.
        this.adToken = adToken
        loadListener = object : AppLovinAdLoadListener {

            override fun adReceived(ad: AppLovinAd?) {
                // Only the first result is handled. Any later success or failure is ignored.
                if (requestDone) return
                requestDone = true
                this@BiddingInterstitialAd.ad = ad
                // A new dialog is built for each received ad, using the Context given to the
                // constructor rather than the Activity passed to showAd.
                dialog = AppLovinInterstitialAd.create(
                    AppLovinSdk.getInstance(AppContext.getContext()),
                    context
                ).apply {
                    setAdDisplayListener(object : AppLovinAdDisplayListener {
                        override fun adDisplayed(ad: AppLovinAd?) {
                            adEvents.onAdShown(this@BiddingInterstitialAd)
                        }

                        override fun adHidden(ad: AppLovinAd?) {
                            adEvents.onAdClosed(this@BiddingInterstitialAd)
                        }
                    })
                    setAdClickListener {
                        adEvents.onAdClicked(this@BiddingInterstitialAd)
                    }
                }
                loadCallback.onAdLoadSuccess(this@BiddingInterstitialAd)
            }

            // The numeric error code also serves as the error message.
            override fun failedToReceiveAd(errorCode: Int) {
                if (requestDone) return
                requestDone = true
                loadCallback.onAdLoadFailure(
                    this@BiddingInterstitialAd,
                    AdError.createWithCode(this@BiddingInterstitialAd, errorCode, errorCode.toString())
                )
            }
        }
        // The subclass hook runs last, after the token and load listener are in place.
        onInit()
    }

    protected open fun onInit() {
    }

    private val adToken: String

    override fun onDestroy() {
        releaseAd()
    }

    /**
     * With no dialog, meaning no ad was received, a show failure is reported instead of rendering.
     */
    override fun showAd(activity: Activity) {
        dialog?.let {
            it.showAndRender(ad)
        } ?: run {
            adEvents.onAdShowFailure(
                this,
                AdError.create(
                    this,
                    "Ad is null"
                )
            )
        }
    }

    /**
     * The request is reported before the ad service is asked for the ad linked to the token.
     */
    fun loadAd() {
        loadCallback.onAdRequest(this)
        AppLovinSdk.getInstance(AppContext.getContext())
            .adService
            .loadNextAdForAdToken(adToken, loadListener)
    }

}
