package com.lanbelor.ads.interstitial.base;

import android.app.Activity;
import android.content.Context;

import com.lanbelor.ads.applovin.DynamicBidAd;
import com.lanbelor.ads.auction.EcpmProvider;
import com.lanbelor.ads.core.controller.AdLoader;
import com.lanbelor.ads.core.error.AdError;
import com.lanbelor.ads.track.TrackListener;

/**
 * A fullscreen ad loaded for a controller: the controller hears the load result (once, see
 * loadHandled), the ad listener the show events, the track listener what is tracked.
 */
public abstract class BaseAd implements EcpmProvider {
    protected final AdLoader controllerListener;
    protected final Object bidAd;
    protected Listener adListener = new Listener() {
    };
    protected TrackListener mAdTrackListener = new TrackListener() {
    };
    protected boolean loadHandled;
    /**
     * The loaded ad's revenue x 1000 (its eCPM), -1 when unknown.
     */
    protected double revenue = -1;

    public BaseAd(Context context, AdLoader ownerController) {
        this.controllerListener = ownerController;
        this.bidAd = ownerController.getBidAd();
    }

    public abstract boolean isReady();

    public abstract void showAd(Activity activity);

    public abstract void release();

    /**
     * The ad unit of the bid this ad answers.
     */
    public String adUnitId() {
        return ((DynamicBidAd) bidAd).getAdUnitId();
    }

    public void setAdListener(Listener adListener) {
        this.adListener = adListener;
    }

    public void setTrackListener(TrackListener trackListener) {
        mAdTrackListener = trackListener;
    }

    /**
     * The revenue x 1000, null before it is known.
     */
    @Override
    public Double getEcpm() {
        return revenue < 0 ? null : revenue;
    }

    /**
     * Nothing is told any more: the listeners are dropped and a late load result is ignored.
     */
    protected void releaseListeners() {
        adListener = new Listener() {
        };
        mAdTrackListener = new TrackListener() {
        };
        loadHandled = true;
    }

    /**
     * Hears a fullscreen ad's show events; a listener overrides what it needs.
     */
    public interface Listener {
        default void onShow(BaseAd ad) {
        }

        default void onClick(BaseAd ad) {
        }

        default void onClose(BaseAd ad) {
        }

        default void onReward(BaseAd ad) {
        }

        default void onError(BaseAd ad, AdError error) {
        }
    }
}
