/*
 * Stand-in for the Trustlook SDK's com.trustlook.sdk.cloudscan.CloudScanListener (the SDK is not
 * served by any registry): the callbacks of one scan, on the main thread.
 */
package com.trustlook.sdk.cloudscan;

import com.trustlook.sdk.data.AppInfo;

import java.util.List;

public abstract class CloudScanListener {
    /** One verdict per scanned package. */
    public abstract void onScanFinished(List<AppInfo> results);

    public abstract void onScanError(int errorCode, String message);

    /** The scan was cancelled before it handed back results. */
    public abstract void onScanCanceled();
}
