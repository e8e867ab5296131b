/*
 * Draws a divider under every row except the last of a RecyclerView. getItemOffsets reserves
 * height pixels below each such row, and onDraw paints a rectangle into that gap. Both use the
 * same last-row test against the state's item count, so the space and the line stay in step.
 */
package com.pririvo.mvp.ui.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A thin (1 dp) light grey line between the rows of a vertical list, none after the last row.
 */
public class ListDividerDecoration extends RecyclerView.ItemDecoration {
    private final int height;
    private final Paint paint = new Paint();

    public ListDividerDecoration(Context context) {
        // One dp in pixels, rounded and never below 1; for example, density 0.75 gives 1 and
        // density 2.625 gives 3.
        height = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
        paint.setColor(0xFFE5E5E5);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, 0, 0, position < state.getItemCount() - 1 ? height : 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) < state.getItemCount() - 1) {
                int top = child.getBottom();
                canvas.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                        top + height, paint);
            }
        }
    }
}
