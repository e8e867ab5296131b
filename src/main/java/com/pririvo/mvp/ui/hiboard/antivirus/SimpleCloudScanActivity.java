/*
 * Reads a package list from its intent, drops the whitelisted packages and hands the rest to the
 * shared CloudScanManager's quick scan. The listener appends the returned AppInfo verdicts to
 * results, which the inner adapter reads directly, and sets the title to the count or to an error
 * code. Leaving the screen cancels the scan through the same manager.
 */
package com.pririvo.mvp.ui.hiboard.antivirus;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pririvo.R;
import com.pririvo.mvp.ui.activity.BaseActivity;
import com.pririvo.mvp.ui.decoration.ListDividerDecoration;
import com.trustlook.sdk.cloudscan.CloudScanListener;
import com.trustlook.sdk.data.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Cloud-scans the packages it was opened with, leaving out those on the whitelist, and lists the
 * verdict of each: the app, and clean or its score and virus name.
 */
public class SimpleCloudScanActivity extends BaseActivity {
    /**
     * Filled only by onScanFinished and read by the adapter; each finished scan appends to it, so
     * rows are never replaced.
     */
    private final List<AppInfo> results = new ArrayList<>();
    private TextView titleView;
    private ResultAdapter adapter;

    /**
     * Opens the screen to scan the given packages.
     */
    public static void start(Context context, List<String> packages, String comeFrom, boolean needScan,
                             boolean dialogShown, long startTime) {
        Intent intent = new Intent(context, SimpleCloudScanActivity.class);
        // Copied into an ArrayList because the extra takes one; onCreate reads it back under the
        // same key.
        intent.putStringArrayListExtra("packages", new ArrayList<>(packages));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_cloud_scan);
        titleView = findViewById(R.id.tv_scan_result_title);
        RecyclerView list = findViewById(R.id.rv_scan_results);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.addItemDecoration(new ListDividerDecoration(this));
        adapter = new ResultAdapter();
        list.setAdapter(adapter);

        List<String> packages = new ArrayList<>();
        ArrayList<String> given = getIntent().getStringArrayListExtra("packages");
        // A missing extra leaves the list empty, so the scan gets an empty list rather than null.
        if (given != null) {
            packages.addAll(given);
        }
        // removeAll drops every occurrence of each whitelisted package, so duplicates given in the
        // intent go as well.
        packages.removeAll(WhiteListStore.getWhiteList(this));

        titleView.setText(R.string.cloud_scan_scanning);
        CloudScanManager.getInstance(getApplicationContext()).startQuickScanList(packages, new CloudScanListener() {
            @Override
            public void onScanFinished(List<AppInfo> scanResults) {
                results.addAll(scanResults);
                // The adapter keeps no copy of the data, so this notify after addAll is what makes
                // the new rows appear.
                adapter.notifyDataSetChanged();
                // The count is of all rows so far, which after several finishes includes the
                // earlier ones.
                titleView.setText(getString(R.string.cloud_scan_done, results.size()));
            }

            @Override
            public void onScanError(int errorCode, String message) {
                titleView.setText(getString(R.string.cloud_scan_error, errorCode));
            }

            @Override
            public void onScanCanceled() {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the scan started in onCreate when the screen goes away.
        CloudScanManager.getInstance(getApplicationContext()).cancelScan();
    }

    class ResultAdapter extends RecyclerView.Adapter<ResultAdapter.ResultViewHolder> {

        @NonNull
        @Override
        public ResultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_cloud_scan_result, parent, false);
            return new ResultViewHolder(itemView);
        }

        /**
         * Shows the app's icon and label (the package name for an app no longer installed) and
         * its verdict.
         */
        @Override
        public void onBindViewHolder(@NonNull ResultViewHolder holder, int position) {
            AppInfo info = results.get(position);
            PackageManager pm = getPackageManager();
            // Both fields are reset first, so a recycled holder whose package is no longer
            // installed shows the package name and no icon instead of the previous row's.
            holder.icon.setImageDrawable(null);
            holder.name.setText(info.getPackageName());
            try {
                holder.icon.setImageDrawable(pm.getApplicationIcon(info.getPackageName()));
                holder.name.setText(pm.getApplicationLabel(pm.getApplicationInfo(info.getPackageName(), 0)));
            } catch (PackageManager.NameNotFoundException ignore) {
            }
            // A row is clean only when the score is 0 and there is no virus name; a score of 0
            // with a name, or any nonzero score, shows the risk text.
            if (info.getScore() == 0 && info.getVirusName() == null) {
                holder.verdict.setText(R.string.cloud_scan_clean);
            } else {
                holder.verdict.setText(getString(R.string.cloud_scan_risk, info.getScore(),
                        String.valueOf(info.getVirusName())));
            }
        }

        @Override
        public int getItemCount() {
            // The row count follows results, the same list that onScanFinished appends to.
            return results.size();
        }

        class ResultViewHolder extends RecyclerView.ViewHolder {
            ImageView icon;
            TextView name;
            TextView verdict;

            ResultViewHolder(View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.iv_result_icon);
                name = itemView.findViewById(R.id.tv_result_name);
                verdict = itemView.findViewById(R.id.tv_result_verdict);
            }
        }
    }
}
