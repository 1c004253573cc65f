package com.evsanor.pressreader.android.newspaperview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.evsanor.pressreader.android.BaseActivity;
import com.evsanor.pressreader.android.core.layout.Page;

import app.odyssey.PdfDocument;
import app.odyssey.PdfDocumentController;

import timber.log.Timber;

/**
 * One page of the reader: its tiles rendered from the PDF at the shown scale, or, while the
 * page's PDF is not downloaded, its preview from the page images; over them its highlights, comment
 * bubbles and the corner menu.
 */
class SinglePageDisplay extends BasePageDisplay {

    private final NewspaperRenderView mView;
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private boolean mOnRight;

    SinglePageDisplay(NewspaperRenderView view) {
        mView = view;
    }

    void show(Page page, boolean onRight) {
        mOnRight = onRight;
        setPage(page);
        addHighlights();
        addCommentBubbles();
    }

    Page getPage() {
        return mPage;
    }

    @Override
    public BaseActivity getActivity() {
        return (BaseActivity) mView.getContext();
    }

    @Override
    public boolean hasAnythingToDraw() {
        return mPage != null && (isPageDownloaded(mView.getPdfDocumentController()) || mPreview != null);
    }

    /** The page's width and height on screen at the scale. */
    float width(float scale) {
        return mPage == null ? 0 : mPage.getRect().width * scale;
    }

    float height(float scale) {
        return mPage == null ? 0 : mPage.getRect().height * scale;
    }

    @Override
    void draw(Canvas canvas, float leftMargin, float topMargin, float fixedScale, boolean dragging) {
        if (mPage == null) {
            return;
        }
        int width = (int) width(fixedScale);
        int height = (int) height(fixedScale);
        mPaint.setColor(Color.WHITE);
        canvas.drawRect(leftMargin, topMargin, leftMargin + width, topMargin + height, mPaint);

        if (isPageDownloaded(mView.getPdfDocumentController())) {
            if (mPageIndex == null || mPageIndex.scale != fixedScale) {
                if (mPageIndex != null) {
                    mPageIndex.recycle();
                }
                mPageIndex = new PageIndex(mPage.getNumber(), fixedScale, width, height);
            }
            RectF visible = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
            for (BaseRenderView.TileState tile : mPageIndex.tiles) {
                RectF place = new RectF(tile.rect);
                place.offset(leftMargin, topMargin);
                if (!RectF.intersects(place, visible)) {
                    continue;
                }
                // While the page is dragged only rendered tiles show; the rest come on the next still frame.
                if (tile.bitmap == null && !dragging) {
                    preloadBitmap(tile);
                }
                if (tile.bitmap != null) {
                    canvas.drawBitmap(tile.bitmap, place.left, place.top, mPaint);
                }
            }
        } else {
            if (mPreview == null && mPage.getLayout() != null && mPage.getLayout().getMyLibraryItem() != null) {
                mPreview = getPreviewBitmap(mPage.getNumber());
            }
            if (mPreview != null) {
                canvas.drawBitmap(mPreview, null, new RectF(leftMargin, topMargin, leftMargin + width, topMargin + height), mPaint);
            }
        }

        drawHighlights(canvas, leftMargin, topMargin, fixedScale);
        drawCommentBubbles(canvas, leftMargin, topMargin, fixedScale, mView.getResources().getDisplayMetrics().density);
        drawPageDots(canvas, leftMargin, topMargin, width, width, mOnRight);
    }

    @Override
    public void preloadBitmap(BaseRenderView.TileState state) {
        PdfDocumentController controller = mView.getPdfDocumentController();
        PdfDocument document = controller == null ? null : controller.getDocument(state.page);
        if (document == null || mPage == null) {
            return;
        }
        try {
            Rect rect = state.rect;
            // The layout's page units may differ from the PDF's: the PDF is scaled to the layout's page.
            float pdfWidth = document.getWidth(state.page);
            float pdfHeight = document.getHeight(state.page);
            float scaleX = pdfWidth > 0 ? state.scale * mPage.getRect().width / pdfWidth : state.scale;
            float scaleY = pdfHeight > 0 ? state.scale * mPage.getRect().height / pdfHeight : state.scale;
            Bitmap bitmap = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888);
            if (document.renderPageSliceToBitmap(bitmap, state.page, rect.left, rect.top, rect.width(), rect.height(), scaleX, scaleY)) {
                state.bitmap = bitmap;
            } else {
                bitmap.recycle();
            }
        } catch (OutOfMemoryError | RuntimeException e) {
            Timber.e(e);
        }
    }

    /** The region at the point (page display coordinates, before the page's margins), or null. */
    PageDisplayActiveRegion regionAt(float x, float y, float fixedScale) {
        if (mHighlightItems != null) {
            for (HighlightItem item : mHighlightItems) {
                if (canDrawItem(getActivity(), item) && item.intersects(x, y, fixedScale)) {
                    return item;
                }
            }
        }
        if (mCommentsBubbles != null) {
            for (CommentsBubbleView bubble : mCommentsBubbles) {
                if (bubble.intersects(x, y, fixedScale)) {
                    return bubble;
                }
            }
        }
        return null;
    }
}
