/*
 * Base class for one newspaper page on screen. It holds a Page and builds tappable overlay regions
 * from the page layout: links, article titles and media as HighlightItems, and comment bubbles. It
 * draws these regions with a pulsing effect driven by five static ValueAnimators that every
 * instance shares. setPage calls recycle when the page changes, which drops the highlights,
 * bubbles, preview and index, so addHighlights and addCommentBubbles must run again after a new
 * page is set. drawHighlights also refills mArticleRectList with the rects it drew. Key events
 * move a selection among the highlights. An optional corner dots menu is drawn from triangle
 * bitmaps built in the constructor.
 */
package com.evsanor.pressreader.android.newspaperview;

import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.evsanor.pressreader.android.BaseActivity;
import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.core.NetworkConnectionManager;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration;
import com.evsanor.pressreader.android.core.graphics.PageBitmapLoader;
import com.evsanor.pressreader.android.core.layout.Article;
import com.evsanor.pressreader.android.core.layout.LayoutRect;
import com.evsanor.pressreader.android.core.layout.Link;
import com.evsanor.pressreader.android.core.layout.MediaContent;
import com.evsanor.pressreader.android.core.layout.Page;
import com.evsanor.pressreader.android.core.layout.TextBlock;
import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.permissions.PermissionHelper;
import com.evsanor.pressreader.android.utils.misc.KeyCodes;
import com.evsanor.pressreader.android.view.CommentsBubble;

import app.odyssey.PdfDocumentController;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

import io.reactivex.Observable;

abstract public class BasePageDisplay {

    /**
     * The left triangle has its right angle at the top-left corner. The right one is the same
     * shape rotated 90 degrees, which puts its right angle at the top-right corner.
     */
    private Bitmap mTriangleLeft;
    private Bitmap mTriangleRight;

    /**
     * Read once from the reading settings. When false, drawPageDots draws nothing and
     * mDotsMenuRect stays empty.
     */
    private final boolean mAddCornerPageMenu;
    private static final int DOTS_ICON_SIZE = GlobalConfiguration.getDimensionSize(24);
    /**
     * The triangle side is 2.1 times the icon size, truncated. For example, a 48 px icon gives 100
     * px, since 100.8 is cut to 100.
     */
    private static final int DOTS_TRIANGLE_SIZE = (int) (DOTS_ICON_SIZE * 2.1);
    private static final int DOTS_MARGIN = GlobalConfiguration.getDimensionSize(2);

    /**
     * Set by each drawPageDots call to the triangle's area, then read through getDotsMenuRect. It
     * stays an empty RectF until the first draw.
     */
    private RectF mDotsMenuRect;
    private Drawable mPageDots;
    /**
     * Computed in setPage from the page's service and read only by needDrawProgressBar.
     */
    private boolean mIsOfflineServer;

    /**
     * Null means the highlights have not been built for the current page. addHighlights builds
     * them only while this is null, and recycle sets it back to null.
     */
    List<HighlightItem> mHighlightItems;
    /**
     * Replaced with a new queue on every addCommentBubbles call, even when comments end up
     * disabled.
     */
    ConcurrentLinkedQueue<CommentsBubbleView> mCommentsBubbles;
    public Page mPage;
    /**
     * Final, and returned as the live list by getArticleRectList. drawHighlights clears and
     * refills it on every call.
     */
    private final List<RectF> mArticleRectList = new ArrayList<>();
    PageIndex mPageIndex;
    /**
     * Volatile, so a write made on one thread is visible to reads on other threads.
     */
    volatile float mPreviewScale = 1;
    volatile Bitmap mPreview;
    private PageDisplayActiveRegion mSelectedActiveRegion;

