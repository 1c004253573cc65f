/*
 * Stores and edits rows of a SQLite table of services, one row per service name, using the
 * database obtained from ServiceLocator on each call. insert replaces any row with the same name
 * and returns the new row id. update and delete locate a row by the service's id through ROWID,
 * updateUserProfile rewrites only the stored user-info JSON, and getServices hands back a cursor
 * over the whole table. Every write catches exceptions and logs them with Timber instead of
 * throwing, reporting failure through its return value where it has one.
 */
package com.evsanor.pressreader.android.core.trx;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.catalog.trx.BaseDbAdapter;
import com.evsanor.pressreader.android.di.ServiceLocator;

import timber.log.Timber;

public final class ServiceDbAdapter extends BaseDbAdapter {

    /**
     * Column names used both by the schema string and as ContentValues keys below, so the two
     * refer to the same names.
     */
    public final static class Columns {
        public static final String ID = "id";
        public static final String NAME = "name";
        public static final String DISPLAY_NAME = "display_name";
        public static final String CLIENT_NAME = "client_name";
        public static final String URL = "url";
        public static final String APPLICATION_URL = "application_url";
        public static final String USER_NAME = "user_name";
        public static final String ACTIVATION_NUMBER = "activation_number";
        public static final String ACTIVATION_TYPE = "activation_type";
        public static final String ACTIVATION_ID = "activation_id";
        public static final String ONLINE_VIEW_URL = "online_view_url";
        public static final String LOGON_NAME = "logon_name";
        public static final String FULL_NAME = "full_name";
        public static final String PROFILE_PHOTO_URL = "photo_url";
        public static final String ACCOUNT_NUMBER = "account_number";
        public static final String USER_INFO = "user_info";
    }

    public final static String TABLE_NAME = "services";

    /**
     * Holds two statements: the table, and a unique index on name that allows at most one row per
     * service name. Columns marked not null make an insert fail when the matching getter returns
     * null. Because id is an INTEGER PRIMARY KEY AUTOINCREMENT it aliases ROWID, which is why
     * update and delete can match ROWID against the service's id.
     */
    public final static String CREATE_TABLE =
            "CREATE TABLE " + TABLE_NAME + " (" +
                    Columns.ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                    Columns.NAME + " TEXT not null," +
                    Columns.DISPLAY_NAME + " TEXT," +
                    Columns.CLIENT_NAME + " TEXT not null," +
                    Columns.URL + " TEXT not null," +
                    Columns.APPLICATION_URL + " TEXT not null," +
                    Columns.USER_NAME + " TEXT not null," +
                    Columns.ACTIVATION_NUMBER + " TEXT not null," +
                    Columns.ACTIVATION_TYPE + " INTEGER not null," +
                    Columns.ACTIVATION_ID + " TEXT," +
                    Columns.ONLINE_VIEW_URL + " TEXT," +
                    Columns.LOGON_NAME + " TEXT," +
                    Columns.FULL_NAME + " TEXT," +
                    Columns.PROFILE_PHOTO_URL + " TEXT," +
                    Columns.ACCOUNT_NUMBER + " INTEGER," +
                    Columns.USER_INFO + " TEXT);" +
                    "CREATE UNIQUE INDEX idx_by_name" + " ON " + TABLE_NAME + "(" + Columns.NAME + ");";

