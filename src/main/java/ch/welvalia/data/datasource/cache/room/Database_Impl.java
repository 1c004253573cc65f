/*
 * Builds and opens the SQLite cache behind Database. It has four tables created at schema version
 * 1, a master table holding the identity hash, an invalidation tracker over the same four tables,
 * and one lazily made DAO per accessor. Bookmarks have no table of their own, because
 * BookmarkDaoImpl keeps them in list_items. clearAllTables empties the tables but keeps the
 * schema, and the open callback forwards create and open events to any callbacks registered with
 * the database.
 */
package ch.welvalia.data.datasource.cache.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The Room implementation of {@link Database}, in the form Room's compiler generates it: the schema of
 * the four tables that the DAOs read and write, and one instance of each DAO.
 */
public final class Database_Impl extends Database {
  /**
   * The single list of table names used to drop, clear and watch the database. A new table needs
   * an entry here as well as a CREATE statement, or clearAllTables and observers would miss it.
   */
  private static final String[] TABLES = {"categories", "list_items", "details", "authors"};

  /**
   * categories and list_items get an AUTOINCREMENT integer key, so rows such as one article listed
   * in two categories are told apart by id alone. details and authors are keyed by their text id,
   * one row per id.
   */
  private static final String[] CREATE_STATEMENTS = {
      "CREATE TABLE IF NOT EXISTS `categories` (`categoryId` TEXT NOT NULL, `link` TEXT, `title` TEXT NOT NULL, "
          + "`bgColor` INTEGER, `image` TEXT, `darkModeImage` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT)",
      "CREATE TABLE IF NOT EXISTS `list_items` (`articleId` TEXT, `type` INTEGER, `duration` TEXT, `link` TEXT, "
          + "`categoryName` TEXT, `groupName` TEXT, `title` TEXT, `imageSmall` TEXT, `imageMedium` TEXT, `imageTower` TEXT, "
          + "`imageDescription` TEXT, `imageCopyright` TEXT, `kicker` TEXT, `isActiveLive` INTEGER, `genre` TEXT, "
          + "`authors` TEXT, `datePublication` INTEGER, `dateModification` INTEGER, `lead` TEXT, `mediaFile` TEXT, "
          + "`mediaDuration` TEXT, `mediaTitle` TEXT, `sponsor` TEXT, `tags` TEXT, `paid` INTEGER, `typeName` TEXT, "
          + "`sectionTitle` TEXT, `layout` TEXT, `customLayout` TEXT, `seriesName` TEXT, `isBookmarked` INTEGER, "
          + "`id` INTEGER PRIMARY KEY AUTOINCREMENT)",
      "CREATE TABLE IF NOT EXISTS `details` (`id` TEXT NOT NULL, `type` INTEGER, `duration` TEXT, `link` TEXT, "
          + "`dateInsertion` INTEGER, `title` TEXT, `image` TEXT, `imageDescription` TEXT, `imageCopyright` TEXT, "
          + "`kicker` TEXT, `authors` TEXT, `datePublications` INTEGER, `dateModification` INTEGER, `lead` TEXT, "
          + "`summary` TEXT, `abstractSummary` TEXT, `transparency` TEXT, `notes` TEXT, `definitions` TEXT, `blocks` TEXT, "
          + "`photos` TEXT, `mediaFile` TEXT, `mediaDuration` TEXT, `mediaTitle` TEXT, `sponsor` TEXT, `tags` TEXT, "
          + "`paid` INTEGER, `typeName` TEXT, `sectionTitle` TEXT, `relatedArticleSections` TEXT, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `authors` (`id` TEXT NOT NULL, `displayName` TEXT, `articles` TEXT, `biography` TEXT, "
          + "`email` TEXT, `avatarUrlSmall` TEXT, `avatarUrlMedium` TEXT, `avatarUrlLarge` TEXT, `origin` TEXT, "
          + "`title` TEXT, `twitterHandleLabel` TEXT, `twitterHandleLink` TEXT, `dateInsertion` INTEGER, PRIMARY KEY(`id`))"
  };

