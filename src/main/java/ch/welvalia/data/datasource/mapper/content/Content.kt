package ch.welvalia.data.datasource.mapper.content

/**
 * One node of an article body as the content API sends it (JSON, read with Gson): a document,
 * paragraph, heading, image, infobox, ... with its attributes, children, text and marks.
 */
data class Content(
    val type: String? = null,
    val attrs: Attrs? = null,
    val content: List<Content>? = null,
    val text: String? = null,
    val marks: List<Mark>? = null,
)

/**
 * A node's or a mark's attributes; each node type uses a few of them.
 */
data class Attrs(
    val id: Int? = null,
    val state: String? = null,
    val title: String? = null,
    val src: String? = null,
    val href: String? = null,
    val height: String? = null,
    val level: Int? = null,
    val classes: List<String>? = null,
    val prefix: String? = null,
    val linkLabel: String? = null,
    val linkTarget: String? = null,
    val tweetId: String? = null,
)

/**
 * A text mark: link, strong or em.
 */
data class Mark(
    val type: String? = null,
    val attrs: Attrs? = null,
)
