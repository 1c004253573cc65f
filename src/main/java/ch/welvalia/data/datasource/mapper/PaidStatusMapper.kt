/*
 * Decides whether various content fragments are behind a paywall; each overload reads its
 * fragment's paywall status and passes it to one shared string check. The nullable overloads treat
 * a missing fragment as not paid.
 */
package ch.welvalia.data.datasource.mapper

import app.article.ArticleDetailFragment
import app.article.ArticleListFragment
import app.article.AudioFragment
import app.article.ChappatteFragment
import app.article.DossierFragment
import app.article.ExternalTeaser
import app.article.GalleryFragment2
import app.article.PodcastFragment
import app.article.RelatedArticle2
import app.article.SearchFragment2
import app.article.VideoFragment
import javax.inject.Inject

class PaidStatusMapper @Inject constructor() {

    /**
     * Only the exact text "paid" counts after trimming, so " paid " gives true. Null, other casing
     * such as "Paid", or any other value gives false.
     */
    private fun isPaidStatus(status: String?): Boolean =
        status?.trim() == "paid"

    /**
     * Some fragments expose paywallStatus as a method and others as a property; each overload
     * reads whichever form its type has.
     */
    fun isPaid(article: ArticleDetailFragment): Boolean =
        isPaidStatus(article.paywallStatus())

    fun isPaid(article: ArticleListFragment): Boolean =
        isPaidStatus(article.paywallStatus)

    fun isPaid(article: AudioFragment?): Boolean =
        isPaidStatus(article?.paywallStatus)

    fun isPaid(fragment: ChappatteFragment): Boolean =
        isPaidStatus(fragment.paywallStatus())

    fun isPaid(fragment: DossierFragment): Boolean =
        isPaidStatus(fragment.paywallStatus)

    fun isPaid(fragment: ExternalTeaser): Boolean =
        isPaidStatus(fragment.paywallStatus)

    fun isPaid(fragment: GalleryFragment2): Boolean =
        isPaidStatus(fragment.paywallStatus)

    fun isPaid(fragment: PodcastFragment): Boolean =
        isPaidStatus(fragment.paywallStatus)

    fun isPaid(article: RelatedArticle2?): Boolean =
        isPaidStatus(article?.paywallStatus)

    fun isPaid(article: SearchFragment2): Boolean =
        isPaidStatus(article.paywallStatus)

    fun isPaid(fragment: VideoFragment): Boolean =
        isPaidStatus(fragment.paywallStatus())
}
