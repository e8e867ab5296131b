/*
 * Wraps one cloud-scan SDK client in a single process-wide instance and forwards quick-scan
 * requests to it. The constructor builds the client and marks it ready with status 200, so
 * requests go straight to the client. A request made while ready is false is wrapped in a Runnable
 * and queued in pendingTasks under that list's lock, and clearPending empties the queue. A status
 * other than 200 is reported through the listener's onScanError, with an empty message, instead of
 * starting a scan.
 */
package com.pririvo.mvp.ui.hiboard.antivirus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.trustlook.sdk.cloudscan.CloudScanClient;
import com.trustlook.sdk.cloudscan.CloudScanListener;
import com.trustlook.sdk.data.AppInfo;
import com.trustlook.sdk.data.Region;

import java.util.ArrayList;
import java.util.List;

public class CloudScanManager {
    private CloudScanClient client;
    private Context context;
    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile CloudScanManager instance;

    // SDK 未就绪时排队的任务
    private final List<Runnable> pendingTasks = new ArrayList<>();

    private boolean cancelRequested;

    /**
     * Acts only on real-time scan broadcasts whose AppId extra equals this app's package name.
     * Exceptions while reading the extras are swallowed.
     */
    private BroadcastReceiver realScanResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String pkg = context.getPackageName();
                String appId = intent.getStringExtra("AppId");
                String action = intent.getAction();
                if ("com.trustlook.cloudscan.REAL_TIME_SCAN".equals(action)
                        && pkg.equals(appId)) {
                    // retrieve scan result passed by SDK
                    AppInfo appInfo = (AppInfo) intent.getSerializableExtra("RealScanResult");
                    if (appId != null) {
                        String message = appInfo.getPackageName() + " score is: " + appInfo.getScore() + " virus family name: " + appInfo.getVirusName();
                    }
                }
            } catch (Exception e) {

            }
        }
    };

    private int status = 0;
    private boolean ready;

    private CloudScanManager(Context context) {
        this.context = context;
        // The region and the connection and socket timeouts are fixed here, and every scan goes
        // through this one client.
        client = new CloudScanClient.Builder(context)
                .setRegion(Region.INTL)
                .setConnectionTimeout(7000)
                .setSocketTimeout(10000)
                .build();
        this.status = 200;
        this.ready = true;
    }

    /**
     * Only the first call's context is used to build the client. Later calls return the same
     * instance and ignore their argument.
     */
    public static CloudScanManager getInstance(Context context) {
        if (instance == null) {
            synchronized (CloudScanManager.class) {
                if (instance == null) {
                    instance = new CloudScanManager(context);
                }
            }
        }
        return instance;
    }

    public void clearPending() {
        synchronized (pendingTasks) {
            pendingTasks.clear();
        }
    }

    public void cancelScan() {
        if (cancelRequested) {
            cancelRequested = true;
        } else {
            client.cancelScan();
        }
    }

    /**
     * Starts a quick scan without a package list. Results or errors come back through the
     * listener.
     */
    public void startQuickScan(final CloudScanListener listener) {
        if (ready) {
            // SDK 就绪
            if (status == 200) {
                client.startQuickScan(listener);
            } else {
                listener.onScanError(status, "");
            }
        } else {
            // SDK 未就绪 -> 放入队列
            synchronized (pendingTasks) {
                // The queued task calls this method again, so when it runs it takes whichever
                // ready/status branch applies at that moment.
                pendingTasks.add(new Runnable() {
                    @Override
                    public void run() {
                        startQuickScan(listener);
                    }
                });
            }
        }
    }

    /**
     * Works like startQuickScan but passes the given package names to the client.
     */
    public void startQuickScanList(List<String> packageNames, final CloudScanListener listener) {
        if (ready) {
            if (status == 200) {
                client.startQuickScan(packageNames, listener);
            } else {
                listener.onScanError(status, "");
            }
        } else {
            synchronized (pendingTasks) {
                pendingTasks.add(new Runnable() {
                    @Override
                    public void run() {
                        startQuickScanList(packageNames, listener);
                    }
                });
            }
        }
    }
}