    /**
     * Builds the list at most once per page. Type 1 is used for links and for page or article link
     * targets, type 0 for article title lines, and type 3 for media. External links are skipped
     * when offline access is available or when the feature is off.
     */
    void addHighlights() {
        if (mHighlightItems == null && mPage != null) {
            boolean skipExternalLinks = ServiceLocator.getInstance().getServiceReachability().isOfflineAvailable()
                    || !ServiceLocator.getInstance().getAppConfiguration().getFeatures().isReaderExternalLinksEnable();
            mHighlightItems = new ArrayList<>();

            if ((mPage.getArticles() != null && mPage.getArticles().size() > 0)
                || (mPage.getLinks() != null && mPage.getLinks().size() > 0)
                || (mPage.getMediaContent() != null && mPage.getMediaContent().size() > 0)) {
                List<Link> links = mPage.getLinks();
                Rect rect = null;

                if (links != null && links.size() > 0) {
                    for (Link link : links) {
                        // This reads as "not skipping, or the type is none of Phone, Email or
                        // Url". So when skipping is on, only other link types get through.
                        if (!skipExternalLinks || !link.getType().equalsIgnoreCase("Phone")
                                && !link.getType().equalsIgnoreCase("Email")
                                && !link.getType().equalsIgnoreCase("Url")) {
                            // Phone links are dropped on devices without a telephony feature.
                            if (link.getType().equalsIgnoreCase("Phone")
                                    && !PermissionHelper.INSTANCE.hasTelephonyFeature(ServiceLocator.getInstance().getContext())) {
                                continue;
                            }
                            List<LayoutRect> list = link.getRects();
                            if (list != null && list.size() > 0) {
                                for (LayoutRect layoutRect : list) {
                                    // Consecutive rects of a link that share the same bottom edge
                                    // are merged by widening left and right. A rect with a
                                    // different bottom first flushes the current one as an item.
                                    // For example, rects at x 10 width 20 and x 40 width 30, both
                                    // ending at the same bottom, become one rect from 10 to 70.
                                    if (rect == null) {
                                        rect = layoutRect.getRect();
                                    } else {
                                        if (rect.bottom == layoutRect.y + layoutRect.height) {
                                            rect.right = Math.max(rect.right, layoutRect.x + layoutRect.width);
                                            rect.left = Math.min(rect.left, layoutRect.x);
                                        } else {
                                            mHighlightItems.add(new HighlightItem(new RectF(rect), 1, link));
                                            rect = layoutRect.getRect();
                                        }
                                    }
                                }
                                // Flushes the last pending rect and resets it to null, so the next
                                // link starts a fresh run.
                                if (rect != null) {
                                    mHighlightItems.add(new HighlightItem(new RectF(rect), 1, link));
                                    rect = null;
                                }
                            }
                        }
                    }
                }

                if (mPage.getArticles() != null) {
                    for (Article article : mPage.getArticles()) {
                        if (article.getPageLinkTo() != null && article.getPageLinkTo().getRect() != null) {
                            // The link rects are taken at scale 1, which is the same unscaled page
                            // coordinate space the other items use.
                            mHighlightItems.add(new HighlightItem(article.getPageLinkTo().getRect().getRectF(1), 1, article.getPageLinkTo()));
                        }
                        if (article.getArticleLinkFrom() != null && article.getArticleLinkFrom().getRect() != null) {
                            mHighlightItems.add(new HighlightItem(article.getArticleLinkFrom().getRect().getRectF(1), 1, article.getArticleLinkFrom()));
                        }
                        if (article.getArticleLinkTo() != null && article.getArticleLinkTo().getRect() != null) {
                            mHighlightItems.add(new HighlightItem(article.getArticleLinkTo().getRect().getRectF(1), 1, article.getArticleLinkTo()));
                        }

                        TextBlock title = article.getTitle();
                        if (title != null) {
                            List<LayoutRect> rects = title.getRects();
                            if (rects != null && rects.size() > 0) {
                                for (LayoutRect layoutRect : rects) {
                                    // Each title line becomes its own type 0 item, with no
                                    // merging.
                                    mHighlightItems.add(new HighlightItem(new RectF(layoutRect.getRect()), 0, article));
                                }
                            }
                        }
                    }
                }

                // Media is added only if the network is up at build time. The list is not rebuilt
                // until recycle, so connectivity that returns later adds no media for this page.
                if (NetworkConnectionManager.isNetworkAvailable()) {
                    List<MediaContent> mediaContent = mPage.getMediaContent();
                    if (mediaContent != null) {
                        for (MediaContent mediaContent1 : mediaContent) {
                            mHighlightItems.add(new HighlightItem(
                                    new RectF(mediaContent1.getLayout().getRect()),
                                    3,
                                    mediaContent1
                            ));
                        }
                    }
                }
            }
        }
    }

