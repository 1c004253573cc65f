/*
 * Holds one article as a feed block, plus mutable layout and display settings that other code
 * fills in after construction. One secondary constructor sets a display config. The other sets the
 * section, social info and token. The token getter turns a missing token into an empty string, so
 * token is never null for this block.
 */
package com.evsanor.pressreader.android.reading.nativeflow.blocks

import com.evsanor.pressreader.android.core.layout.Article
import com.evsanor.pressreader.android.reading.nativeflow.model.HomeFeedSection
import com.evsanor.pressreader.android.reading.nativeflow.model.SocialInfo

class ArticleCardView(val article: Article) : FlowBlock {
    var width: Int = 0
    var isLeft: Boolean = false
    var oppositeTitle: String? = null
    var preferredViewType: Int = 0
    var spanSize: Int = 1
    var config: Config? = null
    var isHasSocialInfo: Boolean = false

    /**
     * Display switches for the card; every flag defaults to false except showBookmarks, which
     * defaults to true.
     */
    data class Config(
            val hideIssueTitle: Boolean = false,
            val showIssueAuthorOrPublicationNameInsteadDate: Boolean = false,
            val hideIssueDownloadedIcon: Boolean = false,
            val alwaysShowDescription: Boolean = false,
            val hideCommentsCaption: Boolean = false,
            val hideSimilarStoriesCaption: Boolean = false,
            val showBookmarks: Boolean = true
    )

    var section: HomeFeedSection? = null
    var socialInfo: SocialInfo? = null

    private var tokenValue: String? = null
    /**
     * Derived from the hash of the article's long id, so two cards for the same article report the
     * same id.
     */
    override val itemId: Long
        get() = article.longArticleId.hashCode().toLong()
    override val type: Int = FlowBlock.TYPE_ARTICLE

    val pageNumber: Int
        get() = article.page.number

    override val token: String
        get() = tokenValue ?: ""

    constructor(article: Article, config: Config) : this(article) {
        this.config = config
    }

    constructor(article: Article, socialInfo: SocialInfo?, section: HomeFeedSection?, token: String?) : this(article) {
        this.section = section
        this.tokenValue = token
        this.socialInfo = socialInfo
    }
}
