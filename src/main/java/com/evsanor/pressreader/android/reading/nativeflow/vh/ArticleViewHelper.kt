/*
 * Binds article, issue and newspaper data onto the child views of feed cards and formats the dates
 * and search highlights those cards show. The `bindArticle` overloads all end in the six-argument
 * form, which finds child views by id and fills them in turn: masthead and date or byline, tags,
 * similar stories, comments, title with description, top image, and finally the post date and the
 * card click. Masthead icons are loaded through Glide as a bitmap placed as the text view's left
 * compound drawable. The description is filled only after the title has been laid out, because its
 * line budget depends on how many lines the title took. The only shared state is
 * `appConfiguration`, read once when the object is first used.
 */
package com.evsanor.pressreader.android.reading.nativeflow.vh

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.format.DateFormat
import android.text.format.DateUtils
import android.text.style.BackgroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import io.reactivex.functions.Consumer

import io.reactivex.disposables.CompositeDisposable

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.core.catalog.MastheadInfo
import com.evsanor.pressreader.android.core.catalog.Newspaper
import com.evsanor.pressreader.android.core.configuration.AppConfiguration
import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration
import com.evsanor.pressreader.android.core.graphics.glide.ArticleImageLoaderFactory
import com.evsanor.pressreader.android.core.graphics.glide.transformation.TopCropInsideTransformation
import com.evsanor.pressreader.android.core.layout.Article
import com.evsanor.pressreader.android.core.layout.Issue
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.reading.nativeflow.blocks.ArticleCardView
import com.evsanor.pressreader.android.reading.nativeflow.flows.FlowListener
import com.evsanor.pressreader.android.reading.nativeflow.model.HomeFeedSection
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticleFontSizeManager
import com.evsanor.pressreader.android.reading.nativeflow.views.TagsPanel
import com.evsanor.pressreader.android.util.isDarkMode

import java.util.Date
import java.util.Locale
import java.util.UnknownFormatConversionException

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import timber.log.Timber

import annotations.BridgeMarker

object ArticleViewHelper {

    /**
     * Read once when the object is first accessed, and used by `bindComments` and `bindSimilar` to
     * switch their counters on; `bindTitle` reads the configuration through `ServiceLocator` again
     * instead.
     */
    private val appConfiguration: AppConfiguration = ServiceLocator.getInstance().appConfiguration

    /**
     * Uses the white masthead when white is requested or the device is in dark mode, otherwise the
     * color one, sized to the feed masthead height dimension. The URL, which may be null, then
     * goes to the three-argument overload, which shows the title alone when it is null.
     */
    fun bindSourceImage(issue: Issue, textView: TextView, isWhite: Boolean = false) {
        val context = textView.context
        val isDarkMode = context.isDarkMode
        val iconHeight = textView.context.resources.getDimensionPixelOffset(R.dimen.feed_source_masthead_height)
        val icon: String? = if (isWhite || isDarkMode) {
            issue.getWhiteMasthead(iconHeight)
        } else {
            issue.getColorMasthead(iconHeight)
        }
        bindSourceImage(issue.title, icon, textView)
    }

    /**
     * Same white-or-color choice, but the URL arrives through an observable from
     * `MastheadUrlBuilder`, so the masthead is bound later. The subscription goes into the
     * caller's `CompositeDisposable` so the caller can dispose it. A missing masthead id or a
     * failed URL lookup both fall back to the title text with no icon.
     */
    fun bindSourceImage(subscriptions: CompositeDisposable, newspaper: Newspaper, textView: TextView, isWhite: Boolean = false) {
        val context = textView.context
        val isDarkMode = context.isDarkMode
        val iconId = if (isWhite || isDarkMode) {
            newspaper.mastHead?.whiteImageId
        } else {
            newspaper.mastHead?.colorImageId
        }
        val iconHeight = textView.context.resources.getDimensionPixelOffset(R.dimen.feed_source_masthead_height)
        if (iconId != null) {
            val url = MastheadInfo.MastheadUrlBuilder.getUrl(iconId, iconHeight)
            subscriptions.add(
                url.subscribe(
                    Consumer<String?> { iconUrl ->
                        bindSourceImage(newspaper.title, iconUrl, textView)
                    },
                    Consumer<Throwable> { bindSourceImage(newspaper.title, null, textView) },
                )
            )
        } else {
            bindSourceImage(newspaper.title, null, textView)
        }
    }

