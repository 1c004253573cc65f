/*
 * Holds a category's id, name and type as plain strings.
 */
package app.issues.model

data class IssueInfoCategoryItem(val categoryId: String, val name: String, val type: String)
