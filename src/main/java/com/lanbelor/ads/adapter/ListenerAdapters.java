/*
 * Static factories that wrap optional listeners in the load and show callback types, keeping the
 * package-private adapter classes hidden from callers; a null listener yields an adapter that
 * ignores every event.
 */
package com.lanbelor.ads.adapter;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.lanbelor.ads.common.event.AdEventListener;
import com.lanbelor.ads.core.listener.callback.AdLoadCallback;
import com.lanbelor.ads.core.listener.callback.AdShowCallback;
import com.lanbelor.ads.platform.event.PlatformListener;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class ListenerAdapters {

  public static AdLoadCallback toInLoadCallback(@Nullable AdEventListener listener) {
    return new InLoadCallbackAdapter(listener);
  }

  public static AdShowCallback toShowCallback(@Nullable PlatformListener listener) {
    return new ShowCallbackAdapter(listener);
  }

}
