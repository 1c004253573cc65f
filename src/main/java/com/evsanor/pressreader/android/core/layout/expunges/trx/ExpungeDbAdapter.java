/*
 * Reads, writes and deletes an issue's expunges in the expunges table, using the database held by
 * ServiceLocator's DatabaseHelper. getExpunges returns the rows of one issue ordered by
 * page_number, insert writes a batch in one transaction, and delete removes every row of an issue.
 * The enums are stored as ordinals, so reordering BorderStyle or BorderThickness would change what
 * existing rows mean.
 */
package com.evsanor.pressreader.android.core.layout.expunges.trx;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evsanor.pressreader.android.core.catalog.trx.BaseDbAdapter;
import com.evsanor.pressreader.android.core.layout.expunges.Expunge;
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem;
import com.evsanor.pressreader.android.di.ServiceLocator;
import com.google.gson.Gson;

import java.util.List;

import timber.log.Timber;

/**
 * Static helpers for the expunges table (created by DatabaseHelper): one row per expunge of an issue,
 * border style and thickness as ordinals, the rects as JSON.
 */
public final class ExpungeDbAdapter extends BaseDbAdapter {

    public static final String TABLE_NAME = "expunges";

    /**
     * The index on the item id serves the per-issue query and delete below.
     */
    public static final String[] CREATE_INDEXES = new String[]{
            "CREATE INDEX " + TABLE_NAME + "_idx_by_item ON " + TABLE_NAME + "(my_library_item_id);"
    };

    private ExpungeDbAdapter() {
    }

    /**
     * The caller owns the returned cursor and must close it.
     */
    public static Cursor getExpunges(MyLibraryItem item) {
        return getEntities(ServiceLocator.getInstance().getDatabaseHelper().getDatabase(), TABLE_NAME, null,
                "my_library_item_id=?", new String[]{String.valueOf(item.getId())}, "page_number");
    }

    /** Stores the expunges in one transaction; a failure is logged and rolls them all back. */
    public static void insert(List<Expunge> expunges) {
        SQLiteDatabase db = ServiceLocator.getInstance().getDatabaseHelper().getDatabase();
        // One Gson instance writes each expunge's rect list into the rects column as a JSON array.
        Gson gson = new Gson();
        try {
            db.beginTransaction();
            for (Expunge e : expunges) {
                ContentValues values = new ContentValues();
                values.put("my_library_item_id", e.mMyLibraryItemId);
                values.put("page_number", e.mPageNumber);
                // A null label or font name is stored as an empty string.
                values.put("label", e.mLabel != null ? e.mLabel : "");
                values.put("label_orientation", e.mOrientation);
                values.put("font_name", e.mFontName != null ? e.mFontName : "");
                values.put("font_size", e.mFontSize);
                values.put("font_color", e.mFontColor);
                // Ordinals follow declaration order: Solid is stored as 1, and Thick in the next
                // column as 2.
                values.put("border_style", e.mBorderStyle.ordinal());
                values.put("border_thickness", e.mBorderThickness.ordinal());
                values.put("border_color", e.mBorderColor);
                values.put("fill_color", e.mFillColor);
                values.put("rects", gson.toJson(e.mRects));
                db.insert(TABLE_NAME, null, values);
            }
            db.setTransactionSuccessful();
        } catch (Exception ex) {
            Timber.e(ex);
        } finally {
            // The batch commits only if setTransactionSuccessful was reached. An exception midway
            // skips it, so every row of the batch is rolled back.
            db.endTransaction();
        }
    }

    /**
     * insert does not clear earlier rows, so storing an issue's expunges again without this call
     * would leave both sets. Errors here are logged, not thrown.
     */
    public static void delete(MyLibraryItem item) {
        try {
            ServiceLocator.getInstance().getDatabaseHelper().getDatabase()
                    .delete(TABLE_NAME, "my_library_item_id=?", new String[]{String.valueOf(item.getId())});
        } catch (Exception e) {
            Timber.e(e);
        }
    }
}
