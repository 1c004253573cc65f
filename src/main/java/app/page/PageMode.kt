/*
 * Page modes carrying an integer value: 1, 2, 3, or any custom integer.
 */
package app.page

sealed class PageMode(
    open val value: Int
) {

    object Default : PageMode(1)

    object Compact : PageMode(2)

    object Full : PageMode(3)

    data class Custom(
        val customValue: Int
    ) : PageMode(customValue)
}
