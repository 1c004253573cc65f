/*
 * Built from one JSON object of a bookmarks answer. The page set's id and owner fields are read
 * directly, and each entry of its page list becomes a BookmarkedPage. The CID falls back to the
 * first page's when the object has none. getMaxPageHeight scans those same pages.
 */
package com.evsanor.pressreader.android.reading.nativeflow.model;

import com.evsanor.pressreader.android.utils.json.JsonHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of one issue saved together in a bookmark collection, with the user who saved them.
 */
public class BookmarkedPageSet {

    private final String mPageSetId;
    private final String mCid;
    private final String mOwner;
    private final String mOwnerPhoto;
    private final List<BookmarkedPage> mPages = new ArrayList<>();

    public BookmarkedPageSet(JsonObject json) {
        mPageSetId = JsonHelper.getAsStringIgnoreCase(json, "PageSetId");
        mOwner = JsonHelper.getAsStringIgnoreCase(json, "Owner");
        mOwnerPhoto = JsonHelper.getAsStringIgnoreCase(json, "OwnerPhoto");
        // Either "Pages" or "pages" is taken; a missing or non-array value leaves no pages, while
        // an element that is not an object makes getAsJsonObject throw.
        JsonElement pages = json.has("Pages") ? json.get("Pages") : json.get("pages");
        if (pages != null && pages.isJsonArray()) {
            for (JsonElement page : (JsonArray) pages) {
                mPages.add(new BookmarkedPage(page.getAsJsonObject()));
            }
        }
        String cid = JsonHelper.getAsStringIgnoreCase(json, "CID");
        // With no CID and no pages, mCid stays null.
        mCid = cid == null && !mPages.isEmpty() ? mPages.get(0).getCid() : cid;
    }

    public String getPageSetId() {
        return mPageSetId;
    }

    public String getCid() {
        return mCid;
    }

    public String getOwner() {
        return mOwner;
    }

    public String getOwnerPhoto() {
        return mOwnerPhoto;
    }

    /**
     * Returns the set's own list rather than a copy, so changes to it show in getMaxPageHeight.
     */
    public List<BookmarkedPage> getPages() {
        return mPages;
    }

    /**
     * The tallest page, by the height its bitmap is shown at.
     */
    public int getMaxPageHeight() {
        // 0 for a set with no pages.
        int max = 0;
        for (BookmarkedPage page : mPages) {
            max = Math.max(max, page.getBitmapHeight());
        }
        return max;
    }
}
