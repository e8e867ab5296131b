/*
 * Spaces a guide's rows by adding a bottom offset of 12dp to every row; the value is converted to
 * pixels once, at construction.
 */
package com.pririvo.mvp.ui.activity.usermanual.functionguide;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pririvo.app.utils.DisplayUtils;

/**
 * Leaves a gap of 12dp below each row of a guide.
 */
public class GuideItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public GuideItemDecoration(Context context) {
        space = DisplayUtils.dp2px(12, context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Only the bottom offset is set, so the last row also gets the gap, and the first row has
        // none above it.
        outRect.set(0, 0, 0, space);
    }
}
