/*
 * Opens NotifySplashActivity with a type extra and a come_from of "shortcut", and checks what it
 * launches. Type 3 forwards come_from to SimpleCloudScanNewActivity and finishes the splash; type
 * 1 starts nothing.
 */
package com.pririvo.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pririvo.mvp.ui.hiboard.antivirus.SimpleCloudScanNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotifySplashActivityTest {

    private static NotifySplashActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotifySplashActivity.class)
                .putExtra("type", type).putExtra("come_from", "shortcut");
        // setup drives create, start, post-create, resume and visibility, so any routing done in
        // those steps has happened before the checks.
        return Robolectric.buildActivity(NotifySplashActivity.class, intent).setup().get();
    }

    @Test
    public void securityTypeOpensTheScanWithTheExtrasOthersNothing() {
        NotifySplashActivity splash = open(3);
        Intent scan = shadowOf(splash).getNextStartedActivity();
        assertEquals(SimpleCloudScanNewActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("shortcut", scan.getStringExtra("come_from"));
        assertTrue(splash.isFinishing());

        assertNull(shadowOf(open(1)).getNextStartedActivity());
    }
}
