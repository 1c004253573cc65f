package com.evsanor.pressreader.android.publications.model

/**
 * The kinds of configured navigation entries; each name is the key of its default entry.
 */
enum class MenuItemType {
    HOME,
    CATALOG,
    LIBRARY,
    MORE,
    ACCOUNT,
    WEBVIEW,
    SETTINGS,
    SEND_FEEDBACK,
    CUSTOMER_SUPPORT,
    ABOUT
}