    /**
     * Default entry point: the description is shown, four lines are allowed, and a null config
     * becomes a fresh default `Config`.
     */
    fun bindArticle(listener: FlowListener, view: View, article: Article, articleConfig: ArticleCardView.Config? = ArticleCardView.Config()) {
        bindArticle(listener, view, article, true, 4, articleConfig ?: ArticleCardView.Config())
    }

    /**
     * The composite rows' form: columnWidth is how many lines the card's text may take in its
     * column (4 by default, as above).
     */
    fun bindArticle(flowListener: FlowListener, layout: View, article: Article, config: ArticleCardView.Config?, columnWidth: Int = 4) {
        // `columnWidth` fills the `maxTitleLength` slot of the next overload, which ends up as
        // `maxLines` in the main binder.
        bindArticle(flowListener, layout, article, columnWidth, config)
    }

    /**
     * Always shows the description, and replaces a null config with a default one.
     */
    fun bindArticle(listener: FlowListener, view: View, article: Article, maxTitleLength: Int, articleConfig: ArticleCardView.Config?) {
        bindArticle(listener, view, article, true, maxTitleLength, articleConfig ?: ArticleCardView.Config())
    }

    /**
     * Main binder. The masthead, date and byline parts run only when the article has an issue;
     * otherwise those views keep what they already held. The post date set further down overwrites
     * `status_line2` after `bindDate` or `bindAuthorOrPublicationName`, so it wins whenever the
     * source has a creation date.
     */
    @BridgeMarker
    fun bindArticle(listener: FlowListener, view: View, article: Article, showDescription: Boolean, maxLines: Int, config: ArticleCardView.Config) {
        val status = view.findViewById<TextView>(R.id.status)
        article.issue?.let { issue ->
            if (config.hideIssueTitle) {
                status.visibility = View.GONE
            } else {
                bindSourceImage(issue, status)
                status.visibility = View.VISIBLE
            }
            if (config.showIssueAuthorOrPublicationNameInsteadDate) {
                bindAuthorOrPublicationName(view, article)
            } else {
                bindDate(view, issue)
            }
        }
        bindTags(listener, view, article)
        bindSimilar(listener, view, article, config)
        bindComments(listener, view, article, config)
        bindTitle(listener, view, article, showDescription, maxLines, config)
        bindArticleImage(view, article)
        val status2 = view.findViewById<TextView?>(R.id.status_line2)
        article.source?.created?.let { created ->
            status2?.text = getPostDate(view.context, created)
        }
        (view as ViewGroup).setOnClickListener {
            listener.showArticle(article)
        }
    }

