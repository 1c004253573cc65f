/*
 * Maps DetailEntity objects to and from rows of the details table in a Room database. It offers
 * blocking count and insertion-date lookups, two observables that rebuild an entity whenever the
 * table changes, and insert, delete and save writes. Writes go through an insertion adapter or a
 * shared delete statement built once in the constructor, and each write runs inside a database
 * transaction. Reads acquire a pooled RoomSQLiteQuery, bind the id or link, run it through DBUtil
 * and close each cursor in a finally block. Dates are stored as Long timestamps and list or object
 * fields as strings from the converter fields, so the bind code and both row readers must use the
 * same converters in opposite directions for a row to round-trip.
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
import ch.welvalia.data.datasource.cache.room.converter.DefinitionConverter;
import ch.welvalia.data.datasource.cache.room.converter.NoteConverter;
import ch.welvalia.data.datasource.cache.room.converter.PhotosConverter;
import ch.welvalia.data.datasource.cache.room.converter.RelatedArticleConverter;
import ch.welvalia.data.datasource.cache.room.converter.SponsorConverter;
import ch.welvalia.data.datasource.entity.DetailEntity;
import ch.welvalia.data.datasource.entity.SponsorEntity;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;

/**
 * Room DAO implementation for the {@code details} table.
 */
public final class DetailRoomDao implements DetailDao {

    /**
     * Turns Date values into Long timestamps for binding and back into Date when reading. This one
     * instance serves dateInsertion, datePublications and dateModification, so changing its
     * encoding changes all three columns at once and must stay readable for rows already stored.
     */
    private final DateConverter dateConverter = new DateConverter();
    /**
     * Each converter flattens one structured field into a single string column and parses it back.
     * Its from method is called only in bind and its to method only in the two row readers, so the
     * two directions must agree or stored rows will not read back.
     */
    private final AuthorConverter __authorConverter = new AuthorConverter();
    private final NoteConverter __noteConverter = new NoteConverter();
    private final DefinitionConverter __definitionConverter = new DefinitionConverter();
    private final PhotosConverter __photosConverter = new PhotosConverter();
    /**
     * Sponsor is a single SponsorEntity rather than a list, and it is still stored in one string
     * column.
     */
    private final SponsorConverter __sponsorConverter = new SponsorConverter();
    private final RelatedArticleConverter __relatedArticleSectionConverter = new RelatedArticleConverter();
    /**
     * Every query, statement and transaction in this class runs against this database.
     */
    private final RoomDatabase androidRoomDatabase;
    /**
     * Created once and reused for every insert. Its SQL comes from createQuery and its values are
     * filled in by bind.
     */
    private final EntityInsertionAdapter<DetailEntity> __insertionAdapterOfDetailEntity;
    /**
     * A single compiled DELETE shared across calls. Each acquire must be matched by a release,
     * which delete does in its outer finally block.
     */
    private final SharedSQLiteStatement __preparedStmtOfDelete;

