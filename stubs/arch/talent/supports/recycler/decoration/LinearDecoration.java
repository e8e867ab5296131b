/*
 * Stand-in for arch.talent.supports LinearDecoration, a library that no registry serves: spaces the
 * rows of a vertical list by a size drawn in a colour, with extra space before one header row.
 */
package arch.talent.supports.recycler.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves size pixels below each row and paints that gap in the builder's colour under every child,
 * plus headerSize above the row at headerIndex; the Builder's orientation argument goes unused.
 */
public class LinearDecoration extends RecyclerView.ItemDecoration {
    private final int size;
    private final int headerIndex;
    private final int headerSize;
    private final Paint paint = new Paint();

    private LinearDecoration(Builder builder) {
        size = builder.size;
        headerIndex = builder.headerIndex;
        headerSize = builder.headerSize;
        paint.setColor(builder.color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int before = position == headerIndex ? headerSize : 0;
        outRect.set(0, before, 0, size);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            canvas.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
        }
    }

    public static class Builder {
        private int size;
        private int color;
        private int headerIndex = RecyclerView.NO_POSITION;
        private int headerSize;

        public Builder(int orientation) {
        }

        public Builder size(int size) {
            this.size = size;
            return this;
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public Builder header(int index, int size) {
            headerIndex = index;
            headerSize = size;
            return this;
        }

        public LinearDecoration build() {
            return new LinearDecoration(this);
        }
    }
}
