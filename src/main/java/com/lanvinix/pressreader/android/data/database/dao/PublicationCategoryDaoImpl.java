/*
 * Room data access for the publication_category table, whose eleven columns map field for field
 * onto ArticleEntity. Inserts go through a shared insertion adapter inside one transaction run by
 * CoroutinesRoom.execute. observeCategories builds a query for any number of category types and
 * binds them once. It returns a Flow that re-reads and re-maps every matching row each time Room
 * reports a change to publication_category. Writes from insertCategories therefore reach open
 * observers automatically.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import article.ArticleEntity;

public final class PublicationCategoryDaoImpl implements PublicationCategoryDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter insertionAdapter;
    private final SharedSQLiteStatement deleteAllStatement;

    public PublicationCategoryDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            protected String createQuery() {
                // The column order here fixes the bind indexes below, with id at 1 and
                // categoryType at 11. Adding a column means updating this list, the binder and the
                // reader together. OR REPLACE makes a conflicting row overwrite the stored one.
                return "INSERT OR REPLACE INTO `publication_category` (`id`,`name`,`displayName`,`slug`,`iso`,`publicationsCount`,`titlePublicationCid`,`isCountry`,`displayNameLang`,`imageUrl`,`categoryType`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Maps one entity onto the eleven placeholders; each nullable text field is tested
            // separately, so that NULL is stored instead of a string.
            protected void bindCategory(SupportSQLiteStatement statement, ArticleEntity value) {
                // id and publicationsCount are primitives and are always bound as values, while
                // every text field binds NULL when it is absent.
                statement.bindLong(1, value.getId());
                if (value.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getName());
                }
                if (value.getDisplayName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getDisplayName());
                }
                if (value.getSlug() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getSlug());
                }
                if (value.getIso() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getIso());
                }
                statement.bindLong(6, value.getPublicationsCount());
                if (value.getTitlePublicationCid() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getTitlePublicationCid());
                }
                // SQLite has no boolean type, so isCountry is stored as 1 or 0; the reader treats
                // any non-zero value as true.
                statement.bindLong(8, value.isCountry() ? 1 : 0);
                if (value.getDisplayNameLang() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getDisplayNameLang());
                }
                if (value.getImageUrl() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getImageUrl());
                }
                if (value.getCategoryType() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getCategoryType());
                }
            }

            @Override
            protected void bind(@NonNull SupportSQLiteStatement statement, @NonNull Object o) {
                bindCategory(statement, (ArticleEntity) o);
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM publication_category";
            }
        };
    }

    /**
     * Empty because every column maps to a string, number or boolean that the bindings handle
     * directly, so no type converters are needed.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object insert(Object[] os, Continuation continuation) {
        return insertCategories((ArticleEntity[]) os, continuation);
    }

    public Object insertCategories(final ArticleEntity[] categories, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Unit call() {
                // A failure on any entity skips setTransactionSuccessful, so endTransaction rolls
                // back and none of the batch is kept.
                database.beginTransaction();
                try {
                    insertionAdapter.insert(categories);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Flow observeCategories(String... categoryType) {
        // The IN list is built to match the argument count: two types give WHERE categoryType in
        // (?,?) ORDER BY displayName ASC, so results come back sorted by display name.
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM publication_category WHERE categoryType in (");
        int _inputSize = categoryType.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") ORDER BY displayName ASC");
        String _sql = _stringBuilder.toString();
        // The query is sized for exactly _inputSize arguments, which the loop below fills from
        // index 1 upward.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
        int _argIndex = 1;
        for (String _item : categoryType) {
            // A null type binds NULL, which IN never matches, so it adds no rows.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // false means the read is not wrapped in a transaction; the table-name array ties
        // re-emission to changes in publication_category.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"publication_category"}, new Callable() {
            @Override
            public List<ArticleEntity> call() {
                // Runs on each emission against the same bound statement, and the cursor is closed
                // in the finally block even if mapping throws.
                Cursor _cursor = DBUtil.query(PublicationCategoryDaoImpl.this.database, _statement, false, null);
                try {
                    // Column indexes are looked up once per query run, not once per row; a missing
                    // column throws instead of silently reading the wrong field.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
                    int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
                    int _cursorIndexOfIso = CursorUtil.getColumnIndexOrThrow(_cursor, "iso");
                    int _cursorIndexOfPublicationsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "publicationsCount");
                    int _cursorIndexOfTitlePublicationCid = CursorUtil.getColumnIndexOrThrow(_cursor, "titlePublicationCid");
                    int _cursorIndexOfIsCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "isCountry");
                    int _cursorIndexOfDisplayNameLang = CursorUtil.getColumnIndexOrThrow(_cursor, "displayNameLang");
                    int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
                    int _cursorIndexOfCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryType");
                    // Presized to the row count, so no matching rows gives an empty list.
                    List<ArticleEntity> _result = new ArrayList(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Declared null up front and assigned only when the column holds a value,
                        // which gives the same result as the explicit null branches used for the
                        // other text columns.
                        String _tmpCategoryType = null;
                        // id is read as a long without a null check, matching the primitive it was
                        // bound from.
                        long _tmpId = _cursor.getLong(_cursorIndexOfId);
                        String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        String _tmpDisplayName;
                        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                            _tmpDisplayName = null;
                        } else {
                            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                        }
                        String _tmpSlug;
                        if (_cursor.isNull(_cursorIndexOfSlug)) {
                            _tmpSlug = null;
                        } else {
                            _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
                        }
                        String _tmpIso;
                        if (_cursor.isNull(_cursorIndexOfIso)) {
                            _tmpIso = null;
                        } else {
                            _tmpIso = _cursor.getString(_cursorIndexOfIso);
                        }
                        int _tmpPublicationsCount = _cursor.getInt(_cursorIndexOfPublicationsCount);
                        String _tmpTitlePublicationCid;
                        if (_cursor.isNull(_cursorIndexOfTitlePublicationCid)) {
                            _tmpTitlePublicationCid = null;
                        } else {
                            _tmpTitlePublicationCid = _cursor.getString(_cursorIndexOfTitlePublicationCid);
                        }
                        // Reverses the 1/0 encoding used by the insert binder.
                        boolean _tmpIsCountry = _cursor.getInt(_cursorIndexOfIsCountry) != 0;
                        String _tmpDisplayNameLang;
                        if (_cursor.isNull(_cursorIndexOfDisplayNameLang)) {
                            _tmpDisplayNameLang = null;
                        } else {
                            _tmpDisplayNameLang = _cursor.getString(_cursorIndexOfDisplayNameLang);
                        }
                        String _tmpImageUrl;
                        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                            _tmpImageUrl = null;
                        } else {
                            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                        }
                        if (!_cursor.isNull(_cursorIndexOfCategoryType)) {
                            _tmpCategoryType = _cursor.getString(_cursorIndexOfCategoryType);
                        }
                        // Arguments follow the table's column order; the constructor takes them by
                        // position, so two swapped strings would compile but be mapped to the
                        // wrong fields.
                        ArticleEntity _item = new ArticleEntity(_tmpId, _tmpName, _tmpDisplayName, _tmpSlug, _tmpIso, _tmpPublicationsCount, _tmpTitlePublicationCid, _tmpIsCountry, _tmpDisplayNameLang, _tmpImageUrl, _tmpCategoryType);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The pooled query is released only when this Callable is finalized, because the Flow
            // reuses it on every re-query.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }
}