    public static long insert(Service service) {
        ContentValues values = new ContentValues();
        values.put(Columns.NAME, service.getName());
        values.put(Columns.DISPLAY_NAME, service.getDisplayName());
        values.put(Columns.CLIENT_NAME, service.getClientName());
        values.put(Columns.URL, service.getUrl());
        values.put(Columns.APPLICATION_URL, service.getApplicationUrl());
        values.put(Columns.USER_NAME, service.getUserName());
        values.put(Columns.ACTIVATION_NUMBER, service.getActivationNumber());
        // The boolean is stored as an integer: 1 for a registered user, 0 otherwise.
        values.put(Columns.ACTIVATION_TYPE, service.isRegisteredUser() ? 1 : 0);
        values.put(Columns.ACTIVATION_ID, service.getActivationId());
        values.put(Columns.ONLINE_VIEW_URL, service.getOnlineViewUrl());
        values.put(Columns.LOGON_NAME, service.getLogonName());
        values.put(Columns.FULL_NAME, service.getUserFullName());
        values.put(Columns.PROFILE_PHOTO_URL, service.getProfilePhotoUrl());
        values.put(Columns.ACCOUNT_NUMBER, service.getAccountNumber());
        // Without user info the column is left out, so the new row stores NULL there.
        if (service.getUserInfo() != null) {
            values.put(Columns.USER_INFO, service.getUserInfo().toJson().toString());
        }

        try {
            // Removing any row with the same name first keeps the unique name index from rejecting
            // the insert. The replacement gets a fresh id, so an id stored earlier for this name
            // no longer points at a row.
            ServiceLocator.getInstance().getDatabaseHelper().getDatabase().delete(
                    TABLE_NAME, Columns.NAME + "=?", new String[]{service.getName()});

            return ServiceLocator.getInstance().getDatabaseHelper().getDatabase().
                    insert(TABLE_NAME, null, values);
        } catch (Exception e) {
            Timber.e(e);
        }

        // Reached only when an exception was caught, including one thrown because the database is
        // null; SQLiteDatabase.insert itself also returns -1 on failure.
        return -1;
    }

    /**
     * Overwrites every column of the row whose ROWID equals the service's id, except display name
     * and user info, which keep their stored values.
     */
    public static boolean update(Service service) {
        ContentValues values = new ContentValues();
        values.put(Columns.NAME, service.getName());
        values.put(Columns.CLIENT_NAME, service.getClientName());
        values.put(Columns.URL, service.getUrl());
        values.put(Columns.APPLICATION_URL, service.getApplicationUrl());
        values.put(Columns.USER_NAME, service.getUserName());
        values.put(Columns.ACTIVATION_NUMBER, service.getActivationNumber());
        values.put(Columns.ACTIVATION_TYPE, service.isRegisteredUser() ? 1 : 0);
        values.put(Columns.ACTIVATION_ID, service.getActivationId());
        values.put(Columns.ONLINE_VIEW_URL, service.getOnlineViewUrl());
        values.put(Columns.LOGON_NAME, service.getLogonName());
        values.put(Columns.FULL_NAME, service.getUserFullName());
        values.put(Columns.PROFILE_PHOTO_URL, service.getProfilePhotoUrl());
        values.put(Columns.ACCOUNT_NUMBER, service.getAccountNumber());

        try {
            int i = ServiceLocator.getInstance().getDatabaseHelper().getDatabase().update(
                    TABLE_NAME,
                    values, "ROWID = ?", new String[]{String.valueOf(service.getId())});
            return i != -1;
        } catch (Exception e) {
            Timber.e(e);
        }

        // False is returned only when the update call throws.
        return false;
    }

    public static void delete(Service service) {
        SQLiteDatabase database = ServiceLocator.getInstance().getDatabaseHelper().getDatabase();
        // Unlike the other writes, this one checks for a missing database up front and simply does
        // nothing.
        if (database == null) {
            return;
        }
        try {
            database.delete(
                    ServiceDbAdapter.TABLE_NAME, "ROWID=?", new String[]{String.valueOf(service.getId())});
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    public static Cursor getServices(SQLiteDatabase database) {
        return getEntities(database, TABLE_NAME, null, null, null, null);
    }

    /**
     * Rewrites only the user-info column of the row with this ROWID, storing the profile as JSON
     * text.
     */
    public static boolean updateUserProfile(long serviceId, JSONObject userProfile) {
        ContentValues values = new ContentValues();
        values.put(Columns.USER_INFO, userProfile.toString());

        try {
            int i = ServiceLocator.getInstance().getDatabaseHelper().getDatabase().update(
                    TABLE_NAME,
                    values, "ROWID = ?", new String[]{String.valueOf(serviceId)});
            return i != -1;
        } catch (Exception e) {
            Timber.e(e);
        }

        return false;
    }

}
