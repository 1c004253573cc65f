/*
 * Holds a bookmark collection's id, creation date string and name, which comes from a setter
 * rather than from the JSON. The date is parsed lazily and cached on first use. Static helpers
 * work over a group of collections: one finds the earliest creation date, and one joins the names
 * into a comma-separated string.
 */
package com.evsanor.pressreader.android.reading.nativeflow.model;

import com.google.gson.JsonObject;
import com.evsanor.pressreader.android.utils.json.JsonHelper;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

public class BookmarkedCollection {
    /**
     * Static and shared by all instances; it parses year-month-day strings.
     */
    private static SimpleDateFormat sOriginalFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    private String mCollectionId;
    private String mCollectionName;
    private String mCreatedDateString;
    private Date mCreatedDate;

    public BookmarkedCollection(JsonObject data) {
        mCollectionId = JsonHelper.getAsString(data, "id");
        mCreatedDateString = JsonHelper.getAsString(data,"createdDate");
    }

    /**
     * Starts from the current time, so an empty collection, or one with only later dates, returns
     * now.
     */
    public static Date findCreateDate(Collection<BookmarkedCollection> collection) {
        Date result = new Date();

        for (BookmarkedCollection bc : collection) {
            if (bc.getCreatedDate().before(result)) {
                result = bc.getCreatedDate();
            }
        }

        return result;
    }

    public static String toString(Collection<BookmarkedCollection> collection) {
        String result = "";

        for (BookmarkedCollection bc : collection) {
            // The entry with id "channel" is skipped. Example: names A and B build "A, B, ",
            // trimming gives "A, B," and dropping the last comma gives "A, B".
            if (!bc.getCollectionId().equals("channel")) {
                result += bc.getCollectionName() + ", ";
            }
        }

        result = result.trim();

        if (result.endsWith(",")) {
            result = result.substring(0, result.length() - 1);
        }

        return result;
    }

    public String getCollectionId() {
        return mCollectionId;
    }

    public String getCollectionName() {
        return mCollectionName;
    }

    /**
     * Parsed once and cached; a missing or unparseable value is logged and replaced by the current
     * time, which is then cached.
     */
    public Date getCreatedDate() {
        if (mCreatedDate == null) {
            try {
                mCreatedDate = sOriginalFormat.parse(mCreatedDateString);
            } catch (Exception e) {
                Timber.e(e);
                mCreatedDate = new Date();
            }
        }

        return mCreatedDate;
    }

    public void setCollectionName(String collectionName) {
        mCollectionName = collectionName;
    }
}
