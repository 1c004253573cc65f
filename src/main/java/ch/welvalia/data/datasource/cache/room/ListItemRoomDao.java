/*
 * Stores and reads list items in the list_items table of a Room database, mapping each
 * ListItemEntity field to one of 32 columns. The constructor builds a reusable insert adapter and
 * two shared delete statements. insertAll, delete and replaceByCategory each wrap their work in a
 * transaction that commits only when setTransactionSuccessful is reached, so an exception rolls it
 * back. Reads either count one category's rows at once or emit that category's whole list as an
 * Observable that queries again whenever list_items changes. Authors, dates and the sponsor pass
 * through the three converter fields on every write and read, and nullable Booleans are stored as
 * 1, 0 or NULL.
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

import ch.welvalia.data.datasource.cache.room.converter.AuthorConverter;
import ch.welvalia.data.datasource.cache.room.converter.DateConverter;
import ch.welvalia.data.datasource.cache.room.converter.SponsorConverter;
import ch.welvalia.data.datasource.entity.ListItemEntity;
import ch.welvalia.data.datasource.entity.SponsorEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;

/**
 * Implements ListItemDao on top of a single RoomDatabase passed to the constructor; every query
 * and transaction below runs against that one database instance.
 */
public final class ListItemRoomDao implements ListItemDao {
    /**
     * Turns the authors list into one String column value when writing, and turns that String back
     * into a List when reading.
     */
    private final AuthorConverter __authorConverter = new AuthorConverter();

    /**
     * Turns Date values into Long values for the datePublication and dateModification columns, and
     * back again when reading.
     */
    private final DateConverter __dateConverter = new DateConverter();

    /**
     * Turns a SponsorEntity into one String column value when writing and back into a
     * SponsorEntity when reading.
     */
    private final SponsorConverter __sponsorConverter = new SponsorConverter();

    /**
     * The database that every statement, cursor and transaction in this class goes through.
     */
    private final RoomDatabase __db;

    /**
     * Binds one ListItemEntity to the 32 placeholders of the INSERT OR IGNORE query and runs it,
     * once per entity passed to insert.
     */
    private final EntityInsertionAdapter<ListItemEntity> __insertionAdapterOfListItemEntity;

    /**
     * One compiled statement that deletes a single category's rows, reused through acquire and
     * release in delete.
     */
    private final SharedSQLiteStatement __preparedStmtOfDelete;

