package com.evsanor.pressreader.android.v2.thumbnail.view

import android.content.Context
import android.util.AttributeSet

/**
 * A featured-content document cell: a thumbnail with its title and date shown.
 */
class FeaturedDocumentThumbnailView(context: Context, attrs: AttributeSet?) : ThumbnailView(context, attrs) {
    init {
        showTitle = true
        showDate = true
    }
}
