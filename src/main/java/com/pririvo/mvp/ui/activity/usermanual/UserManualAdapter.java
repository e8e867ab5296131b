/*
 * Lists the manual as a two-level tree. One provider is registered for group rows and one for
 * entries, and each item is routed to one of them by view type.
 */
package com.pririvo.mvp.ui.activity.usermanual;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * The manual's list: group rows (view type 1) and their entries (view type 2).
 */
public class UserManualAdapter extends BaseNodeAdapter {

    public UserManualAdapter(Context context) {
        addNodeProvider(new ManualGroupProvider());
        addNodeProvider(new ManualChildProvider(context));
    }

    @Override
    protected int getItemType(@NonNull List<? extends BaseNode> data, int position) {
        // Any node that is not a group, entries included, maps to 2.
        return data.get(position) instanceof ManualGroupNode ? 1 : 2;
    }
}
