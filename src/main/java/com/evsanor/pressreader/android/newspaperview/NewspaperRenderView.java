package com.evsanor.pressreader.android.newspaperview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.evsanor.pressreader.android.core.layout.IssueLayout;
import com.evsanor.pressreader.android.core.layout.Page;
import com.evsanor.pressreader.android.utils.misc.KeyCodes;

import app.odyssey.PdfDocumentController;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * The reader's page view: the issue's pages one at a time, or two facing pages (a spread: the
 * first page alone, then pairs), fitted to the view and zoomed and panned as BaseRenderView lets.
 * Swipes and keys (through KeyCodes: arrows, page up and down, space) turn pages; a tap on a
 * page's region (an article's title, a link, a bubble) goes to the listener, a tap elsewhere too,
 * without a region.
 */
public class NewspaperRenderView extends BaseRenderView {

    public interface Listener {
        /** The page shown first (the left one of a spread) changed. */
        void onPageChanged(Page page);

        /** A tap: on a page's region (with the region's object), or elsewhere (null). */
        void onRegionClick(Object object, float x, float y);
    }

    private IssueLayout mLayout;
    private PdfDocumentController mController;
    private boolean mDoublePages;
    private BasePageDisplay mDisplay;
    private Page mPage;
    private Listener mListener;
    private Disposable mHighlights;
    private String mWatermark;
    private final Paint mWatermarkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NewspaperRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    /** The issue's pages, drawn from the controller's PDF, one or two at a time. */
    public void setDocument(IssueLayout layout, PdfDocumentController controller, boolean doublePages) {
        mLayout = layout;
        mController = controller;
        mDoublePages = doublePages;
        if (mDisplay != null) {
            mDisplay.recycle();
        }
        mDisplay = doublePages ? new DoublePageDisplay(this) : new SinglePageDisplay(this);
    }

    /** The reader's watermark (Watermarks), written at the foot of the pages; null for none. */
    public void setWatermark(String watermark) {
        mWatermark = watermark;
        invalidate();
    }

    public PdfDocumentController getPdfDocumentController() {
        return mController;
    }

    public Page getCurrentPage() {
        return mPage;
    }

    /** The pages shown: one, or a spread's two (the second may be null). */
    public Page[] getShownPages() {
        if (mDisplay instanceof DoublePageDisplay) {
            return new Page[]{((DoublePageDisplay) mDisplay).getLeft().getPage(), ((DoublePageDisplay) mDisplay).getRight().getPage()};
        }
        return new Page[]{mPage};
    }

    private List<Page> pages() {
        return mLayout == null ? null : mLayout.getPages(true);
    }

    /** Shows the page with that number (its spread in double mode). */
    public void showPage(int number) {
        Page page = mLayout == null ? null : mLayout.getPage(number);
        if (page == null) {
            return;
        }
        List<Page> pages = pages();
        int index = pages.indexOf(page);
        if (mDisplay instanceof DoublePageDisplay) {
            int first = spreadStart(index);
            Page left = pages.get(first);
            Page right = first == 0 || first + 1 >= pages.size() ? null : pages.get(first + 1);
            ((DoublePageDisplay) mDisplay).show(left, right);
            page = left;
        } else {
            ((SinglePageDisplay) mDisplay).show(page, false);
        }
        mPage = page;
        setZoom(1f, 0, 0);
        if (mHighlights != null) {
            mHighlights.dispose();
        }
        mHighlights = mDisplay.startHighlightsAnimationOnDraw(new WeakReference<>(this));
        invalidate();
        if (mListener != null) {
            mListener.onPageChanged(page);
        }
    }

    /** A spread starts at index 0 (the first page alone), then at every odd index. */
    private static int spreadStart(int index) {
        return index == 0 ? 0 : index - ((index - 1) % 2);
    }

    /** Turns to the next page (spread); false on the last. */
    public boolean nextPage() {
        List<Page> pages = pages();
        if (pages == null || mPage == null) return false;
        int index = pages.indexOf(mPage);
        int next = mDisplay instanceof DoublePageDisplay ? (index == 0 ? 1 : index + 2) : index + 1;
        if (next >= pages.size()) return false;
        showPage(pages.get(next).getNumber());
        return true;
    }

