/*
 * Fixed log categories; each one's name is printed as the record's category text.
 */
package app.logger

sealed class LogCategory(
    val name: String
) {

    object Default : LogCategory("Default")

    object Paywall: LogCategory("Paywall")
}
