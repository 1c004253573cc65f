/*
 * Serializable pair of an optional link and its label.
 */
package model

import java.io.Serializable

data class Link(
    val link: String?,
    val label: String?
) : Serializable
