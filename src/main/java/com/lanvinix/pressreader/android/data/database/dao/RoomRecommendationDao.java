/*
 * Keeps an ordered list of recommended publication ids in the publications_recommended table and
 * reads it back joined with the full publication rows. Writes go through insertEntries, which
 * binds each RecommendedLocalDto's cid and order into an INSERT OR REPLACE inside one transaction
 * on a background coroutine. Reads come from observeRecentlyRead, a Flow that re-runs the join
 * whenever either table changes and maps each row into a PublicationItemLocalDto with nested
 * masthead, latest issue and publisher objects. All statements share the single RoomDatabase
 * passed to the constructor.
 */
package com.lanvinix.pressreader.android.data.database.dao;

import app.data.local.PublicationItemLocalDto;
import app.data.local.PublicationLatestIssueLocalDto;
import app.data.local.PublicationPublisherLocalDto;
import app.data.local.RecommendedLocalDto;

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

import app.domain.Masthead;

/**
 * observeRecentlyRead here returns the publications listed in publications_recommended, sorted by
 * their stored order.
 */
public final class RoomRecommendationDao implements RecentlyReadFlowDao {
    private final RoomDatabase database;
    /**
     * Reused for every insert; it binds two values per entity, in the order the INSERT lists its
     * columns.
     */
    private final EntityInsertionAdapter insertionAdapter;
    private final SharedSQLiteStatement deleteAllStatement;

