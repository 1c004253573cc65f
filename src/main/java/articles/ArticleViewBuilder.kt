package articles

import com.evsanor.pressreader.android.reading.nativeflow.ArticleDetailsView

/**
 * Makes the view of one article page of the articles pager; the pager's adapter asks for one per
 * page it creates.
 */
interface ArticleViewBuilder {
    fun createView(): ArticleDetailsView
}
