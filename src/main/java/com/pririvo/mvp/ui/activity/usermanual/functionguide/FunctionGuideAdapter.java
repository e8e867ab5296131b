/*
 * Lists a function guide: providers are registered for the header, section and step rows, and each
 * node is mapped to its provider's view type.
 */
package com.pririvo.mvp.ui.activity.usermanual.functionguide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * A guide's list: the header (view type 0), section titles (1) and steps (2).
 */
public class FunctionGuideAdapter extends BaseNodeAdapter {

    public FunctionGuideAdapter(Context context) {
        addNodeProvider(new GuideHeaderProvider());
        addNodeProvider(new GuideSectionProvider());
        addNodeProvider(new GuideItemProvider(context));
    }

    @Override
    protected int getItemType(@NonNull List<? extends BaseNode> data, int position) {
        // Header is checked first, then section; any other node falls through to step type 2, so a
        // new node class would be drawn as a step unless it is added here.
        BaseNode node = data.get(position);
        if (node instanceof GuideHeaderNode) {
            return 0;
        } else if (node instanceof GuideSectionNode) {
            return 1;
        }
        return 2;
    }
}
