/*
 * Checks that WhiteListActivity lists every stored whitelist entry and removes one through its
 * row. The install helper, also used by the scan tests, registers a labelled package with an icon
 * in Robolectric's package manager. The test stores three names, only two of them installed, then
 * opens the screen and checks the labels. It removes Mail and checks both the adapter and
 * WhiteListStore.
 */
package com.pririvo.mvp.ui.hiboard.antivirus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class WhiteListActivityTest {

    /**
     * The label is set as nonLocalizedLabel, so the package manager can return it without string
     * resources. The icon is a blue ColorDrawable registered for the same package.
     */
    public static void install(String packageName, String label) {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(context.getPackageManager()).installPackage(info);
        shadowOf(context.getPackageManager()).setApplicationIcon(packageName, new ColorDrawable(Color.BLUE));
    }

    @Test
    public void listsStoredAppsAndRemovesOne() {
        Context context = RuntimeEnvironment.getApplication();
        install("com.example.mail", "Mail");
        install("com.example.maps", "Maps");
        // Written under key_white_app_list in the file_security preferences, which WhiteListStore
        // reads back below. com.example.gone is not installed.
        context.getSharedPreferences("file_security", 0).edit().putStringSet("key_white_app_list",
                new HashSet<>(Arrays.asList("com.example.mail", "com.example.maps", "com.example.gone"))).commit();

        WhiteListActivity activity = Robolectric.setupActivity(WhiteListActivity.class);
        RecyclerView list = activity.findViewById(R.id.app_list);
        shadowOf(Looper.getMainLooper()).idle();
        // All three stored names get a row, including the uninstalled one. Labels are gathered
        // into a TreeSet because the stored set has no fixed order.
        assertEquals(3, list.getChildCount());
        Set<String> labels = new TreeSet<>();
        RecyclerView.ViewHolder mail = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.title);
            labels.add(String.valueOf(title.getText()));
            // Keeps Mail's holder so its remove button can be clicked after the loop.
            if ("Mail".contentEquals(title.getText())) {
                mail = list.getChildViewHolder(list.getChildAt(i));
            }
        }
        // The uninstalled package's row has an empty label.
        assertEquals(new TreeSet<>(Arrays.asList("", "Mail", "Maps")), labels);

        mail.itemView.findViewById(R.id.remove).performClick();
        // Measures and lays out again so the list reflects the removal before its children are
        // checked.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getAdapter().getItemCount());
        // Removal also rewrites the store: only Mail leaves it, and the uninstalled name stays.
        assertEquals(new HashSet<>(Arrays.asList("com.example.maps", "com.example.gone")),
                WhiteListStore.getWhiteList(context));
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.title);
            assertEquals(false, "Mail".contentEquals(title.getText()));
        }
    }
}
