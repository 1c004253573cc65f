/*
 * Three fixed payment content kinds; enum order sets each ordinal.
 */
package com.evsanor.pressreader.android.paymentflow

enum class PaymentContentType {
    Landing,
    PaymentOptions,
    SingleIssue
}
