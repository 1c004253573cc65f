/*
 * Newspaper details attached to an issue, which toEntity converts into the local storage DTO.
 */
package issue

import app.issue.local.IssueNewspaperLocalDto
import app.masthead.MastheadEntity

data class IssueNewspaperEntity(
    val culture: String,
    val enableSmart: Boolean,
    val imageBackgroundColor: String?,
    val isoLanguage: String?,
    val name: String?,
    val mastheads: MastheadEntity
) {
    fun toEntity() = IssueNewspaperLocalDto(
        culture = culture,
        enableSmart = enableSmart,
        imageBackgroundColor = imageBackgroundColor,
        isoLanguage = isoLanguage,
        name = name,
        masthead = mastheads.toDomain()
    )
}
