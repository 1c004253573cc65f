/*
 * Converts Book to and from a JSON object with eighteen keys, from title to categories, passing
 * each value to a Moshi adapter held by this instance. Fields of one type share an adapter, such
 * as content and sample or publisher and supplier. fromJson reads keys in any order, skips unknown
 * ones, and clears bit n of a mask when the key at options index n is read. It calls the plain
 * constructor only when all eighteen keys appeared; otherwise it calls a reflected constructor
 * that takes the mask, cached in constructorRef. No key is required, and toJson writes every key
 * in options order.
 */
package com.evsanor.pressreader.android.core.catalog.books.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

class BookJsonAdapter(moshi: Moshi) : JsonAdapter<Book?>() {
    /**
     * A key's index in this list is both its selectName result and its mask bit, so reordering
     * keys means renumbering the when branches and bits to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "id", "prn", "isbn", "language", "language2", "subtitle", "description", "pageCount", "publicationDate", "content", "sample", "cover", "publisher", "supplier", "series", "contributors", "categories")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")
    /**
     * Uses the boxed Integer type so id and pageCount can hold null; the constructor lookup below
     * asks for the same boxed type at both positions.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")
    private val dateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(), "publicationDate")
    private val contentAdapter: JsonAdapter<BookContent?> = moshi.adapter(BookContent::class.java, emptySet(), "content")
    private val coverAdapter: JsonAdapter<BookCover?> = moshi.adapter(BookCover::class.java, emptySet(), "cover")
    private val publisherAdapter: JsonAdapter<BookPublisher?> = moshi.adapter(BookPublisher::class.java, emptySet(), "publisher")
    private val seriesListAdapter: JsonAdapter<List<BookSeries>?> = moshi.adapter(Types.newParameterizedType(List::class.java, BookSeries::class.java), emptySet(), "series")
    private val contributorsListAdapter: JsonAdapter<List<BookContributor>?> = moshi.adapter(Types.newParameterizedType(List::class.java, BookContributor::class.java), emptySet(), "contributors")
    private val categoriesListAdapter: JsonAdapter<List<BookCategory>?> = moshi.adapter(Types.newParameterizedType(List::class.java, BookCategory::class.java), emptySet(), "categories")

    /**
     * Volatile so a constructor found on one thread is visible to others; racing threads may each
     * look it up and store it.
     */
    @Volatile
    private var constructorRef: Constructor<Book>? = null

