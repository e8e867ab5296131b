/*
 * Stand-in for Pangle's (ByteDance's) ads SDK entry, com.bytedance.sdk.openadsdk.TTAdSdk, which is
 * not served: init answers success for an app id that is not blank, else fail.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    public interface InitCallback {
        void success();

        void fail(int code, String message);
    }

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        String appId = config.getAppId();
        if (appId == null || appId.trim().isEmpty()) {
            callback.fail(4000, "app id is empty");
        } else {
            callback.success();
        }
    }
}