    /** Turns to the previous page (spread); false on the first. */
    public boolean previousPage() {
        List<Page> pages = pages();
        if (pages == null || mPage == null) return false;
        int index = pages.indexOf(mPage);
        if (index <= 0) return false;
        int previous = mDisplay instanceof DoublePageDisplay ? spreadStart(index - 1) : index - 1;
        showPage(pages.get(previous).getNumber());
        return true;
    }

    /** The scale that fits the shown page(s) into the view, times the zoom. */
    float getFixedScale() {
        if (mPage == null || getWidth() == 0 || getHeight() == 0) return 0;
        float width = mPage.getRect().width * (mDisplay instanceof DoublePageDisplay
                && ((DoublePageDisplay) mDisplay).getRight().getPage() != null ? 2 : 1);
        float fit = Math.min(getWidth() / width, getHeight() / (float) mPage.getRect().height);
        return fit * mZoom;
    }

    private float leftMargin(float scale) {
        float width = mDisplay instanceof DoublePageDisplay
                ? ((DoublePageDisplay) mDisplay).getLeft().width(scale) + ((DoublePageDisplay) mDisplay).getRight().width(scale)
                : ((SinglePageDisplay) mDisplay).width(scale);
        return (getWidth() - width) / 2 + mPanX;
    }

    private float topMargin(float scale) {
        float height = mPage.getRect().height * scale;
        return (getHeight() - height) / 2 + mPanY;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float scale = getFixedScale();
        if (mDisplay == null || mPage == null || scale == 0) return;
        mDisplay.draw(canvas, leftMargin(scale), topMargin(scale), scale, mDragging);
        if (mWatermark != null && !mWatermark.isEmpty()) {
            float density = getResources().getDisplayMetrics().density;
            mWatermarkPaint.setColor(Color.argb(120, 128, 128, 128));
            mWatermarkPaint.setTextSize(12 * density);
            canvas.drawText(mWatermark, leftMargin(scale) + 8 * density,
                    topMargin(scale) + mPage.getRect().height * scale - 8 * density, mWatermarkPaint);
        }
    }

    @Override
    protected boolean onTap(float x, float y) {
        float scale = getFixedScale();
        Object object = null;
        if (scale > 0) {
            float left = leftMargin(scale);
            float top = topMargin(scale);
            SinglePageDisplay[] displays = mDisplay instanceof DoublePageDisplay
                    ? new SinglePageDisplay[]{((DoublePageDisplay) mDisplay).getLeft(), ((DoublePageDisplay) mDisplay).getRight()}
                    : new SinglePageDisplay[]{(SinglePageDisplay) mDisplay};
            for (SinglePageDisplay display : displays) {
                if (display.getPage() == null) continue;
                PageDisplayActiveRegion region = display.regionAt(x - left, y - top, scale);
                if (region != null) {
                    display.setSelectedActiveRegion(region);
                    object = region.getActiveObject();
                    invalidate();
                    break;
                }
                left += display.width(scale);
            }
        }
        if (mListener != null) {
            mListener.onRegionClick(object, x, y);
        }
        return true;
    }

    @Override
    protected void onSwipe(boolean forward) {
        boolean rtl = mLayout != null && mLayout.isRightToLeft();
        if (forward != rtl) {
            nextPage();
        } else {
            previousPage();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mDisplay != null && mDisplay.selectNextActiveRegion(this, event, new PointF(), getResources().getDisplayMetrics().density)) {
            invalidate();
            return true;
        }
        switch (KeyCodes.getKeyCode(event)) {
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_PAGE_DOWN:
            case KeyEvent.KEYCODE_SPACE:
                return nextPage();
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_PAGE_UP:
                return previousPage();
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mHighlights != null) {
            mHighlights.dispose();
        }
        super.onDetachedFromWindow();
    }

    public void release() {
        if (mHighlights != null) {
            mHighlights.dispose();
        }
        if (mDisplay != null) {
            mDisplay.recycle();
        }
    }
}
