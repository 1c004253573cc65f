/*
 * Separates subscription purchases from in-app purchases, which may carry a sku.
 */
package app.paywall

sealed class PurchaseType {
    object Subscription2 : PurchaseType()
    data class InApp(val sku: String? = null) : PurchaseType() {
        override fun toString(): String {
            return "IN_APP(sku=${sku})"
        }
    }
}
