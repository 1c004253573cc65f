/*
 * Binds one article card model into a recycled list row: the title, preview text, top image,
 * source and status line, tags, comment and similar counters, and an optional social block below
 * the card. bind stores the service and calls bindArticle. bindArticle first cancels the old image
 * load, then calls bindBase for the text and status parts, and then places the image. After that,
 * bind picks at most one social extension and finally runs the afterBind callback. The
 * articleCardView field always holds the model bound last, and a deferred image bind checks it so
 * a reused row never gets a stale picture. socialBody's tag caches the SocialInfo or section
 * rendered last, so rebinding unchanged data keeps the existing child views.
 */
package com.evsanor.pressreader.android.reading.nativeflow.vh

import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.text.Spannable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.CallSuper
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.core.NDWrapper
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration
import com.evsanor.pressreader.android.core.graphics.glide.ArticleImageLoaderFactory
import com.evsanor.pressreader.android.core.graphics.glide.PRLibraryGlideModule
import com.evsanor.pressreader.android.core.graphics.glide.transformation.AddVideoLogoTransformation
import com.evsanor.pressreader.android.core.graphics.glide.transformation.TopCropInsideTransformation
import com.evsanor.pressreader.android.core.layout.Article
import com.evsanor.pressreader.android.core.layout.Image
import com.evsanor.pressreader.android.core.layout.VideoPreviewImage
import com.evsanor.pressreader.android.core.utils.ArticleUtils
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.navigation.NavigationBarController
import com.evsanor.pressreader.android.reading.nativeflow.FlowMode
import com.evsanor.pressreader.android.reading.nativeflow.blocks.ArticleCardView
import com.evsanor.pressreader.android.reading.nativeflow.flows.FlowListener
import com.evsanor.pressreader.android.reading.nativeflow.model.Comment
import com.evsanor.pressreader.android.reading.nativeflow.model.HomeFeedSection
import com.evsanor.pressreader.android.reading.nativeflow.model.SocialInfo
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticleFontSizeManager
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticlePreviewLayoutManager
import com.evsanor.pressreader.android.reading.nativeflow.views.SocialInfoBookmark
import com.evsanor.pressreader.android.reading.nativeflow.views.TagsPanel
import com.evsanor.pressreader.android.reading.nativeflow.views.adapters.CommentThreadAdapter
import com.evsanor.pressreader.android.utils.ui.No2TapOnClickListener
import com.evsanor.pressreader.android.utils.ui.getVisibleTextLength
import com.evsanor.pressreader.android.view.AvatarView

import app.odyssey.PdfDocumentController

import java.util.Locale

import timber.log.Timber

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/**
 * Row holder for article cards; the constructor is protected, so instances come from create or
 * from subclasses whose layouts may lack any of the optional views, which is why most fields are
 * nullable and every use of them is null-safe.
 */
open class ArticleViewHolder protected constructor(itemView: View) : FlowItemViewHolder<ArticleCardView>(itemView) {
    val title: TextView = itemView.findViewById(R.id.title)
    val description: TextView? = itemView.findViewById(R.id.description)
    val downloadedIcon: ImageView? = itemView.findViewById(R.id.downloadedIcon)
    val image: ImageView? = itemView.findViewById(R.id.image)
    /**
     * Falls back to the image view itself when the layout has no separate container, so hiding the
     * container always hides the image.
     */
    val imageContainer: View? = itemView.findViewById(R.id.image_container) ?: image
    val status: TextView? = itemView.findViewById(R.id.status)
    val tagsPanel: TagsPanel? = itemView.findViewById(R.id.tags_panel)
    val statusLine2: TextView? = itemView.findViewById(R.id.status_line2)
    val contextMenu: ImageView? = itemView.findViewById(R.id.image_contextMenu)
    val divider: View? = itemView.findViewById(R.id.divider)
    private val statusComments: TextView? = itemView.findViewById(R.id.status_comments)
    protected val statusSimilar: TextView? = itemView.findViewById(R.id.status_similar)
    private val statusCommentsCaption: TextView? = itemView.findViewById(R.id.status_comments_caption)
    private val statusSimilarCaption: TextView? = itemView.findViewById(R.id.status_similar_caption)
    private val socialBody: ViewGroup? = itemView.findViewById(R.id.social_info_body)
    private val socialInfo: View? = itemView.findViewById(R.id.social_info_info)
    private val socialInfoText: TextView? = itemView.findViewById(R.id.social_info_text)
    private val socialInfoIcon: ImageView? = itemView.findViewById(R.id.social_info_icon)
    private val statusAvatar: AvatarView? = itemView.findViewById(R.id.status_avatar)
    private val statusFrame: View? = itemView.findViewById(R.id.status_frame)
    private val statusLine: View? = itemView.findViewById(R.id.article_status_line)
    /**
     * Read once per holder; its feature flags decide whether the comment counter, the similar
     * counter, the smart-edition bookmark icon and external links in the comment preview are
     * enabled.
     */
    private val appConfiguration = ServiceLocator.getInstance().appConfiguration

