/*
 * Serializable definition entry; terms has no default, so every caller must pass it, even as null.
 */
package model

import app.content.ContentBlock
import java.io.Serializable

data class Definition(
    val id: String,
    val title: String? = null,
    val blocks: List<ContentBlock>? = null,
    val imageUrl: String? = null,
    val imageDescription: String? = null,
    val imageCopyright: String? = null,
    val source: String? = null,
    val terms: List<String>?
) : Serializable
