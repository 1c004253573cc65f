package com.evsanor.pressreader.android.publications.model

import com.squareup.moshi.h_2
import com.squareup.moshi.internal.Util
import com.squareup.moshi.k_2
import com.squareup.moshi.r_2
import com.squareup.moshi.u_2
import com.squareup.moshi.y_2

class Document_Format_ElementJsonAdapter(
        moshi: u_2
) : h_2<Document.Format.Element>() {

    /**
     * Positions must match the fromJson branches: url is 0, type is 1 and areas is 2.
     */
    private val options: k_2.b_2 = k_2.b_2.a("url", "type", "areas")

    private val stringAdapter: h_2<String> = moshi.f(String::class.java, setOf<Annotation>(), "url")

    private val listOfAreaAdapter: h_2<List<Document.Format.Area>> = moshi.f(
            y_2.j(List::class.java, Document.Format.Area::class.java), setOf<Annotation>(),
            "areas")

    override fun toJson(writer: r_2, value: Document.Format.Element?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.c()
        writer.s("url")
        this.stringAdapter.toJson(writer, value.url)

        writer.s("type")
        this.stringAdapter.toJson(writer, value.type)

        writer.s("areas")
        this.listOfAreaAdapter.toJson(writer, value.areas)

        writer.i()
    }

    override fun fromJson(reader: k_2): Document.Format.Element {
        reader.b()
        var url: String? = null
        var type: String? = null
        var areas: List<Document.Format.Area>? = null

        while (reader.hasNext()) {
            when (reader.L(this.options)) {
                -1 -> {
                    reader.d0()
                    reader.skipValue()
                }
                // url, type and areas all reject JSON null. An empty areas list [] is still
                // accepted, since only null is checked.
                0 -> url = this.stringAdapter.fromJson(reader) ?: throw Util.x("url", "url", reader)
                1 -> type = this.stringAdapter.fromJson(reader) ?: throw Util.x("type", "type",
                        reader)
                2 -> areas = this.listOfAreaAdapter.fromJson(reader) ?: throw Util.x("areas",
                        "areas", reader)
            }
        }
        reader.e()
        // Any of the three keys missing from the object throws here. An unknown extra key was
        // already skipped and does not count toward these.
        return Document.Format.Element(
                url = url ?: throw Util.o("url", "url", reader),
                type = type ?: throw Util.o("type", "type", reader),
                areas = areas ?: throw Util.o("areas", "areas", reader)
        )
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "Document.Format.Element" + ")"
    }
}
