/*
 * Holds a stored issue's subscription prices and access flags and passes them, in the same order,
 * into IssueSubscription.
 */
package app.issue.local

import issue.IssueSubscription

data class IssueSubscriptionLocalDto(
    val basicPrice: String?,
    val isFreeContent: Boolean,
    val requiredAuthenticatedUser: Boolean,
    val singleIssuePrice: String?,
) {

    /**
     * Both prices are passed through as nullable strings without parsing, so a missing price stays
     * null.
     */
    fun toSubscription() = IssueSubscription(
        basicPrice,
        isFreeContent,
        requiredAuthenticatedUser,
        singleIssuePrice,
    )
}
