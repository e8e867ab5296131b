/*
 * Draws the group rows of the manual list and toggles them: convert writes the node's title, and a
 * tap on the row asks the owning adapter to expand or collapse that position.
 */
package com.pririvo.mvp.ui.activity.usermanual;

import android.view.View;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pririvo.R;

/**
 * The group row: shows the group's title; a tap opens or closes its entries.
 */
public class ManualGroupProvider extends BaseNodeProvider {

    @Override
    public void convert(BaseViewHolder helper, BaseNode item) {
        helper.setText(R.id.title, ((ManualGroupNode) item).getTitle());
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, BaseNode data, int position) {
        getAdapter().expandOrCollapse(position);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_user_manual_node_first;
    }

    /**
     * Must match the 1 that UserManualAdapter.getItemType returns for group nodes, or group rows
     * would not reach this provider.
     */
    @Override
    public int getItemViewType() {
        return 1;
    }
}
