/*
 * Describes one bookmarked page of an issue, read from JSON: its size, page number, issue id,
 * publication name, issue version, ticket and the issue date in request and display formats. It
 * also works out a bitmap size: the width comes from ImageSizeResolver for the adjusted width, and
 * the height keeps the aspect ratio. Page 1 keeps its real size, while other pages are scaled to a
 * fixed width of 480. clone copies a page for a different page number.
 */
package com.evsanor.pressreader.android.reading.nativeflow.model;

import com.google.gson.JsonObject;
import com.evsanor.pressreader.android.core.graphics.ImageSizeResolver;
import com.evsanor.pressreader.android.utils.json.JsonHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

public class BookmarkedPage {
    /**
     * Static formatters shared by all instances: a compact request form, the year-month-day source
     * form, and a display form in the device locale.
     */
    public static SimpleDateFormat sRequestFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
    public static SimpleDateFormat sOriginalFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    public static SimpleDateFormat sDisplayFormat = new SimpleDateFormat("d MMM yyyy", Locale.getDefault());

    private int mPageNumber = 1;
    private String mName;
    private String mCid;
    private String mIssueDate;
    private String mDisplayDate;
    private int mIssueVersion;
    private int mPageWidth;
    private int mPageHeight;
    private int mBitmapWidth;
    private int mBitmapHeight;
    private String mTicket;

    /**
     * Used only by clone, which fills in the fields itself.
     */
    private BookmarkedPage() {
    }

    public BookmarkedPage(JsonObject json) {
        mPageWidth = JsonHelper.getAsIntIgnoreCase(json, "PageWidth");
        mPageHeight = JsonHelper.getAsIntIgnoreCase(json, "PageHeight");
        mPageNumber = JsonHelper.getAsIntIgnoreCase(json, "PageNumber");
        mCid = JsonHelper.getAsStringIgnoreCase(json, "CID");
        mName = JsonHelper.getAsStringIgnoreCase(json, "PublicationName");

        // A missing or unparseable date is logged and leaves both date strings null; the later
        // fields are still read.
        try {
            String date = JsonHelper.getAsStringIgnoreCase(json, "IssueDate");
            Date issueDate = sOriginalFormat.parse(date);
            mIssueDate = sRequestFormat.format(issueDate);
            mDisplayDate = sDisplayFormat.format(issueDate);
        } catch (Exception e) {
            Timber.e(e);
        }

        mIssueVersion = JsonHelper.getAsIntIgnoreCase(json, "IssueVersion");
        mTicket = JsonHelper.getAsStringIgnoreCase(json, "Ticket");

        // Picks the bitmap width that ImageSizeResolver finds nearest to the adjusted page width.
        mBitmapWidth = ImageSizeResolver.findNearestByWidth(getAdjustedPageWidth());
        // Scales the adjusted height by bitmap width over adjusted width. Example: page 1 at 1000x1500
        // with a resolved width of 500 gives 500 / 1000 * 1500 = 750.
        mBitmapHeight = (int) (mBitmapWidth * 1f / getAdjustedPageWidth() * getAdjustedPageHeight());
    }

    /**
     * Copies the fields except the ticket, which stays null on the copy; bitmap sizes are copied
     * from the source rather than recomputed for the new page number.
     */
    public static BookmarkedPage clone(BookmarkedPage page, int pageNumber) {
        BookmarkedPage newPage = new BookmarkedPage();

        newPage.mCid = page.mCid;
        newPage.mName = page.mName;
        newPage.mIssueDate = page.mIssueDate;
        newPage.mDisplayDate = page.mDisplayDate;
        newPage.mIssueVersion = page.mIssueVersion;
        newPage.mPageWidth = page.mPageWidth;
        newPage.mPageHeight = page.mPageHeight;
        newPage.mBitmapWidth = page.mBitmapWidth;
        newPage.mBitmapHeight = page.mBitmapHeight;

        newPage.mPageNumber = pageNumber;

        return newPage;
    }

    /**
     * Page 1 returns its real height; other pages scale it to the fixed width, e.g. 1000x1500
     * gives 480 / 1000 * 1500 = 720.
     */
    public int getAdjustedPageHeight() {
        if (mPageNumber == 1) {
            return mPageHeight;
        }

        return (int) (getAdjustedPageWidth() * 1f / mPageWidth * mPageHeight);
    }

    /**
     * Every page but the first uses a fixed width of 480.
     */
    public int getAdjustedPageWidth() {
        if (mPageNumber == 1) {
            return mPageWidth;
        }

        return 480;
    }

    public int getBitmapHeight() {
        return mBitmapHeight;
    }

    public int getBitmapWidth() {
        return mBitmapWidth;
    }

    public String getCid() {
        return mCid;
    }

    public String getDisplayDate() {
        return mDisplayDate;
    }

    public String getIssueDate() {
        return mIssueDate;
    }

    public int getIssueVersion() {
        return mIssueVersion;
    }

    public String getName() {
        return mName;
    }

    public int getPageHeight() {
        return mPageHeight;
    }

    public int getPageNumber() {
        return mPageNumber;
    }

    public int getPageWidth() {
        return mPageWidth;
    }

    public String getTicket() {
        return mTicket;
    }

}
