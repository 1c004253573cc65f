/*
 * Gathers the article items seen during one reading frame and writes them as JSON. addItem appends
 * items in call order, isValid accepts a frame only once it holds an item, and serialize emits the
 * inherited timing fields followed by each item's own JSON in that same order. Item objects can
 * only be made through addItem, because their constructor is private.
 */
package com.evsanor.pressreader.android.core.analytics.readingmap.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

public class ArticleFrame extends BaseFrame {

    protected final ArrayList<Item> mItems;

    public ArticleFrame() {
        mItems = new ArrayList<>();
    }

    /**
     * Returns the same object that was put into the list, so that object and the frame share
     * state.
     */
    public Item addItem(String id, float visibleAreaOffset, float visibleAreaSize, float visibilityRate, boolean expanded, String pageLanguage, String pageSourceLanguage, JsonElement enriches) {
        Item i = new Item(id, visibleAreaOffset, visibleAreaSize, visibilityRate, expanded, pageLanguage, pageSourceLanguage, enriches);
        mItems.add(i);
        return i;
    }

    @Override
    public boolean isValid() {
        return !mItems.isEmpty();
    }

    @Override
    public JsonElement serialize() {
        JsonObject json = new JsonObject();
        json.addProperty("startTime", mStartTime);
        // Duration is sent as a string while readingDuration stays numeric; for example, a
        // duration of 1500 becomes "1500".
        json.addProperty("duration", String.valueOf(mDuration));
        json.addProperty("readingDuration", mReadingDuration);

        JsonArray items = new JsonArray();
        for (Item i : mItems) {
            items.add(i.serialize());
        }
        json.add("items", items);
        return json;
    }

    /**
     * One article's visibility sample. Every field is fixed at construction except
     * mVisibleAreaSize, which code in this package can still change before serialize runs.
     */
    public static class Item {
        final String mId;
        final float mVisibleAreaOffset;
        float mVisibleAreaSize;
        final float mVisibilityRate;
        final boolean mExpanded;
        final String mArticleLanguage;
        final String mSourceLanguage;
        final JsonElement mEnriches;

        private Item(String id, float visibleAreaOffset, float visibleAreaSize, float visibilityRate, boolean expanded, String articleLanguage, String sourceLanguage, JsonElement enriches) {
            mId = id;
            mVisibleAreaOffset = visibleAreaOffset;
            mVisibleAreaSize = visibleAreaSize;
            mVisibilityRate = visibilityRate;
            mExpanded = expanded;
            mArticleLanguage = articleLanguage;
            mSourceLanguage = sourceLanguage;
            mEnriches = enriches;
        }

        public JsonElement serialize() {
            JsonObject json = new JsonObject();
            json.addProperty("Id", mId);
            json.addProperty("VisibleAreaOffset", mVisibleAreaOffset);
            json.addProperty("VisibleAreaSize", mVisibleAreaSize);
            json.addProperty("VisibilityRate", mVisibilityRate);
            // The key is written only when the value is true, so a non-expanded item carries no
            // Expanded field at all rather than false.
            if (mExpanded)
                json.addProperty("Expanded", mExpanded);
            // Language strings are written even when null, which yields a JSON null and not a
            // missing key.
            json.addProperty("ArticleLanguage", mArticleLanguage);
            json.addProperty("SourceLanguage", mSourceLanguage);
            // Enriches is dropped entirely when null; any other element is embedded as-is.
            if (mEnriches != null)
                json.add("Enriches", mEnriches);
            return json;
        }
    }
}