    void addCommentBubbles() {
        mCommentsBubbles = new ConcurrentLinkedQueue<>();

        // A bubble is added only for an article that has comments and a non-null first title rect.
        if (mPage != null
                && !isCommentsDisabledOnIssue()
                && ServiceLocator.getInstance().getAppConfiguration().getFeatures().isCommentsEnabled()
                && mPage.getArticles() != null
                && mPage.getArticles().size() > 0) {

            for (Article article : mPage.getArticles()) {
                TextBlock title = article.getTitle();

                if (article.getCommentsCount() > 0
                        && title != null
                        && title.getRects() != null
                        && !title.getRects().isEmpty()
                        && title.getRects().get(0) != null) {
                    mCommentsBubbles.add(new CommentsBubbleView(article));
                }
            }
        }
    }

    private boolean isCommentsDisabledOnIssue() {
        // Returns false as soon as any link in the page, layout, library item chain is missing.
        return mPage != null && mPage.getLayout() != null
                && mPage.getLayout().getMyLibraryItem() != null
                && mPage.getLayout().getMyLibraryItem().isCommentsDisabled();
    }

    abstract void draw(Canvas canvas, float leftMargin, float topMargin, float fixedScale, boolean dragging);

    public abstract BaseActivity getActivity();

    /**
     * Passes null for the rect list, so bubble rects are not recorded. The density scale is passed
     * through, while highlights use 1.
     */
    void drawCommentBubbles(Canvas canvas, float leftMargin, float topMargin, float fixedScale, float scaleToScreenDensity) {
        drawPageDisplayActiveRegion(mCommentsBubbles, canvas, leftMargin, topMargin, fixedScale, scaleToScreenDensity, null);
    }

    void drawHighlights(Canvas canvas, float leftMargin, float topMargin, float fixedScale) {
        drawPageDisplayActiveRegion(mHighlightItems, canvas, leftMargin, topMargin, fixedScale, 1, mArticleRectList);
    }

    /**
     * The rect list is cleared before anything else, even when there are no regions or no page.
     * The margins are then moved by the page origin times the scale. For example, a left margin of
     * 50, a page x of 100 and a scale of 2 give 250. The canvas bounds are then offset by minus
     * 250, which turns them into the visible area in the regions' terms, so only regions on screen
     * are drawn.
     */
    private void drawPageDisplayActiveRegion(Collection<? extends PageDisplayActiveRegion> activeRegions,
                                             Canvas canvas,
                                             float leftMargin,
                                             float topMargin,
                                             float fixedScale,
                                             float scaleToScreenDensity,
                                             List<RectF> rectList) {
        if (rectList != null) {
            rectList.clear();
        }
        if (activeRegions != null && !activeRegions.isEmpty()) {

            if (mPage == null) {
                return;
            }

            Canvas highlightTransparentCanvas = canvas;

            leftMargin = leftMargin + mPage.getRect().x * fixedScale;
            topMargin = topMargin + mPage.getRect().y * fixedScale;

            RectF visibleRect = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
            visibleRect.offset(-leftMargin, -topMargin);

            int highlightIndex = 0;
            for (PageDisplayActiveRegion activeRegion : activeRegions) {
                if (canDrawItem(getActivity(), activeRegion) && activeRegion.intersects(visibleRect, fixedScale)) {

                    int animatorIndex = 0;

                    // Only HighlightItems whose type is neither 1 nor 3 are grouped; comment
                    // bubbles also stay on animator 0. Drawn grouped items take (n / 5) % 5. Items
                    // 0 to 4 use animator 0, 5 to 9 use animator 1, and 25 wraps back to 0. The
                    // counter n counts only the items actually drawn, so the grouping depends on
                    // what is visible.
                    if (HIGHLIGHTS_ANIMATION_BY_GROUPS) {
                        // Links (type 1) and media (type 3) always use the first animator
                        if (activeRegion instanceof HighlightItem
                                && ((HighlightItem) activeRegion).getType() != 1
                                && ((HighlightItem) activeRegion).getType() != 3) {
                            animatorIndex = (highlightIndex / mHighlightsAnimators.length) % mHighlightsAnimators.length;
                            ++highlightIndex;
                        }
                    }

                    // This maps the animator value 0..60 onto 0..1. For example, a value of 30
                    // gives 0.5. An animator that has not run yet (its start delay) has no value:
                    // its first, 0.
                    Object animatedValue = mHighlightsAnimators[animatorIndex].getAnimatedValue();
                    float progressNormalized = (animatedValue == null ? 0 : (Integer) animatedValue) * 1f / HIGHLIGHTS_ANIMATOR_VALUES_RANGE;
                    // The selected flag comes from equals against mSelectedActiveRegion. The
                    // returned rect may be null.
                    RectF newActiveRegionRect = activeRegion.draw(
                            highlightTransparentCanvas,
                            leftMargin,
                            topMargin,
                            fixedScale,
                            scaleToScreenDensity,
                            activeRegion.equals(mSelectedActiveRegion),
                            progressNormalized);

                    // Only the drawHighlights path collects rects, and null results are left out.
                    if (rectList != null && newActiveRegionRect != null) {
                        rectList.add(newActiveRegionRect);
                    }
                }
            }
        }
    }

