/*
 * Maps newspapers to the category and region names they are listed under, with an order value on
 * each row. insert walks each newspaper's categories and regions and, through
 * insertNewspaperToCategory, writes one row for each category and another for each ancestor up its
 * parent chain. insertCustomSection adds a single named row. All writes use the caller's database
 * and open no transaction here, and deleteAll removes all rows of one service.
 */
package com.evsanor.pressreader.android.core.catalog.trx;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.evsanor.pressreader.android.core.catalog.Category;
import com.evsanor.pressreader.android.core.catalog.Newspaper;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class NewspapersToCategoriesDbAdapter extends BaseDbAdapter {
    public static final String TABLE_NAME = "newspapers_to_categories";

    public static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " ("
            + Columns.SERVICE_ID + " INTEGER NOT NULL,"
            + Columns.CID + " TEXT NOT NULL,"
            + Columns.CATEGORY_NAME + " TEXT NOT NULL,"
            + Columns.CATEGORY_ORDER + " INTEGER"
            + ");";

    public static final String[] CREATE_INDEXES = new String[]{
            "CREATE INDEX " + TABLE_NAME + "_idx_catalog_by_newspaper_cid ON " + TABLE_NAME + "(" + Columns.CID + ");",
            "CREATE INDEX " + TABLE_NAME + "_idx_by_category_name ON " + TABLE_NAME + "(" + Columns.CATEGORY_NAME + ");"
    };

    public static final class Columns {
        public static final String SERVICE_ID = "newspaper_service_id";
        public static final String CID = "newspaper_cid";
        public static final String CATEGORY_NAME = "category_name";
        /**
         * Despite the newspaper_order column name, the value stored here is the category's own
         * order.
         */
        public static final String CATEGORY_ORDER = "newspaper_order";
    }

    @Inject
    public NewspapersToCategoriesDbAdapter() {
    }

    /**
     * Writes a row for the category, then recurses on its parent so that every ancestor also lists
     * the newspaper. For example, Tennis under Sports under Root gives three rows, named Tennis,
     * Sports and Root, each with its own order. Recursion ends at the first category whose parent
     * is null.
     */
    private void insertNewspaperToCategory(DatabaseUtils.InsertHelper insertHelper, int sidIndex, int cidIndex, int catNameIndex, int catOrderIndex, Newspaper news, Category category) {
        insertHelper.prepareForInsert();
        insertHelper.bind(sidIndex, news.getServiceId());
        insertHelper.bind(cidIndex, news.getCid());
        insertHelper.bind(catNameIndex, category.getName());
        insertHelper.bind(catOrderIndex, category.getOrder());
        insertHelper.execute();

        if (category.getParent() != null) {
            insertNewspaperToCategory(insertHelper, sidIndex, cidIndex, catNameIndex, catOrderIndex, news, category.getParent());
        }
    }

    public void deleteAll(SQLiteDatabase db, long serviceId) {
        db.delete(TABLE_NAME, Columns.SERVICE_ID + "=" + serviceId, null);
    }

    public void insert(SQLiteDatabase db, List<Newspaper> items) {
        // A null list returns at once. An empty list still builds and closes the helper but
        // inserts nothing.
        if (items == null) {
            return;
        }

        DatabaseUtils.InsertHelper insertHelper = new DatabaseUtils.InsertHelper(db, TABLE_NAME);
        try {
            int sidIndex = insertHelper.getColumnIndex(Columns.SERVICE_ID);
            int cidIndex = insertHelper.getColumnIndex(Columns.CID);
            int catNameIndex = insertHelper.getColumnIndex(Columns.CATEGORY_NAME);
            int catOrderIndex = insertHelper.getColumnIndex(Columns.CATEGORY_ORDER);


            for (Newspaper news : items) {

                // Categories and regions land in the same table and are told apart only by name. A
                // newspaper with neither gets no rows.
                if (news.categories != null) {
                    for (Category category : news.categories) {
                        insertNewspaperToCategory(insertHelper, sidIndex, cidIndex, catNameIndex, catOrderIndex, news, category);
                    }
                }
                if (news.regions != null) {
                    for (Category category : news.regions) {
                        insertNewspaperToCategory(insertHelper, sidIndex, cidIndex, catNameIndex, catOrderIndex, news, category);
                    }
                }
            }
        } finally {
            insertHelper.close();
        }
    }

    /**
     * The boxed arguments allow null. A null cid, caption or service id breaks a NOT NULL column,
     * and db.insert then returns -1 instead of throwing. Anything that is thrown is logged, so the
     * caller is never interrupted.
     */
    public void insertCustomSection(SQLiteDatabase db, Long serviceId, String caption, Integer order, String cid) {
        ContentValues cv = new ContentValues();
        cv.put(Columns.CID, cid);
        cv.put(Columns.CATEGORY_NAME, caption);
        cv.put(Columns.CATEGORY_ORDER, order);
        cv.put(Columns.SERVICE_ID, serviceId);

        try {
            db.insert(TABLE_NAME, null, cv);
        } catch (Exception e) {
            Timber.e(e);
        }
    }
}
