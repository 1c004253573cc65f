/*
 * Groups the state, the actions and the effects of a payment screen as nested types built on the
 * base ViewState, ViewAction and ViewEffect interfaces.
 */
package com.evsanor.pressreader.android.paymentflow.ui

import android.graphics.Bitmap
import com.evsanor.pressreader.android.base.ViewAction
import com.evsanor.pressreader.android.base.ViewEffect
import com.evsanor.pressreader.android.base.ViewState
import com.evsanor.pressreader.android.core.ActionState
import com.evsanor.pressreader.android.core.Resource
import com.evsanor.pressreader.android.paymentflow.PaymentActionRequest
import com.evsanor.pressreader.android.paymentflow.PaymentContentType
import com.evsanor.pressreader.android.paymentflow.PaymentData

class PremiumLandingContract {

    /**
     * Every field has a default, so State() starts with uninitialized payment data and no content
     * type, thumbnail or action state.
     */
    data class State(
            val paymentData: Resource<PaymentData> = Resource.Uninitialized(),
            val paymentContentType: PaymentContentType? = null,
            val singleIssueThumbnail: Bitmap? = null,
            val actionState: ActionState? = null
    ) : ViewState

    interface Action : ViewAction {
        /**
         * Actions are singleton objects, so they carry no data and compare by identity.
         */
        object TryForFreePressed : Action
        object OnTrialStarted : Action
        object OnSignInPressed : Action
        object OnByPremiumPressed : Action
        object OnSingleIssuePressed : Action
    }

    interface Effect : ViewEffect {
        /**
         * isLoading defaults to true, so the false case must be passed explicitly.
         */
        data class Loading(val isLoading: Boolean = true) : Effect
        data class PaymentAction(val paymentActionRequest: PaymentActionRequest) : Effect
    }
}
