/*
 * Payment options fragment whose product area binds the in-app products first and then the sign-in
 * option.
 */
package com.evsanor.pressreader.android.oem.paymentoptions.fragment

import android.os.Bundle
import com.evsanor.pressreader.android.paymentflow.PaymentData
import com.evsanor.pressreader.android.paymentflow.fragment.PaymentOptionsFragment

class OemPaymentOptionsFragment : PaymentOptionsFragment() {

    override fun initProductsView(data: PaymentData) {
        bindInAppProducts()
        // Sign-in binding needs the fragment's view, so it is skipped while view is null.
        view?.run {
            bindSigninOption(this)
        }
    }

    companion object {
        fun newInstance(args: Bundle?) = OemPaymentOptionsFragment().apply {
            arguments = args
        }
    }
}
