package com.evsanor.pressreader.android.core.layout.pages.trx;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.evsanor.pressreader.android.core.catalog.trx.BaseDbAdapter;
import com.evsanor.pressreader.android.core.layout.Page;
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem;
import com.evsanor.pressreader.android.di.ServiceLocator;

import java.util.List;

import timber.log.Timber;

/**
 * Static helpers for the pages table (created by DatabaseHelper): the pages of each issue as the
 * licence lists them, read back by pages.LoaderFromDatabase when an issue has no layout.
 */
public final class PageDbAdapter extends BaseDbAdapter {

    public static final String TABLE_NAME = "pages";

    public static final class Columns {
        public static final String MY_LIBRARY_ITEM_ID = "my_library_item_id";
        public static final String PAGE_NUMBER = "page_number";
        public static final String PAGE_NAME = "page_name";
        public static final String SECTION_NAME = "section_name";
        public static final String WIDTH = "width";
        public static final String HEIGHT = "height";
        public static final String ZOOM_SCALES = "zoom_scales";
    }

    public static final String[] CREATE_INDEXES = new String[]{
            "CREATE INDEX " + TABLE_NAME + "_idx_by_item ON " + TABLE_NAME + "(" + Columns.MY_LIBRARY_ITEM_ID + ");"
    };

    private PageDbAdapter() {
    }

    /** The pages in page order; null without a database. */
    public static Cursor getPages(MyLibraryItem item) {
        return getEntities(ServiceLocator.getInstance().getDatabaseHelper().getDatabase(), TABLE_NAME, null,
                Columns.MY_LIBRARY_ITEM_ID + "=?", new String[]{String.valueOf(item.getId())}, Columns.PAGE_NUMBER);
    }

    /** Replaces the stored pages of the pages' issue in one transaction. */
    public static void insert(List<Page> pages) {
        if (pages == null || pages.isEmpty()) {
            return;
        }
        MyLibraryItem item = pages.get(0).getMyLibraryItem();
        if (item == null) {
            return;
        }
        SQLiteDatabase db = ServiceLocator.getInstance().getDatabaseHelper().getDatabase();
        try {
            db.beginTransaction();
            db.delete(TABLE_NAME, Columns.MY_LIBRARY_ITEM_ID + "=?", new String[]{String.valueOf(item.getId())});
            for (Page page : pages) {
                ContentValues values = new ContentValues();
                values.put(Columns.MY_LIBRARY_ITEM_ID, item.getId());
                values.put(Columns.PAGE_NUMBER, page.mNumber);
                values.put(Columns.PAGE_NAME, page.mName != null ? page.mName : "");
                values.put(Columns.SECTION_NAME, page.mSection != null ? page.mSection : "");
                values.put(Columns.WIDTH, page.mRect != null ? page.mRect.width : 0);
                values.put(Columns.HEIGHT, page.mRect != null ? page.mRect.height : 0);
                StringBuilder zoomScales = new StringBuilder();
                if (page.mZoomScales != null) {
                    for (int scale : page.mZoomScales) {
                        if (zoomScales.length() > 0) zoomScales.append(',');
                        zoomScales.append(scale);
                    }
                }
                values.put(Columns.ZOOM_SCALES, TextUtils.isEmpty(zoomScales) ? "100" : zoomScales.toString());
                db.insert(TABLE_NAME, null, values);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            db.endTransaction();
        }
    }

    public static void delete(MyLibraryItem item) {
        try {
            ServiceLocator.getInstance().getDatabaseHelper().getDatabase()
                    .delete(TABLE_NAME, Columns.MY_LIBRARY_ITEM_ID + "=?", new String[]{String.valueOf(item.getId())});
        } catch (Exception e) {
            Timber.e(e);
        }
    }
}
