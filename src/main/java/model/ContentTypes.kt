package model

/**
 * The content API's type names (GraphQL __typename) of each [ArticleType].
 */
object ContentTypes {
    private val typeNames = mapOf(
        "Article" to ArticleType.ARTICLE,
        "Gallery" to ArticleType.GALLERY,
        "Video" to ArticleType.VIDEO,
        "Podcast" to ArticleType.PODCAST,
        "ExternalTeaser" to ArticleType.EXTERNALTEASER,
        "Dossier" to ArticleType.DOSSIER,
        "Chappatte" to ArticleType.CHAPPATTE,
        "Audio" to ArticleType.AUDIO
    )

    /** An unknown type name counts as an article. */
    fun fromValue(typeName: String?): ArticleType = typeNames[typeName] ?: ArticleType.ARTICLE

    fun isMediaType(type: ArticleType): Boolean =
        type == ArticleType.VIDEO || type == ArticleType.PODCAST || type == ArticleType.AUDIO
}
