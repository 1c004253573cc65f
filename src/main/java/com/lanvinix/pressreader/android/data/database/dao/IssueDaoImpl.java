/*
 * Stores and looks up issue records in the issues table, flattening each IssueInfoLocalDto and its
 * nested category, issue, newspaper, masthead, subscription and slug objects into one row of 28
 * columns. The constructor builds an insertion adapter and a delete statement, both tied to the
 * database it is given. insertAll runs the adapter inside a single transaction from a coroutine.
 * observePublications runs a blocking query keyed by cid and issue date and rebuilds the same
 * nested objects by column name, so the bind positions and the read column names must stay in step
 * with the table.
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

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.issue.local.IssueInfoCategoryLocalDto;
import app.issue.local.IssueInfoLocalDto;
import app.issue.local.IssueLocalDto;
import app.issue.local.IssueNewspaperLocalDto;
import app.issue.local.IssueSlugsLocalDto;
import app.issue.local.IssueSubscriptionLocalDto;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import app.domain.Masthead;

public final class IssueDaoImpl implements PublicationDao {
    /**
     * Database that every statement and query here runs against; it also owns the transaction that
     * insertAll opens and closes.
     */
    private final RoomDatabase database;

    /**
     * Reusable insert for issue rows; for each entity passed to insert, its bind step fills all 28
     * placeholders.
     */
    private final EntityInsertionAdapter<IssueInfoLocalDto> issueInsertionAdapter;

    /**
     * Statement whose SQL empties the issues table; a SharedSQLiteStatement compiles its SQL once
     * and hands the same statement back while it is not in use elsewhere.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Only creates the statement objects for this database; each one gets its SQL text from its
     * createQuery.
     */
    public IssueDaoImpl(RoomDatabase database) {
        this.database = database;
        this.issueInsertionAdapter = new EntityInsertionAdapter<IssueInfoLocalDto>(database) {
            @Override
            protected String createQuery() {
                // With INSERT OR REPLACE, a row that clashes with an existing one on a primary key
                // or unique constraint is deleted and the new row is written, so re-inserting the
                // same issue overwrites it instead of failing. The column list order fixes
                // placeholder positions 1 to 28 used in bind.
                return "INSERT OR REPLACE INTO `issues` (`key`,`isMyNewspaper`,`maxBackIssues`,`pagesCount`,`thumbnailUrl`,`categorycategoryId`,`categoryname`,`categorytype`,`issueid`,`issueversion`,`issuecid`,`issuekey`,`issuedateDisplayName`,`issuedate`,`issueprofileId`,`newspaperculture`,`newspaperenableSmart`,`newspaperimageBackgroundColor`,`newspaperisoLanguage`,`newspapername`,`newspapercolorImage`,`newspaperwhiteImage`,`subscriptionsInfobasicPrice`,`subscriptionsInfoisFreeContent`,`subscriptionsInforequiredAuthenticatedUser`,`subscriptionsInfosingleIssuePrice`,`slugscountry`,`slugsnewspaper`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Positions here must match the column list in createQuery one for one; shifting a
            // single index would write every later value into the wrong column. Nullable strings
            // and the nullable date are stored as SQL NULL, while primitives are bound directly.
            @Override
            protected void bind(@NonNull SupportSQLiteStatement statement, @NonNull IssueInfoLocalDto entity) {
                if (entity.getKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getKey());
                }
                // Booleans are stored as integers: true binds 1 and false binds 0. The read path
                // treats any nonzero value as true.
                final int _tmp = entity.isMyNewspaper() ? 1 : 0;
                statement.bindLong(2, _tmp);
                // maxBackIssues and pagesCount are ints widened to long for binding, so no range
                // is lost.
                statement.bindLong(3, entity.getMaxBackIssues());
                statement.bindLong(4, entity.getPagesCount());
                if (entity.getThumbnailUrl() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getThumbnailUrl());
                }
                // The nested objects are dereferenced with no null check. Category, issue,
                // newspaper, its masthead, subscriptionsInfo and slugs must therefore all be
                // non-null. Otherwise bind throws NullPointerException and the enclosing
                // transaction in insertAll rolls back the whole batch.
                final IssueInfoCategoryLocalDto _tmpCategory = entity.getCategory();
                if (_tmpCategory.getCategoryId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmpCategory.getCategoryId());
                }
                if (_tmpCategory.getName() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, _tmpCategory.getName());
                }
                if (_tmpCategory.getType() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, _tmpCategory.getType());
                }
                // The issue's id, version and profileId are primitives and are always bound; its
                // cid and date are the two values observePublications later filters on.
                final IssueLocalDto _tmpIssue = entity.getIssue();
                statement.bindLong(9, _tmpIssue.getId());
                statement.bindLong(10, _tmpIssue.getVersion());
                if (_tmpIssue.getCid() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, _tmpIssue.getCid());
                }
                if (_tmpIssue.getKey() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, _tmpIssue.getKey());
                }
                if (_tmpIssue.getDateDisplayName() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, _tmpIssue.getDateDisplayName());
                }
                // The date is a boxed Long, so a missing date is stored as NULL rather than 0.
                // Such a row can never be found by observePublications, because issuedate = ? is
                // never true against NULL.
                if (_tmpIssue.getDate() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, _tmpIssue.getDate());
                }
                statement.bindLong(15, _tmpIssue.getProfileId());
                final IssueNewspaperLocalDto _tmpNewspaper = entity.getNewspaper();
                if (_tmpNewspaper.getCulture() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, _tmpNewspaper.getCulture());
                }
                // Same 1/0 encoding as isMyNewspaper.
                final int _tmp_1 = _tmpNewspaper.getEnableSmart() ? 1 : 0;
                statement.bindLong(17, _tmp_1);
                if (_tmpNewspaper.getImageBackgroundColor() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, _tmpNewspaper.getImageBackgroundColor());
                }
                if (_tmpNewspaper.getIsoLanguage() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, _tmpNewspaper.getIsoLanguage());
                }
                if (_tmpNewspaper.getName() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, _tmpNewspaper.getName());
                }
                // Masthead fields are stored flat as newspapercolorImage and newspaperwhiteImage,
                // with no masthead part in the name; the read path must use these same names.
                final Masthead _tmpMasthead = _tmpNewspaper.getMasthead();
                if (_tmpMasthead.getColorImage() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, _tmpMasthead.getColorImage());
                }
                if (_tmpMasthead.getWhiteImage() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, _tmpMasthead.getWhiteImage());
                }
                // Both prices are kept as strings, so no numeric parsing or rounding happens on
                // the way in or out.
                final IssueSubscriptionLocalDto _tmpSubscriptionsInfo = entity.getSubscriptionsInfo();
                if (_tmpSubscriptionsInfo.getBasicPrice() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, _tmpSubscriptionsInfo.getBasicPrice());
                }
                final int _tmp_2 = _tmpSubscriptionsInfo.isFreeContent() ? 1 : 0;
                statement.bindLong(24, _tmp_2);
                final int _tmp_3 = _tmpSubscriptionsInfo.getRequiredAuthenticatedUser() ? 1 : 0;
                statement.bindLong(25, _tmp_3);
                if (_tmpSubscriptionsInfo.getSingleIssuePrice() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, _tmpSubscriptionsInfo.getSingleIssuePrice());
                }
                // The slugs fill the last two positions, 27 and 28, closing the column list.
                final IssueSlugsLocalDto _tmpSlugs = entity.getSlugs();
                if (_tmpSlugs.getCountry() == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, _tmpSlugs.getCountry());
                }
                if (_tmpSlugs.getNewspaper() == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, _tmpSlugs.getNewspaper());
                }
            }
        };
        // DELETE with no WHERE clause removes every row in issues.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM issues";
                return _query;
            }
        };
    }

    // Generic entry point of the base DAO; items are issue entities
    @Override
    public Object insert(Object[] items, Continuation continuation) {
        // The cast checks the array's runtime type, not its elements: an Object[] that merely
        // holds issue entities still throws ClassCastException, so callers must pass a real
        // IssueInfoLocalDto[].
        return insertAll((IssueInfoLocalDto[]) items, continuation);
    }

    /**
     * Suspend-style entry point: the returned Object is either the final Unit or a suspension
     * marker, and the caller's continuation resumes when the write finishes. Passing true asks
     * CoroutinesRoom.execute to run the block in a transaction context. An empty array opens and
     * commits a transaction that writes nothing.
     */
    public Object insertAll(final IssueInfoLocalDto[] publications,
            Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // All entities go in under one transaction. setTransactionSuccessful is reached
                // only after every row is inserted, and the finally block always ends the
                // transaction, so an exception part way rolls back rows already written. For
                // example, if the third of five entities fails to bind, none of the five remain.
                database.beginTransaction();
                try {
                    issueInsertionAdapter.insert(publications);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * A one-shot, blocking lookup that runs on the calling thread. It returns the first issue
     * whose cid and date both match, or null when none does.
     */
    @Override
    public IssueInfoLocalDto observePublications(String cid, long date) {
        final String _sql = "SELECT * FROM issues WHERE issuecid = ? AND issuedate = ?";
        // The query object comes from a shared pool, sized for two arguments; the finally block
        // returns it to the pool, so every path must reach release.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null cid binds SQL NULL, and issuecid = NULL is never true, so a null cid always
        // yields a null result.
        if (cid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, cid);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, date);
        // Throws if the caller is inside a suspending transaction, where a blocking query on this
        // thread is not allowed.
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Column indexes are looked up once by name before any row is read. If the table lacks
            // one of these columns, getColumnIndexOrThrow throws before anything is returned.
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfIsMyNewspaper = CursorUtil.getColumnIndexOrThrow(_cursor, "isMyNewspaper");
            final int _cursorIndexOfMaxBackIssues = CursorUtil.getColumnIndexOrThrow(_cursor, "maxBackIssues");
            final int _cursorIndexOfPagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "pagesCount");
            final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
            final int _cursorIndexOfCategoryCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categorycategoryId");
            final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryname");
            final int _cursorIndexOfCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "categorytype");
            final int _cursorIndexOfIssueId = CursorUtil.getColumnIndexOrThrow(_cursor, "issueid");
            final int _cursorIndexOfIssueVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "issueversion");
            final int _cursorIndexOfIssueCid = CursorUtil.getColumnIndexOrThrow(_cursor, "issuecid");
            final int _cursorIndexOfIssueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "issuekey");
            final int _cursorIndexOfIssueDateDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "issuedateDisplayName");
            final int _cursorIndexOfIssueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "issuedate");
            final int _cursorIndexOfIssueProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "issueprofileId");
            final int _cursorIndexOfNewspaperCulture = CursorUtil.getColumnIndexOrThrow(_cursor, "newspaperculture");
            final int _cursorIndexOfNewspaperEnableSmart = CursorUtil.getColumnIndexOrThrow(_cursor, "newspaperenableSmart");
            final int _cursorIndexOfNewspaperImageBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "newspaperimageBackgroundColor");
            final int _cursorIndexOfNewspaperIsoLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "newspaperisoLanguage");
            final int _cursorIndexOfNewspaperName = CursorUtil.getColumnIndexOrThrow(_cursor, "newspapername");
            final int _cursorIndexOfNewspaperMastheadColorImage = CursorUtil.getColumnIndexOrThrow(_cursor, "newspapercolorImage");
            final int _cursorIndexOfNewspaperMastheadWhiteImage = CursorUtil.getColumnIndexOrThrow(_cursor, "newspaperwhiteImage");
            final int _cursorIndexOfSubscriptionsInfoBasicPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionsInfobasicPrice");
            final int _cursorIndexOfSubscriptionsInfoIsFreeContent = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionsInfoisFreeContent");
            final int _cursorIndexOfSubscriptionsInfoRequiredAuthenticatedUser = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionsInforequiredAuthenticatedUser");
            final int _cursorIndexOfSubscriptionsInfoSingleIssuePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionsInfosingleIssuePrice");
            final int _cursorIndexOfSlugsCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "slugscountry");
            final int _cursorIndexOfSlugsNewspaper = CursorUtil.getColumnIndexOrThrow(_cursor, "slugsnewspaper");
            final IssueInfoLocalDto _result;
            // Only the first row is read. The query has no ORDER BY, so if several rows share the
            // same cid and date, SQL does not define which one comes back.
            if(_cursor.moveToFirst()) {
                final String _tmpKey;
                if (_cursor.isNull(_cursorIndexOfKey)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getString(_cursorIndexOfKey);
                }
                // Stored integers turn back into booleans by comparing with zero, so 1 gives true
                // and 0 gives false.
                final boolean _tmpIsMyNewspaper;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsMyNewspaper);
                _tmpIsMyNewspaper = _tmp != 0;
                final int _tmpMaxBackIssues;
                _tmpMaxBackIssues = _cursor.getInt(_cursorIndexOfMaxBackIssues);
                final int _tmpPagesCount;
                _tmpPagesCount = _cursor.getInt(_cursorIndexOfPagesCount);
                final String _tmpThumbnailUrl;
                if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
                    _tmpThumbnailUrl = null;
                } else {
                    _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
                }
                final String _tmpCategoryId;
                if (_cursor.isNull(_cursorIndexOfCategoryCategoryId)) {
                    _tmpCategoryId = null;
                } else {
                    _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryCategoryId);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfCategoryName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfCategoryName);
                }
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfCategoryType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfCategoryType);
                }
                final IssueInfoCategoryLocalDto _tmpCategory;
                // Nested objects are rebuilt in the same groups that bind split them into:
                // category, issue, newspaper with its masthead, subscription, then slugs.
                _tmpCategory = new IssueInfoCategoryLocalDto(_tmpCategoryId,_tmpName,_tmpType);
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfIssueId);
                final int _tmpVersion;
                _tmpVersion = _cursor.getInt(_cursorIndexOfIssueVersion);
                final String _tmpCid;
                if (_cursor.isNull(_cursorIndexOfIssueCid)) {
                    _tmpCid = null;
                } else {
                    _tmpCid = _cursor.getString(_cursorIndexOfIssueCid);
                }
                final String _tmpKey_1;
                if (_cursor.isNull(_cursorIndexOfIssueKey)) {
                    _tmpKey_1 = null;
                } else {
                    _tmpKey_1 = _cursor.getString(_cursorIndexOfIssueKey);
                }
                final String _tmpDateDisplayName;
                if (_cursor.isNull(_cursorIndexOfIssueDateDisplayName)) {
                    _tmpDateDisplayName = null;
                } else {
                    _tmpDateDisplayName = _cursor.getString(_cursorIndexOfIssueDateDisplayName);
                }
                // Read as a boxed Long, so a NULL date comes back as null instead of 0.
                final Long _tmpDate;
                if (_cursor.isNull(_cursorIndexOfIssueDate)) {
                    _tmpDate = null;
                } else {
                    _tmpDate = _cursor.getLong(_cursorIndexOfIssueDate);
                }
                final long _tmpProfileId;
                _tmpProfileId = _cursor.getLong(_cursorIndexOfIssueProfileId);
                final IssueLocalDto _tmpIssue;
                // Arguments are passed by position, so reordering them would silently swap values.
                // cid, key and dateDisplayName are all Strings, so the compiler would not catch
                // such a swap.
                _tmpIssue = new IssueLocalDto(_tmpId,_tmpVersion,_tmpCid,_tmpKey_1,_tmpDateDisplayName,_tmpDate,_tmpProfileId);
                final String _tmpCulture;
                if (_cursor.isNull(_cursorIndexOfNewspaperCulture)) {
                    _tmpCulture = null;
                } else {
                    _tmpCulture = _cursor.getString(_cursorIndexOfNewspaperCulture);
                }
                final boolean _tmpEnableSmart;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfNewspaperEnableSmart);
                _tmpEnableSmart = _tmp_1 != 0;
                final String _tmpImageBackgroundColor;
                if (_cursor.isNull(_cursorIndexOfNewspaperImageBackgroundColor)) {
                    _tmpImageBackgroundColor = null;
                } else {
                    _tmpImageBackgroundColor = _cursor.getString(_cursorIndexOfNewspaperImageBackgroundColor);
                }
                final String _tmpIsoLanguage;
                if (_cursor.isNull(_cursorIndexOfNewspaperIsoLanguage)) {
                    _tmpIsoLanguage = null;
                } else {
                    _tmpIsoLanguage = _cursor.getString(_cursorIndexOfNewspaperIsoLanguage);
                }
                final String _tmpNewspaperName;
                if (_cursor.isNull(_cursorIndexOfNewspaperName)) {
                    _tmpNewspaperName = null;
                } else {
                    _tmpNewspaperName = _cursor.getString(_cursorIndexOfNewspaperName);
                }
                final String _tmpColorImage;
                if (_cursor.isNull(_cursorIndexOfNewspaperMastheadColorImage)) {
                    _tmpColorImage = null;
                } else {
                    _tmpColorImage = _cursor.getString(_cursorIndexOfNewspaperMastheadColorImage);
                }
                final String _tmpWhiteImage;
                if (_cursor.isNull(_cursorIndexOfNewspaperMastheadWhiteImage)) {
                    _tmpWhiteImage = null;
                } else {
                    _tmpWhiteImage = _cursor.getString(_cursorIndexOfNewspaperMastheadWhiteImage);
                }
                final Masthead _tmpMasthead;
                // The masthead is built before the newspaper because the newspaper object holds
                // it.
                _tmpMasthead = new Masthead(_tmpColorImage,_tmpWhiteImage);
                final IssueNewspaperLocalDto _tmpNewspaper;
                _tmpNewspaper = new IssueNewspaperLocalDto(_tmpCulture,_tmpEnableSmart,_tmpImageBackgroundColor,_tmpIsoLanguage,_tmpNewspaperName,_tmpMasthead);
                final String _tmpBasicPrice;
                if (_cursor.isNull(_cursorIndexOfSubscriptionsInfoBasicPrice)) {
                    _tmpBasicPrice = null;
                } else {
                    _tmpBasicPrice = _cursor.getString(_cursorIndexOfSubscriptionsInfoBasicPrice);
                }
                final boolean _tmpIsFreeContent;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfSubscriptionsInfoIsFreeContent);
                _tmpIsFreeContent = _tmp_2 != 0;
                final boolean _tmpRequiredAuthenticatedUser;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfSubscriptionsInfoRequiredAuthenticatedUser);
                _tmpRequiredAuthenticatedUser = _tmp_3 != 0;
                final String _tmpSingleIssuePrice;
                if (_cursor.isNull(_cursorIndexOfSubscriptionsInfoSingleIssuePrice)) {
                    _tmpSingleIssuePrice = null;
                } else {
                    _tmpSingleIssuePrice = _cursor.getString(_cursorIndexOfSubscriptionsInfoSingleIssuePrice);
                }
                final IssueSubscriptionLocalDto _tmpSubscriptionsInfo;
                _tmpSubscriptionsInfo = new IssueSubscriptionLocalDto(_tmpBasicPrice,_tmpIsFreeContent,_tmpRequiredAuthenticatedUser,_tmpSingleIssuePrice);
                final String _tmpCountry;
                if (_cursor.isNull(_cursorIndexOfSlugsCountry)) {
                    _tmpCountry = null;
                } else {
                    _tmpCountry = _cursor.getString(_cursorIndexOfSlugsCountry);
                }
                final String _tmpNewspaper_1;
                if (_cursor.isNull(_cursorIndexOfSlugsNewspaper)) {
                    _tmpNewspaper_1 = null;
                } else {
                    _tmpNewspaper_1 = _cursor.getString(_cursorIndexOfSlugsNewspaper);
                }
                final IssueSlugsLocalDto _tmpSlugs;
                _tmpSlugs = new IssueSlugsLocalDto(_tmpCountry,_tmpNewspaper_1);
                // The top-level constructor takes its parts in a different order from the insert
                // column list, for example thumbnailUrl comes last here but fifth in the table.
                // Positions must follow the constructor, not the table.
                _result = new IssueInfoLocalDto(_tmpKey,_tmpCategory,_tmpIsMyNewspaper,_tmpIssue,_tmpMaxBackIssues,_tmpPagesCount,_tmpNewspaper,_tmpSubscriptionsInfo,_tmpSlugs,_tmpThumbnailUrl);
            } else {
                // No matching row gives null rather than an exception, so callers must handle a
                // null result.
                _result = null;
            }
            return _result;
        } finally {
            // The finally block closes the cursor and releases the pooled query even when mapping
            // a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns Collections.emptyList(), a shared immutable list, so callers must not add to it.
     */
    public static List emptyList() {
        return Collections.emptyList();
    }
}
