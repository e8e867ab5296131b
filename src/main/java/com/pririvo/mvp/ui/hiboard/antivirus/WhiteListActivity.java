/*
 * Shows the package names saved by WhiteListStore as a list of app icons and labels and lets the
 * user remove them one at a time. onCreate loads the saved set into whiteSet, creates one AppEntry
 * per package, and hands the same appItems list to WhiteAppAdapter. A remove click updates
 * whiteSet, that shared list and the stored set together, then redraws the list.
 */
package com.pririvo.mvp.ui.hiboard.antivirus;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import arch.talent.supports.recycler.decoration.LinearDecoration;

import com.pririvo.R;
import com.pririvo.app.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class WhiteListActivity extends AppCompatActivity {
    private RecyclerView listView;
    private Context context;

    /**
     * In-memory copy of the saved package names, kept in step with removals.
     */
    private Set<String> whiteSet = new HashSet<>();
    private List<AppEntry> appItems = new ArrayList<>();

    /**
     * Rows follow the set's iteration order, with no sorting. Each AppEntry queries the package
     * manager on this thread.
     */
    private void loadWhiteList() {
        Set<String> list = WhiteListStore.getWhiteList(this);

        if (list != null) {
            for (String item : list) {
                whiteSet.add(item);
                appItems.add(new AppEntry(item, 0));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_white_list);
        context = this;
        listView = findViewById(R.id.app_list);

        // The entries must exist before the adapter is created, because the adapter holds this
        // list itself.
        loadWhiteList();

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        listView.setLayoutManager(layoutManager);
        WhiteAppAdapter itemAdapter = new WhiteAppAdapter(appItems);
        listView.setAdapter(itemAdapter);

        // 8 dp converted to pixels, used for both the spacing and the header passed to the
        // decoration.
        int pad = DisplayUtils.dp2px(8.0F, context.getResources().getDisplayMetrics());
        listView.addItemDecoration(new LinearDecoration.Builder(1)
                .size(pad)
                .color(0)
                .header(0, pad)
                .build());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home/up item acts like the back button; other items get the default
        // handling.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    class WhiteAppAdapter extends RecyclerView.Adapter<WhiteAppAdapter.WhiteAppViewHolder> {
        List<AppEntry> items;

        public WhiteAppAdapter(List<AppEntry> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public WhiteAppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_app_cloudscan, parent, false);

            return new WhiteAppViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull WhiteAppViewHolder holder, int position) {
            // Captured as final, so the click removes this exact entry even if row positions shift
            // before the click.
            final AppEntry entry = items.get(position);
            holder.icon.setImageDrawable(entry.getIcon());
            holder.title.setText(entry.getLabel());
            holder.removeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String packageName = entry.getPackageName();
                    whiteSet.remove(packageName);
                    // Removes the entry from the list shared with appItems, so the activity's list
                    // shrinks too.
                    items.remove(entry);
                    // Written to storage at once, so the removal lasts after the screen closes.
                    WhiteListStore.removeFromWhiteList(context, packageName);
                    // A full refresh rebinds every row, which also points each click listener at
                    // its current entry.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        class WhiteAppViewHolder extends RecyclerView.ViewHolder {
            ImageView icon;
            TextView title;
            View removeButton;

            public WhiteAppViewHolder(View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.icon);
                title = itemView.findViewById(R.id.title);
                removeButton = itemView.findViewById(R.id.remove);
            }
        }
    }
}
