/*
 * Carries an issue's category as read from JSON and copies its three string fields one to one into
 * the domain category entity.
 */
package com.lanvinix.pressreader.android.data.api.model.issue

import com.google.gson.annotations.SerializedName
import issue.IssueInfoCategoryEntity

data class IssueInfoCategoryDto(
    @SerializedName("CategoryId") val categoryId: String,
    @SerializedName("Name") val name: String,
    @SerializedName("Type") val type: String
) {
    fun toDomainCategory(): IssueInfoCategoryEntity =
        IssueInfoCategoryEntity(
            categoryId = categoryId,
            name = name,
            type = type
        )
}
