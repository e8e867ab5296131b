/*
 * A group row of the manual tree: an expandable node whose title the group provider shows and
 * whose child list the node adapter opens beneath it.
 */
package com.pririvo.mvp.ui.activity.usermanual;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * A titled group of the manual whose children are ManualLeafNodes.
 */
public class ManualGroupNode extends BaseExpandNode {

    /**
     * The list is kept as given; it is not copied.
     */
    private List<BaseNode> children;
    private String title;

    public ManualGroupNode(List<BaseNode> children, String title) {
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
