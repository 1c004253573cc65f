package app.menu

/**
 * The clicks of the settings menu rows, as SettingsMenuAdapter reports them to SettingsMenuPresenter.
 */
interface SettingsMenuListener {
    /** "Create an account" of the login row. */
    fun onClose()

    /** The e-paper entry. */
    fun onLoginTracked(url: String?)

    fun onPrivacyClick()

    /** "My subscription". */
    fun onSubscribeTracked(url: String?)

    fun onLoginClick()

    fun onUrlClick(url: String)

    /** The bookmarks entry. */
    fun onMenuClick(url: String?)

    fun onLogoutClick()

    fun openAccount(url: String?)
}
