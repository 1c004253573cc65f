/*
 * Stores named newspaper groups per service, each with a minimum item count and a list of
 * newspaper cids kept as a JSON array in one text column. insert serializes the cid list with Gson
 * and writes a row through the injected DatabaseHelper. load reads rows from a cursor the caller
 * supplies, parses the JSON back and closes the cursor. Groups whose cid list is missing or empty
 * are dropped on load.
 */
package com.evsanor.pressreader.android.core.catalog.trx;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.evsanor.pressreader.android.core.DatabaseHelper;
import com.evsanor.pressreader.android.core.catalog.NewspaperGroup;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class NewspaperGroupDbAdapter extends BaseDbAdapter {
    private final DatabaseHelper mDatabaseHelper;

    public static final String TABLE_NAME = "newspaper_group";

    public static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME +
            " (" +  Columns.SERVICE_ID + " INTEGER, " +
                    Columns.NAME + " TEXT, " +
                    Columns.MIN_ITEMS + " INTEGER, " +
                    Columns.CIDS + " TEXT" +
                  ")";

    public static final String[] CREATE_INDEXES = new String[] {
            "CREATE INDEX " + TABLE_NAME + "_idx_by_service_id ON " + TABLE_NAME + "(" + Columns.SERVICE_ID + ");",
            "CREATE INDEX " + TABLE_NAME + "_idx_by_name ON " + TABLE_NAME + "(" + Columns.NAME + ");"
    };

    @Inject
    public NewspaperGroupDbAdapter(DatabaseHelper databaseHelper) {
        mDatabaseHelper = databaseHelper;
    }


    public static final class Columns {
        public static final String SERVICE_ID = "service_id";
        public static final String NAME = "name";
        public static final String MIN_ITEMS = "min_items";
        public static final String CIDS = "cids";
    }

    /**
     * Static and taking the database explicitly, so it can run inside a caller's transaction. The
     * id is a long, so the concatenated clause contains only digits.
     */
    public static void deleteAll(SQLiteDatabase db, long serviceID) {
        db.delete(NewspaperGroupDbAdapter.TABLE_NAME, Columns.SERVICE_ID + "=" + serviceID, null);
    }

    public void insert(NewspaperGroup newspaperGroup) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(Columns.SERVICE_ID, newspaperGroup.serviceId);
        contentValues.put(Columns.MIN_ITEMS, newspaperGroup.minItems);
        contentValues.put(Columns.NAME, newspaperGroup.name);
        // Cids become JSON text such as ["a","b"]. A null list is written as the text null, which
        // Gson parses back to null in load, so that group is skipped.
        contentValues.put(Columns.CIDS, new Gson().toJson(newspaperGroup.cids));

        mDatabaseHelper.getDatabase().insert(TABLE_NAME, null, contentValues);
    }

    /**
     * Takes ownership of the cursor and closes it in every case, so callers must not reuse it
     * afterwards. A null cursor yields an empty list.
     */
    public List<NewspaperGroup> load(Cursor c) {
        List<NewspaperGroup> newspaperGroups = new ArrayList<>();

        if (c == null)
            return newspaperGroups;

        try {
            // getColumnIndex returns -1 for a column the query did not select, so the cursor must
            // include all four columns.
            int serviceIdIdx = c.getColumnIndex(Columns.SERVICE_ID);
            int minItemsIdx = c.getColumnIndex(Columns.MIN_ITEMS);
            int nameIdx = c.getColumnIndex(Columns.NAME);
            int cidsIdx = c.getColumnIndex(Columns.CIDS);

            while(c.moveToNext()) {
                NewspaperGroup newspaperGroup = new NewspaperGroup();

                // Read data from db
                newspaperGroup.serviceId = c.getLong(serviceIdIdx);
                newspaperGroup.minItems = c.getInt(minItemsIdx);
                newspaperGroup.name = c.getString(nameIdx);
                String cidsJson = c.getString(cidsIdx);

                // Parse json cids data
                if (TextUtils.isEmpty(cidsJson))
                    continue;

                // The JSON is parsed against the raw List type, so element types are whatever Gson
                // picks for each JSON value; string cids come back as strings.
                newspaperGroup.cids = new Gson().fromJson(cidsJson, List.class);
                if (newspaperGroup.cids == null || newspaperGroup.cids.isEmpty())
                    continue;

                newspaperGroups.add(newspaperGroup);
            }
        } finally {
            c.close();
        }

        return newspaperGroups;
    }
}
