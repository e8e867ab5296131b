package com.lanbelor.ads.interstitial.base

import android.app.Activity
import android.content.Context
import com.lanbelor.ads.core.ad.AdLoader

/**
 * An interstitial loaded for an owner: the owner's listener hears its load results (loadCallback)
 * and show events (adEvents). requestDone is set by the first load answer.
 */
abstract class InterstitialAdBase(context: Context, val owner: AdLoader) {
    protected val loadCallback: AdLoader.Listener
        get() = owner.listener
    protected val adEvents: AdLoader.Listener
        get() = owner.listener
    protected var requestDone = false

    /**
     * The eCPM the ad is loaded with, null when none is given.
     */
    @JvmField
    var ecpm: Double? = null

    abstract val isAdReady: Boolean

    abstract fun showAd(activity: Activity)

    abstract fun onDestroy()

    fun setEcpm(ecpm: Double) {
        this.ecpm = ecpm
    }

    /**
     * A load answer that comes after this is dropped.
     */
    protected fun releaseAd() {
        requestDone = true
    }
}
