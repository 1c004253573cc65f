/*
 * Stores offline actions in the SQLite table offline_actions, one row per action. Each row holds
 * the service id, the action type, the target item and the action's JSON data. Callers look a row
 * up by service, type and item with find or load, then call insert or update, and remove rows with
 * delete. The write methods get the database from the ServiceLocator. When no database is open, or
 * a write throws, they log the error and return DEFAULT_ERROR_ID instead of throwing.
 */
package com.evsanor.pressreader.android.reading.nativeflow.offline.trx;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import androidx.annotation.NonNull;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.catalog.trx.BaseDbAdapter;
import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.reading.nativeflow.offline.model.OfflineAction;

import timber.log.Timber;

public class OfflineActionDbAdapter extends BaseDbAdapter {

    private static final String TAG = "OfflineActionDbAdapter";

    /**
     * The id column uses AUTOINCREMENT, so ids of deleted rows are not handed out again. on_item
     * is the only column that may be null.
     */
    public static final String CREATE_TABLE = "CREATE TABLE " + OfflineActionDbAdapter.TABLE_NAME + " ("
            + Columns.SERVICE_ID + " INTEGER NOT NULL,"
            + Columns.ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + Columns.TYPE + " INTEGER NOT NULL,"
            + Columns.ON_ITEM + " TEXT,"
            + Columns.DATA + " TEXT NOT NULL);";

    /**
     * Returned by the write methods when there is no database or the statement fails. SQLite row
     * ids start at 1, so -1 cannot be mistaken for a real row.
     */
    public static final int DEFAULT_ERROR_ID = -1;
    public static final String TABLE_NAME = "offline_actions";

    public static final class Columns {
        public static final String ID = "action_id";
        public static final String TYPE = "action_type";
        public static final String ON_ITEM = "action_on_item";
        public static final String DATA = "action_data";
        public static final String SERVICE_ID = "service_id";
    }

    @NonNull
    protected static ContentValues createContentValues(Service service, OfflineAction action) {
        ContentValues initialValues = new ContentValues();
        initialValues.put(Columns.SERVICE_ID, service.getId());
        initialValues.put(Columns.TYPE, action.getType());
        initialValues.put(Columns.ON_ITEM, action.onItem());
        initialValues.put(Columns.DATA, action.getActionData());
        return initialValues;
    }

