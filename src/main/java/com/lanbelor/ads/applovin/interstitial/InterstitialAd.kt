/*
 * Loads and shows a standard AppLovin interstitial for the shared ad loader. One dialog is created
 * with the application context when the object is built, and setupListeners forwards its show,
 * close and click events to adEvents. loadAd reports the request and asks the ad service for the
 * next interstitial-sized ad. The first load result is stored and reported, and showAd renders the
 * stored ad through the dialog.
 */
package com.lanbelor.ads.applovin.interstitial

import android.app.Activity
import android.content.Context
import com.applovin.adview.AppLovinInterstitialAd
import com.applovin.adview.AppLovinInterstitialAdDialog
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdDisplayListener
import com.applovin.sdk.AppLovinAdLoadListener
import com.applovin.sdk.AppLovinAdSize
import com.applovin.sdk.AppLovinSdk
import com.lanbelor.ads.core.ad.AdLoader
import com.lanbelor.ads.core.app.AppContext
import com.lanbelor.ads.core.error.AdError
import com.lanbelor.ads.interstitial.base.InterstitialAdBase

class InterstitialAd : InterstitialAdBase{

    /**
     * A single dialog serves every show of this object. It is created eagerly, so its listeners
     * can be attached in the constructor.
     */
    private val dialog: AppLovinInterstitialAdDialog = AppLovinInterstitialAd.create(
        AppLovinSdk.getInstance(AppContext.getContext()),
        AppContext.getContext()
    )
    private var ad: AppLovinAd? = null

    private val loadListener = object : AppLovinAdLoadListener {
        override fun adReceived(ad: AppLovinAd) {
            // Only the first result is handled, so success and failure are never both reported.
            if (requestDone) return
            requestDone = true
            this@InterstitialAd.ad = ad
            loadCallback.onAdLoadSuccess(this@InterstitialAd)
        }
        override fun failedToReceiveAd(errorCode: Int) {
            if (requestDone) return
            requestDone = true
            loadCallback.onAdLoadFailure(
                this@InterstitialAd,
                AdError.createWithCode(this@InterstitialAd, errorCode, errorCode.toString())
            )
        }
    }

    /**
     * Property initializers, dialog included, run before this body, so setupListeners always finds
     * the dialog.
     */
    constructor(context: Context, ownerController: AdLoader) : super(context, ownerController) {
        setupListeners()
    }

    /**
     * Ready once any ad has been received. It is never reset to false here.
     */
    override val isAdReady: Boolean
        get() = ad != null

    override fun onDestroy() {
        releaseAd()
    }

    /**
     * The activity argument is not used. Rendering goes through the dialog created with the
     * application context.
     */
    override fun showAd(activity: Activity) {
        dialog.showAndRender(ad)
    }

    /**
     * The request is reported to the load callback before the ad service starts loading.
     */
    fun loadAd() {
        loadCallback.onAdRequest(this)
        AppLovinSdk.getInstance(AppContext.getContext())
            .adService
            .loadNextAd(AppLovinAdSize.INTERSTITIAL, loadListener)
    }

    /**
     * Subclasses can override this to change how dialog events reach adEvents.
     */
    protected open fun setupListeners() {
        // Listen for ad lifecycle events.
        dialog.apply {
            setAdDisplayListener(object : AppLovinAdDisplayListener {
                override fun adDisplayed(ad: AppLovinAd?) {
                    adEvents.onAdShown(this@InterstitialAd)
                }

                override fun adHidden(ad: AppLovinAd?) {
                    adEvents.onAdClosed(this@InterstitialAd)
                }
            })
            setAdClickListener {
                adEvents.onAdClicked(this@InterstitialAd)
            }
        }
    }

}
