/*
 * Builds a layout Page from a featured-content document page. Number, name and section all come
 * from pageNumber, and the rect runs from 0,0 to the page's width and height.
 */
package com.evsanor.pressreader.android.core.mylibrary.document

import com.evsanor.pressreader.android.core.layout.LayoutRect
import com.evsanor.pressreader.android.core.layout.Link
import com.evsanor.pressreader.android.core.layout.Page
import com.evsanor.pressreader.android.publications.featured.data.model.FeaturedContentEntity

class DocumentPage(val data: FeaturedContentEntity.Document.Format.Page): Page() {
    init {
        mNumber = data.pageNumber
        mName = mNumber.toString()
        mSection = mNumber.toString()
        mZoomScales = intArrayOf(50, 50)
        mRect = LayoutRect(0, 0, data.width, data.height)
        mLinks = data.elements?.filter {
            it.type == "Hyperlink"
        }?.map {
            // After the filter, this is always the string Hyperlink.
            val imageInfo = it.type
            val linkUrl = it.url
            // toInt truncates the coordinates, so an x of 10.9 becomes 10. mLinks is null when
            // elements is null.
            val pageSelectionRects = it.areas.map { item ->
                LayoutRect(item.x.toInt(), item.y.toInt(), item.width.toInt(), item.height.toInt())
            }
            Link(imageInfo, linkUrl, pageSelectionRects)
        }?.toList()
    }
}
