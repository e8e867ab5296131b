package com.pririvo.mvp.ui.hiboard.antivirus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.trustlook.sdk.cloudscan.CloudScanListener;
import com.trustlook.sdk.data.AppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CloudScanManagerTest {

    @Test
    public void quickScanCoversInstalledAppsAndCanBeCancelled() {
        SimpleCloudScanNewActivityTest.installApps();
        List<String> scanned = new ArrayList<>();
        List<String> canceled = new ArrayList<>();
        CloudScanListener listener = new CloudScanListener() {
            @Override
            public void onScanFinished(List<AppInfo> results) {
                for (AppInfo info : results) {
                    scanned.add(info.getPackageName() + ":" + info.getScore());
                }
            }

            @Override
            public void onScanError(int errorCode, String message) {
            }

            @Override
            public void onScanCanceled() {
                canceled.add("canceled");
            }
        };
        CloudScanManager manager = CloudScanManager.getInstance(RuntimeEnvironment.getApplication());
        manager.startQuickScan(listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(scanned.contains("com.example.mail:0") && scanned.contains("com.example.maps:0"));
        assertTrue(!scanned.contains("com.example.system:0"));

        int count = scanned.size();
        manager.startQuickScan(listener);
        manager.cancelScan();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(count, scanned.size());
        assertEquals(1, canceled.size());
    }
}
