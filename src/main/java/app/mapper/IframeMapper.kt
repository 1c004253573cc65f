package app.mapper

import app.content.Embed
import javax.inject.Inject

/**
 * Turns an iframe node, or the media file of a video or podcast, into an [Embed].
 */
class IframeMapper @Inject constructor() {

    /**
     * Returns null for a blank url; a height without unit keeps Embed's 16:9 default.
     */
    fun mapIframe(url: String?, height: String? = null): Embed? {
        if (url.isNullOrBlank()) return null
        return if (height.isNullOrBlank()) Embed(url = url, isIframe = true)
        else Embed(url = url, isIframe = true, height = height)
    }
}
