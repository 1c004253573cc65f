/*
 * Copies the onboarding status of one account, reached by a token, onto a target service. Both
 * statuses are fetched and combined with zipWith, and the Strategy picks which value wins. The
 * winning value is first applied to local settings through the controller singleton and then saved
 * to the target. The returned Completable does nothing until it is subscribed.
 */
package com.evsanor.pressreader.android.onboarding.model

import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.auth.migration.Migration
import com.evsanor.pressreader.android.core.auth.migration.Strategy
import com.evsanor.pressreader.android.core.auth.migration.Strategy.Merge
import com.evsanor.pressreader.android.core.auth.migration.Strategy.Overwrite
import com.evsanor.pressreader.android.core.auth.migration.Strategy.Skip
import com.evsanor.pressreader.android.onboarding.model.OnboardingStatus.CANCELLED_OR_ABORTED
import com.evsanor.pressreader.android.onboarding.model.OnboardingStatus.COMPLETED
import io.reactivex.Completable

class OnBoardingStatusMigration(private val strategy: Strategy) : Migration {
    override fun migrate(from: String, to: Service): Completable {

        // Reads never fail, because the service turns errors into UNKNOWN. Skip and Overwrite can
        // therefore pass UNKNOWN on.
        val fromStatusSingle = OnboardingStatusService().getOnboardingStatus(token = from)
        val toStatusSingle = OnboardingStatusService().getOnboardingStatus(
            service = to
        )
        return fromStatusSingle.zipWith(
            toStatusSingle
        ) { fromStatus: OnboardingStatus, toStatus: OnboardingStatus ->
            return@zipWith when(strategy) {
                Skip -> toStatus
                Overwrite -> fromStatus
                Merge -> when {
                    // COMPLETED beats CANCELLED_OR_ABORTED, and that beats the target's own value.
                    // For example, from=CANCELLED_OR_ABORTED and to=COMPLETED gives COMPLETED,
                    // while from=NOT_COMPLETED and to=UNKNOWN gives UNKNOWN.
                    fromStatus == COMPLETED || toStatus == COMPLETED -> COMPLETED
                    fromStatus == CANCELLED_OR_ABORTED || toStatus == CANCELLED_OR_ABORTED -> CANCELLED_OR_ABORTED
                    else -> toStatus
                }
            }
        }.flatMapCompletable { status: OnboardingStatus ->
            OnboardingStatusController.instance.updateLocal(status)
            // Local settings are already updated before this PUT runs. Only the PUT's final error
            // reaches the caller, and its response body is discarded.
            OnboardingStatusService().saveOnboardingStatus(status, to).ignoreElement()
        }
    }
}