    public RoomRecommendationDao(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter(database) {
            protected void bindValues(SupportSQLiteStatement statement, RecommendedLocalDto value) {
                // bindString does not take null, so a missing cid is written as SQL NULL instead.
                if (value.getCid() == null) statement.bindNull(1);
                else statement.bindString(1, value.getCid());
                // The order value fills the second placeholder; reads sort on it ascending, so an
                // entity with order 0 comes before one with order 1.
                statement.bindLong(2, value.getOrder());
            }

            @Override
            protected void bind(@NonNull SupportSQLiteStatement statement, @NonNull Object value) {
                // Room hands the adapter plain Objects; the cast holds only while
                // RecommendedLocalDto values alone reach this adapter, and anything else throws
                // ClassCastException.
                bindValues(statement, (RecommendedLocalDto) value);
            }

            @Override
            protected String createQuery() {
                // On a clash with an existing row's primary key or unique constraint, SQLite
                // deletes the old row and inserts the new one, so sending a recommendation again
                // overwrites it rather than failing.
                return "INSERT OR REPLACE INTO `publications_recommended` (`cid`,`order`) VALUES (?,?)";
            }
        };
        deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM publications_recommended";
            }
        };
    }

    /**
     * No custom type converters are needed, since every bound or read column is a plain string or
     * integer, or an embedded group of such columns.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object insert(Object[] entities, Continuation continuation) {
        // The array itself must be a RecommendedLocalDto[] at runtime; an Object[] that merely
        // holds DTOs still fails the cast with ClassCastException.
        return insertEntries((RecommendedLocalDto[]) entities, continuation);
    }

    @Override
    public Flow observeRecentlyRead() {
        // The statement has no bind arguments, hence the zero count. The inner join drops any
        // recommended cid with no matching publications row, and the sort turns stored order
        // values 2, 0, 1 into output order 0, 1, 2.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT * FROM publications\n        INNER JOIN publications_recommended ON publications.cid = publications_recommended.cid\n        ORDER BY publications_recommended.`order` ASC\n    ", 0);
        // The flow runs the query once when collected and again each time Room invalidates either
        // listed table, for example after insertEntries commits; false means the read runs outside
        // a transaction.
        return CoroutinesRoom.createFlow(database, false, new String[]{"publications", "publications_recommended"}, new Callable() {
            @Override
            public List call() {
                String thumbnailUrl;
                PublicationLatestIssueLocalDto latestIssue;
                PublicationPublisherLocalDto publisher;
                // Each emission opens a fresh cursor, while the same query object is reused across
                // runs and only released in finalize.
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    // Indexes are looked up by name once per run, so a renamed or dropped column
                    // throws IllegalArgumentException here instead of misreading data. Both joined
                    // tables have a cid column, but the join condition makes their values equal,
                    // so either match gives the same cid.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int cidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cid");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int displayNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "displayName");
                    int issnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "issn");
                    int alternateNamesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alternateNames");
                    int slugIndex = CursorUtil.getColumnIndexOrThrow(cursor, "slug");
                    int languageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "language");
                    int isSupplementIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSupplement");
                    int isFreeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFree");
                    int isSmartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSmart");
                    int isVirtualIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isVirtual");
                    int categoriesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categories");
                    int countriesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countries");
                    int rankIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rank");
                    int displayNameLangIndex = CursorUtil.getColumnIndexOrThrow(cursor, "displayNameLang");
                    int countrySlugIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countrySlug");
                    int shortDescriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shortDescription");
                    int shortDescriptionLangIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shortDescriptionLang");
                    int fullDescriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fullDescription");
                    int fullDescriptionLangIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fullDescriptionLang");
                    int prnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "prn");
                    int maxBackIssuesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "maxBackIssues");
                    int mediaIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media");
                    int thumbnailUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnailUrl");
                    int mastheadColorImageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mastheadcolorImage");
                    int mastheadWhiteImageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mastheadwhiteImage");
                    int latestIssueIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latestIssueid");
                    int latestIssueCidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latestIssuecid");
                    int latestIssueKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latestIssuekey");
                    int latestIssueDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latestIssueissueDate");
                    int latestIssueVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latestIssueversion");
                    int latestIssuePageHeightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latestIssuepageHeight");
                    int latestIssuePageWidthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latestIssuepageWidth");
                    int publisherIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "publisherid");
                    int publisherNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "publishername");
                    // Sized to the row count so the list does not have to grow while it fills.
                    List items = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        String cid = cursor.isNull(cidIndex) ? null : cursor.getString(cidIndex);
                        String type = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        String displayName = cursor.isNull(displayNameIndex) ? null : cursor.getString(displayNameIndex);
                        String issn = cursor.isNull(issnIndex) ? null : cursor.getString(issnIndex);
                        String alternateNames = cursor.isNull(alternateNamesIndex) ? null : cursor.getString(alternateNamesIndex);
                        String slug = cursor.isNull(slugIndex) ? null : cursor.getString(slugIndex);
                        String language = cursor.isNull(languageIndex) ? null : cursor.getString(languageIndex);
                        // Flags are stored as integers; any nonzero value counts as true.
                        boolean isSupplement = cursor.getInt(isSupplementIndex) != 0;
                        boolean isFree = cursor.getInt(isFreeIndex) != 0;
                        boolean isSmart = cursor.getInt(isSmartIndex) != 0;
                        boolean isVirtual = cursor.getInt(isVirtualIndex) != 0;
                        String categories = cursor.isNull(categoriesIndex) ? null : cursor.getString(categoriesIndex);
                        String countries = cursor.isNull(countriesIndex) ? null : cursor.getString(countriesIndex);
                        // Nullable columns use boxed types so a SQL NULL stays null instead of
                        // turning into 0.
                        Long rank = cursor.isNull(rankIndex) ? null : Long.valueOf(cursor.getLong(rankIndex));
                        String displayNameLang = cursor.isNull(displayNameLangIndex) ? null : cursor.getString(displayNameLangIndex);
                        String countrySlug = cursor.isNull(countrySlugIndex) ? null : cursor.getString(countrySlugIndex);
                        String shortDescription = cursor.isNull(shortDescriptionIndex) ? null : cursor.getString(shortDescriptionIndex);
                        String shortDescriptionLang = cursor.isNull(shortDescriptionLangIndex) ? null : cursor.getString(shortDescriptionLangIndex);
                        String fullDescription = cursor.isNull(fullDescriptionIndex) ? null : cursor.getString(fullDescriptionIndex);
                        String fullDescriptionLang = cursor.isNull(fullDescriptionLangIndex) ? null : cursor.getString(fullDescriptionLangIndex);
                        String prn = cursor.isNull(prnIndex) ? null : cursor.getString(prnIndex);
                        Integer maxBackIssues = cursor.isNull(maxBackIssuesIndex) ? null : Integer.valueOf(cursor.getInt(maxBackIssuesIndex));
                        String media = cursor.isNull(mediaIndex) ? null : cursor.getString(mediaIndex);
                        if (cursor.isNull(thumbnailUrlIndex)) {
                            thumbnailUrl = null;
                        } else {
                            thumbnailUrl = cursor.getString(thumbnailUrlIndex);
                        }
                        // Embedded objects are null only when all of their columns are null.
                        Masthead masthead = (cursor.isNull(mastheadColorImageIndex) && cursor.isNull(mastheadWhiteImageIndex)) ? null : new Masthead(cursor.isNull(mastheadColorImageIndex) ? null : cursor.getString(mastheadColorImageIndex), cursor.isNull(mastheadWhiteImageIndex) ? null : cursor.getString(mastheadWhiteImageIndex));
                        // The latest issue is built when at least one of its seven columns is
                        // non-null; only when all seven are NULL, such as a publication with no
                        // stored issue, is the field left null.
                        if (!cursor.isNull(latestIssueIdIndex) || !cursor.isNull(latestIssueCidIndex) || !cursor.isNull(latestIssueKeyIndex) || !cursor.isNull(latestIssueDateIndex) || !cursor.isNull(latestIssueVersionIndex) || !cursor.isNull(latestIssuePageHeightIndex) || !cursor.isNull(latestIssuePageWidthIndex)) {
                            latestIssue = new PublicationLatestIssueLocalDto(cursor.getLong(latestIssueIdIndex), cursor.isNull(latestIssueCidIndex) ? null : cursor.getString(latestIssueCidIndex), cursor.isNull(latestIssueKeyIndex) ? null : cursor.getString(latestIssueKeyIndex), cursor.isNull(latestIssueDateIndex) ? null : Long.valueOf(cursor.getLong(latestIssueDateIndex)), cursor.isNull(latestIssueVersionIndex) ? null : Integer.valueOf(cursor.getInt(latestIssueVersionIndex)), cursor.isNull(latestIssuePageHeightIndex) ? null : Integer.valueOf(cursor.getInt(latestIssuePageHeightIndex)), cursor.isNull(latestIssuePageWidthIndex) ? null : Integer.valueOf(cursor.getInt(latestIssuePageWidthIndex)));
                        } else {
                            latestIssue = null;
                        }
                        // Same rule for the publisher: its id and name must both be NULL for the
                        // publisher to be null.
                        if (cursor.isNull(publisherIdIndex) && cursor.isNull(publisherNameIndex)) {
                            publisher = null;
                        } else {
                            publisher = new PublicationPublisherLocalDto(cursor.getLong(publisherIdIndex), cursor.isNull(publisherNameIndex) ? null : cursor.getString(publisherNameIndex));
                        }
                        // The constructor takes its arguments by position, in an order that
                        // differs from the reads above: masthead follows the four flags and
                        // latestIssue follows rank.
                        items.add(new PublicationItemLocalDto(id, cid, type, name, displayName, issn, alternateNames, slug, language, isSupplement, isFree, isSmart, isVirtual, masthead, categories, countries, rank, latestIssue, displayNameLang, countrySlug, shortDescription, shortDescriptionLang, fullDescription, fullDescriptionLang, prn, publisher, maxBackIssues, media, thumbnailUrl));
                    }
                    // A join with no rows yields an empty list, never null, so collectors always
                    // receive a list.
                    return items;
                } finally {
                    // Closing in finally releases the cursor even when a column lookup or read
                    // throws.
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns the pooled query only once the callable is garbage collected, because
                // the same query object serves every re-run of the flow.
                query.release();
            }
        });
    }

    /**
     * Suspending insert for the whole array; as with any suspend function called from Java, the
     * returned Object is either Unit when done or the coroutine suspension marker.
     */
    public Object insertEntries(final RecommendedLocalDto[] entities, Continuation continuation) {
        // Passing true makes Room run the callable on its transaction executor, off the calling
        // thread.
        return CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public Unit call() {
                // The explicit transaction makes the whole array atomic: if any row fails,
                // setTransactionSuccessful is never reached and endTransaction rolls back every
                // row from this call.
                database.beginTransaction();
                try {
                    // Entities are written in array order, so when two in one array clash on a
                    // key, the later one replaces the earlier.
                    insertionAdapter.insert(entities);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Runs on every path to close the transaction, which commits only when it was
                    // marked successful.
                    database.endTransaction();
                }
            }
        }, continuation);
    }
}
