/*
 * Checks that SimpleCloudScanActivity scans the packages it is started with, except those in the
 * stored whitelist. It reports the count in its title and a verdict per app in its list.
 */
package com.pririvo.mvp.ui.hiboard.antivirus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.root.clean.boost.explorer.filemanager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SimpleCloudScanActivityTest {

    @Test
    public void scansTheGivenAppsButTheWhitelisted() {
        Context context = RuntimeEnvironment.getApplication();
        // Both apps are installed through the helper in WhiteListActivityTest. Only the second is
        // written into the whitelist preference, so the two packages should be handled
        // differently.
        WhiteListActivityTest.install("com.example.mail", "Mail");
        WhiteListActivityTest.install("com.example.white", "White");
        context.getSharedPreferences("file_security", 0).edit()
                .putStringSet("key_white_app_list", Collections.singleton("com.example.white")).commit();

        Activity from = Robolectric.setupActivity(Activity.class);
        // start is called from a plain activity so the intent it builds can be captured and used
        // to build the scan screen. The later arguments are passed as given, and their effect is
        // not checked here.
        SimpleCloudScanActivity.start(from, Arrays.asList("com.example.mail", "com.example.white"), "result", true, false, 1L);
        Intent intent = shadowOf(from).getNextStartedActivity();
        SimpleCloudScanActivity activity = Robolectric.buildActivity(SimpleCloudScanActivity.class, intent).setup().get();
        // Runs the work queued on the main looper so the result is on screen before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        // Of the two requested packages, only Mail is counted and listed, and it has the verdict
        // "Clean".
        assertEquals("Apps scanned: 1", ((TextView) activity.findViewById(R.id.tv_scan_result_title)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.rv_scan_results);
        assertEquals(1, list.getChildCount());
        assertEquals("Mail", ((TextView) list.getChildAt(0).findViewById(R.id.tv_result_name)).getText().toString());
        assertEquals("Clean", ((TextView) list.getChildAt(0).findViewById(R.id.tv_result_verdict)).getText().toString());
    }
}
