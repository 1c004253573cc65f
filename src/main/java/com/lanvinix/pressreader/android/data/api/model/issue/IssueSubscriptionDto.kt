/*
 * Carries an issue's price strings and access flags from JSON and converts them to the domain
 * IssueSubscription.
 */
package com.lanvinix.pressreader.android.data.api.model.issue

import com.google.gson.annotations.SerializedName
import issue.IssueSubscription

data class IssueSubscriptionDto(
    @SerializedName("BasicPrice") val basicPrice: String?,
    @SerializedName("IsFreeContent") val isFreeContent: Boolean,
    @SerializedName("RequiredAuthenticatedUser") val requiredAuthenticatedUser: Boolean,
    @SerializedName("SingleIssuePrice") val singleIssuePrice: String?,
) {
    /**
     * Arguments are positional, and two Strings and two Booleans could be swapped without a type
     * error, so this order must match IssueSubscription's parameters.
     */
    fun toDomain(): IssueSubscription = IssueSubscription(
        basicPrice,
        isFreeContent,
        requiredAuthenticatedUser,
        singleIssuePrice,
    )
}
