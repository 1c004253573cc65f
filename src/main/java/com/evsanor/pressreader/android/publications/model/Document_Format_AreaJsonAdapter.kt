package com.evsanor.pressreader.android.publications.model

import com.squareup.moshi.h_2
import com.squareup.moshi.internal.Util
import com.squareup.moshi.k_2
import com.squareup.moshi.r_2
import com.squareup.moshi.u_2

class Document_Format_AreaJsonAdapter(
        moshi: u_2
) : h_2<Document.Format.Area>() {

    /**
     * Positions must match the fromJson branches: x is 0, y is 1, width is 2 and height is 3.
     */
    private val options: k_2.b_2 = k_2.b_2.a("x", "y", "width", "height")

    private val doubleAdapter: h_2<Double> =
            moshi.f(Double::class.javaPrimitiveType, setOf<Annotation>(), "x")

    override fun toJson(writer: r_2, value: Document.Format.Area?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.c()
        writer.s("x")
        this.doubleAdapter.toJson(writer, value.x)

        writer.s("y")
        this.doubleAdapter.toJson(writer, value.y)

        writer.s("width")
        this.doubleAdapter.toJson(writer, value.width)

        writer.s("height")
        this.doubleAdapter.toJson(writer, value.height)

        writer.i()
    }

    override fun fromJson(reader: k_2): Document.Format.Area {
        reader.b()
        // Boxed locals mark "not yet seen", since a primitive Double has no spare value for
        // absence.
        var x: Double? = null
        var y: Double? = null
        var width: Double? = null
        var height: Double? = null

        while (reader.hasNext()) {
            when (reader.L(this.options)) {
                -1 -> {
                    reader.d0()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a coordinate throws here rather than leaving x
                    // unset.
                    x = this.doubleAdapter.fromJson(reader) ?: throw Util.x("x", "x", reader)
                }
                1 -> {
                    y = this.doubleAdapter.fromJson(reader) ?: throw Util.x("y", "y", reader)
                }
                2 -> {
                    width = this.doubleAdapter.fromJson(reader) ?: throw Util.x("width", "width",
                            reader)
                }
                3 -> {
                    height = this.doubleAdapter.fromJson(reader) ?: throw Util.x("height", "height",
                            reader)
                }
            }
        }
        reader.e()
        // A key that never appeared leaves its local null, so the matching throw fires and all
        // four numbers are required. For example, {"x":1,"y":2,"width":3} fails on height.
        return Document.Format.Area(
                x = x ?: throw Util.o("x", "x", reader),
                y = y ?: throw Util.o("y", "y", reader),
                width = width ?: throw Util.o("width", "width", reader),
                height = height ?: throw Util.o("height", "height", reader)
        )
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "Document.Format.Area" + ")"
    }
}
