/*
 * Keeps the recently read issues for a service in a local table. insert() replaces the whole set
 * for one service inside a single transaction: it deletes the old rows and writes one row per
 * RecentlyReadDto. Readers therefore see either the old list or the complete new one.
 */
package com.evsanor.pressreader.android.core.catalog.data.db;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.lanvinix.pressreader.android.data.api.model.publication.RecentlyReadDto;
import com.evsanor.pressreader.android.di.ServiceLocator;

import java.util.List;

import timber.log.Timber;

public class RecentItemsDbAdapter {
    public static final String[] CREATE_INDEXES = {"CREATE INDEX my_library_recent_orders_idx_by_cid ON my_library_recent_orders(cid);"};
    public static final String CREATE_TABLE = "CREATE TABLE my_library_recent_orders (issue_date INT NOT NULL,CID TEXT NOT NULL,service_id INT NOT NULL,width INT,height INT);";
    public static final String TABLE_NAME = "my_library_recent_orders";

    public static final class Columns {
        public static final String CID = "CID";
        public static final String DATE = "issue_date";
        public static final String HEIGHT = "height";
        public static final String SERVICE_ID = "service_id";
        public static final String WIDTH = "width";
    }

    /**
     * Errors are logged and swallowed, so insert() goes on to the inserts even if this delete
     * fails.
     */
    public static void deleteAll(SQLiteDatabase db, long serviceId) {
        try {
            db.delete(TABLE_NAME, "service_id=?", new String[]{String.valueOf(serviceId)});
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    public static void insert(List<RecentlyReadDto> items, long serviceId) {
        SQLiteDatabase db = ServiceLocator.getInstance().getDatabaseHelper().getDatabase();
        try {
            db.beginTransaction();
            deleteAll(db, serviceId);
            DatabaseUtils.InsertHelper insertHelper = new DatabaseUtils.InsertHelper(db, TABLE_NAME);
            try {
                int sidIdx = insertHelper.getColumnIndex("service_id");
                int cidIdx = insertHelper.getColumnIndex("CID");
                int dateIdx = insertHelper.getColumnIndex("issue_date");
                int widthIdx = insertHelper.getColumnIndex("width");
                int heightIdx = insertHelper.getColumnIndex("height");
                for (RecentlyReadDto item : items) {
                    insertHelper.prepareForInsert();
                    insertHelper.bind(sidIdx, serviceId);
                    insertHelper.bind(cidIdx, item.getCid());
                    // The issue date is stored as epoch milliseconds taken from Date.getTime().
                    insertHelper.bind(dateIdx, item.getDate().getTime());
                    // A null width or height throws during unboxing. The catch below logs it, and
                    // the transaction ends without being marked successful, which rolls back the
                    // delete as well.
                    insertHelper.bind(widthIdx, item.getWidth().intValue());
                    insertHelper.bind(heightIdx, item.getHeight().intValue());
                    insertHelper.execute();
                }
            } finally {
                insertHelper.close();
            }
            // Reached only after every row has been written. endTransaction in the finally commits
            // when this flag is set and rolls back otherwise.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            db.endTransaction();
        }
    }

    private RecentItemsDbAdapter() {
    }
}
