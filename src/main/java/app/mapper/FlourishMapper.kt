package app.mapper

import app.content.Flourish
import ch.welvalia.data.datasource.mapper.content.Content
import javax.inject.Inject

/**
 * Turns a flourish node (a chart whose source is in attrs.src) into a [Flourish].
 */
class FlourishMapper @Inject constructor() {

    fun toFlourish(content: Content): Flourish? =
        content.attrs?.src?.takeIf { it.isNotEmpty() }?.let { Flourish(it) }
}
