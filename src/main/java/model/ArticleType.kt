package model

/**
 * The kinds of content. Caches store the ordinal (see ArticleTypeMapper), so the order stays.
 */
enum class ArticleType {
    ARTICLE,
    GALLERY,
    VIDEO,
    PODCAST,
    EXTERNALTEASER,
    DOSSIER,
    CHAPPATTE,
    AUDIO
}

/** A cartoon (speech balloons). */
fun ArticleType?.isBalloon(): Boolean = this == ArticleType.CHAPPATTE

fun ArticleType?.isDossier(): Boolean = this == ArticleType.DOSSIER

fun ArticleType?.isVideo(): Boolean = this == ArticleType.VIDEO

fun ArticleType?.hasIframeMedia(): Boolean = this == ArticleType.PODCAST

fun ArticleType?.hasVideoMedia(): Boolean = this == ArticleType.VIDEO

fun ArticleType?.hasRelatedArticles(): Boolean = this == ArticleType.ARTICLE || this == ArticleType.AUDIO
