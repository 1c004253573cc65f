/*
 * Stores bookmarks as list_items rows whose categoryName is "bookmarks". Counting, observing, bulk
 * replacing and clearing go through the database's ListItemDao with that category. Adding or
 * removing one bookmark runs one of the two shared SQL statements built in the constructor,
 * through execute, each in its own transaction.
 */
package ch.welvalia.data.datasource.cache.room;

import androidx.annotation.NonNull;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import ch.welvalia.data.datasource.entity.ListItemEntity;

import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;

/**
 * Room DAO of the bookmarks, the list_items rows of the "bookmarks" category; reads and bulk writes go
 * through the database's ListItemDao.
 */
public final class BookmarkDaoImpl implements BookmarkDao {
  /**
   * Must stay equal to the 'bookmarks' literal in both statements, or the single-item path and the
   * ListItemDao path would work on different rows.
   */
  static final String BOOKMARKS = "bookmarks";

  private final Database database;

  private final SharedSQLiteStatement addStatement;

  private final SharedSQLiteStatement removeStatement;

  public BookmarkDaoImpl(Database database) {
    this.database = database;
    this.addStatement = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        // Copies one row of the article from any other list into the bookmarks, with categoryName
        // set to 'bookmarks' and isBookmarked set to 1; id is left out, so AUTOINCREMENT gives the
        // copy a new key. NOT EXISTS makes a second add of the same article insert nothing, and an
        // article cached in no other list is not added at all. Both placeholders take the article
        // id.
        return "INSERT INTO `list_items` (`articleId`,`type`,`duration`,`link`,`categoryName`,`groupName`,`title`,`imageSmall`,`imageMedium`,`imageTower`,`imageDescription`,`imageCopyright`,`kicker`,`isActiveLive`,`genre`,`authors`,`datePublication`,`dateModification`,`lead`,`mediaFile`,`mediaDuration`,`mediaTitle`,`sponsor`,`tags`,`paid`,`typeName`,`sectionTitle`,`layout`,`customLayout`,`seriesName`,`isBookmarked`) "
            + "SELECT `articleId`,`type`,`duration`,`link`,'bookmarks',`groupName`,`title`,`imageSmall`,`imageMedium`,`imageTower`,`imageDescription`,`imageCopyright`,`kicker`,`isActiveLive`,`genre`,`authors`,`datePublication`,`dateModification`,`lead`,`mediaFile`,`mediaDuration`,`mediaTitle`,`sponsor`,`tags`,`paid`,`typeName`,`sectionTitle`,`layout`,`customLayout`,`seriesName`,1 FROM list_items "
            + "WHERE articleId = ? AND categoryName != 'bookmarks' "
            + "AND NOT EXISTS (SELECT 1 FROM list_items WHERE categoryName = 'bookmarks' AND articleId = ?) LIMIT 1";
      }
    };
    this.removeStatement = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        // Deletes every bookmark row of the article; its rows in other lists stay as they are.
        return "DELETE FROM list_items WHERE categoryName = 'bookmarks' AND articleId = ?";
      }
    };
  }

  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public int count() {
    return database.listItemDao().countByCategory(BOOKMARKS);
  }

  @Override
  public Observable<List<ListItemEntity>> findAllBookmarks() {
    return database.listItemDao().observeByCategory(BOOKMARKS);
  }

  @Override
  public void insertBookmarks(@NonNull final List<ListItemEntity> items) {
    database.runInTransaction(() -> database.listItemDao().replaceByCategory(BOOKMARKS, items));
  }

  @Override
  public void addBookmark(@NonNull final String itemId) {
    execute(addStatement, itemId, 2);
  }

  @Override
  public void removeBookmark(@NonNull final String itemId) {
    execute(removeStatement, itemId, 1);
  }

  @Override
  public void clear() {
    database.listItemDao().delete(BOOKMARKS);
  }

  /**
   * Binds itemId to placeholders 1 through bindings, so bindings must equal the statement's count
   * of ?, 2 for add and 1 for remove. If executeUpdateDelete throws, setTransactionSuccessful is
   * skipped and endTransaction rolls back; the outer finally still returns the shared statement.
   */
  private void execute(SharedSQLiteStatement statement, String itemId, int bindings) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = statement.acquire();
    for (int i = 1; i <= bindings; i++) {
      _stmt.bindString(i, itemId);
    }
    try {
      database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      statement.release(_stmt);
    }
  }
}
