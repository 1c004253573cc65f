/*
 * Reads and writes the local subscriptions table, where each row is one subscription: id, owning
 * service name, CID, title, country and language. All work goes through the database from the
 * shared DatabaseHelper. Queries return raw Cursors from BaseDbAdapter.getEntities, and the caller
 * must close them. Writes cover deleting one row by id, deleting all rows of a service, and
 * inserting a batch in a single transaction.
 */
package com.evsanor.pressreader.android.core.autodelivery.repository;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evsanor.pressreader.android.core.DatabaseHelper;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.autodelivery.model.AutoDeliverySubscription;
import com.evsanor.pressreader.android.core.catalog.trx.BaseDbAdapter;

import java.util.List;

import timber.log.Timber;

class AutoDeliverySubscriptionDbAdapter extends BaseDbAdapter {

    private final DatabaseHelper dbh;

    public AutoDeliverySubscriptionDbAdapter(DatabaseHelper dbh) {
        this.dbh = dbh;
    }

    void delete(AutoDeliverySubscription subscription) {
        try {
            // The id is built directly into the where clause. Any failure is logged and not passed
            // to the caller.
            dbh.getDatabase().delete("subscriptions", "id = " + subscription.getId(), null);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    void deleteByService(Service service) {
        // Unlike delete, this has no catch, so database errors reach the caller.
        dbh.getDatabase().delete("subscriptions", "service_name=?", new String[]{service.getName()});
    }

    Cursor getByCid(String cid, Service service) {
        // A null service gives a null Cursor without querying. loadCursor turns that into a null
        // list.
        if (service== null) {
            return null;
        }
        SQLiteDatabase database = dbh.getDatabase();
        // SQLite column names are case-insensitive, so CID and SERVICE_NAME match the lowercase
        // cid and service_name columns used on insert.
        return getEntities(database, "subscriptions", null, "CID=? AND SERVICE_NAME=?", new String[]{cid, service.getName()}, null);
    }

    Cursor getSubscriptions() {
        SQLiteDatabase database = dbh.getDatabase();
        return getEntities(database, "subscriptions", null, null, null, null);
    }

    /**
     * All rows go in one transaction. If any step throws, setTransactionSuccessful is skipped and
     * endTransaction rolls back the whole batch, and the error is only logged.
     * SQLiteDatabase.insert returns -1 rather than throwing on a constraint conflict, so a
     * rejected row is skipped while the others still commit. An empty list commits nothing.
     */
    void insert(List<AutoDeliverySubscription> subscriptions) {
        SQLiteDatabase database = dbh.getDatabase();
        try {
            database.beginTransaction();
            ContentValues cv = new ContentValues();
            for (AutoDeliverySubscription subscription : subscriptions) {
                // One ContentValues is reused, so it is cleared each time to keep a previous row's
                // values from carrying over.
                cv.clear();
                cv.put("id", subscription.getId());
                cv.put("service_name", subscription.getServiceName());
                cv.put("cid", subscription.getCid());
                cv.put("title", subscription.getTitle());
                cv.put("country", subscription.getCountry());
                cv.put("language", subscription.getLanguage());
                database.insert("subscriptions", null, cv);
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            database.endTransaction();
        }
    }
}
