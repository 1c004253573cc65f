package com.evsanor.pressreader.android.core.catalog.bundles.trx;

import android.database.sqlite.SQLiteDatabase;

/**
 * The bundles table (created by DatabaseHelper): the bundles of each service.
 */
public final class BundleDbAdapter {

    public static final String TABLE_NAME = "bundles";

    private BundleDbAdapter() {
    }

    /** Removes every bundle of the service; the caller owns any transaction. */
    public static void deleteAll(SQLiteDatabase db, long serviceId) {
        db.delete(TABLE_NAME, "service_id=?", new String[]{String.valueOf(serviceId)});
    }
}
