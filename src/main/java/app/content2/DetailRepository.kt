/*
 * Loads one piece of content, either by id or by a path derived from a link, and turns the
 * response into a single DetailEntity. Both public fetches share the same chain: log GraphQL error
 * messages, map, log the result, log any failure. mapResponse recognises which query produced the
 * data and passes its five possible fragments to mapDetail, which picks one mapper. Unrecognised
 * or empty data becomes an IOException thrown inside map, so it reaches subscribers as onError and
 * is logged by doOnError.
 */
package app.content2

import app.article.ArticleDetailFragment
import app.article.AudioFragment
import app.article.GalleryFragment2
import app.article.PodcastFragment
import app.article.VideoFragment
import app.bookmarks2.ContentByIdQuery
import app.bookmarks2.DetailByPathQuery
import com.apollographql.apollo.api.Response
import app.links.toContentPath
import app.log.logError
import app.log.logText
import app.log.logThrowable
import ch.welvalia.data.datasource.entity.DetailEntity
import ch.welvalia.data.datasource.mapper.DetailEntityMapper
import com.apollographql.apollo.ApolloClient
import java.io.IOException
import javax.inject.Inject
import com.apollographql.apollo.rx2.Rx2Apollo
import io.reactivex.Observable

/**
 * Fetches content details by id or by path and maps them to [DetailEntity].
 *
 * Supports articles, galleries, videos, podcasts and audio.
 */
class DetailRepository @Inject constructor(
        private val apolloClient: ApolloClient,
        private val mapper: DetailEntityMapper
) {

    /**
     * Errors reported in the response body are only logged; the data is still mapped, so a
     * response that has errors but usable content still emits an entity.
     */
    fun fetchDetailById(id: String): Observable<DetailEntity> =
            Rx2Apollo.from(apolloClient.query(ContentByIdQuery.builder().setId(id).build()))
                    .doOnNext { logTypes(it) }
                    .map { mapResponse(it) }
                    .doOnNext { logText("Detail by ID fetched $it") }
                    .doOnError { logThrowable(it) }

    /**
     * The path query receives link.toContentPath() rather than the raw link; otherwise this chain
     * matches fetchDetailById.
     */
    fun fetchDetailByPath(link: String): Observable<DetailEntity> =
            Rx2Apollo.from(apolloClient.query(DetailByPathQuery.builder().setPath(link.toContentPath()).build()))
                    .doOnNext { logTypes(it) }
                    .map { mapResponse(it) }
                    .doOnNext { logText("Detail by PATH fetched $it") }
                    .doOnError { logThrowable(it) }

    private fun logTypes(response: Response<*>) {
        response.errors?.map { it.message }?.toList()?.forEach { logError(it) }
    }

    /**
     * Maps the data of either detail query to a [DetailEntity].
     */
    private fun mapResponse(response: Response<*>): DetailEntity =
            when (val content = response.data) {
                is ContentByIdQuery.Data -> mapDetail(
                        article = content.contentById()?.fragments()?.articleDetailFragment(),
                        gallery = content.contentById()?.fragments()?.galleryFragment(),
                        video = content.contentById()?.fragments()?.videoFragment(),
                        podcast = content.contentById()?.fragments()?.podcastFragment(),
                        audio = content.contentById()?.fragments()?.audioFragment()
                )
                is DetailByPathQuery.Data -> mapDetail(
                        article = content.contentByPath?.fragments?.articleDetailFragment,
                        gallery = content.contentByPath?.fragments?.galleryFragment,
                        video = content.contentByPath?.fragments?.videoFragment,
                        podcast = content.contentByPath?.fragments?.podcastFragment,
                        audio = content.contentByPath?.fragments?.audioFragment
                )
                else -> throw IOException("Empty or unsupported type of response")
            }

    /**
     * Maps the first non-null fragment with its mapper.
     * Throws [IOException] when all fragments are null.
     */
    fun mapDetail(
            article: ArticleDetailFragment? = null,
            gallery: GalleryFragment2? = null,
            video: VideoFragment? = null,
            podcast: PodcastFragment? = null,
            audio: AudioFragment? = null
    ) = when {
        // The order of the branches sets precedence: if a response carries several fragments, for
        // example both article and gallery, only mapArticle runs and the gallery is ignored.
        article != null -> mapper.mapArticle(article)
        gallery != null -> mapper.mapGallery(gallery)
        video != null -> mapper.mapVideo(video)
        podcast != null -> mapper.mapPodcast(podcast)
        // Audio is checked last, so it is mapped only when the other four fragments are all null.
        audio != null -> mapper.mapAudio(audio)
        else -> throw IOException("Empty or unsupported type of response")
    }
}
