/*
 * Room access object for the authors table, turning AuthorEntity objects into rows and back.
 * Writes go through a reusable insert adapter or a shared delete statement, each run inside a
 * transaction that commits only if the step returns normally. countById and findDateInsertion run
 * once on the calling thread. findById instead returns an RxJava Observable whose query reruns
 * whenever the authors table changes. The two converter fields serve both directions: articles are
 * stored as one string, and dateInsertion as a nullable long timestamp.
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

import ch.welvalia.data.datasource.cache.room.converter.DateConverter;
import ch.welvalia.data.datasource.cache.room.converter.RelatedArticleConverter;
import ch.welvalia.data.datasource.entity.AuthorEntity;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;

public final class AuthorDaoImpl implements AuthorDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<AuthorEntity> insertionAdapter;

  /**
   * Both converters live as long as this DAO and are reused by every bind and every read.
   */
  private final RelatedArticleConverter articleConverter = new RelatedArticleConverter();

  private final DateConverter dateConverter = new DateConverter();

  /**
   * Reusable DELETE-by-id statement. Callers acquire it, bind the id, and release it afterwards so
   * that the next delete can reuse it.
   */
  private final SharedSQLiteStatement deleteStatement;

  public AuthorDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<AuthorEntity>(database) {
      @Override
      protected String createQuery() {
        // With OR IGNORE, a row that conflicts with an existing key is skipped without error, so
        // inserting an author whose key is already stored leaves the stored row unchanged.
        return "INSERT OR IGNORE INTO `authors` (`id`,`displayName`,`articles`,`biography`,`email`,`avatarUrlSmall`,`avatarUrlMedium`,`avatarUrlLarge`,`origin`,`title`,`twitterHandleLabel`,`twitterHandleLink`,`dateInsertion`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement stmt, @NonNull AuthorEntity value) {
        // Placeholders are 1-based and follow the column order of the query: 1 is id and 13 is
        // dateInsertion. id is bound without a null check, while every other column may be written
        // as NULL.
        stmt.bindString(1, value.getId());
        if (value.getDisplayName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDisplayName());
        }
        final String _tmp;
        // The converter flattens the articles into one string, and a null result is stored as SQL
        // NULL.
        _tmp = articleConverter.fromArticles(value.getArticles());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getBiography() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBiography());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEmail());
        }
        if (value.getAvatarUrlSmall() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAvatarUrlSmall());
        }
        if (value.getAvatarUrlMedium() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAvatarUrlMedium());
        }
        if (value.getAvatarUrlLarge() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAvatarUrlLarge());
        }
        if (value.getOrigin() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOrigin());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTitle());
        }
        if (value.getTwitterHandleLabel() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTwitterHandleLabel());
        }
        if (value.getTwitterHandleLink() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTwitterHandleLink());
        }
        final Long _tmp_1;
        // The insertion date is written through bindLong as a numeric timestamp. A null conversion
        // result is written as NULL.
        _tmp_1 = dateConverter.toTimestamp(value.getDateInsertion());
        if (_tmp_1 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_1);
        }
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM authors WHERE id = ?";
        return _query;
      }
    };
  }

  /**
   * Reports no type converters that must be supplied from outside, because the converters this DAO
   * uses are created in its own fields.
   */
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAuthor(final AuthorEntity author) {
    // Room check that throws if a suspending transaction is in progress, before any blocking work
    // starts.
    database.assertNotSuspendingTransaction();
    // setTransactionSuccessful is reached only when insert returns normally. If insert throws,
    // endTransaction in finally rolls the insert back.
    database.beginTransaction();
    try {
      insertionAdapter.insert(author);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void delete(final String id) {
    database.assertNotSuspendingTransaction();
    // The statement is taken before the transaction and given back in the outer finally, so it is
    // released even when the delete or the transaction fails.
    final SupportSQLiteStatement _stmt = deleteStatement.acquire();
    _stmt.bindString(1, id);
    try {
      database.beginTransaction();
      try {
        // Deleting an id that has no row affects zero rows and raises no error.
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
  public int countById(final String id) {
    // COUNT(*) yields one row holding the number of rows with this id, for example 0 when the
    // author is absent.
    final String _sql = "SELECT COUNT(*) FROM authors WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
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

  // Runs the interface's default upsert inside a single transaction.
  @Override
  public void upsert(final AuthorEntity authorEntity) {
    // Any DAO calls that the default body makes share this one transaction. If any of them throws,
    // setTransactionSuccessful is skipped and every change made during the upsert is rolled back.
    database.beginTransaction();
    try {
      AuthorDao.DefaultImpls.upsert(AuthorDaoImpl.this, authorEntity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Observable findById(final String id) {
    // The query object is acquired and bound once, outside the callable, so every rerun of the
    // Observable reuses the same bound id.
    final String _sql = "SELECT * FROM authors WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    // RxRoom watches the authors table and calls the callable again after each change to it,
    // emitting each freshly read result.
    return RxRoom.createObservable(database, new String[]{"authors"}, new Callable<AuthorEntity>() {
      @Override
      public AuthorEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column positions are resolved by name on every run, and a missing column throws
          // instead of reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfArticles = CursorUtil.getColumnIndexOrThrow(_cursor, "articles");
          final int _cursorIndexOfBiography = CursorUtil.getColumnIndexOrThrow(_cursor, "biography");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfAvatarUrlSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUrlSmall");
          final int _cursorIndexOfAvatarUrlMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUrlMedium");
          final int _cursorIndexOfAvatarUrlLarge = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUrlLarge");
          final int _cursorIndexOfOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "origin");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfTwitterHandleLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "twitterHandleLabel");
          final int _cursorIndexOfTwitterHandleLink = CursorUtil.getColumnIndexOrThrow(_cursor, "twitterHandleLink");
          final int _cursorIndexOfDateInsertion = CursorUtil.getColumnIndexOrThrow(_cursor, "dateInsertion");
          final AuthorEntity _result;
          // Only the first row is mapped, and any further rows are ignored. When no row matches,
          // the callable returns null.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpDisplayName;
            if (_cursor.isNull(_cursorIndexOfDisplayName)) {
              _tmpDisplayName = null;
            } else {
              _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfArticles)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfArticles);
            }
            final List _tmpArticles;
            // The raw string, which may be null, goes to the converter, and the converter decides
            // how a missing value maps to a list.
            _tmpArticles = articleConverter.toArticles(_tmp);
            final String _tmpBiography;
            if (_cursor.isNull(_cursorIndexOfBiography)) {
              _tmpBiography = null;
            } else {
              _tmpBiography = _cursor.getString(_cursorIndexOfBiography);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpAvatarUrlSmall;
            if (_cursor.isNull(_cursorIndexOfAvatarUrlSmall)) {
              _tmpAvatarUrlSmall = null;
            } else {
              _tmpAvatarUrlSmall = _cursor.getString(_cursorIndexOfAvatarUrlSmall);
            }
            final String _tmpAvatarUrlMedium;
            if (_cursor.isNull(_cursorIndexOfAvatarUrlMedium)) {
              _tmpAvatarUrlMedium = null;
            } else {
              _tmpAvatarUrlMedium = _cursor.getString(_cursorIndexOfAvatarUrlMedium);
            }
            final String _tmpAvatarUrlLarge;
            if (_cursor.isNull(_cursorIndexOfAvatarUrlLarge)) {
              _tmpAvatarUrlLarge = null;
            } else {
              _tmpAvatarUrlLarge = _cursor.getString(_cursorIndexOfAvatarUrlLarge);
            }
            final String _tmpOrigin;
            if (_cursor.isNull(_cursorIndexOfOrigin)) {
              _tmpOrigin = null;
            } else {
              _tmpOrigin = _cursor.getString(_cursorIndexOfOrigin);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpTwitterHandleLabel;
            if (_cursor.isNull(_cursorIndexOfTwitterHandleLabel)) {
              _tmpTwitterHandleLabel = null;
            } else {
              _tmpTwitterHandleLabel = _cursor.getString(_cursorIndexOfTwitterHandleLabel);
            }
            final String _tmpTwitterHandleLink;
            if (_cursor.isNull(_cursorIndexOfTwitterHandleLink)) {
              _tmpTwitterHandleLink = null;
            } else {
              _tmpTwitterHandleLink = _cursor.getString(_cursorIndexOfTwitterHandleLink);
            }
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDateInsertion)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfDateInsertion);
            }
            final Date _tmpDateInsertion;
            // A row whose timestamp converts to null cannot become an AuthorEntity, so the run
            // fails with IllegalStateException instead of producing an entity.
            _tmpDateInsertion = dateConverter.toDate(_tmp_1);
            if (_tmpDateInsertion == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            }
            _result = new AuthorEntity(_tmpId,_tmpDisplayName,_tmpArticles,_tmpBiography,_tmpEmail,_tmpAvatarUrlSmall,_tmpAvatarUrlMedium,_tmpAvatarUrlLarge,_tmpOrigin,_tmpTitle,_tmpTwitterHandleLabel,_tmpTwitterHandleLink,_tmpDateInsertion);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The shared query object is released only when the callable itself is garbage collected,
        // because every rerun still needs it after the Observable is created.
        _statement.release();
      }
    });
  }

  @Override
  public Date findDateInsertion(final String id) {
    // Blocking single-column lookup. Unlike findById, it is not observed and returns its value
    // directly.
    final String _sql = "SELECT dateInsertion FROM authors WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final Date _result;
      if (_cursor.moveToFirst()) {
        final Long _tmp;
        // A NULL column reaches the converter as null, and whatever the converter returns is
        // passed through. Unlike findById, a null date is returned here rather than treated as an
        // error.
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(0);
        }
        _result = dateConverter.toDate(_tmp);
      } else {
        // A missing row also gives null, so a null result alone does not tell a missing author
        // apart from an author whose date converts to null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
