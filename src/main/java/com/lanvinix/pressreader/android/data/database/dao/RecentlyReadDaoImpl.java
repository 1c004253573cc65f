/*
 * Writes and observes rows of the recently_read table, each holding a cid, a date, a width and a
 * height. The constructor prepares an insert adapter and a delete-all statement on the given
 * database. insertAll writes a batch in one transaction from a coroutine. getRecentlyRead returns
 * a Flow that re-runs its query and emits a fresh list whenever recently_read changes, so each
 * committed insertAll makes that Flow emit again.
 */
package com.lanvinix.pressreader.android.data.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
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
import app.data.local.RecentlyReadLocalDto;

public final class RecentlyReadDaoImpl implements RecentlyReadDao {
    private final RoomDatabase database;

    private final EntityInsertionAdapter<RecentlyReadLocalDto> recentlyReadInsertionAdapter;

    private final SharedSQLiteStatement deleteAllStatement;

    public RecentlyReadDaoImpl(RoomDatabase database) {
        this.database = database;
        this.recentlyReadInsertionAdapter = new EntityInsertionAdapter<RecentlyReadLocalDto>(database) {
            @Override
            protected String createQuery() {
                // If a row clashes on a key or unique constraint, INSERT OR REPLACE replaces it
                // instead of failing. The four placeholders map in order to cid, date, width and
                // height.
                return "INSERT OR REPLACE INTO `recently_read` (`cid`,`date`,`width`,`height`) VALUES (?,?,?,?)";
            }

            // Every field is nullable and is written as SQL NULL when absent. For example, an
            // entity with only a cid is stored with NULL date, width and height.
            @Override
            protected void bind(@NonNull SupportSQLiteStatement statement, @NonNull RecentlyReadLocalDto entity) {
                if (entity.getCid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getCid());
                }
                if (entity.getDate() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, entity.getDate());
                }
                if (entity.getWidth() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, entity.getWidth());
                }
                if (entity.getHeight() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, entity.getHeight());
                }
            }
        };
        // DELETE with no WHERE clause empties recently_read.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM recently_read";
                return _query;
            }
        };
    }

    // Generic entry point of the base DAO; items are recently read entities
    @Override
    public Object insert(Object[] items, Continuation continuation) {
        // The runtime type of the items array must be RecentlyReadLocalDto[]; an Object[] holding
        // such entities still fails the cast.
        return insertAll((RecentlyReadLocalDto[]) items, continuation);
    }

    public Object insertAll(final RecentlyReadLocalDto[] recentlyRead,
            Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // One transaction covers the batch. If any row fails, the finally block ends the
                // transaction without success and nothing from the batch is kept.
                database.beginTransaction();
                try {
                    recentlyReadInsertionAdapter.insert(recentlyRead);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Flow getRecentlyRead() {
        final String _sql = "SELECT * FROM recently_read";
        // The query takes no arguments and is held for the life of the Flow, since every emission
        // reuses it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // false means each re-run is not wrapped in a transaction. Only changes to the tables
        // named in the array trigger a re-run, which here is just recently_read.
        return CoroutinesRoom.createFlow(database, false, new String[]{"recently_read"}, new Callable<List<RecentlyReadLocalDto>>() {
            @Override
            public List<RecentlyReadLocalDto> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
                    final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
                    // An empty table yields an empty list, not null; the list is presized from the
                    // row count.
                    final List<RecentlyReadLocalDto> _result = new ArrayList<RecentlyReadLocalDto>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final RecentlyReadLocalDto _item;
                        final String _tmpCid;
                        if (_cursor.isNull(_cursorIndexOfCid)) {
                            _tmpCid = null;
                        } else {
                            _tmpCid = _cursor.getString(_cursorIndexOfCid);
                        }
                        // A NULL column stays null in the boxed field, matching the NULLs that
                        // bind writes for absent values.
                        final Long _tmpDate;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _tmpDate = null;
                        } else {
                            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                        }
                        final Integer _tmpWidth;
                        if (_cursor.isNull(_cursorIndexOfWidth)) {
                            _tmpWidth = null;
                        } else {
                            _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                        }
                        final Integer _tmpHeight;
                        if (_cursor.isNull(_cursorIndexOfHeight)) {
                            _tmpHeight = null;
                        } else {
                            _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                        }
                        _item = new RecentlyReadLocalDto(_tmpCid,_tmpDate,_tmpWidth,_tmpHeight);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled query is released only when the garbage collector finalizes this
                // callable, because the Flow may re-run it at any time before then.
                _statement.release();
            }
        });
    }

    /**
     * Returns Collections.emptyList(), a shared immutable list, so callers must not add to it.
     */
    public static List emptyList() {
        return Collections.emptyList();
    }
}
