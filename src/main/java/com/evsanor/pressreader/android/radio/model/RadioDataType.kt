/*
 * Enumerates the three kinds of source that radio content is loaded from.
 */
package com.evsanor.pressreader.android.radio.model

enum class RadioDataType {
    ISSUE,
    HOME_FEED,
    SINGLE_ARTICLE
}