    /**
     * A single comment preview view per row, reused on every bind: addCommentBlock clears
     * socialBody and re-adds this same itemView. It is inflated with attachToRoot false, so it
     * only joins the hierarchy when a comment is shown.
     */
    private val commentView = CommentThreadAdapter.CommentViewHolder(
        LayoutInflater.from(itemView.context).inflate(R.layout.article_comments_comment_preview, socialBody, false),
        appConfiguration.features.isReaderExternalLinksEnable)

    /**
     * Reused bookmark view that addBookmarkBlock adds to socialBody after socialBody has been
     * emptied, so it is never added twice.
     */
    private val bookmarkedComment = SocialInfoBookmark(itemView.context)

    /**
     * Set on each bind; read later by the write-comment click handler and to load the current
     * user's avatar in the comment preview.
     */
    var service: Service? = null
    /**
     * The model bound last, set at the start of bindBase; click handlers and the posted image bind
     * read it at event time rather than at bind time.
     */
    var articleCardView: ArticleCardView? = null
    /**
     * No-op by default; replaced through afterBind(...) and invoked at the end of every bind.
     */
    private var afterBind: (ArticleViewHolder) -> Unit = {}

    /**
     * The social extensions are exclusive and checked in order: SocialInfo (only if the layout has
     * socialBody), then the article's priority comment, then the section meta bar. When SocialInfo
     * exists but socialBody is missing, the chain falls through, and the later branches return
     * early for the same reason.
     */
    override fun bind(service: Service,
                      model: ArticleCardView,
                      listener: FlowListener,
                      pdfController: PdfDocumentController?,
                      articlePreviewLayoutManager: ArticlePreviewLayoutManager,
                      mode: FlowMode) {
        this.service = service
        bindArticle(model, listener, pdfController, articlePreviewLayoutManager, mode)
        val socialInfo = model.socialInfo
        val section = model.section
        if (socialInfo != null && socialBody != null) {
            extendWithSocialInfo(socialInfo, section, mode, listener)
        } else if (model.article.hasPriorityComment()) {
            addCommentBlock(model.article.priorityComment, listener)
        } else if (section != null) {
            extendWithMetaBar(section)
        }
        // Runs last so the callback sees the row in its fully bound state.
        afterBind.invoke(this)
    }

    /**
     * Replaces any earlier callback, which then stays for every later bind until replaced again;
     * returning this allows chaining on create(parent).
     */
    fun afterBind(any: (ArticleViewHolder) -> Unit): FlowItemViewHolder<*> {
        afterBind = any
        return this
    }

    /**
     * Overrides must call super so that title, status and description still get their font
     * appearance; bindBase calls this as its last step.
     */
    @CallSuper
    protected open fun applyFontSizes() {
        ArticleFontSizeManager.setAppearance(title, null, status, description)
    }

