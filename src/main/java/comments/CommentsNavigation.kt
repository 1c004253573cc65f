package comments

import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.layout.Article
import com.evsanor.pressreader.android.di.ServiceLocator
import navigation.Navigator

/**
 * Opens an article's comments thread from an article page. Nothing opens until the page has both
 * its article and the service it was read from.
 */
object CommentsNavigation {
    fun openComments(navigator: Navigator, service: Service?, article: Article?) {
        if (service == null || article == null) return
        ServiceLocator.getInstance().navigationController
            .openComments(navigator.context, article, null, false, null)
    }
}
