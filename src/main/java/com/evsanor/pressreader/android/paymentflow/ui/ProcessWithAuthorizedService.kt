/*
 * Extension that fetches the user's subscription status for the preferred service from
 * SubscriptionService and hands the status and the service to handleAuthorizationResult.
 */
package com.evsanor.pressreader.android.paymentflow.ui

import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.UserSubscriptionStatus
import com.evsanor.pressreader.android.core.net.SubscriptionService

internal fun PremiumLandingViewModel.processWithAuthorizedService(preferredService: Service) {
    val subscriptionStatus: UserSubscriptionStatus = SubscriptionService.getSubscriptionStatus(preferredService)
    handleAuthorizationResult(subscriptionStatus, preferredService)
}
