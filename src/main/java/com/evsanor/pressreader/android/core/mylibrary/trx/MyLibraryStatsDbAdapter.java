/*
 * Keeps one row per opened issue in a SQLite table, holding the issue id, the open time and a
 * reported flag of 0 or 1. insert records an issue's open time with the flag at 0, but only when
 * getItemOpenDate finds no existing open time for it. Callers then read rows by flag through
 * getUnreportedItems or getReportedItems, set the flag with markReported, and clear reported rows
 * with deleteReported. Open times are written and parsed as "yyyy-MM-dd HH:mm" text in the US
 * locale, so only minute precision survives a round trip. Write and lookup failures are logged and
 * turned into null, -1 or false instead of being thrown.
 */
package com.evsanor.pressreader.android.core.mylibrary.trx;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.evsanor.pressreader.android.core.catalog.trx.BaseDbAdapter;
import com.evsanor.pressreader.android.di.ServiceLocator;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

public class MyLibraryStatsDbAdapter extends BaseDbAdapter {

    /**
     * Column names shared by the schema, the query selections and the ContentValues keys, so a
     * rename here changes all of them together.
     */
    public static final class Columns {
        public static final String ISSUE_ID = "issue_id";
        public static final String OPEN_TIME = "open_time";
        public static final String REPORTED = "reported";

    }

    private static final String TAG = "MyLibraryStatsDbAdapter";

    public static final String TABLE_NAME = "my_library_stats";

    /**
     * Index on issue_id, the column that getItemOpenDate, markReported and deleteReported filter
     * on.
     */
    public static final String[] CREATE_INDEXES = {
            "CREATE INDEX " + TABLE_NAME + "_idx_by_issue_id" + " ON " + TABLE_NAME + "(" + Columns.ISSUE_ID + ");"
    };

    /**
     * open_time holds text in the pattern used by insert, and reported holds 0 or 1 as written by
     * insert and markReported.
     */
    public static final String CREATE_TABLE =
            "CREATE TABLE " + TABLE_NAME + " ("
            + Columns.ISSUE_ID + " TEXT NOT NULL,"
            + Columns.OPEN_TIME + " TEXT NOT NULL,"
            + Columns.REPORTED + " INTEGER NOT NULL"
            + ");";

    /**
     * Only static members are used, so no instance is created.
     */
    private MyLibraryStatsDbAdapter() {
    }

    /**
     * Removes only the issue's rows already flagged as reported, leaving unreported rows in place;
     * with no database it does nothing, and errors are logged, not thrown.
     */
    public static void deleteReported(String issueId) {
        SQLiteDatabase db = ServiceLocator.getInstance().getDatabaseHelper().getDatabase();
        if (db == null) {
            return;
        }

        try {
            db.delete(TABLE_NAME,
                    Columns.ISSUE_ID + "=? AND " + Columns.REPORTED + "=1",
                    new String[]{issueId});
        } catch (SQLiteException e) {
            Timber.tag("MyLibraryStatsDbAdapter").e(e, "Deleting statistics for issue " + issueId + " from DB failed");
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Returns the open time of the first row for the issue, or null when there is no row, the
     * cursor is null, or parsing fails; seconds are lost because the stored text keeps minutes
     * only.
     */
    public static Date getItemOpenDate(String issueId) {
        Cursor c = null;
        try {
            c = BaseDbAdapter.getEntities(
                    ServiceLocator.getInstance().getDatabaseHelper().getDatabase(),
                    TABLE_NAME,
                    new String[]{Columns.OPEN_TIME},
                    Columns.ISSUE_ID + "=?",
                    new String[]{issueId},
                    null);

            if (c == null) {
                return null;
            }

            if (c.getCount() == 0) {
                return null;
            }

            // A fresh cursor sits before the first row, so this moveToNext lands on the first
            // match.
            if (!c.moveToNext()) {
                return null;
            }

            String openDateStr = c.getString(0);
            // Must match the pattern in insert, or parse throws and the catch below returns null.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
            return sdf.parse(openDateStr);

        } catch (Exception e) {
            Timber.e(e);
            return null;

        } finally {
            // Runs on every path, including the early returns above, so the cursor is always
            // released.
            if (c != null) {
                c.close();
            }
        }
    }

    /**
     * Retrieves items that were already reported. Excludes items that were not yet reported.
     *
     * @return A cursor with item id and open time. The cursor must be closed by the caller.
     */
    public static Cursor getReportedItems() {
        return BaseDbAdapter.getEntities(
                ServiceLocator.getInstance().getDatabaseHelper().getDatabase(),
                TABLE_NAME,
                new String[]{Columns.ISSUE_ID, Columns.OPEN_TIME},
                Columns.REPORTED + "=1",
                null,
                null);
    }

    /**
     * Retrieves items that have not yet been reported.
     *
     * @return A cursor with item id and open time. The cursor must be closed by the caller.
     */
    public static Cursor getUnreportedItems() {
        return BaseDbAdapter.getEntities(
                ServiceLocator.getInstance().getDatabaseHelper().getDatabase(),
                TABLE_NAME,
                new String[]{Columns.ISSUE_ID, Columns.OPEN_TIME},
                Columns.REPORTED + "=0",
                null,
                null);
    }

    /**
     * Returns the new row id from SQLiteDatabase.insert, or -1 when an open time already exists
     * for the issue, the database is missing, or the insert fails, so the first recorded open time
     * is kept.
     */
    public static long insert(String issueId, Date openTime) {
        if (getItemOpenDate(issueId) != null) {
            return -1;
        }

        ContentValues cv = new ContentValues();
        cv.put(Columns.ISSUE_ID, issueId);
        cv.put(Columns.OPEN_TIME, new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(openTime));
        // New rows always start unreported, so they appear in getUnreportedItems until
        // markReported runs.
        cv.put(Columns.REPORTED, 0);

        SQLiteDatabase db = ServiceLocator.getInstance().getDatabaseHelper().getDatabase();
        if (db == null) {
            return -1;
        }

        try {
            return db.insert(TABLE_NAME, null, cv);
        } catch (SQLiteException e) {
            Timber.tag("MyLibraryStatsDbAdapter").e(e, "Inserting statistics for issue " + issueId + " into DB failed");
            return -1;
        } catch (Exception e) {
            Timber.e(e);
            return -1;
        }
    }

    /**
     * Sets reported to 1 on every row for the issue; the result is false only for a missing
     * database, an exception, or an update result of -1, so it is also true when no row matched.
     */
    public static boolean markReported(String issueId) {
        ContentValues cv = new ContentValues();
        cv.put(Columns.REPORTED, 1);

        SQLiteDatabase db = ServiceLocator.getInstance().getDatabaseHelper().getDatabase();
        if (db == null) {
            return false;
        }

        try {
            return db.update(TABLE_NAME, cv,
                    Columns.ISSUE_ID + "=?",
                    new String[]{issueId}) == -1 ? false : true;
        } catch (SQLiteException e) {
            Timber.tag("MyLibraryStatsDbAdapter").e(e, "Updating statistics for issue " + issueId + " in DB failed");
            return false;
        } catch (Exception e) {
            Timber.e(e);
            return false;
        }
    }

}