    public abstract boolean hasAnythingToDraw();

    /**
     * Any region is shown while the full-screen highlight setting is on or the action bar is
     * showing. Otherwise, CommentsBubble regions and type 0 title highlights are hidden and
     * everything else is shown. A NullPointerException, for example from a null action bar, is
     * logged and the item is hidden.
     */
    static boolean canDrawItem(BaseActivity baseActivity, PageDisplayActiveRegion activeRegion) {
        try {
            if (ServiceLocator.getInstance().getUserSettings().getShowHighlightFullScreen() ||
                    baseActivity.getSupportActionBar().isShowing()) {
                return true;
            }

            if (!(activeRegion instanceof CommentsBubble)) {
                if (!(activeRegion instanceof HighlightItem)
                        || ((HighlightItem) activeRegion).getType() != 0) {
                    return true;
                }
            }
        } catch (NullPointerException e) {
            Timber.e(e);
        }
        return false;
    }

    protected void setPage(Page page) {
        // Does nothing when the same page is set while a preview exists. Otherwise recycle clears
        // all page state, including mPage, before the new page is stored.
        if (mPage != page || mPreview == null) {
            recycle();
            this.mPage = page;
            if (mPage != null && mPage.getLayout() != null && mPage.getLayout().getMyLibraryItem() != null) {
                // The offline flag comes from the service found by the library item's service
                // name. It is false when there is no such service or no library item.
                Service service = ServiceLocator.getInstance().getServiceManager().getByName(mPage.getLayout().getMyLibraryItem().getServiceName());
                mIsOfflineServer = service != null && service.isOffline();
            } else {
                mIsOfflineServer = false;
            }
        }
    }

    /**
     * The page width at the given scale, truncated to an int. It is 0 when there is no page.
     */
    int getPageWith(float fixedScale) {
        return mPage == null ? 0 : (int) mPage.getRect().getRectF(fixedScale).width();
    }

    /**
     * Expects mPage, its layout and its library item to be non-null. The loader returns up to two
     * bitmaps. The first is converted to RGB_565 if needed. When both exist, the second is drawn
     * over the first at the first's width and then recycled. The result is always element 0.
     */
    Bitmap getPreviewBitmap(int srcSize) {
        Bitmap result = null;
        Bitmap[] bitmaps = PageBitmapLoader.loadPurgeableBitmap(mPage.getLayout().getMyLibraryItem().getPagesFile(), srcSize);

        if (bitmaps != null && bitmaps.length != 0) {
            try {
                if (bitmaps[0] != null && bitmaps[0].getConfig() != Bitmap.Config.RGB_565) {
                    Bitmap newBitmap = Bitmap.createBitmap(bitmaps[0].getWidth(), bitmaps[0].getHeight(), Bitmap.Config.RGB_565);
                    Canvas canvas = new Canvas(newBitmap);
                    Paint paint = new Paint();
                    paint.setColor(Color.BLACK);
                    canvas.drawBitmap(bitmaps[0], 0, 0, paint);
                    // The source is recycled only after it has been copied into the new RGB_565
                    // bitmap.
                    bitmaps[0].recycle();
                    bitmaps[0] = newBitmap;
                }

                if (bitmaps[0] != null && bitmaps[1] != null) {
                    Canvas canvas = new Canvas(bitmaps[0] == null ? bitmaps[1] : bitmaps[0]);
                    Matrix matrix = new Matrix();
                    if (bitmaps[0].getWidth() != bitmaps[1].getWidth()) {
                        // The scale makes the second bitmap match the first's width. For example,
                        // widths of 1000 and 500 give a scale of 2.
                        float scale = (float) bitmaps[0].getWidth() / bitmaps[1].getWidth();
                        matrix.postScale(scale, scale);
                    }
                    canvas.drawBitmap(bitmaps[1], matrix, new Paint());
                    bitmaps[1].recycle();
                    bitmaps[1] = null;
                } else if (bitmaps[1] != null && bitmaps[1].getConfig() != Bitmap.Config.RGB_565) {
                    Bitmap newBitmap = Bitmap.createBitmap(bitmaps[1].getWidth(), bitmaps[1].getHeight(), Bitmap.Config.RGB_565);
                    Canvas canvas = new Canvas(newBitmap);
                    Paint paint = new Paint();
                    paint.setColor(Color.BLACK);
                    canvas.drawBitmap(bitmaps[1], 0, 0, paint);
                    bitmaps[1].recycle();
                    bitmaps[1] = newBitmap;
                }
            } catch (OutOfMemoryError error) {
                Timber.e(error);
            }
            result = bitmaps[0];
        }

        return result;
    }

