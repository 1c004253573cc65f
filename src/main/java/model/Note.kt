/*
 * Note record; both dates must be passed explicitly, and blocks stays reassignable.
 */
package model

import app.model.Surtitle
import java.util.Date

data class Note(
    val id: String? = null,
    val numericId: Int? = null,
    val title: String? = null,
    val surtitle: Surtitle? = null,
    val datePublication: Date?,
    val dateModification: Date?,
    var blocks: List<*>? = null,
    val link: String? = null
)
