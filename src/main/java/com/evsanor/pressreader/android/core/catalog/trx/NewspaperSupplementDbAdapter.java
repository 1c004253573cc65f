/*
 * Records which supplement cids belong to which parent newspaper cid, per service. Rows are added
 * one at a time with insertItem or in bulk with insertItems, and deleteAll clears one service.
 * Every method takes the database from the caller and opens no transaction of its own, so batching
 * and atomicity are left to the caller.
 */
package com.evsanor.pressreader.android.core.catalog.trx;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.util.Collection;

import timber.log.Timber;

public class NewspaperSupplementDbAdapter {
    public static final String TABLE_NAME = "newspaper_supplement";

    /**
     * The primary key spans service id, cid and parent cid, so the same triple cannot be stored
     * twice.
     */
    public static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME +
            " (" +  Columns.SERVICE_ID + " INTEGER NOT NULL," +
                    Columns.CID + " TEXT NOT NULL," +
                    Columns.PARENT_CID + " TEXT," +
                    "CONSTRAINT primary_key_constraint PRIMARY KEY (" + Columns.SERVICE_ID + "," +
                    Columns.CID + ", " +
                    Columns.PARENT_CID + " )" +
            ");";

    public static final String[] CREATE_INDEXES = (new String[] {
            "CREATE INDEX " + TABLE_NAME + "_idx_by_service_id ON " + TABLE_NAME + "(" + Columns.SERVICE_ID + ");",
            "CREATE INDEX " + TABLE_NAME + "_idx_by_cid ON " + TABLE_NAME + "(" + Columns.CID + ");",
            "CREATE INDEX " + TABLE_NAME + "_idx_by_parent_cid ON " + TABLE_NAME + "(" + Columns.PARENT_CID + ");"
    });

    public static final class Columns {
        public static final String SERVICE_ID = "service_id";
        public static final String CID = "cid";
        public static final String PARENT_CID = "parent_cid";
    }

    public static void deleteAll(SQLiteDatabase db, long serviceId) {
        db.delete(TABLE_NAME, Columns.SERVICE_ID + "=" + serviceId, null);
    }

    /**
     * parentCid comes before cid in this signature. db.insert reports a constraint error such as a
     * duplicate key by returning -1, and the catch logs anything that is thrown, so one bad row
     * never interrupts a caller's loop.
     */
    public static void insertItem(SQLiteDatabase db, long serviceId, String parentCid, String cid) {
        ContentValues cv = new ContentValues();
        cv.put(Columns.CID, cid);
        cv.put(Columns.PARENT_CID, parentCid);
        cv.put(Columns.SERVICE_ID, serviceId);

        try {
            db.insert(TABLE_NAME, null, cv);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * One InsertHelper is reused for the whole collection and closed in the finally even if an
     * insert throws. An empty collection inserts nothing.
     */
    public static void insertItems(SQLiteDatabase db, String parentCid, long serviceId, Collection<String> set) {
        DatabaseUtils.InsertHelper insertHelper = new DatabaseUtils.InsertHelper(db, TABLE_NAME);

        int serviceIdIdx = insertHelper.getColumnIndex(Columns.SERVICE_ID);
        int parentCidIdx = insertHelper.getColumnIndex(Columns.PARENT_CID);
        int cidIdx = insertHelper.getColumnIndex(Columns.CID);

        try {
            for (String supCid : set) {
                insertHelper.prepareForInsert();
                insertHelper.bind(serviceIdIdx, serviceId);
                insertHelper.bind(parentCidIdx, supCid);
                insertHelper.bind(cidIdx, parentCid);

                insertHelper.execute();
            }
        } finally {
            insertHelper.close();
        }
    }
}
