package issue

import app.issue.local.IssueSubscriptionLocalDto

/** How an issue is sold: prices as sent, whether it is free and whether it needs a signed-in user. */
data class IssueSubscription(
    val basicPrice: String?,
    val isFreeContent: Boolean,
    val requiredAuthenticatedUser: Boolean,
    val singleIssuePrice: String?
) {
    fun toEntity() = IssueSubscriptionLocalDto(
        basicPrice = basicPrice,
        isFreeContent = isFreeContent,
        requiredAuthenticatedUser = requiredAuthenticatedUser,
        singleIssuePrice = singleIssuePrice
    )
}
