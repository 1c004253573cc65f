/*
 * Stores and reads publication catalog rows in a Room SQLite database made of a publications table
 * and a publication_category_cross_ref link table. Writes go through two insertion adapters
 * defined once in the constructor, and suspending methods run them, each wrapping its batch in a
 * transaction. Reads return Flows that re-run their query whenever Room sees a change to the
 * tables they watch. Each run maps every cursor row into a PublicationItemLocalDto whose masthead,
 * latest-issue and publisher parts are stored as prefixed columns. The write side flattens those
 * same nested objects into the same columns, so the bind positions and the read mapping must
 * always change together.
 */
package com.lanvinix.pressreader.android.data.database.dao;

import app.data.local.PublicationCategoryCrossRefLocalDto;
import app.data.local.PublicationItemLocalDto;
import app.data.local.PublicationLatestIssueLocalDto;
import app.data.local.PublicationPublisherLocalDto;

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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import app.domain.Masthead;

/**
 * Implements CatalogItemDao over the publication tables. One instance is tied to the single
 * RoomDatabase passed in, and that database owns the connection, the transactions and the change
 * tracking that every method here relies on.
 */
public final class PublicationDaoImpl implements CatalogItemDao {
   /**
    * Shared by both adapters, both delete statements and every query below. Each method that
    * begins a transaction on it ends that transaction in a finally block, so an exception never
    * leaves the connection inside an open transaction.
    */
   private final RoomDatabase __db;
   /**
    * Holds the INSERT OR REPLACE statement for publications and reuses it for every row of a
    * batch, binding one PublicationItemLocalDto per execution.
    */
   private final EntityInsertionAdapter __insertionAdapterOfPublicationItemLocalDto;

   /**
    * Holds the statement that writes one publication-to-category link per row, so a list of links
    * is written with a single reused statement.
    */
   private final EntityInsertionAdapter __insertionAdapterOfPublicationCategoryCrossRefLocalDto;

   /**
    * Deletes every cross-reference row, because its SQL has no WHERE clause. A
    * SharedSQLiteStatement is compiled on first use and then shared by later callers.
    */
   private final SharedSQLiteStatement __preparedStmtOfDeleteCrossRefs;

   /**
    * Deletes every publication row, whether or not it is free, because its SQL has no WHERE
    * clause.
    */
   private final SharedSQLiteStatement __preparedStmtOfDeleteAllPublications;

   /**
    * Only supplies SQL text and binding code to the adapters and statements here. Each statement
    * is compiled lazily on its first use, so building the DAO does no database work.
    */
   public PublicationDaoImpl(RoomDatabase __db) {
      super();
      this.__db = __db;
      this.__insertionAdapterOfPublicationItemLocalDto = (new EntityInsertionAdapter<PublicationItemLocalDto>(__db) {
         @Override
         protected String createQuery() {
            // The column list and the 37 placeholders are positional: bind index n below fills the
            // n-th column named here. Adding or reordering a column therefore means updating this
            // list and every bind index after it. OR REPLACE means that a row clashing with an
            // existing unique key overwrites the stored row instead of raising a constraint error.
            return "INSERT OR REPLACE INTO `publications` (`id`,`cid`,`type`,`name`,`displayName`,`issn`,`alternateNames`,`slug`,`language`,`isSupplement`,`isFree`,`isSmart`,`isVirtual`,`categories`,`countries`,`rank`,`displayNameLang`,`countrySlug`,`shortDescription`,`shortDescriptionLang`,`fullDescription`,`fullDescriptionLang`,`prn`,`maxBackIssues`,`media`,`thumbnailUrl`,`mastheadcolorImage`,`mastheadwhiteImage`,`latestIssueid`,`latestIssuecid`,`latestIssuekey`,`latestIssueissueDate`,`latestIssueversion`,`latestIssuepageHeight`,`latestIssuepageWidth`,`publisherid`,`publishername`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         protected void bind(@NonNull SupportSQLiteStatement statement, @NonNull PublicationItemLocalDto value) {
            // id is a primitive long, so it is always bound. Every reference-typed field after it
            // goes through a null check and binds SQL NULL when the value is absent, so no
            // placeholder is ever skipped.
            statement.bindLong(1, value.getId());
            if (value.getCid() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, value.getCid());
            }

            if (value.getType() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, value.getType());
            }

            if (value.getName() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, value.getName());
            }

            if (value.getDisplayName() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, value.getDisplayName());
            }

