/*
 * Owns the app's single SQLite database: it builds every table and index on a fresh install, moves
 * older schemas forward one version at a time, and hands out one shared writable connection.
 * Callers get the connection through getDatabase, which opens it lazily; that first open is what
 * lets the platform helper run onCreate for a new file or onUpgrade when the stored version is
 * below DB_VERSION. onUpgrade falls through its cases from the stored version to the newest, so
 * each step may assume the earlier ones have run, and files too old to migrate are wiped and
 * rebuilt through onCreate. Index scripts come from the table adapters, and a cleanup method
 * removes rows whose service no longer exists.
 */
package com.evsanor.pressreader.android.core;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import com.evsanor.pressreader.android.core.analytics.readingmap.trx.ReadingMapDbAdapter;
import com.evsanor.pressreader.android.core.catalog.bundles.trx.NewspapersToBundlesDbAdapter;
import com.evsanor.pressreader.android.core.catalog.data.db.RecentItemsDbAdapter;
import com.evsanor.pressreader.android.core.catalog.trx.CategoryDbAdapter;
import com.evsanor.pressreader.android.core.catalog.trx.CountryDbAdapter;
import com.evsanor.pressreader.android.core.catalog.trx.LatestDatesDbAdapter;
import com.evsanor.pressreader.android.core.catalog.trx.NewspaperDbAdapter;
import com.evsanor.pressreader.android.core.catalog.trx.NewspaperGroupDbAdapter;
import com.evsanor.pressreader.android.core.catalog.trx.NewspaperSupplementDbAdapter;
import com.evsanor.pressreader.android.core.catalog.trx.NewspapersToCategoriesDbAdapter;
import com.evsanor.pressreader.android.core.catalog.trx.NewspapersToCountriesDbAdapter;
import com.evsanor.pressreader.android.core.configuration.AppConfiguration;
import com.evsanor.pressreader.android.core.configuration.GeneralInfo;
import com.evsanor.pressreader.android.core.configuration.UserSettings;
import com.evsanor.pressreader.android.core.layout.expunges.trx.ExpungeDbAdapter;
import com.evsanor.pressreader.android.core.layout.pages.trx.PageDbAdapter;
import com.evsanor.pressreader.android.core.mylibrary.trx.MyLibraryStatsDbAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Marked as a single injected instance so every caller shares one open helper and the one cached
 * connection in mDatabase. Two instances would each keep their own connection to the same file.
 */
