/*
 * Room access object for the categories table, mapping CategoryEntity objects to rows and back.
 * insertAll pushes a whole list through a reusable insert adapter in one transaction, and
 * deleteAll clears the table through a shared statement. count runs a blocking COUNT(*), and
 * findAll returns an RxJava Observable that rereads every row whenever the categories table
 * changes. This DAO uses no type converters, since each column is bound and read as a plain string
 * or number.
 */
package ch.welvalia.data.datasource.cache.room;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import ch.welvalia.data.datasource.entity.CategoryEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;

public final class CategoryDaoImpl implements CategoryDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<CategoryEntity> insertionAdapter;

  private final SharedSQLiteStatement deleteStatement;

  public CategoryDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<CategoryEntity>(database) {
      @Override
      protected String createQuery() {
        // OR IGNORE skips any row that conflicts with an existing key instead of replacing it, so
        // inserting a category whose key is already stored leaves the stored version in place.
        return "INSERT OR IGNORE INTO `categories` (`categoryId`,`link`,`title`,`bgColor`,`image`,`darkModeImage`,`id`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement stmt, @NonNull CategoryEntity value) {
        // categoryId, link and title are bound with no null check. bgColor is an Integer widened
        // to long for bindLong, and a null one is written as NULL.
        stmt.bindString(1, value.getCategoryId());
        stmt.bindString(2, value.getLink());
        stmt.bindString(3, value.getTitle());
        if (value.getBgColor() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getBgColor());
        }
        if (value.getImage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImage());
        }
        if (value.getDarkModeImage() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDarkModeImage());
        }
        // id comes last in the column list and is read back separately in findAll. A null id is
        // written as NULL.
        if (value.getId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getId());
        }
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM categories";
        return _query;
      }
    };
  }

  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(final List categories) {
    database.assertNotSuspendingTransaction();
    // The whole list goes through the adapter inside one transaction, so an error thrown midway
    // rolls back every row of the batch. An empty list commits a transaction that writes no rows.
    database.beginTransaction();
    try {
      insertionAdapter.insert(categories);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    database.assertNotSuspendingTransaction();
    // The statement removes every row and has no placeholders, so nothing is bound between acquire
    // and release.
    final SupportSQLiteStatement _stmt = deleteStatement.acquire();
    try {
      database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      deleteStatement.release(_stmt);
    }
  }

  @Override
  public int count() {
    final String _sql = "SELECT COUNT(*) FROM categories";
    // The second argument is 0 because the query has no placeholders. An empty table gives a count
    // of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Observable<List<CategoryEntity>> findAll() {
    // The query object is created once and shared by all reruns of the Observable.
    final String _sql = "SELECT * FROM categories";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // RxRoom reruns the callable after each change to the categories table and emits the new full
    // list.
    return RxRoom.createObservable(database, new String[]{"categories"}, new Callable<List<CategoryEntity>>() {
      @Override
      public List<CategoryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bgColor");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfDarkModeImage = CursorUtil.getColumnIndexOrThrow(_cursor, "darkModeImage");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // The list is presized to the cursor's row count. The loop starts before the first row,
          // so an empty table yields an empty list, never null.
          final List<CategoryEntity> _result = new ArrayList<CategoryEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CategoryEntity _item;
            final String _tmpCategoryId;
            _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            final String _tmpLink;
            _tmpLink = _cursor.getString(_cursorIndexOfLink);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final Integer _tmpBgColor;
            if (_cursor.isNull(_cursorIndexOfBgColor)) {
              _tmpBgColor = null;
            } else {
              _tmpBgColor = _cursor.getInt(_cursorIndexOfBgColor);
            }
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final String _tmpDarkModeImage;
            if (_cursor.isNull(_cursorIndexOfDarkModeImage)) {
              _tmpDarkModeImage = null;
            } else {
              _tmpDarkModeImage = _cursor.getString(_cursorIndexOfDarkModeImage);
            }
            // The constructor takes six of the seven columns. id is set afterwards through setId
            // and stays null when the column is NULL.
            _item = new CategoryEntity(_tmpCategoryId,_tmpLink,_tmpTitle,_tmpBgColor,_tmpImage,_tmpDarkModeImage);
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released only when the callable is garbage collected, because every
        // rerun needs the same query object.
        _statement.release();
      }
    });
  }
}
