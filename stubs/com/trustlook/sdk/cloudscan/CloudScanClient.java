/*
 * Stand-in for the Trustlook SDK's com.trustlook.sdk.cloudscan.CloudScanClient (the SDK is not
 * served by any registry). The cloud verdict cannot be had here: each package given is answered
 * with an AppInfo of that package, score 0 and no virus, on the main thread.
 */
package com.trustlook.sdk.cloudscan;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;

import com.trustlook.sdk.data.AppInfo;
import com.trustlook.sdk.data.Region;

import java.util.ArrayList;
import java.util.List;

public class CloudScanClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pendingScan;
    private CloudScanListener pendingListener;

    private CloudScanClient(Builder builder) {
        context = builder.context.getApplicationContext();
    }

    /** Scans the installed apps that are not system apps. */
    public void startQuickScan(CloudScanListener listener) {
        List<String> packages = new ArrayList<>();
        for (ApplicationInfo info : context.getPackageManager().getInstalledApplications(0)) {
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                packages.add(info.packageName);
            }
        }
        startQuickScan(packages, listener);
    }

    /** Scans the given packages; the results arrive through the listener. */
    public void startQuickScan(List<String> packageNames, CloudScanListener listener) {
        List<String> packages = new ArrayList<>(packageNames);
        pendingListener = listener;
        pendingScan = () -> {
            pendingScan = null;
            List<AppInfo> results = new ArrayList<>();
            for (String packageName : packages) {
                results.add(new AppInfo(packageName, 0, null));
            }
            listener.onScanFinished(results);
        };
        handler.post(pendingScan);
    }

    /** Stops a scan that has not answered yet; its listener hears onScanCanceled. */
    public void cancelScan() {
        if (pendingScan != null) {
            handler.removeCallbacks(pendingScan);
            pendingScan = null;
            pendingListener.onScanCanceled();
        }
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setRegion(Region region) {
            return this;
        }

        public Builder setConnectionTimeout(int millis) {
            return this;
        }

        public Builder setSocketTimeout(int millis) {
            return this;
        }

        public CloudScanClient build() {
            return new CloudScanClient(this);
        }
    }
}