    /**
     * Image loading is cleared before anything else so a load still running for the previous card
     * cannot land in this row.
     */
    open fun bindArticle(articleCardView: ArticleCardView,
                         listener: FlowListener,
                         pdf: PdfDocumentController?,
                         articlePreviewLayoutManager: ArticlePreviewLayoutManager,
                         mode: FlowMode) {
        clearImageLoader()
        bindBase(articleCardView, listener, mode)

        val dataSource = articleCardView.article
        contextMenu?.setOnClickListener { listener.showFullContextMenu(dataSource, it) }
        itemView.setOnClickListener(object : No2TapOnClickListener() {
            override fun onSingleClick(v: View?) {
                showArticle(dataSource, listener)
            }
        })

        // The chosen image is cached on the article model, so later binds skip the search; when
        // findBestImage yields null, the next bind searches again.
        if (dataSource.topImage == null) {
            dataSource.topImage = articlePreviewLayoutManager.findBestImage(dataSource)
        }

        var haveTopImage = dataSource.topImage != null

        description?.let {
            val text = getPreviewText(dataSource)
            // && binds tighter than ||, so the description is hidden when (an image exists and the
            // subclass hides descriptions beside images) or the text is empty or the subclass
            // turns descriptions off.
            if (haveTopImage && needHideDescriptionWithImage() || text.isEmpty() || !doInitDescription()) {
                it.visibility = View.GONE
            } else {
                ArticleFontSizeManager.setPreviewTextAppearance(it)
                it.text = text
                it.visibility = View.VISIBLE
            }
        }

        // Without a top image, the container is hidden and the divider shown in its place;
        // bindImage hides the divider again when an image is bound.
        image?.let { image ->
            if (!haveTopImage) {
                imageContainer?.visibility = View.GONE
                divider?.visibility = View.VISIBLE
                return@let
            }

            val bestImage = dataSource.topImage
            bestImage ?: return@let

            // A width of zero means the view has not been laid out yet; posting delays the bind
            // until after layout, when calculatePreviewImageLayout can use the measured width
            // instead of maxWidth.
            if (image.width > 0) {
                val layoutParams = calculatePreviewImageLayout(articlePreviewLayoutManager.maxWidth, bestImage)
                bindImage(pdf, articlePreviewLayoutManager, bestImage)
            } else {
                image.post {
                    // Identity check, because the row may be rebound to another card before the
                    // posted runnable runs; the stale bind is then skipped.
                    if (this@ArticleViewHolder.articleCardView === articleCardView) {
                        bindImage(pdf, articlePreviewLayoutManager, bestImage)
                    }
                }
            }
        }

        // Shown only in the My Library tab, for articles from downloaded publications, unless the
        // card config asks to hide it; a null config counts as not hiding.
        downloadedIcon?.run {
            if (ServiceLocator.getInstance().navBarController.activeNavigationButton ==
                            NavigationBarController.NavigationBarButtonName.MY_LIBRARY &&
                    dataSource.isFromDownloadedPublication &&
                    !(articleCardView.config?.hideIssueDownloadedIcon ?: false)) {
                visibility = View.VISIBLE
            } else visibility = View.GONE
        }
    }

