/*
 * Binds one guide step row. The step node's text goes into tv_function_des, and its image resource
 * is loaded by Glide into img_guide_item, with the request tied to the context passed in.
 */
package com.pririvo.mvp.ui.activity.usermanual.functionguide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pririvo.R;

public class GuideItemProvider extends BaseNodeProvider {

    private Context context;

    public GuideItemProvider(Context context) {
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode item) {
        GuideStepNode stepNode = (GuideStepNode) item;
        if (stepNode != null) {
            helper.setText(R.id.tv_function_des, stepNode.getDescription());
            ImageView imageView = helper.getView(R.id.img_guide_item);
            Glide.with(context).load(stepNode.getImageRes()).into(imageView);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.function_guide_item;
    }

    /**
     * The guide's node adapter sends rows whose item type equals 2 to this provider. The value
     * only needs to be unique among that adapter's providers.
     */
    @Override
    public int getItemViewType() {
        return 2;
    }
}
