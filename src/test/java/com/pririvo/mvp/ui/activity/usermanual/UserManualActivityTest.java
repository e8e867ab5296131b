/*
 * Starts UserManualActivity and checks the toolbar title and the list titles in order. It also
 * checks that tapping a row starts the function guide screen with that row's type and name as
 * extras.
 */
package com.pririvo.mvp.ui.activity.usermanual;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pririvo.mvp.ui.activity.usermanual.functionguide.FunctionGuideDetailActivity;
import com.root.clean.boost.explorer.filemanager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserManualActivityTest {

    @Test
    public void listsOpenGroupAndTapOpensGuide() {
        UserManualActivity activity = Robolectric.setupActivity(UserManualActivity.class);
        assertEquals("User manual", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.user_manual_rv);
        // Runs the work queued on the main looper before the list is sized. A 480 by 4000 layout
        // then attaches every row as a child so each title can be read.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);

        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        // The first row repeats the screen title; the eight rows after it each name a function.
        assertEquals(Arrays.asList("User manual", "Clean up", "Boost", "Battery saver", "Security",
                "CPU cooler", "lock", "Permission", "Whitelist"), titles);

        // Child 6 is the "lock" row. Its click starts FunctionGuideDetailActivity with type 7 and
        // the row's title as the functionName extra, and the next started intent is read from the
        // shadow of the activity.
        list.getChildAt(6).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FunctionGuideDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(7, started.getIntExtra("type", 0));
        assertEquals("lock", started.getStringExtra("functionName"));
    }
}
