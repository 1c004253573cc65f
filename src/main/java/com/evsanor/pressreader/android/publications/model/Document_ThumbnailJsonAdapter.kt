package com.evsanor.pressreader.android.publications.model

import com.squareup.moshi.h_2
import com.squareup.moshi.k_2
import com.squareup.moshi.r_2
import com.squareup.moshi.u_2

class Document_ThumbnailJsonAdapter(
        moshi: u_2
) : h_2<Document.Thumbnail>() {

    /**
     * Positions must match the fromJson branches: width is 0, height is 1 and imageId is 2.
     */
    private val options: k_2.b_2 = k_2.b_2.a("width", "height", "imageId")

    private val nullableIntAdapter: h_2<Int?> = moshi.f(
            Int::class.javaObjectType, setOf<Annotation>(), "width")

    private val nullableStringAdapter: h_2<String?> = moshi.f(
            String::class.java, setOf<Annotation>(), "imageId")

    override fun toJson(writer: r_2, value: Document.Thumbnail?) {
        // A null Thumbnail is refused here, even though every field inside may be null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.c()
        writer.s("width")
        this.nullableIntAdapter.toJson(writer, value.width)

        writer.s("height")
        this.nullableIntAdapter.toJson(writer, value.height)

        writer.s("imageId")
        this.nullableStringAdapter.toJson(writer, value.imageId)

        writer.i()
    }

    override fun fromJson(reader: k_2): Document.Thumbnail {
        reader.b()
        var width: Int? = null
        var height: Int? = null
        // All three fields are optional. An absent key and a JSON null both leave null, so {}
        // parses to a Thumbnail with no width, height or imageId.
        var imageId: String? = null

        while (reader.hasNext()) {
            when (reader.L(this.options)) {
                -1 -> {
                    // Unknown keys are skipped, so extra fields in the payload are tolerated.
                    reader.d0()
                    reader.skipValue()
                }
                0 -> width = this.nullableIntAdapter.fromJson(reader)
                1 -> height = this.nullableIntAdapter.fromJson(reader)
                2 -> imageId = this.nullableStringAdapter.fromJson(reader)
            }
        }
        reader.e()
        return Document.Thumbnail(
                width = width,
                height = height,
                imageId = imageId
        )
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "Document.Thumbnail" + ")"
    }
}
