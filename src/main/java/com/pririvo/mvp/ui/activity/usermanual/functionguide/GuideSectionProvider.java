/*
 * Binds the title of a GuideSectionNode into the function_guide_section layout; the adapter sends
 * section nodes here through view type 1.
 */
package com.pririvo.mvp.ui.activity.usermanual.functionguide;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pririvo.R;

/**
 * The section title row.
 */
public class GuideSectionProvider extends BaseNodeProvider {

    @Override
    public void convert(BaseViewHolder helper, BaseNode item) {
        helper.setText(R.id.tv_section_title, ((GuideSectionNode) item).getTitle());
    }

    @Override
    public int getLayoutId() {
        return R.layout.function_guide_section;
    }

    /**
     * Must equal the 1 that FunctionGuideAdapter.getItemType returns for section nodes.
     */
    @Override
    public int getItemViewType() {
        return 1;
    }
}
