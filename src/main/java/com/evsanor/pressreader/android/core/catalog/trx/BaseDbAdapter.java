/*
 * Shared query helpers for the database adapters. Each runs one read against the SQLite database
 * and, after logging, turns a missing database or a thrown exception into a null cursor or a zero
 * count. Each also logs a warning with the SQL and its arguments whenever the call takes longer
 * than the threshold.
 */
package com.evsanor.pressreader.android.core.catalog.trx;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.evsanor.pressreader.android.di.ServiceLocator;

import java.util.Arrays;

import timber.log.Timber;

public abstract class BaseDbAdapter {
    /**
     * Milliseconds a query may take before it is logged as slow.
     */
    private static final long MAX_EXECUTE_TIME = 100;

    @Nullable
    public static Cursor getRaw(String query, String[] selectionArgs) {
        String tag = "SQL QUERY";
        long time = System.currentTimeMillis();
        // The database is fetched from ServiceLocator on every call. The returned cursor belongs
        // to the caller, who must close it. The timing covers only the rawQuery call itself, not
        // later reads from the cursor.
        SQLiteDatabase db = ServiceLocator.getInstance().getDatabaseHelper().getDatabase();
        if (db == null) {
            return null;
        }
        try {
            return db.rawQuery(query, selectionArgs);
        } catch (Exception e) {
            Timber.e(e);
            return null;
        } finally {
            long took = System.currentTimeMillis() - time;
            if (took > MAX_EXECUTE_TIME) {
                Timber.tag(tag).w("Took: " + took + "ms\n" + query + "\nParams: " + Arrays.toString(selectionArgs));
            }
        }
    }

    public static int getCount(String tableName, String selection, String[] selectionArgs) {
        int count = 0;
        Cursor cursor = null;
        try {
            // For table categories and selection service_id=?, this builds SELECT COUNT(1) FROM
            // categories WHERE service_id=?. A null or empty selection drops the WHERE clause and
            // counts every row. The result stays 0 when there is no cursor, no row or an error.
            StringBuilder query = new StringBuilder();
            query.append("SELECT COUNT(1) FROM ");
            query.append(tableName);
            if (!TextUtils.isEmpty(selection)) {
                query.append(" WHERE ");
                query.append(selection);
            }
            cursor = getRaw(query.toString(), selectionArgs);
            if (cursor != null && cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return count;
    }

    @Nullable
    protected static Cursor getEntities(SQLiteDatabase db, String tableName, String[] columns, String selection, String[] selectionArgs, String sortOrder) {
        String tag = "SQL QUERY";
        long time = System.currentTimeMillis();
        if (db == null) {
            return null;
        }
        try {
            // Unlike getRaw, the caller supplies the database. Null columns selects every column,
            // and no grouping or having clause is applied.
            return db.query(tableName, columns, selection, selectionArgs, null, null, sortOrder);
        } catch (Exception e) {
            Timber.e(e);
            return null;
        } finally {
            long took = System.currentTimeMillis() - time;
            if (took > MAX_EXECUTE_TIME) {
                Timber.tag(tag).w("Took: " + took + "ms\n from " + tableName + " where " + selection + "\nParams: " + Arrays.toString(selectionArgs));
            }
        }
    }
}