    /**
     * Only builds the insertion adapter and the delete statement here; neither touches the
     * database until its first use.
     */
    public DetailRoomDao(RoomDatabase database) {
        androidRoomDatabase = database;
        // The adapter calls bind once per inserted entity, after compiling the SQL returned by
        // createQuery.
        __insertionAdapterOfDetailEntity = new EntityInsertionAdapter<DetailEntity>(database) {
            @Override
            protected void bind(@NonNull SupportSQLiteStatement _stmt, @NonNull DetailEntity value) {
                // Placeholders are 1-based and follow the column list in createQuery: 1 is id, 5
                // is dateInsertion and 30 is relatedArticleSections. Adding or reordering a column
                // means changing both places together. id is bound with no null check, so callers
                // must supply it.
                _stmt.bindString(1, value.getId());
                // type is a primitive int and is widened to long, so it has no NULL case.
                _stmt.bindLong(2, value.getType());
                // Nullable text columns all follow one pattern: a null getter value binds SQL
                // NULL, and anything else binds the string itself.
                if (value.getDuration() == null) {
                    _stmt.bindNull(3);
                } else {
                    _stmt.bindString(3, value.getDuration());
                }
                if (value.getLink() == null) {
                    _stmt.bindNull(4);
                } else {
                    _stmt.bindString(4, value.getLink());
                }
                // The date is converted first, and the converted Long decides between NULL and a
                // value. Whatever the converter maps to null is therefore stored as NULL.
                final Long _tmp = dateConverter.toTimestamp(value.getDateInsertion());
                if (_tmp == null) {
                    _stmt.bindNull(5);
                } else {
                    _stmt.bindLong(5, _tmp);
                }
                // Like id, title is bound without a null check, so it is expected to be non-null.
                _stmt.bindString(6, value.getTitle());
                if (value.getImage() == null) {
                    _stmt.bindNull(7);
                } else {
                    _stmt.bindString(7, value.getImage());
                }
                if (value.getImageDescription() == null) {
                    _stmt.bindNull(8);
                } else {
                    _stmt.bindString(8, value.getImageDescription());
                }
                if (value.getImageCopyright() == null) {
                    _stmt.bindNull(9);
                } else {
                    _stmt.bindString(9, value.getImageCopyright());
                }
                if (value.getKicker() == null) {
                    _stmt.bindNull(10);
                } else {
                    _stmt.bindString(10, value.getKicker());
                }
                // The author list becomes one string. A null result stores NULL, and that NULL is
                // later passed to toAuthors as a null String.
                final String _tmp_1 = __authorConverter.fromAuthors(value.getAuthors());
                if (_tmp_1 == null) {
                    _stmt.bindNull(11);
                } else {
                    _stmt.bindString(11, _tmp_1);
                }
                // datePublications and dateModification use the same converter as dateInsertion,
                // but the readers accept null for them.
                final Long _tmp_2 = dateConverter.toTimestamp(value.getDatePublications());
                if (_tmp_2 == null) {
                    _stmt.bindNull(12);
                } else {
                    _stmt.bindLong(12, _tmp_2);
                }
                final Long _tmp_3 = dateConverter.toTimestamp(value.getDateModification());
                if (_tmp_3 == null) {
                    _stmt.bindNull(13);
                } else {
                    _stmt.bindLong(13, _tmp_3);
                }
                if (value.getLead() == null) {
                    _stmt.bindNull(14);
                } else {
                    _stmt.bindString(14, value.getLead());
                }
                if (value.getSummary() == null) {
                    _stmt.bindNull(15);
                } else {
                    _stmt.bindString(15, value.getSummary());
                }
                if (value.getAbstractSummary() == null) {
                    _stmt.bindNull(16);
                } else {
                    _stmt.bindString(16, value.getAbstractSummary());
                }
                if (value.getTransparency() == null) {
                    _stmt.bindNull(17);
                } else {
                    _stmt.bindString(17, value.getTransparency());
                }
                final String _tmp_4 = __noteConverter.fromNotes(value.getNotes());
                if (_tmp_4 == null) {
                    _stmt.bindNull(18);
                } else {
                    _stmt.bindString(18, _tmp_4);
                }
                final String _tmp_5 = __definitionConverter.fromDefinitions(value.getDefinitions());
                if (_tmp_5 == null) {
                    _stmt.bindNull(19);
                } else {
                    _stmt.bindString(19, _tmp_5);
                }
                // blocks is already a String on the entity and is stored as is, with no converter.
                if (value.getBlocks() == null) {
                    _stmt.bindNull(20);
                } else {
                    _stmt.bindString(20, value.getBlocks());
                }
                final String _tmp_6 = __photosConverter.fromPhotos(value.getPhotos());
                if (_tmp_6 == null) {
                    _stmt.bindNull(21);
                } else {
                    _stmt.bindString(21, _tmp_6);
                }
                if (value.getMediaFile() == null) {
                    _stmt.bindNull(22);
                } else {
                    _stmt.bindString(22, value.getMediaFile());
                }
                // mediaDuration is a boxed Integer. NULL is kept for a missing value, and
                // otherwise its int value is widened for bindLong, so 215 is stored as 215 and
                // read back with getInt.
                if (value.getMediaDuration() == null) {
                    _stmt.bindNull(23);
                } else {
                    _stmt.bindLong(23, value.getMediaDuration().intValue());
                }
                if (value.getMediaTitle() == null) {
                    _stmt.bindNull(24);
                } else {
                    _stmt.bindString(24, value.getMediaTitle());
                }
                // The whole sponsor object is stored as a single string produced by the sponsor
                // converter.
                final String _tmp_7 = __sponsorConverter.fromSponsor(value.getSponsor());
                if (_tmp_7 == null) {
                    _stmt.bindNull(25);
                } else {
                    _stmt.bindString(25, _tmp_7);
                }
                // tags is kept as a plain string and is not split into a list here.
                if (value.getTags() == null) {
                    _stmt.bindNull(26);
                } else {
                    _stmt.bindString(26, value.getTags());
                }
                // paid has no NULL case: true binds 1 and false binds 0, and the readers map these
                // back with != 0.
                _stmt.bindLong(27, (long) (value.getPaid() ? 1 : 0));
                if (value.getTypeName() == null) {
                    _stmt.bindNull(28);
                } else {
                    _stmt.bindString(28, value.getTypeName());
                }
                if (value.getSectionTitle() == null) {
                    _stmt.bindNull(29);
                } else {
                    _stmt.bindString(29, value.getSectionTitle());
                }
                // The last placeholder, 30, matches relatedArticleSections, the last name in the
                // column list below.
                final String _tmp_8 = __relatedArticleSectionConverter.fromRelatedArticleSections(value.getRelatedArticleSections());
                if (_tmp_8 == null) {
                    _stmt.bindNull(30);
                } else {
                    _stmt.bindString(30, _tmp_8);
                }
            }

            @Override
            protected String createQuery() {
                // INSERT OR IGNORE makes SQLite skip, without raising an error, any row that would
                // break a table constraint. Inserting an entity whose key already exists therefore
                // leaves the stored row unchanged instead of replacing it. The statement lists 30
                // columns and 30 placeholders.
                return "INSERT OR IGNORE INTO `details` (`id`,`type`,`duration`,`link`,`dateInsertion`,`title`,`image`,`imageDescription`,`imageCopyright`,`kicker`,`authors`,`datePublications`,`dateModification`,`lead`,`summary`,`abstractSummary`,`transparency`,`notes`,`definitions`,`blocks`,`photos`,`mediaFile`,`mediaDuration`,`mediaTitle`,`sponsor`,`tags`,`paid`,`typeName`,`sectionTitle`,`relatedArticleSections`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // The single placeholder is rebound with the id on each call to delete.
        __preparedStmtOfDelete = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM details WHERE id = ?";
            }
        };
    }

