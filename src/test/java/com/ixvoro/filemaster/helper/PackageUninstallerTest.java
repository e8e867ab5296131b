/*
 * Checks that uninstalling a package starts an activity with the system delete action, a package:
 * URI built from the package name and the new-task flag, reading the started intent back from
 * Robolectric's shadow of the application.
 */
package com.ixvoro.filemaster.helper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PackageUninstallerTest {

    @Test
    public void opensUninstallPromptForPackage() {
        Application app = RuntimeEnvironment.getApplication();
        PackageUninstaller.uninstallPackage(app, "com.example.mail");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, started.getAction());
        assertEquals(Uri.parse("package:com.example.mail"), started.getData());
        // The flags are compared exactly, so any flag added alongside new-task would fail this
        // check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags());
    }
}
