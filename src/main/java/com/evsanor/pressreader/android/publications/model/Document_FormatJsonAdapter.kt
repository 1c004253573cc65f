package com.evsanor.pressreader.android.publications.model

import com.squareup.moshi.h_2
import com.squareup.moshi.k_2
import com.squareup.moshi.r_2
import com.squareup.moshi.u_2
import com.squareup.moshi.y_2

class Document_FormatJsonAdapter(
        moshi: u_2
) : h_2<Document.Format>() {

    /**
     * Each name's position here must match its branch number in fromJson (contentType 0 through
     * pages 3). Reordering or adding a name means renumbering those branches.
     */
    private val options: k_2.b_2 = k_2.b_2.a("contentType", "contentId", "contentLength", "pages")

    private val nullableStringAdapter: h_2<String?> = moshi.f(String::class.java, setOf<Annotation>(), "contentType")

    private val nullableIntAdapter: h_2<Int?> = moshi.f(
            Int::class.javaObjectType, setOf<Annotation>(), "contentLength")

    private val nullableListOfNullablePageAdapter: h_2<List<Document.Format.Page?>?> = moshi.f(
            y_2.j(List::class.java, Document.Format.Page::class.java), setOf<Annotation>(),
            "pages")

    override fun toJson(writer: r_2, value: Document.Format?) {
        // This adapter never writes a null Format itself. Nullable output has to go through the
        // wrapper named in the message.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.c()
        writer.s("contentType")
        this.nullableStringAdapter.toJson(writer, value.contentType)

        writer.s("contentId")
        this.nullableStringAdapter.toJson(writer, value.contentId)

        writer.s("contentLength")
        this.nullableIntAdapter.toJson(writer, value.contentLength)

        writer.s("pages")
        this.nullableListOfNullablePageAdapter.toJson(writer, value.pages)

        writer.i()
    }

    override fun fromJson(reader: k_2): Document.Format {
        reader.b()
        var contentType: String? = null
        var contentId: String? = null
        // Each local stays null when its key is absent, so an empty object {} yields a Format with
        // all four properties null.
        var contentLength: Int? = null
        var pages: List<Document.Format.Page?>? = null

        while (reader.hasNext()) {
            when (reader.L(this.options)) {
                -1 -> {
                    // Keys not listed in options are skipped rather than rejected, so extra fields
                    // in the payload do not fail parsing.
                    reader.d0()
                    reader.skipValue()
                }
                0 -> contentType = this.nullableStringAdapter.fromJson(reader)
                1 -> contentId = this.nullableStringAdapter.fromJson(reader)
                2 -> contentLength = this.nullableIntAdapter.fromJson(reader)
                // If a key repeats, the last value read wins, because each branch overwrites its
                // local.
                3 -> pages = this.nullableListOfNullablePageAdapter.fromJson(reader)
            }
        }
        reader.e()
        return Document.Format(
                contentType = contentType,
                contentId = contentId,
                contentLength = contentLength,
                pages = pages
        )
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "Document.Format" + ")"
    }
}
