package ch.welvalia.ui.activity.main.navigation

/**
 * The pages of the bottom bar that MainNavigator shows in the activity; the e-paper item opens a
 * screen of its own instead. The ordinal is what MainNavigator saves across re-creation.
 */
enum class NavigationPage {
    MAIN,
    CUSTOM,
    BOOKMARKS,
    MENU
}
