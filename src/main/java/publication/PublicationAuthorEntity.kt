/*
 * Catalog entry holding an author with an id, name and optional subtitle.
 */
package publication

class PublicationAuthorEntity(
    val id: Int,
    val name: String,
    val author: String,
    val subtitle: String?
) : CatalogEntity
