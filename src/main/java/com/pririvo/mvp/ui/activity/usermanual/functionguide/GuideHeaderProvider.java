/*
 * Binds a GuideHeaderNode to the function_guide_header layout by writing its name and description
 * into the layout's two text views.
 */
package com.pririvo.mvp.ui.activity.usermanual.functionguide;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pririvo.R;

/**
 * The header row: the function's name and description.
 */
public class GuideHeaderProvider extends BaseNodeProvider {

    @Override
    public void convert(BaseViewHolder helper, BaseNode item) {
        // The cast holds because the adapter gives view type 0 only to header nodes.
        GuideHeaderNode headerNode = (GuideHeaderNode) item;
        helper.setText(R.id.tv_function_name, headerNode.getName());
        helper.setText(R.id.tv_function_header_des, headerNode.getDescription());
    }

    @Override
    public int getLayoutId() {
        return R.layout.function_guide_header;
    }

    /**
     * Must match the 0 that FunctionGuideAdapter returns for header nodes.
     */
    @Override
    public int getItemViewType() {
        return 0;
    }
}