    abstract public void preloadBitmap(BaseRenderView.TileState state);

    /**
     * Releases the index and the preview bitmap and drops the highlights, bubbles, selection and
     * page. mArticleRectList is left alone here; it is cleared on the next highlight draw.
     */
    public void recycle() {
        if (mPageIndex != null) {
            mPageIndex.recycle();
        }
        mPageIndex = null;
        mSelectedActiveRegion = null;

        if (mPreview != null) {
            mPreview.recycle();
            mPreview = null;
        }

        if (mHighlightItems != null) {
            mHighlightItems.clear();
            mHighlightItems = null;
        }

        if (mCommentsBubbles != null) {
            mCommentsBubbles.clear();
            mCommentsBubbles = null;
        }

        mPage = null;
    }

    public List<RectF> getArticleRectList() {
        return mArticleRectList;
    }

    private static final boolean HIGHLIGHTS_ANIMATION_BY_GROUPS = true;
    private static final int HIGHLIGHTS_ANIMATOR_VALUES_RANGE = 60;
    /**
     * Static, so every page display reads and restarts the same five animators. A restart from one
     * instance affects them all.
     */
    private static final ValueAnimator[] mHighlightsAnimators = new ValueAnimator[]{
            ValueAnimator.ofInt(0, HIGHLIGHTS_ANIMATOR_VALUES_RANGE),
            ValueAnimator.ofInt(0, HIGHLIGHTS_ANIMATOR_VALUES_RANGE),
            ValueAnimator.ofInt(0, HIGHLIGHTS_ANIMATOR_VALUES_RANGE),
            ValueAnimator.ofInt(0, HIGHLIGHTS_ANIMATOR_VALUES_RANGE),
            ValueAnimator.ofInt(0, HIGHLIGHTS_ANIMATOR_VALUES_RANGE),
    };