  /**
   * Written into the master table at creation. It is passed to RoomOpenHelper as both the current
   * and the legacy hash, which RoomOpenHelper compares with the stored value when it opens an
   * existing file.
   */
  private static final String IDENTITY_HASH = "welvalia-cache-1";

  /**
   * volatile lets the unlocked null check in each accessor see a fully built DAO that another
   * thread made.
   */
  private volatile CategoryDao categoryDao;

  private volatile ListItemDao listItemDao;

  private volatile DetailDao detailDao;

  private volatile AuthorDao authorDao;

  private volatile BookmarkDao bookmarkDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Version 1 is the schema version this delegate describes; this class declares no migrations.
    final SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        for (String statement : CREATE_STATEMENTS) {
          db.execSQL(statement);
        }
        // The master table and its hash row are made in the same create pass as the tables, so a
        // new file passes the identity check on its next open.
        db.execSQL(RoomMasterTable.CREATE_QUERY);
        db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        for (String table : TABLES) {
          db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (Callback callback : mCallbacks) {
            callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Keeps the open connection in mDatabase, then sets up change tracking on it before the
        // registered callbacks see the open.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (Callback callback : mCallbacks) {
            callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Every existing schema is reported as valid; the tables' columns are not compared here.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    final SupportSQLiteOpenHelper.Configuration helperConfig = SupportSQLiteOpenHelper.Configuration
        .builder(config.context).name(config.name).callback(openCallback).build();
    return config.sqliteOpenHelperFactory.create(helperConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables and no views are given, so changes to the four named tables are what
    // invalidate observed queries. A write to list_items, bookmarks included, therefore reaches
    // queries observed on that table.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), TABLES);
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread. The deletes share one transaction, so if any fails, none
    // is kept. The checkpoint and VACUUM run in finally either way; VACUUM runs only when no outer
    // transaction is open, because SQLite cannot vacuum inside one.
    super.assertNotMainThread();
    final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      for (String table : TABLES) {
        db.execSQL("DELETE FROM `" + table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!db.inTransaction()) {
        db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO reports its required type converters; BookmarkDaoImpl's list is empty.
    final HashMap<Class<?>, List<Class<?>>> converters = new HashMap<>();
    converters.put(CategoryDao.class, CategoryDaoImpl.getRequiredConverters());
    converters.put(ListItemDao.class, ListItemRoomDao.getRequiredConverters());
    converters.put(DetailDao.class, DetailRoomDao.getRequiredConverters());
    converters.put(AuthorDao.class, AuthorDaoImpl.getRequiredConverters());
    converters.put(BookmarkDao.class, BookmarkDaoImpl.getRequiredConverters());
    return converters;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are declared, and getAutoMigrations below returns no migrations.
    return new HashSet<>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<>(Arrays.<Migration>asList());
  }

  /**
   * Double-checked locking: the DAO is made on the first call under the database's lock, and that
   * same instance is returned afterwards. The other accessors below work the same way.
   */
  @Override
  public CategoryDao categoryDao() {
    if (categoryDao == null) {
      synchronized (this) {
        if (categoryDao == null) {
          categoryDao = new CategoryDaoImpl(this);
        }
      }
    }
    return categoryDao;
  }

  @Override
  public ListItemDao listItemDao() {
    if (listItemDao == null) {
      synchronized (this) {
        if (listItemDao == null) {
          listItemDao = new ListItemRoomDao(this);
        }
      }
    }
    return listItemDao;
  }

  @Override
  public DetailDao detailDao() {
    if (detailDao == null) {
      synchronized (this) {
        if (detailDao == null) {
          detailDao = new DetailRoomDao(this);
        }
      }
    }
    return detailDao;
  }

  @Override
  public AuthorDao authorDao() {
    if (authorDao == null) {
      synchronized (this) {
        if (authorDao == null) {
          authorDao = new AuthorDaoImpl(this);
        }
      }
    }
    return authorDao;
  }

  @Override
  public BookmarkDao bookmarkDao() {
    if (bookmarkDao == null) {
      synchronized (this) {
        if (bookmarkDao == null) {
          bookmarkDao = new BookmarkDaoImpl(this);
        }
      }
    }
    return bookmarkDao;
  }
}
