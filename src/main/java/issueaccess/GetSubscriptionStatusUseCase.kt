package issueaccess

import app.subscription2.SubscriptionStatus

/**
 * The reader's access to an issue and the store connection it is checked through
 * (IssueAccessChecker).
 */
interface GetSubscriptionStatusUseCase {
    fun disconnectBilling()

    fun connectBilling()

    fun fetchAccessStatus(params: IssueAccessChecker.Params): SubscriptionStatus
}