    /**
     * Looks for an existing row with the same service, type and item, so the caller can update it
     * rather than add a duplicate. For example, service 3, type 0 and item "A12" match only a row
     * holding exactly those three values. It returns that row's id, or -1 when there is no cursor,
     * no match, or no id column.
     */
    public static long find(Service service, OfflineAction action) {
        Cursor cursor = BaseDbAdapter.getRaw(
                String.format("select %s from %s where %s=? and %s=? and %s=? limit 1",
                        Columns.ID,
                        TABLE_NAME,
                        Columns.SERVICE_ID,
                        Columns.TYPE,
                        Columns.ON_ITEM),
                new String[]{service.getId() + "",
                        action.getType() + "",
                        action.onItem()});

        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    int idColNum = cursor.getColumnIndex(Columns.ID);
                    if (idColNum >= 0) {
                        return cursor.getLong(idColNum);
                    }
                }
            } finally {
                // The cursor is closed in finally, so it is released even on the early return
                // inside the try.
                cursor.close();
            }
        }
        return -1;
    }

    /**
     * Returns the new row id, or DEFAULT_ERROR_ID; SQLiteDatabase.insert itself returns -1 on
     * failure, which has the same value.
     */
    public static long insert(Service service, OfflineAction action) {
        SQLiteDatabase sqLiteDatabase = ServiceLocator.getInstance().getDatabaseHelper().getDatabase();
        if (sqLiteDatabase == null) {
            return DEFAULT_ERROR_ID;
        }
        ContentValues contentValues = createContentValues(service, action);

        try {
            return sqLiteDatabase.insert(TABLE_NAME, null, contentValues);
        } catch (SQLiteException e) {
            Timber.tag(TAG).e(e, "Inserting action for item " + action.onItem() + " into DB failed");
            return DEFAULT_ERROR_ID;
        } catch (Exception e) {
            Timber.e(e);
            return DEFAULT_ERROR_ID;
        }
    }

    /**
     * Rewrites every column of the row with the given id and returns the number of rows changed,
     * not an id. A result of 0 means no row had that id.
     */
    public static long update(Service service, OfflineAction action, long id) {
        SQLiteDatabase sqLiteDatabase = ServiceLocator.getInstance().getDatabaseHelper().getDatabase();
        if (sqLiteDatabase == null) {
            return DEFAULT_ERROR_ID;
        }
        ContentValues contentValues = createContentValues(service, action);

        try {
            return sqLiteDatabase.update(TABLE_NAME, contentValues, Columns.ID + "=" + id, null);
        } catch (SQLiteException e) {
            Timber.tag(TAG).e(e, "Updating action for item " + action.onItem() + " into DB failed");
            return DEFAULT_ERROR_ID;
        } catch (Exception e) {
            Timber.e(e);
            return DEFAULT_ERROR_ID;
        }
    }

    /**
     * Changes only the data column, leaving service, type and item as stored.
     */
    public static long updateData(OfflineAction action, long id) {
        SQLiteDatabase sqLiteDatabase = ServiceLocator.getInstance().getDatabaseHelper().getDatabase();
        if (sqLiteDatabase == null) {
            return DEFAULT_ERROR_ID;
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put(Columns.DATA, action.getActionData());
        try {
            return sqLiteDatabase.update(TABLE_NAME, contentValues, Columns.ID + "=" + id, null);
        } catch (SQLiteException e) {
            Timber.tag(TAG).e(e, "Updating action for item " + action.onItem() + " into DB failed");
            return DEFAULT_ERROR_ID;
        } catch (Exception e) {
            Timber.e(e);
            return DEFAULT_ERROR_ID;
        }
    }

    /**
     * Returns at most one row for the action's service, type and item. The caller owns the
     * returned cursor, may get null, and must close it.
     */
    public static Cursor load(Service service, OfflineAction offlineAction) {
        return BaseDbAdapter.getRaw(String.format("select * from %s where %s=? and %s=? and %s=? limit 1", TABLE_NAME, Columns.SERVICE_ID, Columns.TYPE, Columns.ON_ITEM),
                new String[]{service.getId() + "", String.valueOf(offlineAction.getType()), offlineAction.onItem()});
    }

    /**
     * Returns every row of one type for the service; the caller must close the cursor.
     */
    public static Cursor load(Service service, int actionType) {
        return BaseDbAdapter.getRaw(String.format("select * from %s where %s=? and %s=?", TABLE_NAME, Columns.SERVICE_ID, Columns.TYPE),
                new String[]{service.getId() + "", String.valueOf(actionType)});
    }

    public static Cursor load(Service service, int actionType, String onItem) {
        return BaseDbAdapter.getRaw(String.format("select * from %s where %s=? and %s=? and %s=?", TABLE_NAME, Columns.SERVICE_ID, Columns.TYPE, Columns.ON_ITEM),
                new String[]{service.getId() + "", String.valueOf(actionType), onItem});
    }

    /**
     * Deletes only when both the id and the service match, so an id from another service removes
     * nothing. Failures are logged and not reported to the caller.
     */
    public static void delete(Service service, long actionId) {
        SQLiteDatabase sqLiteDatabase = ServiceLocator.getInstance().getDatabaseHelper().getDatabase();
        if (sqLiteDatabase == null) {
            return;
        }

        try {
            sqLiteDatabase.delete(TABLE_NAME, Columns.ID + "=? and " + Columns.SERVICE_ID + "=?", new String[]{String.valueOf(actionId), String.valueOf(service.getId())});
        } catch (SQLiteException e) {
            Timber.tag(TAG).e(e, "Deleting action with id = " + actionId + " from DB failed");
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Deletes all rows of the given type for this service.
     */
    public static void delete(Service service, int actionType) {
        SQLiteDatabase sqLiteDatabase = ServiceLocator.getInstance().getDatabaseHelper().getDatabase();
        if (sqLiteDatabase == null) {
            return;
        }

        try {
            sqLiteDatabase.delete(TABLE_NAME, Columns.TYPE + "=? and " + Columns.SERVICE_ID + "=?", new String[]{String.valueOf(actionType), String.valueOf(service.getId())});
        } catch (SQLiteException e) {
            Timber.tag(TAG).e(e, "Deleting offline actions of type " + actionType + " from DB failed");
        } catch (Exception e) {
            Timber.e(e);
        }
    }
}
