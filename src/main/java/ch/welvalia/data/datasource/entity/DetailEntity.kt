/*
 * Defines the Room row kept in the details table, one row per id, holding a content item's text,
 * media, dates, people and nested lists. After the object is built, only link and tags can be
 * reassigned.
 */
package ch.welvalia.data.datasource.entity

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Keep
@Entity(tableName = "details")
data class DetailEntity(
        @PrimaryKey
        val id: String,
        val type: Int,
        val duration: String?,
        var link: String?,
        val dateInsertion: Date,
        val title: String,
        val image: String?,
        val imageDescription: String? = null,
        val imageCopyright: String? = null,
        val kicker: String?,
        val authors: List<AuthorEntity>? = null,
        val datePublications: Date? = null,
        val dateModification: Date? = null,
        val lead: String? = null,
        val summary: String? = null,
        val abstractSummary: String? = null,
        val transparency: String? = null,
        val notes: List<NoteEntity>? = null,
        val definitions: List<DefinitionEntity>? = null,
        val blocks: String? = null,
        val photos: List<PhotoEntity>? = null,
        val mediaFile: String? = null,
        val mediaDuration: Int? = null,
        val mediaTitle: String? = null,
        val sponsor: SponsorEntity? = null,
        var tags: String? = null,
        val paid: Boolean = false,
        val typeName: String? = null,
        val sectionTitle: String? = null,
        val relatedArticleSections: List<RelatedArticleSectionEntity>? = null
)
