/*
 * Caches pages of a books catalog in SQLite and rebuilds them as BookPagedResult objects.
 * insertBooks writes one books_catalog row keyed by request token, limit and filter path, stores
 * each book once in book_entity with its content, publisher, series, categories and contributors
 * in side tables, and links the page to its books through books_catalog_cross_references. getBooks
 * finds the same row with an identical selection and reassembles each Book by joining the cross
 * references and querying each side table. Most writes check for an existing row first, and
 * deleteAll empties every table.
 */
package com.evsanor.pressreader.android.core.catalog.trx

import android.content.ContentValues
import android.database.Cursor
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import com.evsanor.pressreader.android.core.DatabaseHelper
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.core.catalog.books.data.model.Book
import com.evsanor.pressreader.android.core.catalog.books.data.model.BookCategory
import com.evsanor.pressreader.android.core.catalog.books.data.model.BookContent
import com.evsanor.pressreader.android.core.catalog.books.data.model.BookContributor
import com.evsanor.pressreader.android.core.catalog.books.data.model.BookCover
import com.evsanor.pressreader.android.core.catalog.books.data.model.BookPagedResult
import com.evsanor.pressreader.android.core.catalog.books.model.BookPublisher
import com.evsanor.pressreader.android.core.catalog.books.data.model.BookSeries
import com.evsanor.pressreader.android.core.catalog.books.data.model.PagedResultMetadata
import com.evsanor.pressreader.android.core.utils.Serializer
import java.util.Date
import timber.log.Timber

/**
 * Reads go through databaseHelper.database or the base class helpers getEntities, getRaw and
 * getCount. The private lookups receive the database from their caller so a whole page is read or
 * written with one handle.
 */
class BooksCatalogDbAdapter(private val databaseHelper: DatabaseHelper) : BaseDbAdapter() {

    /**
     * Shortens calls to the base getEntities by passing the receiver database first and null for
     * its last two arguments, so callers give only table, columns and selection.
     */
    private fun SQLiteDatabase.getEntities(tableName: String, columns: Array<String>?, selection: String?): Cursor? =
        getEntities(this, tableName, columns, selection, null, null)

    /**
     * Returns the cached page for one request, or an empty BookPagedResult when no matching row
     * exists or a needed column is absent. For example, limit 20, a null token and filter path
     * "news" give the selection continuation_token_param IS NULL AND limit_param='20' AND
     * filter_path='news'. SQLite compares the quoted '20' as a number because limit_param has
     * INTEGER affinity.
     */
    fun getBooks(
        limit: Int,
        continuationToken: String?,
        newspaperFilter: NewspaperFilter
    ): BookPagedResult {
        // single quotes in the token are doubled so it stays one SQL literal
        val selection =
            if (continuationToken != null) "${BooksCatalogColumns.CONTINUATION_TOKEN}='${continuationToken.replace("'", "''")}'" else "${BooksCatalogColumns.CONTINUATION_TOKEN} IS NULL"

        // This string must match the one insertBooks builds, or a page written there is never
        // found here. sqlEscapeString wraps the filter path in quotes and doubles any single quote
        // inside it.
        val paramsSelection =
            "$selection AND ${BooksCatalogColumns.LIMIT}='$limit' AND ${BooksCatalogColumns.FILTER}=${DatabaseUtils.sqlEscapeString(newspaperFilter.path)}"

        val database = databaseHelper.database
        database.getEntities(
            BOOKS_CATALOG_TABLE_NAME, null, paramsSelection
        )?.use { cursor ->
            if (cursor.moveToNext()) {
                // getColumnIndex returns -1 for a column the cursor lacks, so all three indices
                // are checked before any read.
                val id = cursor.getColumnIndex(BooksCatalogColumns.ID)
                val nextToken = cursor.getColumnIndex(BooksCatalogColumns.NEXT_CONTINUATION_TOKEN)
                val metaData = cursor.getColumnIndex(BooksCatalogColumns.META_DATA)

                // Only the first matching catalog row is used. insertBooks writes a row only when
                // none matches, so normally there is just one.
                if (id >= 0 && nextToken >= 0 && metaData >= 0) {
                    // The book list comes from the cross references of this row's id, with null
                    // turned into an empty list. The metadata is the Gson JSON that insertBooks
                    // stored, and the next token is passed back so the caller can request the
                    // following page.
                    return BookPagedResult(
                        getBooks(
                            database,
                            cursor.getLong(id)
                        ) ?: emptyList(),
                        Serializer.gson.fromJson(
                            cursor.getString(metaData),
                            PagedResultMetadata::class.java
                        ),
                        cursor.getString(nextToken)
                    )
                }
            }
        }

        // Reached when no cursor, no row or a missing column stopped the read above.
        return BookPagedResult()
    }

