/*
 * Fetches one author by id through an Apollo GraphQL query wrapped as an RxJava 2 Observable and
 * maps the response's author detail fragment into an AuthorEntity. Each emitted response first has
 * its GraphQL error messages logged. The response is then mapped, a text with the entity is passed
 * on, and any stream error is logged, in that order.
 */
package app.content2

import app.bookmarks2.AuthorByIdQuery
import com.apollographql.apollo.api.Response
import app.log.ArgumentChecks
import app.log.LogUtils
import ch.welvalia.data.datasource.entity.AuthorEntity
import ch.welvalia.data.datasource.mapper.AuthorMapper
import com.apollographql.apollo.ApolloClient
import javax.inject.Inject
import com.apollographql.apollo.rx2.Rx2Apollo
import io.reactivex.Observable

class AuthorRepository @Inject constructor(
    private val apolloClient: ApolloClient,
    private val mapper: AuthorMapper
) {
    /**
     * Fails (RxJava 2 takes no null) when data, authorById or its fragments are absent; GraphQL
     * errors in the response are only logged.
     */
    fun fetchAuthorById(id: String): Observable<AuthorEntity> =
        Rx2Apollo.from(apolloClient.query(AuthorByIdQuery.builder().setId(id).build()))
            .doOnNext { this.logAuthorIds(it) }
            .map { this.mapAuthor(it)!! }
            .doOnNext { this.logAuthorFetched(it) }
            .doOnError { this.logAuthorError(it) }

    /**
     * Logs each non-null GraphQL error message on its own; a response with no errors list logs
     * nothing.
     */
    private fun logAuthorIds(it: Response<*>) {
        it.errors?.mapNotNull { error -> error.message }?.forEach { message -> LogUtils.logError(this, message) }
    }

    /**
     * The safe-call chain stops at the first null among data, authorById and fragments, so
     * mapper.toAuthorEntity runs only when fragments exist.
     */
    private fun mapAuthor(it: Response<*>) =
        (it.data as AuthorByIdQuery.Data?)?.authorById?.fragments
            ?.let { fragments -> mapper.toAuthorEntity(fragments.authorDetailFragment) }

    /**
     * Builds a text from the entity's string form and hands it, with this repository, to
     * ArgumentChecks.requireNonNullText.
     */
    private fun logAuthorFetched(it: AuthorEntity?) {
        ArgumentChecks.requireNonNullText(this, "Detail by ID fetched $it")
    }

    private fun logAuthorError(it: Throwable) {
        LogUtils.logThrowable(this, it)
    }
}