    /**
     * Holds a compiled statement that removes every row from list_items with no condition.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Wires the insert adapter and both delete statements to the given database. Each one only
     * builds its SQL when it is first used, not here.
     */
    public ListItemRoomDao(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfListItemEntity = new EntityInsertionAdapter<ListItemEntity>(__db) {
            // OR IGNORE means a row that breaks a key or uniqueness constraint on list_items is
            // skipped and the stored row stays unchanged. The other rows in the same batch are
            // still written.
            @Override
            protected String createQuery() {
                return "INSERT OR IGNORE INTO `list_items` (`articleId`,`type`,`duration`,`link`,`categoryName`,`groupName`,`title`,`imageSmall`,`imageMedium`,`imageTower`,`imageDescription`,`imageCopyright`,`kicker`,`isActiveLive`,`genre`,`authors`,`datePublication`,`dateModification`,`lead`,`mediaFile`,`mediaDuration`,`mediaTitle`,`sponsor`,`tags`,`paid`,`typeName`,`sectionTitle`,`layout`,`customLayout`,`seriesName`,`isBookmarked`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Fills the placeholders by position, so placeholder N must match the Nth column named
            // in the query. For example, kicker is column 13 and id is column 32. Adding or moving
            // a column means shifting both the query and every index after it. Nullable fields go
            // through a null check and become SQL NULL. The rest are bound directly, so the entity
            // must supply a value for them.
            @Override
            protected void bind(@NonNull SupportSQLiteStatement stmt, @NonNull ListItemEntity value) {
                // articleId, categoryName and title are bound without a null check, so the entity
                // has to hold a value for each.
                stmt.bindString(1, value.getArticleId());
                stmt.bindLong(2, value.getType());
                if (value.getDuration() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDuration());
                }
                if (value.getLink() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getLink());
                }
                stmt.bindString(5, value.getCategoryName());
                if (value.getGroupName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getGroupName());
                }
                stmt.bindString(7, value.getTitle());
                if (value.getImageSmall() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getImageSmall());
                }
                if (value.getImageMedium() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getImageMedium());
                }
                if (value.getImageTower() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getImageTower());
                }
                if (value.getImageDescription() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getImageDescription());
                }
                if (value.getImageCopyright() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getImageCopyright());
                }
                if (value.getKicker() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getKicker());
                }
                // The nullable Boolean is stored as a tri-state integer: true gives 1, false gives
                // 0, and null gives NULL. A missing value can then be told apart from false when
                // the row is read back.
                final Integer _tmp;
                if (value.isActiveLive() == null) {
                    _tmp = null;
                } else {
                    _tmp = value.isActiveLive() ? 1 : 0;
                }
                if (_tmp == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, _tmp);
                }
                if (value.getGenre() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getGenre());
                }
                // Authors are written as whatever String the converter returns. A null result from
                // the converter is stored as NULL.
                final String _tmp_1 = __authorConverter.fromAuthors(value.getAuthors());
                if (_tmp_1 == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, _tmp_1);
                }
                // Both dates are stored as Long values from the date converter. A null Date or a
                // null timestamp becomes NULL in the column.
                final Long _tmp_2 = __dateConverter.toTimestamp(value.getDatePublication());
                if (_tmp_2 == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindLong(17, _tmp_2);
                }
                final Long _tmp_3 = __dateConverter.toTimestamp(value.getDateModification());
                if (_tmp_3 == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindLong(18, _tmp_3);
                }
                if (value.getLead() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getLead());
                }
                if (value.getMediaFile() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getMediaFile());
                }
                if (value.getMediaDuration() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getMediaDuration());
                }
                if (value.getMediaTitle() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getMediaTitle());
                }
                // The sponsor entity is flattened to a String by the converter. A null result is
                // stored as NULL.
                final String _tmp_4 = __sponsorConverter.fromSponsor(value.getSponsor());
                if (_tmp_4 == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, _tmp_4);
                }
                if (value.getTags() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getTags());
                }
                // paid is a primitive boolean, so it is always bound as 1 or 0 and never as NULL.
                final int _tmp_5 = value.getPaid() ? 1 : 0;
                stmt.bindLong(25, _tmp_5);
                if (value.getTypeName() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.getTypeName());
                }
                if (value.getSectionTitle() == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.getSectionTitle());
                }
                if (value.getLayout() == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, value.getLayout());
                }
                if (value.getCustomLayout() == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindString(29, value.getCustomLayout());
                }
                if (value.getSeriesName() == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, value.getSeriesName());
                }
                // isBookmarked uses the same 1, 0 or NULL encoding as isActiveLive.
                final Integer _tmp_6;
                if (value.isBookmarked() == null) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = value.isBookmarked() ? 1 : 0;
                }
                if (_tmp_6 == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindLong(31, _tmp_6);
                }
                // id goes last, at 32. A null id is bound as NULL and leaves the column to the
                // table definition; a set id is bound as given.
                if (value.getId() == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindLong(32, value.getId());
                }
            }
        };
        // Deletes only the rows whose categoryName equals the single bound argument.
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM list_items WHERE categoryName = ?";
                return _query;
            }
        };
        // Clears the whole table, since it has no WHERE clause.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM list_items";
                return _query;
            }
        };
    }

    /**
     * Inserts the whole list in one transaction. If binding or inserting any element throws,
     * setTransactionSuccessful is skipped and endTransaction rolls back every row of this call. An
     * empty list commits with no change.
     */
    @Override
    public void insertAll(final List<ListItemEntity> items) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfListItemEntity.insert(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Any writes the default implementation makes through this DAO run inside the outer
     * transaction opened here. They are either all kept or, if anything throws before
     * setTransactionSuccessful, all rolled back together.
     */
    @Override
    public void replaceByCategory(final String category, final List<ListItemEntity> items) {
        __db.beginTransaction();
        try {
            // Runs the interface's default implementation inside a single transaction
            ListItemDao.DefaultImpls.replaceByCategory(this, category, items);
            // Reached only when the default implementation returns normally; without it,
            // endTransaction discards the writes.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Removes every row of one category inside its own transaction. Called inside an outer
     * transaction, such as the one in replaceByCategory, it joins that transaction.
     */
    @Override
    public void delete(final String category) {
        __db.assertNotSuspendingTransaction();
        // acquire hands out the shared compiled statement, so the argument is bound again on every
        // call rather than kept from an earlier call.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, category);
        try {
            __db.beginTransaction();
            try {
                // The number of deleted rows is returned by executeUpdateDelete but not used. A
                // category with no rows deletes nothing and still commits.
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            // Released in the outer finally so the shared statement is handed back even if the
            // transaction throws.
            __preparedStmtOfDelete.release(_stmt);
        }
    }

    /**
     * Returns the number of rows in one category; for example, three rows with categoryName "news"
     * give 3, and an unknown category gives 0.
     */
    @Override
    public int countByCategory(final String category) {
        final String _sql = "SELECT COUNT(*) FROM list_items WHERE categoryName = ?";
        // Takes a query object with one argument slot from Room's pool; it must be released after
        // use so the pool can hand it out again.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, category);
        __db.assertNotSuspendingTransaction();
        // Runs on the calling thread and blocks until the cursor is open.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // COUNT(*) yields exactly one row even when nothing matches, so the 0 fallback only
            // applies if the cursor is empty.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            // The cursor is closed before the query object goes back to the pool, even when
            // reading throws.
            _statement.release();
        }
    }

    /**
     * Emits the current list of one category's items and emits again whenever list_items is
     * invalidated by a write through Room. The same bound statement is queried again on each
     * emission.
     */
    @Override
    public Observable<List<ListItemEntity>> observeByCategory(final String category) {
        final String _sql = "SELECT * FROM list_items WHERE categoryName = ?";
        // The statement is acquired and bound once here, outside the Callable, so every query that
        // the Observable runs again reuses the same category argument.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, category);
        // The table-name array tells RxRoom which table to watch for changes; writes to any other
        // table do not cause a new query.
        return RxRoom.createObservable(__db, new String[]{"list_items"},new Callable<List<ListItemEntity>>() {
            @Override
            public List<ListItemEntity> call() throws Exception {
                // Each call opens a new cursor and builds a new list, so an emitted list does not
                // change when later writes happen.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name once per query instead of per row. A
                    // missing column throws, so renaming a column needs this lookup changed too.
                    final int _cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "articleId");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
                    final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
                    final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfImageSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSmall");
                    final int _cursorIndexOfImageMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "imageMedium");
                    final int _cursorIndexOfImageTower = CursorUtil.getColumnIndexOrThrow(_cursor, "imageTower");
                    final int _cursorIndexOfImageDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "imageDescription");
                    final int _cursorIndexOfImageCopyright = CursorUtil.getColumnIndexOrThrow(_cursor, "imageCopyright");
                    final int _cursorIndexOfKicker = CursorUtil.getColumnIndexOrThrow(_cursor, "kicker");
                    final int _cursorIndexOfIsActiveLive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActiveLive");
                    final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
                    final int _cursorIndexOfAuthors = CursorUtil.getColumnIndexOrThrow(_cursor, "authors");
                    final int _cursorIndexOfDatePublication = CursorUtil.getColumnIndexOrThrow(_cursor, "datePublication");
                    final int _cursorIndexOfDateModification = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModification");
                    final int _cursorIndexOfLead = CursorUtil.getColumnIndexOrThrow(_cursor, "lead");
                    final int _cursorIndexOfMediaFile = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaFile");
                    final int _cursorIndexOfMediaDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaDuration");
                    final int _cursorIndexOfMediaTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaTitle");
                    final int _cursorIndexOfSponsor = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor");
                    final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
                    final int _cursorIndexOfPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "paid");
                    final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
                    final int _cursorIndexOfSectionTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionTitle");
                    final int _cursorIndexOfLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "layout");
                    final int _cursorIndexOfCustomLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "customLayout");
                    final int _cursorIndexOfSeriesName = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesName");
                    final int _cursorIndexOfIsBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBookmarked");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    // The list is sized to the cursor's row count so it doesn't grow while rows
                    // are added. An empty category gives an empty list rather than null.
                    final List<ListItemEntity> _result = new ArrayList<ListItemEntity>(_cursor.getCount());
                    // Rows come in the order SQLite returns them; the query has no ORDER BY.
                    while(_cursor.moveToNext()) {
                        final ListItemEntity _item;
                        final String _tmpArticleId;
                        // articleId, type, categoryName and title are read without a NULL check,
                        // matching how they are written.
                        _tmpArticleId = _cursor.getString(_cursorIndexOfArticleId);
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        final String _tmpDuration;
                        if (_cursor.isNull(_cursorIndexOfDuration)) {
                            _tmpDuration = null;
                        } else {
                            _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
                        }
                        final String _tmpLink;
                        if (_cursor.isNull(_cursorIndexOfLink)) {
                            _tmpLink = null;
                        } else {
                            _tmpLink = _cursor.getString(_cursorIndexOfLink);
                        }
                        final String _tmpCategoryName;
                        _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
                        final String _tmpGroupName;
                        if (_cursor.isNull(_cursorIndexOfGroupName)) {
                            _tmpGroupName = null;
                        } else {
                            _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
                        }
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final String _tmpImageSmall;
                        if (_cursor.isNull(_cursorIndexOfImageSmall)) {
                            _tmpImageSmall = null;
                        } else {
                            _tmpImageSmall = _cursor.getString(_cursorIndexOfImageSmall);
                        }
                        final String _tmpImageMedium;
                        if (_cursor.isNull(_cursorIndexOfImageMedium)) {
                            _tmpImageMedium = null;
                        } else {
                            _tmpImageMedium = _cursor.getString(_cursorIndexOfImageMedium);
                        }
                        final String _tmpImageTower;
                        if (_cursor.isNull(_cursorIndexOfImageTower)) {
                            _tmpImageTower = null;
                        } else {
                            _tmpImageTower = _cursor.getString(_cursorIndexOfImageTower);
                        }
                        final String _tmpImageDescription;
                        if (_cursor.isNull(_cursorIndexOfImageDescription)) {
                            _tmpImageDescription = null;
                        } else {
                            _tmpImageDescription = _cursor.getString(_cursorIndexOfImageDescription);
                        }
                        final String _tmpImageCopyright;
                        if (_cursor.isNull(_cursorIndexOfImageCopyright)) {
                            _tmpImageCopyright = null;
                        } else {
                            _tmpImageCopyright = _cursor.getString(_cursorIndexOfImageCopyright);
                        }
                        final String _tmpKicker;
                        if (_cursor.isNull(_cursorIndexOfKicker)) {
                            _tmpKicker = null;
                        } else {
                            _tmpKicker = _cursor.getString(_cursorIndexOfKicker);
                        }
                        final Boolean _tmpIsActiveLive;
                        // Reverses the tri-state encoding: NULL gives null, 0 gives false, and any
                        // other integer gives true, so a stored 2 also reads as true.
                        final Integer _tmp;
                        if (_cursor.isNull(_cursorIndexOfIsActiveLive)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfIsActiveLive);
                        }
                        if (_tmp == null) {
                            _tmpIsActiveLive = null;
                        } else {
                            _tmpIsActiveLive = _tmp != 0;
                        }
                        final String _tmpGenre;
                        if (_cursor.isNull(_cursorIndexOfGenre)) {
                            _tmpGenre = null;
                        } else {
                            _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
                        }
                        // A NULL authors column is passed to the converter as null, and the
                        // converter decides the resulting list.
                        final List _tmpAuthors;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfAuthors)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfAuthors);
                        }
                        _tmpAuthors = __authorConverter.toAuthors(_tmp_1);
                        final Date _tmpDatePublication;
                        final Long _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfDatePublication)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getLong(_cursorIndexOfDatePublication);
                        }
                        // Each stored Long goes back through the date converter; NULL reaches it
                        // as a null Long.
                        _tmpDatePublication = __dateConverter.toDate(_tmp_2);
                        final Date _tmpDateModification;
                        final Long _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfDateModification)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getLong(_cursorIndexOfDateModification);
                        }
                        _tmpDateModification = __dateConverter.toDate(_tmp_3);
                        final String _tmpLead;
                        if (_cursor.isNull(_cursorIndexOfLead)) {
                            _tmpLead = null;
                        } else {
                            _tmpLead = _cursor.getString(_cursorIndexOfLead);
                        }
                        final String _tmpMediaFile;
                        if (_cursor.isNull(_cursorIndexOfMediaFile)) {
                            _tmpMediaFile = null;
                        } else {
                            _tmpMediaFile = _cursor.getString(_cursorIndexOfMediaFile);
                        }
                        final String _tmpMediaDuration;
                        if (_cursor.isNull(_cursorIndexOfMediaDuration)) {
                            _tmpMediaDuration = null;
                        } else {
                            _tmpMediaDuration = _cursor.getString(_cursorIndexOfMediaDuration);
                        }
                        final String _tmpMediaTitle;
                        if (_cursor.isNull(_cursorIndexOfMediaTitle)) {
                            _tmpMediaTitle = null;
                        } else {
                            _tmpMediaTitle = _cursor.getString(_cursorIndexOfMediaTitle);
                        }
                        final SponsorEntity _tmpSponsor;
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfSponsor)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfSponsor);
                        }
                        // The sponsor String, or null for a NULL column, is turned back into a
                        // SponsorEntity by the converter.
                        _tmpSponsor = __sponsorConverter.toSponsor(_tmp_4);
                        final String _tmpTags;
                        if (_cursor.isNull(_cursorIndexOfTags)) {
                            _tmpTags = null;
                        } else {
                            _tmpTags = _cursor.getString(_cursorIndexOfTags);
                        }
                        final boolean _tmpPaid;
                        final int _tmp_5;
                        // paid has no NULL check because it is always written as 1 or 0; a nonzero
                        // value reads as true.
                        _tmp_5 = _cursor.getInt(_cursorIndexOfPaid);
                        _tmpPaid = _tmp_5 != 0;
                        final String _tmpTypeName;
                        if (_cursor.isNull(_cursorIndexOfTypeName)) {
                            _tmpTypeName = null;
                        } else {
                            _tmpTypeName = _cursor.getString(_cursorIndexOfTypeName);
                        }
                        final String _tmpSectionTitle;
                        if (_cursor.isNull(_cursorIndexOfSectionTitle)) {
                            _tmpSectionTitle = null;
                        } else {
                            _tmpSectionTitle = _cursor.getString(_cursorIndexOfSectionTitle);
                        }
                        final String _tmpLayout;
                        if (_cursor.isNull(_cursorIndexOfLayout)) {
                            _tmpLayout = null;
                        } else {
                            _tmpLayout = _cursor.getString(_cursorIndexOfLayout);
                        }
                        final String _tmpCustomLayout;
                        if (_cursor.isNull(_cursorIndexOfCustomLayout)) {
                            _tmpCustomLayout = null;
                        } else {
                            _tmpCustomLayout = _cursor.getString(_cursorIndexOfCustomLayout);
                        }
                        final String _tmpSeriesName;
                        if (_cursor.isNull(_cursorIndexOfSeriesName)) {
                            _tmpSeriesName = null;
                        } else {
                            _tmpSeriesName = _cursor.getString(_cursorIndexOfSeriesName);
                        }
                        final Boolean _tmpIsBookmarked;
                        final Integer _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfIsBookmarked)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getInt(_cursorIndexOfIsBookmarked);
                        }
                        if (_tmp_6 == null) {
                            _tmpIsBookmarked = null;
                        } else {
                            _tmpIsBookmarked = _tmp_6 != 0;
                        }
                        // The constructor takes the 31 non-id values in column order, so the
                        // arguments must follow the same sequence as the columns.
                        _item = new ListItemEntity(_tmpArticleId,_tmpType,_tmpDuration,_tmpLink,_tmpCategoryName,_tmpGroupName,_tmpTitle,_tmpImageSmall,_tmpImageMedium,_tmpImageTower,_tmpImageDescription,_tmpImageCopyright,_tmpKicker,_tmpIsActiveLive,_tmpGenre,_tmpAuthors,_tmpDatePublication,_tmpDateModification,_tmpLead,_tmpMediaFile,_tmpMediaDuration,_tmpMediaTitle,_tmpSponsor,_tmpTags,_tmpPaid,_tmpTypeName,_tmpSectionTitle,_tmpLayout,_tmpCustomLayout,_tmpSeriesName,_tmpIsBookmarked);
                        final Long _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                        }
                        // id is not a constructor argument and is set afterwards; a NULL id column
                        // leaves it null.
                        _item.setId(_tmpId);
                        _result.add(_item);
                    }
                    // The cursor is closed in the finally block even if reading a row throws.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The pooled query object is returned only when this Callable is finalized, because
            // each query that the Observable runs again still needs it.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns an empty list; the three converter fields are constructed directly in this class
     * rather than supplied to it.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
