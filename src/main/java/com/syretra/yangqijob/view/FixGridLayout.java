/*
 * onMeasure takes the column count from the content width, measures every visible child to exactly
 * the cell size and sizes the layout from the row count. onLayout recomputes the columns from the
 * final width and places each child by its index among visible children. GONE children take no
 * cell and do not advance that index. The cell setters request a new layout, so changes apply on
 * the next pass.
 */
package com.syretra.yangqijob.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * FixGridLayout 固定格子的流式布局
 * 每个子View占一个 mCellWidth × mCellHeight 的格子，一行放不下就换行，高度由行数决定
 */
public class FixGridLayout extends ViewGroup {
    private int mCellWidth;     //格子宽度(px)
    private int mCellHeight;    //格子高度(px)

    public FixGridLayout(Context context) {
        super(context);
    }

    public FixGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setmCellWidth(int px) {
        mCellWidth = px;
        requestLayout();
    }

    public void setmCellHeight(int px) {
        mCellHeight = px;
        requestLayout();
    }

    /**
     * 每行能放的格子数（至少1个）
     */
    private int getColumns(int contentWidth) {
        // With no cell width set there is one column, which also avoids dividing by zero.
        if (mCellWidth <= 0) {
            return 1;
        }
        // A content width of 330 with 100px cells gives 3 columns. A content width of 80 would
        // give 0, which max raises to 1.
        return Math.max(1, contentWidth / mCellWidth);
    }

    private int getVisibleCount() {
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() != GONE) {
                count++;
            }
        }
        return count;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int visibleCount = getVisibleCount();
        int paddingH = getPaddingLeft() + getPaddingRight();

        // 宽度不受限时按一行排满计算
        int width = widthMode == MeasureSpec.UNSPECIFIED
                ? paddingH + visibleCount * Math.max(mCellWidth, 0)
                : widthSize;
        // With an UNSPECIFIED width every cell fits on one row. Four 100px children and 20px of
        // padding give a width of 420, a content width of 400 and 4 columns. With no visible
        // children the column count is still 1.
        int columns = getColumns(width - paddingH);
        // With no cell width set, each child fills the content width; getColumns then returns 1,
        // so there is one child per row.
        int cellWidth = mCellWidth > 0 ? mCellWidth : Math.max(0, width - paddingH);

        // 子View统一按格子大小测量
        int childWidthSpec = MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY);
        // A negative cell height is clamped to 0.
        int childHeightSpec = MeasureSpec.makeMeasureSpec(Math.max(mCellHeight, 0), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(childWidthSpec, childHeightSpec);
            }
        }

        // This rounds up: 7 children in 3 columns give (7 + 2) / 3 = 3 rows, and 0 children give 0
        // rows.
        int rows = (visibleCount + columns - 1) / columns;
        int height = getPaddingTop() + getPaddingBottom() + rows * Math.max(mCellHeight, 0);
        // resolveSize keeps an EXACTLY size and caps the result at an AT_MOST limit.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Recomputed from the final bounds; it matches onMeasure when the final width equals the
        // measured width.
        int columns = getColumns(r - l - getPaddingLeft() - getPaddingRight());
        int index = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // The step between cells is the child's measured width, which onMeasure set to the
            // cell width. With 3 columns, index 4 lands in column 1 of row 1.
            int left = getPaddingLeft() + (index % columns) * child.getMeasuredWidth();
            int top = getPaddingTop() + (index / columns) * child.getMeasuredHeight();
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            index++;
        }
    }
}
