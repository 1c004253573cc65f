/*
 * Holds one playable radio article, built either from issue XML or from an already loaded layout
 * Article. The two XML constructors read the same attribute names, one from SAX Attributes and one
 * from an XmlNode. Both take the issue title, cid and masthead URLs from the looked-up Newspaper.
 * The Article constructor derives these from the article's issue instead and also builds the audio
 * URL. Only articleBitmap, displaySection and the two masthead strings can change after
 * construction, and getMasthead chooses between the mastheads.
 */
package com.evsanor.pressreader.android.radio.model

import android.graphics.Bitmap
import android.graphics.Rect
import com.evsanor.pressreader.android.core.AudioUrl
import com.evsanor.pressreader.android.core.catalog.MastheadInfo
import com.evsanor.pressreader.android.core.catalog.Newspaper
import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration
import com.evsanor.pressreader.android.core.layout.Article
import com.evsanor.pressreader.android.core.layout.LayoutRect
import com.evsanor.pressreader.android.utils.xml.XmlNode
import org.xml.sax.Attributes
import timber.log.Timber
import java.util.Date

class RadioArticle {
    /**
     * Never set here; it starts null and is filled by callers.
     */
    var articleBitmap: Bitmap? = null
    var displaySection: String? = null
    var whiteMasthead: String? = null
    var coloredMasthead: String? = null
    val id: String
    val longId: String
    val key: String
    val title: String
    val layout: LayoutRect
    val audioUrl: String
    val imageUrl: String
    /**
     * A size-only rectangle anchored at 0,0, or null when a picture dimension or the area
     * rectangle is missing.
     */
    val pictureBounds: Rect?
    val voteUser: Int
    val voteLikeCount: Int
    val voteHateCount: Int
    val page: Int
    /**
     * For XML-built articles this holds the same value as longId.
     */
    val regionId: String
    val issueTitle: String
    val issueCid: String
    /**
     * Null only for Article-built instances that have neither an issue nor a source.
     */
    val articleDate: Date?
    val article: Article?

    constructor(attributes: Attributes, newspaper: Newspaper?, issueDate: Date) {
        // These values go into non-null String properties, so a missing attribute fails here, at
        // assignment.
        id = attributes.getValue("article-id")
        longId = attributes.getValue("article-id-long")
        key = attributes.getValue("article-key")
        title = attributes.getValue("title")
        layout = LayoutRect(
            attributes.getValue("article-x"),
            attributes.getValue("article-y"),
            attributes.getValue("article-width"),
            attributes.getValue("article-height")
        )
        audioUrl = attributes.getValue("article-audio-url")
        val pictureUrl = attributes.getValue("picture-url")
        // picture-url is optional, and when it is absent imageUrl becomes an empty string.
        imageUrl = pictureUrl ?: ""

        // Bounds are built only when both picture-width and picture-height are present; each value
        // is looked up again for the conversion.
        pictureBounds =
            if (attributes.getValue("picture-width") != null && attributes.getValue("picture-height") != null) Rect(
                0,
                0,
                attributes.getValue("picture-width").toInt(),
                attributes.getValue("picture-height").toInt()
            ) else null
        // The vote counts and page-number must be integers; a missing or non-numeric value throws.
        voteUser = attributes.getValue("user-vote").toInt()
        voteLikeCount = attributes.getValue("like-it-votes").toInt()
        voteHateCount = attributes.getValue("hate-it-votes").toInt()
        page = attributes.getValue("page-number").toInt()
        regionId = attributes.getValue("article-id-long")
        issueTitle = newspaper?.title ?: ""
        issueCid = newspaper?.cid ?: ""
        // Runs during construction and blocks on both masthead URL lookups.
        provideMasthead(newspaper)
        this.articleDate = issueDate
        // XML-built articles carry no layout Article.
        article = null
    }

