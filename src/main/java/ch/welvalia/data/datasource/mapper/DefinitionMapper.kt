/*
 * Converts definition fragments from four fetched content types (audio, article, podcast and
 * video) into DefinitionEntity rows, and converts those rows back into Definition models. Going
 * in, each fragment's text is stored as a raw string and its term list as a Gson JSON array.
 * Coming out, the text is parsed by Gson into Content and then turned into blocks by
 * ContentMapper, and the terms are parsed back into strings. The four entity builders set the same
 * fields and differ only in how they reach the definition fragment.
 */
package ch.welvalia.data.datasource.mapper

import app.article.ArticleDetailFragment
import app.article.AudioFragment
import app.article.PodcastFragment
import app.article.VideoFragment
import ch.welvalia.data.datasource.entity.DefinitionEntity
import ch.welvalia.data.datasource.mapper.content.Content
import com.google.gson.Gson
import javax.inject.Inject
import app.mapper.ContentMapper
import model.Definition

class DefinitionMapper @Inject constructor(
    private val contentMapper: ContentMapper
) {
    /**
     * One Gson instance handles both writing and reading, so terms serialized here parse back with
     * the same settings.
     */
    private var gson = Gson()

    fun toDefinitionEntities(
        fragDefs: List<AudioFragment.Definition>?
    ): List<DefinitionEntity> {
        // A null source list maps to an empty list, as in the other three builders.
        if (fragDefs == null) return emptyList()
        return fragDefs
            .map { it.fragments.definitionFragment }
            .map { frag ->
                DefinitionEntity(
                    id = frag.id(),
                    title = frag.title(),
                    blocks = frag.text(),
                    imageUrl = frag.image()?.medium()?.url(),
                    imageDescription = frag.image()?.description(),
                    imageCopyright = frag.image()?.copyright(),
                    source = frag.source(),
                    terms = frag.terms()?.let { toJsonString(it) }
                )
            }
            .toList()
    }

    fun toArticleModels(
        entities: List<DefinitionEntity>?
    ): List<Definition> {
        if (entities == null) return emptyList()
        // Blocks are parsed again on each call; null or blank text gives an empty block list.
        return entities.map { entity ->
            Definition(
                id = entity.id,
                title = entity.title,
                blocks = parseBlocks(entity.blocks),
                imageUrl = entity?.imageUrl,
                imageDescription = entity?.imageDescription,
                imageCopyright = entity?.imageCopyright,
                source = entity?.source,
                terms = entity.terms?.let { parseTerms(it) }
            )
        }
    }


    /**
     * Builds the same entity fields as toDefinitionEntities, but reaches the fragment through
     * accessor calls instead of properties.
     */
    fun toDefinitionEntitiesFromArticle(
        fragDefs: List<ArticleDetailFragment.Definition>?
    ): List<DefinitionEntity> {
        if (fragDefs == null) return emptyList()
        return fragDefs
            .map { it.fragments().definitionFragment() }
            .map { frag ->
                DefinitionEntity(
                    id = frag.id(),
                    title = frag.title(),
                    blocks = frag.text(),
                    imageUrl = frag.image()?.medium()?.url(),
                    imageDescription = frag.image()?.description(),
                    imageCopyright = frag.image()?.copyright(),
                    source = frag.source(),
                    terms = frag.terms()?.let { toJsonString(it) }
                )
            }
            .toList()
    }

    /**
     * Same mapping for podcast definitions, reaching the fragment through properties.
     */
    fun toDefinitionEntitiesFromPodcast(
        fragDefs: List<PodcastFragment.Definition>?
    ): List<DefinitionEntity> {
        if (fragDefs == null) return emptyList()
        return fragDefs
            .map { it.fragments.definitionFragment }
            .map { frag ->
                DefinitionEntity(
                    id = frag.id(),
                    title = frag.title(),
                    blocks = frag.text(),
                    imageUrl = frag.image()?.medium()?.url(),
                    imageDescription = frag.image()?.description(),
                    imageCopyright = frag.image()?.copyright(),
                    source = frag.source(),
                    terms = frag.terms()?.let { toJsonString(it) }
                )
            }
            .toList()
    }

    /**
     * Same mapping for video definitions, reaching the fragment through accessor calls.
     */
    fun toDefinitionEntitiesFromVideo(
        fragDefs: List<VideoFragment.Definition>?
    ): List<DefinitionEntity> {
        if (fragDefs == null) return emptyList()
        return fragDefs
            .map { it.fragments().definitionFragment() }
            .map { frag ->
                DefinitionEntity(
                    id = frag.id(),
                    title = frag.title(),
                    blocks = frag.text(),
                    imageUrl = frag.image()?.medium()?.url(),
                    imageDescription = frag.image()?.description(),
                    imageCopyright = frag.image()?.copyright(),
                    source = frag.source(),
                    terms = frag.terms()?.let { toJsonString(it) }
                )
            }
            .toList()
    }

    private fun toJsonString(list: List<*>): String {
        return gson.toJson(list)
    }

    // Stored terms that can't be parsed yield an empty list.
    private fun parseTerms(terms: String): List<String> {
        return try {
            // Reads the stored JSON as a string array, which toJsonString wrote from the terms
            // list.
            gson.fromJson(terms, Array<String>::class.java).toList()
        } catch (e: Throwable) {
            emptyList()
        }
    }

    /**
     * Non-blank text must be JSON matching Content. Unlike parseTerms, errors from Gson or
     * ContentMapper are not caught here and propagate out of toArticleModels.
     */
    private fun parseBlocks(blocks: String?) = if (!blocks.isNullOrBlank()) {
        contentMapper.toBlocks(
            gson.fromJson(blocks, Content::class.java)
        )
    } else ArrayList()

}