@Singleton
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Schema version passed to SQLiteOpenHelper; when a device's stored version is lower,
     * onUpgrade receives it as oldVersion. Raising it needs a matching case at the end of
     * onUpgrade and the same schema change in onCreate, because fresh installs never go through
     * onUpgrade and the adapters read both kinds of file.
     */
    private static final int DB_VERSION = 96;

    /**
     * Used only by the create and upgrade hooks: onCreate turns off the old data directory check,
     * and the step from version 75 clears the stored push id.
     */
    private final UserSettings userSettings;
    /**
     * Device identity holder; onCreate may initialise the id, and the step from version 75 saves
     * it again.
     */
    private final GeneralInfo generalInfo;
    /**
     * Read only in the step from version 52, to decide whether this build gets the extra catch-up
     * columns.
     */
    private final AppConfiguration appConfig;
    /**
     * Lock that serialises the open in internalGetDatabase, so two threads that both find no open
     * handle do not enter getWritableDatabase at the same moment.
     */
    private final Object mLocker = new Object();
    /**
     * Cached writable handle: null until the first successful open, and replaced whenever it is
     * found closed.
     */
    private SQLiteDatabase mDatabase;

    /**
     * Injection entry point; the file name comes from AppConfiguration.databaseName, and the null
     * factory tells the platform to use its default cursors.
     */
    @Inject
    public DatabaseHelper(Context context, UserSettings userSettings, GeneralInfo generalInfo, AppConfiguration appConfiguration) {
        this(context, AppConfiguration.databaseName, null, DB_VERSION, userSettings, generalInfo, appConfiguration);
    }

    /**
     * Hands name and version to SQLiteOpenHelper, which does not open the file until
     * getWritableDatabase is first called, so building this object does no disk work.
     */
    private DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version,
                           UserSettings userSettings,
                           GeneralInfo generalInfo,
                           AppConfiguration appConfiguration) {
        super(context, name, factory, version);
        this.userSettings = userSettings;
        this.generalInfo = generalInfo;
        this.appConfig = appConfiguration;
    }

    /**
     * Adds the my_library_items and newspapers columns that later steps expect, for the build
     * checked in the version 52 step. Every statement goes through dbexecSQL, so a column that
     * already exists only logs a warning and the statements after it still run. Existing rows get
     * NULL in any column that is newly added.
     */
    private void KyMCatchupDatabase(SQLiteDatabase db) {
        dbexecSQL(db, "ALTER TABLE my_library_items ADD COLUMN parent_cid TEXT");
        dbexecSQL(db, "ALTER TABLE my_library_items ADD COLUMN supplement_name TEXT");
        dbexecSQL(db, "ALTER TABLE newspapers ADD COLUMN preview_width INTEGER");
        dbexecSQL(db, "ALTER TABLE newspapers ADD COLUMN preview_height INTEGER");
        dbexecSQL(db, "ALTER TABLE my_library_items ADD COLUMN background_color TEXT");
        dbexecSQL(db, "ALTER TABLE my_library_items ADD COLUMN width INTEGER");
        dbexecSQL(db, "ALTER TABLE my_library_items ADD COLUMN height INTEGER");
        dbexecSQL(db, "ALTER TABLE my_library_items ADD COLUMN background_color TEXT");
        dbexecSQL(db, "ALTER TABLE my_library_items ADD COLUMN parent_cid TEXT");
        dbexecSQL(db, "ALTER TABLE my_library_items ADD COLUMN supplement_name TEXT");
    }

    /**
     * Adds services.display_name and logs instead of failing when the column is already there. It
     * is called from both the version 76 and version 78 steps, so a file that passes through both
     * sees the second attempt logged by this catch.
     */
    private void addAlterServiceAddDisplayName(SQLiteDatabase db) {
        try {
            db.execSQL("ALTER TABLE services ADD COLUMN display_name TEXT");
        } catch (SQLiteException e) {
            Timber.e(e);
        }
    }

    /**
     * Fills newspaper_supplement from the newspapers rows whose parent_cid differs from their own
     * cid, copying cid, parent_cid and service_id. In SQL a NULL parent_cid makes the != test
     * unknown, so newspapers with no parent are not copied. The inserts run in their own
     * transaction. Inside onUpgrade that transaction nests in the helper's outer one, so a failure
     * here also marks the whole upgrade as failed.
     */
    private static void copySupplements(SQLiteDatabase db) {
        db.beginTransaction();
        try {
            try (
                Cursor supplementsCursor = db.rawQuery("SELECT cid, parent_cid, service_id FROM newspapers WHERE parent_cid != cid", null);
            ) {
                if (supplementsCursor != null) {
                    // InsertHelper looks up the target table's column positions by name, so each
                    // row only has to bind values by index.
                    DatabaseUtils.InsertHelper insertHelper = new DatabaseUtils.InsertHelper(db, "newspaper_supplement");
                    int service_id_column = insertHelper.getColumnIndex("service_id");
                    int parent_cid_column = insertHelper.getColumnIndex("parent_cid");
                    int cid_column = insertHelper.getColumnIndex("cid");
                    while (supplementsCursor.moveToNext()) {
                        try {
                            insertHelper.prepareForInsert();
                            // Cursor positions 0, 1 and 2 follow the SELECT list: cid, parent_cid,
                            // service_id. Example: a newspapers row (service_id 4, cid "b",
                            // parent_cid "a") becomes a supplement row with the same three values.
                            insertHelper.bind(cid_column, supplementsCursor.getString(0));
                            insertHelper.bind(parent_cid_column, supplementsCursor.getString(1));
                            insertHelper.bind(service_id_column, supplementsCursor.getLong(2));

                            insertHelper.execute();
                        } finally {
                            insertHelper.close();
                        }
                    }
                }
            }
            // Reached only when the whole loop finishes; an exception skips this line, so
            // endTransaction rolls the copy back and the exception goes on to the caller.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Runs one statement and turns a SQLiteException into a warning under the DataStorageHelper
     * tag. This lets an upgrade step issue a series of ALTER or CREATE statements, some of which
     * may already be applied, and still reach the rest. Each statement is tried independently.
     * Exceptions that are not SQLiteException still propagate to the caller.
     */
    private void dbexecSQL(SQLiteDatabase db, String sql) {
        try {
            db.execSQL(sql);
        } catch (SQLiteException e) {
            Timber.tag("DataStorageHelper").w(e);
        }
    }

    /**
     * Adds newspapers.alternative_name and an index on it. Both statements share one try, so if
     * the column already exists the ALTER throws, the CREATE INDEX is skipped as well, and only
     * the error is logged.
     */
    private void insertAlternativeName(SQLiteDatabase db) {
        try {
            db.execSQL("ALTER TABLE newspapers ADD COLUMN alternative_name TEXT");
            db.execSQL("CREATE INDEX newspapers_idx_by_alternative_name ON newspapers(alternative_name);");
        } catch (SQLiteException e) {
            Timber.e(e);
        }
    }

    /**
     * Empties the listed tables but keeps their schema. The deletes run one after another with no
     * transaction, so if one throws, the tables before it are already empty, the tables after it
     * keep their rows, and the exception is only logged. It returns at once when no handle could
     * be opened.
     */
    private void internalClearDatabase() {
        SQLiteDatabase db = internalGetDatabase();

        if (db == null)
            return;

        try {

            // delete with a null where clause removes every row of the table.
            db.delete("services", null, null);
            db.delete("my_library_items", null, null);
            db.delete("pages", null, null);
            db.delete("expunges", null, null);
            db.delete("subscriptions", null, null);
            db.delete("newspapers_to_countries", null, null);
            db.delete("newspapers", null, null);
            db.delete("newspapers_to_categories", null, null);
            db.delete("newspapers_to_bundles", null, null);
            db.delete("countries", null, null);
            db.delete("categories", null, null);
            db.delete("bundles", null, null);
            db.delete("newspaper_radio", null, null);
            db.delete("reading_map_sta", null, null);
            db.delete("newspaper_group", null, null);
            db.delete("newspaper_supplement", null, null);
            db.delete("offline_actions", null, null);
            db.delete("newspaper_edition", null, null);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Gathers the CREATE INDEX scripts published by each table adapter, plus the unique articles
     * index, and runs them in one transaction. Each script's SQLiteException is caught and logged,
     * so an index that already exists, or whose table is absent, does not stop the others. It is
     * used by onCreate once the tables exist and by the version 57 upgrade step.
     */
    private void recreateAllIndexes(SQLiteDatabase db) {
        //add here all CREATE_INDEXES for tables that already exist
        ArrayList<String> INDEXER = new ArrayList<>();
        // Scripts run in the order they are added here. An adapter's indexes are built by this
        // method only if its array is added to this list.
        Collections.addAll(INDEXER, NewspaperDbAdapter.CREATE_INDEXES);
        Collections.addAll(INDEXER, ReadingMapDbAdapter.CREATE_INDEXES);
        Collections.addAll(INDEXER, NewspapersToBundlesDbAdapter.CREATE_INDEXES);
        Collections.addAll(INDEXER, NewspapersToCategoriesDbAdapter.CREATE_INDEXES);
        Collections.addAll(INDEXER, NewspapersToCountriesDbAdapter.CREATE_INDEXES);
        Collections.addAll(INDEXER, PageDbAdapter.CREATE_INDEXES);
        Collections.addAll(INDEXER, ExpungeDbAdapter.CREATE_INDEXES);
        Collections.addAll(INDEXER, MyLibraryStatsDbAdapter.CREATE_INDEXES);
        Collections.addAll(INDEXER, CategoryDbAdapter.CREATE_INDEXES);
        Collections.addAll(INDEXER, CountryDbAdapter.CREATE_INDEXES);
        Collections.addAll(INDEXER, RecentItemsDbAdapter.CREATE_INDEXES);
        Collections.addAll(INDEXER, LatestDatesDbAdapter.CREATE_INDEXES);
        Collections.addAll(INDEXER, NewspaperGroupDbAdapter.CREATE_INDEXES);
        Collections.addAll(INDEXER, NewspaperSupplementDbAdapter.CREATE_INDEXES);
        // The articles index has no adapter array, so it is written inline. UNIQUE makes an insert
        // with an (article_id, collection_id) pair that is already present fail.
        Collections.addAll(INDEXER,
                new String[]{"CREATE UNIQUE INDEX articles_idx_by_article_id_and_collection_id ON articles(article_id, collection_id);"});

        db.beginTransaction();
        try {
            for (String script : INDEXER) {
                try {
                    db.execSQL(script);
                } catch (SQLiteException e) {
                    Timber.e(e);
                }
            }
        } finally {
            // Marked successful in finally, so the scripts that did succeed are committed even
            // when others were skipped.
            db.setTransactionSuccessful();
            db.endTransaction();
        }
    }

    /**
     * Clean up database by deleting any rows in related tables that doesn't have associated records in services table
     */
    public void cleanupDatabase() {
        // Delegates to internalCleanupDatabase, which opens the database itself and returns
        // silently when that fails.
        internalCleanupDatabase();
    }

    /**
     * Can return null when the open fails, for example when an upgrade step throws, so callers
     * need a null check before using the handle.
     */
    public SQLiteDatabase getDatabase() {
        return internalGetDatabase();
    }

    /**
     * Deletes, table by table, the rows whose service id no longer appears in services.id. NOT IN
     * keeps rows whose own service id is NULL, because the comparison is then unknown, and an
     * empty services table removes every row with a non-null id. Example: with services ids 1 and
     * 2, a newspapers row with service_id 3 is deleted and one with service_id 2 stays. The
     * statements share no transaction, so the first failure is logged and the remaining deletes
     * are skipped.
     */
    public void internalCleanupDatabase() {
        SQLiteDatabase db = internalGetDatabase();

        if (db == null)
            return;

        try {
            db.execSQL("delete from categories where service_id not in (select id from services )");
            // The two link tables name their key newspaper_service_id rather than service_id.
            db.execSQL("delete from newspapers_to_countries where newspaper_service_id not in (select id from services )");
            db.execSQL("delete from newspapers_to_categories where newspaper_service_id not in (select id from services )");

            db.execSQL("delete from newspapers_to_bundles where service_id not in (select id from services )");

            db.execSQL("delete from newspaper_radio where service_id not in (select id from services )");

            // Each table is matched against services directly, not through newspapers, so the
            // order of these deletes does not change which rows go.
            db.execSQL("delete from newspapers where service_id not in (select id from services )");

            db.execSQL("delete from bundles where service_id not in (select id from services )");
            db.execSQL("delete from countries where service_id not in (select id from services )");

            db.execSQL("delete from my_library_recent_orders where service_id not in (select id from services )");

            db.execSQL("delete from newspapers_latest_date where service_id not in (select id from services )");
            db.execSQL("delete from newspaper_group where service_id not in (select id from services )");
            db.execSQL("delete from newspaper_supplement where service_id not in (select id from services )");
            db.execSQL("delete from offline_actions where service_id not in (select id from services )");
            db.execSQL("delete from newspaper_edition where service_id not in (select id from services )");

        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Returns the cached handle and opens it again when it is null or closed. getWritableDatabase
     * is where the platform helper creates the file or compares the stored version with
     * DB_VERSION, so the first call after an install or an app update runs onCreate or onUpgrade
     * on the calling thread. An open failure is logged and yields null, and mDatabase is left as
     * it was.
     */
    public SQLiteDatabase internalGetDatabase() {
        // Checked outside the lock, so the common case, an already open handle, takes no lock.
        if (mDatabase == null || !mDatabase.isOpen()) {
            synchronized (mLocker) {
                try {
                    // SQLiteOpenHelper keeps its own open instance and returns it on later calls.
                    // Two threads that pass the outer check one after the other therefore both end
                    // up with the same handle.
                    mDatabase = this.getWritableDatabase();
                } catch (SQLiteException e) {
                    Timber.e(e);
                    return null;
                }
            }
        }
        return mDatabase;
    }

    /**
     * Runs once for a new database file, inside the helper's own transaction, and builds the full
     * current schema directly instead of replaying the upgrade steps. Its table definitions must
     * match what onUpgrade produces for older files. Before the tables it turns off the old data
     * directory check and, when the device id algorithm reports 1, initialises the device id.
     * Afterwards it builds the adapter indexes and runs the storage cleanup.
     */
    @Override
    public void onCreate(SQLiteDatabase db) throws SQLiteException {
        userSettings.setCheckOldDataDir(false);
        if (generalInfo.getDeviceIdAlgorithm() == 1) {
            generalInfo.initDeviceId();
        }
        // The table creation runs in a transaction nested in the helper's, and its success flag is
        // set in finally.
        db.beginTransaction();
        try {
            db.execSQL("CREATE TABLE services (id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "name TEXT not null," +
                    "display_name TEXT," +
                    "client_name TEXT not null," +
                    "url TEXT not null," +
                    "application_url TEXT not null," +
                    "user_name TEXT not null," +
                    "activation_number TEXT not null," +
                    "activation_type INTEGER not null," +
                    "activation_id TEXT," +
                    "online_view_url TEXT," +
                    "logon_name TEXT," +
                    "full_name TEXT," +
                    "photo_url TEXT," +
                    "account_number INTEGER," +
                    "user_info TEXT);");
            // The unique index makes the service name the natural key, so inserting a second
            // service with the same name fails.
            db.execSQL("CREATE UNIQUE INDEX idx_by_name ON services(name);");

            // The trailing numbers record each column's zero-based position in the declared order.
            // Appending new columns at the end keeps the earlier positions unchanged.
            db.execSQL("CREATE TABLE my_library_items (issue_id TEXT NOT NULL," + //0
                    "title TEXT NOT NULL," +                        //1
                    "pages_count INTEGER NOT NULL," +               //2
                    "enable_smart INTEGER NOT NULL," +              //3
                    "parent_name TEXT," +                            //4
                    "country TEXT NOT NULL," +                      //5
                    "language TEXT NOT NULL," +                     //6
                    "state INTEGER NOT NULL," +                     //7
                    "license_urls TEXT NOT NULL," +                 //8
                    "current_page_number INTEGER NOT NULL," +       //9
                    "certificate TEXT," +                           //10
                    "advice INTEGER," +                             //11
                    "is_right_to_left INTEGER," +                   //12
                    "message_id INTEGER NOT NULL," +                //13
                    "download_date TEXT," +                         //14
                    "expiration_date TEXT," +                       //15
                    "prevent_cleanup INTEGER," +                    //16
                    "service_name TEXT NOT NULL," +                 //17
                    "sound_disabled INTEGER," +                     //18
                    "layout_version INTEGER," +                     //19
                    "language_support INTEGER," +                   //20
                    "is_opened INTEGER," +                          //21
                    "is_smartflow_disabled INTEGER," +              //22
                    "is_bookmarks_restricted INTEGER," +            //23
                    "is_page_printing_disabled INTEGER," +          //24
                    "is_article_printing_disabled INTEGER," +       //25
                    "is_comments_disabled INTEGER," +               //26
                    "is_article_email_sharing_disabled INTEGER," +  //27
                    "is_diggit_disabled INTEGER," +                 //28
                    "is_delicious_disabled INTEGER," +              //29
                    "is_facebook_disabled INTEGER," +               //30
                    "is_twitter_disabled INTEGER," +                //31
                    "is_livejournal_disabled INTEGER," +            //32
                    "is_wordpress_disabled INTEGER," +              //33
                    "is_evernote_disabled INTEGER," +               //34
                    "is_instapaper_disabled INTEGER," +             //35
                    "is_onenote_disabled INTEGER," +             //36
                    "is_translation_disabled INTEGER," +             //37
                    "is_translation_disabled_by_publisher INTEGER," +             //38
                    "is_copy_article_disabled INTEGER," +           //39
                    "is_vote_disabled INTEGER," +                   //40
                    "enc_type INTEGER NOT NULL," +                   //41
                    "is_tracked INTEGER," +                   //42
                    "parent_cid TEXT," +                   //43
                    "supplement_name TEXT," +
                    "background_color TEXT," +
                    "width INTEGER," +
                    "height INTEGER," +
                    "message_date INTEGER," +
                    "expunge_version TEXT," +
                    "sent_time INTEGER," +
                    "mylibrary_type INTEGER," +
                    "base_dir TEXT," +
                    "schedule TEXT," +
                    "disable_feature1 INTEGER," +
                    "additional_raw_data TEXT," +
                    "is_sample_content INTEGER," +
                    "renew_error BOOLEAN);");

            // Pages and expunges point to a library item through my_library_item_id. Neither table
            // declares a key, so duplicate rows are not rejected.
            db.execSQL("CREATE TABLE pages (my_library_item_id INTEGER NOT NULL,"
                    + "page_number INTEGER NOT NULL,"
                    + "page_name TEXT NOT NULL,"
                    + "section_name TEXT NOT NULL,"
                    + "width INTEGER NOT NULL,"
                    + "height INTEGER NOT NULL,"
                    + "zoom_scales TEXT NOT NULL);");

            db.execSQL("CREATE TABLE expunges (my_library_item_id INTEGER NOT NULL,"
                    + "page_number INTEGER NOT NULL,"
                    + "label TEXT NOT NULL,"
                    + "label_orientation INTEGER NOT NULL,"
                    + "font_name TEXT NOT NULL,"
                    + "font_size INTEGER NOT NULL,"
                    + "font_color INTEGER NOT NULL,"
                    + "border_style TEXT NOT NULL,"
                    + "border_thickness TEXT NOT NULL,"
                    + "border_color INTEGER NOT NULL,"
                    + "fill_color INTEGER NOT NULL,"
                    + "rects TEXT NOT NULL);");

            db.execSQL("CREATE TABLE subscriptions (id INTEGER PRIMARY KEY,"
                    + "service_name TEXT NOT NULL,"
                    + "cid TEXT NOT NULL,"
                    + "title TEXT NOT NULL,"
                    + "country TEXT NOT NULL,"
                    + "language TEXT NOT NULL);");

            // Catalog rows are keyed by (service_id, cid), so the same cid can appear once per
            // service. The same definition is repeated in the version 40 upgrade step, and the two
            // must stay identical.
            db.execSQL("CREATE TABLE newspapers (service_id INTEGER NOT NULL,"
                    + "cid TEXT NOT NULL,"
                    + "title TEXT NOT NULL,"
                    + "parent_name TEXT,"
                    + "reading_allowed INTEGER NOT NULL,"
                    + "printing_allowed INTEGER NOT NULL,"
                    + "export_allowed INTEGER NOT NULL,"
                    + "enable_smart INTEGER NOT NULL,"
                    + "background_color INTEGER NOT NULL,"
                    + "media TEXT NOT NULL,"
                    + "is_right_to_left INTEGER NOT NULL,"
                    + "rate INTEGER NOT NULL,"
                    + "supplement_name TEXT,"
                    + "schedule TEXT NOT NULL,"
                    + "subscribed INTEGER NOT NULL,"
                    + "country_iso_code TEXT NOT NULL,"
                    + "title_is_free INTEGER,"
                    + "title_is_favorite INTEGER,"
                    + "language TEXT NOT NULL,"
                    + "parent_cid TEXT,"
                    + "type INTEGER,"
                    + "order_num INTEGER,"
                    + "regional_parent_cid TEXT,"
                    + "regional_parent_name TEXT,"
                    + "is_language_supported INTEGER,"
                    + "language_iso TEXT NOT NULL,"
                    + "date_latest INTEGER,"
                    + "date_activated INTEGER,"
                    + "preview_width INTEGER,"
                    + "preview_height INTEGER,"
                    + "layout_version INTEGER,"
                    + "radio_disabled INTEGER,"
                    + "expunge_version TEXT,"
                    + "issue_version INTEGER,"
                    + "title_is_featured INTEGER,"
                    + "featured_order_num INTEGER,"
                    + "alternative_name TEXT,"
                    + "slug TEXT,"
                    + "visibility INTEGER,"
                    + "CONSTRAINT primary_key_constraint PRIMARY KEY (service_id,cid));");

            // Bundles are keyed per service by product_id. The last four columns are nullable
            // because older files receive them through ALTER in the version 68 step.
            db.execSQL("CREATE TABLE bundles (service_id INTEGER NOT NULL,"
                    + "product_id TEXT NOT NULL,"
                    + "product_name TEXT NOT NULL,"
                    + "product_type INTEGER NOT NULL,"
                    + "issue_date_from TEXT NOT NULL,"
                    + "issue_date_to TEXT NOT NULL,"
                    + "is_flexible INTEGER NOT NULL,"
                    + "is_renewable INTEGER NOT NULL,"
                    + "is_renewable_in_appstore INTEGER NOT NULL,"
                    + "is_subscription INTEGER NOT NULL,"
                    + "bundle_start_date TEXT,"
                    + "issues_limit INTEGER NOT NULL,"
                    + "prepaid_issues_expired_after TEXT NOT NULL,"
                    + "itunes_product_id TEXT, currency TEXT, bundle_price TEXT, order_num INTEGER"
                    + ", CONSTRAINT primary_key_constraint PRIMARY KEY (service_id,product_id));");

            db.execSQL("CREATE TABLE countries (service_id INTEGER NOT NULL,"
                    + "iso_code TEXT NOT NULL,"
                    + "name TEXT NOT NULL,"
                    + "CONSTRAINT primary_key_constraint PRIMARY KEY (service_id,iso_code));");

            // The key is (service_id, name), so id may be NULL and is not required to be unique.
            db.execSQL("CREATE TABLE categories (service_id INTEGER NOT NULL,"
                    + "id TEXT NULL,"
                    + "name TEXT NOT NULL,"
                    + "display_name TEXT NOT NULL,"
                    + "slug TEXT NOT NULL,"
                    + "parent_name TEXT,"
                    + "category_order INTEGER,"
                    + "CONSTRAINT primary_key_constraint PRIMARY KEY (service_id,name));");

            // The link tables have no key, so the same newspaper and country or category pair can
            // be stored twice.
            db.execSQL("CREATE TABLE newspapers_to_countries (newspaper_service_id INTEGER NOT NULL,"
                    + "newspaper_cid TEXT NOT NULL,"
                    + "country_iso_code TEXT NOT NULL);");

            db.execSQL("CREATE TABLE newspapers_to_categories (newspaper_service_id INTEGER NOT NULL,"
                    + "newspaper_cid TEXT NOT NULL,"
                    + "category_name TEXT NOT NULL,"
                    + "newspaper_order INTEGER);");

            db.execSQL("CREATE TABLE newspapers_to_bundles (service_id INTEGER NOT NULL,"
                    + "cid TEXT NOT NULL,"
                    + "bundle_id TEXT NOT NULL,"
                    + "price INTEGER NOT NULL,"
                    + "apply_to_sections INTEGER NOT NULL,"
                    + "is_exclude INTEGER NOT NULL,"
                    + "issue_date TEXT,"
                    + "issue_weekdays TEXT NOT NULL);");

            db.execSQL("CREATE TABLE my_library_stats (issue_id TEXT NOT NULL,"
                    + "open_time TEXT NOT NULL,"
                    + "reported INTEGER NOT NULL);");

            // SQLite column names are case-insensitive, so CID here matches queries written as
            // cid.
            db.execSQL("CREATE TABLE my_library_recent_orders (issue_date INT NOT NULL,"
                    + "CID TEXT NOT NULL,"
                    + "service_id INT NOT NULL,width INT,height INT);");

            db.execSQL("CREATE TABLE newspapers_latest_date (service_id INT NOT NULL,"
                    + "CID TEXT NOT NULL,"
                    + "issue_date INT NOT NULL,"
                    + "layout_version INTEGER,"
                    + "expunge_version TEXT,"
                    + "issue_version INTEGER,"
                    + "width INT,height INT);");

            db.execSQL("CREATE TABLE newspaper_radio (service_id INT NOT NULL,"
                    + "issue_id TEXT NOT NULL,"
                    + "current_article TEXT NOT NULL,"
                    + "current_section TEXT NOT NULL,"
                    + "opened_articles TEXT);");

            db.execSQL("CREATE TABLE reading_map_sta (type INTEGER NOT NULL,message TEXT NOT NULL);");

            // Every column is nullable, unlike the other per-service tables. A row with a NULL
            // service_id therefore survives the orphan cleanup, because NOT IN yields unknown for
            // it.
            db.execSQL("CREATE TABLE newspaper_group (service_id INTEGER, name TEXT, min_items INTEGER, cids TEXT)");

            // parent_cid is part of the key yet nullable. SQLite accepts NULL in such a key and
            // treats each NULL as distinct, so rows that share service_id and cid with a NULL
            // parent_cid are not rejected as duplicates.
            db.execSQL("CREATE TABLE newspaper_supplement ("
                    + "service_id INTEGER NOT NULL,"
                    + "cid TEXT NOT NULL,"
                    + "parent_cid TEXT,"
                    + "CONSTRAINT primary_key_constraint PRIMARY KEY (service_id,cid, parent_cid ));");

            // AUTOINCREMENT gives action_id values that only grow and are never reused, so
            // ordering by action_id follows insertion order even after deletes.
            db.execSQL("CREATE TABLE offline_actions ("
                    + "service_id INTEGER NOT NULL,"
                    + "action_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "action_type INTEGER NOT NULL,"
                    + "action_on_item TEXT,"
                    + "action_data TEXT NOT NULL);");

            db.execSQL("CREATE TABLE newspaper_edition ("
                    + "service_id INTEGER NOT NULL,"
                    + "cid TEXT NOT NULL,"
                    + "parent_cid TEXT,"
                    + "order_num INTEGER, "
                    + "CONSTRAINT primary_key_constraint PRIMARY KEY (service_id,cid, parent_cid ));");

            db.execSQL( "CREATE TABLE custom_analytics_offline ("
                    + "key TEXT NOT NULL, payload TEXT NOT NULL);");

            // The unique index for this table is built afterwards by recreateAllIndexes, not
            // inside this transaction.
            db.execSQL("CREATE TABLE articles (article_id TEXT NOT NULL, collection_id TEXT NOT NULL,article_json TEXT);");

            db.execSQL("CREATE TABLE issue_articles (article_id TEXT NOT NULL, cid TEXT NOT NULL,article_json TEXT);");

            // cid is unique, so each book has one row. bookmarks and highlights hold JSON text in
            // the shape written by the version 94 upgrade step.
            db.execSQL("CREATE TABLE books (cid TEXT NOT NULL UNIQUE, location TEXT,bookmarks TEXT,highlights TEXT);");

            db.execSQL("CREATE TABLE books_catalog (id INTEGER PRIMARY KEY, filter_path TEXT NOT NULL, continuation_token_param TEXT, limit_param INTEGER NOT NULL, next_token_param TEXT, meta_data TEXT);");

            db.execSQL("CREATE TABLE books_catalog_cross_references" +
                    " (id INTEGER PRIMARY KEY, catalog_id INTEGER NOT NULL, book_entity_id INTEGER NOT NULL);");

            db.execSQL("CREATE TABLE book_entity (id INTEGER PRIMARY KEY, book_id INTEGER NOT NULL, title TEXT," +
                    " lang TEXT, subtitle TEXT, description TEXT, page_count INTEGER, publication_date INTEGER, full_content_id TEXT, sample_content_id TEXT," +
                    " cover_image_id TEXT, cover_content_type TEXT, is_free INTEGER, is_sponsored INTEGER, publisher_id INTEGER);");

            db.execSQL("CREATE TABLE book_series" +
                    " (id INTEGER PRIMARY KEY, book_id INTEGER NOT NULL, series_id INTEGER NOT NULL, series_title TEXT, series_subtitle TEXT, series_number TEXT);");
            // The book_id indexes let a book's series, categories and contributors be looked up
            // without scanning the whole table.
            db.execSQL("CREATE INDEX book_series_idx_by_book_id ON book_series(book_id);");

            db.execSQL("CREATE TABLE book_entity_category" +
                    " (id INTEGER PRIMARY KEY, book_id INTEGER NOT NULL, category_id INTEGER NOT NULL, category_name TEXT,category_slug TEXT);");
            db.execSQL("CREATE INDEX book_entity_category_idx_by_book_id ON book_entity_category(book_id);");

            db.execSQL("CREATE TABLE book_entity_contributor (id INTEGER PRIMARY KEY, book_id INTEGER NOT NULL, " +
                    "reference_id INTEGER, reference_name TEXT, reference_type TEXT);");
            db.execSQL("CREATE INDEX book_entity_contributor_idx_by_book_id ON book_entity_contributor(book_id);");

            db.execSQL("CREATE TABLE book_entity_content (id INTEGER PRIMARY KEY," +
                    " content_id TEXT NOT NULL, content_type TEXT, content_size INTEGER);");
            db.execSQL("CREATE INDEX book_entity_contributor_idx_by_id ON book_entity_contributor(id);");

            db.execSQL("CREATE TABLE book_entity_reference (id INTEGER PRIMARY KEY," +
                    "reference_id INTEGER, reference_name TEXT);");
            db.execSQL("CREATE INDEX book_entity_reference_idx_by_id ON book_entity(id);");

            db.execSQL("CREATE TABLE book_publisher " +
                    "(id INTEGER PRIMARY KEY, publisher_id INTEGER, publisher_name TEXT, publisher_description TEXT);");
            db.execSQL("CREATE INDEX book_publisher_idx_by_id ON book_entity(id)");

        } finally {
            // Set in finally, so the statements that ran are committed. An exception from a CREATE
            // still propagates after endTransaction, and the helper's outer transaction then rolls
            // the whole creation back.
            db.setTransactionSuccessful();
            db.endTransaction();
        }

        // Runs after the table transaction ends because the adapter scripts refer to the tables
        // created above; it uses its own transaction.
        recreateAllIndexes(db);
        // The storage cleanup runs only for a fresh database; the argument is passed through as
        // written.
        DataStorageHelper.cleanupOldStorageDir(10000L);
    }

    /**
     * Replaces the platform default, which throws when the requested version is lower, with a log
     * entry only. The helper then records the lower version and leaves the newer schema as it is,
     * so tables and columns added later stay in place.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Timber.tag("DataStorageHelper")
                .e(String.format("onDowngrade invoked.  OldVersion=%s newVersion=%s", oldVersion, newVersion));
    }

    /**
     * Applies schema steps from the stored version up to DB_VERSION by switch fall-through.
     * Control enters at the case equal to oldVersion and runs every later case in order, because
     * no case breaks. Example: a file at version 90 runs cases 90 through 96 and skips 21 to 89. A
     * step without its own catch throws out of the method. The helper's enclosing transaction then
     * rolls back every step and keeps the stored version, so the whole upgrade is tried again on
     * the next open.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) throws SQLiteException {
        Timber.tag(DataStorageHelper.class.getName()).i("Updating database from version " + oldVersion + " to " + newVersion);
        // A stored version below 21 matches no case, so it passes the switch with its value
        // unchanged and reaches the wipe after it.
        switch (oldVersion) {
            case 21: {
                String createMyLibraryStatsTableQuery = "CREATE TABLE my_library_stats (issue_id TEXT NOT NULL,"
                        + "open_time TEXT NOT NULL,"
                        + "reported INTEGER NOT NULL);";
                // Steps 21 to 30 have no catch, so a table or column that already exists makes the
                // whole upgrade fail.
                db.execSQL(createMyLibraryStatsTableQuery);
                oldVersion++;
            }
            case 22: {
                db.execSQL("ALTER TABLE my_library_items ADD COLUMN advice INTEGER");
                oldVersion++;
            }
            case 23: {
                db.execSQL("ALTER TABLE newspapers ADD COLUMN supplement_name TEXT");
                db.execSQL("ALTER TABLE newspapers ADD COLUMN title_is_free INTEGER");
                oldVersion++;
            }
            case 24: {
                db.execSQL("ALTER TABLE newspapers ADD COLUMN title_is_favorite INTEGER");
                oldVersion++;
            }
            case 25: {
                db.execSQL("ALTER TABLE newspapers ADD COLUMN parent_cid TEXT");
                oldVersion++;
            }
            case 26: {
                db.execSQL("CREATE TABLE my_library_recent_orders (issue_date INT NOT NULL,"
                        + "CID TEXT NOT NULL,"
                        + "service_id INT NOT NULL,width INT,height INT);");
                oldVersion++;
            }
            case 27: {
                // No schema change for this version; the counter still advances so that later
                // steps follow in sequence.
                oldVersion++;
            }
            case 28: {
                oldVersion++;
            }
            case 29: {
                db.execSQL("ALTER TABLE services ADD COLUMN activation_id TEXT;");
                oldVersion++;
            }
            case 30: {
                db.execSQL("ALTER TABLE my_library_items ADD COLUMN is_right_to_left INTEGER");
                oldVersion++;
            }
            // From here on most steps catch their exception, so an existing table or column is
            // logged and the upgrade continues. Statements that share one try stop at the first
            // failure, so here an existing type column also skips the order_num addition.
            case 31: {
                try {
                    db.execSQL("ALTER TABLE newspapers ADD COLUMN type INTEGER");
                    db.execSQL("ALTER TABLE newspapers ADD COLUMN order_num INTEGER");
                } catch (SQLiteException e) {
                    Timber.e(e);
                }
                oldVersion++;
            }
            case 32: {
                try {
                    db.execSQL("ALTER TABLE my_library_items ADD COLUMN message_id INTEGER");
                } catch (SQLException e) {
                    Timber.e(e);
                }
                oldVersion++;
            }
            case 33: {
                try {
                    db.execSQL("CREATE TABLE newspaper_radio (service_id INT NOT NULL,"
                            + "issue_id TEXT NOT NULL,"
                            + "current_article TEXT NOT NULL,"
                            + "current_section TEXT NOT NULL,"
                            + "opened_articles TEXT);");
                } catch (SQLException e) {
                    Timber.e(e);
                }
                oldVersion++;
            }
            case 34: {
                // Unlike its neighbours this step has no catch, so an existing download_date
                // column makes the whole upgrade fail and roll back.
                db.execSQL("ALTER TABLE my_library_items ADD COLUMN download_date TEXT");
                oldVersion++;
            }
            case 35: {
                try {
                    db.execSQL("ALTER TABLE my_library_items ADD COLUMN prevent_cleanup INTEGER");
                } catch (SQLException e) {
                    Timber.e(e);
                }
                oldVersion++;
            }
            case 36: {
                try {
                    db.execSQL("ALTER TABLE my_library_items ADD COLUMN service_name TEXT");
                } catch (SQLException e) {
                    Timber.e(e);
                }
                oldVersion++;
            }
            case 37: {
                try {
                    db.execSQL("ALTER TABLE newspapers ADD COLUMN is_language_supported INTEGER");
                    db.execSQL("ALTER TABLE my_library_items ADD COLUMN language_support INTEGER");
                    db.execSQL("ALTER TABLE my_library_items ADD COLUMN layout_version INTEGER");
                    db.execSQL("ALTER TABLE my_library_items ADD COLUMN sound_disabled INTEGER");
                } catch (SQLException e) {
                    Timber.e(e);
                }
                oldVersion++;
            }
            case 38: {
                try {
                    db.execSQL("ALTER TABLE my_library_items ADD COLUMN is_opened INTEGER");
                } catch (SQLException e) {
                    Timber.e(e);
                }
                oldVersion++;
            }
            case 39: {
                try {
                    db.execSQL("ALTER TABLE my_library_items ADD COLUMN expiration_date TEXT");
                } catch (SQLException e) {
                    Timber.e(e);
                }
                oldVersion++;
            }
            // Drops newspapers with all its rows and recreates it with the full current column
            // set. Later steps that add newspapers columns, such as 46, 48, 51 and 60, then find
            // those columns already present, and their catches or dbexecSQL turn each failure into
            // a log entry.
            case 40: {
                try {
                    db.execSQL("DROP TABLE IF EXISTS newspapers");
                    db.execSQL("CREATE TABLE newspapers (service_id INTEGER NOT NULL,"
                            + "cid TEXT NOT NULL,"
                            + "title TEXT NOT NULL,"
                            + "parent_name TEXT,"
                            + "reading_allowed INTEGER NOT NULL,"
                            + "printing_allowed INTEGER NOT NULL,"
                            + "export_allowed INTEGER NOT NULL,"
                            + "enable_smart INTEGER NOT NULL,"
                            + "background_color INTEGER NOT NULL,"
                            + "media TEXT NOT NULL,"
                            + "is_right_to_left INTEGER NOT NULL,"
                            + "rate INTEGER NOT NULL,"
                            + "supplement_name TEXT,"
                            + "schedule TEXT NOT NULL,"
                            + "subscribed INTEGER NOT NULL,"
                            + "country_iso_code TEXT NOT NULL,"
                            + "title_is_free INTEGER,"
                            + "title_is_favorite INTEGER,"
                            + "language TEXT NOT NULL,"
                            + "parent_cid TEXT,"
                            + "type INTEGER,"
                            + "order_num INTEGER,"
                            + "regional_parent_cid TEXT,"
                            + "regional_parent_name TEXT,"
                            + "is_language_supported INTEGER,"
                            + "language_iso TEXT NOT NULL,"
                            + "date_latest INTEGER,"
                            + "date_activated INTEGER,"
                            + "preview_width INTEGER,"
                            + "preview_height INTEGER,"
                            + "layout_version INTEGER,"
                            + "radio_disabled INTEGER,"
                            + "expunge_version TEXT,"
                            + "issue_version INTEGER,"
                            + "title_is_featured INTEGER,"
                            + "featured_order_num INTEGER,"
                            + "alternative_name TEXT,"
                            + "slug TEXT,"
                            + "visibility INTEGER,"
                            + "CONSTRAINT primary_key_constraint PRIMARY KEY (service_id,cid));");
                } catch (SQLException e) {
                    Timber.e(e);
                }
                oldVersion++;
            }
            case 41: {
                try {
                    db.execSQL("ALTER TABLE my_library_items ADD COLUMN is_smartflow_disabled INTEGER");
                } catch (SQLiteException e) {
                    Timber.e(e);
                }
                oldVersion++;
            }
            case 42: {
                try {
                    // Each statement builds the same ALTER text with String.format. They all sit
                    // in one try, so the first column that already exists stops the rest of this
                    // step's additions.
                    db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s INTEGER",
                            "my_library_items",
                            "is_bookmarks_restricted"));
                    db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s INTEGER",
                            "my_library_items",
                            "is_page_printing_disabled"));
                    db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s INTEGER",
                            "my_library_items",
                            "is_article_printing_disabled"));
                    db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s INTEGER",
                            "my_library_items",
                            "is_comments_disabled"));
                    db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s INTEGER",
                            "my_library_items",
                            "is_article_email_sharing_disabled"));
                    db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s INTEGER",
                            "my_library_items",
                            "is_diggit_disabled"));
                    db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s INTEGER",
                            "my_library_items",
                            "is_delicious_disabled"));
                    db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s INTEGER",
                            "my_library_items",
                            "is_facebook_disabled"));
                    db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s INTEGER",
                            "my_library_items",
                            "is_twitter_disabled"));
                    db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s INTEGER",
                            "my_library_items",
                            "is_livejournal_disabled"));
                    db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s INTEGER",
                            "my_library_items",
                            "is_wordpress_disabled"));
                    db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s INTEGER",
                            "my_library_items",
                            "is_evernote_disabled"));
                    db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s INTEGER",
                            "my_library_items",
                            "is_instapaper_disabled"));
                    db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s INTEGER",
                            "my_library_items",
                            "is_translation_disabled"));
                    db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s INTEGER",
                            "my_library_items",
                            "is_copy_article_disabled"));
                    db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s INTEGER",
                            "my_library_items",
                            "is_vote_disabled"));
                } catch (SQLException e) {
                    Timber.e(e);
                }
                oldVersion++;
            }
            case 43: {
                oldVersion++;
            }
            case 44: {
                try {
                    db.execSQL("CREATE TABLE reading_map_sta (type INTEGER NOT NULL,message TEXT NOT NULL);");
                } catch (SQLException e) {
                    Timber.e(e);
                }
                oldVersion++;
            }
            case 45: {
                try {
                    // DEFAULT 2 gives every existing library row the value 2 instead of NULL.
                    db.execSQL("ALTER TABLE my_library_items ADD COLUMN enc_type INTEGER DEFAULT 2");
                } catch (SQLiteException e) {
                    Timber.e(e);
                }
                oldVersion++;
            }
            case 46: {
                try {
                    // Both columns share one try, so if date_latest already exists, date_activated
                    // is not attempted either.
                    db.execSQL("ALTER TABLE newspapers ADD COLUMN date_latest INTEGER");
                    db.execSQL("ALTER TABLE newspapers ADD COLUMN date_activated INTEGER");

                } catch (SQLiteException e) {
                    Timber.e(e);
                }
                oldVersion++;
            }
            case 47: {
                try {
                    db.execSQL("ALTER TABLE my_library_items ADD COLUMN parent_cid TEXT");
                    db.execSQL("ALTER TABLE my_library_items ADD COLUMN supplement_name TEXT");
                } catch (SQLiteException e) {
                    Timber.e(e);
                }
                oldVersion++;
            }
            case 48: {
                try {
                    db.execSQL("ALTER TABLE newspapers ADD COLUMN preview_width INTEGER");
                    db.execSQL("ALTER TABLE newspapers ADD COLUMN preview_height INTEGER");
                } catch (SQLiteException e) {
                    Timber.e(e);
                }
                oldVersion++;
            }
            case 49: {
                try {
                    db.execSQL("ALTER TABLE my_library_items ADD COLUMN background_color TEXT");
                } catch (SQLiteException e) {
                    Timber.e(e);
                }
                oldVersion++;
            }
            case 50: {
                try {
                    db.execSQL("ALTER TABLE my_library_items ADD COLUMN width INTEGER");
                    db.execSQL("ALTER TABLE my_library_items ADD COLUMN height INTEGER");
                } catch (SQLiteException e) {
                    Timber.e(e);
                }
                oldVersion++;
            }
            case 51: {
                try {
                    // Repeats the additions of steps 47 to 50 in one try. The first column that
                    // already exists, here normally background_color from step 49, stops the rest
                    // of this block.
                    db.execSQL("ALTER TABLE my_library_items ADD COLUMN background_color TEXT");
                    db.execSQL("ALTER TABLE my_library_items ADD COLUMN parent_cid TEXT");
                    db.execSQL("ALTER TABLE my_library_items ADD COLUMN supplement_name TEXT");
                    db.execSQL("ALTER TABLE newspapers ADD COLUMN preview_width INTEGER");
                    db.execSQL("ALTER TABLE newspapers ADD COLUMN preview_height INTEGER");
                } catch (SQLiteException e) {
                    Timber.e(e);
                }
            }
            case 52: {
                // The catch-up runs only when getAppBuild().isKyoskoymas() is true; for other
                // builds this step changes nothing.
                if (appConfig.getAppBuild().isKyoskoymas()) {
                    //KyM catchup
                    KyMCatchupDatabase(db);
                }
                oldVersion++;
            }
            case 53: {
                try {
                    // Dropping and recreating the table discards its existing rows.
                    db.execSQL("DROP TABLE IF EXISTS my_library_recent_orders");
                    db.execSQL("CREATE TABLE my_library_recent_orders (issue_date INT NOT NULL,"
                            + "CID TEXT NOT NULL,"
                            + "service_id INT NOT NULL,width INT,height INT);");

                } catch (SQLiteException e) {
                    Timber.e(e);
                }
                oldVersion++;
            }
            case 54: {
                try {
                    // categories and newspapers_to_categories are both dropped with their rows and
                    // rebuilt with the current columns. They share one try, so a failure in the
                    // first pair skips the second.
                    db.execSQL("DROP TABLE IF EXISTS categories");
                    db.execSQL("CREATE TABLE categories (service_id INTEGER NOT NULL,"
                            + "id TEXT NULL,"
                            + "name TEXT NOT NULL,"
                            + "display_name TEXT NOT NULL,"
                            + "slug TEXT NOT NULL,"
                            + "parent_name TEXT,"
                            + "category_order INTEGER,"
                            + "CONSTRAINT primary_key_constraint PRIMARY KEY (service_id,name));");

                    db.execSQL("DROP TABLE IF EXISTS newspapers_to_categories");
                    db.execSQL("CREATE TABLE newspapers_to_categories (newspaper_service_id INTEGER NOT NULL,"
                            + "newspaper_cid TEXT NOT NULL,"
                            + "category_name TEXT NOT NULL,"
                            + "newspaper_order INTEGER);");

                } catch (SQLiteException e) {
                    Timber.e(e);
                }
                oldVersion++;
            }
            case 55: {
                // No catch, so an existing message_date column fails the whole upgrade.
                db.execSQL("ALTER TABLE my_library_items ADD COLUMN message_date INTEGER");
                oldVersion++;
            }
            case 56: {
                try {
                    // The country link table is rebuilt empty with its current columns.
                    db.execSQL("DROP TABLE IF EXISTS newspapers_to_countries");
                    db.execSQL("CREATE TABLE newspapers_to_countries (newspaper_service_id INTEGER NOT NULL,"
                            + "newspaper_cid TEXT NOT NULL,"
                            + "country_iso_code TEXT NOT NULL);");
                } catch (SQLiteException e) {
                    Timber.e(e);
                }
                oldVersion++;
            }
            case 57: {
                // Builds every adapter index at this point. Scripts for indexes that already exist
                // are logged and skipped inside recreateAllIndexes.
                recreateAllIndexes(db);
                oldVersion++;
            }
            case 58: {
                try {
                    db.execSQL("ALTER TABLE services ADD COLUMN online_view_url TEXT");
                } catch (SQLiteException e) {
                    Timber.e(e);
                }
                oldVersion++;
            }
            case 59: {
                try {
                    db.execSQL("ALTER TABLE my_library_items ADD COLUMN expunge_version TEXT");
                } catch (SQLiteException e) {
                    Timber.e(e);
                }
                oldVersion++;
            }
            case 60: {
                // dbexecSQL tries each column on its own, so one existing column does not stop the
                // other three.
                dbexecSQL(db, "ALTER TABLE newspapers ADD COLUMN expunge_version TEXT");
                dbexecSQL(db, "ALTER TABLE newspapers ADD COLUMN layout_version INTEGER");
                dbexecSQL(db, "ALTER TABLE newspapers ADD COLUMN radio_disabled INTEGER");
                dbexecSQL(db, "ALTER TABLE newspapers ADD COLUMN issue_version INTEGER");
                oldVersion++;
            }
            case 61: {
                dbexecSQL(db, "ALTER TABLE services ADD COLUMN logon_name TEXT");
                dbexecSQL(db, "ALTER TABLE services ADD COLUMN full_name TEXT");
                oldVersion++;
            }
            case 62: {
                try {
                    db.execSQL("ALTER TABLE services ADD COLUMN photo_url TEXT");
                } catch (SQLiteException e) {
                    Timber.e(e);
                }
                oldVersion++;
            }
            case 63: {
                try {
                    // The column and its index share one try, so if the column already exists the
                    // index is not created in this step.
                    db.execSQL("ALTER TABLE newspapers ADD COLUMN title_is_featured INTEGER");
                    db.execSQL("CREATE INDEX newspapers_idx_by_title_is_featured ON newspapers(title_is_featured)");
                } catch (SQLiteException e) {
                    Timber.e(e);
                }
                oldVersion++;
            }
            case 64: {
                try {
                    db.execSQL("CREATE TABLE expunges (my_library_item_id INTEGER NOT NULL,"
                            + "page_number INTEGER NOT NULL,"
                            + "label TEXT NOT NULL,"
                            + "label_orientation INTEGER NOT NULL,"
                            + "font_name TEXT NOT NULL,"
                            + "font_size INTEGER NOT NULL,"
                            + "font_color INTEGER NOT NULL,"
                            + "border_style TEXT NOT NULL,"
                            + "border_thickness TEXT NOT NULL,"
                            + "border_color INTEGER NOT NULL,"
                            + "fill_color INTEGER NOT NULL,"
                            + "rects TEXT NOT NULL);");
                    // Only the first script in the expunges adapter's index array runs here.
                    db.execSQL(ExpungeDbAdapter.CREATE_INDEXES[0]);
                } catch (SQLiteException e) {
                    Timber.e(e);
                }
                oldVersion++;
            }
            case 65: {
                try {
                    db.execSQL("ALTER TABLE newspapers ADD COLUMN featured_order_num INTEGER");
                } catch (SQLiteException e) {
                    Timber.e(e);
                }
                oldVersion++;
            }
            case 66: {
                try{
                    db.execSQL("ALTER TABLE my_library_items ADD COLUMN is_onenote_disabled INTEGER");
                } catch (SQLiteException e) {
                    Timber.e(e);
                }
                oldVersion++;
            }
            case 67: {
                try {
                    // Two separate try blocks: a failure creating the recent items index does not
                    // stop the creation of newspapers_latest_date and its index.
                    db.execSQL(RecentItemsDbAdapter.CREATE_INDEXES[0]);
                } catch (SQLiteException e) {
                    Timber.e(e);
                }

                try {
                    db.execSQL("CREATE TABLE newspapers_latest_date (service_id INT NOT NULL,"
                            + "CID TEXT NOT NULL,"
                            + "issue_date INT NOT NULL,"
                            + "layout_version INTEGER,"
                            + "expunge_version TEXT,"
                            + "issue_version INTEGER,"
                            + "width INT,height INT);");

                    db.execSQL(LatestDatesDbAdapter.CREATE_INDEXES[0]);
                } catch (SQLiteException e) {
                    Timber.e(e);
                }
                oldVersion++;
            }
            case 68: {
                // The DEFAULT clauses fill existing rows with the default rather than NULL, and
                // each ALTER is tried on its own.
                dbexecSQL(db, "ALTER TABLE bundles ADD COLUMN currency TEXT DEFAULT ''");
                dbexecSQL(db, "ALTER TABLE bundles ADD COLUMN bundle_price TEXT DEFAULT ''");
                dbexecSQL(db, "ALTER TABLE bundles ADD COLUMN order_num INTEGER");
                dbexecSQL(db, "ALTER TABLE my_library_items ADD COLUMN is_tracked INTEGER");
                dbexecSQL(db, "ALTER TABLE newspapers ADD COLUMN regional_parent_cid TEXT DEFAULT ''");
                dbexecSQL(db, "ALTER TABLE newspapers ADD COLUMN regional_parent_name TEXT DEFAULT ''");
                oldVersion++;
            }
            case 69: {
                try {
                    db.execSQL("ALTER TABLE my_library_items ADD COLUMN sent_time INTEGER");
                } catch (SQLiteException e) {
                    Timber.e(e);
                }
                oldVersion++;
            }
            case 70: {
                try {
                    db.execSQL("ALTER TABLE my_library_items ADD COLUMN mylibrary_type INTEGER");
                } catch (SQLiteException e) {
                    Timber.e(e);
                }
                oldVersion++;
            }
            case 71: {
                try {
                    db.execSQL("ALTER TABLE my_library_items ADD COLUMN base_dir TEXT");
                } catch (SQLiteException e) {
                    Timber.e(e);
                }
                oldVersion++;
            }
            case 72: {
                try {
                    db.execSQL("CREATE TABLE newspaper_group (service_id INTEGER, name TEXT, min_items INTEGER, cids TEXT)");
                } catch (SQLException e) {
                    Timber.e(e);
                }
                oldVersion++;
            }
            case 73: {
                db.execSQL("DROP TABLE IF EXISTS reading_map_sta");
                db.execSQL("CREATE TABLE reading_map_sta (type INTEGER NOT NULL,message TEXT NOT NULL);");
                oldVersion++;
            }
            case 74: {
                try {
                    db.execSQL("ALTER TABLE my_library_items ADD COLUMN schedule TEXT");
                } catch (SQLiteException e) {
                    Timber.e(e);
                }
                oldVersion++;
            }
            case 75: {
                // Not a schema change: clears the stored push id and saves the device id, once,
                // for files that pass version 75.
                userSettings.setPushId(null);
                generalInfo.saveDeviceId();
                oldVersion++;
            }
            case 76: {
                // The same helper runs again in step 78; see addAlterServiceAddDisplayName.
                addAlterServiceAddDisplayName(db);
                oldVersion++;
            }
            case 77: {
                insertAlternativeName(db);
                oldVersion++;
            }
            case 78: {
                try {
                    // Creates the supplement table and its adapter indexes, then copies existing
                    // supplement rows out of newspapers. Table, indexes and copy share one try, so
                    // if the table already exists neither the indexes nor the copy run. The
                    // display name and alternative name helpers from steps 76 and 77 then run
                    // again, and their own catches log the repeat for a file that already went
                    // through them.
                    db.execSQL("CREATE TABLE newspaper_supplement ("
                            + "service_id INTEGER NOT NULL,"
                            + "cid TEXT NOT NULL,"
                            + "parent_cid TEXT,"
                            + "CONSTRAINT primary_key_constraint PRIMARY KEY (service_id,cid, parent_cid ));");
                    for (String query : NewspaperSupplementDbAdapter.CREATE_INDEXES) {
                        db.execSQL(query);
                    }

                    // copySupplements must come after the CREATE TABLE, because its InsertHelper
                    // reads the new table's column layout.
                    copySupplements(db);
                } catch (SQLiteException e) {
                    Timber.e(e);
                }
                addAlterServiceAddDisplayName(db);
                insertAlternativeName(db);
                oldVersion++;
            }
            case 79: {
                try {
                    db.execSQL("ALTER TABLE services ADD COLUMN account_number INTEGER");
                } catch (SQLiteException e) {
                    Timber.e(e);
                }
                oldVersion++;
            }
            case 80: {
                // No schema change for this version.
                oldVersion++;
            }
            case 81: {
                try {
                    db.execSQL("ALTER TABLE services ADD COLUMN user_info TEXT");
                } catch (SQLiteException e) {
                    Timber.e(e);
                }
                oldVersion++;
            }
            case 82: {
                try {
                    db.execSQL("CREATE TABLE offline_actions ("
                            + "service_id INTEGER NOT NULL,"
                            + "action_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                            + "action_type INTEGER NOT NULL,"
                            + "action_on_item TEXT,"
                            + "action_data TEXT NOT NULL);");
                } catch (SQLiteException e) {
                    Timber.e(e);
                }
                oldVersion++;
            }
            case 83: {
                try {
                    // Files that went through step 54 already have categories.id from the rebuilt
                    // table, so for them this ALTER is logged and skipped.
                    db.execSQL("ALTER TABLE categories ADD COLUMN id TEXT");
                } catch (SQLiteException e) {
                    Timber.e(e);
                }
                oldVersion++;
            }
            case 84: {
                // Each column is tried on its own; categories may already have slug from the step
                // 54 rebuild.
                dbexecSQL(db, "ALTER TABLE categories ADD COLUMN slug TEXT");
                dbexecSQL(db, "ALTER TABLE newspapers ADD COLUMN slug TEXT");
                oldVersion++;
            }
            case 85: {
                // Each column is tried on its own; both may already exist from the step 54
                // rebuild.
                dbexecSQL(db, "ALTER TABLE newspapers_to_categories ADD COLUMN newspaper_order INTEGER");
                dbexecSQL(db, "ALTER TABLE categories ADD COLUMN category_order INTEGER");
                oldVersion++;
            }
            case 86: {
                try {
                    db.execSQL("ALTER TABLE my_library_items ADD COLUMN disable_feature1 INTEGER ");
                } catch (SQLiteException e) {
                    Timber.e(e);
                }
                oldVersion++;
            }
            case 87: {
                try {
                    // additional_raw_data and disable_feature1 are in separate try blocks. For
                    // files that went through step 86, the second one logs that the column already
                    // exists, and additional_raw_data is still added.
                    db.execSQL("ALTER TABLE my_library_items ADD COLUMN additional_raw_data TEXT ");
                } catch (SQLiteException e) {
                    Timber.e(e);
                }
                try {
                    db.execSQL("ALTER TABLE my_library_items ADD COLUMN disable_feature1 INTEGER ");
                } catch (SQLiteException e) {
                    Timber.e(e);
                }
                oldVersion++;
            }
            case 88: {
                try {
                    // The key includes a nullable parent_cid, as in newspaper_supplement; an
                    // existing table is logged and skipped.
                    db.execSQL("CREATE TABLE newspaper_edition ("
                            + "service_id INTEGER NOT NULL,"
                            + "cid TEXT NOT NULL,"
                            + "parent_cid TEXT,"
                            + "order_num INTEGER, "
                            + "CONSTRAINT primary_key_constraint PRIMARY KEY (service_id,cid, parent_cid ));");
                } catch (SQLiteException e) {
                    Timber.e(e);
                }
                oldVersion++;
            }
            case 89: {
                // Trailing space in the statement has no effect on SQLite.
                dbexecSQL(db, "ALTER TABLE newspapers ADD COLUMN visibility INTEGER ");
                oldVersion++;
            }
            case 90: {
                // Creates the offline analytics table and an index on key, each through dbexecSQL,
                // so an existing table does not stop the index attempt.
                dbexecSQL(db, "CREATE TABLE custom_analytics_offline ("
                        + "key TEXT NOT NULL, payload TEXT NOT NULL);");
                dbexecSQL(db, "CREATE INDEX custom_analytics_offline_idx_by_key ON custom_analytics_offline(key);");
                oldVersion++;
            }
            case 91: {
                // The table and its unique index are created independently. The same index script
                // is also in the list built by recreateAllIndexes.
                dbexecSQL(db, "CREATE TABLE articles (article_id TEXT NOT NULL, collection_id TEXT NOT NULL,article_json TEXT);");
                dbexecSQL(db, "CREATE UNIQUE INDEX articles_idx_by_article_id_and_collection_id ON articles(article_id, collection_id);");
            }
            case 92:
                // Creates the book catalog tables and their indexes. Every statement goes through
                // dbexecSQL and is tried independently, so a table that already exists does not
                // stop the rest.
                dbexecSQL(db, "CREATE TABLE books (cid TEXT NOT NULL UNIQUE, location TEXT,bookmarks TEXT,highlights TEXT);");
                dbexecSQL(db, "CREATE TABLE books_catalog (id INTEGER PRIMARY KEY, filter_path TEXT NOT NULL, continuation_token_param TEXT, limit_param INTEGER NOT NULL, next_token_param TEXT, meta_data TEXT);");
                dbexecSQL(db, "CREATE TABLE books_catalog_cross_references" +
                        " (id INTEGER PRIMARY KEY, catalog_id INTEGER NOT NULL, book_entity_id INTEGER NOT NULL);");
                dbexecSQL(db, "CREATE TABLE book_entity (id INTEGER PRIMARY KEY, book_id INTEGER NOT NULL, title TEXT," +
                        " lang TEXT, subtitle TEXT, description TEXT, page_count INTEGER, publication_date INTEGER, full_content_id TEXT, sample_content_id TEXT," +
                        " cover_image_id TEXT, cover_content_type TEXT, is_free INTEGER, is_sponsored INTEGER, publisher_id INTEGER);");
                dbexecSQL(db, "CREATE TABLE book_series" +
                        " (id INTEGER PRIMARY KEY, book_id INTEGER NOT NULL, series_id INTEGER NOT NULL, series_title TEXT, series_subtitle TEXT, series_number TEXT);");
                dbexecSQL(db, "CREATE INDEX book_series_idx_by_book_id ON book_series(book_id);");
                dbexecSQL(db, "CREATE TABLE book_entity_category" +
                        " (id INTEGER PRIMARY KEY, book_id INTEGER NOT NULL, category_id INTEGER NOT NULL, category_name TEXT,category_slug TEXT);");
                dbexecSQL(db, "CREATE INDEX book_entity_category_idx_by_book_id ON book_entity_category(book_id);");
                dbexecSQL(db, "CREATE TABLE book_entity_contributor (id INTEGER PRIMARY KEY, book_id INTEGER NOT NULL, " +
                        "reference_id INTEGER, reference_name TEXT, reference_type TEXT);");
                dbexecSQL(db, "CREATE INDEX book_entity_contributor_idx_by_book_id ON book_entity_contributor(book_id);");
                dbexecSQL(db, "CREATE TABLE book_entity_content (id INTEGER PRIMARY KEY," +
                        " content_id TEXT NOT NULL, content_type TEXT, content_size INTEGER);");
                dbexecSQL(db, "CREATE INDEX book_entity_contributor_idx_by_id ON book_entity_contributor(id);");
                dbexecSQL(db, "CREATE TABLE book_entity_reference (id INTEGER PRIMARY KEY," +
                        "reference_id INTEGER, reference_name TEXT);");
                dbexecSQL(db, "CREATE INDEX book_entity_reference_idx_by_id ON book_entity(id);");
                // Library items get is_sample_content within the book step, before the publisher
                // table.
                dbexecSQL(db, "ALTER TABLE my_library_items ADD COLUMN is_sample_content INTEGER");

                dbexecSQL(db, "CREATE TABLE book_publisher " +
                        "(id INTEGER PRIMARY KEY, publisher_id INTEGER, publisher_name TEXT, publisher_description TEXT);");
                dbexecSQL(db, "CREATE INDEX book_publisher_idx_by_id ON book_entity(id)");
            try {
                // A plain catch so an existing column is logged; this is the last statement of
                // step 92.
                db.execSQL("ALTER TABLE my_library_items ADD COLUMN is_translation_disabled_by_publisher INTEGER");
            } catch (SQLiteException e) {
                Timber.e(e);
            }
                oldVersion++;
            case 93:
                try {
                    // dbexecSQL already absorbs SQLiteException, so the outer catch only sees
                    // other SQLException types.
                    dbexecSQL(db, "ALTER TABLE my_library_items ADD COLUMN renew_error BOOLEAN");
                } catch (SQLException e) {
                    Timber.e(e);
                }
                oldVersion++;
            case 94:
                // Rewrites the JSON in books.bookmarks and books.highlights into a new shape. It
                // reads every book into two maps keyed by cid, skipping NULL values, converts each
                // map, and only after closing the cursor writes the results back with one update
                // per book. Input fields are copied. pageLabel, and for highlights title, are
                // filled with empty strings. createdAt and timestamp take the current UTC time,
                // and each location gets the device model as deviceName.
                Cursor cursor = db.rawQuery("SELECT * FROM books", null);
                Map<String, String> bookmarksBookId = new HashMap<>();
                Map<String, String> highlightsBookId = new HashMap<>();
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        // Columns are found by name, so the column order of SELECT * does not
                        // matter. SuppressLint silences the warning that getColumnIndex can return
                        // -1; books has all three columns both from onCreate and from step 92.
                        @SuppressLint("Range") String cid = cursor.getString(cursor.getColumnIndex("cid"));
                        @SuppressLint("Range") String bookmarks = cursor.getString(cursor.getColumnIndex("bookmarks"));
                        @SuppressLint("Range") String highlights = cursor.getString(cursor.getColumnIndex("highlights"));

                        // A row feeds each map on its own: a book with bookmarks and NULL
                        // highlights appears only in bookmarksBookId.
                        if (cid != null && bookmarks != null) {
                            bookmarksBookId.put(cid, bookmarks);
                        }
                        if (cid != null && highlights != null) {
                            highlightsBookId.put(cid, highlights);
                        }
                    }
                }
                Map<String, JSONObject> highlightsParseMap = new HashMap<>();
                // One try surrounds the whole loop, so a JSONException in any book ends the
                // conversion of all remaining highlights, while books already put into
                // highlightsParseMap are still written. HashMap iteration order is unspecified, so
                // which books were converted before a failure cannot be predicted.
                try {
                    // The pattern writes a literal Z, so the zone is set to UTC to make that
                    // suffix true. The default locale only decides which digits are printed.
                    final SimpleDateFormat FORMATTER = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
                    FORMATTER.setTimeZone(TimeZone.getTimeZone("UTC"));
                    for (Map.Entry<String, String> entry : highlightsBookId.entrySet()) {
                        String highlights = entry.getValue();

                        // Expected input: an object with a highlights array. Each entry has id,
                        // text, color.hexColorCode, and start and end objects that each hold href,
                        // type and a locations object.
                        JSONObject highlightsJson = new JSONObject(highlights);
                        JSONArray highlightsArray = highlightsJson.getJSONArray("highlights");

                        JSONArray resultHighlightsArray = new JSONArray();

                        for (int i = 0; i < highlightsArray.length(); i++) {
                            JSONObject highlightJson = highlightsArray.getJSONObject(i);

                            String id = highlightJson.getString("id");
                            String text = highlightJson.getString("text");
                            String colorHex = highlightJson.getJSONObject("color").getString("hexColorCode");

                            JSONObject start = highlightJson.getJSONObject("start");
                            String startHref = start.getString("href");
                            String startType = start.getString("type");

                            JSONObject startLocation = start.getJSONObject("locations");
                            // partialCfi may be missing and then defaults to the empty literal.
                            // position and relativePosition are required, and getInt throws
                            // JSONException when either is absent or not numeric.
                            String startPartialCfi = startLocation.has("partialCfi") ? startLocation.getString("partialCfi") : "";
                            int startPosition = startLocation.getInt("position");
                            int startRelativePosition = startLocation.getInt("relativePosition");

                            JSONObject end = highlightJson.getJSONObject("end");
                            String endHref = end.getString("href");
                            String endType = end.getString("type");

                            JSONObject endLocation = end.getJSONObject("locations");
                            String endPartialCfi = endLocation.has("partialCfi") ? endLocation.getString("partialCfi") : "";
                            int endPosition = endLocation.getInt("position");
                            int endRelativePosition = endLocation.getInt("relativePosition");

                            // Output highlight: id, color as the hex string, title and pageLabel
                            // left empty, text, and createdAt set to now. Example: start {href
                            // "a", type "t", locations {position 3, relativePosition 1}} becomes
                            // start {href "a", partialCfi "", position 3, relativePosition 1, type
                            // "t", deviceName model}.
                            JSONObject resultHighlight = new JSONObject();
                            resultHighlight.put("id", id);
                            resultHighlight.put("color", colorHex);
                            resultHighlight.put("title", "");
                            resultHighlight.put("text", text);
                            resultHighlight.put("pageLabel", "");
                            // The original creation time is not read, so every highlight converted
                            // in one run gets about the same createdAt, the time of the upgrade.
                            resultHighlight.put("createdAt", FORMATTER.format(new Date()));

                            JSONObject startHighlight = new JSONObject();
                            startHighlight.put("href", startHref);
                            startHighlight.put("partialCfi", startPartialCfi);
                            startHighlight.put("position", startPosition);
                            startHighlight.put("relativePosition", startRelativePosition);
                            startHighlight.put("type", startType);
                            startHighlight.put("deviceName", Build.MODEL);
                            resultHighlight.put("start", startHighlight);

                            JSONObject endHighlight = new JSONObject();
                            endHighlight.put("href", endHref);
                            endHighlight.put("partialCfi", endPartialCfi != null ? endPartialCfi : "");
                            endHighlight.put("position", endPosition);
                            endHighlight.put("relativePosition", endRelativePosition);
                            endHighlight.put("type", endType);
                            endHighlight.put("deviceName", Build.MODEL);
                            resultHighlight.put("end", endHighlight);

                            resultHighlightsArray.put(resultHighlight);
                        }

                        // The stored text becomes an object {bookId, timestamp, highlights}, with
                        // bookId taken from the book's cid.
                        JSONObject resultJson = new JSONObject();
                        resultJson.put("bookId", entry.getKey());
                        resultJson.put("timestamp", FORMATTER.format(new Date()));
                        resultJson.put("highlights", resultHighlightsArray);

                        highlightsParseMap.put(entry.getKey(), resultJson);
                    }
                } catch (JSONException e) {
                    Timber.e(e);
                }

                Map<String, JSONObject> bookmarksParseMap = new HashMap<>();
                // The same one-try rule applies: a JSONException in any bookmark ends the
                // conversion of all remaining books, while those already in bookmarksParseMap are
                // still written.
                try {
                    final SimpleDateFormat FORMATTER = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
                    FORMATTER.setTimeZone(TimeZone.getTimeZone("UTC"));
                    for (Map.Entry<String, String> entry : bookmarksBookId.entrySet()) {
                        String bookmarks = entry.getValue();

                        JSONObject bookmarksJson = new JSONObject(bookmarks);
                        JSONArray bookmarksArray = bookmarksJson.getJSONArray("bookmarks");

                        JSONArray resultBookmarksArray = new JSONArray();

                        for (int i = 0; i < bookmarksArray.length(); i++) {
                            JSONObject bookmarkJson = bookmarksArray.getJSONObject(i);

                            // Expected input: an object with a bookmarks array. Each entry has
                            // title, text and a location array of objects shaped like the
                            // highlight start and end.
                            String title = bookmarkJson.getString("title");
                            String text = bookmarkJson.getString("text");

                            JSONArray locationArray = bookmarkJson.getJSONArray("location");

                            // location[0] is taken as the start and location[1] as the end. Extra
                            // entries are ignored, and an array with fewer than two entries throws
                            // JSONException, which ends this conversion loop.
                            JSONObject startHighlightObject = locationArray.getJSONObject(0);
                            String startHref = startHighlightObject.getString("href");
                            String startType = startHighlightObject.getString("type");

                            JSONObject startLocation = startHighlightObject.getJSONObject("locations");
                            // Unlike the highlight path, partialCfi is required here; a bookmark
                            // location without it throws and stops the loop.
                            String startPartialCfi = startLocation.getString("partialCfi");
                            int startPosition = startLocation.getInt("position");
                            int startRelativePosition = startLocation.getInt("relativePosition");

                            JSONObject endHighlightObject = locationArray.getJSONObject(1);
                            String endHref = endHighlightObject.getString("href");
                            String endType = endHighlightObject.getString("type");

                            JSONObject endLocation = endHighlightObject.getJSONObject("locations");
                            String endPartialCfi = endLocation.getString("partialCfi");
                            int endPosition = endLocation.getInt("position");
                            int endRelativePosition = endLocation.getInt("relativePosition");

                            // Output bookmark: title, text, empty pageLabel, createdAt now, and
                            // the two locations under startLocation and endLocation rather than
                            // start and end. No id is carried over.
                            JSONObject resultBookmark = new JSONObject();
                            resultBookmark.put("title", title);
                            resultBookmark.put("text", text);
                            resultBookmark.put("pageLabel", "");
                            resultBookmark.put("createdAt", FORMATTER.format(new Date()));

                            JSONObject startHighlight = new JSONObject();
                            startHighlight.put("href", startHref);
                            startHighlight.put("partialCfi", startPartialCfi);
                            startHighlight.put("position", startPosition);
                            startHighlight.put("relativePosition", startRelativePosition);
                            startHighlight.put("type", startType);
                            startHighlight.put("deviceName", Build.MODEL);
                            resultBookmark.put("startLocation", startHighlight);

                            JSONObject endHighlight = new JSONObject();
                            endHighlight.put("href", endHref);
                            endHighlight.put("partialCfi", endPartialCfi);
                            endHighlight.put("position", endPosition);
                            endHighlight.put("relativePosition", endRelativePosition);
                            endHighlight.put("type", endType);
                            endHighlight.put("deviceName", Build.MODEL);
                            resultBookmark.put("endLocation", endHighlight);

                            resultBookmarksArray.put(resultBookmark);
                        }

                        // Wrapped as {bookId, timestamp, bookmarks} in the same way as the
                        // highlights.
                        JSONObject resultJson = new JSONObject();
                        resultJson.put("bookId", entry.getKey());
                        resultJson.put("timestamp", FORMATTER.format(new Date()));
                        resultJson.put("bookmarks", resultBookmarksArray);

                        bookmarksParseMap.put(entry.getKey(), resultJson);
                    }
                } catch (JSONException e) {
                    Timber.e(e);
                }

                // The cursor is closed only after both conversions, because the maps are built
                // from it first and the updates below run separately.
                cursor.close();
                try {
                    // Each update replaces only that column in the row whose cid matches.
                    // Bookmarks are written before highlights, and a SQLException stops all writes
                    // still pending.
                    for (Map.Entry<String, JSONObject> entry : bookmarksParseMap.entrySet()) {
                        ContentValues cv = new ContentValues();
                        cv.put("bookmarks", entry.getValue().toString());
                        db.update("books", cv, "cid=?", new String[]{entry.getKey()});
                    }
                    for (Map.Entry<String, JSONObject> entry : highlightsParseMap.entrySet()) {
                        ContentValues cv = new ContentValues();
                        cv.put("highlights", entry.getValue().toString());
                        db.update("books", cv, "cid=?", new String[]{entry.getKey()});
                    }
                } catch (SQLException e) {
                    Timber.e(e);
                }
                oldVersion++;
            case 95:
                try {
                    // book_entity created by step 92 or by onCreate already has both columns, so
                    // for those files dbexecSQL logs and continues.
                    dbexecSQL(db, "ALTER TABLE book_entity ADD COLUMN is_free INTEGER");
                    dbexecSQL(db, "ALTER TABLE book_entity ADD COLUMN is_sponsored INTEGER");
                } catch (SQLException e) {
                    Timber.e(e);
                }
                oldVersion++;
            case 96: {
                // Last step; a new DB_VERSION needs its case added after this one, and the same
                // table added to onCreate.
                dbexecSQL(db, "CREATE TABLE issue_articles (article_id TEXT NOT NULL, cid TEXT NOT NULL,article_json TEXT);");
            }
        }

        // After a migration that starts at 21 the counter is at least 22, so the method returns
        // here. A stored version of, say, 20 leaves the counter at 20 and reaches the wipe below.
        if (oldVersion > 21)
            return;

        // Versions older than 21 have no migration path, so drop everything and start from scratch
        Timber.tag(DataStorageHelper.class.getName()).w("Updating database from version "
                + oldVersion + " to "
                + newVersion + " which will destroy all old data");

        // IF EXISTS lets a file that lacks any of these tables still get through to onCreate.
        db.execSQL("DROP TABLE IF EXISTS services");
        db.execSQL("DROP TABLE IF EXISTS my_library_items");
        db.execSQL("DROP TABLE IF EXISTS pages");
        db.execSQL("DROP TABLE IF EXISTS expunges");
        db.execSQL("DROP TABLE IF EXISTS subscriptions");
        db.execSQL("DROP TABLE IF EXISTS newspapers_to_countries");
        db.execSQL("DROP TABLE IF EXISTS newspapers_to_categories");
        db.execSQL("DROP TABLE IF EXISTS newspapers_to_bundles");
        db.execSQL("DROP TABLE IF EXISTS countries");
        db.execSQL("DROP TABLE IF EXISTS categories");
        db.execSQL("DROP TABLE IF EXISTS bundles");
        db.execSQL("DROP TABLE IF EXISTS newspapers");
        db.execSQL("DROP TABLE IF EXISTS newspaper_radio");
        db.execSQL("DROP TABLE IF EXISTS reading_map_sta");
        db.execSQL("DROP TABLE IF EXISTS newspaper_supplement");
        db.execSQL("DROP TABLE IF EXISTS offline_actions");
        // Rebuilds the full current schema. onCreate's settings and device id side effects run
        // just as for a fresh install.
        onCreate(db);
    }
}
