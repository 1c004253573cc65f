/*
 * A horizontal LinearLayout rebuilt from scratch by each build: it drops old children and loads,
 * computes one shared height from the pages' aspect ratios and the flow's width, then adds one
 * ImageView per page with margins for outer padding and spacing. Each image fetches the thumbnail
 * base URL for the primary service and then loads through Glide; these lookups sit in mDisposables
 * so clean() can cancel them. mOuterPaddingNeeded must be set before build to take effect.
 */
package com.evsanor.pressreader.android.reading.nativeflow.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration;
import com.evsanor.pressreader.android.core.graphics.glide.GlideThumbnailUrl;
import com.evsanor.pressreader.android.core.graphics.glide.PRLibraryGlideModule;
import com.evsanor.pressreader.android.core.net.ClientConfigService;
import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.mylibrary.NewspaperInfo;
import com.evsanor.pressreader.android.reading.nativeflow.flows.FlowListener;
import com.evsanor.pressreader.android.reading.nativeflow.model.BookmarkedPage;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import timber.log.Timber;

/**
 * The pages of a bookmarked page set side by side, all at one height: the tallest page's height,
 * lowered until the row fits the flow's width. Right-to-left newspapers are shown last page first.
 * A tap on a page opens the issue at that page.
 */
public class PageSetView extends LinearLayout {
    private static final int OUTER_PADDING = GlobalConfiguration.getDimensionSize(16);
    private static final int PAGE_SPACING = GlobalConfiguration.getDimensionSize(4);

    /**
     * Read only by build; changing it later leaves the current row as it is.
     */
    private boolean mOuterPaddingNeeded = true;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public PageSetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public boolean isOuterPaddingNeeded() {
        return mOuterPaddingNeeded;
    }

    public void setOuterPaddingNeeded(boolean outerPaddingNeeded) {
        mOuterPaddingNeeded = outerPaddingNeeded;
    }

    public void build(List<BookmarkedPage> pages, int maxPageHeight, boolean isRightToLeft, FlowListener listener, ArticlePreviewLayoutManager layoutManager) {
        build(pages, maxPageHeight, isRightToLeft, true, listener, layoutManager);
    }

    /**
     * clickable: whether each page opens the issue at that page (false leaves taps to the row).
     */
    public void build(List<BookmarkedPage> pages, int maxPageHeight, boolean isRightToLeft, boolean clickable, FlowListener listener, ArticlePreviewLayoutManager layoutManager) {
        // Clearing first keeps a rebuild from stacking new pages after old ones; null or empty
        // pages leave the row empty.
        clean();
        if (pages == null || pages.isEmpty()) {
            return;
        }
        int padding = mOuterPaddingNeeded ? OUTER_PADDING : 0;
        // Width left for the images once both outer paddings and the gaps between pages are taken
        // off.
        int available = layoutManager.maxWidth - 2 * padding - PAGE_SPACING * (pages.size() - 1);
        // Width of the row per unit of height: the sum of the pages' aspect ratios.
        float ratios = 0;
        for (BookmarkedPage page : pages) {
            ratios += page.getBitmapHeight() > 0 ? page.getBitmapWidth() * 1f / page.getBitmapHeight() : 0;
        }
        // Example: maxWidth 1000, paddings of 32, spacing 8 and two 600x800 pages give available
        // 928 and ratios 1.5, so height is at most 618 and each page about 463 wide. A page with
        // no bitmap height adds nothing and is drawn 0 wide; when no ratio or no free width is
        // left, maxPageHeight is used as is.
        int height = maxPageHeight;
        if (ratios > 0 && available > 0) {
            height = Math.min(height, (int) (available / ratios));
        }

        for (int i = 0; i < pages.size(); i++) {
            // Views are added left to right; for right-to-left papers the page index runs from the
            // end, while the margins below follow the view position, so the outer padding stays on
            // the row's ends.
            BookmarkedPage page = pages.get(isRightToLeft ? pages.size() - 1 - i : i);
            int width = page.getBitmapHeight() > 0 ? (int) (height * 1f * page.getBitmapWidth() / page.getBitmapHeight()) : 0;
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            LayoutParams params = new LayoutParams(width, height);
            params.leftMargin = i == 0 ? padding : PAGE_SPACING;
            params.rightMargin = i == pages.size() - 1 ? padding : 0;
            addView(image, params);
            if (clickable) {
                image.setOnClickListener(v -> openPage(page, listener));
            }
            loadPage(page, image);
        }
    }

    private void loadPage(BookmarkedPage page, ImageView image) {
        // Each lookup joins mDisposables so clean() can stop it; the image loads on the main
        // thread once the base URL arrives.
        mDisposables.add(ClientConfigService.getThumbnailUrl(ServiceLocator.getInstance().getServiceManager().getPrimaryService())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(url -> Glide.with(image).load(GlideThumbnailUrl.thumbnailUrl(url, getUrlParams(page))).into(image), Timber::e));
    }

    /** The thumbnail server's parameters for one page, in the form of LoadIssueThumbnailParams. */
    private static String getUrlParams(BookmarkedPage page) {
        // For page 3, version 2, no date and bitmap width 0 this gives ?cid=, the cid, then
        // &page=3&v=2; date and width are added only when present and positive.
        StringBuilder sb = new StringBuilder("?cid=").append(page.getCid());
        sb.append("&page=").append(page.getPageNumber());
        if (page.getIssueDate() != null) {
            sb.append("&date=").append(page.getIssueDate());
        }
        sb.append("&v=").append(page.getIssueVersion());
        if (page.getBitmapWidth() > 0) {
            sb.append("&width=").append(page.getBitmapWidth());
        }
        return sb.toString();
    }

    private static void openPage(BookmarkedPage page, FlowListener listener) {
        // Any exception while building the target, such as an issue date that does not parse, is
        // logged and the tap opens nothing.
        try {
            NewspaperInfo info = new NewspaperInfo();
            info.cid = page.getCid();
            info.date = BookmarkedPage.sRequestFormat.parse(page.getIssueDate());
            info.pageNumber = page.getPageNumber();
            listener.openNewspaper(info, true);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /** Drops the page images and their pending loads. */
    public void clean() {
        mDisposables.clear();
        // Every child here is an ImageView added by build; each is handed to
        // PRLibraryGlideModule.clear before the views are removed.
        for (int i = 0; i < getChildCount(); i++) {
            PRLibraryGlideModule.clear(getContext(), (ImageView) getChildAt(i));
        }
        removeAllViews();
    }
}
