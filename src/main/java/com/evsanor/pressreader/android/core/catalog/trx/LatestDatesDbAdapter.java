/*
 * Keeps one table of the newest issue date per newspaper, with its layout, expunge and issue
 * versions and preview size. insert replaces all rows of a service in one transaction: it deletes
 * them through deleteAll, then writes one row per newspaper with a reused InsertHelper. Any
 * failure in that sequence rolls back the whole replacement, so the old rows survive. CREATE_TABLE
 * and CREATE_INDEXES are only SQL text for whatever code builds the schema.
 */
package com.evsanor.pressreader.android.core.catalog.trx;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.evsanor.pressreader.android.core.catalog.Newspaper;
import com.evsanor.pressreader.android.di.ServiceLocator;

import java.util.List;

import timber.log.Timber;

public class LatestDatesDbAdapter extends BaseDbAdapter {
    public static final String TABLE_NAME = "newspapers_latest_date";

    public static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " ("
            + Columns.SERVICE_ID + " INT NOT NULL,"
            + Columns.CID + " TEXT NOT NULL,"
            + Columns.DATE + " INT NOT NULL,"
            + Columns.LAYOUT_VERSION + " INTEGER,"
            + Columns.EXPUNGE_VERSION + " TEXT,"
            + Columns.ISSUE_VERSION + " INTEGER,"
            + Columns.WIDTH + " INT,"
            + Columns.HEIGHT + " INT"
            + ");";

    /**
     * SQLite column names are case-insensitive, so the lowercase cid in this index refers to the
     * CID column declared in CREATE_TABLE.
     */
    public static final String[] CREATE_INDEXES = new String[]{
            "CREATE INDEX " + TABLE_NAME + "_idx_by_cid ON " + TABLE_NAME + "(cid);"
    };

    public static final class Columns {
        public static final String SERVICE_ID = "service_id";
        public static final String CID = "CID";
        public static final String DATE = "issue_date";
        public static final String LAYOUT_VERSION = "layout_version";
        public static final String EXPUNGE_VERSION = "expunge_version";
        public static final String ISSUE_VERSION = "issue_version";
        public static final String WIDTH = "width";
        public static final String HEIGHT = "height";
    }

    /**
     * Every member is static, so a private constructor keeps the class from being instantiated.
     */
    private LatestDatesDbAdapter() {
    }

    /**
     * Exceptions are logged and swallowed. When insert calls this inside its transaction, a failed
     * delete therefore does not stop the inserts that follow.
     */
    public static void deleteAll(SQLiteDatabase db, long serviceId) {
        try {
            db.delete(TABLE_NAME, Columns.SERVICE_ID + "=?", new String[]{String.valueOf(serviceId)});
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    public static void insert(List<Newspaper> items, long serviceId) {
        // Null or empty input returns before the database is touched, so the service's existing
        // rows are kept rather than cleared.
        if (items == null || items.isEmpty()) {
            return;
        }

        SQLiteDatabase db = ServiceLocator.getInstance().getDatabaseHelper().getDatabase();
        try {
            db.beginTransaction();
            // Deletion is scoped by the serviceId argument, while each inserted row takes its
            // service id from the newspaper itself.
            deleteAll(db, serviceId);

            DatabaseUtils.InsertHelper insertHelper = new DatabaseUtils.InsertHelper(db, TABLE_NAME);
            try {
                // Column positions are looked up once and reused for every row in the loop.
                int sidIndex = insertHelper.getColumnIndex(Columns.SERVICE_ID);
                int cidIndex = insertHelper.getColumnIndex(Columns.CID);
                int dateIndex = insertHelper.getColumnIndex(Columns.DATE);
                int layoutVersionIndex = insertHelper.getColumnIndex(Columns.LAYOUT_VERSION);
                int expungeVersionIndex = insertHelper.getColumnIndex(Columns.EXPUNGE_VERSION);
                int issueVersionIndex = insertHelper.getColumnIndex(Columns.ISSUE_VERSION);
                int widthIndex = insertHelper.getColumnIndex(Columns.WIDTH);
                int heightIndex = insertHelper.getColumnIndex(Columns.HEIGHT);

                for (Newspaper news : items) {
                    insertHelper.prepareForInsert();
                    insertHelper.bind(sidIndex, news.getServiceId());
                    insertHelper.bind(cidIndex, news.getCid());
                    // The date column receives the long value from getTime() of the newspaper's
                    // max issue date.
                    insertHelper.bind(dateIndex, news.getMaxIssueDate().getTime());
                    insertHelper.bind(layoutVersionIndex, news.mLayoutVersion);
                    insertHelper.bind(expungeVersionIndex, news.mExpungeVersion);
                    insertHelper.bind(issueVersionIndex, news.mIssueVersion);
                    insertHelper.bind(widthIndex, news.getPreviewWidth());
                    insertHelper.bind(heightIndex, news.getPreviewHeight());

                    insertHelper.execute();
                }

            } finally {
                // Closing the helper in its own finally releases its statements even when a row
                // throws, before the outer catch logs the error.
                insertHelper.close();
            }

            // This is reached only when every row was written. If an exception skips it,
            // endTransaction rolls back the delete as well.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            db.endTransaction();
        }
    }
}
