/*
 * Publisher of a publication, with a required id and an optional name.
 */
package publication

data class PublicationPublisherEntity(
    val id: Long,
    val name: String?
)
