package articles

import android.view.View
import com.evsanor.pressreader.android.reading.nativeflow.ArticleDetailsView

/**
 * Makes the view of one article page of the articles pager; the pager's adapter asks for one per
 * page it creates.
 */
interface ArticleViewBuilder {
    fun createView(): ArticleDetailsView

    /** The page at that adapter position got its view (bound to its article). */
    fun onViewBound(view: View, i: Int)
}
