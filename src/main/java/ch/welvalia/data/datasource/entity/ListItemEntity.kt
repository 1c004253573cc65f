/*
 * Room table row for one list item in "list_items"; the Date fields, the author list and the
 * sponsor can only be persisted through Room type converters.
 */
package ch.welvalia.data.datasource.entity

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * Keep stops code shrinking from removing or renaming this class and its fields, which Room reads
 * by name.
 */
@Keep
@Entity(tableName = "list_items")
data class ListItemEntity(
    var articleId: String,
    val type: Int,
    val duration: String?,
    var link: String?,
    var categoryName: String,
    var groupName: String? = null,
    var title: String,
    var imageSmall: String?,
    var imageMedium: String? = null,
    var imageTower: String? = null,
    val imageDescription: String? = null,
    val imageCopyright: String? = null,
    var kicker: String?,
    var isActiveLive: Boolean?,
    var genre: String?,
    val authors: List<AuthorEntity>? = null,
    var datePublication: Date?,
    var dateModification: Date? = null,
    var lead: String?,
    val mediaFile: String? = null,
    val mediaDuration: String? = null,
    val mediaTitle: String? = null,
    val sponsor: SponsorEntity? = null,
    var tags: String? = null,
    val paid: Boolean = false,
    val typeName: String? = null,
    val sectionTitle: String? = null,
    val layout: String? = null,
    val customLayout: String? = null,
    val seriesName: String? = null,
    val isBookmarked: Boolean? = null,
) {
    /**
     * Declared in the body, so the data class's equals, hashCode and copy ignore id; leaving it
     * null lets Room generate the key on insert.
     */
    @PrimaryKey(autoGenerate = true) var id: Long? = null
}
