/*
 * Forwards each load-callback event for an InLoadAd to an optional AdEventListener. Errors are
 * passed on as their message string, and the other events pass the ad itself cast to AdEvent. When
 * the listener is null, every callback does nothing.
 */
package com.lanbelor.ads.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanbelor.ads.common.event.AdEvent;
import com.lanbelor.ads.common.event.AdEventListener;
import com.lanbelor.ads.core.ad.InLoadAd;
import com.lanbelor.ads.core.error.AdError;
import com.lanbelor.ads.core.listener.callback.AdLoadCallback;

class InLoadCallbackAdapter implements AdLoadCallback<InLoadAd> {

  @Nullable
  private AdEventListener listener;

  public InLoadCallbackAdapter(@Nullable AdEventListener listener) {
    this.listener = listener;
  }

  @Override
  public void onError(@NonNull AdError error) {
    if (listener != null) {
      listener.onError(error.getMessage());
    }
  }

  @Override
  public void onReady(@NonNull InLoadAd ad) {
    if (listener != null) {
      // The concrete InLoadAd delivered here must also implement AdEvent, or the cast throws
      // ClassCastException inside the callback.
      listener.onReady((AdEvent) ad);
    }
  }

  @Override
  public void onStart(@NonNull InLoadAd ad) {
    if (listener != null) {
      listener.onStart((AdEvent) ad);
    }
  }

  @Override
  public void onShow(@NonNull InLoadAd ad) {
    if (listener != null) {
      listener.onShow((AdEvent) ad);
    }
  }

  @Override
  public void onClose(@NonNull InLoadAd ad) {
    if (listener != null) {
      listener.onClose((AdEvent) ad);
    }
  }

  @Override
  public void onClick(@NonNull InLoadAd ad) {
    if (listener != null) {
      listener.onClick((AdEvent) ad);
    }
  }
}
