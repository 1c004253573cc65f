/*
 * Default builder that returns a new, empty VideoContentMock for any content.
 */
package com.evsanor.pressreader.android.core.layout

open class BaseMediaContentBuilder {
    open fun createVideoContent(content: MediaContent): VideoContentMock = VideoContentMock()
}
