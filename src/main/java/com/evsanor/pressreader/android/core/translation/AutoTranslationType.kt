/*
 * Names the two reading views whose auto-translation is switched on or off separately.
 */
package com.evsanor.pressreader.android.core.translation

enum class AutoTranslationType {
    TEXT_VIEW,
    ARTICLE_DETAILS
}
