package app.menu

/**
 * The view types of the settings menu; SettingsMenuAdapter uses the ordinals.
 */
enum class SettingsItemType {
    PROFILE, ABONNE, LOGIN, DIVIDER, DELETE_ACCOUNT, ICON_AND_TEXT, LINK, CLICKABLE, SUBSCRIBE, SPACER, CONNECT
}
