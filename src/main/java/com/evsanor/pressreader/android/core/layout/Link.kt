package com.evsanor.pressreader.android.core.layout

import android.sax.Element
import android.sax.EndTextElementListener
import android.sax.StartElementListener

import org.xml.sax.Attributes

data class Link(val type: String, val _target: String, val rects: List<LayoutRect> = mutableListOf()) {


    private fun hasScheme(url: String) = url.startsWith("http")
            || url.startsWith("mailto:")
            || url.startsWith("tel:")

    val target by lazy {
        if (!hasScheme(_target)) "http://$_target" else _target
    }

    val targetNoScheme: String by lazy {
        _target
    }

    class Loader(private val element: Element) {

        private val mLinks = mutableListOf<Link>()
        val links: MutableList<Link> get() = mLinks

        fun load() {
            var currentType = ""
            var currentTarget = ""
            val currentRects = mutableListOf<LayoutRect>()

            element.setStartElementListener(StartElementListener { attributes: Attributes ->
                currentType = attributes.getValue("type")
                currentTarget = attributes.getValue("target")
            })
            element.getChild("rect")
                .setEndTextElementListener(EndTextElementListener { body: String? ->
                    val rect = LayoutRect.create(body)

                    if (rect != null)
                        currentRects.add(rect)
                })
            element.setEndElementListener {
                // Copies the rectangles so clearing the shared list for the next link leaves this
                // one intact.
                mLinks.add(Link(currentType, currentTarget, ArrayList(currentRects)))
                currentRects.clear()
            }
        }

        fun reset() {
            mLinks.clear()
        }
    }
}
