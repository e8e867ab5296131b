/*
 * Wraps an AppLovin MAX banner or MREC view so the shared ad loader can load, show and track it.
 * The MaxAdView is built inside a FrameLayout container, sized and given a listener during
 * construction, and loadAd reports the request before asking MAX to load. The first load result is
 * guarded by requestDone; on success the container is attached, an eCPM is derived from MAX
 * revenue and pushed to the owner, and success is reported. The owner must be both a MaxBiddingAd
 * and an EcpmProvider, or the casts throw.
 */
package com.lanbelor.ads.applovin.banner

import android.app.Activity
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdkUtils
import com.lanbelor.ads.applovin.MaxBiddingAd
import com.lanbelor.ads.auction.EcpmProvider
import com.lanbelor.ads.banner.base.BannerAdBase
import com.lanbelor.ads.core.ad.AdLoader
import com.lanbelor.ads.core.app.AppContext
import com.lanbelor.ads.core.error.AdError
import com.lanbelor.ads.track.AdTrackListener
import com.lanbelor.ads.track.AdTrackable
import com.lanbelor.ads.utils.Logger
import com.lanbelor.ads.value.tracker.AdValueTracker

class BannerAd(activity: Activity, ownerController: AdLoader) :
    BannerAdBase(activity, ownerController), AdTrackable {

    private val container = FrameLayout(AppContext.getContext())

    /**
     * adTypeId 1003 selects the 300x250 MREC format; every other id is treated as a standard
     * banner.
     */
    private val adView = MaxAdView(
        placementId,
        if (adTypeId == 1003) MaxAdFormat.MREC else MaxAdFormat.BANNER,
        activity
    )

    override val adTrackListener: AdTrackListener
        get() = trackListener

    /**
     * Property initializers run in declaration order before this block, so container and adView
     * already exist when setupAdView uses them.
     */
    init {
        setupAdView()
    }

    /**
     * The MAX view is destroyed before the shared base state is released.
     */
    override fun onDestroy() {
        adView.destroy()
        releaseAd()
    }

    /**
     * The request is reported to the load callback and tracker before MAX starts loading, so they
     * see it even if the result arrives quickly.
     */
    fun loadAd() {
        loadCallback.onAdRequest(this)
        trackListener.trackRequest(this)
        adView.loadAd()
    }

    private fun notifyRevenue(ad: MaxAd?) {
        // Scales one impression's revenue to a per-thousand value, so a revenue of 0.002 gives
        // 2.0. A null ad gives -1.0.
        val eCPM = ad?.run { revenue * 1000 } ?: -1.0
        setEcpm(eCPM)
        (owner as MaxBiddingAd).apply {
            setEcpm(eCPM)
            notifyListeners(this@BannerAd)
            // Inside apply, this is the owner, so each bidding listener receives the MaxBiddingAd
            // rather than the banner. Null listeners are skipped.
            listeners.forEach { it?.onBidResult(this) }
        }
    }

    protected open fun setupAdView() {
        // MREC is fixed at 300x250 dp. Banners fill the parent's width at 50 dp high.
        adView.layoutParams = if (adTypeId == 1003) FrameLayout.LayoutParams(
            AppLovinSdkUtils.dpToPx(AppContext.getContext(), 300),
            AppLovinSdkUtils.dpToPx(AppContext.getContext(), 250)
        ) else {
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                AppLovinSdkUtils.dpToPx(AppContext.getContext(), 50)
            )
        }
        container.addView(adView)
        adView.setListener(object : MaxAdViewAdListener {
            override fun onAdLoaded(ad: MaxAd?) {
                // Only the first load or failure callback counts. Later ones are ignored, so
                // success and failure are never both reported.
                if (requestDone) return
                requestDone = true
                // The container is attached before the eCPM is pushed and success is reported, so
                // the view is in place when listeners react.
                this@BannerAd.attachView(container)
                notifyRevenue(ad)
                loadCallback.onAdLoadSuccess(this@BannerAd)
                trackListener.trackLoaded(this@BannerAd)
            }

            override fun onAdLoadFailed(adUnitId: String?, error: MaxError) {
                if (requestDone) return
                requestDone = true
                loadCallback.onAdLoadFailure(this@BannerAd, AdError.createWithCode(this@BannerAd, error.code, error.message))
            }

            override fun onAdDisplayFailed(ad: MaxAd?, e: MaxError?) {
            }

            // An impression and its ad value are recorded each time MAX reports the view as
            // displayed.
            override fun onAdDisplayed(ad: MaxAd?) {
                trackListener.trackImpression(this@BannerAd)
                AdValueTracker.getInstance().track(this@BannerAd)
            }

            override fun onAdHidden(ad: MaxAd?) {
            }

            override fun onAdClicked(ad: MaxAd?) {
                adEvents.onAdClicked(this@BannerAd)
                trackListener.trackClick(this@BannerAd)
            }

            override fun onAdCollapsed(ad: MaxAd?) {
            }

            override fun onAdExpanded(ad: MaxAd?) {
            }

        })

        (owner as EcpmProvider).ecpm?.let {
            // When the owner already has an eCPM, it is passed to MAX as an extra parameter before
            // any load. A null eCPM sets nothing.
            adView.setExtraParameter("jC7Fp", it.toString())
            Logger.debug(String.format("ApplovinDynamicBid---> BannerAd set eCPM: %f", it))
        }

    }
}
