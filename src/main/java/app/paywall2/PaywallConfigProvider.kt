/*
 * Keeps the latest paywall product config in memory and stores a non-empty one in
 * PaywallPreferences; hasSavedConfig checks only the stored products.
 */
package app.paywall2

import app.conversion.PaywallPreferences
import app.logger.RingLogger
import javax.inject.Inject

class PaywallConfigProvider @Inject constructor(
    private val paywallPreferences: PaywallPreferences
) {

    private var config = mapOf<String, List<String>>()

    fun hasSavedConfig() = paywallPreferences.savedProducts().isNotEmpty()

    fun updateConfig(config: Map<String, List<String>>) {
        // An empty map still replaces the in-memory config but leaves stored products and names
        // unchanged.
        this.config = config
        if (config.isNotEmpty()) {
            // Products are flattened and deduplicated, e.g. {a=[p1, p2], b=[p2]} saves [p1, p2].
            paywallPreferences.saveProducts(config.values.flatten().distinct().toMutableList())
            paywallPreferences.saveNames(config.toMap())
        } else {
            RingLogger.error("In updateConfig new config is empty!")
        }
    }

}