    /**
     * Polls every 100 ms on the main thread until there is something to draw or the view has been
     * collected, then acts once. The animation is posted only if the view still exists. The
     * returned Disposable cancels the polling.
     */
    Disposable startHighlightsAnimationOnDraw(WeakReference<View> viewRef) {
        return Observable.interval(0L, 100L, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .filter(tick -> hasAnythingToDraw() || viewRef.get() == null)
                .firstElement()
                .subscribe(tick -> {
                    View view = viewRef.get();
                    if (view != null) {
                        view.post(() -> startHighlightsAnimation(viewRef));
                    }
                });
    }

    /**
     * Each animator is cancelled and loses its old listeners first, so repeated starts do not
     * stack listeners. The start delays are 500, 800, 1100, 1400 and 1700 ms, each running 1000
     * ms, so the last one ends at 2700 ms. Every update invalidates the view if it is still alive.
     */
    private void startHighlightsAnimation(WeakReference<View> viewRef) {
        int delay = 500;
        for (ValueAnimator animator : mHighlightsAnimators) {
            animator.cancel();
            animator.removeAllUpdateListeners();
            animator.setDuration(1000);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.setStartDelay(delay);
            delay += 300;
            animator.addUpdateListener(animation -> {
                View view = viewRef.get();
                if (view != null) {
                    view.postInvalidate();
                }
            });

            animator.start();
        }
    }

    BasePageDisplay() {
        ServiceLocator serviceLocator = ServiceLocator.getInstance();
        Resources resources = serviceLocator.getContext().getResources();
        mAddCornerPageMenu = serviceLocator.getAppConfiguration().getReadingSettings().getAddCornerPageMenu();

        // The dots color comes from the theme color resource. The paint alpha of 60 out of 255
        // makes the triangles faint.
        int dotsColor = resources.getColor(R.color.colorOnSecondary);
        mDotsMenuRect = new RectF();
        mPageDots = resources.getDrawable(R.drawable.ic_more_vert_24dp);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(dotsColor);
        paint.setAlpha(60);
        mTriangleLeft = Bitmap.createBitmap(DOTS_TRIANGLE_SIZE, DOTS_TRIANGLE_SIZE, Bitmap.Config.ARGB_8888);
        Path path = new Path();
        // A right triangle with its legs along the top and left edges of the square bitmap.
        path.moveTo(0, 0);
        path.lineTo(0, DOTS_TRIANGLE_SIZE);
        path.lineTo(DOTS_TRIANGLE_SIZE, 0);

        new Canvas(mTriangleLeft).drawPath(path, paint);
        Matrix matrix = new Matrix();
        matrix.postRotate(90);

        // Rotating by 90 degrees and re-fitting the bitmap moves the right angle to the top-right
        // corner, which matches a menu on the right page edge.
        mTriangleRight = Bitmap.createBitmap(mTriangleLeft, 0, 0, mTriangleLeft.getWidth(), mTriangleLeft.getHeight(), matrix, true);
    }

    /**
     * The icon sits DOTS_MARGIN in from the top and from the left or right page edge. For example,
     * x 0, a page width of 800, an icon of 48 and a margin of 4 give a dots left of 748.
     */
    void drawPageDots(Canvas canvas, float x, float y, int contentRegionWidth, int pageWidth, boolean onRight) {
        if (mAddCornerPageMenu) {
            int dotsLeft = (int) x + (onRight ? pageWidth - DOTS_ICON_SIZE - DOTS_MARGIN : DOTS_MARGIN);

            Drawable icon = getMenuIcon();
            icon.setBounds(dotsLeft, ((int) y) + DOTS_MARGIN, dotsLeft + DOTS_ICON_SIZE, ((int) y) + DOTS_MARGIN + DOTS_ICON_SIZE);
            icon.draw(canvas);

            Bitmap menuTriangle = getTriangle(onRight);
            if (menuTriangle != null) {
                canvas.drawBitmap(menuTriangle, onRight ? x + pageWidth - menuTriangle.getWidth() : x, y, null);

                // The hit rect uses contentRegionWidth for the right side, while the drawing uses
                // pageWidth. The two positions match only when these widths are equal.
                int menuLeft = (int) (onRight ? x + contentRegionWidth - menuTriangle.getWidth() : x);
                mDotsMenuRect.set(menuLeft, y, menuLeft + menuTriangle.getWidth(), menuTriangle.getHeight() + y);
            }

        }
    }

    private Drawable getMenuIcon() {
        return mPageDots;
    }

    RectF getDotsMenuRect() {
        return mDotsMenuRect;
    }

    private Bitmap getTriangle(boolean onRight) {
        return onRight ? mTriangleRight : mTriangleLeft;
    }

    boolean isPageDownloaded(PdfDocumentController pdfDocumentController) {
        // Expects mPage to be non-null whenever the controller is non-null.
        return pdfDocumentController != null && pdfDocumentController.isPageLoaded(mPage.getNumber());
    }

    boolean needDrawProgressBar(PdfDocumentController pdfDocumentController) {
        // The bar is needed when there is no page or nothing to draw. Otherwise it is shown only
        // for offline-server pages that the controller has not loaded yet.
        if (mPage == null || !hasAnythingToDraw()) {
            return true;
        } else {
            return mIsOfflineServer
                    && pdfDocumentController != null
                    && !pdfDocumentController.isPageLoaded(mPage.getNumber());
        }
    }

    PageDisplayActiveRegion getSelectedActiveRegion() {
        return mSelectedActiveRegion;
    }

    void setSelectedActiveRegion(PageDisplayActiveRegion selectedActiveRegion) {
        mSelectedActiveRegion = selectedActiveRegion;
    }

    /**
     * Returns true when the key changed or cleared the selection. Arrow keys need an existing
     * selection, and HighlightNavigator searches in the direction given by the left, right, up and
     * down flags. Escape clears the selection. Enter or center selects when nothing is selected
     * and clears when something is.
     */
    boolean selectNextActiveRegion(View view, KeyEvent event, PointF focusCenter, float displayDensity) {
        if (mPage != null && mHighlightItems != null && !mHighlightItems.isEmpty()) {
            int keyCode = KeyCodes.getKeyCode(event);
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (mSelectedActiveRegion != null) {
                        PageDisplayActiveRegion newActiveRegion = null;
                        switch (KeyCodes.getKeyCode(event)) {
                            case KeyEvent.KEYCODE_DPAD_LEFT:
                                newActiveRegion = new HighlightNavigator(mHighlightItems)
                                        .searchNext(mSelectedActiveRegion, true, false, false, false);
                                break;
                            case KeyEvent.KEYCODE_DPAD_RIGHT:
                                newActiveRegion = new HighlightNavigator(mHighlightItems)
                                        .searchNext(mSelectedActiveRegion, false, true, false, false);
                                break;
                            case KeyEvent.KEYCODE_DPAD_UP:
                                newActiveRegion = new HighlightNavigator(mHighlightItems)
                                        .searchNext(mSelectedActiveRegion, false, false, true, false);
                                break;
                            case KeyEvent.KEYCODE_DPAD_DOWN:
                                newActiveRegion = new HighlightNavigator(mHighlightItems)
                                        .searchNext(mSelectedActiveRegion, false, false, false, true);
                                break;
                        }
                        if (newActiveRegion != null) {
                            setSelectedActiveRegion(newActiveRegion);
                            return true;
                        }

                    }
                    return false;
                case KeyEvent.KEYCODE_ESCAPE:
                    if (mSelectedActiveRegion != null) {
                        mSelectedActiveRegion = null;
                        return true;
                    }
                    return false;
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    HighlightNavigator highlightNavigator = new HighlightNavigator(mHighlightItems);
                    if (mSelectedActiveRegion == null) {
                        List<LayoutRect> articlesTitleRects = new ArrayList<>();
                        for (PageDisplayActiveRegion activeRegion : mHighlightItems) {
                            articlesTitleRects.add(new LayoutRect(activeRegion.getRect()));
                        }
                        LayoutRect closestRect;
                        // A focus point of (0, 0) is treated as no focus, so the navigator's first
                        // highlight is used instead.
                        if (focusCenter.x == 0 && focusCenter.y == 0) {
                            closestRect = new LayoutRect(highlightNavigator.getFirstHighlight().getRect());
                        } else {
                            closestRect = mPage.getNearLayout(view, articlesTitleRects, displayDensity, focusCenter.x, focusCenter.y);
                        }

                        if (closestRect != null) {
                            for (PageDisplayActiveRegion activeRegion : mHighlightItems) {
                                Rect rect = closestRect.getRect();
                                RectF targetRect = activeRegion.getRect();
                                // Matches by truncating the RectF to ints. For example, a left of
                                // 10.7 is compared as 10.
                                if (rect.left == (int) targetRect.left && rect.top == (int) targetRect.top
                                        && rect.right == (int) targetRect.right && rect.bottom == (int) targetRect.bottom) {
                                    mSelectedActiveRegion = activeRegion;
                                    break;
                                }
                            }
                            // Falls back to the first highlight when no item matches the closest
                            // rect.
                            if (mSelectedActiveRegion == null) {
                                mSelectedActiveRegion = highlightNavigator.getFirstHighlight();
                            }
                            setSelectedActiveRegion(mSelectedActiveRegion);
                            return true;
                        }
                    } else {
                        mSelectedActiveRegion = null;
                        return true;
                    }
                    // Reached only when getNearLayout returns null.
                    return false;
            }
        }

        return false;
    }
}
