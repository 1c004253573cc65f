/*
 * Holds a publisher's numeric id and an optional name, compared together.
 */
package app.data.local

data class PublicationPublisherLocalDto(
    val id: Long,
    val name: String?
)
