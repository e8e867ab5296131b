/*
 * Ad platform binding for TTAdSdk, known by a primary and a secondary platform id. initSdk
 * resolves an app id, builds a TTAdConfig and reports the asynchronous init result through
 * onInitSuccess or onInitFailed. createLoader returns null while isInitialized is false. In
 * test-ad mode it first rebuilds the AdData with test app and slot ids before constructing a
 * TtInternationalLoader.
 */
package com.lanbelor.ads.tt_international;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amber.lib.tools.AppUtil;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.lanbelor.ads.AdPlatform;
import com.lanbelor.ads.AmberAdSdk;
import com.lanbelor.ads.cache.AdCacheManager;
import com.lanbelor.ads.core.data.AdBuilderFactory;
import com.lanbelor.ads.core.data.AdData;
import com.lanbelor.ads.core.loader.AdLoader;
import com.lanbelor.ads.core.request.AdRequest;
import com.lanbelor.ads.error.AdErrors;
import com.lanbelor.ads.exception.AdException;
import com.lanbelor.ads.utils.ConfigUtils;
import com.lanbelor.ads.utils.privacy.GdprUtils;

public class TtInternationalPlatform extends AdPlatform {
  @Override
  public String getPlatformName() {
    return "tt_international";
  }

  @Override
  public int getPlatformId() {
    return 50021;
  }

  @Override
  public int getSecondaryPlatformId() {
    return 50043;
  }

  @Override
  protected AdLoader createLoader(@NonNull AdRequest adRequest, @NonNull AdData adData) {
    if (!isInitialized()) {
      return null;
    }
    // In test mode the configured ids are replaced by test ids
    if (AmberAdSdk.getInstance().isTestAd()) {
      // Only ad types 3 and 2 get test ids; other types keep their configured ids. For example,
      // type 3 with platformId 50021 is not 50043, so it gets slot B.
      switch (adData.adType) {
        case 3:
          adData = AdBuilderFactory.createBuilder(adData)
              .setAppId("YOUR_TEST_APP_ID")
              .setSlotId(adData.platformId == 50043 ? "YOUR_TEST_SLOT_ID_A" : "YOUR_TEST_SLOT_ID_B")
              .build();
          break;
        case 2:
          adData = AdBuilderFactory.createBuilder(adData)
              .setAppId("YOUR_TEST_APP_ID")
              .setSlotId(adData.platformId == 50043 ? "YOUR_TEST_SLOT_ID_C" : "YOUR_TEST_SLOT_ID_D")
              .build();
          break;
      }
    }
    try {
      return new TtInternationalLoader(adRequest, adData);
    } catch (AdException e) {
      return null;
    }
  }

  @Override
  public int getVersionCode() {
    return ConfigUtils.getInt("LIB_AD_TT_INTERNATIONAL_VERSION_CODE");
  }

  /**
   * Applied only after the empty-id checks in initSdk, so an empty id still fails in test mode.
   */
  private static String resolveAppId(String appId) {
    if (AmberAdSdk.getInstance().isTestAd()) {
      return "YOUR_TEST_APP_ID";
    }
    return appId;
  }

  @Override
  protected synchronized void initSdk(@NonNull Context context, @Nullable String appId) {
    // Fallback order: the given id, then the cached id for the primary platform id, then the one
    // for the secondary id; the first non-empty value wins.
    if (TextUtils.isEmpty(appId)) {
      appId = AdCacheManager.getInstance().getCachedAppId(getPlatformId());
    }
    if (TextUtils.isEmpty(appId)) {
      appId = AdCacheManager.getInstance().getCachedAppId(getSecondaryPlatformId());
    }
    if (TextUtils.isEmpty(appId)) {
      onInitFailed(AdErrors.EMPTY_APP_ID);
      return;
    }
    TTAdConfig ttAdConfig = new TTAdConfig.Builder()
        .appId(resolveAppId(appId))
        .useTextureView(true)
        .appName(AppUtil.getAppName(context))
        .allowShowPageWhenScreenLock(true)
        .debug(AmberAdSdk.getInstance().isTestAd())
        .supportMultiProcess(false)
        .coppa(0)
        .setGDPR(GdprUtils.isInGdprRegion(context) ? 0 : 1)
        .build();
    TTAdSdk.init(context, ttAdConfig, new TTAdSdk.InitCallback() {
      @Override
      public void success() {
        onInitSuccess();
      }

      @Override
      public void fail(int code, String message) {
        onInitFailed(AdErrors.createSdkError(code, message));
      }
    });
  }
}
