/*
 * Shows the user manual as a one-group expandable list whose leaves each open a function guide.
 * onCreate sets the layout, then initViews wires the RecyclerView and adapter, sets the toolbar
 * title and hands the adapter the tree built by buildManualNodes.
 */
package com.pririvo.mvp.ui.activity.usermanual;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.pririvo.R;
import com.pririvo.mvp.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户手册
 */

public class UserManualActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private UserManualAdapter adapter;

    /**
     * The second argument of each leaf is the guide type FunctionGuideDetailActivity switches on,
     * and the first is the title it shows. List order sets the on-screen order, so whitelist (6)
     * appears last. The leaf with type 7 carries the literal title lock rather than a string
     * resource, and that text becomes the guide's toolbar title.
     */
    private List<BaseNode> buildManualNodes() {
        List<BaseNode> nodes = new ArrayList<>();

        List<BaseNode> children = new ArrayList<BaseNode>();
        children.add(new ManualLeafNode(getString(R.string.clean_up), 1));
        children.add(new ManualLeafNode(getString(R.string.custom_screen_boost), 2));
        children.add(new ManualLeafNode(getString(R.string.battery_saver_txt), 3));
        children.add(new ManualLeafNode(getString(R.string.security), 4));
        children.add(new ManualLeafNode(getString(R.string.cpu_cooler), 5));
        children.add(new ManualLeafNode("lock", 7));
        children.add(new ManualLeafNode(getString(R.string.permission_title), 8));
        children.add(new ManualLeafNode(getString(R.string.function_whitelist), 6));

        BaseExpandNode node = new ManualGroupNode(children, getString(R.string
                        .setting_user_manual));
        // Expanding the group up front shows the eight leaves without a tap.
        node.setExpanded(true);
        nodes.add(node);

        return nodes;
    }

    private void initViews() {

        recyclerView = findViewById(R.id.user_manual_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserManualAdapter(this);
        recyclerView.setAdapter(adapter);

        TextView title = findViewById(R.id.toolbar_title);
        title.setText(getString(R.string.setting_user_manual));

        adapter.setList(buildManualNodes());
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, UserManualActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, whose findViewById calls would otherwise return
        // null.
        setContentView(R.layout.activity_user_manual);

        initViews();

    }
}
