/*
 * Turns an author detail fragment into an AuthorEntity for local storage. It copies the profile
 * fields, medium and large photo URLs and the Twitter handle. Related articles come from
 * RelatedArticleMapper, and the entity is stamped with the current time.
 */
package ch.welvalia.data.datasource.mapper

import ch.welvalia.data.datasource.entity.AuthorEntity
import app.article.AuthorDetailFragment
import java.util.Date
import javax.inject.Inject

class AuthorMapper @Inject constructor(
    private val relatedArticlesMapper: RelatedArticleMapper
) {

    fun toAuthorEntity(fragment: AuthorDetailFragment?): AuthorEntity? {

        // A null fragment yields null rather than an entity.
        return fragment?.let {

            AuthorEntity(
                id = it.id,
                displayName = it.displayName,
                biography = it.biography,
                articles = relatedArticlesMapper.fromAuthor(it),
                email = it.email,
                avatarUrlMedium = it.photo?.medium?.url,
                avatarUrlLarge = it.photo?.large?.url,
                origin = it.origin,
                title = it.title,
                twitterHandleLabel = it.twitterHandle?.label,
                twitterHandleLink = it.twitterHandle?.link,
                dateInsertion = Date(),
            )
        }
    }
}
