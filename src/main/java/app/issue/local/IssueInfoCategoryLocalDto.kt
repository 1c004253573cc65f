/*
 * Holds a stored issue category's id, name and type and passes them positionally into
 * IssueInfoCategoryEntity.
 */
package app.issue.local

import issue.IssueInfoCategoryEntity

data class IssueInfoCategoryLocalDto(
    val categoryId: String,
    val name: String,
    val type: String,
) {
    fun toIssueInfoCategory() = IssueInfoCategoryEntity(
        categoryId,
        name,
        type,
    )
}
