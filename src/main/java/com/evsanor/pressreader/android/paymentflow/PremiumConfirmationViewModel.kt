/*
 * init sets both values from the arguments. Before it runs, or when it gets null arguments, the
 * subscription message shows and the warning stays hidden.
 */
package com.evsanor.pressreader.android.paymentflow

import android.os.Bundle
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import com.evsanor.pressreader.android.navigation.NavigationParams.PremiumConfirmationParams
import javax.inject.Inject

/**
 * What the purchase confirmation tells: which kind of purchase went through and whether the
 * cancellation warning is shown.
 */
class PremiumConfirmationViewModel @Inject constructor() : ViewModel() {

    @StringRes
    var messageRes: Int = R.string.premium_confirmation_subscription
        private set

    var showCancelationWarning: Boolean = false
        private set

    fun init(args: Bundle?) {
        // A missing type key reads as TYPE_SUBSCRIPTION, and any other unknown type falls into
        // else, so both give the subscription message.
        messageRes = when (args?.getInt(PremiumConfirmationParams.TYPE_KEY, PremiumConfirmationParams.TYPE_SUBSCRIPTION)) {
            PremiumConfirmationParams.TYPE_ISSUE_SUBSCRIPTION -> R.string.premium_confirmation_issue_subscription
            PremiumConfirmationParams.TYPE_SINGLE_ISSUE -> R.string.premium_confirmation_single_issue
            else -> R.string.premium_confirmation_subscription
        }
        // An absent key reads as false, and so do null arguments.
        showCancelationWarning = args?.getBoolean(PremiumConfirmationParams.SHOW_CANCELATION_WARNING) ?: false
    }
}
