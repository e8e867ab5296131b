package com.lanbelor.ads.banner.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lanbelor.ads.auction.EcpmProvider;
import com.lanbelor.ads.core.ad.AdLoader;
import com.lanbelor.ads.track.AdTrackListener;

/**
 * A banner loaded for an owner, with the owner's placement and ad type id: the owner's listener
 * hears its load results (loadCallback) and events (adEvents), the track listener what is tracked.
 * requestDone is set by the first load answer; the loaded banner's view is the attached one.
 */
public abstract class BannerAdBase implements EcpmProvider {
    protected final AdLoader owner;
    protected boolean requestDone;
    protected AdTrackListener trackListener = new AdTrackListener() {
    };
    private Double ecpm;
    private View adView;

    public BannerAdBase(Context context, AdLoader ownerController) {
        this.owner = ownerController;
    }

    public abstract void onDestroy();

    protected String getPlacementId() {
        return owner.getPlacementId();
    }

    protected int getAdTypeId() {
        return owner.getAdTypeId();
    }

    protected AdLoader.Listener getLoadCallback() {
        return owner.getListener();
    }

    protected AdLoader.Listener getAdEvents() {
        return owner.getListener();
    }

    public void setTrackListener(AdTrackListener trackListener) {
        this.trackListener = trackListener;
    }

    /**
     * Null until the banner is loaded.
     */
    @Override
    public Double getEcpm() {
        return ecpm;
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    /**
     * The view to show, null until the banner is loaded.
     */
    public View getAdView() {
        return adView;
    }

    protected void attachView(View view) {
        adView = view;
    }

    /**
     * The view leaves its parent and a load answer that comes after this is dropped.
     */
    protected void releaseAd() {
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adView = null;
        requestDone = true;
    }
}
