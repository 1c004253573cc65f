/*
 * Room row for the definitions table, keyed by a string id, with every other column an optional
 * string.
 */
package ch.welvalia.data.datasource.entity

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * As a plain class rather than a data class, instances compare by identity.
 */
@Keep
@Entity(tableName = "definitions")
class DefinitionEntity (
    @PrimaryKey
    val id: String,
    val title: String? = null,
    val blocks: String? = null,
    val imageUrl: String? = null,
    val imageDescription: String? = null,
    val imageCopyright: String? = null,
    val source: String? = null,
    val terms: String? = null,
    )
