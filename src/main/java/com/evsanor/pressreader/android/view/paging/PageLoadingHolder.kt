/*
 * Row shown while a page loads; isFullHeight selects the full-height or the normal loading layout,
 * and it holds nothing to release.
 */
package com.evsanor.pressreader.android.view.paging

import android.view.LayoutInflater
import android.view.ViewGroup
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.view.ViewHolderCleanable

class PageLoadingHolder(parent: ViewGroup, isFullHeight:Boolean) :
        ViewHolderCleanable(LayoutInflater.from(parent.context).inflate(if (isFullHeight) R.layout.listview_loading_full else R.layout.listview_loading, parent, false)) {

    override fun clean() {
    }
}
