/*
 * Stores which newspapers belong to which bundle for a service, with one row per newspaper entry
 * of a bundle. insert() writes the rows from a Bundle, and deleteAll() clears one service before a
 * reload. The two read methods look rows up by service and bundle id, returning either bare
 * newspaper ids or full newspaper rows joined from the newspapers table.
 */
package com.evsanor.pressreader.android.core.catalog.bundles.trx;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evsanor.pressreader.android.core.catalog.bundles.Bundle;
import com.evsanor.pressreader.android.core.catalog.bundles.NewspaperBundleInfo;
import com.evsanor.pressreader.android.core.catalog.trx.BaseDbAdapter;

import java.util.ArrayList;

public class NewspapersToBundlesDbAdapter extends BaseDbAdapter {
    /**
     * Indexes on cid and on bundle_id; both read queries in this class filter on bundle_id.
     */
    public static final String[] CREATE_INDEXES = {"CREATE INDEX newspapers_to_bundles_idx_bundle_by_cid ON newspapers_to_bundles(cid);", "CREATE INDEX newspapers_to_bundles_idx_by_bundle_id ON newspapers_to_bundles(bundle_id);"};
    public static final String CREATE_TABLE = "CREATE TABLE newspapers_to_bundles (service_id INTEGER NOT NULL,cid TEXT NOT NULL,bundle_id TEXT NOT NULL,price INTEGER NOT NULL,apply_to_sections INTEGER NOT NULL,is_exclude INTEGER NOT NULL,issue_date TEXT,issue_weekdays TEXT NOT NULL);";
    public static final String TABLE_NAME = "newspapers_to_bundles";

    public static final class Columns {
        public static final String APPLY_TO_SECTIONS = "apply_to_sections";
        public static final String BUNDLE_ID = "bundle_id";
        public static final String CID = "cid";
        public static final String ISSUE_DATE = "issue_date";
        public static final String ISSUE_WEEKDAYS = "issue_weekdays";
        public static final String IS_EXCLUDE = "is_exclude";
        public static final String PRICE = "price";
        public static final String SERVICE_ID = "service_id";
    }

    public static void deleteAll(SQLiteDatabase db, long serviceId) {
        db.delete(TABLE_NAME, "service_id=" + serviceId, null);
    }

    /**
     * Returns null when getRaw gives no cursor, which happens when there is no database or the
     * query fails. It returns an empty list when the bundle simply has no rows, so callers can
     * tell the two cases apart. The cursor is closed here in every case.
     */
    public static ArrayList<String> getNewspaperIds(long serviceId, String bundleId) {
        ArrayList<String> newspaperIds = null;
        Cursor cursor = BaseDbAdapter.getRaw("SELECT cid FROM newspapers_to_bundles WHERE service_id=? AND bundle_id=?", new String[]{String.valueOf(serviceId), bundleId});
        if (cursor != null) {
            try {
                newspaperIds = new ArrayList<>();
                int idIdx = cursor.getColumnIndex("cid");
                while (cursor.moveToNext()) {
                    newspaperIds.add(cursor.getString(idIdx));
                }
            } finally {
                cursor.close();
            }
        }
        return newspaperIds;
    }

    /**
     * The caller owns the returned cursor and must close it. Rows are ordered by newspaper title.
     * A bundle entry whose cid has no matching newspaper row for the same service is dropped by
     * the inner join.
     */
    public static Cursor getNewspapers(long serviceId, String bundleId) {
        return BaseDbAdapter.getRaw("SELECT n.* FROM newspapers_to_bundles ntb INNER JOIN newspapers n ON n.service_id=ntb.service_id AND n.cid=ntb.cid WHERE ntb.service_id=? AND ntb.bundle_id=? ORDER BY n.title", new String[]{String.valueOf(serviceId), bundleId});
    }

    public static void insert(SQLiteDatabase sqLiteDatabase, Bundle bundle) {
        ContentValues values = new ContentValues();
        long serviceId = bundle.getServiceId();
        String bundleId = bundle.getId();
        for (NewspaperBundleInfo bundleInfo : bundle.getNewspapersBundleInfo()) {
            values.clear();
            values.put("service_id", Long.valueOf(serviceId));
            values.put("bundle_id", bundleId);
            values.put("cid", bundleInfo.getCid());
            values.put("price", Float.valueOf(bundleInfo.getPrice()));
            // The two Boolean flags go into INTEGER columns, where Android binds them as 1 or 0.
            values.put("apply_to_sections", Boolean.valueOf(bundleInfo.isApplyToSections()));
            values.put("is_exclude", Boolean.valueOf(bundleInfo.isExclude()));
            values.put("issue_date", bundleInfo.getIssueDate().toString());
            // Weekdays are stored as the enum's ordinal, so reordering that enum's constants would
            // change the meaning of rows already saved.
            values.put("issue_weekdays", Integer.valueOf(bundleInfo.getIssueWeekDays().ordinal()));
            // No transaction is opened here, and each insert commits on its own unless the caller
            // already holds one. A caller that pairs this with deleteAll needs its own transaction
            // to keep the delete and the inserts together.
            sqLiteDatabase.insert(TABLE_NAME, null, values);
        }
    }
}
