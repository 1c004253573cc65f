package com.evsanor.pressreader.android.newspaperview;

import android.graphics.Canvas;

import com.evsanor.pressreader.android.BaseActivity;
import com.evsanor.pressreader.android.core.layout.Page;

/**
 * Two facing pages side by side, each a SinglePageDisplay; a spread's first page stands left (right
 * in a right-to-left issue). A spread of one page (the first or a last single page) shows it alone.
 */
class DoublePageDisplay extends BasePageDisplay {

    private final SinglePageDisplay mLeft;
    private final SinglePageDisplay mRight;

    DoublePageDisplay(NewspaperRenderView view) {
        mLeft = new SinglePageDisplay(view);
        mRight = new SinglePageDisplay(view);
    }

    void show(Page left, Page right) {
        setPage(left != null ? left : right);
        mLeft.show(left, false);
        mRight.show(right, true);
    }

    SinglePageDisplay getLeft() {
        return mLeft;
    }

    SinglePageDisplay getRight() {
        return mRight;
    }

    @Override
    public BaseActivity getActivity() {
        return mLeft.getActivity();
    }

    @Override
    public boolean hasAnythingToDraw() {
        return mLeft.hasAnythingToDraw() || mRight.hasAnythingToDraw();
    }

    @Override
    void draw(Canvas canvas, float leftMargin, float topMargin, float fixedScale, boolean dragging) {
        mLeft.draw(canvas, leftMargin, topMargin, fixedScale, dragging);
        mRight.draw(canvas, leftMargin + mLeft.width(fixedScale), topMargin, fixedScale, dragging);
    }

    @Override
    public void preloadBitmap(BaseRenderView.TileState state) {
        SinglePageDisplay display = mLeft.getPage() != null && mLeft.getPage().getNumber() == state.page ? mLeft : mRight;
        display.preloadBitmap(state);
    }

    @Override
    public void recycle() {
        super.recycle();
        mLeft.recycle();
        mRight.recycle();
    }
}
