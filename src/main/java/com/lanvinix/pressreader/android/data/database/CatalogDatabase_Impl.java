/*
 * Builds the Room-backed SQLite store for catalog data: seven tables covering publications,
 * categories and their link table, issues, recently read, favorite and recommended entries.
 * createOpenHelper wires a RoomOpenHelper delegate that creates, drops, opens and validates these
 * tables, and hands it to the configured open-helper factory. createInvalidationTracker lists the
 * same seven tables so that writes to them can be observed. clearAllTables empties them inside one
 * transaction. The DAO getters build each DAO on first use and share that single instance from
 * then on; every DAO receives this database object.
 */
package com.lanvinix.pressreader.android.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.lanvinix.pressreader.android.data.database.dao.CatalogItemDao;
import com.lanvinix.pressreader.android.data.database.dao.FavoritesDao;
import com.lanvinix.pressreader.android.data.database.dao.FavoritesDaoImpl;
import com.lanvinix.pressreader.android.data.database.dao.IssueDaoImpl;
import com.lanvinix.pressreader.android.data.database.dao.PublicationCategoryDao;
import com.lanvinix.pressreader.android.data.database.dao.PublicationCategoryDaoImpl;
import com.lanvinix.pressreader.android.data.database.dao.PublicationDao;
import com.lanvinix.pressreader.android.data.database.dao.PublicationDaoImpl;
import com.lanvinix.pressreader.android.data.database.dao.RecentlyReadDao;
import com.lanvinix.pressreader.android.data.database.dao.RecentlyReadDaoImpl;
import com.lanvinix.pressreader.android.data.database.dao.RecentlyReadFlowDao;
import com.lanvinix.pressreader.android.data.database.dao.RoomRecommendationDao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Subclass of CatalogDatabase that fills in its abstract DAO getters and Room's schema hooks. The
 * CREATE statements, the schema check, the tracker list and clearAllTables all name the same seven
 * tables, so any table change must be made in all four places.
 */
public final class CatalogDatabase_Impl extends CatalogDatabase {
    /**
     * Six DAO caches, each null until its getter first runs. They are volatile so a thread that
     * reads a non-null reference outside the lock also sees the fully constructed DAO behind it.
     */
    private volatile CatalogItemDao _catalogItemDao;

    private volatile PublicationCategoryDao _publicationCategoryDao;

    private volatile RecentlyReadDao _recentlyReadDao;

    private volatile PublicationDao _publicationDao;

    private volatile FavoritesDao _favoritesDao;

