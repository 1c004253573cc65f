/*
 * Holds a list of TranslationProvider instances, with no wildcard in the JVM parameter type.
 */
package translators

class TranslatorHolder(
    val translators: List<@JvmSuppressWildcards TranslationProvider>
)
