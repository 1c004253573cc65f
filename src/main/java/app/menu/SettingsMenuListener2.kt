package app.menu

/**
 * What the screen holding the settings drawer does for each of its entries (MainActivity).
 */
interface SettingsMenuListener2 {
    /** The subscribe button and "my subscription": the subscription offers. */
    fun subscribe()

    /** "Create an account": the sign-up. */
    fun close()

    /** The e-paper entry. */
    fun afterLogin()

    /** The privacy settings (consent preferences). */
    fun privacy()

    fun login()

    /** FAQ, contact, data protection, imprint and the subscriber privileges page. */
    fun openUrl(url: String)

    /** The bookmarks entry: the bookmarks tab. */
    fun menuItem()

    fun logout()

    /** "Delete my account": the deletion confirmation. */
    fun openAccountPage()
}
