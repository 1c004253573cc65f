/*
 * Links one publication id to one category id per instance.
 */
package app.data.local

data class PublicationCategoryCrossRefLocalDto(
    val publicationId: Long,
    val categoryId: Long
)