    /**
     * Joins the cross references of one catalog row to their book_entity rows and builds a Book
     * for each. It returns null only when getRaw yields no cursor; an empty join gives an empty
     * list.
     */
    private fun getBooks(db: SQLiteDatabase, catalogId: Long): List<Book>? {
        val query =
            "SELECT books.* FROM books_catalog_cross_references catalog INNER JOIN book_entity books ON catalog.book_entity_id=books.id WHERE catalog.catalog_id='${catalogId}'"
        val cursor = getRaw(query, null)

        // no cursor, no result
        cursor ?: return null

        // use closes the join cursor once every book and its side-table lookups have been read,
        // including on an early return or an exception.
        cursor.use { bookCursor ->
            with(bookCursor) {
                // Column indices are resolved once, before the loop, because every row of the join
                // has the same columns.
                val titleIndex = getColumnIndex(BookEntityColumns.TITLE)
                val idIndex = getColumnIndex(BookEntityColumns.BOOK_ID)
                val langIndex = getColumnIndex(BookEntityColumns.LANG)
                val descriptionIndex = getColumnIndex(BookEntityColumns.DESCRIPTION)
                val pageCountIndex = getColumnIndex(BookEntityColumns.PAGE_COUNT)
                val publicationDateIndex =
                    getColumnIndex(BookEntityColumns.PUBLICATION_DATE)
                val fullContentIdIndex = getColumnIndex(BookEntityColumns.FULL_CONTENT_ID)
                val sampleContentIdIndex = getColumnIndex(BookEntityColumns.SAMPLE_CONTENT_ID)
                val imageIdIndex = getColumnIndex(BookEntityColumns.COVER_IMAGE_ID)
                val contentTypeIndex = getColumnIndex(BookEntityColumns.COVER_CONTENT_TYPE)
                val publisherIdIndex = getColumnIndex(BookEntityColumns.PUBLISHER_ID)
                val isFreeIndex = getColumnIndex(BookEntityColumns.IS_FREE)
                val isSponsoredIndex = getColumnIndex(BookEntityColumns.IS_SPONSORED)

                return ArrayList<Book>().apply {
                    while (moveToNext()) {
                        val title = getString(titleIndex)
                        // idIndex reads BOOK_ID, the book's own id, not the book_entity row id.
                        // The side tables are keyed by that same value.
                        val id = getInt(idIndex)
                        val lang = getString(langIndex)
                        val description = getString(descriptionIndex)
                        val pageCount = getInt(pageCountIndex)
                        // The column holds epoch milliseconds written from publicationDate.time in
                        // insertBook.
                        val publicationDate = Date(getLong(publicationDateIndex))
                        // Both content columns hold book_entity_content row ids returned by
                        // insertContent. getInt gives a plain Int, so the null guard in
                        // getBookContent does not fire here. An id with no matching row gives null
                        // content instead.
                        val fullContent = getBookContent(db, getInt(fullContentIdIndex))
                        val sampleContent = getBookContent(db, getInt(sampleContentIdIndex))
                        val cover = BookCover(getString(imageIdIndex), getString(contentTypeIndex))
                        // Like the content ids, the publisher column holds a book_publisher row id
                        // returned by insertBookPublisher, not the publisher's own id.
                        val publisher = getBookPublisher(db, getInt(publisherIdIndex))
                        // Series, categories and contributors are all looked up by the book's own
                        // id, matching the keys insertSeries, insertCategories and
                        // insertEntityContributors write.
                        val series = getSeries(db, getInt(idIndex))
                        val categories = getCategories(db, getInt(idIndex))
                        val contributors = getEntityContributors(db, getInt(idIndex))
                        // insertBook stores flags as 1 or 0, so any other stored value reads as
                        // false.
                        val isFree = getInt(isFreeIndex) == 1
                        val isSponsored = getInt(isSponsoredIndex) == 1

                        // Positions passed as null are fields this reader does not fill from the
                        // row. title!! throws when a row has a null title, and the exception
                        // leaves this method, ending the whole page read.
                        add(
                            Book(
                                title!!,
                                id,
                                null,
                                null,
                                lang,
                                null,
                                null,
                                description,
                                pageCount,
                                publicationDate,
                                fullContent,
                                sampleContent,
                                cover,
                                publisher,
                                null,
                                series,
                                contributors,
                                categories,
                                isSponsored,
                                isFree,
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Looks up one content row by its row id and uses only the first match. It returns null when
     * the id is null, no row matches, or a column is missing.
     */
    private fun getBookContent(db: SQLiteDatabase, bookContentId: Int?): BookContent? {
        bookContentId ?: return null

        val selection = "${BookEntityContentColumns.ID}='${bookContentId}'"

        // use closes the lookup cursor whether the method returns from inside the block or falls
        // through to the final null.
        db.getEntities(
            BOOK_ENTITY_CONTENT_TABLE_NAME, null, selection
        )?.use { cursor ->
            if (cursor.moveToNext()) {
                val contentId = cursor.getColumnIndex(BookEntityContentColumns.CONTENT_ID)
                val contentType = cursor.getColumnIndex(BookEntityContentColumns.CONTENT_TYPE)
                val contentSize = cursor.getColumnIndex(BookEntityContentColumns.CONTENT_SIZE)

                if (contentId >= 0 && contentType >= 0 && contentSize >= 0) {
                    return BookContent(
                        cursor.getString(contentId),
                        cursor.getString(contentType),
                        cursor.getLong(contentSize)
                    )
                }
            }
        }

        return null
    }

    /**
     * Looks up one publisher row by its row id, the value insertBookPublisher returned and
     * insertBook stored in book_entity. It has the same null cases as getBookContent.
     */
    private fun getBookPublisher(db: SQLiteDatabase, bookEntityPublisherId: Int?): BookPublisher? {
        bookEntityPublisherId ?: return null

        val selection = "${BookEntityPublisherColumns.ID}='${bookEntityPublisherId}'"

        db.getEntities(
            BOOK_ENTITY_PUBLISHER_TABLE_NAME, null, selection
        )?.use { cursor ->
            if (cursor.moveToNext()) {
                val publisherId = cursor.getColumnIndex(BookEntityPublisherColumns.PUBLISHER_ID)
                val name = cursor.getColumnIndex(BookEntityPublisherColumns.PUBLISHER_NAME)
                val description =
                    cursor.getColumnIndex(BookEntityPublisherColumns.PUBLISHER_DESCRIPTION)

                if (publisherId >= 0 && name >= 0 && description >= 0) {
                    return BookPublisher(
                        cursor.getInt(publisherId),
                        cursor.getString(name),
                        cursor.getString(description),
                    )
                }
            }
        }

        return null
    }

    /**
     * Collects every category row stored for a book id. A cursor with no rows gives an empty list;
     * null comes only from a null id or a missing cursor.
     */
    private fun getCategories(db: SQLiteDatabase, bookId: Int?): List<BookCategory>? {
        bookId ?: return null

        val selection = "${BookEntityCategoryColumns.BOOK_ID}='${bookId}'"

        db.getEntities(
            BOOK_ENTITY_CATEGORY_TABLE_NAME, null, selection
        )?.use { cursor ->
            val list = mutableListOf<BookCategory>()
            while (cursor.moveToNext()) {
                // Indices are resolved again for each row. If a column is missing, that row is
                // skipped rather than failing the whole list.
                val categoryId = cursor.getColumnIndex(BookEntityCategoryColumns.CATEGORY_ID)
                val categoryName = cursor.getColumnIndex(BookEntityCategoryColumns.CATEGORY_NAME)
                val categorySlug = cursor.getColumnIndex(BookEntityCategoryColumns.CATEGORY_SLUG)

                if (categoryId >= 0 && categoryName >= 0 && categorySlug >= 0) {
                    list.add(
                        BookCategory(
                            cursor.getInt(categoryId),
                            cursor.getString(categoryName),
                            cursor.getString(categorySlug)
                        )
                    )
                }
            }

            return list
        }

        return null
    }

    /**
     * Collects a book's contributor rows. Their id, name and type live in the reference_id,
     * reference_name and reference_type columns named by BookEntityContributorColumns.
     */
    private fun getEntityContributors(
        db: SQLiteDatabase,
        bookId: Int?
    ): List<BookContributor>? {
        bookId ?: return null

        val selection = "${BookEntityContributorColumns.BOOK_ID}='${bookId}'"

        db.getEntities(
            BOOK_ENTITY_CONTRIBUTOR_TABLE_NAME, null, selection
        )?.use { cursor ->
            val list = mutableListOf<BookContributor>()
            while (cursor.moveToNext()) {
                val roleId = cursor.getColumnIndex(BookEntityContributorColumns.ROLE_ID)
                val roleName = cursor.getColumnIndex(BookEntityContributorColumns.ROLE_NAME)
                val roleType = cursor.getColumnIndex(BookEntityContributorColumns.ROLE_TYPE)

                if (roleId >= 0 && roleName >= 0 && roleType >= 0) {
                    list.add(
                        BookContributor(
                            cursor.getInt(roleId),
                            cursor.getString(roleName),
                            cursor.getString(roleType)
                        )
                    )
                }
            }

            return list
        }

        return null
    }

    /**
     * Collects a book's series rows. The series number is stored and read as text, so values that
     * are not numbers survive the round trip.
     */
    private fun getSeries(db: SQLiteDatabase, bookId: Int?): List<BookSeries>? {
        bookId ?: return null

        val selection = "${BookSeriesColumns.BOOK_ID}='${bookId}'"

        db.getEntities(
            BOOK_ENTITY_SERIES_TABLE_NAME, null, selection
        )?.use { cursor ->
            val list = mutableListOf<BookSeries>()
            while (cursor.moveToNext()) {
                val seriesId = cursor.getColumnIndex(BookSeriesColumns.SERIES_ID)
                val title = cursor.getColumnIndex(BookSeriesColumns.SERIES_TITLE)
                val subtitle = cursor.getColumnIndex(BookSeriesColumns.SERIES_SUBTITLE)
                val number = cursor.getColumnIndex(BookSeriesColumns.SERIES_NUMBER)

                if (seriesId >= 0 && title >= 0 && subtitle >= 0 && number >= 0) {
                    list.add(
                        BookSeries(
                            cursor.getInt(seriesId),
                            cursor.getString(title),
                            cursor.getString(subtitle),
                            cursor.getString(number)
                        )
                    )
                }
            }

            return list
        }

        return null
    }

    /**
     * Returns the book_entity row id for a book, inserting the book only when no row with its own
     * id exists yet. The side tables are therefore written only for a book seen for the first
     * time. insert returns -1 if the row cannot be written.
     */
    private fun insertBook(db: SQLiteDatabase, book: Book): Long {
        db.getEntities(
            BOOK_ENTITY_TABLE_NAME, null, "${BookEntityColumns.BOOK_ID}='${book.id}'"
        )?.use { cursor ->
            if (cursor.moveToNext()) {
                // A book already cached from another page is reused here, so one book_entity row
                // can be linked from many catalog rows.
                return cursor.getLong(cursor.getColumnIndex(BookEntityColumns.ID))
            }
        }

        // Content and publisher rows are inserted or found first, while these values are built, so
        // their row ids can be stored in the book row.
        val contentValues = ContentValues().apply {
            put(BookEntityColumns.BOOK_ID, book.id)
            put(BookEntityColumns.TITLE, book.title)
            put(BookEntityColumns.LANG, book.language)
            put(BookEntityColumns.SUBTITLE, book.subtitle)
            put(BookEntityColumns.DESCRIPTION, book.description)
            put(BookEntityColumns.PAGE_COUNT, book.pageCount)
            // A null date is put as NULL.
            put(BookEntityColumns.PUBLICATION_DATE, book.publicationDate?.time)
            // insertContent returns null for a missing content, which is put as NULL in the
            // column.
            put(BookEntityColumns.FULL_CONTENT_ID, insertContent(db, book.content))
            put(BookEntityColumns.SAMPLE_CONTENT_ID, insertContent(db, book.sample))
            put(BookEntityColumns.COVER_IMAGE_ID, book.cover?.imageId)
            put(BookEntityColumns.COVER_CONTENT_TYPE, book.cover?.contentType)
            put(BookEntityColumns.PUBLISHER_ID, insertBookPublisher(db, book.publisher))
            put(BookEntityColumns.IS_FREE, if (book.isFree) 1 else 0)
            put(BookEntityColumns.IS_SPONSORED, if (book.isSponsored) 1 else 0)

            // These writes run while the values are being built, before the book row itself is
            // inserted. They are keyed by book.id, so they do not need the new row id.
            insertSeries(db, book.id, book.series)
            insertCategories(db, book.id, book.categories)
            insertEntityContributors(db, book.id, book.contributors)
        }

        // The returned row id is what insertBooks links to the catalog row through
        // insertCrossReference.
        return db.insert(BOOK_ENTITY_TABLE_NAME, null, contentValues)
    }

    /**
     * Returns the book_publisher row id for a publisher, reusing an existing row that has the same
     * publisher id. A null publisher gives null, which insertBook stores as a NULL publisher
     * column.
     */
    private fun insertBookPublisher(db: SQLiteDatabase, publisher: BookPublisher?): Long? {
        publisher ?: return null

        db.getEntities(
            BOOK_ENTITY_PUBLISHER_TABLE_NAME, null,
            "${BookEntityPublisherColumns.PUBLISHER_ID}='${publisher.id}'"
        )?.use { cursor ->
            if (cursor.moveToNext()) {
                // A publisher shared by several books is stored once, and each book points at that
                // one row.
                return cursor.getLong(cursor.getColumnIndex(BookEntityPublisherColumns.ID))
            }
        }

        val contentValues = ContentValues().apply {
            put(BookEntityPublisherColumns.PUBLISHER_ID, publisher.id)
            put(BookEntityPublisherColumns.PUBLISHER_NAME, publisher.name)
            put(BookEntityPublisherColumns.PUBLISHER_DESCRIPTION, publisher.description)
        }

        return db.insert(BOOK_ENTITY_PUBLISHER_TABLE_NAME, null, contentValues)
    }

    /**
     * Writes a book's categories only when the book has no category rows yet. A later, different
     * list for the same book is ignored rather than merged or replaced.
     */
    private fun insertCategories(
        db: SQLiteDatabase,
        bookId: Int?,
        categories: List<BookCategory>?
    ) {
        if (bookId == null || categories == null) {
            return
        }

        if (0 < getCount(
                BOOK_ENTITY_CATEGORY_TABLE_NAME,
                "${BookEntityCategoryColumns.BOOK_ID}='${bookId}'",
                null
            )
        ) {
            return
        }

        // An empty list passes the checks above and inserts nothing.
        categories.forEach { category ->
            val contentValues = ContentValues().apply {
                put(BookEntityCategoryColumns.BOOK_ID, bookId)
                put(BookEntityCategoryColumns.CATEGORY_ID, category.id)
                put(BookEntityCategoryColumns.CATEGORY_NAME, category.name)
                put(BookEntityCategoryColumns.CATEGORY_SLUG, category.slug)
            }

            db.insert(BOOK_ENTITY_CATEGORY_TABLE_NAME, null, contentValues)
        }
    }

    /**
     * Returns the book_entity_content row id for a content, reusing a row with the same content
     * id. A null content gives null. The content id is matched as a quoted, escaped string
     * literal.
     */
    private fun insertContent(db: SQLiteDatabase, bookContent: BookContent?): Long? {
        bookContent ?: return null

        db.getEntities(
            BOOK_ENTITY_CONTENT_TABLE_NAME, null,
            "${BookEntityContentColumns.CONTENT_ID}=${DatabaseUtils.sqlEscapeString(bookContent.contentId)}"
        )?.use { cursor ->
            if (cursor.moveToNext()) {
                return cursor.getLong(cursor.getColumnIndex(BookEntityContentColumns.ID))
            }
        }

        val contentValues = ContentValues().apply {
            // size is stored in the content_size column, which getBookContent reads back with
            // getLong.
            put(BookEntityContentColumns.CONTENT_ID, bookContent.contentId)
            put(BookEntityContentColumns.CONTENT_TYPE, bookContent.contentType)
            put(BookEntityContentColumns.CONTENT_SIZE, bookContent.size)
        }

        return db.insert(BOOK_ENTITY_CONTENT_TABLE_NAME, null, contentValues)
    }

    /**
     * Links a catalog row to a book row once. If the same pair already exists, nothing is
     * inserted. For example, a book on two different pages gets two links, one to each catalog
     * row.
     */
    private fun insertCrossReference(db: SQLiteDatabase, catalogId: Long, bookId: Long) {
        if (0 == getCount(
                BOOKS_CATALOG_CROSS_REFERENCES_TABLE_NAME,
                "${BooksCatalogCrossReferencesColumns.CATALOG_ID}='${catalogId}' AND ${BooksCatalogCrossReferencesColumns.BOOK_ENTITY_ID}='${bookId}'",
                null
            )
        ) {
            val contentValues = ContentValues().apply {
                put(BooksCatalogCrossReferencesColumns.CATALOG_ID, catalogId)
                put(BooksCatalogCrossReferencesColumns.BOOK_ENTITY_ID, bookId)
            }

            db.insert(BOOKS_CATALOG_CROSS_REFERENCES_TABLE_NAME, null, contentValues)
        }
    }

    /**
     * Inserts one row per contributor with no existence check. insertBook calls it only for a book
     * that has no book_entity row yet.
     */
    private fun insertEntityContributors(
        db: SQLiteDatabase,
        bookId: Int?,
        contributors: List<BookContributor>?
    ) {
        if (bookId == null || contributors == null) {
            return
        }

        contributors.forEach { contributor ->
            val contentValues = ContentValues().apply {
                put(BookEntityContributorColumns.BOOK_ID, bookId)
                put(BookEntityContributorColumns.ROLE_ID, contributor.id)
                put(BookEntityContributorColumns.ROLE_NAME, contributor.name)
                put(BookEntityContributorColumns.ROLE_TYPE, contributor.type)
            }

            db.insert(BOOK_ENTITY_CONTRIBUTOR_TABLE_NAME, null, contentValues)
        }
    }

    /**
     * Behaves like insertCategories: if any series rows exist for the book id, the whole list is
     * skipped.
     */
    private fun insertSeries(
        db: SQLiteDatabase,
        bookId: Int?,
        series: List<BookSeries>?
    ) {
        if (bookId == null || series == null) {
            return
        }

        if (0 < getCount(
                BOOK_ENTITY_SERIES_TABLE_NAME,
                "${BookSeriesColumns.BOOK_ID}='${bookId}'",
                null
            )
        ) {
            return
        }

        series.forEach { serie ->
            val contentValues = ContentValues().apply {
                put(BookSeriesColumns.BOOK_ID, bookId)
                put(BookSeriesColumns.SERIES_ID, serie.id)
                put(BookSeriesColumns.SERIES_TITLE, serie.title)
                put(BookSeriesColumns.SERIES_SUBTITLE, serie.subtitle)
                put(BookSeriesColumns.SERIES_NUMBER, serie.number)
            }

            db.insert(BOOK_ENTITY_SERIES_TABLE_NAME, null, contentValues)
        }
    }

    /**
     * Empties every table this adapter uses, including book_entity_reference, which nothing here
     * reads or writes. Each delete runs on its own, outside any transaction.
     */
    fun deleteAll() {
        databaseHelper.database.delete(BOOKS_CATALOG_TABLE_NAME, null, null)
        databaseHelper.database.delete(BOOKS_CATALOG_CROSS_REFERENCES_TABLE_NAME, null, null)
        databaseHelper.database.delete(BOOK_ENTITY_TABLE_NAME, null, null)
        databaseHelper.database.delete(BOOK_ENTITY_SERIES_TABLE_NAME, null, null)
        databaseHelper.database.delete(BOOK_ENTITY_CATEGORY_TABLE_NAME, null, null)
        databaseHelper.database.delete(BOOK_ENTITY_CONTRIBUTOR_TABLE_NAME, null, null)
        databaseHelper.database.delete(BOOK_ENTITY_CONTENT_TABLE_NAME, null, null)
        databaseHelper.database.delete(BOOK_ENTITY_REFERENCE_TABLE_NAME, null, null)
    }

    /**
     * Caches one page under the same three keys getBooks uses. If a row with those keys already
     * exists, nothing is written, so a cached page stays unchanged until deleteAll clears it.
     */
    fun insertBooks(
        limit: Int,
        continuationToken: String?,
        newspaperFilter: NewspaperFilter,
        bookPagedResult: BookPagedResult
    ) {
        // single quotes in the token are doubled so it stays one SQL literal
        val selection =
            if (continuationToken != null) "${BooksCatalogColumns.CONTINUATION_TOKEN}='${continuationToken.replace("'", "''")}'" else "${BooksCatalogColumns.CONTINUATION_TOKEN} IS NULL"

        // Must stay identical to the selection in getBooks so the stored page can be found again.
        val paramsSelection =
            "$selection AND ${BooksCatalogColumns.LIMIT}='$limit' AND ${BooksCatalogColumns.FILTER}=${DatabaseUtils.sqlEscapeString(newspaperFilter.path)}"

        val db = databaseHelper.database
        // The catalog row, books, side rows and links are written in one transaction, so a failure
        // part way leaves none of them.
        db.beginTransaction()

        try {
            val params = ContentValues()
            // The count check runs inside the transaction, before anything is inserted.
            if (0 == getCount(BOOKS_CATALOG_TABLE_NAME, paramsSelection, null)) {
                // A null token is put as NULL, which is what the IS NULL branch of the selection
                // matches for a first page.
                params.put(BooksCatalogColumns.CONTINUATION_TOKEN, continuationToken)
                params.put(BooksCatalogColumns.LIMIT, limit)
                params.put(BooksCatalogColumns.FILTER, newspaperFilter.path)
                params.put(
                    BooksCatalogColumns.NEXT_CONTINUATION_TOKEN,
                    bookPagedResult.continuationToken
                )
                // Gson serialises the page metadata to JSON text, which getBooks parses back into
                // PagedResultMetadata.
                params.put(
                    BooksCatalogColumns.META_DATA,
                    Serializer.gson.toJson(bookPagedResult.meta)
                )

                val catalogId = db.insert(BOOKS_CATALOG_TABLE_NAME, null, params)
                // Each book is inserted or reused first, then linked to the new catalog row id.
                bookPagedResult.booksOrEmpty.forEach { book ->
                    insertCrossReference(db, catalogId, insertBook(db, book))
                }
            }

            // Reached only when no exception was thrown. Without this call, endTransaction rolls
            // back every insert above.
            db.setTransactionSuccessful()
        } catch (ex: Exception) {
            // Exceptions are logged and not rethrown, so callers cannot tell whether the page was
            // cached.
            Timber.e(ex)
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Column names and CREATE statements for every table used here. The CREATE and INDEX strings
     * are public so other code can create the schema.
     */
    companion object {
        private object BooksCatalogColumns {
            const val ID = "id"
            /**
             * Holds newspaperFilter.path, one of the three keys of a cached page.
             */
            const val FILTER = "filter_path"
            /**
             * The token the page was requested with; NULL for a first page.
             */
            const val CONTINUATION_TOKEN = "continuation_token_param"
            const val LIMIT = "limit_param"
            /**
             * The token returned with the page, handed back by getBooks for requesting the next
             * page.
             */
            const val NEXT_CONTINUATION_TOKEN = "next_token_param"
            /**
             * Gson JSON of the page's PagedResultMetadata.
             */
            const val META_DATA = "meta_data"
        }

        private object BooksCatalogCrossReferencesColumns {
            const val ID = "id"
            /**
             * CATALOG_ID holds a books_catalog row id and BOOK_ENTITY_ID a book_entity row id.
             */
            const val CATALOG_ID = "catalog_id"
            const val BOOK_ENTITY_ID = "book_entity_id"
        }


        object BookEntityColumns {
            /**
             * ID is the local row id, which links and lookups point at. BOOK_ID is the book's own
             * id, which keys the side tables.
             */
            const val ID = "id"
            const val BOOK_ID = "book_id"
            const val TITLE = "title"
            const val LANG = "lang"
            const val SUBTITLE = "subtitle"
            const val DESCRIPTION = "description"
            const val PAGE_COUNT = "page_count"
            const val PUBLICATION_DATE = "publication_date"
            /**
             * Both content columns hold book_entity_content row ids written by insertBook.
             */
            const val FULL_CONTENT_ID = "full_content_id"
            const val SAMPLE_CONTENT_ID = "sample_content_id"
            const val COVER_IMAGE_ID = "cover_image_id"
            const val COVER_CONTENT_TYPE = "cover_content_type"
            const val IS_FREE = "is_free"
            const val IS_SPONSORED = "is_sponsored"
            const val PUBLISHER_ID = "publisher_id"
        }

        private object BookEntityPublisherColumns {
            const val ID = "id"
            const val PUBLISHER_ID = "publisher_id"
            const val PUBLISHER_NAME = "publisher_name"
            const val PUBLISHER_DESCRIPTION = "publisher_description"
        }

        private object BookEntityReferenceColumns {
            const val ID = "id"
            const val REFERENCE_ID = "reference_id"
            const val REFERENCE_NAME = "reference_name"
        }

        private object BookEntityContributorColumns {
            const val ID = "id"
            const val BOOK_ID = "book_id"
            /**
             * Contributor fields are stored under the reference_* column names.
             */
            const val ROLE_ID = "reference_id"
            const val ROLE_NAME = "reference_name"
            const val ROLE_TYPE = "reference_type"
        }

        private object BookEntityContentColumns {
            /**
             * ID is the row id stored in book_entity. CONTENT_ID is the content's own string id,
             * which insertContent checks to avoid duplicates.
             */
            const val ID = "id"
            const val CONTENT_ID = "content_id"
            const val CONTENT_TYPE = "content_type"
            const val CONTENT_SIZE = "content_size"
        }

        private object BookEntityCategoryColumns {
            const val ID = "id"
            const val BOOK_ID = "book_id"
            const val CATEGORY_ID = "category_id"
            const val CATEGORY_NAME = "category_name"
            const val CATEGORY_SLUG = "category_slug"
        }

        private object BookSeriesColumns {
            const val ID = "id"
            const val BOOK_ID = "book_id"
            const val SERIES_ID = "series_id"
            const val SERIES_TITLE = "series_title"
            const val SERIES_SUBTITLE = "series_subtitle"
            const val SERIES_NUMBER = "series_number"
        }

        private const val BOOKS_CATALOG_TABLE_NAME = "books_catalog"
        private const val BOOKS_CATALOG_CROSS_REFERENCES_TABLE_NAME =
            "books_catalog_cross_references"

        /**
         * The continuation token is the only key column that may be NULL, which is why getBooks
         * and insertBooks match a first page with IS NULL.
         */
        const val BOOKS_CATALOG_CREATE_TABLE =
            "CREATE TABLE $BOOKS_CATALOG_TABLE_NAME (${BooksCatalogColumns.ID} INTEGER PRIMARY KEY, " +
                "${BooksCatalogColumns.FILTER} TEXT NOT NULL, " +
                "${BooksCatalogColumns.CONTINUATION_TOKEN} TEXT, " +
                "${BooksCatalogColumns.LIMIT} INTEGER NOT NULL, " +
                "${BooksCatalogColumns.NEXT_CONTINUATION_TOKEN} TEXT, " +
                "${BooksCatalogColumns.META_DATA} TEXT);"

        const val BOOKS_CATALOG_CROSS_REFERENCES_CREATE_TABLE =
            "CREATE TABLE $BOOKS_CATALOG_CROSS_REFERENCES_TABLE_NAME (${BooksCatalogCrossReferencesColumns.ID} INTEGER PRIMARY KEY, " +
                "${BooksCatalogCrossReferencesColumns.CATALOG_ID} INTEGER NOT NULL, " +
                "${BooksCatalogCrossReferencesColumns.BOOK_ENTITY_ID} INTEGER NOT NULL);"


        const val BOOK_ENTITY_TABLE_NAME = "book_entity"
        /**
         * book_id is NOT NULL, so every cached book needs its own id. The publisher and content
         * columns hold row ids in the side tables.
         */
        const val BOOK_ENTITY_CREATE_TABLE =
            "CREATE TABLE $BOOK_ENTITY_TABLE_NAME (${BookEntityColumns.ID} INTEGER PRIMARY KEY, " +
                "${BookEntityColumns.BOOK_ID} INTEGER NOT NULL, " +
                "${BookEntityColumns.TITLE} TEXT, " +
                "${BookEntityColumns.LANG} TEXT, " +
                "${BookEntityColumns.SUBTITLE} TEXT, " +
                "${BookEntityColumns.DESCRIPTION} TEXT, " +
                "${BookEntityColumns.PAGE_COUNT} INTEGER, " +
                "${BookEntityColumns.PUBLICATION_DATE} INTEGER, " +
                "${BookEntityColumns.FULL_CONTENT_ID} TEXT, " +
                "${BookEntityColumns.SAMPLE_CONTENT_ID} TEXT, " +
                "${BookEntityColumns.COVER_IMAGE_ID} TEXT, " +
                "${BookEntityColumns.COVER_CONTENT_TYPE} TEXT, " +
                "${BookEntityColumns.IS_FREE} INTEGER, " +
                "${BookEntityColumns.IS_SPONSORED} INTEGER, " +
                "${BookEntityColumns.PUBLISHER_ID} INTEGER);"

        private const val BOOK_ENTITY_PUBLISHER_TABLE_NAME = "book_publisher"
        const val BOOK_ENTITY_PUBLISHER_CREATE_INDEXES =
            "CREATE INDEX book_publisher_idx_by_id ON $BOOK_ENTITY_TABLE_NAME(${BookEntityPublisherColumns.ID})"
        /**
         * publisher_id here is the publisher's own id, which insertBookPublisher checks before
         * inserting.
         */
        const val BOOK_ENTITY_PUBLISHER_CREATE_TABLE =
            "CREATE TABLE $BOOK_ENTITY_PUBLISHER_TABLE_NAME (${BookEntityPublisherColumns.ID} INTEGER PRIMARY KEY, " +
                "${BookEntityPublisherColumns.PUBLISHER_ID} INTEGER, " +
                "${BookEntityPublisherColumns.PUBLISHER_NAME} TEXT, " +
                "${BookEntityPublisherColumns.PUBLISHER_DESCRIPTION} TEXT);"


        private const val BOOK_ENTITY_CATEGORY_TABLE_NAME = "book_entity_category"
        const val BOOK_ENTITY_CATEGORY_CREATE_INDEXES =
            "CREATE INDEX book_entity_category_idx_by_book_id ON $BOOK_ENTITY_CATEGORY_TABLE_NAME(${BookEntityCategoryColumns.BOOK_ID});"
        /**
         * Categories are keyed by the book's own id and indexed on book_id for the lookups in
         * getCategories and insertCategories.
         */
        const val BOOK_ENTITY_CATEGORY_CREATE_TABLE =
            "CREATE TABLE $BOOK_ENTITY_CATEGORY_TABLE_NAME (${BookEntityCategoryColumns.ID} INTEGER PRIMARY KEY, " +
                "${BookEntityCategoryColumns.BOOK_ID} INTEGER NOT NULL, " +
                "${BookEntityCategoryColumns.CATEGORY_ID} INTEGER NOT NULL, " +
                "${BookEntityCategoryColumns.CATEGORY_NAME} TEXT," +
                "${BookEntityCategoryColumns.CATEGORY_SLUG} TEXT);"


        private const val BOOK_ENTITY_CONTENT_TABLE_NAME = "book_entity_content"
        private const val BOOK_ENTITY_CONTRIBUTOR_TABLE_NAME = "book_entity_contributor"
        const val BOOK_ENTITY_CONTENT_CREATE_INDEXES =
            "CREATE INDEX book_entity_contributor_idx_by_id ON $BOOK_ENTITY_CONTRIBUTOR_TABLE_NAME(${BookEntityContributorColumns.ID});"
        /**
         * content_id is NOT NULL, so each stored content must carry its string id.
         */
        const val BOOK_ENTITY_CONTENT_CREATE_TABLE =
            "CREATE TABLE $BOOK_ENTITY_CONTENT_TABLE_NAME (${BookEntityContentColumns.ID} INTEGER PRIMARY KEY, " +
                "${BookEntityContentColumns.CONTENT_ID} TEXT NOT NULL, " +
                "${BookEntityContentColumns.CONTENT_TYPE} TEXT, " +
                "${BookEntityContentColumns.CONTENT_SIZE} INTEGER);"


        const val BOOK_ENTITY_CONTRIBUTOR_INDEXES =
            "CREATE INDEX book_entity_contributor_idx_by_book_id ON $BOOK_ENTITY_CONTRIBUTOR_TABLE_NAME(${BookEntityContributorColumns.BOOK_ID});"
        /**
         * Contributors are keyed by the book's own id and indexed on book_id for
         * getEntityContributors.
         */
        const val BOOK_ENTITY_CONTRIBUTOR_CREATE_TABLE =
            "CREATE TABLE $BOOK_ENTITY_CONTRIBUTOR_TABLE_NAME (${BookEntityContributorColumns.ID} INTEGER PRIMARY KEY, " +
                "${BookEntityContributorColumns.BOOK_ID} INTEGER NOT NULL, " +
                "${BookEntityContributorColumns.ROLE_ID} INTEGER, " +
                "${BookEntityContributorColumns.ROLE_NAME} TEXT, " +
                "${BookEntityContributorColumns.ROLE_TYPE} TEXT);"


        private const val BOOK_ENTITY_REFERENCE_TABLE_NAME = "book_entity_reference"
        const val BOOK_ENTITY_REFERENCE_CREATE_INDEXES =
            "CREATE INDEX book_entity_reference_idx_by_id ON $BOOK_ENTITY_TABLE_NAME(${BookEntityReferenceColumns.ID});"
        const val BOOK_ENTITY_REFERENCE_CREATE_TABLE =
            "CREATE TABLE $BOOK_ENTITY_REFERENCE_TABLE_NAME (${BookEntityReferenceColumns.ID} INTEGER PRIMARY KEY," +
                "${BookEntityReferenceColumns.REFERENCE_ID} INTEGER, " +
                "${BookEntityReferenceColumns.REFERENCE_NAME} TEXT);"


        private const val BOOK_ENTITY_SERIES_TABLE_NAME = "book_series"
        const val BOOK_ENTITY_SERIES_INDEXES =
            "CREATE INDEX book_series_idx_by_book_id ON $BOOK_ENTITY_SERIES_TABLE_NAME(${BookSeriesColumns.BOOK_ID});"
        /**
         * series_id is NOT NULL, and rows are keyed and indexed by the book's own id.
         */
        const val BOOK_ENTITY_SERIES_CREATE_TABLE =
            "CREATE TABLE $BOOK_ENTITY_SERIES_TABLE_NAME (${BookSeriesColumns.ID} INTEGER PRIMARY KEY, " +
                "${BookSeriesColumns.BOOK_ID} INTEGER NOT NULL, " +
                "${BookSeriesColumns.SERIES_ID} INTEGER NOT NULL, " +
                "${BookSeriesColumns.SERIES_TITLE} TEXT, " +
                "${BookSeriesColumns.SERIES_SUBTITLE} TEXT, " +
                "${BookSeriesColumns.SERIES_NUMBER} TEXT);"
    }
}
