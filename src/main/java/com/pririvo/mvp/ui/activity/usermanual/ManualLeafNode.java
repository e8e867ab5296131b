package com.pririvo.mvp.ui.activity.usermanual;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * One entry of the manual: its label and the guide type it opens.
 */
public class ManualLeafNode extends BaseNode {

    private String title;
    private int type;

    public ManualLeafNode(String title, int type) {
        this.title = title;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}
