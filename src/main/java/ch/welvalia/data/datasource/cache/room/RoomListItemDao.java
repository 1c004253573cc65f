/*
 * Stores ListItemEntity rows in the `list_items` SQLite table through Room, and reads them back,
 * as the database-backed implementation of IssueControlsPanel. Writes go through one insertion
 * adapter that maps each entity field to a numbered column. Author lists, dates and sponsors pass
 * through converters on the way in, and two shared DELETE statements remove rows by category, or
 * by category and article. Reads turn each cursor row back into an entity using the same three
 * converters, so a converter's write and read formats must stay mirror images of each other. Every
 * write, and every call to IssueControlsPanel.DefaultImpls, runs inside one transaction: begin,
 * work, mark successful, then end in a finally block.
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
 * Holds no per-call state; the only state kept between calls is the RoomDatabase, the three
 * converters and the three prepared-statement holders, which every method shares.
 */
public final class RoomListItemDao implements IssueControlsPanel {
    /**
     * Turns the author list into a single string column and back. The insert binder and both row
     * readers use this one instance, so text written by fromAuthors must be readable by toAuthors.
     */
    private final AuthorConverter authorConverter = new AuthorConverter();

    /**
     * Converts between Date and a Long timestamp column. The bind code and the readers both handle
     * a null Long, so a null Date is stored as SQL NULL and read back as whatever toDate returns
     * for null.
     */
    private final DateConverter dateConverter = new DateConverter();

    /**
     * Serialises a SponsorEntity to a string column and parses it back. It is shared by insert and
     * read in the same way as the other converters.
     */
    private final SponsorConverter sponsorConverter = new SponsorConverter();

    /**
     * Every transaction, query and statement acquisition in this class goes through this database.
     * Transactions are per thread in Room, so begin and end must run on the same thread.
     */
    private final RoomDatabase database;

    /**
     * Declared with a raw type but built for ListItemEntity. It owns both the INSERT OR REPLACE
     * text and the bind step that fills its 32 placeholders.
     */
    private final EntityInsertionAdapter insertionAdapter;

    /**
     * Reusable compiled DELETE by category. Each use must pair acquire with release so the
     * statement can be handed out again.
     */
    private final SharedSQLiteStatement deleteByCategoryStatement;

    /**
     * Reusable compiled DELETE by category and article id. It follows the same acquire/release
     * rule as the statement above.
     */
    private final SharedSQLiteStatement deleteByCategoryAndArticleStatement;