    /**
     * The title is set and any old icon removed before loading starts, so the text shows while
     * Glide fetches the bitmap at its original size. With a null URL, the pending Glide request on
     * this view is cleared so a late load cannot put an earlier masthead back.
     */
    fun bindSourceImage(issueTitle: String?, mastheadUrl: String?, textView: TextView) {
        val context = textView.context
        if (mastheadUrl != null) {
            textView.text = issueTitle
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            Glide.with(context)
                .asBitmap()
                .load(mastheadUrl)
                .override(Target.SIZE_ORIGINAL)
                .into(
                    object : CustomViewTarget<TextView, Bitmap>(textView) {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            // The bitmap becomes the left compound drawable at its own size, with
                            // an 8-unit gap before the text.
                            textView.setCompoundDrawablesWithIntrinsicBounds(BitmapDrawable(context.resources, resource), null, null, null)
                            textView.compoundDrawablePadding = GlobalConfiguration.getDimensionSize(8)
                            // A limit of 0 also drops the title. For example, with a 200 px limit
                            // a 240 px masthead empties the text, while a 150 px one keeps the
                            // title beside it.
                            val maxWidth = context.resources.getDimensionPixelOffset(R.dimen.feed_source_max_icon_width)
                            // a masthead wider than the limit replaces the title text
                            if (maxWidth == 0 || resource.width > maxWidth) {
                                textView.text = ""
                            }
                        }

                        // Nothing is undone on clear: the title set before the load stays, along
                        // with whatever drawable is present.
                        override fun onResourceCleared(placeholder: Drawable?) {
                        }

                        // On failure the view keeps the title text set before the load and shows
                        // no icon.
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                        }
                    }
                )
        } else {
            Glide.with(context).clear(textView)
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            textView.text = issueTitle
        }
    }

    /**
     * The `defaultTextSize` tag is read as a String and parsed to an Int, and a missing or
     * non-String tag counts as "0". For example, a tag of "18" calls the anchor title appearance
     * with 18, while 0 uses the manager's own default. A String tag must hold a decimal integer.
     */
    private fun adjustTextSizes(title: TextView?, description: TextView?) {
        title?.let { titleView ->
            val defaultFontSizeTag = titleView.getTag(R.id.defaultTextSize)
            val defaultTextSize = (defaultFontSizeTag as? String ?: "0").toInt()
            if (defaultTextSize > 0) {
                ArticleFontSizeManager.setAnchorTitleAppearance(titleView, defaultTextSize)
            } else {
                ArticleFontSizeManager.setAnchorTitleAppearance(titleView)
            }
        }
        description?.let { descriptionView ->
            val defaultFontSizeTag = descriptionView.getTag(R.id.defaultTextSize)
            val defaultTextSize = (defaultFontSizeTag as? String ?: "0").toInt()
            if (defaultTextSize > 0) {
                ArticleFontSizeManager.setPreviewTextAppearance(descriptionView, defaultTextSize)
            } else {
                ArticleFontSizeManager.setPreviewTextAppearance(descriptionView)
            }
        }
    }

    /**
     * Posted with a 1 ms delay, so the invalidate and relayout run on a later message-queue turn
     * rather than inside the layout callback that calls this from `bindTitle`. Nothing runs when
     * the title is null.
     */
    internal fun adjustViewSizes(title: TextView?, description: TextView?, statusFrame: View?, contextMenu: View?) {
        title?.postDelayed(
            {
                title.invalidate()
                title.requestLayout()
                description?.invalidate()
                description?.requestLayout()
                statusFrame?.invalidate()
                statusFrame?.requestLayout()
                contextMenu?.invalidate()
                contextMenu?.requestLayout()
            },
            1
        )
    }

    /**
     * The view is emptied first so an earlier picture does not linger while loading. A full
     * request, built with 800 passed to the loader factory, cross-fades in over a thumbnail
     * request made without that argument, and both use top-crop-inside. Without a top image, any
     * pending request is cleared.
     */
    private fun bindArticleImage(view: View, article: Article) {
        val image = view.findViewById<ImageView?>(R.id.image)
        if (image != null && article.topImage != null) {
            image.setImageDrawable(null)
            Glide.with(image)
                .load(ArticleImageLoaderFactory.create(null, article.topImage, 800))
                .apply(RequestOptions.bitmapTransform(TopCropInsideTransformation()))
                .transition(DrawableTransitionOptions.withCrossFade())
                .thumbnail(
                    Glide.with(image).load(ArticleImageLoaderFactory.create(null, article.topImage))
                        .apply(RequestOptions.bitmapTransform(TopCropInsideTransformation()))
                )
                .into(image)
        } else if (image != null) {
            Glide.with(image).clear(image)
            image.setImageDrawable(null)
        }
    }

    private fun bindAuthorOrPublicationName(view: View, article: Article) {
        view.findViewById<TextView?>(R.id.status_line2)?.let {
            // The byline is used first, then the issue title, then empty text.
            it.text = article.byline?.text ?: article.issue?.title ?: ""
        }
    }

    /**
     * The count shows only when the article has at least one comment and comments are enabled in
     * the features. Nothing happens when the layout lacks the count view, even if it has a
     * caption.
     */
    private fun bindComments(listener: FlowListener, view: View, article: Article, config: ArticleCardView.Config) {
        val commentsView = view.findViewById<TextView?>(R.id.status_comments)
        val commentsCaptionView = view.findViewById<TextView?>(R.id.status_comments_caption)
        if (commentsView != null) {
            val isShowComments = article.commentsCount > 0
                && appConfiguration.features.isCommentsEnabled
            if (isShowComments) {
                commentsView.visibility = View.VISIBLE
                commentsView.text = article.commentsCount.toString()
                commentsView.setOnClickListener {
                    listener.showArticleComments(article, null)
                }
            } else {
                commentsView.visibility = View.GONE
            }

            commentsCaptionView?.let {
                it.text = it.resources.getString(R.string.comments)
                    .lowercase(Locale.getDefault())
                // The caption needs both a visible count and a config that does not hide it;
                // tapping the caption runs the count's click, which opens the comments.
                it.visibility = if (isShowComments && !config.hideCommentsCaption) View.VISIBLE else View.GONE
                it.setOnClickListener {
                    commentsView.callOnClick()
                }
            }
        }
    }

    /**
     * Uses `DateUtils` with every field abbreviated, in the device locale.
     */
    private fun bindDate(view: View, issue: Issue) {
        view.findViewById<TextView?>(R.id.status_line2)?.let {
            it.text = getIssueDate(view.context, issue)
        }
    }

    /**
     * `maxLines` here is the budget left by `bindTitle`, and it is not clamped, so a title using
     * every line passes zero or less.
     */
    internal fun bindDescription(
        view: View,
        title: TextView?,
        description: TextView,
        statusFrame: View?,
        contextMenu: View?,
        article: Article,
        maxLines: Int
    ) {
        description.text = article.previewText
        description.maxLines = maxLines
        ArticleFontSizeManager.setPreviewTextAppearance(description)
        adjustViewSizes(title, description, statusFrame, contextMenu)
    }

    /**
     * The counter shows only for a positive similar count with the reading setting on, and its
     * text is the formatted `more_articles` string containing that count.
     */
    private fun bindSimilar(listener: FlowListener, view: View, article: Article, config: ArticleCardView.Config) {
        val similarView = view.findViewById<TextView?>(R.id.status_similar)
        val similarCaptionView = view.findViewById<TextView?>(R.id.status_similar_caption)
        if (similarView != null) {
            val isShowSimilar = article.mSimilarsCount > 0
                && appConfiguration.readingSettings.showSimilarArticle
            if (isShowSimilar) {
                similarView.visibility = View.VISIBLE
                similarView.text = similarView.resources.getString(
                    R.string.more_articles,
                    article.mSimilarsCount
                )
                similarView.setOnClickListener {
                    listener.showSimilar(article)
                }
            } else {
                similarView.visibility = View.GONE
            }
            similarCaptionView?.let {
                // The caption follows the counter's visibility unless the config hides it, and
                // tapping it forwards to the counter's click.
                it.visibility = if (isShowSimilar && !config.hideSimilarStoriesCaption) View.VISIBLE else View.GONE
                similarCaptionView.setOnClickListener {
                    similarView.callOnClick()
                }
            }
        }
    }

    /**
     * Layouts without a tags panel skip tag binding altogether.
     */
    private fun bindTags(listener: FlowListener, view: View, article: Article) {
        val tagshost = view.findViewById<TagsPanel?>(R.id.tags_panel)
        if (tagshost == null) return

        if (article.tags.isEmpty()) {
            // `INVISIBLE` rather than `GONE` keeps the panel's space, so cards with and without
            // tags lay out alike.
            tagshost.visibility = View.INVISIBLE
        } else {
            tagshost.visibility = View.VISIBLE
        }

        val textSize = GlobalConfiguration.getScaledSize(14)
        tagshost.apply {
            isClickable = true
            setExplicitTextSize(textSize)
            setTags(article.tags)
            setListener {
                // Tapping a tag opens a `HomeFeedSection` built from that tag.
                listener.showSection(HomeFeedSection(it))
            }
        }
    }

    /**
     * In the smart edition with bookmarks enabled in the config, the status frame is hidden and
     * the context-menu icon turns into a bookmark: filled and green when the article has a
     * bookmark id or collections, otherwise outlined and grey.
     */
    private fun bindTitle(
        listener: FlowListener,
        view: View,
        article: Article,
        showDescription: Boolean,
        maxLines: Int,
        config: ArticleCardView.Config
    ) {
        val title = view.findViewById<TextView?>(R.id.title)
        val description = view.findViewById<TextView?>(R.id.description)
        val statusFrame = view.findViewById<View?>(R.id.status_frame)
        val contextMenu = view.findViewById<ImageView?>(R.id.image_contextMenu)
        contextMenu?.setOnClickListener {
            listener.showFullContextMenu(article, it)
        }
        val isShowBookmarkIcon = ServiceLocator.getInstance().appConfiguration.appMode.isSmartEdition && config.showBookmarks
        if (isShowBookmarkIcon) {
            statusFrame?.visibility = View.GONE
            val bookmarkedByMe = article.bookmarkId != null || article.hasCollections()
            contextMenu?.run {
                setImageResource(if (bookmarkedByMe) R.drawable.ic_bookmark_filled else R.drawable.ic_bookmark)
                setColorFilter(
                    PorterDuffColorFilter(ContextCompat.getColor(context, if (bookmarkedByMe) R.color.pressreader_main_green else R.color.grey_light), PorterDuff.Mode.SRC_IN)
                )
            }

        }
        adjustTextSizes(title, description)
        // the description gets the lines left over once the title has been laid out
        title?.addOnLayoutChangeListener(
            object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    title.removeOnLayoutChangeListener(this)
                    if (showDescription && description != null) {
                        description.visibility = View.VISIBLE
                        // For example, with `maxLines` 4 the title is capped at 3 lines; if it
                        // wraps to 2, the description gets 4 - 2 = 2 lines.
                        bindDescription(view, title, description, statusFrame, contextMenu, article, maxLines - title.lineCount)
                    } else {
                        description?.visibility = View.GONE
                        adjustViewSizes(title, description, statusFrame, contextMenu)
                    }
                }
            }
        )
        title?.text = article.title?.text ?: ""
        ArticleFontSizeManager.setAppearance(
            title, null, view.findViewById(R.id.status_line2), description
        )
        // One line is reserved for the description when it is shown; otherwise the title may use
        // the full budget.
        title?.maxLines = if (showDescription) maxLines - 1 else maxLines
    }

    /**
     * Exactly one hour takes the singular string, and any other count takes the plural.
     */
    private fun hoursPast(hours: Int): Int = if (hours == 1) R.string.hour_ago else R.string.hours_ago

    fun getIssueDate(context: Context, issue: Issue): CharSequence {
        return DateUtils.formatDateTime(context, issue.date.time, DateUtils.FORMAT_ABBREV_ALL)
    }

    /**
     * Elapsed time is counted in whole minutes by integer division. For example, 59 minutes gives
     * `minutes_ago`, 60 gives 1 hour (singular), 150 gives 2 hours, and 1440 or more gives the
     * medium date. A future date gives negative minutes and lands in the minutes branch.
     */
    fun getPostDate(context: Context, date: Date): String {
        val pastMinutes = (System.currentTimeMillis() - date.time) / 60000L
        val dayMinutes = 24L * 60
        return try {
            when {
                pastMinutes < dayMinutes -> {
                    when {
                        pastMinutes < 60L -> {
                            context.resources.getString(R.string.minutes_ago, pastMinutes)
                        }

                        else -> {
                            val pastHours = pastMinutes / 60L
                            context.resources.getString(hoursPast(pastHours.toInt()), pastHours)
                        }
                    }
                }

                else -> {
                    DateFormat.getMediumDateFormat(context).format(date.time)
                }
            }
        } catch (e: UnknownFormatConversionException) {
            // A format string that does not fit its argument is logged, and the card shows no post
            // date.
            Timber.tag("ArticleViewHelper").e(e)
            ""
        }
    }

    /**
     * When there are no tokens and the phrase is empty, the text is returned unchanged, soft
     * hyphens included. Tokens take precedence, and the phrase is used only when no tokens are
     * given.
     */
    fun highlightSearchTokensIfNeeded(
        context: Context,
        text: String,
        searchPhrase: String,
        searchTokens: List<String>?,
        maxTextLength: Int = 0
    ): Spannable {
        return if (!searchTokens.isNullOrEmpty() || searchPhrase.isNotEmpty()) {
            // The mask keeps the color's RGB and ANDs its alpha with 0x66, so an opaque color
            // becomes about 40% opaque.
            val highlightColor = ContextCompat.getColor(context, R.color.highlight_link) and 0x66FFFFFF
            var result = text
            // soft hyphens are dropped so they do not break matches
            result = result.replace("\u00AD", "")
            var spannableString = SpannableString(result)
            if (!searchTokens.isNullOrEmpty()) {
                if(maxTextLength > 0) {
                    // Only the first token's position matters here. For example, with
                    // `maxTextLength` 100 the threshold is 100 - 25 = 75, so a match at 300 cuts
                    // the text from 225. After the ellipsis is added, the match sits at 76. A
                    // match at or before 75 leaves the text whole, and the end of the text is
                    // never trimmed.
                    var startIndex = searchTokens.map { token ->
                        val index = result.indexOf(token, ignoreCase = true)
                        if(index == -1) result.length else index
                    }.firstOrNull() ?: result.length
                    // cut the leading text so the match stays within maxTextLength
                    if(startIndex < result.length && startIndex > maxTextLength - maxTextLength/4){
                        startIndex -= maxTextLength - maxTextLength/4
                        result = result.substring(startIndex)
                        result = "\u2026$result"
                        spannableString = SpannableString(result)
                    }
                }
                // The first token is highlighted everywhere as a plain case-insensitive substring,
                // and the search resumes after each match, so matches do not overlap.
                val searchTerm = searchTokens[0]
                var index = 0
                while (result.indexOf(searchTerm, index, ignoreCase = true) >= 0) {
                    val startIndex = result.indexOf(searchTerm, index, ignoreCase = true)
                    spannableString.setSpan(
                        BackgroundColorSpan(highlightColor),
                        startIndex,
                        startIndex + searchTerm.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    index = startIndex + searchTerm.length
                }

                if(searchTokens.size>1) {
                    // remaining tokens match as word prefixes
                    val searchPattern =
                        "(?<=\\s|^)(?:${searchTokens.subList(1, searchTokens.size).joinToString("|") { Regex.escape(it) }})\\w*"
                    val regex = Regex(searchPattern, RegexOption.IGNORE_CASE)
                    regex.findAll(result).toList().forEach {
                        spannableString.setSpan(
                            BackgroundColorSpan(highlightColor),
                            it.range.first,
                            it.range.last + 1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }else{
                // The phrase is matched as a plain case-insensitive substring, in the same
                // non-overlapping way as the first token.
                if (searchPhrase.isNotEmpty()) {
                    var index = 0
                    while (result.indexOf(searchPhrase, index, ignoreCase = true) >= 0) {
                        val startIndex = result.indexOf(searchPhrase, index, ignoreCase = true)
                        spannableString.setSpan(
                            BackgroundColorSpan(highlightColor),
                            startIndex,
                            startIndex + searchPhrase.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        index = startIndex + searchPhrase.length
                    }
                }
            }
            spannableString
        } else {
            SpannableString(text)
        }
    }
}
