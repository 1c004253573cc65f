/*
 * Lays out children as a grid of square cells of equal size. Either the cell size comes from an
 * attribute and the primary count is derived from the measured size, or the primary count comes
 * from an attribute and the cell size is derived. Horizontal orientation fills each row left to
 * right with columnCount as the primary count; vertical fills each column top to bottom with
 * rowCount as the primary count. onMeasure computes cellSize, rowCount and columnCount, and
 * onLayout then reads them to place each child.
 */
package com.evsanor.pressreader.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evsanor.pressreader.android.R;

public class SimpleGridLayout extends ViewGroup {
    private int orientation;
    /**
     * Side length of one cell in pixels, either read from the columnSize attribute or computed in
     * onMeasure.
     */
    private int cellSize;
    /**
     * True selects the mode where cellSize is fixed and the counts are derived; false fixes the
     * primary count and derives cellSize.
     */
    private boolean fixedCellSize;
    private int rowCount;
    private int columnCount;

    /**
     * Without attributes, orientation is 0 (HORIZONTAL) and the grid runs in count mode, where
     * onMeasure clamps columnCount up to 1.
     */
    public SimpleGridLayout(Context context) {
        super(context);
    }

    public SimpleGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SimpleGridLayout, 0, 0);

        orientation = a.getInt(R.styleable.SimpleGridLayout_orientation, LinearLayout.HORIZONTAL);
        // If both attributes are set, columnSize wins. If neither is set, all counts stay 0 until
        // onMeasure clamps the primary one to 1.
        if (a.hasValue(R.styleable.SimpleGridLayout_columnSize)) {
            cellSize = a.getDimensionPixelOffset(R.styleable.SimpleGridLayout_columnSize, 0);
            fixedCellSize = true;
        } else if (a.hasValue(R.styleable.SimpleGridLayout_columnCount)) {
            if (orientation == LinearLayout.VERTICAL) {
                // In vertical orientation the columnCount attribute actually sets how many rows
                // each column holds.
                rowCount = a.getInt(R.styleable.SimpleGridLayout_columnCount, 1);
            } else {
                columnCount = a.getInt(R.styleable.SimpleGridLayout_columnCount, 1);
            }
            fixedCellSize = false;
        }

        a.recycle();
    }

    public SimpleGridLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public int getCellSize() {
        return cellSize;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public int getOrientation() {
        return orientation;
    }

    public int getRowCount() {
        return rowCount;
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            View v = getChildAt(i);

            if (orientation == LinearLayout.VERTICAL) {
                // Example with rowCount 3: child 4 falls in column 1, row 1, so its top-left
                // corner is at (cellSize, cellSize).
                int column = i / rowCount;
                int row = i % rowCount;
                int vertical = row * cellSize;
                int horisontal = column * cellSize;
                v.layout(horisontal, vertical, horisontal + cellSize, vertical + cellSize);
            } else {
                // Example with columnCount 4: child 5 falls in column 1, row 1.
                int column = i % columnCount;
                int row = i / columnCount;
                int vertical = row * cellSize;
                int horisontal = column * cellSize;
                v.layout(horisontal, vertical, horisontal + cellSize, vertical + cellSize);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sets a provisional measured size from the specs, which the steps below read to fit whole
        // cells.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int childCount = getChildCount();

        if (fixedCellSize) {
            if (orientation == LinearLayout.VERTICAL) {
                // Example: height 500 and cellSize 120 give 4 rows, so 10 children need ceil(10/4)
                // = 3 columns. The max(1) guard keeps the division safe when a cell is taller than
                // the view.
                rowCount = getMeasuredHeight() / cellSize;
                rowCount = Math.max(1, rowCount);
                columnCount = (int) Math.ceil(((float) childCount) / rowCount);
            } else {
                columnCount = getMeasuredWidth() / cellSize;
                columnCount = Math.max(1, columnCount);
                rowCount = (int) Math.ceil(((float) childCount) / columnCount);
            }
        } else {
            if (orientation == LinearLayout.VERTICAL) {
                rowCount = Math.max(1, rowCount);
                // Example: width 1000 with 3 columns gives cellSize 333, so 7 children need
                // ceil(7/3) = 3 rows.
                cellSize = getMeasuredHeight() / rowCount;
                columnCount = (int) Math.ceil(((float) childCount) / rowCount);
            } else {
                columnCount = Math.max(1, columnCount);
                cellSize = getMeasuredWidth() / columnCount;
                rowCount = (int) Math.ceil(((float) childCount) / columnCount);
            }
        }

        // The final size snaps to whole cells, so it can fall short of the space offered (999 in
        // the example above). With no children the secondary count is 0, so that dimension is 0.
        setMeasuredDimension(cellSize * columnCount, cellSize * rowCount);

        // Every child is forced to exactly one square cell, whatever its own layout params
        // request.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY);

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // compute the size of the child

            child.measure(childWidthSpec, childHeightSpec);
        }
    }

    /**
     * Only used in horizontal count mode, and it takes effect at the next measure pass; in
     * fixed-size mode onMeasure overwrites it.
     */
    public void setColumnCount(int coutColumns) {
        this.columnCount = coutColumns;
    }
}
