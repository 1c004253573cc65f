/*
 * Five square icons are created in a fixed order as the view is constructed and placed in one
 * horizontal row. bind and showArticle take the same steps for different hosts: they build the
 * article's SmartPopupActionsConfig, let setTools switch each tool on or off, then replace every
 * click listener so taps go to the given Callback or Listener. Dependencies come from
 * ServiceLocator injection in init, which both of those methods rely on.
 */
package com.evsanor.pressreader.android.reading.nativeflow.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.ServiceManager
import com.evsanor.pressreader.android.core.configuration.AppConfiguration
import com.evsanor.pressreader.android.core.configuration.UserSettings
import com.evsanor.pressreader.android.core.layout.Article
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.reading.SmartPopupActionsConfig
import com.evsanor.pressreader.android.reading.nativeflow.dataservice.CollectionsDataService
import javax.inject.Inject

/**
 * The article reader's floating tools: bookmark, comments, listen, share and the more menu. Which
 * of them show follows the article's actions config (what its issue allows) and the app's reading
 * settings.
 */
class ArticleToolsBlock @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /** Taps on the tools of ArticlesView. */
    interface Callback {
        /**
         * onMoreClick receives the tapped more icon, so a menu can be anchored to it.
         */
        fun onBookmarkClick()
        fun onCommentsClick()
        fun onListenClick()
        fun onMoreClick(anchor: View)
        fun onShareClick()
    }

    /** Taps on the tools of the article details view. */
    interface Listener {
        fun showBookmarkDialog()
        fun showComments()
        fun showContextMenu(anchor: View)
        fun showListen()
        fun showShareMenu()
    }

    @Inject
    lateinit var collectionsService: CollectionsDataService

    @Inject
    lateinit var config: AppConfiguration

    @Inject
    lateinit var userSettings: UserSettings

    @Inject
    lateinit var serviceManager: ServiceManager

    /**
     * Property initializers run in declaration order before init, so these icons are added as
     * children in this order before the orientation is set.
     */
    private val bookmark = addTool(R.drawable.ic_bookmark_black_24dp)
    private val comments = addTool(R.drawable.ic_comment)
    private val listen = addTool(R.drawable.ic_volume_up_black_24dp)
    private val share = addTool(R.drawable.ic_share_black_24dp)
    private val more = addTool(R.drawable.ic_menu_24dp)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // In the layout editor injection is skipped, which leaves the lateinit fields unset there.
        if (!isInEditMode) {
            ServiceLocator.getInstance().serviceComponent.inject(this)
        }
    }

    private fun addTool(@DrawableRes icon: Int): ImageView {
        // A 48 dp square with 12 dp padding on each side leaves 24 dp for the icon. At density 2.0
        // that is 96 px with 24 px padding, with fractions truncated by toInt.
        val size = (48 * resources.displayMetrics.density).toInt()
        val padding = (12 * resources.displayMetrics.density).toInt()
        return ImageView(context).apply {
            setImageResource(icon)
            setPadding(padding, padding, padding, padding)
            this@ArticleToolsBlock.addView(this, LayoutParams(size, size))
        }
    }

    /**
     * @param onlineFeed the article comes from the online feed, where no downloaded issue can be
     * read aloud
     */
    fun bind(article: Article?, onlineFeed: Boolean, service: Service?, callback: Callback) {
        // A null article hides the whole block and leaves the previous listeners in place.
        if (article == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        // With no service given, serviceManager.preferredService decides what the article's
        // actions allow.
        val actions = SmartPopupActionsConfig.createInstance(article, service ?: serviceManager.preferredService)
        // An online-feed article never shows the listen tool, whatever the settings say.
        setTools(actions, !onlineFeed && isShowingListenButton(article, actions, config))
        // Listeners are replaced on each bind, so a reused block only reports to the latest
        // callback.
        bookmark.setOnClickListener { callback.onBookmarkClick() }
        comments.setOnClickListener { callback.onCommentsClick() }
        listen.setOnClickListener { callback.onListenClick() }
        share.setOnClickListener { callback.onShareClick() }
        more.setOnClickListener { callback.onMoreClick(it) }
    }

    /** @param show false hides the block */
    fun showArticle(article: Article, show: Boolean, listener: Listener) {
        // Unlike bind, this always uses the preferred service and does not hide listen for
        // online-feed articles. With show false, the tools and listeners are still set up while
        // hidden.
        visibility = if (show) View.VISIBLE else View.GONE
        val actions = SmartPopupActionsConfig.createInstance(article, serviceManager.preferredService)
        setTools(actions, isShowingListenButton(article, actions, config))
        bookmark.setOnClickListener { listener.showBookmarkDialog() }
        comments.setOnClickListener { listener.showComments() }
        listen.setOnClickListener { listener.showListen() }
        share.setOnClickListener { listener.showShareMenu() }
        more.setOnClickListener { listener.showContextMenu(it) }
    }

    /**
     * more is left out here, so it stays visible whenever the block itself is.
     */
    private fun setTools(actions: SmartPopupActionsConfig, showListen: Boolean) {
        bookmark.visibility = if (actions.bookmarks) View.VISIBLE else View.GONE
        comments.visibility = if (actions.commenting) View.VISIBLE else View.GONE
        listen.visibility = if (showListen) View.VISIBLE else View.GONE
        share.visibility = if (actions.generalSharing) View.VISIBLE else View.GONE
    }

    /**
     * JvmStatic lets Java call isShowingListenButton on ArticleToolsBlock directly, without the
     * Companion instance.
     */
    companion object {
        /** The listen tool shows when the reading settings put it in the toolbar and the article can be read aloud. */
        @JvmStatic
        fun isShowingListenButton(article: Article, actions: SmartPopupActionsConfig, configuration: AppConfiguration): Boolean =
            configuration.readingSettings.isArticleToolbarListenButtonEnabled && actions.listening && article.isRadioEnabled
    }
}
