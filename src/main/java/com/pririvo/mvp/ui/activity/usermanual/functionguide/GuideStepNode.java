package com.pririvo.mvp.ui.activity.usermanual.functionguide;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * One step of a guide: a picture (an R.mipmap id) and its text.
 */
public class GuideStepNode extends BaseNode {

    private int imageRes;
    private String description;

    public GuideStepNode(int imageRes, String description) {
        this.imageRes = imageRes;
        this.description = description;
    }

    public int getImageRes() {
        return imageRes;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}
