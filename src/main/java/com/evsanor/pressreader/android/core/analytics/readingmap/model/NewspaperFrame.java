/*
 * Records which pages of a newspaper issue or a document were on screen during one frame. Pages
 * are appended in batches through addPage. isValid only checks that the list is non-empty.
 * serialize writes the timing fields, one id under a key chosen by mIsDocument, and the non-null
 * pages in insertion order.
 */
package com.evsanor.pressreader.android.core.analytics.readingmap.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;

public class NewspaperFrame extends BaseFrame {
    private static final String DURATION_KEY = "duration";
    private static final String START_TIME_KEY = "startTime";
    private static final String READING_DURATION_KEY = "readingDuration";
    private static final String ISSUES_ID_KEY = "issueId";
    private static final String DOCUMENT_ID_KEY = "documentId";
    private static final String PAGES_KEY = "pages";
    protected final String mIssueId;
    /**
     * Picks which JSON key the id is sent under; the value is the same mIssueId either way.
     */
    protected final boolean mIsDocument;
    protected final ArrayList<Page> mPages;

    public NewspaperFrame(String issueId, boolean isDocument) {
        mIssueId = issueId;
        mIsDocument = isDocument;
        mPages = new ArrayList<>();
    }

    /**
     * Elements of the array are stored as given, nulls included; a null array itself throws
     * NullPointerException from Collections.addAll.
     */
    public void addPage(Page[] pages) {
        Collections.addAll(mPages, pages);
    }

    @Override
    public boolean isValid() {
        // Null entries count here, so a frame built from an array of nulls passes this check yet
        // serializes an empty pages array.
        return !mPages.isEmpty();
    }

    @Override
    public JsonElement serialize() {
        final JsonObject json = new JsonObject();
        json.addProperty(START_TIME_KEY, mStartTime);
        // Duration is written as a string, for example "2500", while readingDuration is written as
        // a number.
        json.addProperty(DURATION_KEY, String.valueOf(mDuration));
        json.addProperty(READING_DURATION_KEY, mReadingDuration);
        // For example, a frame built with isDocument true sends its id as "documentId", otherwise
        // as "issueId".
        json.addProperty(mIsDocument ? DOCUMENT_ID_KEY : ISSUES_ID_KEY, mIssueId);

        final JsonArray pages = new JsonArray();
        for (Page p : mPages) {
            // Null pages are skipped here, since addPage lets them into the list.
            if (p != null)
                pages.add(p.serialize());
        }
        json.add(PAGES_KEY, pages);
        return json;
    }

    /**
     * Immutable snapshot of one page's on-screen geometry, scale, zoom and visibility, written out
     * under lowercase keys.
     */
    public static class Page {
        public final float mLeft;
        public final float mTop;
        public final float mWidth;
        public final float mHeight;
        public final float mScale;
        public final float mZoom;
        public final float mVisibilityRate;
        public final int mPageNumber;

        public Page(float left, float top, float width, float height, float scale, float zoom, float visibilityRate, int pageNumber) {
            mLeft = left;
            mTop = top;
            mWidth = width;
            mHeight = height;
            mScale = scale;
            mZoom = zoom;
            mVisibilityRate = visibilityRate;
            mPageNumber = pageNumber;
        }

        public JsonElement serialize() {
            JsonObject json = new JsonObject();
            json.addProperty("left", mLeft);
            json.addProperty("top", mTop);
            json.addProperty("width", mWidth);
            json.addProperty("height", mHeight);
            json.addProperty("scale", mScale);
            json.addProperty("zoom", mZoom);
            json.addProperty("visibilityRate", mVisibilityRate);
            json.addProperty("pageNumber", mPageNumber);
            return json;
        }
    }
}
