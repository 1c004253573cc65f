package com.evsanor.pressreader.android.reading.nativeflow.model;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.utils.json.JsonHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A set of pages of one issue stored on the server under one id, and the collections it is
 * bookmarked in.
 */
public class PageSet {

    private final String mId;
    private Service mService;
    private final Set<Integer> mPages = new HashSet<>();
    private List<BookmarkedPage> mBookmarkedPages;
    private Set<BookmarkedCollection> mCollections;

    /**
     * An entry of an issue's page sets.
     */
    public PageSet(JsonObject json) {
        mId = JsonHelper.getFromKeys(json, null, "id", "Id", "pageSetId", "PageSetId");
        JsonElement pages = json.has("pages") ? json.get("pages") : json.get("Pages");
        if (pages != null && pages.isJsonArray()) {
            for (JsonElement page : (JsonArray) pages) {
                mPages.add(page.isJsonPrimitive() ? page.getAsInt()
                        : JsonHelper.getAsIntIgnoreCase(page, "PageNumber"));
            }
        }
    }

    /**
     * A page set known only by its id, of the given account (its pages are loaded by id).
     */
    public PageSet(String id, Service service) {
        mId = id;
        mService = service;
    }

    /**
     * A bookmarked page set of the given account.
     */
    public PageSet(BookmarkedPageSet pageSet, Service service) {
        mId = pageSet.getPageSetId();
        mService = service;
        mBookmarkedPages = new ArrayList<>(pageSet.getPages());
        for (BookmarkedPage page : mBookmarkedPages) {
            mPages.add(page.getPageNumber());
        }
    }

    public String getId() {
        return mId;
    }

    public Service getService() {
        return mService;
    }

    public Set<Integer> getPages() {
        return mPages;
    }

    public List<BookmarkedPage> getBookmarkedPages() {
        return mBookmarkedPages;
    }

    public Set<BookmarkedCollection> getCollections() {
        return mCollections;
    }

    public void setCollections(Set<BookmarkedCollection> collections) {
        mCollections = collections;
    }

    public boolean isTheSamePages(Set<Integer> pages) {
        return pages != null && mPages.equals(pages);
    }

    /**
     * After an edit on the server: the set now holds these pages.
     */
    public void rebuildPages(Set<Integer> pages) {
        mPages.clear();
        mPages.addAll(pages);
    }
}
