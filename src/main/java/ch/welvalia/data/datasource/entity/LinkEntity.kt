/*
 * Pairs an optional label with an optional link, without its own table annotation.
 */
package ch.welvalia.data.datasource.entity

import androidx.annotation.Keep

@Keep
data class LinkEntity(
        val label: String?,
        val link: String?,
)