    /**
     * Only defines SQL text and bind logic. No statement runs against the database in the
     * constructor, so building the DAO costs no I/O.
     */
    public RoomListItemDao(RoomDatabase __db) {
        this.database = __db;
        // Bind positions 1 to 32 must follow the column order listed in createQuery. For example,
        // groupName is the sixth column, so it is bound at index 6. Adding or reordering a column
        // means changing both places, and the readers as well.
        this.insertionAdapter = new EntityInsertionAdapter<ListItemEntity>(__db) {
            @Override
            protected void bind(@NonNull SupportSQLiteStatement stmt, @NonNull ListItemEntity value) {
                // articleId, categoryName and title are bound with bindString without a null
                // check, so the entity is expected always to carry them. The readers likewise read
                // these three without isNull.
                stmt.bindString(1, value.getArticleId());
                // type is a primitive int, bound as a long with no null path.
                stmt.bindLong(2, value.getType());
                // Each nullable text field takes one of two branches: NULL when absent, bindString
                // otherwise. bindString is only called with a non-null value.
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
                // Keeps three states for the Boolean: null is stored as NULL, true as 1 and false
                // as 0. The readers turn NULL back into null instead of false.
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
                // The converter's output can itself be null, and is stored as NULL then. Otherwise
                // the serialised author text goes into column 16.
                final String _tmp_1 = authorConverter.fromAuthors(value.getAuthors());
                if (_tmp_1 == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, _tmp_1);
                }
                // The publication date becomes a Long timestamp, or NULL when the converter yields
                // null.
                final Long _tmp_2 = dateConverter.toTimestamp(value.getDatePublication());
                if (_tmp_2 == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindLong(17, _tmp_2);
                }
                // The modification date follows the same conversion as the publication date, into
                // column 18.
                final Long _tmp_3 = dateConverter.toTimestamp(value.getDateModification());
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
                // The sponsor is serialised to text; a null result is stored as NULL in column 23.
                final String _tmp_4 = sponsorConverter.fromSponsor(value.getSponsor());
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
                // paid is a primitive boolean, so column 25 always receives 0 or 1 and never NULL.
                // This matches the reader, which converts it without an isNull check.
                final int _tmp_5;
                _tmp_5 = value.getPaid() ? 1 : 0;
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
                // isBookmarked uses the same three-state Boolean mapping as isActiveLive: null to
                // NULL, true to 1, false to 0.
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
                // id is last among the placeholders, matching `id` being last in the column list.
                // A null id is bound as NULL instead of a number.
                if (value.getId() == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindLong(32, value.getId());
                }
            }

            @Override
            protected String createQuery() {
                // With INSERT OR REPLACE, a new row that clashes with an existing row on a
                // uniqueness constraint deletes the old row and takes its place, so inserting the
                // same key twice leaves one row holding the second values. There are 32 columns
                // and 32 placeholders; the two counts must stay equal.
                return "INSERT OR REPLACE INTO `list_items` (`articleId`,`type`,`duration`,`link`,`categoryName`,`groupName`,`title`,`imageSmall`,`imageMedium`,`imageTower`,`imageDescription`,`imageCopyright`,`kicker`,`isActiveLive`,`genre`,`authors`,`datePublication`,`dateModification`,`lead`,`mediaFile`,`mediaDuration`,`mediaTitle`,`sponsor`,`tags`,`paid`,`typeName`,`sectionTitle`,`layout`,`customLayout`,`seriesName`,`isBookmarked`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.deleteByCategoryStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The single placeholder takes the category name at bind index 1.
                final String _query = "DELETE FROM list_items WHERE categoryName = ?";
                return _query;
            }
        };
        this.deleteByCategoryAndArticleStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // categoryName is placeholder 1 and articleId is placeholder 2. The method that
                // uses this statement binds in that order, not in its parameter order.
                final String _query = "DELETE FROM list_items WHERE categoryName = ? AND articleId = ?";
                return _query;
            }
        };
    }

    /**
     * Inserts the whole list in one transaction. If any row throws, setTransactionSuccessful is
     * skipped and endTransaction rolls back every row of this call. On success it returns one row
     * id per input element, in list order, so an empty list gives an empty array.
     */
    @Override
    @NonNull
    public Long[] insertAndReturnIds(@NonNull final List<ListItemEntity> articles) {
        // Room's guard that refuses this blocking call while a suspending transaction is active on
        // the thread.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The boxed Long[] form is used because the interface method returns Long[].
            @SuppressWarnings("unchecked") final java.lang.Long[] __result = insertionAdapter.insertAndReturnIdsArrayBox(articles);
            this.database.setTransactionSuccessful();
            return __result;
        } finally {
            // Commits only if the transaction was marked successful; otherwise it rolls back and
            // the exception keeps propagating.
            this.database.endTransaction();
        }
    }

    /**
     * Runs the interface's default clear logic against this DAO inside one transaction. Every DAO
     * call that logic makes therefore commits or rolls back together.
     */
    @Override
    public void clear() {
        this.database.beginTransaction();
        try {
            IssueControlsPanel.DefaultImpls.clear(this);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Inserts or replaces one row in its own transaction and returns the row id that the insertion
     * adapter reports.
     */
    @Override
    public long insert(@NonNull final ListItemEntity article) {
        // Runs the same suspending-transaction guard as the batch insert, before the transaction
        // opens.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            long __result = insertionAdapter.insertAndReturnId(article);
            this.database.setTransactionSuccessful();
            return __result;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Deletes every row of the given category and returns how many rows went, for example 0 when
     * the category has no rows.
     */
    @Override
    public int deleteByCategory(@NonNull final String categoryName) {
        this.database.assertNotSuspendingTransaction();
        // The statement is taken before the transaction starts. The outer finally releases it
        // whether the delete succeeds, fails or the transaction throws.
        final SupportSQLiteStatement _stmt = this.deleteByCategoryStatement.acquire();
        int _argIndex = 1;
        // Binding happens before beginTransaction. If that call failed, the statement would still
        // be released by the outer finally.
        _stmt.bindString(_argIndex, categoryName);
        try {
            this.database.beginTransaction();
            try {
                // executeUpdateDelete returns the number of affected rows, which becomes the
                // result once the transaction is marked successful.
                final int _result = _stmt.executeUpdateDelete();
                this.database.setTransactionSuccessful();
                return _result;
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.deleteByCategoryStatement.release(_stmt);
        }
    }

    /**
     * Removes the row, or rows, matching both keys and returns the count deleted. The parameters
     * arrive as (articleId, categoryName) but are bound in SQL order. For example, ("a1", "news")
     * binds 'news' at index 1 and 'a1' at index 2, which gives categoryName = 'news' AND articleId
     * = 'a1'.
     */
    @Override
    public int deleteByCategoryAndArticle(@NonNull final String articleId,
                                          @NonNull final String categoryName) {
        this.database.assertNotSuspendingTransaction();
        // Acquires the shared statement before binding and releases it in the outer finally, just
        // like deleteByCategory.
        final SupportSQLiteStatement _stmt = this.deleteByCategoryAndArticleStatement.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, categoryName);
        _argIndex = 2;
        _stmt.bindString(_argIndex, articleId);
        try {
            this.database.beginTransaction();
            try {
                // A count of 0 means no row had that category and article pair; nothing is rolled
                // back for that.
                final int _result = _stmt.executeUpdateDelete();
                this.database.setTransactionSuccessful();
                return _result;
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.deleteByCategoryAndArticleStatement.release(_stmt);
        }
    }

    /**
     * Delegates to the interface's replaceItems inside one transaction, so all of its deletes and
     * inserts on this DAO apply together or not at all.
     */
    @Override
    public void replaceItems(@NonNull final List<ListItemEntity> items) {
        this.database.beginTransaction();
        try {
            // Passing this means the default logic calls back into this class's own methods. Those
            // calls join the transaction already open on this thread.
            IssueControlsPanel.DefaultImpls.replaceItems(this, items);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns whatever boolean the interface's removeItem logic computes. Any changes it makes are
     * committed only if it returns normally.
     */
    @Override
    public boolean removeItem(@NonNull final String value) {
        this.database.beginTransaction();
        try {
            // The result is captured before setTransactionSuccessful, so an exception thrown by
            // the delegate leaves the transaction unmarked and rolled back.
            final boolean _result = IssueControlsPanel.DefaultImpls.removeItem(this, value);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Even this check runs in a transaction and is marked successful. Everything the delegate
     * reads therefore comes from one consistent view of the database.
     */
    @Override
    public boolean hasItem(@NonNull final String value) {
        this.database.beginTransaction();
        try {
            final boolean _result = IssueControlsPanel.DefaultImpls.hasItem(this, value);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns a raw Observable whose items are List<ListItemEntity> for the category, an empty
     * list when nothing matches. RxRoom runs the Callable once on subscription and again each time
     * Room reports a change to `list_items`. Each run builds fresh entity objects.
     */
    @Override
    @NonNull
    public Observable observeByCategory(
            @NonNull final String categoryName) {
        final String _sql =
                "SELECT * FROM list_items WHERE categoryName = ?";
        // The statement is taken from Room's pool with room for one argument and bound once here.
        // Every later re-run of the Callable reuses this same bound statement.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, categoryName);
        // The table names passed here decide which writes trigger a re-query. Only changes to
        // `list_items` cause a new emission.
        return RxRoom.createObservable(this.database, new String[]{"list_items"},
                new Callable<List<ListItemEntity>>() {
                    @Override
                    @NonNull
                    public List<ListItemEntity> call() {
                        // The false argument asks DBUtil not to copy the cursor, and the null
                        // argument supplies no cancellation signal. The query runs on whatever
                        // thread RxRoom calls this from.
                        final Cursor _cursor = DBUtil.query(RoomListItemDao.this.database,
                                _statement, false, null);
                        try {
                            // Column positions are looked up once per run, before the row loop.
                            // getColumnIndexOrThrow throws if a named column is missing from the
                            // result, so a schema without one of these columns fails here rather
                            // than reading a wrong value.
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
                            // Presized to the cursor's row count so the list does not grow while
                            // rows are added.
                            final List<ListItemEntity> _result = new ArrayList<ListItemEntity>(_cursor.getCount());
                            while (_cursor.moveToNext()) {
                                final ListItemEntity _item;
                                final String _tmpArticleId;
                                // articleId is read without an isNull check, matching the bind
                                // side, which never stores NULL there.
                                _tmpArticleId = _cursor.getString(_cursorIndexOfArticleId);
                                final int _tmpType;
                                // type is read as a plain int with no null branch.
                                _tmpType = _cursor.getInt(_cursorIndexOfType);
                                final String _tmpDuration;
                                // Each nullable text column maps SQL NULL to a Java null instead
                                // of calling getString on it.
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
                                // An Integer holds the raw value so NULL stays distinct from 0.
                                // NULL becomes null, 0 becomes false, and any other value becomes
                                // true, so 1 or 2 both read as true.
                                final Boolean _tmpIsActiveLive;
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
                                final List _tmpAuthors;
                                final String _tmp_1;
                                if (_cursor.isNull(_cursorIndexOfAuthors)) {
                                    _tmp_1 = null;
                                } else {
                                    _tmp_1 = _cursor.getString(_cursorIndexOfAuthors);
                                }
                                // toAuthors receives null when the column is NULL. Whatever it
                                // returns for null becomes the entity's author list.
                                _tmpAuthors = authorConverter.toAuthors(_tmp_1);
                                final Date _tmpDatePublication;
                                final Long _tmp_2;
                                if (_cursor.isNull(_cursorIndexOfDatePublication)) {
                                    _tmp_2 = null;
                                } else {
                                    _tmp_2 = _cursor.getLong(_cursorIndexOfDatePublication);
                                }
                                // The stored timestamp, or null, is turned back into a Date by the
                                // shared converter.
                                _tmpDatePublication = dateConverter.toDate(_tmp_2);
                                final Date _tmpDateModification;
                                final Long _tmp_3;
                                if (_cursor.isNull(_cursorIndexOfDateModification)) {
                                    _tmp_3 = null;
                                } else {
                                    _tmp_3 = _cursor.getLong(_cursorIndexOfDateModification);
                                }
                                // The modification date is restored with the same null handling as
                                // the publication date.
                                _tmpDateModification = dateConverter.toDate(_tmp_3);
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
                                // The sponsor text, or null, is parsed back into a SponsorEntity.
                                _tmpSponsor = sponsorConverter.toSponsor(_tmp_4);
                                final String _tmpTags;
                                if (_cursor.isNull(_cursorIndexOfTags)) {
                                    _tmpTags = null;
                                } else {
                                    _tmpTags = _cursor.getString(_cursorIndexOfTags);
                                }
                                final boolean _tmpPaid;
                                final int _tmp_5;
                                // paid is read directly as an int with no isNull check. 0 gives
                                // false and any non-zero value gives true.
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
                                // isBookmarked is decoded with the same three-state logic as
                                // isActiveLive.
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
                                // The constructor takes 31 values in column order but not id. The
                                // id is assigned afterwards through setId, so the argument order
                                // here must keep matching the entity's constructor.
                                _item = new ListItemEntity(_tmpArticleId, _tmpType, _tmpDuration, _tmpLink, _tmpCategoryName, _tmpGroupName, _tmpTitle, _tmpImageSmall, _tmpImageMedium, _tmpImageTower, _tmpImageDescription, _tmpImageCopyright, _tmpKicker, _tmpIsActiveLive, _tmpGenre, _tmpAuthors, _tmpDatePublication, _tmpDateModification, _tmpLead, _tmpMediaFile, _tmpMediaDuration, _tmpMediaTitle, _tmpSponsor, _tmpTags, _tmpPaid, _tmpTypeName, _tmpSectionTitle, _tmpLayout, _tmpCustomLayout, _tmpSeriesName, _tmpIsBookmarked);
                                final Long _tmpId;
                                if (_cursor.isNull(_cursorIndexOfId)) {
                                    _tmpId = null;
                                } else {
                                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                                }
                                // The id may be null when the column is NULL. It is set on the
                                // entity after construction.
                                _item.setId(_tmpId);
                                _result.add(_item);
                            }
                            return _result;
                        } finally {
                            // The cursor is closed after every run, even if mapping throws. The
                            // statement is not released here because later re-runs still need it.
                            _cursor.close();
                        }
                    }

                    // The query stays bound for the whole life of the observable.
                    @Override
                    protected void finalize() {
                        _statement.release();
                    }
                });
    }

    /**
     * Returns the JDK's shared immutable empty list. Adding to it throws
     * UnsupportedOperationException, so callers must copy it before changing it.
     */
    @NonNull
    public static List emptyList() {
        return Collections.emptyList();
    }

    /**
     * A blocking one-time read of every row with this articleId. Rows from several categories can
     * match, and the result is an empty list when none do. Unlike observeByCategory, it does not
     * watch for later changes.
     */
    @Override
    @NonNull
    public java.util.List<ListItemEntity> getByArticleId(@NonNull final String articleId) {
        final String _sql =
                "SELECT * FROM list_items WHERE articleId = ?";
        // A pooled statement for one argument. It is returned to the pool in the finally block at
        // the end of this method.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, articleId);
        // The guard runs after binding but before the query, so a call from inside a suspending
        // transaction fails before any cursor opens.
        this.database.assertNotSuspendingTransaction();
        // Same query options as the observable path: no cursor copy and no cancellation signal.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // The same column lookup as the observable reader; a missing column throws before any
            // row is read.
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
            // Presized from getCount. A row count of 0 gives an empty list that is still returned
            // normally.
            final List<ListItemEntity> _result = new ArrayList<ListItemEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ListItemEntity _item;
                final String _tmpArticleId;
                // Required columns are read without null checks; nullable ones go through isNull
                // first, just like the observable reader.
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
                // Keeps the three-state Boolean mapping: NULL becomes null, 0 becomes false,
                // anything else becomes true.
                final Boolean _tmpIsActiveLive;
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
                final List _tmpAuthors;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfAuthors)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfAuthors);
                }
                // Uses the same converter instance as the insert binder, so authors written by
                // insert come back in the same form.
                _tmpAuthors = this.authorConverter.toAuthors(_tmp_1);
                final Date _tmpDatePublication;
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfDatePublication)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfDatePublication);
                }
                // Timestamps are turned back into Dates through the shared converter, with null
                // passed through when the column is NULL.
                _tmpDatePublication = this.dateConverter.toDate(_tmp_2);
                final Date _tmpDateModification;
                final Long _tmp_3;
                if (_cursor.isNull(_cursorIndexOfDateModification)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getLong(_cursorIndexOfDateModification);
                }
                _tmpDateModification = this.dateConverter.toDate(_tmp_3);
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
                // The sponsor text is parsed back into a SponsorEntity, or whatever the converter
                // returns for null.
                _tmpSponsor = this.sponsorConverter.toSponsor(_tmp_4);
                final String _tmpTags;
                if (_cursor.isNull(_cursorIndexOfTags)) {
                    _tmpTags = null;
                } else {
                    _tmpTags = _cursor.getString(_cursorIndexOfTags);
                }
                final boolean _tmpPaid;
                final int _tmp_5;
                // paid has no NULL branch here either, matching the bind side, which always stores
                // 0 or 1.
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
                // Built with 31 arguments in the same order as the observable reader. The id is
                // set separately on the next step.
                _item = new ListItemEntity(_tmpArticleId, _tmpType, _tmpDuration, _tmpLink, _tmpCategoryName, _tmpGroupName, _tmpTitle, _tmpImageSmall, _tmpImageMedium, _tmpImageTower, _tmpImageDescription, _tmpImageCopyright, _tmpKicker, _tmpIsActiveLive, _tmpGenre, _tmpAuthors, _tmpDatePublication, _tmpDateModification, _tmpLead, _tmpMediaFile, _tmpMediaDuration, _tmpMediaTitle, _tmpSponsor, _tmpTags, _tmpPaid, _tmpTypeName, _tmpSectionTitle, _tmpLayout, _tmpCustomLayout, _tmpSeriesName, _tmpIsBookmarked);
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                // id comes from column `id`, or null when that column is NULL.
                _item.setId(_tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the statement goes back to the pool. Both happen even if
            // reading a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Counts the rows whose categoryName matches and returns 0 when none do. It runs as a plain
     * blocking query, without a transaction.
     */
    @Override
    public int countByCategory(@NonNull final String categoryName) {
        final String _sql =
                "SELECT COUNT(*) FROM list_items WHERE categoryName = ?";
        // A one-argument pooled statement, released together with the cursor in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, categoryName);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int
                    _result;
            // COUNT(*) produces one row even when nothing matches. The else branch only covers a
            // cursor with no rows at all, and gives 0 then.
            if (_cursor.moveToFirst()) {
                // Index 0 is the only result column, the count itself. For example, three news
                // rows give 3.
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
}
