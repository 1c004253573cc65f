/*
 * Passes the verified Iap product ids to the held IssueAccessStatus and returns whatever its
 * update call gives back.
 */
package com.evsanor.pressreader.android.ui

import com.evsanor.pressreader.android.core.net.model.IssueAccessStatus

private class VerifiedIapProductsUpdater(
    private val issueAccessStatus: IssueAccessStatus
) : (List<String>) -> IssueAccessStatus {
    override fun invoke(verifiedIapProduct: List<String>): IssueAccessStatus =
        issueAccessStatus.updateVerifiedIapProducts(verifiedIapProduct)
}
