/*
 * Checks that NotificationSettingAdapter chooses and binds the right row layout for each kind of
 * item. A RecyclerView is built in a themed context and given six items. It is then measured and
 * laid out by hand so every row is attached as a child. Each child is read back through small
 * helpers that find a view by id and return its text or its switch state.
 */
package com.pririvo.mvp.ui.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.root.clean.boost.explorer.filemanager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NotificationSettingAdapterTest {

    /**
     * Builds an item through NotificationSettingInfo's chained setters. The title and description
     * are "T" and "D" plus the type, so type 18 gives "T18" and "D18", which ties each row back to
     * its item.
     */
    private static NotificationSettingItem item(int type, boolean enabled, boolean checked) {
        return new NotificationSettingItem.NotificationSettingInfo().setType(type).setEnabled(enabled)
                .setChecked(checked).setTitle("T" + type).setDescription("D" + type).build();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static boolean checked(View row) {
        return ((SwitchCompat) row.findViewById(R.id.switchcompat_setting_notificaiton_boost)).isChecked();
    }

    @Test
    public void bindsEachKindOfRow() {
        // Rows are inflated from this context, so they take their attributes from the app theme
        // rather than the bare application.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        NotificationSettingAdapter adapter = new NotificationSettingAdapter(context);
        list.setAdapter(adapter);
        adapter.setList(Arrays.asList(item(10, true, false), item(1, true, true), item(18, true, true),
                item(11, true, true), item(15, true, false), item(10, false, true)));
        // An exact 480 by 4000 pixel size is measured and laid out so all six rows fit. Without
        // this the list would have no children to inspect.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);

        // The first item, type 10 and enabled, becomes a title row: it shows the title text and
        // has no switch at all.
        View title = list.getChildAt(0);
        assertEquals("T10", text(title, R.id.notify_setting_title));
        assertNull(title.findViewById(R.id.switchcompat_setting_notificaiton_boost));

        // A type 1 row shows its description, keeps its top divider visible and reflects the
        // checked flag in its switch.
        View normal = list.getChildAt(1);
        assertEquals("D1", text(normal, R.id.notify_setting_des));
        assertEquals(View.VISIBLE, normal.findViewById(R.id.top_line).getVisibility());
        assertEquals(true, checked(normal));

        // Type 18 maps to view type 2. Unlike the type 1 row above, its top divider is hidden.
        View level = list.getChildAt(2);
        assertEquals(2, list.getChildViewHolder(level).getItemViewType());
        assertEquals("D18", text(level, R.id.notify_setting_des));
        assertEquals(View.GONE, level.findViewById(R.id.top_line).getVisibility());

        // Types 11 and 15 both give a title row with a switch, under view types 4 and 5. In each,
        // the switch follows the item's checked flag.
        View onSwitch = list.getChildAt(3);
        assertEquals(4, list.getChildViewHolder(onSwitch).getItemViewType());
        assertEquals("T11", text(onSwitch, R.id.notify_setting_title));
        assertEquals(true, checked(onSwitch));

        View offSwitch = list.getChildAt(4);
        assertEquals(5, list.getChildViewHolder(offSwitch).getItemViewType());
        assertEquals("T15", text(offSwitch, R.id.notify_setting_title));
        assertEquals(false, checked(offSwitch));

        // The last item has type 10 like the first but is disabled. It is bound as view type 1,
        // with a description and a checked switch instead of a title row, so the enabled flag also
        // decides the layout.
        View disabled = list.getChildAt(5);
        assertEquals(1, list.getChildViewHolder(disabled).getItemViewType());
        assertEquals("D10", text(disabled, R.id.notify_setting_des));
        assertEquals(true, checked(disabled));
    }
}
