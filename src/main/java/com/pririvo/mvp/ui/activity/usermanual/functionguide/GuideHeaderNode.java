/*
 * Carries the name and description of the guide header for GuideHeaderProvider to show; as a leaf
 * it has no children.
 */
package com.pririvo.mvp.ui.activity.usermanual.functionguide;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * The guide's first row: the function's name and what it does.
 */
public class GuideHeaderNode extends BaseNode {

    private String name;
    private String description;

    public GuideHeaderNode(String name, String description) {
        this.name = name;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Null means no children, so the node adapter has nothing to expand below the header.
     */
    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}
