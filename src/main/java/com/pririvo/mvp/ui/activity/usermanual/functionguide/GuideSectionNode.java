package com.pririvo.mvp.ui.activity.usermanual.functionguide;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * A titled section of the guide, followed in the list by its GuideStepNodes.
 */
public class GuideSectionNode extends BaseNode {

    private List<BaseNode> children;
    private String title;

    public GuideSectionNode(List<BaseNode> children, String title) {
        this.children = children;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return children;
    }
}
