/*
 * Resolves one author by ID into the domain model, trying the unexpired cache, then the cloud,
 * then the cache including expired entries, and finally failing with an IOException. The steps are
 * chained with onErrorResumeNext, so each fallback runs only when the step before it errors, and
 * fromCache turns an empty cache read into an error so that a miss also moves on. Every cloud
 * result is written to the cache before it is passed on, and the entity is mapped to an Author
 * once, at the end of get, whichever source supplied it.
 */
package ch.welvalia.data.repository

import app.cache.repository.AuthorCache
import app.content2.AuthorRepository
import app.log.LogUtils
import app.model.Author
import gateway.AuthorGateway
import ch.welvalia.data.datasource.entity.AuthorEntity
import ch.welvalia.data.datasource.mapper.AuthorListMapper
import java.io.IOException
import javax.inject.Inject
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * AuthorRepositoryImpl is
 * concrete implementation for [AuthorGateway]
 *
 * @param cloudProvider input items by network API
 * @param cacheProvider handle cache/database items
 * @param mapper associated mapper
 */
internal class AuthorRepositoryImpl @Inject constructor(
    private val cloudProvider: AuthorRepository,
    private val cacheProvider: AuthorCache,
    private var mapper: AuthorListMapper
) : AuthorGateway {

    /**
     * Observable.defer means fetchAuthorById is only called once the cache read has failed.
     */
    override fun get(id: String): Observable<Author> {
        return fromCache(id)
            .onErrorResumeNext(Observable.defer { fetchAuthorById(id) })
            .map { authorEntity -> mapAuthor(authorEntity) }
    }

    /**
     * evenExpired goes straight to the cache: the default false asks only for unexpired entries,
     * and the cloud fallback passes true.
     */
    private fun fromCache(
        id: String,
        evenExpired: Boolean = false
    ): Observable<AuthorEntity> {
        // A cache miss emits nothing; it fails the read, so the fallbacks reach the cloud.
        return cacheProvider.getAuthor(id, evenExpired)
            .switchIfEmpty(Observable.error(NoSuchElementException("No cached author $id")))
    }

    /**
     * doOnNext stores each emitted entity in the cache before it reaches the caller.
     */
    private fun fetchAuthorFromCloud(id: String): Observable<AuthorEntity> {
        return cloudProvider.fetchAuthorById(id)
            .doOnNext { authorEntity ->
                cacheAuthor(authorEntity)
            }
    }

    private fun cacheAuthor(authorEntity: AuthorEntity) {
        cacheProvider.saveAuthor(authorEntity)
    }

    /**
     * The first handler catches a cloud error and tries the expired cache. The second replaces
     * whatever error that attempt raises. For example, offline with no cached row, ID 42 ends with
     * "No Internet and empty cache for author ID: 42".
     */
    private fun fetchAuthorById(id: String): Observable<AuthorEntity> {
        return fetchAuthorFromCloud(id)
            .onErrorResumeNext(Function { t: Throwable -> fallbackAuthorById(id, t) })
            .onErrorResumeNext(
                Observable.error(
                    IOException(
                        "No Internet and empty cache for author ID: $id"
                    )
                )
            )
    }

    private fun fallbackAuthorById(
        id: String,
        t: Throwable
    ): Observable<AuthorEntity> {
        // The cloud error is logged here because the later IOException replaces it.
        LogUtils.logThrowable(this, t)
        return fromCache(id, true)
    }

    private fun mapAuthor(authorEntity: AuthorEntity): Author {
        return mapper.toDomain(authorEntity)
    }
}