    /**
     * Returns an empty list because every converter used here is created as a field of this DAO.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Blocks the calling thread and counts the rows whose id equals the argument. COUNT(*) returns
     * exactly one row, so the fallback of 0 only covers an unexpectedly empty cursor. One stored
     * row with that id gives 1, and none gives 0.
     */
    @Override
    public int countById(String id){
        // Takes a query from Room's pool with room for one argument. It must be released once the
        // cursor is no longer needed.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM details " +
                "WHERE id = ?", 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, id);
        // Room raises an error here if this thread is inside a suspending transaction, because a
        // blocking query would not join that transaction.
        androidRoomDatabase.assertNotSuspendingTransaction();
        // false asks DBUtil not to copy the cursor into memory, and null means the query cannot be
        // cancelled.
        final Cursor _cursor = DBUtil.query(androidRoomDatabase, _statement, false, null);
        try {
            final int _result;
            if(_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            // Closing the cursor before releasing the query matters, because the released query
            // can be handed to another caller straight away.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Emits the entity with the given id, and emits again each time Room reports a change to
     * details, for example after insert or delete on this DAO. When no row matches, call returns
     * null, and RxRoom emits no item for that run instead of a null.
     */
    @Override
    public Observable observeById(String id){
        final String _sql = "SELECT * FROM details WHERE id = ?";
        // The query is acquired and bound once, outside the callable. Every re-run of call reuses
        // this same bound statement, so it is not released after each query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, id);
        // Only invalidation of the details table triggers a re-query, because it is the only name
        // in this array.
        return RxRoom.createObservable(androidRoomDatabase, new String[]{"details"}, new Callable<DetailEntity>() {
            @Override
            public DetailEntity call() {
                final Cursor _cursor = DBUtil.query(androidRoomDatabase, _statement, false, null);
                try {
                    // Column indexes are looked up by name, so the order in which SELECT * returns
                    // columns does not matter. If a column is missing from the table,
                    // getColumnIndexOrThrow throws before any row is read.
                    final int _idx_id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _idx_type = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _idx_duration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    final int _idx_link = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
                    final int _idx_dateInsertion = CursorUtil.getColumnIndexOrThrow(_cursor, "dateInsertion");
                    final int _idx_title = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _idx_image = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    final int _idx_imageDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "imageDescription");
                    final int _idx_imageCopyright = CursorUtil.getColumnIndexOrThrow(_cursor, "imageCopyright");
                    final int _idx_kicker = CursorUtil.getColumnIndexOrThrow(_cursor, "kicker");
                    final int _idx_authors = CursorUtil.getColumnIndexOrThrow(_cursor, "authors");
                    final int _idx_datePublications = CursorUtil.getColumnIndexOrThrow(_cursor, "datePublications");
                    final int _idx_dateModification = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModification");
                    final int _idx_lead = CursorUtil.getColumnIndexOrThrow(_cursor, "lead");
                    final int _idx_summary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
                    final int _idx_abstractSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "abstractSummary");
                    final int _idx_transparency = CursorUtil.getColumnIndexOrThrow(_cursor, "transparency");
                    final int _idx_notes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
                    final int _idx_definitions = CursorUtil.getColumnIndexOrThrow(_cursor, "definitions");
                    final int _idx_blocks = CursorUtil.getColumnIndexOrThrow(_cursor, "blocks");
                    final int _idx_photos = CursorUtil.getColumnIndexOrThrow(_cursor, "photos");
                    final int _idx_mediaFile = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaFile");
                    final int _idx_mediaDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaDuration");
                    final int _idx_mediaTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaTitle");
                    final int _idx_sponsor = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor");
                    final int _idx_tags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
                    final int _idx_paid = CursorUtil.getColumnIndexOrThrow(_cursor, "paid");
                    final int _idx_typeName = CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
                    final int _idx_sectionTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionTitle");
                    final int _idx_relatedArticleSections = CursorUtil.getColumnIndexOrThrow(_cursor, "relatedArticleSections");

                    final DetailEntity _result;
                    // Only the first row is read. Since id is used as the key, at most one row is
                    // expected.
                    if (_cursor.moveToFirst()) {
                        final String _tmpId;
                        // id is read with no isNull check, unlike the nullable columns below.
                        _tmpId = _cursor.getString(_idx_id);
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_idx_type);
                        final String _tmpDuration;
                        if (_cursor.isNull(_idx_duration)) {
                            _tmpDuration = null;
                        } else {
                            _tmpDuration = _cursor.getString(_idx_duration);
                        }
                        final String _tmpLink;
                        if (_cursor.isNull(_idx_link)) {
                            _tmpLink = null;
                        } else {
                            _tmpLink = _cursor.getString(_idx_link);
                        }
                        // Nullable integer columns are read into a boxed Long, so SQL NULL stays
                        // null instead of becoming the 0 that getLong would give.
                        final Long _tmp;
                        if (_cursor.isNull(_idx_dateInsertion)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_idx_dateInsertion);
                        }
                        final Date _tmpDateInsertion;
                        // A NULL column reaches the converter as a null Long.
                        _tmpDateInsertion = dateConverter.toDate(_tmp);
                        // dateInsertion is the one date the entity requires. If the converter
                        // returns null, call throws IllegalStateException and the observable ends
                        // with an error instead of emitting.
                        if (_tmpDateInsertion == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        }
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_idx_title);
                        final String _tmpImage;
                        if (_cursor.isNull(_idx_image)) {
                            _tmpImage = null;
                        } else {
                            _tmpImage = _cursor.getString(_idx_image);
                        }
                        final String _tmpImageDescription;
                        if (_cursor.isNull(_idx_imageDescription)) {
                            _tmpImageDescription = null;
                        } else {
                            _tmpImageDescription = _cursor.getString(_idx_imageDescription);
                        }
                        final String _tmpImageCopyright;
                        if (_cursor.isNull(_idx_imageCopyright)) {
                            _tmpImageCopyright = null;
                        } else {
                            _tmpImageCopyright = _cursor.getString(_idx_imageCopyright);
                        }
                        final String _tmpKicker;
                        if (_cursor.isNull(_idx_kicker)) {
                            _tmpKicker = null;
                        } else {
                            _tmpKicker = _cursor.getString(_idx_kicker);
                        }
                        final String _tmp_1;
                        if (_cursor.isNull(_idx_authors)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_idx_authors);
                        }
                        final List _tmpAuthors;
                        // The converter receives null when the authors column is NULL, so how an
                        // absent list is represented is up to toAuthors.
                        _tmpAuthors = __authorConverter.toAuthors(_tmp_1);
                        final Long _tmp_2;
                        if (_cursor.isNull(_idx_datePublications)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getLong(_idx_datePublications);
                        }
                        final Date _tmpDatePublications;
                        // Unlike dateInsertion, a null publication date is passed into the entity
                        // with no check.
                        _tmpDatePublications = dateConverter.toDate(_tmp_2);
                        final Long _tmp_3;
                        if (_cursor.isNull(_idx_dateModification)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getLong(_idx_dateModification);
                        }
                        final Date _tmpDateModification;
                        // Like the publication date, dateModification is allowed to be null.
                        _tmpDateModification = dateConverter.toDate(_tmp_3);
                        final String _tmpLead;
                        if (_cursor.isNull(_idx_lead)) {
                            _tmpLead = null;
                        } else {
                            _tmpLead = _cursor.getString(_idx_lead);
                        }
                        final String _tmpSummary;
                        if (_cursor.isNull(_idx_summary)) {
                            _tmpSummary = null;
                        } else {
                            _tmpSummary = _cursor.getString(_idx_summary);
                        }
                        final String _tmpAbstractSummary;
                        if (_cursor.isNull(_idx_abstractSummary)) {
                            _tmpAbstractSummary = null;
                        } else {
                            _tmpAbstractSummary = _cursor.getString(_idx_abstractSummary);
                        }
                        final String _tmpTransparency;
                        if (_cursor.isNull(_idx_transparency)) {
                            _tmpTransparency = null;
                        } else {
                            _tmpTransparency = _cursor.getString(_idx_transparency);
                        }
                        final String _tmp_4;
                        if (_cursor.isNull(_idx_notes)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_idx_notes);
                        }
                        final List _tmpNotes;
                        // Notes, definitions and photos use the same read-then-convert pattern as
                        // authors.
                        _tmpNotes = __noteConverter.toNotes(_tmp_4);
                        final String _tmp_5;
                        if (_cursor.isNull(_idx_definitions)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getString(_idx_definitions);
                        }
                        final List _tmpDefinitions;
                        _tmpDefinitions = __definitionConverter.toDefinitions(_tmp_5);
                        final String _tmpBlocks;
                        if (_cursor.isNull(_idx_blocks)) {
                            _tmpBlocks = null;
                        } else {
                            // blocks is passed to the entity as the raw stored string.
                            _tmpBlocks = _cursor.getString(_idx_blocks);
                        }
                        final String _tmp_6;
                        if (_cursor.isNull(_idx_photos)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getString(_idx_photos);
                        }
                        final List _tmpPhotos;
                        _tmpPhotos = __photosConverter.toPhotos(_tmp_6);
                        final String _tmpMediaFile;
                        if (_cursor.isNull(_idx_mediaFile)) {
                            _tmpMediaFile = null;
                        } else {
                            _tmpMediaFile = _cursor.getString(_idx_mediaFile);
                        }
                        final Integer _tmpMediaDuration;
                        if (_cursor.isNull(_idx_mediaDuration)) {
                            _tmpMediaDuration = null;
                        } else {
                            // getInt returns an int that is boxed into Integer, so the entity gets
                            // the stored value or null for NULL.
                            _tmpMediaDuration = _cursor.getInt(_idx_mediaDuration);
                        }
                        final String _tmpMediaTitle;
                        if (_cursor.isNull(_idx_mediaTitle)) {
                            _tmpMediaTitle = null;
                        } else {
                            _tmpMediaTitle = _cursor.getString(_idx_mediaTitle);
                        }
                        final String _tmp_7;
                        if (_cursor.isNull(_idx_sponsor)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getString(_idx_sponsor);
                        }
                        final SponsorEntity _tmpSponsor;
                        // The stored string is turned back into a single SponsorEntity, or
                        // whatever toSponsor returns for null.
                        _tmpSponsor = __sponsorConverter.toSponsor(_tmp_7);
                        final String _tmpTags;
                        if (_cursor.isNull(_idx_tags)) {
                            _tmpTags = null;
                        } else {
                            _tmpTags = _cursor.getString(_idx_tags);
                        }
                        final boolean _tmpPaid;
                        final int _tmp_8;
                        _tmp_8 = _cursor.getInt(_idx_paid);
                        // Any non-zero stored value counts as paid: 1 gives true, 0 gives false,
                        // and 2 would also give true.
                        _tmpPaid = _tmp_8 != 0;
                        final String _tmpTypeName;
                        if (_cursor.isNull(_idx_typeName)) {
                            _tmpTypeName = null;
                        } else {
                            _tmpTypeName = _cursor.getString(_idx_typeName);
                        }
                        final String _tmpSectionTitle;
                        if (_cursor.isNull(_idx_sectionTitle)) {
                            _tmpSectionTitle = null;
                        } else {
                            _tmpSectionTitle = _cursor.getString(_idx_sectionTitle);
                        }
                        final String _tmp_9;
                        if (_cursor.isNull(_idx_relatedArticleSections)) {
                            _tmp_9 = null;
                        } else {
                            _tmp_9 = _cursor.getString(_idx_relatedArticleSections);
                        }
                        final List _tmpRelatedArticleSections;
                        // This is the last converted field before the entity is assembled.
                        _tmpRelatedArticleSections = __relatedArticleSectionConverter.toRelatedArticleSections(_tmp_9);
                        final DetailEntity _tmpDetailEntity;
                        // Arguments are positional and must follow DetailEntity's constructor
                        // order. Many of them are Strings, so a drift in order would swap values
                        // without a compile error.
                        _tmpDetailEntity = new DetailEntity(_tmpId,_tmpType,_tmpDuration,_tmpLink,_tmpDateInsertion,_tmpTitle,_tmpImage,_tmpImageDescription,_tmpImageCopyright,_tmpKicker,_tmpAuthors,_tmpDatePublications,_tmpDateModification,_tmpLead,_tmpSummary,_tmpAbstractSummary,_tmpTransparency,_tmpNotes,_tmpDefinitions,_tmpBlocks,_tmpPhotos,_tmpMediaFile,_tmpMediaDuration,_tmpMediaTitle,_tmpSponsor,_tmpTags,_tmpPaid,_tmpTypeName,_tmpSectionTitle,_tmpRelatedArticleSections);

                        _result = _tmpDetailEntity;
                    } else {
                        // No matching row gives null for this run.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed on every run, even if a converter or the dateInsertion
                    // check throws.
                    _cursor.close();
                }
            }

            // The pooled query is released only when this callable is finalized by the garbage
            // collector, because every re-run of call reuses it.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns the stored insertion date for the id, or null when no row matches. Unlike the
     * observers it does not require a non-null date, so a null from the converter is returned as
     * is.
     */
    @Override
    public Date getDateInsertionById(String id){
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT dateInsertion FROM details " +
                "WHERE id = ?", 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, id);
        androidRoomDatabase.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(androidRoomDatabase, _statement, false, null);
        try {
            final Date _result;
            if(_cursor.moveToFirst()) {
                final Long _tmp;
                // The query selects a single column, so index 0 is dateInsertion.
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(0);
                }
                _result = dateConverter.toDate(_tmp);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Works like observeById but matches on link. Nothing here treats link as unique, and only the
     * first matching row is turned into an entity.
     */
    @Override
    public Observable observeByLink(String link){
        // There is no ORDER BY, so when several rows share a link, which one is first is not
        // fixed.
        final String _sql = "SELECT * FROM details WHERE link = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, link);
        return RxRoom.createObservable(androidRoomDatabase, new String[]{"details"}, new Callable<DetailEntity>() {
            @Override
            public DetailEntity call() {
                final Cursor _cursor = DBUtil.query(androidRoomDatabase, _statement, false, null);
                try {
                    final int _idx_id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _idx_type = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _idx_duration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    final int _idx_link = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
                    final int _idx_dateInsertion = CursorUtil.getColumnIndexOrThrow(_cursor, "dateInsertion");
                    final int _idx_title = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _idx_image = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    final int _idx_imageDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "imageDescription");
                    final int _idx_imageCopyright = CursorUtil.getColumnIndexOrThrow(_cursor, "imageCopyright");
                    final int _idx_kicker = CursorUtil.getColumnIndexOrThrow(_cursor, "kicker");
                    final int _idx_authors = CursorUtil.getColumnIndexOrThrow(_cursor, "authors");
                    final int _idx_datePublications = CursorUtil.getColumnIndexOrThrow(_cursor, "datePublications");
                    final int _idx_dateModification = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModification");
                    final int _idx_lead = CursorUtil.getColumnIndexOrThrow(_cursor, "lead");
                    final int _idx_summary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
                    final int _idx_abstractSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "abstractSummary");
                    final int _idx_transparency = CursorUtil.getColumnIndexOrThrow(_cursor, "transparency");
                    final int _idx_notes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
                    final int _idx_definitions = CursorUtil.getColumnIndexOrThrow(_cursor, "definitions");
                    final int _idx_blocks = CursorUtil.getColumnIndexOrThrow(_cursor, "blocks");
                    final int _idx_photos = CursorUtil.getColumnIndexOrThrow(_cursor, "photos");
                    final int _idx_mediaFile = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaFile");
                    final int _idx_mediaDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaDuration");
                    final int _idx_mediaTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaTitle");
                    final int _idx_sponsor = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor");
                    final int _idx_tags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
                    final int _idx_paid = CursorUtil.getColumnIndexOrThrow(_cursor, "paid");
                    final int _idx_typeName = CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
                    final int _idx_sectionTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionTitle");
                    final int _idx_relatedArticleSections = CursorUtil.getColumnIndexOrThrow(_cursor, "relatedArticleSections");

                    final DetailEntity _result;
                    // Only the first row of a possibly multi-row result is used.
                    if(_cursor.moveToFirst()) {
                        final String _tmpId;
                        _tmpId = _cursor.getString(_idx_id);
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_idx_type);
                        final String _tmpDuration;
                        if (_cursor.isNull(_idx_duration)) {
                            _tmpDuration = null;
                        } else {
                            _tmpDuration = _cursor.getString(_idx_duration);
                        }
                        final String _tmpLink;
                        if (_cursor.isNull(_idx_link)) {
                            _tmpLink = null;
                        } else {
                            _tmpLink = _cursor.getString(_idx_link);
                        }
                        final Long _tmp;
                        if (_cursor.isNull(_idx_dateInsertion)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_idx_dateInsertion);
                        }
                        final Date _tmpDateInsertion;
                        _tmpDateInsertion = dateConverter.toDate(_tmp);
                        // A missing insertion date fails the read here in the same way as in
                        // observeById.
                        if (_tmpDateInsertion == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        }
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_idx_title);
                        final String _tmpImage;
                        if (_cursor.isNull(_idx_image)) {
                            _tmpImage = null;
                        } else {
                            _tmpImage = _cursor.getString(_idx_image);
                        }
                        final String _tmpImageDescription;
                        if (_cursor.isNull(_idx_imageDescription)) {
                            _tmpImageDescription = null;
                        } else {
                            _tmpImageDescription = _cursor.getString(_idx_imageDescription);
                        }
                        final String _tmpImageCopyright;
                        if (_cursor.isNull(_idx_imageCopyright)) {
                            _tmpImageCopyright = null;
                        } else {
                            _tmpImageCopyright = _cursor.getString(_idx_imageCopyright);
                        }
                        final String _tmpKicker;
                        if (_cursor.isNull(_idx_kicker)) {
                            _tmpKicker = null;
                        } else {
                            _tmpKicker = _cursor.getString(_idx_kicker);
                        }
                        final String _tmp_1;
                        if (_cursor.isNull(_idx_authors)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_idx_authors);
                        }
                        final List _tmpAuthors;
                        _tmpAuthors = __authorConverter.toAuthors(_tmp_1);
                        final Long _tmp_2;
                        if (_cursor.isNull(_idx_datePublications)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getLong(_idx_datePublications);
                        }
                        final Date _tmpDatePublications;
                        _tmpDatePublications = dateConverter.toDate(_tmp_2);
                        final Long _tmp_3;
                        if (_cursor.isNull(_idx_dateModification)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getLong(_idx_dateModification);
                        }
                        final Date _tmpDateModification;
                        _tmpDateModification = dateConverter.toDate(_tmp_3);
                        final String _tmpLead;
                        if (_cursor.isNull(_idx_lead)) {
                            _tmpLead = null;
                        } else {
                            _tmpLead = _cursor.getString(_idx_lead);
                        }
                        final String _tmpSummary;
                        if (_cursor.isNull(_idx_summary)) {
                            _tmpSummary = null;
                        } else {
                            _tmpSummary = _cursor.getString(_idx_summary);
                        }
                        final String _tmpAbstractSummary;
                        if (_cursor.isNull(_idx_abstractSummary)) {
                            _tmpAbstractSummary = null;
                        } else {
                            _tmpAbstractSummary = _cursor.getString(_idx_abstractSummary);
                        }
                        final String _tmpTransparency;
                        if (_cursor.isNull(_idx_transparency)) {
                            _tmpTransparency = null;
                        } else {
                            _tmpTransparency = _cursor.getString(_idx_transparency);
                        }
                        final String _tmp_4;
                        if (_cursor.isNull(_idx_notes)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_idx_notes);
                        }
                        final List _tmpNotes;
                        _tmpNotes = __noteConverter.toNotes(_tmp_4);
                        final String _tmp_5;
                        if (_cursor.isNull(_idx_definitions)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getString(_idx_definitions);
                        }
                        final List _tmpDefinitions;
                        _tmpDefinitions = __definitionConverter.toDefinitions(_tmp_5);
                        final String _tmpBlocks;
                        if (_cursor.isNull(_idx_blocks)) {
                            _tmpBlocks = null;
                        } else {
                            _tmpBlocks = _cursor.getString(_idx_blocks);
                        }
                        final String _tmp_6;
                        if (_cursor.isNull(_idx_photos)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getString(_idx_photos);
                        }
                        final List _tmpPhotos;
                        _tmpPhotos = __photosConverter.toPhotos(_tmp_6);
                        final String _tmpMediaFile;
                        if (_cursor.isNull(_idx_mediaFile)) {
                            _tmpMediaFile = null;
                        } else {
                            _tmpMediaFile = _cursor.getString(_idx_mediaFile);
                        }
                        final Integer _tmpMediaDuration;
                        if (_cursor.isNull(_idx_mediaDuration)) {
                            _tmpMediaDuration = null;
                        } else {
                            _tmpMediaDuration = _cursor.getInt(_idx_mediaDuration);
                        }
                        final String _tmpMediaTitle;
                        if (_cursor.isNull(_idx_mediaTitle)) {
                            _tmpMediaTitle = null;
                        } else {
                            _tmpMediaTitle = _cursor.getString(_idx_mediaTitle);
                        }
                        final String _tmp_7;
                        if (_cursor.isNull(_idx_sponsor)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getString(_idx_sponsor);
                        }
                        final SponsorEntity _tmpSponsor;
                        _tmpSponsor = __sponsorConverter.toSponsor(_tmp_7);
                        final String _tmpTags;
                        if (_cursor.isNull(_idx_tags)) {
                            _tmpTags = null;
                        } else {
                            _tmpTags = _cursor.getString(_idx_tags);
                        }
                        final boolean _tmpPaid;
                        final int _tmp_8;
                        _tmp_8 = _cursor.getInt(_idx_paid);
                        _tmpPaid = _tmp_8 != 0;
                        final String _tmpTypeName;
                        if (_cursor.isNull(_idx_typeName)) {
                            _tmpTypeName = null;
                        } else {
                            _tmpTypeName = _cursor.getString(_idx_typeName);
                        }
                        final String _tmpSectionTitle;
                        if (_cursor.isNull(_idx_sectionTitle)) {
                            _tmpSectionTitle = null;
                        } else {
                            _tmpSectionTitle = _cursor.getString(_idx_sectionTitle);
                        }
                        final String _tmp_9;
                        if (_cursor.isNull(_idx_relatedArticleSections)) {
                            _tmp_9 = null;
                        } else {
                            _tmp_9 = _cursor.getString(_idx_relatedArticleSections);
                        }
                        final List _tmpRelatedArticleSections;
                        _tmpRelatedArticleSections = __relatedArticleSectionConverter.toRelatedArticleSections(_tmp_9);
                        final DetailEntity _tmpDetailEntity;
                        // The argument order is the same as in observeById, and both readers must
                        // be changed together.
                        _tmpDetailEntity = new DetailEntity(_tmpId,_tmpType,_tmpDuration,_tmpLink,_tmpDateInsertion,_tmpTitle,_tmpImage,_tmpImageDescription,_tmpImageCopyright,_tmpKicker,_tmpAuthors,_tmpDatePublications,_tmpDateModification,_tmpLead,_tmpSummary,_tmpAbstractSummary,_tmpTransparency,_tmpNotes,_tmpDefinitions,_tmpBlocks,_tmpPhotos,_tmpMediaFile,_tmpMediaDuration,_tmpMediaTitle,_tmpSponsor,_tmpTags,_tmpPaid,_tmpTypeName,_tmpSectionTitle,_tmpRelatedArticleSections);
                        _result = _tmpDetailEntity;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Releases the shared query once this callable is finalized by the garbage collector,
            // as in observeById.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Deletes every row whose id matches. An id with no row affects 0 rows, and this is not an
     * error.
     */
    @Override
    public void delete(String id) {
        androidRoomDatabase.assertNotSuspendingTransaction();
        // Hands out the cached compiled DELETE. The outer finally gives it back whether or not the
        // delete succeeds.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, id);
        try {
            // Beginning the transaction inside the outer try means the statement is still released
            // if beginTransaction throws.
            androidRoomDatabase.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                // This runs only after executeUpdateDelete returns, so if the delete throws,
                // endTransaction rolls it back.
                androidRoomDatabase.setTransactionSuccessful();
            } finally {
                androidRoomDatabase.endTransaction();
            }
        } finally {
            __preparedStmtOfDelete.release(_stmt);
        }
    }

    /**
     * Returns the insertion date of the first row with this link, or null when none matches, using
     * the same null handling as getDateInsertionById.
     */
    @Override
    public Date getDateInsertionByLink(String link){
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT dateInsertion FROM details " +
                "WHERE link = ?", 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, link);
        androidRoomDatabase.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(androidRoomDatabase, _statement, false, null);
        try {
            final Date _result;
            if(_cursor.moveToFirst()) {
                final Long _tmp;
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(0);
                }
                _result = dateConverter.toDate(_tmp);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Unlike countById, the result here can exceed 1: three rows sharing a link give 3.
     */
    @Override
    public int countByLink(String link){
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM details " +
                "WHERE link = ?", 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, link);
        androidRoomDatabase.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(androidRoomDatabase, _statement, false, null);
        try {
            final int _result;
            if(_cursor.moveToFirst()) {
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

    /**
     * Inserts the entity inside a transaction. Because of OR IGNORE, a conflicting row is dropped
     * without error and the method still returns normally.
     */
    @Override
    public void insert(DetailEntity entity) {
        androidRoomDatabase.assertNotSuspendingTransaction();
        androidRoomDatabase.beginTransaction();
        try {
            // The adapter acquires its statement, fills it through bind, runs the insert and
            // releases the statement.
            __insertionAdapterOfDetailEntity.insert(entity);
            androidRoomDatabase.setTransactionSuccessful();
        } finally {
            androidRoomDatabase.endTransaction();
        }
    }

    /**
     * Unlike the other write methods, it makes no assertNotSuspendingTransaction call before
     * opening the transaction.
     */
    @Override
    public void save(DetailEntity entity) {
        // Runs the interface's default implementation inside a single transaction
        androidRoomDatabase.beginTransaction();
        try {
            // This DAO is passed as the receiver, so any insert, delete or query the default
            // implementation makes on it runs inside this transaction. Their own beginTransaction
            // calls nest within it, and only the outer endTransaction commits.
            DetailDao.DefaultImpls.save(this, entity);
            // This is skipped if the default implementation throws, so endTransaction rolls back
            // every write made during the call.
            androidRoomDatabase.setTransactionSuccessful();
        } finally {
            androidRoomDatabase.endTransaction();
        }
    }
}
