/*
 * Opens FunctionGuideDetailActivity with a type and a function name as extras, as the manual list
 * does, and checks what it shows. For type 6 the toolbar and header show the given name and the
 * header description. The rows below follow the whitelist guide's strings in order, and one row
 * carries a picture that Glide delivers later. For a type with no guide, the toolbar falls back to
 * a general title and the adapter holds no items.
 */
package com.pririvo.mvp.ui.activity.usermanual.functionguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.root.clean.boost.explorer.filemanager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class FunctionGuideDetailActivityTest {

    /**
     * Runs the activity through its full create, start and resume setup with the intent, so each
     * test sees the screen as displayed.
     */
    private static FunctionGuideDetailActivity open(int type, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FunctionGuideDetailActivity.class)
                .putExtra("type", type).putExtra("functionName", name);
        return Robolectric.buildActivity(FunctionGuideDetailActivity.class, intent).setup().get();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsWhitelistGuideInOrder() throws InterruptedException {
        FunctionGuideDetailActivity activity = open(6, "Whitelist");
        assertEquals("Whitelist", text(activity.findViewById(android.R.id.content), R.id.toolbar_title));
        RecyclerView list = activity.findViewById(R.id.function_guide_rv);
        shadowOf(Looper.getMainLooper()).idle();
        // The 8000 pixel height gives room for the header and all seven rows to be laid out as
        // children.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);

        View header = list.getChildAt(0);
        assertEquals("Whitelist", text(header, R.id.tv_function_name));
        assertEquals(activity.getString(R.string.function_whitelist_des), text(header, R.id.tv_function_header_des));
        List<String> rows = new ArrayList<>();
        // Each row after the header is either a section heading or a step description. It is read
        // from whichever of the two text views it has, so the order of headings and steps is
        // checked in one list.
        for (int i = 1; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(row.findViewById(R.id.tv_section_title) != null
                    ? text(row, R.id.tv_section_title) : text(row, R.id.tv_function_des));
        }
        assertEquals(Arrays.stream(new int[]{R.string.add_to_whitelist, R.string.whitelist_function_add_step1,
                R.string.whitelist_function_add_step2, R.string.whitelist_function_remove,
                R.string.whitelist_function_remove1, R.string.whitelist_function_remove2,
                R.string.whitelist_function_remove3}).mapToObj(activity::getString).collect(Collectors.toList()), rows);

        // Glide decodes the picture on its own threads and hands it to the main looper.
        ImageView image = list.getChildAt(2).findViewById(R.id.img_guide_item);
        // Each round sleeps 10 ms and then runs the main looper, for at most 200 rounds, about 2
        // s. The loop stops as soon as the image has a drawable.
        for (int i = 0; i < 200 && image.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(image.getDrawable());
    }

    @Test
    public void unknownTypeLeavesListEmpty() {
        // Type 9 with a null name leaves the toolbar on "Function guide". The adapter count is
        // read directly because no layout is needed to show that it is empty.
        FunctionGuideDetailActivity activity = open(9, null);
        assertEquals("Function guide", text(activity.findViewById(android.R.id.content), R.id.toolbar_title));
        RecyclerView list = activity.findViewById(R.id.function_guide_rv);
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
