package app.logger

/**
 * Map of element class/package as a keys and human-readable names as a values.
 */
open class ModuleNames {

    /**
     * Default class names to module names mapping.
     */
    private val displayNames = mapOf(
        "pl.lordator.android.lib.onetkonto" to "Onet Konto",
        "pl.lordator.android.lib.paywall.subscription.status" to "Paywall Subscription Status",
        "pl.lordator.android.lib.paywall" to "Paywall",
        "pl.lordator.android.lib.user.agent" to "User Agent",
        "pl.lordator.android.lib.apptemplate" to "App Template",
        "pl.lordator.android.lib.sneak.peek.list" to "Sneak Peek",
        "pl.lordator.android.lib.article" to "Article",
        "pl.lordator.android.lib.basic" to "Toolkit Basic",
        "pl.lordator.android.lib.domain" to "Toolkit Domain",
        "pl.lordator.android.lib.ioc" to "Toolkit IOC",
        "pl.lordator.android.lib.labeltextview" to "Label TextView",
        "pl.lordator.android.lib.typeface" to "Typeface",
        "pl.lordator.android.lib.baseui" to "Base UI",
        "pl.lordator.android.lib.converter.jsonrpc" to "JSON RPC",
        "pl.lordator.android.lib.data.onet" to "Data Onet",
        "pl.lordator.android.lib.domain.article" to "Domain Article",
        "pl.lordator.android.lib.domain.onet" to "Domain Onet",
        "pl.lordator.android.lib.pdfshelf" to "PDF Shelf",
        "pl.lordator.android.lib.analytics.onet" to "Analytics Onet",
        "pl.lordator.android.lib.audioplayer" to "Audio Player",
        "pl.lordator.android.lib.widget" to "Widget",
        "pl.lordator.android.webview" to "WebView",
        "pl.lordator.android.comments" to "Comments",
        "pl.lordator.android.ocdn" to "OCDN",
        "pl.lordator.lib.api.onet" to "API Onet",
        "pl.lordator.lib.splash.ad" to "Splash AD",
        "pl.lordator.lib.sponsoring.banner" to "Sponsoring Banner",
        "pl.lordator.errorview" to "Error View",
        "pl.lordator.dailyneeds" to "Daily Needs",
        "com.ringpublishing.tracking" to "Tracking",
        "com.ringpublishing.gdpr" to "GDPR",
        "com.ringpublishing.player" to "Video Player"
    )

    /**
     * Possibility to extend [displayNames].
     *
     * Default state returns empty map so no changes in initial module mapping.
     */
    open val extraNames = emptyMap<String, String>()

    /**
     * Return human-readable [input] string. Try to map contains substrings into human
     * readable values (when several keys match it returns the first mapped name).
     * If map doesn't contains any key from elements return the [input] name.
     */
    fun displayNameFor(input: String): String {
        // On duplicate keys an extra value replaces the default but keeps its position; new extra
        // keys come after all defaults. Matching is by substring, so a key matches any class name
        // containing it.
        val allMatched = (displayNames + extraNames).filterKeys { input.contains(it) }
        // Map order decides which name wins. "...paywall.subscription.status" is listed before
        // "...paywall", so those classes get the more specific name.
        val result = allMatched.toList().map { it.second }.getOrNull(0)
        // With no matching key, the full class name is returned.
        return result ?: input
    }
}