    open fun bindBase(articleCardView: ArticleCardView, listener: FlowListener, mode: FlowMode) {
        val dataSource = articleCardView.article
        // A default Config stands in when the card has none, so the binders below never deal with
        // null.
        val config = articleCardView.config ?: ArticleCardView.Config()

        // Set first so every handler created below, and the posted image bind, compare against the
        // current model.
        this.articleCardView = articleCardView

        // Always hidden here; bind's social extension step is what shows it again.
        socialBody?.visibility = View.GONE
        socialInfo?.visibility = if (articleCardView.isHasSocialInfo) View.VISIBLE else View.GONE
        buildTitle(dataSource)
        bindComments(dataSource, listener, config)
        bindSimilar(dataSource, listener, config)
        // Layout rules are only valid between siblings, so the status line is moved only when
        // status and statusLine share a parent. With a color masthead it sits right of status and
        // below the tags panel; otherwise it sits below status. alignWithParent lets the parent
        // act as anchor when the tags panel cannot be found.
        if (statusFrame != null && isSourceAtStatusLine) {
            val haveColorMastHead = dataSource.issue != null && dataSource.issue.hasColorMasthead()
            val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                addRule(if (haveColorMastHead) RelativeLayout.RIGHT_OF else RelativeLayout.BELOW, R.id.status)
                if (haveColorMastHead) {
                    tagsPanel?.run {
                        addRule(RelativeLayout.BELOW, R.id.tags_panel)
                        alignWithParent = true
                    }
                }
            }
            statusLine?.layoutParams = params
        }
        bindTags(dataSource, listener)
        bindSource(dataSource, listener, mode, config)
        applyFontSizes()
    }

    /**
     * The layout is computed before the image check, and the drawable is cleared so the previous
     * card's picture is not shown while the new one loads.
     */
    protected open fun bindImage(pdf: PdfDocumentController?,
                                 articlePreviewLayoutManager: ArticlePreviewLayoutManager,
                                 topImage: Image) {
        val layoutParams = calculatePreviewImageLayout(articlePreviewLayoutManager.maxWidth, topImage)

        val image = this.image ?: return
        imageContainer?.visibility = View.VISIBLE
        image.layoutParams = layoutParams
        if (needHideDividerWithImage()) divider?.visibility = View.GONE
        if (needHideDescriptionWithImage()) description?.visibility = View.GONE
        image.setImageDrawable(null)
        // A video preview opens the video URL in an external viewer, with NEW_TASK because a
        // non-activity context may start it; other images forward to the row click, which opens
        // the article.
        image.setOnClickListener {
            if (topImage is VideoPreviewImage) {
                image.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(topImage.articleVideo.url)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } else {
                itemView.callOnClick()
            }
        }

        // Three load paths. Video previews get a video logo overlay. When the target width is more
        // than one image-rect width (e.g. 1080 against 400) and no PDF controller is given, the
        // image is requested at the target width with the default-size load as a quick thumbnail.
        // Otherwise the default-size load is used. The last two are top-cropped.
        try {
            if (topImage is VideoPreviewImage) {
                Glide.with(image)
                        .load(ArticleImageLoaderFactory.create(pdf, topImage))
                        .apply(RequestOptions.bitmapTransform(AddVideoLogoTransformation()))
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(image)
            } else if (layoutParams != null && layoutParams.width / topImage.rect.width > 1 && pdf == null) {
                Glide.with(image)
                        .load(ArticleImageLoaderFactory.create(pdf, topImage, layoutParams.width))
                        .apply(RequestOptions.bitmapTransform(TopCropInsideTransformation()))
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .thumbnail(Glide.with(image)
                                .load(ArticleImageLoaderFactory.create(pdf, topImage))
                                .apply(RequestOptions.bitmapTransform(TopCropInsideTransformation())))
                        .into(image)
            } else {
                Glide.with(image)
                        .load(ArticleImageLoaderFactory.create(pdf, topImage))
                        .apply(RequestOptions.bitmapTransform(TopCropInsideTransformation()))
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(image)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    protected open fun needHideDividerWithImage() = true
    protected open fun needHideDescriptionWithImage() = true
    protected open fun doInitDescription() = true

    /**
     * Mutates the image view's existing layout params in place and returns them, or null when
     * there is no image view or it has no params. Width is the measured width, or maxWidth before
     * layout; height follows the image's aspect ratio, capped at two thirds of the width. Example:
     * width 900 and rect 600x800 gives 1200, capped to 600; a rect of 800x400 gives 450, which
     * stays.
     */
    open fun calculatePreviewImageLayout(maxWidth: Int, bestImage: Image): ViewGroup.LayoutParams? {
        return image?.run {
            val imageWidth = if (width > 0) width else maxWidth
            val imageHeight = imageWidth * bestImage.rect.height / bestImage.rect.width
            layoutParams?.also { lp ->
                lp.width = imageWidth
            }?.also { lp ->
                lp.height = Math.min(imageHeight, imageWidth * 2 / 3)
            }
        }
    }

    /**
     * The base class's cleanup hook; here it only stops the pending image load.
     */
    override fun clean() {
        clearImageLoader()
    }

    /**
     * Glide is cleared only while the view is attached; the tag is reset in every case, even when
     * the view is detached or clearing throws.
     */
    private fun clearImageLoader() {
        val image = this.image ?: return
        try {
            if (image.isAttachedToWindow) {
                PRLibraryGlideModule.clear(image.context, image)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
        image.tag = null
    }

    /**
     * The counter shows only when there are comments and the comments feature is on; the caption
     * follows the counter but can be hidden by config. Tapping the caption forwards to the
     * counter, so both open the comments.
     */
    private fun bindComments(dataSource: Article, listener: FlowListener, config: ArticleCardView.Config) {
        statusComments?.run {
            var isVisible = dataSource.commentsCount > 0 && appConfiguration.features.isCommentsEnabled
            if (isVisible) {
                visibility = View.VISIBLE
                text = dataSource.commentsCount.toString()
                setOnClickListener { listener.showArticleComments(dataSource) }
            } else visibility = View.GONE

            statusCommentsCaption?.run {
                // Lowercased with the default locale, so the result depends on the device
                // language.
                text = resources.getString(R.string.comments).lowercase(Locale.getDefault())
                visibility = if (isVisible && !config.hideCommentsCaption) View.VISIBLE else View.GONE
                setOnClickListener { statusComments?.callOnClick() }
            }
        }
    }

    /**
     * Same pattern as bindComments for the similar-articles counter and its caption.
     */
    private fun bindSimilar(dataSource: Article, listener: FlowListener, config: ArticleCardView.Config) {
        var isVisible = false
        statusSimilar?.run {
            isVisible = dataSource.mSimilarsCount > 0 && appConfiguration.readingSettings.showSimilarArticle
            if (isVisible) {
                visibility = View.VISIBLE
                text = resources.getString(R.string.more_articles, dataSource.mSimilarsCount)
                setOnClickListener { listener.showSimilar(dataSource) }
            } else visibility = View.GONE

            statusSimilarCaption?.run {
                visibility = if (isVisible && !config.hideSimilarStoriesCaption) View.VISIBLE else View.GONE
                setOnClickListener { statusSimilar?.callOnClick() }
            }
        }

        // In smart edition with bookmarks enabled, the status frame is hidden and the context menu
        // icon turns into a bookmark indicator, filled and tinted with the primary color when the
        // article has a bookmark id or is in any collection. Its click still opens the full
        // context menu, because bindArticle sets that handler after bindBase returns.
        if (appConfiguration.appMode.isSmartEdition && config.showBookmarks) {
            statusFrame?.visibility = View.GONE
            var bookmarked = dataSource.bookmarkId != null || dataSource.hasCollections()
            contextMenu?.run {
                setImageResource(if (bookmarked) R.drawable.ic_bookmark_filled else R.drawable.ic_bookmark)
                colorFilter = PorterDuffColorFilter(
                        ContextCompat.getColor(context, if (bookmarked) R.color.colorPrimary else R.color.colorControlNormal),
                        PorterDuff.Mode.SRC_IN)
            }
        }
    }

    /**
     * Status is forced visible first because the sub-binders only hide it in some cases. A social
     * post source wins over an issue; with neither, the status text is cleared.
     */
    private fun bindSource(dataSource: Article, listener: FlowListener, flowMode: FlowMode, config: ArticleCardView.Config) {
        if (status != null && status.visibility != View.VISIBLE) {
            status.visibility = View.VISIBLE
        }

        when {
            dataSource.source != null -> bindSourcePost(dataSource, listener)
            dataSource.issue != null -> bindSourceIssue(dataSource, flowMode, config)
            else -> status?.text = null
        }
    }

    /**
     * statusLine2 shows either the byline, else the issue title, else an empty string, or, by
     * default, the formatted issue date.
     */
    private fun bindSourceIssue(dataSource: Article, flowMode: FlowMode, config: ArticleCardView.Config) {
        statusAvatar?.visibility = View.GONE
        val issue = dataSource.issue
        if (issue != null) {
            val issueDate = if (config.showIssueAuthorOrPublicationNameInsteadDate) {
                dataSource.byline?.text
                ?: dataSource.issue?.title
                ?: ""
            } else ArticleViewHelper.getIssueDate(itemView.context, issue)
            statusLine2?.text = issueDate
        }

        status?.run {
            // Compound drawables are cleared so an icon from a previous card does not linger
            // before the branch below decides what to show.
            setCompoundDrawables(null, null, null, null)
            when {
                config.hideIssueTitle -> {
                    visibility = View.GONE
                    text = null
                }
                // SmartFlow mode, or a missing issue, shows the byline text instead of the issue's
                // source image.
                flowMode == FlowMode.SmartFlow || issue == null -> {
                    when {
                        dataSource.byline != null -> {
                            text = dataSource.byline.text
                            visibility = View.VISIBLE
                        }
                        else -> {
                            visibility = View.GONE
                            text = null
                        }
                    }
                }
                else -> ArticleViewHelper.bindSourceImage(issue, this)
            }
        }
    }

    /**
     * Post sources show the creator name, the post date and the creator avatar; the issue path
     * hides that avatar again, so reused rows stay consistent.
     */
    private fun bindSourcePost(dataSource: Article, listener: FlowListener) {
        val context = itemView.context

        status?.run {
            text = dataSource.source.creatorName
            setCompoundDrawables(null, null, null, null)
        }

        statusLine2?.run {
            text = ArticleViewHelper.getPostDate(context, dataSource.source.created)
        }

        statusAvatar?.run {
            visibility = View.VISIBLE
            load(dataSource.source.creatorName, dataSource.source.iconUrl)
        }
    }

    private fun bindTags(dataSource: Article, listener: FlowListener) {
        tagsPanel ?: return

        tagsPanel.run {
            // INVISIBLE rather than GONE keeps the panel's space in the layout when there are no
            // tags.
            if (dataSource.tags.isEmpty()) visibility = View.INVISIBLE
            else visibility = View.VISIBLE

            // Tag text is a scaled 14, set explicitly so it does not follow the preview font
            // settings; a tapped tag opens a section built from that tag.
            val tagTextSize = GlobalConfiguration.getScaledSize(14)
            isClickable = true
            setListener { tag -> listener.showSection(HomeFeedSection(tag)) }
            setExplicitTextSize(tagTextSize)
            setTags(dataSource.tags)
        }
    }

    /**
     * A missing title becomes empty text, and search tokens are highlighted when the article came
     * from a search.
     */
    private fun buildTitle(dataSource: Article) {
        val titleText = dataSource.title?.text ?: ""
        title.text = ArticleViewHelper.highlightSearchTokensIfNeeded(title.context,
                titleText, dataSource.searchText ?: "", dataSource.searchTokens)
    }

    /**
     * Rebuilt only when the section differs from the one cached in socialBody's tag. The body is
     * emptied and hidden; for a section that is not displayable, its title goes into the social
     * info line without an icon.
     */
    private fun extendWithMetaBar(metaObj: HomeFeedSection?) {
        socialBody ?: return
        if (metaObj == null || metaObj != socialBody.tag) {
            socialBody.run {
                tag = metaObj
                removeAllViews()
                visibility = View.GONE

                if (metaObj != null && !metaObj.isDisplayable()) {
                    socialInfo?.visibility = View.VISIBLE
                    socialInfoIcon?.visibility = View.GONE
                    socialInfoText?.text = metaObj.title
                }
            }
        }
    }

    /**
     * On a cache hit nothing is rebuilt, and the body is only shown again when it still has
     * children, since bindBase hid it. Otherwise the header line is chosen by the first match:
     * TopNews section title, "commented" for the article's own post, "bookmarked", then "bumped"
     * for voting; haveMetaBar stops later matches from overwriting it.
     */
    private fun extendWithSocialInfo(socialData: SocialInfo?,  metaData: HomeFeedSection?, flowMode: FlowMode, listener: FlowListener) {
        socialBody ?: return
        if (socialData == null || socialData != socialBody.tag) {
            socialBody.run {
                tag = socialData
                removeAllViews()
                visibility = View.GONE

                socialInfo?.visibility = View.GONE
                // run is inline, so this returns from extendWithSocialInfo, leaving the body empty
                // and hidden with a null tag.
                socialData ?: return

                socialInfoIcon?.visibility = View.VISIBLE
                var haveMetaBar = false

                if (flowMode == FlowMode.TopNews && metaData != null && !metaData.isDisplayable()) {
                    socialInfo?.visibility = View.VISIBLE
                    socialInfoIcon?.visibility = View.GONE
                    socialInfoText?.text = metaData.title
                    haveMetaBar = true
                }

                socialData.articlePost?.let { post ->
                    if (!haveMetaBar) {
                        haveMetaBar = true
                        socialInfo?.visibility = View.VISIBLE
                        socialInfoIcon?.setImageResource(R.drawable.ic_commented_small)
                        socialInfoText?.setText(R.string.commented)
                    }

                    addCommentBlock(post, listener)
                } ?: kotlin.run {
                    // Passed as a holder so that addBookmarkBlock and the check below read the
                    // same value.
                    var haveComment = NDWrapper<Boolean>(false)

                    socialData.articleBookmarks?.let { info ->
                        if (!haveMetaBar) {
                            socialInfo?.visibility = View.VISIBLE
                            socialInfoIcon?.setImageResource(R.drawable.ic_bookmark_black_24dp)
                            socialInfoText?.setText(R.string.bookmarked)
                            haveMetaBar = true
                        }

                        socialData.articleBookmarks.let { info ->
                            addBookmarkBlock(info, haveComment)
                        }
                    } ?: run {
                        if (socialData.hasVoting() && !haveMetaBar) {
                            socialInfo?.visibility = View.VISIBLE
                            socialInfoIcon?.setImageResource(R.drawable.ic_bump_filled_small)
                            socialInfoText?.setText(R.string.bumped)
                            haveMetaBar = true
                        }
                    }

                    if (haveComment.value != true) {
                        // addCommentBlock empties socialBody first, so another user's comment
                        // replaces a bookmark block added just above.
                        socialData.otherUserPost?.let { post ->
                            if (!haveMetaBar) {
                                socialInfo?.visibility = View.VISIBLE
                                socialInfoIcon?.setImageResource(R.drawable.ic_bump_filled_small)
                                socialInfoText?.setText(R.string.bumped)
                            }

                            addCommentBlock(post, listener)
                        }
                    }

                    return
                }
            }
        } else if (socialBody.childCount > 0) {
            socialBody.visibility = View.VISIBLE
        }
    }

    /**
     * Reuses the single commentView: the body is emptied, the view re-added and rebound, and its
     * click handlers are replaced, so each handler captures the current comment.
     */
    private fun addCommentBlock(comment: Comment, listener: FlowListener) {
        socialBody ?: return

        with(socialBody) {
            removeAllViews()
            addView(commentView.itemView)
            visibility = View.VISIBLE
        }

        commentView.run {
            bind(0, comment, true)

            // Opens the article's comments focused on this comment's post id, using the card bound
            // at click time.
            itemView.setOnClickListener {
                articleCardView?.let { articleCardView ->
                    articleCardView.article?.let { article ->
                        listener.showArticleComments(articleCardView.article, comment.postId)
                    }
                }

            }
            setCommentFrameBackgroundResource(R.drawable.comments_preview_rounded_bg)
        }

        // The current user's avatar uses the full name when it is present, otherwise the logon
        // name.
        service?.let {
            val avatarSource = if (!it.userFullName.isNullOrEmpty()) it.userFullName else it.logonName
            commentView.itemView.findViewById<AvatarView>(R.id.write_comment_avatar).load(avatarSource, it.profilePhotoUrl)
        }

        // Without smart actions for the current service, tapping asks for authorization; otherwise
        // it starts a reply to this comment.
        commentView.itemView.findViewById<View>(R.id.write_comment).setOnClickListener {
            if (!ArticleUtils.isSmartActionEnabled(service)) {
                listener.requestAuthorization()
            } else {
                articleCardView?.let { articleCardView ->
                    articleCardView.article?.let { article ->
                        listener.requestPostComment(articleCardView.article, comment)
                    }
                }
            }
        }
    }

    /**
     * The first bookmark's comment is shown only when bookmarks exist and no comment is shown.
     * isHasSocialInfo is written back to the model, and bindBase reads it on the next bind to show
     * the social info line. Collection names replace the header text joined by ", ", e.g. ["Tech",
     * "Saved"] becomes "Tech, Saved".
     */
    private fun addBookmarkBlock(info: SocialInfo.ArticleBookmarks, haveComment: NDWrapper<Boolean>) {
        if (info.hasBookmarks() && haveComment.value != true) {
            socialBody?.addView(bookmarkedComment)
            socialBody?.visibility = View.VISIBLE
            bindBookmarkedComment(bookmarkedComment, info.firstBookmark)
        }

        articleCardView?.isHasSocialInfo = !info.collections.isEmpty()

        if (!info.collections.isEmpty()) {
            val strBuilder = StringBuilder()
            for (s in info.collections) {
                if (strBuilder.isNotEmpty()) strBuilder.append(", ")
                strBuilder.append(s)
            }
            socialInfoText?.text = strBuilder.toString()
        }
    }

    /**
     * Fills the reused bookmark view: author name and avatar, preview fonts, and the comment in
     * double quotes, limited to 10 lines with an ellipsis at the end; the "more" link is hidden.
     */
    private fun bindBookmarkedComment(itemView: SocialInfoBookmark, bookmark: SocialInfo.ArticleBookmarks.Bookmark) {
        val nickName = bookmark.authorNickname
        itemView.txtUsername.text = nickName
        ArticleFontSizeManager.setPreviewAuthorAppearance(itemView.txtUsername)
        ArticleFontSizeManager.setPreviewTextAppearance(itemView.txtText)
        itemView.imgAvatar.load(nickName, bookmark.authorPhotoUrl)
        itemView.txtMore.visibility = View.GONE
        itemView.txtText.ellipsize = TextUtils.TruncateAt.END
        itemView.txtText.maxLines = 10
        itemView.txtText.text = String.format("\"%s\"", bookmark.commentText)
    }

    /**
     * Helper for subclasses: search tokens are highlighted only within the part of the text that
     * fits the view. When maxLines is not positive, spanned stays null and the description is
     * cleared.
     */
    protected fun updateDescriptionText(description: TextView, article: Article) {
        val previewText = getPreviewText(article)
        var spanned: Spannable? = null
        description.maxLines.let {
            if (it > 0) {
                spanned = ArticleViewHelper.highlightSearchTokensIfNeeded(description.context,
                        previewText, article.searchText ?: "", article.searchTokens,
                        description.getVisibleTextLength(previewText))
            }
        }

        description.text = spanned
    }

    /**
     * A null preview counts as empty, which bindArticle treats as "hide the description".
     */
    private fun getPreviewText(article: Article)
            = article.previewText ?: ""

    private fun showArticle(article: Article, listener: FlowListener) {
        listener.showArticle(article)
    }

    /**
     * Also true when both views are missing, since both parents are then null; the relative-layout
     * step in bindBase then only touches statusLine through a null-safe call.
     */
    private val isSourceAtStatusLine: Boolean
        get() = status?.parent == statusLine?.parent

    /**
     * Inflates the default article row layout without attaching it, as list adapters require.
     */
    companion object {
        fun create(parent: ViewGroup?): ArticleViewHolder =
                ArticleViewHolder(
                        LayoutInflater.from(parent?.context)
                                .inflate(R.layout.article_flow_article, parent, false))
    }

    /**
     * A view's current and previous bounds, in the order that View.OnLayoutChangeListener passes
     * them; only right and oldRight can change after creation.
     */
    protected data class LayoutState(
            val left: Int = 0,
            val top: Int = 0,
            var right: Int = 0,
            val bottom: Int = 0,
            val oldLeft: Int = 0,
            val oldTop: Int = 0,
            var oldRight: Int = 0,
            val oldBottom: Int = 0
    )
}
