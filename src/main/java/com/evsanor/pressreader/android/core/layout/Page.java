package com.evsanor.pressreader.android.core.layout;

import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.evsanor.pressreader.android.core.layout.expunges.Expunge;
import com.evsanor.pressreader.android.core.layout.pages.trx.PageDbAdapter;
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem;

import java.util.List;

/**
 * One page of an issue: its number (1-based), name, section, rectangle and zoom scales, with the
 * articles, links, media and expunges that lie on it. Pages come from layout.xml, the licence XML or
 * the pages table; a page made for a thumbnail has only an item and a rect.
 */
public class Page {

    public int mNumber;
    public String mName;
    public String mSection;
    public LayoutRect mRect;
    public int[] mZoomScales;
    public IssueLayout mIssueLayout;
    public MyLibraryItem mItem;
    public List<Article> mArticles;
    public List<Link> mLinks;
    public List<MediaContent> mMediaContent;
    public List<Expunge> mExpunges;
    private boolean mHasPageSet;

    public Page() {
    }

    public Page(int number) {
        mNumber = number;
    }

    public int getNumber() {
        return mNumber;
    }

    public int getPageNumber() {
        return mNumber;
    }

    public String getName() {
        return mName;
    }

    public String getSection() {
        return mSection;
    }

    public void setSection(String section) {
        mSection = section;
    }

    public LayoutRect getRect() {
        return mRect;
    }

    public int[] getZoomScales() {
        return mZoomScales;
    }

    public IssueLayout getLayout() {
        return mIssueLayout;
    }

    /** The page's issue: the one given for a thumbnail page, else its layout's. */
    @Nullable
    public MyLibraryItem getMyLibraryItem() {
        if (mItem != null) {
            return mItem;
        }
        return mIssueLayout != null ? mIssueLayout.getMyLibraryItem() : null;
    }

    public List<Article> getArticles() {
        return mArticles;
    }

    public void setArticles(List<Article> articles) {
        mArticles = articles;
    }

    public List<Link> getLinks() {
        return mLinks;
    }

    public List<MediaContent> getMediaContent() {
        return mMediaContent;
    }

    public void setMediaContent(List<MediaContent> mediaContent) {
        mMediaContent = mediaContent;
    }

    public List<Expunge> getExpunges() {
        return mExpunges;
    }

    public boolean hasPageSet() {
        return mHasPageSet;
    }

    public void setHasPageSet(boolean hasPageSet) {
        mHasPageSet = hasPageSet;
    }

    /** The page after this one in the layout, null for the last page or a page without layout. */
    @Nullable
    public Page getNextPage() {
        return mIssueLayout != null ? mIssueLayout.getPage(mNumber + 1) : null;
    }

    @Nullable
    public Page getPrevPage() {
        return mIssueLayout != null ? mIssueLayout.getPage(mNumber - 1) : null;
    }

    public boolean isSameSection(Page page) {
        return page != null && TextUtils.equals(mSection, page.mSection);
    }

    /** The same page number of the same issue. */
    public boolean isTheSamePage(Page page) {
        return page != null && mNumber == page.mNumber && getMyLibraryItem() == page.getMyLibraryItem();
    }

    public boolean isBannerPage() {
        return false;
    }

    public boolean isFirstPage() {
        return mNumber == 1;
    }

    public boolean isLastPage() {
        return mIssueLayout != null && mIssueLayout.getPages() != null && mNumber == mIssueLayout.getPages().size();
    }

    /** Makes this page the issue's current (last read) page. */
    public void setAsCurrent() {
        MyLibraryItem item = getMyLibraryItem();
        if (item != null) {
            item.setCurrentPageNumber(mNumber);
        }
    }

    /**
     * Of the given rects, the one whose centre lies nearest to the point (x, y), both in the page
     * display's coordinates; null when there is none.
     */
    @Nullable
    public LayoutRect getNearLayout(View view, List<LayoutRect> rects, float density, float x, float y) {
        LayoutRect nearest = null;
        double best = Double.MAX_VALUE;
        for (LayoutRect rect : rects) {
            double dx = rect.x + rect.width / 2.0 - x;
            double dy = rect.y + rect.height / 2.0 - y;
            double distance = dx * dx + dy * dy;
            if (distance < best) {
                best = distance;
                nearest = rect;
            }
        }
        return nearest;
    }

    /** The rectangle of the issue's first page as stored in the pages table, null when none is stored. */
    @Nullable
    public static LayoutRect getFirstPageRect(MyLibraryItem item) {
        Cursor c = PageDbAdapter.getPages(item);
        if (c == null) {
            return null;
        }
        try {
            if (c.moveToFirst()) {
                return new LayoutRect(0, 0, c.getInt(c.getColumnIndex(PageDbAdapter.Columns.WIDTH)),
                        c.getInt(c.getColumnIndex(PageDbAdapter.Columns.HEIGHT)));
            }
            return null;
        } finally {
            c.close();
        }
    }

    /** Pages that are the same page (isTheSamePage) hash alike. */
    @Override
    public int hashCode() {
        MyLibraryItem item = getMyLibraryItem();
        return 31 * mNumber + (item != null ? System.identityHashCode(item) : 0);
    }

    @Override
    public String toString() {
        return "Page{" + mNumber + ", name=" + mName + ", section=" + mSection + "}";
    }
}
