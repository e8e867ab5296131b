/*
 * Forwards show-callback events for a ShowAd to an optional PlatformListener. Errors become their
 * message, rewards are passed on cast to RewardAd, and lifecycle events pass the ad cast to
 * PlatformEvent. When the listener is null, each callback does nothing.
 */
package com.lanbelor.ads.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanbelor.ads.core.ad.ShowAd;
import com.lanbelor.ads.core.ad.reward.AdReward;
import com.lanbelor.ads.core.error.AdError;
import com.lanbelor.ads.core.listener.callback.AdShowCallback;
import com.lanbelor.ads.platform.event.PlatformEvent;
import com.lanbelor.ads.platform.event.PlatformListener;

class ShowCallbackAdapter implements AdShowCallback<ShowAd> {

  @Nullable
  private PlatformListener listener;

  public ShowCallbackAdapter(@Nullable PlatformListener listener) {
    this.listener = listener;
  }

  @Override
  public void onError(@NonNull AdError error) {
    if (listener != null) {
      listener.onError(error.getMessage());
    }
  }

  @Override
  public void onReward(@NonNull AdReward reward) {
    if (listener != null) {
      // The incoming AdReward must actually be a RewardAd, or the cast throws ClassCastException
      // before the listener is reached.
      listener.onReward((RewardAd) reward);
    }
  }

  @Override
  public void onReady(@NonNull ShowAd ad) {
    if (listener != null) {
      // The same cast rule holds for every lifecycle event: the ShowAd instance must also
      // implement PlatformEvent.
      listener.onReady((PlatformEvent) ad);
    }
  }

  @Override
  public void onStart(@NonNull ShowAd ad) {
    if (listener != null) {
      listener.onStart((PlatformEvent) ad);
    }
  }

  @Override
  public void onShow(@NonNull ShowAd ad) {
    if (listener != null) {
      listener.onShow((PlatformEvent) ad);
    }
  }

  @Override
  public void onClose(@NonNull ShowAd ad) {
    if (listener != null) {
      listener.onClose((PlatformEvent) ad);
    }
  }

  @Override
  public void onClick(@NonNull ShowAd ad) {
    if (listener != null) {
      listener.onClick((PlatformEvent) ad);
    }
  }

}
