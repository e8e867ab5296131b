/*
 * Shows that ActivityChecker allows an activity only when all files access is granted, checking
 * the same activity before and after MANAGE_EXTERNAL_STORAGE is granted.
 */
package com.ixvoro.filemaster.helper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;

import com.ixvoro.filemaster.DocumentsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivityCheckerTest {

    @Test
    public void allowedOnlyWithAllFilesAccess() {
        Application app = RuntimeEnvironment.getApplication();
        // Environment.isExternalStorageManager reads the first external storage directory and the
        // app op, which in its default mode hands on to the permission.
        ShadowEnvironment.addExternalDir("sdcard");
        // MODE_DEFAULT leaves the result to the permission, so granting the permission alone turns
        // the check from false to true.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_DEFAULT);
        // get() returns the activity without running its lifecycle, which the check does not need.
        Activity activity = Robolectric.buildActivity(DocumentsActivity.class).get();
        // Without the permission, the default mode denies access.
        assertFalse(ActivityChecker.isActivityAllowed(activity));
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        assertTrue(ActivityChecker.isActivityAllowed(activity));
    }
}
