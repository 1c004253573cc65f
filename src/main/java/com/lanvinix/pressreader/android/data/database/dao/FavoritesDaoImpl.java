/*
 * Room data access for the publications_favorite table, which stores one cid column per favorite.
 * Writes run through CoroutinesRoom.execute as suspending work, each inside its own database
 * transaction. They use either a shared insertion adapter or one of two pooled delete statements,
 * all built once in the constructor. Reads return Flows that re-run their query whenever Room
 * reports a change to publications_favorite, so an insert or delete here makes every open observer
 * emit again. insertAll goes instead through withTransaction and the interface's default
 * implementation.
 */
package com.lanvinix.pressreader.android.data.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import app.data.local.FavoriteLocalDto;

public final class FavoritesDaoImpl implements FavoritesDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter insertionAdapter;
    private final SharedSQLiteStatement deleteByCidStatement;
    private final SharedSQLiteStatement deleteAllStatement;

    public FavoritesDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            protected String createQuery() {
                // OR REPLACE means that a row hitting a uniqueness conflict replaces the existing
                // one, instead of aborting the insert or the surrounding transaction.
                return "INSERT OR REPLACE INTO `publications_favorite` (`cid`) VALUES (?)";
            }

            protected void bindFavorite(SupportSQLiteStatement statement, FavoriteLocalDto value) {
                // A null cid is written as SQL NULL rather than failing the bind.
                if (value.getCid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getCid());
                }
            }

            @Override
            protected void bind(@NonNull SupportSQLiteStatement statement, @NonNull Object o) {
                bindFavorite(statement, (FavoriteLocalDto) o);
            }
        };
        // Statements are compiled once and pooled; each delete acquires one and must release it
        // when done.
        this.deleteByCidStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM publications_favorite WHERE cid = ?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM publications_favorite";
            }
        };
    }

    // Runs the interface's default implementation; called inside the transaction.
    private Object insertAllInTransaction(List list, Continuation continuation) {
        return FavoritesDao.DefaultImpls.insertAll(this, list, continuation);
    }

    /**
     * Empty because no type converters are needed: the only column read or written is a string.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object insert(FavoriteLocalDto[] os, Continuation<? super Unit> continuation) {
        return insertFavorites(os, continuation);
    }

    public Object insertFavorites(final FavoriteLocalDto[] favorites, Continuation continuation) {
        // The true flag marks this as transactional work for Room; the Callable runs on a Room
        // executor while the calling coroutine suspends until it returns Unit.
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Unit call() {
                // If any row fails, setTransactionSuccessful is skipped and endTransaction rolls
                // back, so either the whole array is stored or none of it is.
                database.beginTransaction();
                try {
                    insertionAdapter.insert(favorites);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Unit call() {
                // The statement is acquired outside the transaction and released in the outer
                // finally, so it goes back to the pool even if beginning the transaction throws.
                SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
                try {
                    database.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    deleteAllStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object removeFavorite(final String cid, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Unit call() {
                SupportSQLiteStatement _stmt = deleteByCidStatement.acquire();
                // Binding happens before the transaction starts. A null cid binds NULL, and
                // because cid = NULL is never true in SQL, that call deletes nothing.
                String _tmpCid = cid;
                if (_tmpCid == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, _tmpCid);
                }
                try {
                    database.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    deleteByCidStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Flow getFavorites() {
        // The query is acquired once, when the Flow is created, and re-executed on each emission;
        // the false flag means the read is not wrapped in a transaction.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM publications_favorite", 0);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"publications_favorite"}, new Callable() {
            @Override
            public List<FavoriteLocalDto> call() {
                Cursor _cursor = DBUtil.query(FavoritesDaoImpl.this.database, _statement, false, null);
                try {
                    int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
                    // Presizing to the cursor's row count avoids list growth; an empty table
                    // yields an empty list, never null.
                    List<FavoriteLocalDto> _result = new ArrayList(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpCid = null;
                        if (_cursor.isNull(_cursorIndexOfCid)) {
                            _tmpCid = null;
                        } else {
                            _tmpCid = _cursor.getString(_cursorIndexOfCid);
                        }
                        FavoriteLocalDto _item = new FavoriteLocalDto(_tmpCid);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The pooled query is returned only when this Callable is finalized, since the Flow
            // may need it for any later emission.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Flow observeFavorite(String cid) {
        // Emits the matching FavoriteLocalDto, or null when no row has this cid; only the first
        // row is read.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM publications_favorite WHERE cid = ?", 1);
        // cid is bound once here, so the Flow keeps observing the same key; a null cid never
        // matches, and the Flow then emits null.
        if (cid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, cid);
        }
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"publications_favorite"}, new Callable() {
            @Override
            public FavoriteLocalDto call() {
                Cursor _cursor = DBUtil.query(FavoritesDaoImpl.this.database, _statement, false, null);
                try {
                    int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
                    FavoriteLocalDto _result = null;
                    if (_cursor.moveToFirst()) {
                        String _tmpCid = null;
                        if (_cursor.isNull(_cursorIndexOfCid)) {
                            _tmpCid = null;
                        } else {
                            _tmpCid = _cursor.getString(_cursorIndexOfCid);
                        }
                        _result = new FavoriteLocalDto(_tmpCid);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Object insertAll(final List list, Continuation $completion) {
        // withTransaction wraps the interface's default insertAll in one suspending transaction,
        // so every database call it makes commits or rolls back together.
        return RoomDatabaseKt.withTransaction(this.database, continuation -> insertAllInTransaction(list, continuation), $completion);
    }
}