    override fun fromJson(reader: JsonReader): Book? {
        reader.beginObject()
        var title: String? = null
        var id: Int? = null
        var prn: String? = null
        var isbn: String? = null
        var language: String? = null
        var language2: String? = null
        var subtitle: String? = null
        var description: String? = null
        var pageCount: Int? = null
        var publicationDate: Date? = null
        var content: BookContent? = null
        var sample: BookContent? = null
        var cover: BookCover? = null
        var publisher: BookPublisher? = null
        var supplier: BookPublisher? = null
        var series: List<BookSeries>? = null
        var contributors: List<BookContributor>? = null
        var categories: List<BookCategory>? = null
        // All bits start set; each key read clears its own bit, so a bit still set after the loop
        // marks a key that never appeared.
        var mask: Int = -1

        // A key that appears twice keeps the last value read, and its bit is simply cleared again.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> { title = this.stringAdapter.fromJson(reader); mask = mask and 1.inv() }
                1 -> { id = this.intAdapter.fromJson(reader); mask = mask and 2.inv() }
                2 -> { prn = this.stringAdapter.fromJson(reader); mask = mask and 4.inv() }
                3 -> { isbn = this.stringAdapter.fromJson(reader); mask = mask and 8.inv() }
                4 -> { language = this.stringAdapter.fromJson(reader); mask = mask and 16.inv() }
                5 -> { language2 = this.stringAdapter.fromJson(reader); mask = mask and 32.inv() }
                6 -> { subtitle = this.stringAdapter.fromJson(reader); mask = mask and 64.inv() }
                7 -> { description = this.stringAdapter.fromJson(reader); mask = mask and 128.inv() }
                8 -> { pageCount = this.intAdapter.fromJson(reader); mask = mask and 256.inv() }
                9 -> { publicationDate = this.dateAdapter.fromJson(reader); mask = mask and 512.inv() }
                10 -> { content = this.contentAdapter.fromJson(reader); mask = mask and 1024.inv() }
                11 -> { sample = this.contentAdapter.fromJson(reader); mask = mask and 2048.inv() }
                12 -> { cover = this.coverAdapter.fromJson(reader); mask = mask and 4096.inv() }
                13 -> { publisher = this.publisherAdapter.fromJson(reader); mask = mask and 8192.inv() }
                14 -> { supplier = this.publisherAdapter.fromJson(reader); mask = mask and 16384.inv() }
                // -32769, -65537 and -131073 are the complements of 32768, 65536 and 131072,
                // clearing bits 15, 16 and 17 just as the inv() calls above clear the lower bits.
                15 -> { series = this.seriesListAdapter.fromJson(reader); mask = mask and -32769 }
                16 -> { contributors = this.contributorsListAdapter.fromJson(reader); mask = mask and -65537 }
                17 -> { categories = this.categoriesListAdapter.fromJson(reader); mask = mask and -131073 }
                else -> { }
            }
        }
        reader.endObject()

        // -262144 is -1 with bits 0 to 17 cleared, so every key was seen. Example:
        // {"title":"T","id":7} leaves mask -4, so bits 2 to 17 stay set and the reflected
        // constructor gives those sixteen fields their declared defaults.
        if (mask == -262144) {
            return Book(
                title, id, prn, isbn, language, language2, subtitle,
                description, pageCount, publicationDate, content, sample,
                cover, publisher, supplier, series, contributors, categories
            )
        }

        // The parameter types must match Book's eighteen fields in order, followed by the
        // primitive int mask and the marker; newInstance below passes null for the marker.
        val localConstructor: Constructor<Book>? = this.constructorRef ?: Book::class.java.getDeclaredConstructor(
            String::class.java,
            Int::class.javaObjectType,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaObjectType,
            Date::class.java,
            BookContent::class.java,
            BookContent::class.java,
            BookCover::class.java,
            BookPublisher::class.java,
            BookPublisher::class.java,
            List::class.java,
            List::class.java,
            List::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also {
            this.constructorRef = it
        }
        return localConstructor!!.newInstance(title, id, prn, isbn, language, language2, subtitle, description, pageCount, publicationDate, content, sample, cover, publisher, supplier, series, contributors, categories, mask, null)
    }

    /**
     * A null Book throws here; callers that need null written must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: Book?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written even for null fields; whether those nulls reach the output depends on
        // the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("title")
        this.stringAdapter.toJson(writer, value.title)
        writer.name("id")
        this.intAdapter.toJson(writer, value.id)
        writer.name("prn")
        this.stringAdapter.toJson(writer, value.prn)
        writer.name("isbn")
        this.stringAdapter.toJson(writer, value.isbn)
        writer.name("language")
        this.stringAdapter.toJson(writer, value.language)
        writer.name("language2")
        this.stringAdapter.toJson(writer, value.language2)
        writer.name("subtitle")
        this.stringAdapter.toJson(writer, value.subtitle)
        writer.name("description")
        this.stringAdapter.toJson(writer, value.description)
        writer.name("pageCount")
        this.intAdapter.toJson(writer, value.pageCount)
        writer.name("publicationDate")
        this.dateAdapter.toJson(writer, value.publicationDate)
        writer.name("content")
        this.contentAdapter.toJson(writer, value.content)
        writer.name("sample")
        this.contentAdapter.toJson(writer, value.sample)
        writer.name("cover")
        this.coverAdapter.toJson(writer, value.cover)
        writer.name("publisher")
        this.publisherAdapter.toJson(writer, value.publisher)
        writer.name("supplier")
        this.publisherAdapter.toJson(writer, value.supplier)
        writer.name("series")
        this.seriesListAdapter.toJson(writer, value.series)
        writer.name("contributors")
        this.contributorsListAdapter.toJson(writer, value.contributors)
        writer.name("categories")
        this.categoriesListAdapter.toJson(writer, value.categories)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 26 is exactly the length of "GeneratedJsonAdapter(Book)".
        val sb = StringBuilder(26)
        sb.append("GeneratedJsonAdapter(")
        sb.append("Book")
        sb.append(')')
        return sb.toString()
    }
}
