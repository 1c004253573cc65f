/*
 * Reads a content node's level, falling back to 3 when attrs or level is null.
 */
package ch.welvalia.data.extensions

import ch.welvalia.data.datasource.mapper.content.Content

fun Content.levelOrDefault(): Int {
    return this.attrs?.level ?: 3
}
