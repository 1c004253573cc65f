package com.evsanor.pressreader.android.localstore;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evsanor.pressreader.android.core.catalog.data.db.RecentItemsDbAdapter;
import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.mylibrary.MyLibraryController;

import java.util.Date;

import timber.log.Timber;

/**
 * What the store's order screen acts through: the library controller that opens and downloads
 * issues, and whether an issue was read recently.
 */
public class LocalStoreController {

    private MyLibraryController mMyLibraryController;

    public MyLibraryController getMyLibraryController() {
        return mMyLibraryController;
    }

    public void setMyLibraryController(MyLibraryController controller) {
        mMyLibraryController = controller;
    }

    /**
     * True when the issue of this title and date is among the recently read issues.
     */
    public boolean isRecentlyRead(String cid, Date date) {
        if (cid == null || date == null) {
            return false;
        }
        try {
            SQLiteDatabase db = ServiceLocator.getInstance().getDatabaseHelper().getDatabase();
            try (Cursor cursor = db.rawQuery("SELECT 1 FROM " + RecentItemsDbAdapter.TABLE_NAME
                            + " WHERE " + RecentItemsDbAdapter.Columns.CID + " = ? AND " + RecentItemsDbAdapter.Columns.DATE + " = ? LIMIT 1",
                    new String[]{cid, String.valueOf(date.getTime())})) {
                return cursor.moveToFirst();
            }
        } catch (Exception e) {
            Timber.e(e);
            return false;
        }
    }
}
