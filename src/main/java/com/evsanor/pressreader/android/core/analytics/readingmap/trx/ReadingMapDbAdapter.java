package com.evsanor.pressreader.android.core.analytics.readingmap.trx;

import android.content.ContentValues;
import android.database.Cursor;

import com.evsanor.pressreader.android.core.catalog.trx.BaseDbAdapter;
import com.evsanor.pressreader.android.di.ServiceLocator;

import timber.log.Timber;

/**
 * Static helpers for the reading_map_sta table (created by DatabaseHelper): reading map statistics
 * kept while offline, one row per entity with its type and its serialized frames.
 */
public final class ReadingMapDbAdapter extends BaseDbAdapter {

    public static final String TABLE_NAME = "reading_map_sta";

    public static final String[] CREATE_INDEXES = new String[]{};

    private ReadingMapDbAdapter() {
    }

    public static void insert(int type, String message) {
        try {
            ContentValues values = new ContentValues();
            values.put("type", type);
            values.put("message", message);
            ServiceLocator.getInstance().getDatabaseHelper().getDatabase().insert(TABLE_NAME, null, values);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /** All stored rows (columns type and message), or null; the caller closes the cursor. */
    public static Cursor getData() {
        return getEntities(ServiceLocator.getInstance().getDatabaseHelper().getDatabase(), TABLE_NAME, null,
                null, null, null);
    }

    public static void delete() {
        try {
            ServiceLocator.getInstance().getDatabaseHelper().getDatabase().delete(TABLE_NAME, null, null);
        } catch (Exception e) {
            Timber.e(e);
        }
    }
}