    /**
     * Mirrors the Attributes constructor field by field, reading from a parsed XmlNode instead.
     */
    constructor(xmlNode: XmlNode, newspaper: Newspaper?, issueDate: Date) {
        id = xmlNode.getAttribute("article-id")
        longId = xmlNode.getAttribute("article-id-long")
        key = xmlNode.getAttribute("article-key")
        title = xmlNode.getAttribute("title")
        layout = LayoutRect(
            xmlNode.getAttribute("article-x"),
            xmlNode.getAttribute("article-y"),
            xmlNode.getAttribute("article-width"),
            xmlNode.getAttribute("article-height")
        )
        audioUrl = xmlNode.getAttribute("article-audio-url")
        val pictureUrl = xmlNode.getAttribute("picture-url")
        imageUrl = pictureUrl ?: ""

        pictureBounds =
            if (xmlNode.getAttribute("picture-width") != null && xmlNode.getAttribute("picture-height") != null) Rect(
                0,
                0,
                xmlNode.getAttribute("picture-width").toInt(),
                xmlNode.getAttribute("picture-height").toInt()
            ) else null
        voteUser = xmlNode.getAttribute("user-vote").toInt()
        voteLikeCount = xmlNode.getAttribute("like-it-votes").toInt()
        voteHateCount = xmlNode.getAttribute("hate-it-votes").toInt()
        page = xmlNode.getAttribute("page-number").toInt()
        regionId = xmlNode.getAttribute("article-id-long")
        issueTitle = newspaper?.title ?: ""
        issueCid = newspaper?.cid ?: ""
        provideMasthead(newspaper)
        this.articleDate = issueDate
        article = null
    }

    constructor(baseAudioUrl: String?, article: Article) {
        // Prefers the article UID and falls back to the long article id, which also serves as key
        // and longId.
        id = article.articleUID ?: article.longArticleId
        key = article.longArticleId
        longId = article.longArticleId
        title = article.title?.text ?: ""
        // One area rectangle drives both the layout and the picture size; for example, left 10,
        // top 20, width 300 and height 400 give LayoutRect(10,20,300,400) and pictureBounds
        // Rect(0,0,300,400).
        val bounds = article.getAreaRect(true)
        layout = if (bounds != null) LayoutRect(
            bounds.left,
            bounds.top,
            bounds.width(),
            bounds.height()
        ) else LayoutRect(0, 0, 0, 0)
        this.pictureBounds = if (bounds != null) Rect(0, 0, bounds.width(), bounds.height()) else null
        var url = ""
        // A null base URL, a null result or a thrown exception (which is logged) all leave
        // audioUrl empty.
        try {
            if (baseAudioUrl != null) {
                url = AudioUrl.create(
                    baseAudioUrl,
                    id,
                    article.languageIso,
                    article.originalLanguageIso
                ) ?: ""
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
        this.audioUrl = url
        // topImage wins; otherwise the best-quality image is searched, and finding no image leaves
        // imageUrl empty.
        val image = article.topImage ?: article.searchBestQualityImage()

        imageUrl = image?.srcUrl ?: ""

        voteUser = article.voteUser
        voteLikeCount = article.voteLikeCount
        voteHateCount = article.voteHateCount
        page = article.page?.number ?: 0
        regionId = article.regionId
        this.article = article
        issueTitle = article.issue?.title ?: ""
        issueCid = article.issue?.cid ?: ""
        displaySection = article.displaySectionTitle
        // Both mastheads are requested at the dimension size for 24 and stay null when there is no
        // issue.
        whiteMasthead = if (article.issue != null) article.issue?.getWhiteMasthead(
            GlobalConfiguration.getDimensionSize(24)
        ) else null
        coloredMasthead = if (article.issue != null) article.issue?.getColorMasthead(
            GlobalConfiguration.getDimensionSize(24)
        ) else null
        // Prefers the issue date, then the source's creation time, and otherwise null.
        articleDate = if (article.issue != null) {
            article.issue?.date
        } else if (article.source != null) {
            article.source.created
        } else {
            null
        }
    }

    /**
     * Fills the masthead URLs only when a newspaper with a masthead is known; each blockingGet
     * waits on its lookup in turn, so the calling thread blocks twice.
     */
    private fun provideMasthead(newspaper: Newspaper?) {
        if (newspaper != null && newspaper.mastHead != null) {
            whiteMasthead = MastheadInfo.MastheadUrlBuilder.getUrl(
                newspaper.mastHead.whiteImageId,
                GlobalConfiguration.getDimensionSize(24)
            ).blockingGet() as String?
            coloredMasthead = MastheadInfo.MastheadUrlBuilder.getUrl(
                newspaper.mastHead.colorImageId,
                GlobalConfiguration.getDimensionSize(24)
            ).blockingGet() as String?
        }
    }

    /**
     * Dark mode gets the white masthead, otherwise the colored one; either may be null.
     */
    fun getMasthead(isForceDark: Boolean): String? {
        return if (isForceDark) whiteMasthead else coloredMasthead
    }
}
