/*
 * Renders and handles taps on the leaf rows of the user manual tree. Each row shows a
 * ManualLeafNode's title, and a tap opens FunctionGuideDetailActivity with that leaf's type and
 * title. The guide screen uses these to pick its content and its toolbar text.
 */
package com.pririvo.mvp.ui.activity.usermanual;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pririvo.R;
import com.pririvo.mvp.ui.activity.usermanual.functionguide.FunctionGuideDetailActivity;

public class ManualChildProvider extends BaseNodeProvider {

    private Context context;

    public ManualChildProvider(Context context) {
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode item) {
        // The cast assumes every node routed to this provider is a ManualLeafNode.
        ManualLeafNode leafNode = (ManualLeafNode) item;
        helper.setText(R.id.title, leafNode.getTitle());
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, BaseNode data, int position) {
        super.onClick(helper, view, data, position);
        ManualLeafNode leafNode = (ManualLeafNode) data;
        if (leafNode != null) {
            FunctionGuideDetailActivity.start(context, leafNode.getType(), leafNode.getTitle());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_user_manual_node_second;
    }

    /**
     * The node adapter routes rows whose item type equals this value to this provider.
     */
    @Override
    public int getItemViewType() {
        return 2;
    }
}
