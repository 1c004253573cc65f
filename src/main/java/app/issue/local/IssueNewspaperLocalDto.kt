/*
 * Holds a stored newspaper's locale, display and masthead data and converts it into
 * IssueNewspaperEntity.
 */
package app.issue.local

import issue.IssueNewspaperEntity
import app.domain.Masthead

data class IssueNewspaperLocalDto(
    val culture: String,
    val enableSmart: Boolean,
    val imageBackgroundColor: String?,
    val isoLanguage: String?,
    val name: String?,
    val masthead: Masthead,
) {

    /**
     * Arguments are positional, so their order must match IssueNewspaperEntity's constructor, and
     * masthead is converted through its own toEntity.
     */
    fun toNewspaper() = IssueNewspaperEntity(
        culture,
        enableSmart,
        imageBackgroundColor,
        isoLanguage,
        name,
        masthead.toEntity()
    )
}
