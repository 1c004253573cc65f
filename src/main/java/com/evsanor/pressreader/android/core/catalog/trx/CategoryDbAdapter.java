/*
 * Persists the category list for a service. deleteAll() clears one service's rows. The two insert
 * methods add rows back, either in bulk through a reused prepared insert or one at a time with an
 * explicit order. Parents are linked by name, not by id, through the parent_name column.
 */
package com.evsanor.pressreader.android.core.catalog.trx;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.evsanor.pressreader.android.core.catalog.Category;

import java.util.Collection;

import timber.log.Timber;

public class CategoryDbAdapter extends BaseDbAdapter {
    public static final String[] CREATE_INDEXES = {"CREATE INDEX categories_idx_by_name ON categories(name);"};
    /**
     * The primary key is (service_id, name), so a name may repeat across services but not within
     * one service; id may be null.
     */
    public static final String CREATE_TABLE = "CREATE TABLE categories (service_id INTEGER NOT NULL,id TEXT NULL,name TEXT NOT NULL,display_name TEXT NOT NULL,slug TEXT NOT NULL,parent_name TEXT,category_order INTEGER,CONSTRAINT primary_key_constraint PRIMARY KEY (service_id,name));";
    public static final String TABLE_NAME = "categories";

    public static final class Columns {
        /**
         * Not a stored column of this table; it names a count computed by a query.
         */
        public static final String COMPUTED_NEWS_COUNT = "news_count";
        public static final String DISPLAY_NAME = "display_name";
        public static final String ID = "id";
        public static final String NAME = "name";
        public static final String ORDER = "category_order";
        public static final String PARENT_NAME = "parent_name";
        public static final String SERVICE_ID = "service_id";
        public static final String SLUG = "slug";
    }

    public static void deleteAll(SQLiteDatabase db, long serviceId) {
        db.delete(TABLE_NAME, "service_id=?", new String[]{String.valueOf(serviceId)});
    }

    public static void insertCategories(SQLiteDatabase db, Collection<Category> categories) {
        // Column indexes are resolved once before the loop, and every row reuses the same prepared
        // statement. No transaction is opened here, so each row commits separately unless the
        // caller already holds one.
        DatabaseUtils.InsertHelper insertHelper = new DatabaseUtils.InsertHelper(db, TABLE_NAME);
        int sidIdx = insertHelper.getColumnIndex("service_id");
        int idIdx = insertHelper.getColumnIndex("id");
        int nameIdx = insertHelper.getColumnIndex("name");
        int displayIdx = insertHelper.getColumnIndex("display_name");
        int slugIdx = insertHelper.getColumnIndex("slug");
        int parentNameIdx = insertHelper.getColumnIndex("parent_name");
        int orderIdx = insertHelper.getColumnIndex("category_order");
        try {
            for (Category category : categories) {
                insertHelper.prepareForInsert();
                insertHelper.bind(sidIdx, category.getServiceId());
                insertHelper.bind(idIdx, category.getId());
                insertHelper.bind(nameIdx, category.getName());
                insertHelper.bind(displayIdx, category.getDisplayName());
                insertHelper.bind(slugIdx, category.getSlug());
                // A category with no parent stores NULL; otherwise only the parent's name is kept.
                insertHelper.bind(parentNameIdx, category.getParent() != null ? category.getParent().getName() : null);
                insertHelper.bind(orderIdx, category.getOrder());
                insertHelper.execute();
            }
        } finally {
            insertHelper.close();
        }
    }

    /**
     * The order comes from the argument, not from category.getOrder(), so the caller decides where
     * this category sorts.
     */
    public static void insertCategory(SQLiteDatabase db, Category category, int order) {
        ContentValues values = new ContentValues();
        values.put("service_id", Long.valueOf(category.getServiceId()));
        values.put("id", category.getId());
        values.put("name", category.getName());
        values.put("display_name", category.getDisplayName());
        values.put("slug", category.getSlug());
        values.put("parent_name", category.getParent() != null ? category.getParent().getName() : null);
        values.put("category_order", Integer.valueOf(order));
        try {
            // SQLiteDatabase.insert returns -1 instead of throwing on a constraint failure. A
            // duplicate (service_id, name) therefore leaves the existing row in place, and this
            // catch does not log it.
            db.insert(TABLE_NAME, null, values);
        } catch (Exception e) {
            Timber.e(e);
        }
    }
}
