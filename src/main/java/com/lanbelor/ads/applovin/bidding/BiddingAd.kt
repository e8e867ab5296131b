/*
 * Runs an AppLovin bidding round for interstitials and then loads the winning creative. loadAd
 * validates the placement, the Activity context and adType 3, and reports a failure and stops at
 * the first check that fails. BidRequester then supplies a bidder, auction id and bid. These are
 * stored, the eCPM is set, listeners are told, and a BiddingInterstitialAd is loaded from the bid
 * payload. notifyWinner later uses the stored bid to send a single display-winner notice.
 */
package com.lanbelor.ads.applovin.bidding

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import com.applovin.biddingkit.applovin.AppLovinBidder
import com.applovin.biddingkit.gen.Bid
import com.lanbelor.ads.applovin.bidding.interstitial.BiddingInterstitialAd
import com.lanbelor.ads.auction.Biddable
import com.lanbelor.ads.auction.BiddingListener
import com.lanbelor.ads.core.ad.AdBase
import com.lanbelor.ads.core.data.AdData
import com.lanbelor.ads.core.error.AdError
import com.lanbelor.ads.core.request.AdRequest
import com.lanbelor.ads.exception.AdException
import com.lanbelor.ads.names.AdTypeIdNames
import com.lanbelor.ads.names.AdTypeNames
import com.lanbelor.ads.utils.Logger

/**
 * Applovin Biddable Ads
 */
class BiddingAd @Throws(AdException::class) constructor(adRequest: AdRequest, adData: AdData) :
    AdBase(adRequest, adData), Biddable {

    /**
     * The bidder, auctionId and bid stay null until a bid arrives. notifyWinner sends nothing
     * while any of them is missing.
     */
    private var bidder: AppLovinBidder? = null
    private var auctionId: String? = null
    private var bid: Bid? = null
    /**
     * Set on the first notifyWinner call, even when no bid was stored, so every later call does
     * nothing.
     */
    private var winnerNotified = false
    /**
     * addListener fills this list, and it is read only when a bid arrives.
     */
    private val listeners: MutableList<BiddingListener> = ArrayList()

    @SuppressLint("MissingPermission")
    override fun loadAd() {
        if (TextUtils.isEmpty(placementId)) {
            Logger.error(
                AdTypeNames.nameOf(adType) + " " + AdTypeIdNames.nameOf(
                    adTypeId
                ) + " placementId is null."
            )
            listener.onAdLoadFailure(
                this,
                AdError.create(this, "placementId is null")
            )
            return
        }
        if (originContext !is Activity) {
            Logger.error(tag() + " Activity context is null")
            listener.onAdLoadFailure(
                this,
                AdError.create(this, "Activity context is null")
            )
            return
        }
        if (adType != 3) {
            listener.onAdLoadFailure(
                this,
                AdError.create(this, "Don't support AdTypeId:" + adType + ".")
            )
            return
        }
        BidRequester.requestBid(this, object : BidRequester.Callback {
            override fun onError(errMsg: String) {
                listener.onAdLoadFailure(
                    this@BiddingAd,
                    AdError.create(this@BiddingAd, errMsg)
                )
            }

            // The bid fields are stored before listeners run, so a listener that calls
            // notifyWinner from onBidResult already finds them set.
            override fun onBid(appLovinBidder: AppLovinBidder, auctionID: String, bid: Bid) {
                this@BiddingAd.bidder = appLovinBidder
                auctionId = auctionID
                this@BiddingAd.bid = bid
                // The bid price is divided by 100 before being stored as this ad's eCPM. The child
                // interstitial copies that eCPM later.
                setEcpm(bid.price / 100)
                for (listener in listeners) {
                    listener.onBidResult(this@BiddingAd)
                }
                loadInterstitial(bid.payload)
            }
        })
    }

    private fun loadInterstitial(payload: String) {
        // adType is read again at callback time, after the bid round trip.
        if (adType == 3) {
            // This bidding ad is passed as the interstitial's owner controller, and the bid
            // payload becomes its ad token.
            BiddingInterstitialAd(
                originContext,
                this,
                payload
            ).run {
                // The eCPM is copied onto the child before it loads.
                setEcpm(this@BiddingAd.ecpm)
                loadAd()
            }
        } else {
            listener.onAdLoadFailure(
                this,
                AdError.create(this, "Don't support AdTypeId:" + adType + ".")
            )
        }
    }

    override fun notifyWinner(winningPrice: Double) {
        if (!winnerNotified) {
            winnerNotified = true
            // Local copies let the nullable fields be smart-cast and checked once.
            val auctionId = auctionId
            val bid = bid
            if (auctionId != null && bid != null) {
                // The notice carries the bid's own price and bidder name.
                bidder?.notifyDisplayWinner(
                    null,
                    WinnerNotice(
                        bid,
                        bid.price,
                        bid.bidderName
                    ),
                    auctionId
                )
            }
        }
    }

    override fun notifyLoss(adId: String?, lossPrice: Double, winner: String?, winningPrice: Double) {
        // Unneeded in AppLovin
    }

    override fun setPrice(price: Double) {
        // Unneeded in AppLovin
    }

    /**
     * Null listeners are dropped. Duplicates are kept, so a listener added twice is called twice
     * per bid.
     */
    override fun addListener(listener: BiddingListener?) {
        listener?.let {
            listeners.add(it)
        }
    }
}
