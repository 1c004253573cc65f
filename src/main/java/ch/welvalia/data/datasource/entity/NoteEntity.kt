/*
 * Describes one row of the Room table notes, keyed by the string id; every other column is
 * nullable and defaults to null, so an id alone builds a valid row.
 */
package ch.welvalia.data.datasource.entity

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * Keep stops code shrinking from removing or renaming the class and its members.
 */
@Keep
@Entity(tableName = "notes")
data class NoteEntity(
        @PrimaryKey val id: String,
        val numericId: Int? = null,
        val title: String? = null,
        val surtitle: SurtitleEntity? = null,
        val datePublications: Date? = null,
        val dateModification: Date? = null,
        val blocks: String? = null,
        val link: String? = null
)