    private volatile RecentlyReadFlowDao _recentlyReadFlowDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The Delegate is built with schema version 5. RoomOpenHelper calls createAllTables and
        // onCreate for a new file, runs the migrations (or dropAllTables) when versions differ,
        // calls onValidateSchema, and calls onOpen last. The first hash string passed after the
        // delegate equals the identity hash that createAllTables writes into room_master_table.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
            // Runs only for a database with no tables yet. IF NOT EXISTS keeps each statement
            // harmless if a table is already there.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // NOT NULL on a column here must agree with the notNull flag in onValidateSchema.
                // For example, `name` has no NOT NULL, so its Column is built with false; `cid`
                // has NOT NULL and is built with true.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `publications` (`id` INTEGER NOT NULL, `cid` TEXT NOT NULL, `type` TEXT NOT NULL, `name` TEXT, `displayName` TEXT, `issn` TEXT, `alternateNames` TEXT, `slug` TEXT, `language` TEXT, `isSupplement` INTEGER NOT NULL, `isFree` INTEGER NOT NULL, `isSmart` INTEGER NOT NULL, `isVirtual` INTEGER NOT NULL, `categories` TEXT, `countries` TEXT, `rank` INTEGER, `displayNameLang` TEXT, `countrySlug` TEXT, `shortDescription` TEXT, `shortDescriptionLang` TEXT, `fullDescription` TEXT, `fullDescriptionLang` TEXT, `prn` TEXT, `maxBackIssues` INTEGER, `media` TEXT, `thumbnailUrl` TEXT, `mastheadcolorImage` TEXT, `mastheadwhiteImage` TEXT, `latestIssueid` INTEGER, `latestIssuecid` TEXT, `latestIssuekey` TEXT, `latestIssueissueDate` INTEGER, `latestIssueversion` INTEGER, `latestIssuepageHeight` INTEGER, `latestIssuepageWidth` INTEGER, `publisherid` INTEGER, `publishername` TEXT, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `publication_category` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `displayName` TEXT NOT NULL, `slug` TEXT NOT NULL, `iso` TEXT, `publicationsCount` INTEGER NOT NULL, `titlePublicationCid` TEXT, `isCountry` INTEGER NOT NULL, `displayNameLang` TEXT NOT NULL, `imageUrl` TEXT, `categoryType` TEXT, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `recently_read` (`cid` TEXT NOT NULL, `date` INTEGER, `width` INTEGER, `height` INTEGER, PRIMARY KEY(`cid`))");
                // Composite primary key: one row per (publicationId, categoryId) pair, so the same
                // link cannot be stored twice. Both foreign keys use NO ACTION, so once onOpen
                // turns on enforcement, a parent row cannot be deleted while a link row still
                // points to it.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `publication_category_cross_ref` (`publicationId` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, PRIMARY KEY(`publicationId`, `categoryId`), FOREIGN KEY(`publicationId`) REFERENCES `publications`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`categoryId`) REFERENCES `publication_category`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `issues` (`key` TEXT NOT NULL, `isMyNewspaper` INTEGER NOT NULL, `maxBackIssues` INTEGER NOT NULL, `pagesCount` INTEGER NOT NULL, `thumbnailUrl` TEXT, `categorycategoryId` TEXT NOT NULL, `categoryname` TEXT NOT NULL, `categorytype` TEXT NOT NULL, `issueid` INTEGER NOT NULL, `issueversion` INTEGER NOT NULL, `issuecid` TEXT NOT NULL, `issuekey` TEXT NOT NULL, `issuedateDisplayName` TEXT NOT NULL, `issuedate` INTEGER, `issueprofileId` INTEGER NOT NULL, `newspaperculture` TEXT NOT NULL, `newspaperenableSmart` INTEGER NOT NULL, `newspaperimageBackgroundColor` TEXT, `newspaperisoLanguage` TEXT, `newspapername` TEXT, `newspapercolorImage` TEXT, `newspaperwhiteImage` TEXT, `subscriptionsInfobasicPrice` TEXT, `subscriptionsInfoisFreeContent` INTEGER NOT NULL, `subscriptionsInforequiredAuthenticatedUser` INTEGER NOT NULL, `subscriptionsInfosingleIssuePrice` TEXT, `slugscountry` TEXT NOT NULL, `slugsnewspaper` TEXT NOT NULL, PRIMARY KEY(`key`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `publications_favorite` (`cid` TEXT NOT NULL, PRIMARY KEY(`cid`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `publications_recommended` (`cid` TEXT NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`cid`))");
                // room_master_table holds the identity hash that Room checks against this class on
                // later opens.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed id keeps exactly one row, so calling this again
                // overwrites the stored hash instead of adding a second one.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f5cd8bcab1cc364a76a6062e4b6c0768')");
            }

            // Used for destructive migration. The tables are dropped first, and only then are the
            // registered callbacks told, so they see the database already emptied.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `publications`");
                _db.execSQL("DROP TABLE IF EXISTS `publication_category`");
                _db.execSQL("DROP TABLE IF EXISTS `recently_read`");
                _db.execSQL("DROP TABLE IF EXISTS `publication_category_cross_ref`");
                _db.execSQL("DROP TABLE IF EXISTS `issues`");
                _db.execSQL("DROP TABLE IF EXISTS `publications_favorite`");
                _db.execSQL("DROP TABLE IF EXISTS `publications_recommended`");
                // mCallbacks is copied to a local once, and a null list simply skips the
                // notifications; the same pattern appears in onCreate and onOpen.
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(_db);
                    }
                }
            }

            // Runs after createAllTables on a fresh file and only forwards the event to the
            // registered callbacks; table creation itself happens in createAllTables.
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(_db);
                    }
                }
            }

            // Runs on every open, after creation or migration and validation. The steps below must
            // stay in this order, because both the tracker and the callbacks depend on what comes
            // before them.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Stores the opened connection in RoomDatabase so later transactions and queries
                // use it.
                mDatabase = _db;
                // SQLite ships with foreign-key enforcement off, and the setting lasts only for
                // this connection. It is turned on here, before any callback runs, so the
                // cross-reference constraints hold for all later work.
                _db.execSQL("PRAGMA foreign_keys = ON");
                // Prepares the invalidation tracker on this connection; observers of the seven
                // tables depend on this step.
                internalInitInvalidationTracker(_db);
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(_db);
                    }
                }
            }

            // Runs before any migration step. DBUtil.dropFtsSyncTriggers removes FTS sync triggers
            // so a migration can change tables without old triggers firing.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Nothing needs to happen after a migration; validation follows through
            // onValidateSchema.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Checks each table in turn against the schema this class expects, reading the real
            // layout with TableInfo.read. It returns at the first mismatch, so the error message
            // names only one table even when several differ. Table order matches createAllTables.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The capacity of 37 matches the number of columns in the publications CREATE
                // statement. When a column is added, this map needs a new entry or the comparison
                // fails.
                final HashMap<String, TableInfo.Column> _columnsPublications = new HashMap<String, TableInfo.Column>(37);
                // Column arguments are name, type, notNull, primary key position (0 means the
                // column is not part of the key), default value and source. A position of 1 marks
                // `id` as the only key column.
                _columnsPublications.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPublications.put("cid", new TableInfo.Column("cid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPublications.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPublications.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPublications.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPublications.put("issn", new TableInfo.Column("issn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPublications.put("alternateNames", new TableInfo.Column("alternateNames", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPublications.put("slug", new TableInfo.Column("slug", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPublications.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPublications.put("isSupplement", new TableInfo.Column("isSupplement", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPublications.put("isFree", new TableInfo.Column("isFree", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPublications.put("isSmart", new TableInfo.Column("isSmart", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPublications.put("isVirtual", new TableInfo.Column("isVirtual", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPublications.put("categories", new TableInfo.Column("categories", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPublications.put("countries", new TableInfo.Column("countries", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPublications.put("rank", new TableInfo.Column("rank", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPublications.put("displayNameLang", new TableInfo.Column("displayNameLang", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPublications.put("countrySlug", new TableInfo.Column("countrySlug", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPublications.put("shortDescription", new TableInfo.Column("shortDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPublications.put("shortDescriptionLang", new TableInfo.Column("shortDescriptionLang", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPublications.put("fullDescription", new TableInfo.Column("fullDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPublications.put("fullDescriptionLang", new TableInfo.Column("fullDescriptionLang", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPublications.put("prn", new TableInfo.Column("prn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPublications.put("maxBackIssues", new TableInfo.Column("maxBackIssues", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPublications.put("media", new TableInfo.Column("media", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPublications.put("thumbnailUrl", new TableInfo.Column("thumbnailUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPublications.put("mastheadcolorImage", new TableInfo.Column("mastheadcolorImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPublications.put("mastheadwhiteImage", new TableInfo.Column("mastheadwhiteImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPublications.put("latestIssueid", new TableInfo.Column("latestIssueid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPublications.put("latestIssuecid", new TableInfo.Column("latestIssuecid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPublications.put("latestIssuekey", new TableInfo.Column("latestIssuekey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPublications.put("latestIssueissueDate", new TableInfo.Column("latestIssueissueDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPublications.put("latestIssueversion", new TableInfo.Column("latestIssueversion", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPublications.put("latestIssuepageHeight", new TableInfo.Column("latestIssuepageHeight", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPublications.put("latestIssuepageWidth", new TableInfo.Column("latestIssuepageWidth", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPublications.put("publisherid", new TableInfo.Column("publisherid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPublications.put("publishername", new TableInfo.Column("publishername", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Both sets are empty because publications declares no foreign keys or indices; a
                // database that has an extra index on this table would therefore fail the check.
                final HashSet<TableInfo.ForeignKey> _foreignKeysPublications = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPublications = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPublications = new TableInfo("publications", _columnsPublications, _foreignKeysPublications, _indicesPublications);
                // TableInfo.read pulls the live column, foreign-key and index details from SQLite
                // for a single table.
                final TableInfo _existingPublications = TableInfo.read(_db, "publications");
                // A mismatch returns a failed result whose message shows both layouts and names
                // the expected entity class, which helps find which column differs.
                if (!_infoPublications.equals(_existingPublications)) {
                    return new RoomOpenHelper.ValidationResult(false, "publications(com.lanvinix.pressreader.android.data.database.model.publication.PublicationItemLocalDto).\n"
                            + " Expected:\n" + _infoPublications + "\n"
                            + " Found:\n" + _existingPublications);
                }
                // Eleven columns, matching the publication_category CREATE statement.
                final HashMap<String, TableInfo.Column> _columnsPublicationCategory = new HashMap<String, TableInfo.Column>(11);
                _columnsPublicationCategory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPublicationCategory.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPublicationCategory.put("displayName", new TableInfo.Column("displayName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPublicationCategory.put("slug", new TableInfo.Column("slug", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPublicationCategory.put("iso", new TableInfo.Column("iso", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPublicationCategory.put("publicationsCount", new TableInfo.Column("publicationsCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPublicationCategory.put("titlePublicationCid", new TableInfo.Column("titlePublicationCid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPublicationCategory.put("isCountry", new TableInfo.Column("isCountry", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // displayNameLang is NOT NULL in this table, while the column of the same name in
                // publications is nullable, so their notNull flags differ.
                _columnsPublicationCategory.put("displayNameLang", new TableInfo.Column("displayNameLang", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPublicationCategory.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPublicationCategory.put("categoryType", new TableInfo.Column("categoryType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPublicationCategory = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPublicationCategory = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPublicationCategory = new TableInfo("publication_category", _columnsPublicationCategory, _foreignKeysPublicationCategory, _indicesPublicationCategory);
                final TableInfo _existingPublicationCategory = TableInfo.read(_db, "publication_category");
                if (!_infoPublicationCategory.equals(_existingPublicationCategory)) {
                    return new RoomOpenHelper.ValidationResult(false, "publication_category(com.lanvinix.pressreader.android.data.database.model.CatalogRootItemCategoryLocalDto).\n"
                            + " Expected:\n" + _infoPublicationCategory + "\n"
                            + " Found:\n" + _existingPublicationCategory);
                }
                // recently_read is keyed on the text `cid`. The three other columns are nullable,
                // so all of them are built with notNull false.
                final HashMap<String, TableInfo.Column> _columnsRecentlyRead = new HashMap<String, TableInfo.Column>(4);
                _columnsRecentlyRead.put("cid", new TableInfo.Column("cid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecentlyRead.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecentlyRead.put("width", new TableInfo.Column("width", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecentlyRead.put("height", new TableInfo.Column("height", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRecentlyRead = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRecentlyRead = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRecentlyRead = new TableInfo("recently_read", _columnsRecentlyRead, _foreignKeysRecentlyRead, _indicesRecentlyRead);
                final TableInfo _existingRecentlyRead = TableInfo.read(_db, "recently_read");
                if (!_infoRecentlyRead.equals(_existingRecentlyRead)) {
                    return new RoomOpenHelper.ValidationResult(false, "recently_read(com.lanvinix.pressreader.android.data.database.model.publication.RecentlyReadLocalDto).\n"
                            + " Expected:\n" + _infoRecentlyRead + "\n"
                            + " Found:\n" + _existingRecentlyRead);
                }
                // The cross-reference check is the only one in this method with foreign keys, so a
                // mismatch here may come from the key list rather than the columns.
                final HashMap<String, TableInfo.Column> _columnsPublicationCategoryCrossRef = new HashMap<String, TableInfo.Column>(2);
                // Positions 1 and 2 follow the order in PRIMARY KEY(`publicationId`,
                // `categoryId`). Swapping them would describe a different key and fail validation.
                _columnsPublicationCategoryCrossRef.put("publicationId", new TableInfo.Column("publicationId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPublicationCategoryCrossRef.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                // Each ForeignKey lists the parent table, the ON DELETE and ON UPDATE actions, the
                // child columns and the parent columns. These must match the REFERENCES clauses in
                // createAllTables exactly, including NO ACTION.
                final HashSet<TableInfo.ForeignKey> _foreignKeysPublicationCategoryCrossRef = new HashSet<TableInfo.ForeignKey>(2);
                _foreignKeysPublicationCategoryCrossRef.add(new TableInfo.ForeignKey("publications", "NO ACTION", "NO ACTION", Arrays.asList("publicationId"), Arrays.asList("id")));
                _foreignKeysPublicationCategoryCrossRef.add(new TableInfo.ForeignKey("publication_category", "NO ACTION", "NO ACTION", Arrays.asList("categoryId"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesPublicationCategoryCrossRef = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPublicationCategoryCrossRef = new TableInfo("publication_category_cross_ref", _columnsPublicationCategoryCrossRef, _foreignKeysPublicationCategoryCrossRef, _indicesPublicationCategoryCrossRef);
                final TableInfo _existingPublicationCategoryCrossRef = TableInfo.read(_db, "publication_category_cross_ref");
                if (!_infoPublicationCategoryCrossRef.equals(_existingPublicationCategoryCrossRef)) {
                    return new RoomOpenHelper.ValidationResult(false, "publication_category_cross_ref(com.lanvinix.pressreader.android.data.database.model.publication.PublicationCategoryCrossRefLocalDto).\n"
                            + " Expected:\n" + _infoPublicationCategoryCrossRef + "\n"
                            + " Found:\n" + _existingPublicationCategoryCrossRef);
                }
                // The capacity of 28 matches the column count of the issues CREATE statement; the
                // key is the text column `key`.
                final HashMap<String, TableInfo.Column> _columnsIssues = new HashMap<String, TableInfo.Column>(28);
                _columnsIssues.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIssues.put("isMyNewspaper", new TableInfo.Column("isMyNewspaper", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIssues.put("maxBackIssues", new TableInfo.Column("maxBackIssues", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIssues.put("pagesCount", new TableInfo.Column("pagesCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIssues.put("thumbnailUrl", new TableInfo.Column("thumbnailUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIssues.put("categorycategoryId", new TableInfo.Column("categorycategoryId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIssues.put("categoryname", new TableInfo.Column("categoryname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIssues.put("categorytype", new TableInfo.Column("categorytype", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIssues.put("issueid", new TableInfo.Column("issueid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIssues.put("issueversion", new TableInfo.Column("issueversion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIssues.put("issuecid", new TableInfo.Column("issuecid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIssues.put("issuekey", new TableInfo.Column("issuekey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIssues.put("issuedateDisplayName", new TableInfo.Column("issuedateDisplayName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // issuedate is one of the few nullable columns in issues, because it has no NOT
                // NULL in the CREATE statement. Its neighbours issuedateDisplayName and
                // issueprofileId are NOT NULL, so they are built with true.
                _columnsIssues.put("issuedate", new TableInfo.Column("issuedate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIssues.put("issueprofileId", new TableInfo.Column("issueprofileId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIssues.put("newspaperculture", new TableInfo.Column("newspaperculture", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIssues.put("newspaperenableSmart", new TableInfo.Column("newspaperenableSmart", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIssues.put("newspaperimageBackgroundColor", new TableInfo.Column("newspaperimageBackgroundColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIssues.put("newspaperisoLanguage", new TableInfo.Column("newspaperisoLanguage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIssues.put("newspapername", new TableInfo.Column("newspapername", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIssues.put("newspapercolorImage", new TableInfo.Column("newspapercolorImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIssues.put("newspaperwhiteImage", new TableInfo.Column("newspaperwhiteImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIssues.put("subscriptionsInfobasicPrice", new TableInfo.Column("subscriptionsInfobasicPrice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIssues.put("subscriptionsInfoisFreeContent", new TableInfo.Column("subscriptionsInfoisFreeContent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIssues.put("subscriptionsInforequiredAuthenticatedUser", new TableInfo.Column("subscriptionsInforequiredAuthenticatedUser", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIssues.put("subscriptionsInfosingleIssuePrice", new TableInfo.Column("subscriptionsInfosingleIssuePrice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIssues.put("slugscountry", new TableInfo.Column("slugscountry", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIssues.put("slugsnewspaper", new TableInfo.Column("slugsnewspaper", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysIssues = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesIssues = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoIssues = new TableInfo("issues", _columnsIssues, _foreignKeysIssues, _indicesIssues);
                final TableInfo _existingIssues = TableInfo.read(_db, "issues");
                if (!_infoIssues.equals(_existingIssues)) {
                    return new RoomOpenHelper.ValidationResult(false, "issues(com.lanvinix.pressreader.android.data.database.model.issue.IssueInfoLocalDto).\n"
                            + " Expected:\n" + _infoIssues + "\n"
                            + " Found:\n" + _existingIssues);
                }
                // publications_favorite has a single key column, so each cid can be stored only
                // once.
                final HashMap<String, TableInfo.Column> _columnsPublicationsFavorite = new HashMap<String, TableInfo.Column>(1);
                _columnsPublicationsFavorite.put("cid", new TableInfo.Column("cid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPublicationsFavorite = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPublicationsFavorite = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPublicationsFavorite = new TableInfo("publications_favorite", _columnsPublicationsFavorite, _foreignKeysPublicationsFavorite, _indicesPublicationsFavorite);
                final TableInfo _existingPublicationsFavorite = TableInfo.read(_db, "publications_favorite");
                if (!_infoPublicationsFavorite.equals(_existingPublicationsFavorite)) {
                    return new RoomOpenHelper.ValidationResult(false, "publications_favorite(com.lanvinix.pressreader.android.data.database.model.publication.FavoriteLocalDto).\n"
                            + " Expected:\n" + _infoPublicationsFavorite + "\n"
                            + " Found:\n" + _existingPublicationsFavorite);
                }
                // publications_recommended pairs each cid with a NOT NULL integer `order`. The
                // name is backquoted in the CREATE statement because ORDER is an SQL keyword.
                final HashMap<String, TableInfo.Column> _columnsPublicationsRecommended = new HashMap<String, TableInfo.Column>(2);
                _columnsPublicationsRecommended.put("cid", new TableInfo.Column("cid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPublicationsRecommended.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPublicationsRecommended = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPublicationsRecommended = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPublicationsRecommended = new TableInfo("publications_recommended", _columnsPublicationsRecommended, _foreignKeysPublicationsRecommended, _indicesPublicationsRecommended);
                final TableInfo _existingPublicationsRecommended = TableInfo.read(_db, "publications_recommended");
                if (!_infoPublicationsRecommended.equals(_existingPublicationsRecommended)) {
                    return new RoomOpenHelper.ValidationResult(false, "publications_recommended(com.lanvinix.pressreader.android.data.database.model.publication.RecommendedLocalDto).\n"
                            + " Expected:\n" + _infoPublicationsRecommended + "\n"
                            + " Found:\n" + _existingPublicationsRecommended);
                }
                // Reached only when all seven tables match.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "f5cd8bcab1cc364a76a6062e4b6c0768", "5ff97c2aacc68ed2073ced99766bb4f7");
        // Packs the context, the database name and the callback above into the open-helper
        // settings. The factory from the configuration then builds the actual helper, which can be
        // swapped, for example in tests.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Both maps are empty because the schema has no FTS shadow tables and no views. A write to any
     * of the seven listed tables marks that table as changed for observers; a table left out of
     * this list would never notify them.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "publications","publication_category","recently_read","publication_category_cross_ref","issues","publications_favorite","publications_recommended");
    }

    /**
     * Deletes every row but keeps the tables. It must not run on the main thread, since it takes
     * the writable database and can block.
     */
    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        // Opening the writable database here may first run creation or migration if the file has
        // not been opened yet.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All seven deletes share one transaction, so either every table is emptied or, if a
            // statement throws, none are.
            super.beginTransaction();
            // Foreign keys are enforced from onOpen. Deleting from publications before
            // publication_category_cross_ref would break the NO ACTION constraint at once.
            // Deferring the check until commit allows this order, because by then the link table
            // is empty as well.
            _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            _db.execSQL("DELETE FROM `publications`");
            _db.execSQL("DELETE FROM `publication_category`");
            _db.execSQL("DELETE FROM `recently_read`");
            _db.execSQL("DELETE FROM `publication_category_cross_ref`");
            _db.execSQL("DELETE FROM `issues`");
            _db.execSQL("DELETE FROM `publications_favorite`");
            _db.execSQL("DELETE FROM `publications_recommended`");
            // Without this mark, endTransaction rolls back all the deletes.
            super.setTransactionSuccessful();
        } finally {
            // endTransaction sits in finally so the transaction is always closed, and rolled back
            // if setTransactionSuccessful was never reached.
            super.endTransaction();
            // A FULL WAL checkpoint copies the logged changes into the main file before VACUUM
            // compacts it. The cursor is closed right away because only the side effect is needed.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it runs only when no outer
            // transaction is still open on this connection.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Maps each DAO interface to the converter classes it needs. Room checks this list against the
     * converters supplied at build time. Each list comes from a static method of the class named
     * on that line, so a DAO's entry must change along with that class.
     */
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(CatalogItemDao.class, com.lanvinix.pressreader.android.data.database.dao.PublicationDaoImpl.__emptyList());
        _typeConvertersMap.put(PublicationCategoryDao.class, com.lanvinix.pressreader.android.data.database.dao.PublicationCategoryDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(RecentlyReadDao.class, com.lanvinix.pressreader.android.data.database.dao.RecentlyReadDaoImpl.emptyList());
        _typeConvertersMap.put(PublicationDao.class, com.lanvinix.pressreader.android.data.database.dao.IssueDaoImpl.emptyList());
        _typeConvertersMap.put(FavoritesDao.class, com.lanvinix.pressreader.android.data.database.dao.FavoritesDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(RecentlyReadFlowDao.class, com.lanvinix.pressreader.android.data.database.dao.RoomRecommendationDao.getRequiredConverters());
        return _typeConvertersMap;
    }

    /**
     * Returns an empty set: the database declares no auto-migration specs.
     */
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    /**
     * Returns an empty list: no automatic migrations are defined, so version changes depend on
     * migrations given at build time or on destructive fallback through dropAllTables.
     */
    @Override
    public List<Migration> getAutoMigrations(
            Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        final List<Migration> _autoMigrations = new ArrayList<Migration>();
        return _autoMigrations;
    }

    /**
     * Lazily builds the DAO with double-checked locking. The first check skips the lock once the
     * field is set. The second check, inside the lock, stops two threads from both building an
     * instance. The value returned is a PublicationDaoImpl bound to this database.
     */
    @Override
    public CatalogItemDao getCatalogItemDao() {
        if (_catalogItemDao != null) {
            return _catalogItemDao;
        } else {
            synchronized(this) {
                if(_catalogItemDao == null) {
                    _catalogItemDao = new PublicationDaoImpl(this);
                }
                return _catalogItemDao;
            }
        }
    }

    /**
     * Same lazy, locked pattern, building a PublicationCategoryDaoImpl once and reusing it.
     */
    @Override
    public PublicationCategoryDao getPublicationCategoryDao() {
        if (_publicationCategoryDao != null) {
            return _publicationCategoryDao;
        } else {
            synchronized(this) {
                if(_publicationCategoryDao == null) {
                    _publicationCategoryDao = new PublicationCategoryDaoImpl(this);
                }
                return _publicationCategoryDao;
            }
        }
    }

    /**
     * Same lazy, locked pattern, building a RecentlyReadDaoImpl once and reusing it.
     */
    @Override
    public RecentlyReadDao getRecentlyReadDao() {
        if (_recentlyReadDao != null) {
            return _recentlyReadDao;
        } else {
            synchronized(this) {
                if(_recentlyReadDao == null) {
                    _recentlyReadDao = new RecentlyReadDaoImpl(this);
                }
                return _recentlyReadDao;
            }
        }
    }

    /**
     * Same lazy, locked pattern, but the class built for PublicationDao is IssueDaoImpl.
     */
    @Override
    public PublicationDao getPublicationDao() {
        if (_publicationDao != null) {
            return _publicationDao;
        } else {
            synchronized(this) {
                if(_publicationDao == null) {
                    _publicationDao = new IssueDaoImpl(this);
                }
                return _publicationDao;
            }
        }
    }

    /**
     * Same lazy, locked pattern, building a FavoritesDaoImpl once and reusing it.
     */
    @Override
    public FavoritesDao getFavoritesDao() {
        if (_favoritesDao != null) {
            return _favoritesDao;
        } else {
            synchronized(this) {
                if(_favoritesDao == null) {
                    _favoritesDao = new FavoritesDaoImpl(this);
                }
                return _favoritesDao;
            }
        }
    }

    /**
     * Same lazy, locked pattern; the instance returned for RecentlyReadFlowDao is a
     * RoomRecommendationDao. All six getters lock on this object, so a first call to one getter
     * briefly blocks first calls to the others.
     */
    @Override
    public RecentlyReadFlowDao getRecentlyReadFlowDao() {
        if (_recentlyReadFlowDao != null) {
            return _recentlyReadFlowDao;
        } else {
            synchronized(this) {
                if(_recentlyReadFlowDao == null) {
                    _recentlyReadFlowDao = new RoomRecommendationDao(this);
                }
                return _recentlyReadFlowDao;
            }
        }
    }
}