            if (value.getIssn() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, value.getIssn());
            }

            if (value.getAlternateNames() == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, value.getAlternateNames());
            }

            if (value.getSlug() == null) {
               statement.bindNull(8);
            } else {
               statement.bindString(8, value.getSlug());
            }

            if (value.getLanguage() == null) {
               statement.bindNull(9);
            } else {
               statement.bindString(9, value.getLanguage());
            }

            // Booleans are stored as the integers 1 or 0. The read side turns any non-zero value
            // back into true, and observeAll filters on isFree = 1, which matches exactly the
            // value written here for true.
            int _tmp = value.isSupplement() ? 1 : 0;
            statement.bindLong(10, (long)_tmp);
            int _tmp_1 = value.isFree() ? 1 : 0;
            statement.bindLong(11, (long)_tmp_1);
            int _tmp_2 = value.isSmart() ? 1 : 0;
            statement.bindLong(12, (long)_tmp_2);
            int _tmp_3 = value.isVirtual() ? 1 : 0;
            statement.bindLong(13, (long)_tmp_3);
            if (value.getCategories() == null) {
               statement.bindNull(14);
            } else {
               statement.bindString(14, value.getCategories());
            }

            if (value.getCountries() == null) {
               statement.bindNull(15);
            } else {
               statement.bindString(15, value.getCountries());
            }

            // rank is boxed, so a missing rank is stored as NULL rather than 0. This lets
            // observePage's ORDER BY rank DESC tell an unranked publication apart from one ranked
            // zero.
            if (value.getRank() == null) {
               statement.bindNull(16);
            } else {
               statement.bindLong(16, value.getRank());
            }

            if (value.getDisplayNameLang() == null) {
               statement.bindNull(17);
            } else {
               statement.bindString(17, value.getDisplayNameLang());
            }

            if (value.getCountrySlug() == null) {
               statement.bindNull(18);
            } else {
               statement.bindString(18, value.getCountrySlug());
            }

            if (value.getShortDescription() == null) {
               statement.bindNull(19);
            } else {
               statement.bindString(19, value.getShortDescription());
            }

            if (value.getShortDescriptionLang() == null) {
               statement.bindNull(20);
            } else {
               statement.bindString(20, value.getShortDescriptionLang());
            }

            if (value.getFullDescription() == null) {
               statement.bindNull(21);
            } else {
               statement.bindString(21, value.getFullDescription());
            }

            if (value.getFullDescriptionLang() == null) {
               statement.bindNull(22);
            } else {
               statement.bindString(22, value.getFullDescriptionLang());
            }

            if (value.getPrn() == null) {
               statement.bindNull(23);
            } else {
               statement.bindString(23, value.getPrn());
            }

            // The Integer is widened to long for binding. The read side narrows it back with
            // getInt, so values always fit within int range.
            if (value.getMaxBackIssues() == null) {
               statement.bindNull(24);
            } else {
               statement.bindLong(24, (long)value.getMaxBackIssues());
            }

            if (value.getMedia() == null) {
               statement.bindNull(25);
            } else {
               statement.bindString(25, value.getMedia());
            }

            if (value.getThumbnailUrl() == null) {
               statement.bindNull(26);
            } else {
               statement.bindString(26, value.getThumbnailUrl());
            }

            // The masthead fills columns 27 and 28. A null masthead writes NULL to both, and so
            // does a masthead whose two images are both null. On reading, both cases therefore
            // come back as a null masthead, not as an empty Masthead object.
            Masthead _mastheads = value.getMastheads();
            if (_mastheads != null) {
               if (_mastheads.getColorImage() == null) {
                  statement.bindNull(27);
               } else {
                  statement.bindString(27, _mastheads.getColorImage());
               }

               if (_mastheads.getWhiteImage() == null) {
                  statement.bindNull(28);
               } else {
                  statement.bindString(28, _mastheads.getWhiteImage());
               }
            } else {
               statement.bindNull(27);
               statement.bindNull(28);
            }

            // The latest issue fills columns 29 to 35. Its id is a primitive long, so a present
            // latestIssue always writes a non-null latestIssueid. That is enough for the read
            // side, which rebuilds the object when any of the seven columns is non-null, to bring
            // it back.
            PublicationLatestIssueLocalDto _latestIssue = value.getLatestIssue();
            if (_latestIssue != null) {
               statement.bindLong(29, _latestIssue.getId());
               if (_latestIssue.getCid() == null) {
                  statement.bindNull(30);
               } else {
                  statement.bindString(30, _latestIssue.getCid());
               }

               if (_latestIssue.getKey() == null) {
                  statement.bindNull(31);
               } else {
                  statement.bindString(31, _latestIssue.getKey());
               }

               if (_latestIssue.getIssueDate() == null) {
                  statement.bindNull(32);
               } else {
                  statement.bindLong(32, _latestIssue.getIssueDate());
               }

               // version, pageHeight and pageWidth are Integers widened to long here. Each read
               // path narrows them back with getInt into Integer fields, keeping NULL as null.
               if (_latestIssue.getVersion() == null) {
                  statement.bindNull(33);
               } else {
                  statement.bindLong(33, (long)_latestIssue.getVersion());
               }

               if (_latestIssue.getPageHeight() == null) {
                  statement.bindNull(34);
               } else {
                  statement.bindLong(34, (long)_latestIssue.getPageHeight());
               }

               if (_latestIssue.getPageWidth() == null) {
                  statement.bindNull(35);
               } else {
                  statement.bindLong(35, (long)_latestIssue.getPageWidth());
               }
            } else {
               // The adapter reuses one compiled statement for every row in a batch, so each
               // placeholder has to be rebound on each row. Binding NULL to all seven columns
               // keeps a previous item's latest-issue values from carrying over into an item that
               // has none.
               statement.bindNull(29);
               statement.bindNull(30);
               statement.bindNull(31);
               statement.bindNull(32);
               statement.bindNull(33);
               statement.bindNull(34);
               statement.bindNull(35);
            }

            // The publisher fills the last two columns, 36 and 37. As with the latest issue, a
            // present publisher always writes its primitive id, so the read side, which checks
            // either column for non-NULL, rebuilds it.
            PublicationPublisherLocalDto _publisher = value.getPublisher();
            if (_publisher != null) {
               statement.bindLong(36, _publisher.getId());
               if (_publisher.getName() == null) {
                  statement.bindNull(37);
               } else {
                  statement.bindString(37, _publisher.getName());
               }
            } else {
               // Both publisher columns are rebound to NULL for the same reason as the
               // latest-issue block: a reused statement would otherwise keep the last item's
               // publisher values.
               statement.bindNull(36);
               statement.bindNull(37);
            }

         }
      });
      this.__insertionAdapterOfPublicationCategoryCrossRefLocalDto = (new EntityInsertionAdapter<PublicationCategoryCrossRefLocalDto>(__db) {
         @Override
         protected String createQuery() {
            // Each row links one publication id to one category id. Under OR REPLACE, re-inserting
            // a link that clashes with an existing unique key replaces the stored row instead of
            // failing, so repeated upserts of the same list don't raise errors.
            return "INSERT OR REPLACE INTO `publication_category_cross_ref` (`publicationId`,`categoryId`) VALUES (?,?)";
         }

         @Override
         protected void bind(@NonNull SupportSQLiteStatement statement, @NonNull PublicationCategoryCrossRefLocalDto value) {
            // Both ids are primitive longs, so this adapter has no null path. Every link row
            // always carries both ids.
            statement.bindLong(1, value.getPublicationId());
            statement.bindLong(2, value.getCategoryId());
         }
      });
      this.__preparedStmtOfDeleteCrossRefs = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // Executing this clears the whole link table. Every publication is unlinked from every
            // category, while this statement itself leaves the publications rows untouched.
            String query = "DELETE FROM publication_category_cross_ref";
            return query;
         }
      };
      this.__preparedStmtOfDeleteAllPublications = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // Removes every row of publications, including the rows with isFree = 0 that
            // observeAll never shows.
            String query = "DELETE FROM publications";
            return query;
         }
      };
   }

   /**
    * Returns the shared immutable empty list from Collections. Callers must not add to it, since
    * that throws UnsupportedOperationException.
    */
   public static <T> List<T> __emptyList() {
      return Collections.emptyList();
   }

   /**
    * Suspends until the whole array is written. Because inTransaction is true,
    * CoroutinesRoom.execute runs the callable on Room's transaction executor rather than the
    * caller's thread, then completes the continuation with Unit. An empty array begins and commits
    * a transaction that writes nothing.
    */
   public Object insertPublications(final PublicationItemLocalDto[] items, Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.__db, true, (Callable)(new Callable<Unit>() {
         @Override
         public Unit call() {
            // The explicit transaction makes the batch all-or-nothing. If any row throws,
            // endTransaction runs without setTransactionSuccessful, and every row already inserted
            // by this call is rolled back.
            PublicationDaoImpl.this.__db.beginTransaction();

            Unit result;
            try {
               PublicationDaoImpl.this.__insertionAdapterOfPublicationItemLocalDto.insert(items);
               // This is the commit point. It is reached only after the adapter has inserted every
               // item in the array.
               PublicationDaoImpl.this.__db.setTransactionSuccessful();
               result = Unit.INSTANCE;
            } finally {
               // Always ends the transaction, committing when it was marked successful and rolling
               // back otherwise. This happens even when the insert throws.
               PublicationDaoImpl.this.__db.endTransaction();
            }

            return result;
         }
      }), $completion);
   }

   @Override
   public Object upsertItems(final List<PublicationCategoryCrossRefLocalDto> crossRefs, Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.__db, true, (Callable)(new Callable<Unit>() {
         @Override
         public Unit call() {
            PublicationDaoImpl.this.__db.beginTransaction();

            Unit result;
            try {
               // All links in the list are inserted before the transaction is marked successful. A
               // failure on, say, the third of five links rolls back the first two as well.
               PublicationDaoImpl.this.__insertionAdapterOfPublicationCategoryCrossRefLocalDto.insert(crossRefs);
               PublicationDaoImpl.this.__db.setTransactionSuccessful();
               result = Unit.INSTANCE;
            } finally {
               PublicationDaoImpl.this.__db.endTransaction();
            }

            return result;
         }
      }), $completion);
   }

   @Override
   public Flow<List<PublicationItemLocalDto>> observeAll() {
      // Keeps only rows whose isFree column is 1, the value the insert side writes for true.
      // Publications stored with isFree false never appear in this flow, whatever the method name
      // suggests.
      final String _sql = "SELECT * FROM publications WHERE isFree = 1";
      // Zero arguments: the SQL has no placeholders, so nothing is bound, and the same query
      // object serves every re-run of the flow.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      // The flow watches only the publications table. Any write to it, including inserts through
      // this class, makes Room re-run call() and emit a fresh list. The true flag runs each query
      // inside a transaction.
      return CoroutinesRoom.createFlow(this.__db, true, new String[]{"publications"}, new Callable<List<PublicationItemLocalDto>>() {
         @Override
         protected void finalize() {
            // The pooled query object is returned to Room's pool only when this callable is
            // garbage-collected, because every emission of the flow reuses the same statement.
            _statement.release();
         }

         @Override
         public List<PublicationItemLocalDto> call() {
            // Reading the cursor and mapping its rows happen inside one transaction, so a single
            // emission reflects one consistent state of the table.
            PublicationDaoImpl.this.__db.beginTransaction();

            try {
               // Passing false asks DBUtil not to copy the cursor into memory first, and the null
               // cancellation signal means the query runs to completion once started.
               Cursor _cursor = DBUtil.query(PublicationDaoImpl.this.__db, _statement, false, null);

               try {
                  // Column positions are looked up by name once per run, not once per row.
                  // getColumnIndexOrThrow throws immediately if the result lacks a column, for
                  // example after a schema change renames one.
                  int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                  int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
                  int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                  int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                  int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
                  int _cursorIndexOfIssn = CursorUtil.getColumnIndexOrThrow(_cursor, "issn");
                  int _cursorIndexOfAlternateNames = CursorUtil.getColumnIndexOrThrow(_cursor, "alternateNames");
                  int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
                  int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
                  int _cursorIndexOfIsSupplement = CursorUtil.getColumnIndexOrThrow(_cursor, "isSupplement");
                  int _cursorIndexOfIsFree = CursorUtil.getColumnIndexOrThrow(_cursor, "isFree");
                  int _cursorIndexOfIsSmart = CursorUtil.getColumnIndexOrThrow(_cursor, "isSmart");
                  int _cursorIndexOfIsVirtual = CursorUtil.getColumnIndexOrThrow(_cursor, "isVirtual");
                  int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
                  int _cursorIndexOfCountries = CursorUtil.getColumnIndexOrThrow(_cursor, "countries");
                  int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
                  int _cursorIndexOfDisplayNameLang = CursorUtil.getColumnIndexOrThrow(_cursor, "displayNameLang");
                  int _cursorIndexOfCountrySlug = CursorUtil.getColumnIndexOrThrow(_cursor, "countrySlug");
                  int _cursorIndexOfShortDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "shortDescription");
                  int _cursorIndexOfShortDescriptionLang = CursorUtil.getColumnIndexOrThrow(_cursor, "shortDescriptionLang");
                  int _cursorIndexOfFullDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "fullDescription");
                  int _cursorIndexOfFullDescriptionLang = CursorUtil.getColumnIndexOrThrow(_cursor, "fullDescriptionLang");
                  int _cursorIndexOfPrn = CursorUtil.getColumnIndexOrThrow(_cursor, "prn");
                  int _cursorIndexOfMaxBackIssues = CursorUtil.getColumnIndexOrThrow(_cursor, "maxBackIssues");
                  int _cursorIndexOfMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "media");
                  int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
                  // The nested objects' columns carry prefixes (masthead, latestIssue, publisher),
                  // so their own field names such as id, cid and name don't clash with the
                  // publication's. The _1 and _2 suffixes on the local names mark those nested
                  // copies.
                  int _cursorIndexOfColorImage = CursorUtil.getColumnIndexOrThrow(_cursor, "mastheadcolorImage");
                  int _cursorIndexOfWhiteImage = CursorUtil.getColumnIndexOrThrow(_cursor, "mastheadwhiteImage");
                  int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "latestIssueid");
                  int _cursorIndexOfCid_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "latestIssuecid");
                  int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "latestIssuekey");
                  int _cursorIndexOfIssueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "latestIssueissueDate");
                  int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "latestIssueversion");
                  int _cursorIndexOfPageHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "latestIssuepageHeight");
                  int _cursorIndexOfPageWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "latestIssuepageWidth");
                  int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "publisherid");
                  int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "publishername");
                  // The list is sized to the row count up front, so adding every mapped row never
                  // forces it to grow.
                  List _result = new ArrayList(_cursor.getCount());

                  // The cursor starts before the first row, and moveToNext returns false once it
                  // is past the last. An empty table therefore emits an empty list, never null.
                  while(_cursor.moveToNext()) {
                     PublicationItemLocalDto _item;
                     // The id is read without a null check because the insert side always binds
                     // it. The string columns that follow are null-checked, so a stored NULL stays
                     // null instead of being read as text.
                     long _tmpId = _cursor.getLong(_cursorIndexOfId);
                     String _tmpCid = null;
                     if (_cursor.isNull(_cursorIndexOfCid)) {
                        _tmpCid = null;
                     } else {
                        _tmpCid = _cursor.getString(_cursorIndexOfCid);
                     }

                     String _tmpType = null;
                     if (_cursor.isNull(_cursorIndexOfType)) {
                        _tmpType = null;
                     } else {
                        _tmpType = _cursor.getString(_cursorIndexOfType);
                     }

                     String _tmpName = null;
                     if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                     } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                     }

                     String _tmpDisplayName = null;
                     if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                        _tmpDisplayName = null;
                     } else {
                        _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                     }

                     String _tmpIssn = null;
                     if (_cursor.isNull(_cursorIndexOfIssn)) {
                        _tmpIssn = null;
                     } else {
                        _tmpIssn = _cursor.getString(_cursorIndexOfIssn);
                     }

                     String _tmpAlternateNames = null;
                     if (_cursor.isNull(_cursorIndexOfAlternateNames)) {
                        _tmpAlternateNames = null;
                     } else {
                        _tmpAlternateNames = _cursor.getString(_cursorIndexOfAlternateNames);
                     }

                     String _tmpSlug = null;
                     if (_cursor.isNull(_cursorIndexOfSlug)) {
                        _tmpSlug = null;
                     } else {
                        _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
                     }

                     String _tmpLanguage = null;
                     if (_cursor.isNull(_cursorIndexOfLanguage)) {
                        _tmpLanguage = null;
                     } else {
                        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                     }

                     // Any non-zero integer reads as true. For example, a stored 1 gives true and
                     // a 0 gives false, mirroring the 1/0 the adapter writes. In this query isFree
                     // is always 1 because of the WHERE filter.
                     boolean _tmpIsSupplement = _cursor.getInt(_cursorIndexOfIsSupplement) != 0;
                     boolean _tmpIsFree = _cursor.getInt(_cursorIndexOfIsFree) != 0;
                     boolean _tmpIsSmart = _cursor.getInt(_cursorIndexOfIsSmart) != 0;
                     boolean _tmpIsVirtual = _cursor.getInt(_cursorIndexOfIsVirtual) != 0;
                     String _tmpCategories = null;
                     if (_cursor.isNull(_cursorIndexOfCategories)) {
                        _tmpCategories = null;
                     } else {
                        _tmpCategories = _cursor.getString(_cursorIndexOfCategories);
                     }

                     String _tmpCountries = null;
                     if (_cursor.isNull(_cursorIndexOfCountries)) {
                        _tmpCountries = null;
                     } else {
                        _tmpCountries = _cursor.getString(_cursorIndexOfCountries);
                     }

                     // The boxed read keeps SQL NULL distinct from 0. For example, an unranked row
                     // yields a null rank rather than 0, matching what the adapter stored.
                     Long _tmpRank = null;
                     if (_cursor.isNull(_cursorIndexOfRank)) {
                        _tmpRank = null;
                     } else {
                        _tmpRank =  _cursor.getLong(_cursorIndexOfRank);
                     }

                     String _tmpDisplayNameLang = null;
                     if (_cursor.isNull(_cursorIndexOfDisplayNameLang)) {
                        _tmpDisplayNameLang = null;
                     } else {
                        _tmpDisplayNameLang = _cursor.getString(_cursorIndexOfDisplayNameLang);
                     }

                     String _tmpCountrySlug = null;
                     if (_cursor.isNull(_cursorIndexOfCountrySlug)) {
                        _tmpCountrySlug = null;
                     } else {
                        _tmpCountrySlug = _cursor.getString(_cursorIndexOfCountrySlug);
                     }

                     String _tmpShortDescription = null;
                     if (_cursor.isNull(_cursorIndexOfShortDescription)) {
                        _tmpShortDescription = null;
                     } else {
                        _tmpShortDescription = _cursor.getString(_cursorIndexOfShortDescription);
                     }

                     String _tmpShortDescriptionLang = null;
                     if (_cursor.isNull(_cursorIndexOfShortDescriptionLang)) {
                        _tmpShortDescriptionLang = null;
                     } else {
                        _tmpShortDescriptionLang = _cursor.getString(_cursorIndexOfShortDescriptionLang);
                     }

                     String _tmpFullDescription = null;
                     if (_cursor.isNull(_cursorIndexOfFullDescription)) {
                        _tmpFullDescription = null;
                     } else {
                        _tmpFullDescription = _cursor.getString(_cursorIndexOfFullDescription);
                     }

                     String _tmpFullDescriptionLang = null;
                     if (_cursor.isNull(_cursorIndexOfFullDescriptionLang)) {
                        _tmpFullDescriptionLang = null;
                     } else {
                        _tmpFullDescriptionLang = _cursor.getString(_cursorIndexOfFullDescriptionLang);
                     }

                     String _tmpPrn = null;
                     if (_cursor.isNull(_cursorIndexOfPrn)) {
                        _tmpPrn = null;
                     } else {
                        _tmpPrn = _cursor.getString(_cursorIndexOfPrn);
                     }

                     // Read with getInt into an Integer. That narrows the long that the adapter
                     // bound back to int, and a NULL column stays null.
                     Integer _tmpMaxBackIssues = null;
                     if (_cursor.isNull(_cursorIndexOfMaxBackIssues)) {
                        _tmpMaxBackIssues = null;
                     } else {
                        _tmpMaxBackIssues =  _cursor.getInt(_cursorIndexOfMaxBackIssues);
                     }

                     String _tmpMedia = null;
                     if (_cursor.isNull(_cursorIndexOfMedia)) {
                        _tmpMedia = null;
                     } else {
                        _tmpMedia = _cursor.getString(_cursorIndexOfMedia);
                     }

                     String _tmpThumbnailUrl = null;
                     if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
                        _tmpThumbnailUrl = null;
                     } else {
                        _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
                     }

                     // A Masthead is built when at least one image column is non-null, and the
                     // field stays null only when both are NULL. For example, colorImage NULL and
                     // whiteImage set gives a Masthead with a null color image and the stored
                     // white image.
                     Masthead _tmpMastheads = null;
                     if (!_cursor.isNull(_cursorIndexOfColorImage) || !_cursor.isNull(_cursorIndexOfWhiteImage)) {
                        String _tmpColorImage = null;
                        if (_cursor.isNull(_cursorIndexOfColorImage)) {
                           _tmpColorImage = null;
                        } else {
                           _tmpColorImage = _cursor.getString(_cursorIndexOfColorImage);
                        }

                        String _tmpWhiteImage = null;
                        if (_cursor.isNull(_cursorIndexOfWhiteImage)) {
                           _tmpWhiteImage = null;
                        } else {
                           _tmpWhiteImage = _cursor.getString(_cursorIndexOfWhiteImage);
                        }

                        _tmpMastheads = new Masthead(_tmpColorImage, _tmpWhiteImage);
                     }

                     PublicationLatestIssueLocalDto _tmpLatestIssue = null;
                     // The latest issue counts as present as soon as any one of its seven columns
                     // has a value. Only when all seven are NULL does the item get a null
                     // latestIssue, which is exactly what the adapter writes when none was given.
                     if (!_cursor.isNull(_cursorIndexOfId_1) || !_cursor.isNull(_cursorIndexOfCid_1) || !_cursor.isNull(_cursorIndexOfKey) || !_cursor.isNull(_cursorIndexOfIssueDate) || !_cursor.isNull(_cursorIndexOfVersion) || !_cursor.isNull(_cursorIndexOfPageHeight) || !_cursor.isNull(_cursorIndexOfPageWidth)) {
                        long _tmpId_1 = _cursor.getLong(_cursorIndexOfId_1);
                        String _tmpCid_1 = null;
                        if (_cursor.isNull(_cursorIndexOfCid_1)) {
                           _tmpCid_1 = null;
                        } else {
                           _tmpCid_1 = _cursor.getString(_cursorIndexOfCid_1);
                        }

                        String _tmpKey = null;
                        if (_cursor.isNull(_cursorIndexOfKey)) {
                           _tmpKey = null;
                        } else {
                           _tmpKey = _cursor.getString(_cursorIndexOfKey);
                        }

                        Long _tmpIssueDate = null;
                        if (_cursor.isNull(_cursorIndexOfIssueDate)) {
                           _tmpIssueDate = null;
                        } else {
                           _tmpIssueDate =  _cursor.getLong(_cursorIndexOfIssueDate);
                        }

                        Integer _tmpVersion = null;
                        if (_cursor.isNull(_cursorIndexOfVersion)) {
                           _tmpVersion = null;
                        } else {
                           _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
                        }

                        Integer _tmpPageHeight = null;
                        if (_cursor.isNull(_cursorIndexOfPageHeight)) {
                           _tmpPageHeight = null;
                        } else {
                           _tmpPageHeight = _cursor.getInt(_cursorIndexOfPageHeight);
                        }

                        Integer _tmpPageWidth = null;
                        if (_cursor.isNull(_cursorIndexOfPageWidth)) {
                           _tmpPageWidth = null;
                        } else {
                           _tmpPageWidth = _cursor.getInt(_cursorIndexOfPageWidth);
                        }

                        // The seven values are passed in column order: id, cid, key, issueDate,
                        // version, pageHeight, pageWidth. Missing optional parts of a present
                        // latest issue stay null individually.
                        _tmpLatestIssue = new PublicationLatestIssueLocalDto(_tmpId_1, _tmpCid_1, _tmpKey, _tmpIssueDate, _tmpVersion, _tmpPageHeight, _tmpPageWidth);
                     }

                     PublicationPublisherLocalDto _tmpPublisher = null;
                     // The publisher is rebuilt when either its id or its name column is non-null,
                     // matching the two columns the adapter writes for it.
                     if (!_cursor.isNull(_cursorIndexOfId_2) || !_cursor.isNull(_cursorIndexOfName_1)) {
                        long _tmpId_2 = _cursor.getLong(_cursorIndexOfId_2);
                        String _tmpName_1 = null;
                        if (_cursor.isNull(_cursorIndexOfName_1)) {
                           _tmpName_1 = null;
                        } else {
                           _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
                        }

                        _tmpPublisher = new PublicationPublisherLocalDto(_tmpId_2, _tmpName_1);
                     }

                     // The constructor's argument order differs from the column order: mastheads
                     // comes before categories, latestIssue before displayNameLang, and publisher
                     // before maxBackIssues. When editing, match arguments by name rather than by
                     // their position in the SELECT list.
                     _item = new PublicationItemLocalDto(_tmpId, _tmpCid, _tmpType, _tmpName, _tmpDisplayName, _tmpIssn, _tmpAlternateNames, _tmpSlug, _tmpLanguage, _tmpIsSupplement, _tmpIsFree, _tmpIsSmart, _tmpIsVirtual, _tmpMastheads, _tmpCategories, _tmpCountries, _tmpRank, _tmpLatestIssue, _tmpDisplayNameLang, _tmpCountrySlug, _tmpShortDescription, _tmpShortDescriptionLang, _tmpFullDescription, _tmpFullDescriptionLang, _tmpPrn, _tmpPublisher, _tmpMaxBackIssues, _tmpMedia, _tmpThumbnailUrl);
                     _result.add(_item);
                  }

                  // Marked successful only after every row is mapped. If reading throws, the inner
                  // finally closes the cursor, and the outer finally ends the transaction without
                  // marking it successful.
                  PublicationDaoImpl.this.__db.setTransactionSuccessful();
                  return _result;
               } finally {
                  // Closes the cursor before the transaction ends, releasing its window whether
                  // mapping finished or threw.
                  _cursor.close();
               }
            } finally {
               PublicationDaoImpl.this.__db.endTransaction();
            }
         }
      });
   }

   @Override
   public Flow<List<PublicationItemLocalDto>> observeByIds(List<String> ids) {
      StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("SELECT ");
      _stringBuilder.append("* FROM publications WHERE cid in (");
      // A null list is treated as a single argument: one placeholder bound to NULL. An SQL
      // comparison with NULL is never true, so every emission is then an empty list. An empty list
      // adds no placeholders at all.
      int _inputSize = ids == null ? 1 : ids.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(") ");
      String _sql = _stringBuilder.toString();
      // The argument count given to acquire must equal the number of placeholders appended above.
      // Both come from the same _inputSize.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
      if (ids == null) {
         _statement.bindNull(1);
      } else {
         int _argIndex = 1;
         Iterator _iterator = ids.iterator();

         while(_iterator.hasNext()) {
            String _item = (String)_iterator.next();
            // A null element binds NULL, which never equals any cid, so it matches no row while
            // still taking up its position.
            if (_item == null) {
               _statement.bindNull(_argIndex);
            } else {
               _statement.bindString(_argIndex, _item);
            }

            // Positions are 1-based and advance once per element, null or not, which keeps each
            // string aligned with its own placeholder.
            ++_argIndex;
         }
      }

      // Only publications is watched, so a write that touches only the link table does not re-run
      // this query.
      return CoroutinesRoom.createFlow(this.__db, true, new String[]{"publications"}, new Callable<List<PublicationItemLocalDto>>() {
         @Override
         protected void finalize() {
            // The statement carries the id bindings made above. Keeping it until this callable is
            // collected lets every re-run reuse the same arguments without rebinding.
            _statement.release();
         }

         @Override
         public List<PublicationItemLocalDto> call() {
            PublicationDaoImpl.this.__db.beginTransaction();

            try {
               Cursor _cursor = DBUtil.query(PublicationDaoImpl.this.__db, _statement, false, null);

               try {
                  // The same name-based lookups as in observeAll. This query also selects every
                  // publications column, so all of the names resolve.
                  int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                  int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
                  int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                  int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                  int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
                  int _cursorIndexOfIssn = CursorUtil.getColumnIndexOrThrow(_cursor, "issn");
                  int _cursorIndexOfAlternateNames = CursorUtil.getColumnIndexOrThrow(_cursor, "alternateNames");
                  int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
                  int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
                  int _cursorIndexOfIsSupplement = CursorUtil.getColumnIndexOrThrow(_cursor, "isSupplement");
                  int _cursorIndexOfIsFree = CursorUtil.getColumnIndexOrThrow(_cursor, "isFree");
                  int _cursorIndexOfIsSmart = CursorUtil.getColumnIndexOrThrow(_cursor, "isSmart");
                  int _cursorIndexOfIsVirtual = CursorUtil.getColumnIndexOrThrow(_cursor, "isVirtual");
                  int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
                  int _cursorIndexOfCountries = CursorUtil.getColumnIndexOrThrow(_cursor, "countries");
                  int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
                  int _cursorIndexOfDisplayNameLang = CursorUtil.getColumnIndexOrThrow(_cursor, "displayNameLang");
                  int _cursorIndexOfCountrySlug = CursorUtil.getColumnIndexOrThrow(_cursor, "countrySlug");
                  int _cursorIndexOfShortDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "shortDescription");
                  int _cursorIndexOfShortDescriptionLang = CursorUtil.getColumnIndexOrThrow(_cursor, "shortDescriptionLang");
                  int _cursorIndexOfFullDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "fullDescription");
                  int _cursorIndexOfFullDescriptionLang = CursorUtil.getColumnIndexOrThrow(_cursor, "fullDescriptionLang");
                  int _cursorIndexOfPrn = CursorUtil.getColumnIndexOrThrow(_cursor, "prn");
                  int _cursorIndexOfMaxBackIssues = CursorUtil.getColumnIndexOrThrow(_cursor, "maxBackIssues");
                  int _cursorIndexOfMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "media");
                  int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
                  int _cursorIndexOfColorImage = CursorUtil.getColumnIndexOrThrow(_cursor, "mastheadcolorImage");
                  int _cursorIndexOfWhiteImage = CursorUtil.getColumnIndexOrThrow(_cursor, "mastheadwhiteImage");
                  int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "latestIssueid");
                  int _cursorIndexOfCid_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "latestIssuecid");
                  int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "latestIssuekey");
                  int _cursorIndexOfIssueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "latestIssueissueDate");
                  int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "latestIssueversion");
                  int _cursorIndexOfPageHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "latestIssuepageHeight");
                  int _cursorIndexOfPageWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "latestIssuepageWidth");
                  int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "publisherid");
                  int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "publishername");
                  // There is no ORDER BY here, so the list follows SQLite's row order, not the
                  // order of the ids passed in. For example, ids b then a can still emit a before
                  // b.
                  List _result = new ArrayList(_cursor.getCount());

                  // Each cid matching a listed id yields one row. A cid listed twice still matches
                  // its row only once, because IN tests membership.
                  while(_cursor.moveToNext()) {
                     PublicationItemLocalDto _item;
                     long _tmpId = _cursor.getLong(_cursorIndexOfId);
                     String _tmpCid = null;
                     if (_cursor.isNull(_cursorIndexOfCid)) {
                        _tmpCid = null;
                     } else {
                        _tmpCid = _cursor.getString(_cursorIndexOfCid);
                     }

                     String _tmpType = null;
                     if (_cursor.isNull(_cursorIndexOfType)) {
                        _tmpType = null;
                     } else {
                        _tmpType = _cursor.getString(_cursorIndexOfType);
                     }

                     String _tmpName = null;
                     if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                     } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                     }

                     String _tmpDisplayName = null;
                     if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                        _tmpDisplayName = null;
                     } else {
                        _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                     }

                     String _tmpIssn = null;
                     if (_cursor.isNull(_cursorIndexOfIssn)) {
                        _tmpIssn = null;
                     } else {
                        _tmpIssn = _cursor.getString(_cursorIndexOfIssn);
                     }

                     String _tmpAlternateNames = null;
                     if (_cursor.isNull(_cursorIndexOfAlternateNames)) {
                        _tmpAlternateNames = null;
                     } else {
                        _tmpAlternateNames = _cursor.getString(_cursorIndexOfAlternateNames);
                     }

                     String _tmpSlug = null;
                     if (_cursor.isNull(_cursorIndexOfSlug)) {
                        _tmpSlug = null;
                     } else {
                        _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
                     }

                     String _tmpLanguage = null;
                     if (_cursor.isNull(_cursorIndexOfLanguage)) {
                        _tmpLanguage = null;
                     } else {
                        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                     }

                     // Unlike in observeAll, isFree is genuinely variable here, because this query
                     // returns free and non-free publications alike.
                     boolean _tmpIsSupplement = _cursor.getInt(_cursorIndexOfIsSupplement) != 0;
                     boolean _tmpIsFree = _cursor.getInt(_cursorIndexOfIsFree) != 0;
                     boolean _tmpIsSmart = _cursor.getInt(_cursorIndexOfIsSmart) != 0;
                     boolean _tmpIsVirtual = _cursor.getInt(_cursorIndexOfIsVirtual) != 0;
                     String _tmpCategories = null;
                     if (_cursor.isNull(_cursorIndexOfCategories)) {
                        _tmpCategories = null;
                     } else {
                        _tmpCategories = _cursor.getString(_cursorIndexOfCategories);
                     }

                     String _tmpCountries = null;
                     if (_cursor.isNull(_cursorIndexOfCountries)) {
                        _tmpCountries = null;
                     } else {
                        _tmpCountries = _cursor.getString(_cursorIndexOfCountries);
                     }

                     // rank is not used for ordering in this query, but it is still read boxed, so
                     // an unranked publication keeps a null rank.
                     Long _tmpRank = null;
                     if (_cursor.isNull(_cursorIndexOfRank)) {
                        _tmpRank = null;
                     } else {
                        _tmpRank =  _cursor.getLong(_cursorIndexOfRank);
                     }

                     String _tmpDisplayNameLang = null;
                     if (_cursor.isNull(_cursorIndexOfDisplayNameLang)) {
                        _tmpDisplayNameLang = null;
                     } else {
                        _tmpDisplayNameLang = _cursor.getString(_cursorIndexOfDisplayNameLang);
                     }

                     String _tmpCountrySlug = null;
                     if (_cursor.isNull(_cursorIndexOfCountrySlug)) {
                        _tmpCountrySlug = null;
                     } else {
                        _tmpCountrySlug = _cursor.getString(_cursorIndexOfCountrySlug);
                     }

                     String _tmpShortDescription = null;
                     if (_cursor.isNull(_cursorIndexOfShortDescription)) {
                        _tmpShortDescription = null;
                     } else {
                        _tmpShortDescription = _cursor.getString(_cursorIndexOfShortDescription);
                     }

                     String _tmpShortDescriptionLang = null;
                     if (_cursor.isNull(_cursorIndexOfShortDescriptionLang)) {
                        _tmpShortDescriptionLang = null;
                     } else {
                        _tmpShortDescriptionLang = _cursor.getString(_cursorIndexOfShortDescriptionLang);
                     }

                     String _tmpFullDescription = null;
                     if (_cursor.isNull(_cursorIndexOfFullDescription)) {
                        _tmpFullDescription = null;
                     } else {
                        _tmpFullDescription = _cursor.getString(_cursorIndexOfFullDescription);
                     }

                     String _tmpFullDescriptionLang = null;
                     if (_cursor.isNull(_cursorIndexOfFullDescriptionLang)) {
                        _tmpFullDescriptionLang = null;
                     } else {
                        _tmpFullDescriptionLang = _cursor.getString(_cursorIndexOfFullDescriptionLang);
                     }

                     String _tmpPrn = null;
                     if (_cursor.isNull(_cursorIndexOfPrn)) {
                        _tmpPrn = null;
                     } else {
                        _tmpPrn = _cursor.getString(_cursorIndexOfPrn);
                     }

                     // Narrowed from the stored integer with getInt, matching the Integer the
                     // adapter widened to long when it wrote the row.
                     Integer _tmpMaxBackIssues = null;
                     if (_cursor.isNull(_cursorIndexOfMaxBackIssues)) {
                        _tmpMaxBackIssues = null;
                     } else {
                        _tmpMaxBackIssues =  _cursor.getInt(_cursorIndexOfMaxBackIssues);
                     }

                     String _tmpMedia = null;
                     if (_cursor.isNull(_cursorIndexOfMedia)) {
                        _tmpMedia = null;
                     } else {
                        _tmpMedia = _cursor.getString(_cursorIndexOfMedia);
                     }

                     String _tmpThumbnailUrl = null;
                     if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
                        _tmpThumbnailUrl = null;
                     } else {
                        _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
                     }

                     Masthead _tmpMastheads = null;
                     // Same presence rule as the other reads: a non-null value in either image
                     // column creates the Masthead, and two NULLs leave it null.
                     if (!_cursor.isNull(_cursorIndexOfColorImage) || !_cursor.isNull(_cursorIndexOfWhiteImage)) {
                        String _tmpColorImage = null;
                        if (_cursor.isNull(_cursorIndexOfColorImage)) {
                           _tmpColorImage = null;
                        } else {
                           _tmpColorImage = _cursor.getString(_cursorIndexOfColorImage);
                        }

                        String _tmpWhiteImage = null;
                        if (_cursor.isNull(_cursorIndexOfWhiteImage)) {
                           _tmpWhiteImage = null;
                        } else {
                           _tmpWhiteImage = _cursor.getString(_cursorIndexOfWhiteImage);
                        }

                        _tmpMastheads = new Masthead(_tmpColorImage, _tmpWhiteImage);
                     }

                     PublicationLatestIssueLocalDto _tmpLatestIssue = null;
                     // All seven latest-issue columns are checked, and a value in any one of them
                     // makes the object. A publication written without a latest issue has all
                     // seven NULL and keeps null here.
                     if (!_cursor.isNull(_cursorIndexOfId_1) || !_cursor.isNull(_cursorIndexOfCid_1) || !_cursor.isNull(_cursorIndexOfKey) || !_cursor.isNull(_cursorIndexOfIssueDate) || !_cursor.isNull(_cursorIndexOfVersion) || !_cursor.isNull(_cursorIndexOfPageHeight) || !_cursor.isNull(_cursorIndexOfPageWidth)) {
                        long _tmpId_1 = _cursor.getLong(_cursorIndexOfId_1);
                        String _tmpCid_1 = null;
                        if (_cursor.isNull(_cursorIndexOfCid_1)) {
                           _tmpCid_1 = null;
                        } else {
                           _tmpCid_1 = _cursor.getString(_cursorIndexOfCid_1);
                        }

                        String _tmpKey = null;
                        if (_cursor.isNull(_cursorIndexOfKey)) {
                           _tmpKey = null;
                        } else {
                           _tmpKey = _cursor.getString(_cursorIndexOfKey);
                        }

                        Long _tmpIssueDate = null;
                        if (_cursor.isNull(_cursorIndexOfIssueDate)) {
                           _tmpIssueDate = null;
                        } else {
                           _tmpIssueDate =  _cursor.getLong(_cursorIndexOfIssueDate);
                        }

                        Integer _tmpVersion = null;
                        if (_cursor.isNull(_cursorIndexOfVersion)) {
                           _tmpVersion = null;
                        } else {
                           _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
                        }

                        Integer _tmpPageHeight = null;
                        if (_cursor.isNull(_cursorIndexOfPageHeight)) {
                           _tmpPageHeight = null;
                        } else {
                           _tmpPageHeight = _cursor.getInt(_cursorIndexOfPageHeight);
                        }

                        Integer _tmpPageWidth = null;
                        if (_cursor.isNull(_cursorIndexOfPageWidth)) {
                           _tmpPageWidth = null;
                        } else {
                           _tmpPageWidth = _cursor.getInt(_cursorIndexOfPageWidth);
                        }

                        _tmpLatestIssue = new PublicationLatestIssueLocalDto(_tmpId_1, _tmpCid_1, _tmpKey, _tmpIssueDate, _tmpVersion, _tmpPageHeight, _tmpPageWidth);
                     }

                     PublicationPublisherLocalDto _tmpPublisher = null;
                     // Either publisher column being non-null produces a
                     // PublicationPublisherLocalDto. With both NULL the item has no publisher.
                     if (!_cursor.isNull(_cursorIndexOfId_2) || !_cursor.isNull(_cursorIndexOfName_1)) {
                        long _tmpId_2 = _cursor.getLong(_cursorIndexOfId_2);
                        String _tmpName_1 = null;
                        if (_cursor.isNull(_cursorIndexOfName_1)) {
                           _tmpName_1 = null;
                        } else {
                           _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
                        }

                        _tmpPublisher = new PublicationPublisherLocalDto(_tmpId_2, _tmpName_1);
                     }

                     // Argument order follows the constructor, not the SELECT list. It must stay
                     // identical across all three read methods, or the same stored row would map
                     // differently depending on which flow read it.
                     _item = new PublicationItemLocalDto(_tmpId, _tmpCid, _tmpType, _tmpName, _tmpDisplayName, _tmpIssn, _tmpAlternateNames, _tmpSlug, _tmpLanguage, _tmpIsSupplement, _tmpIsFree, _tmpIsSmart, _tmpIsVirtual, _tmpMastheads, _tmpCategories, _tmpCountries, _tmpRank, _tmpLatestIssue, _tmpDisplayNameLang, _tmpCountrySlug, _tmpShortDescription, _tmpShortDescriptionLang, _tmpFullDescription, _tmpFullDescriptionLang, _tmpPrn, _tmpPublisher, _tmpMaxBackIssues, _tmpMedia, _tmpThumbnailUrl);
                     _result.add(_item);
                  }

                  // This commit point is reached only when every matching row has been mapped.
                  // Otherwise the outer finally ends the transaction without marking it
                  // successful.
                  PublicationDaoImpl.this.__db.setTransactionSuccessful();
                  return _result;
               } finally {
                  _cursor.close();
               }
            } finally {
               PublicationDaoImpl.this.__db.endTransaction();
            }
         }
      });
   }

   @Override
   public Flow<List<PublicationItemLocalDto>> observePage(List<Long> categoryIds, int count) {
      StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      // The newline and indentation fragments only lay out the SQL text, and SQLite treats them as
      // whitespace.
      _stringBuilder.append("\n");
      _stringBuilder.append("         SELECT * FROM publications ");
      _stringBuilder.append("\n");
      _stringBuilder.append("        INNER JOIN publication_category_cross_ref ON publications.id = publication_category_cross_ref.publicationId");
      _stringBuilder.append("\n");
      _stringBuilder.append("        WHERE publication_category_cross_ref.categoryId IN (");
      // categoryIds is dereferenced directly, so a null list throws here. observeByIds, by
      // contrast, turns a null list into one NULL argument.
      int _inputSize = categoryIds.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      _stringBuilder.append("\n");
      _stringBuilder.append("        GROUP BY publications.id");
      _stringBuilder.append("\n");
      // count is bound as a parameter after the category ids. DISTINCT counts each matching
      // category once even when the link rows repeat it. For example, links to 3, 3 and 7 give 2.
      _stringBuilder.append("        HAVING COUNT(DISTINCT publication_category_cross_ref.categoryId) = ");
      _stringBuilder.append("?");
      _stringBuilder.append("\n");
      // SQLite sorts NULL lowest, so under DESC the publications with no rank come after all
      // ranked ones. Publications with equal ranks have no fixed relative order.
      _stringBuilder.append("        ORDER BY rank DESC");
      _stringBuilder.append("\n");
      _stringBuilder.append("    ");
      String _sql = _stringBuilder.toString();
      // There is one extra slot for count. With three category ids the statement has 4 arguments:
      // the ids at positions 1 to 3 and count at 4.
      int _argCount = _inputSize + 1;
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;

      Long _item;
      // The loop header advances _argIndex after each element, so the ids fill positions 1 to
      // _inputSize in list order.
      for(Iterator _iterator = categoryIds.iterator(); _iterator.hasNext(); ++_argIndex) {
         _item = (Long)_iterator.next();
         // A null category id binds NULL, which matches no link row and so adds nothing to any
         // publication's distinct count.
         if (_item == null) {
            _statement.bindNull(_argIndex);
         } else {
            _statement.bindLong(_argIndex, _item);
         }
      }

      // count goes to the last position, _argCount. In the SQL text the HAVING placeholder comes
      // after the whole IN list, so that is where it belongs.
      _statement.bindLong(_argCount, (long)count);
      // Both tables are watched, because changing either a publication or its category links can
      // change which rows pass the HAVING test.
      return CoroutinesRoom.createFlow(this.__db, true, new String[]{"publications", "publication_category_cross_ref"}, new Callable<List<PublicationItemLocalDto>>() {
         @Override
         protected void finalize() {
            // Releasing on collection keeps the category and count bindings alive for every re-run
            // of the flow.
            _statement.release();
         }

         @Override
         public List<PublicationItemLocalDto> call() {
            PublicationDaoImpl.this.__db.beginTransaction();

            try {
               Cursor _cursor = DBUtil.query(PublicationDaoImpl.this.__db, _statement, false, null);

               try {
                  // SELECT * over the join also returns the link table's publicationId and
                  // categoryId columns. The mapper never looks them up, so they are skipped.
                  int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                  int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
                  int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                  int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                  int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
                  int _cursorIndexOfIssn = CursorUtil.getColumnIndexOrThrow(_cursor, "issn");
                  int _cursorIndexOfAlternateNames = CursorUtil.getColumnIndexOrThrow(_cursor, "alternateNames");
                  int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
                  int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
                  int _cursorIndexOfIsSupplement = CursorUtil.getColumnIndexOrThrow(_cursor, "isSupplement");
                  int _cursorIndexOfIsFree = CursorUtil.getColumnIndexOrThrow(_cursor, "isFree");
                  int _cursorIndexOfIsSmart = CursorUtil.getColumnIndexOrThrow(_cursor, "isSmart");
                  int _cursorIndexOfIsVirtual = CursorUtil.getColumnIndexOrThrow(_cursor, "isVirtual");
                  int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
                  int _cursorIndexOfCountries = CursorUtil.getColumnIndexOrThrow(_cursor, "countries");
                  int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
                  int _cursorIndexOfDisplayNameLang = CursorUtil.getColumnIndexOrThrow(_cursor, "displayNameLang");
                  int _cursorIndexOfCountrySlug = CursorUtil.getColumnIndexOrThrow(_cursor, "countrySlug");
                  int _cursorIndexOfShortDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "shortDescription");
                  int _cursorIndexOfShortDescriptionLang = CursorUtil.getColumnIndexOrThrow(_cursor, "shortDescriptionLang");
                  int _cursorIndexOfFullDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "fullDescription");
                  int _cursorIndexOfFullDescriptionLang = CursorUtil.getColumnIndexOrThrow(_cursor, "fullDescriptionLang");
                  int _cursorIndexOfPrn = CursorUtil.getColumnIndexOrThrow(_cursor, "prn");
                  int _cursorIndexOfMaxBackIssues = CursorUtil.getColumnIndexOrThrow(_cursor, "maxBackIssues");
                  int _cursorIndexOfMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "media");
                  int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
                  int _cursorIndexOfColorImage = CursorUtil.getColumnIndexOrThrow(_cursor, "mastheadcolorImage");
                  int _cursorIndexOfWhiteImage = CursorUtil.getColumnIndexOrThrow(_cursor, "mastheadwhiteImage");
                  int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "latestIssueid");
                  int _cursorIndexOfCid_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "latestIssuecid");
                  int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "latestIssuekey");
                  int _cursorIndexOfIssueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "latestIssueissueDate");
                  int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "latestIssueversion");
                  int _cursorIndexOfPageHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "latestIssuepageHeight");
                  int _cursorIndexOfPageWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "latestIssuepageWidth");
                  int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "publisherid");
                  int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "publishername");
                  // GROUP BY leaves at most one row per publication id. The list therefore holds
                  // no duplicates, even when a publication matches several of the listed
                  // categories.
                  List _result = new ArrayList(_cursor.getCount());

                  while(_cursor.moveToNext()) {
                     PublicationItemLocalDto _item;
                     long _tmpId = _cursor.getLong(_cursorIndexOfId);
                     String _tmpCid = null;
                     if (_cursor.isNull(_cursorIndexOfCid)) {
                        _tmpCid = null;
                     } else {
                        _tmpCid = _cursor.getString(_cursorIndexOfCid);
                     }

                     String _tmpType = null;
                     if (_cursor.isNull(_cursorIndexOfType)) {
                        _tmpType = null;
                     } else {
                        _tmpType = _cursor.getString(_cursorIndexOfType);
                     }

                     String _tmpName = null;
                     if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                     } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                     }

                     String _tmpDisplayName = null;
                     if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                        _tmpDisplayName = null;
                     } else {
                        _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                     }

                     String _tmpIssn = null;
                     if (_cursor.isNull(_cursorIndexOfIssn)) {
                        _tmpIssn = null;
                     } else {
                        _tmpIssn = _cursor.getString(_cursorIndexOfIssn);
                     }

                     String _tmpAlternateNames = null;
                     if (_cursor.isNull(_cursorIndexOfAlternateNames)) {
                        _tmpAlternateNames = null;
                     } else {
                        _tmpAlternateNames = _cursor.getString(_cursorIndexOfAlternateNames);
                     }

                     String _tmpSlug = null;
                     if (_cursor.isNull(_cursorIndexOfSlug)) {
                        _tmpSlug = null;
                     } else {
                        _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
                     }

                     String _tmpLanguage = null;
                     if (_cursor.isNull(_cursorIndexOfLanguage)) {
                        _tmpLanguage = null;
                     } else {
                        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                     }

                     // Booleans are read the same way as in the other queries: any non-zero stored
                     // integer becomes true.
                     boolean _tmpIsSupplement = _cursor.getInt(_cursorIndexOfIsSupplement) != 0;
                     boolean _tmpIsFree = _cursor.getInt(_cursorIndexOfIsFree) != 0;
                     boolean _tmpIsSmart = _cursor.getInt(_cursorIndexOfIsSmart) != 0;
                     boolean _tmpIsVirtual = _cursor.getInt(_cursorIndexOfIsVirtual) != 0;
                     String _tmpCategories = null;
                     if (_cursor.isNull(_cursorIndexOfCategories)) {
                        _tmpCategories = null;
                     } else {
                        _tmpCategories = _cursor.getString(_cursorIndexOfCategories);
                     }

                     String _tmpCountries = null;
                     if (_cursor.isNull(_cursorIndexOfCountries)) {
                        _tmpCountries = null;
                     } else {
                        _tmpCountries = _cursor.getString(_cursorIndexOfCountries);
                     }

                     // This is the same rank the ORDER BY sorted on. Reading it boxed lets callers
                     // see which trailing rows were unranked.
                     Long _tmpRank = null;
                     if (_cursor.isNull(_cursorIndexOfRank)) {
                        _tmpRank = null;
                     } else {
                        _tmpRank =  _cursor.getLong(_cursorIndexOfRank);
                     }

                     String _tmpDisplayNameLang = null;
                     if (_cursor.isNull(_cursorIndexOfDisplayNameLang)) {
                        _tmpDisplayNameLang = null;
                     } else {
                        _tmpDisplayNameLang = _cursor.getString(_cursorIndexOfDisplayNameLang);
                     }

                     String _tmpCountrySlug = null;
                     if (_cursor.isNull(_cursorIndexOfCountrySlug)) {
                        _tmpCountrySlug = null;
                     } else {
                        _tmpCountrySlug = _cursor.getString(_cursorIndexOfCountrySlug);
                     }

                     String _tmpShortDescription = null;
                     if (_cursor.isNull(_cursorIndexOfShortDescription)) {
                        _tmpShortDescription = null;
                     } else {
                        _tmpShortDescription = _cursor.getString(_cursorIndexOfShortDescription);
                     }

                     String _tmpShortDescriptionLang = null;
                     if (_cursor.isNull(_cursorIndexOfShortDescriptionLang)) {
                        _tmpShortDescriptionLang = null;
                     } else {
                        _tmpShortDescriptionLang = _cursor.getString(_cursorIndexOfShortDescriptionLang);
                     }

                     String _tmpFullDescription = null;
                     if (_cursor.isNull(_cursorIndexOfFullDescription)) {
                        _tmpFullDescription = null;
                     } else {
                        _tmpFullDescription = _cursor.getString(_cursorIndexOfFullDescription);
                     }

                     String _tmpFullDescriptionLang = null;
                     if (_cursor.isNull(_cursorIndexOfFullDescriptionLang)) {
                        _tmpFullDescriptionLang = null;
                     } else {
                        _tmpFullDescriptionLang = _cursor.getString(_cursorIndexOfFullDescriptionLang);
                     }

                     String _tmpPrn = null;
                     if (_cursor.isNull(_cursorIndexOfPrn)) {
                        _tmpPrn = null;
                     } else {
                        _tmpPrn = _cursor.getString(_cursorIndexOfPrn);
                     }

                     Integer _tmpMaxBackIssues = null;
                     if (_cursor.isNull(_cursorIndexOfMaxBackIssues)) {
                        _tmpMaxBackIssues = null;
                     } else {
                        _tmpMaxBackIssues =  _cursor.getInt(_cursorIndexOfMaxBackIssues);
                     }

                     String _tmpMedia = null;
                     if (_cursor.isNull(_cursorIndexOfMedia)) {
                        _tmpMedia = null;
                     } else {
                        _tmpMedia = _cursor.getString(_cursorIndexOfMedia);
                     }

                     String _tmpThumbnailUrl = null;
                     if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
                        _tmpThumbnailUrl = null;
                     } else {
                        _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
                     }

                     // The masthead rule is unchanged here. One non-null image column is enough to
                     // build it.
                     Masthead _tmpMastheads = null;
                     if (!_cursor.isNull(_cursorIndexOfColorImage) || !_cursor.isNull(_cursorIndexOfWhiteImage)) {
                        String _tmpColorImage = null;
                        if (_cursor.isNull(_cursorIndexOfColorImage)) {
                           _tmpColorImage = null;
                        } else {
                           _tmpColorImage = _cursor.getString(_cursorIndexOfColorImage);
                        }

                        String _tmpWhiteImage = null;
                        if (_cursor.isNull(_cursorIndexOfWhiteImage)) {
                           _tmpWhiteImage = null;
                        } else {
                           _tmpWhiteImage = _cursor.getString(_cursorIndexOfWhiteImage);
                        }

                        _tmpMastheads = new Masthead(_tmpColorImage, _tmpWhiteImage);
                     }

                     PublicationLatestIssueLocalDto _tmpLatestIssue = null;
                     // The latest issue is rebuilt when any of its seven columns is non-null,
                     // exactly as in the other two reads, so the joined query yields the same
                     // objects as observeAll for the same row.
                     if (!_cursor.isNull(_cursorIndexOfId_1) || !_cursor.isNull(_cursorIndexOfCid_1) || !_cursor.isNull(_cursorIndexOfKey) || !_cursor.isNull(_cursorIndexOfIssueDate) || !_cursor.isNull(_cursorIndexOfVersion) || !_cursor.isNull(_cursorIndexOfPageHeight) || !_cursor.isNull(_cursorIndexOfPageWidth)) {
                        long _tmpId_1 = _cursor.getLong(_cursorIndexOfId_1);
                        String _tmpCid_1 = null;
                        if (_cursor.isNull(_cursorIndexOfCid_1)) {
                           _tmpCid_1 = null;
                        } else {
                           _tmpCid_1 = _cursor.getString(_cursorIndexOfCid_1);
                        }

                        String _tmpKey = null;
                        if (_cursor.isNull(_cursorIndexOfKey)) {
                           _tmpKey = null;
                        } else {
                           _tmpKey = _cursor.getString(_cursorIndexOfKey);
                        }

                        Long _tmpIssueDate = null;
                        if (_cursor.isNull(_cursorIndexOfIssueDate)) {
                           _tmpIssueDate = null;
                        } else {
                           _tmpIssueDate =  _cursor.getLong(_cursorIndexOfIssueDate);
                        }

                        Integer _tmpVersion = null;
                        if (_cursor.isNull(_cursorIndexOfVersion)) {
                           _tmpVersion = null;
                        } else {
                           _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
                        }

                        Integer _tmpPageHeight = null;
                        if (_cursor.isNull(_cursorIndexOfPageHeight)) {
                           _tmpPageHeight = null;
                        } else {
                           _tmpPageHeight = _cursor.getInt(_cursorIndexOfPageHeight);
                        }

                        Integer _tmpPageWidth = null;
                        if (_cursor.isNull(_cursorIndexOfPageWidth)) {
                           _tmpPageWidth = null;
                        } else {
                           _tmpPageWidth = _cursor.getInt(_cursorIndexOfPageWidth);
                        }

                        _tmpLatestIssue = new PublicationLatestIssueLocalDto(_tmpId_1, _tmpCid_1, _tmpKey, _tmpIssueDate, _tmpVersion, _tmpPageHeight, _tmpPageWidth);
                     }

                     PublicationPublisherLocalDto _tmpPublisher = null;
                     // The publisher is rebuilt when either the id or the name column is non-null.
                     if (!_cursor.isNull(_cursorIndexOfId_2) || !_cursor.isNull(_cursorIndexOfName_1)) {
                        long _tmpId_2 = _cursor.getLong(_cursorIndexOfId_2);
                        String _tmpName_1 = null;
                        if (_cursor.isNull(_cursorIndexOfName_1)) {
                           _tmpName_1 = null;
                        } else {
                           _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
                        }

                        _tmpPublisher = new PublicationPublisherLocalDto(_tmpId_2, _tmpName_1);
                     }

                     // Constructor arguments are in the same order as in the other reads. Keep the
                     // three copies in step when a field is added.
                     _item = new PublicationItemLocalDto(_tmpId, _tmpCid, _tmpType, _tmpName, _tmpDisplayName, _tmpIssn, _tmpAlternateNames, _tmpSlug, _tmpLanguage, _tmpIsSupplement, _tmpIsFree, _tmpIsSmart, _tmpIsVirtual, _tmpMastheads, _tmpCategories, _tmpCountries, _tmpRank, _tmpLatestIssue, _tmpDisplayNameLang, _tmpCountrySlug, _tmpShortDescription, _tmpShortDescriptionLang, _tmpFullDescription, _tmpFullDescriptionLang, _tmpPrn, _tmpPublisher, _tmpMaxBackIssues, _tmpMedia, _tmpThumbnailUrl);
                     _result.add(_item);
                  }

                  // Commits only after the whole grouped result has been mapped, so an emission is
                  // either complete or not sent.
                  PublicationDaoImpl.this.__db.setTransactionSuccessful();
                  return _result;
               } finally {
                  _cursor.close();
               }
            } finally {
               // Always ends the read transaction, whether the query and mapping succeeded or
               // threw.
               PublicationDaoImpl.this.__db.endTransaction();
            }
         }
      });
   }

   /**
    * Takes a raw List and Continuation. The interface's default body receives this DAO, both lists
    * and the transaction's continuation, so any calls it makes on this object run while
    * withTransaction's transaction is open, and a failure inside it rolls back the work done
    * there.
    */
   @Override
   public Object insertPublicationsForCategory(final List items, final List crossRefs, Continuation $completion) {
      // Runs the interface's default implementation inside a database transaction.
      return RoomDatabaseKt.withTransaction(this.__db, (__cont) -> CatalogItemDao.DefaultImpls.insertPublicationsForCategory(this, items, crossRefs, __cont), $completion);
   }

   /**
    * Delegates to insertPublications, so both entry points share one transaction pattern and one
    * adapter. Changes to insert behaviour belong in insertPublications.
    */
   @Override
   public Object insert(PublicationItemLocalDto[] items, Continuation<? super Unit> $completion) {
      return this.insertPublications(items, $completion);
   }
}
