/*
 * The category of an issue, copied field for field into its local storage DTO by toEntity.
 */
package issue

import app.issue.local.IssueInfoCategoryLocalDto

data class IssueInfoCategoryEntity(
    val categoryId: String,
    val name: String,
    val type: String
) {
    fun toEntity() = IssueInfoCategoryLocalDto(
        categoryId = categoryId,
        name = name,
        type = type
    )
}
