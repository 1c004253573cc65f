package ch.welvalia.data.datasource.mapper

import ch.welvalia.data.datasource.entity.AuthorEntity
import app.model.Author
import app.content.ContentBlock
import app.article.ArticleDetailFragment
import app.article.ArticleListFragment
import app.article.AudioFragment
import app.article.AuthorsFragment
import app.article.GalleryFragment2
import app.article.PodcastFragment
import app.article.VideoFragment
import java.util.Date
import java.util.UUID
import javax.inject.Inject

/**
 * Every from*Authors entry point shares one path. It drops authors whose name is null or empty,
 * maps the rest, then appends the optional guest. Example: authors [A, "", B] with guest "G" give
 * [A, B, G].
 */
class AuthorListMapper @Inject constructor(
    private val relatedArticlesMapper: RelatedArticleMapper
) {
    /**
     * Crée un auteur "invité" à partir d'un nom simple
     * Un identifiant aléatoire lui est attribué
     */
    private fun createGuestAuthor(name: String?): AuthorEntity? {
        // A null name gives no guest, but an empty name still creates one. The id is random on
        // each call, so mapping the same input twice never yields the same guest id.
        return name?.let {
            // Guests carry only id, name and timestamp; other fields keep their constructor
            // defaults.
            AuthorEntity(
                id = UUID.randomUUID().toString(),
                displayName = it,
                dateInsertion = Date()
            )
        }
    }

    /**
     * Ajoute un auteur "invité" à la liste si le nom est renseigné
     * Retourne une liste vide si la liste d'auteurs est absente
     */
    private fun appendAuthor(authors: List<AuthorEntity>?, guestsName: String?): List<AuthorEntity> {
        return (authors?.toMutableList()
            ?: return emptyList()).apply {
            // The guest always goes last. A null author list returns empty before this point, so
            // the guest is dropped too. An empty list, including one left empty by filtering,
            // still gets the guest.
            createGuestAuthor(guestsName)?.let { add(it) }
        }
    }

    /**
     * Mappe un fragment Author simple vers une entité AuthorEntity
     */
    private fun mapSimpleAuthor(fragment: AuthorsFragment): AuthorEntity =
        AuthorEntity(
            id = fragment.id(),
            displayName = fragment.displayName(),
            avatarUrlSmall = fragment.photo()?.derivative()?.url(),
            origin = fragment.origin(),
            dateInsertion = Date()
        )

    /**
     * Mappe une liste de fragments Author simples
     * Filtre les auteurs sans nom et ajoute les invités
     */
    private fun mapAuthors(authors: List<AuthorsFragment>?, guestsName: String?) =
        appendAuthor(
            authors?.filter { !it.displayName().isNullOrEmpty() }?.map { mapSimpleAuthor(it) },
            guestsName
        )

    fun toAuthors(authors: List<AuthorEntity>?): List<Author> {
        // Null input gives an empty list, not null.
        return authors?.map { toDomain(it) }.orEmpty()
    }

    /**
     * Article sections stay null when the entity has none, rather than becoming an empty list.
     */
    fun toDomain(author: AuthorEntity): Author {

        return Author(
            id = author.id,
            displayName = author.displayName,
            biography = author.biography,
            email = author.email,
            origin = author.origin,
            avatarUrlSmall = author.avatarUrlSmall,
            avatarUrlMedium = author.avatarUrlMedium,
            avatarUrlLarge = author.avatarUrlLarge,
            title = author.title,
            twitterHandleLabel = author.twitterHandleLabel,
            twitterHandleLink = author.twitterHandleLink,
            articles = author.articles?.let { a -> relatedArticlesMapper.toRelatedBlocks(a).filterIsInstance<ContentBlock>() }

        )
    }

    /**
     * Convertit les auteurs d'un AudioFragment
     * Inclut un support des invités via guestsName
     */
    fun fromCollectionAuthors(authors: List<AudioFragment.Author>?, guestsName: String?) =
        mapAuthors(
            authors?.map { it.fragments.authorsFragment },
            guestsName = guestsName
        )

    /**
     * Convertit les auteurs d'un ArticleDetailFragment
     */
    fun fromListAuthors(authors: List<ArticleDetailFragment.Author>?, guestsName: String?) =
        mapAuthors(
            authors?.map { it.fragments().authorsFragment() },
            guestsName = guestsName
        )

    /**
     * Convertit les auteurs d'un GalleryFragment2
     */
    fun fromTagAuthors(authors: List<GalleryFragment2.Author>?, guestsName: String?) =
        mapAuthors(
            authors?.map { it.fragments.authorsFragment },
            guestsName = guestsName
        )

    /**
     * Convertit les auteurs d'un ArticleListFragment
     */
    fun fromPageAuthors(authors: List<ArticleListFragment.Author>?, guestsName: String?) =
        mapAuthors(
            authors?.map { it.fragments.authorsFragment },
            guestsName = guestsName
        )

    /**
     * Convertit les auteurs d'un PodcastFragment
     */
    fun fromSearchAuthors(authors: List<PodcastFragment.Author>?, guestsName: String?) =
        mapAuthors(
            authors?.map { it.fragments.authorsFragment },
            guestsName = guestsName
        )

    /**
     * Convertit les auteurs d'un VideoFragment
     */
    fun fromFeedAuthors(authors: List<VideoFragment.Author>?, guestsName: String?) =
        mapAuthors(
            authors?.map { it.fragments().authorsFragment() },
            guestsName = guestsName
        )
}
