package com.evsanor.pressreader.android.publications.view

import android.content.Context
import android.util.AttributeSet
import com.evsanor.pressreader.android.v2.thumbnail.view.ThumbnailView

/** A title as a list row: its thumbnail with the title and date beside it. */
class PublicationListItemView(context: Context, attrs: AttributeSet?) : ThumbnailView(context, attrs) {
    init {
        orientation = HORIZONTAL
    }
}
