package com.evsanor.pressreader.android.publications.model

import com.squareup.moshi.h_2
import com.squareup.moshi.internal.Util
import com.squareup.moshi.k_2
import com.squareup.moshi.r_2
import com.squareup.moshi.u_2
import com.squareup.moshi.y_2

class Document_Format_PageJsonAdapter(
        moshi: u_2
) : h_2<Document.Format.Page>() {

    /**
     * Positions must match the fromJson branches, from pageNumber as 0 through elements as 4.
     */
    private val options: k_2.b_2 = k_2.b_2.a("pageNumber", "width", "height", "imageId", "elements")

    private val intAdapter: h_2<Int> =
            moshi.f(Int::class.javaPrimitiveType, setOf<Annotation>(), "pageNumber")

    private val nullableStringAdapter: h_2<String?> =
            moshi.f(String::class.java, setOf<Annotation>(), "imageId")

    /**
     * The declared type lets entries of this list be null, unlike the non-null areas list inside
     * Element.
     */
    private val nullableListOfElementAdapter: h_2<List<Document.Format.Element?>?> = moshi.f(
            y_2.j(List::class.java, Document.Format.Element::class.java), setOf<Annotation>(),
            "elements")

    override fun toJson(writer: r_2, value: Document.Format.Page?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.c()
        writer.s("pageNumber")
        this.intAdapter.toJson(writer, value.pageNumber)

        writer.s("width")
        this.intAdapter.toJson(writer, value.width)

        writer.s("height")
        this.intAdapter.toJson(writer, value.height)

        writer.s("imageId")
        this.nullableStringAdapter.toJson(writer, value.imageId)

        writer.s("elements")
        this.nullableListOfElementAdapter.toJson(writer, value.elements)

        writer.i()
    }

    override fun fromJson(reader: k_2): Document.Format.Page {
        reader.b()
        // pageNumber, width and height are required and reject JSON null. imageId and elements may
        // be absent or null.
        var pageNumber: Int? = null
        var width: Int? = null
        var height: Int? = null
        var imageId: String? = null
        var elements: List<Document.Format.Element?>? = null

        while (reader.hasNext()) {
            when (reader.L(this.options)) {
                -1 -> {
                    reader.d0()
                    reader.skipValue()
                }
                0 -> {
                    pageNumber = this.intAdapter.fromJson(reader) ?: throw Util.x("pageNumber",
                            "pageNumber", reader)
                }
                1 -> {
                    width = this.intAdapter.fromJson(reader) ?: throw Util.x("width", "width", reader)
                }
                2 -> {
                    height = this.intAdapter.fromJson(reader) ?: throw Util.x("height", "height",
                            reader)
                }
                // A JSON null is kept as null here instead of throwing.
                3 -> imageId = this.nullableStringAdapter.fromJson(reader)
                4 -> elements = this.nullableListOfElementAdapter.fromJson(reader)
            }
        }
        reader.e()
        // {"pageNumber":3,"width":800} fails on height. {"pageNumber":3,"width":800,"height":600}
        // gives a Page with null imageId and null elements.
        return Document.Format.Page(
                pageNumber = pageNumber ?: throw Util.o("pageNumber", "pageNumber", reader),
                width = width ?: throw Util.o("width", "width", reader),
                height = height ?: throw Util.o("height", "height", reader),
                imageId = imageId,
                elements = elements
        )
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "Document.Format.Page" + ")"
    }
}
