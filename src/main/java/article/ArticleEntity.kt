package article

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A stored catalogue category (a row of publication_category); categoryType keeps the root
 * category type by name.
 */
@Entity(tableName = "publication_category")
data class ArticleEntity(
    @PrimaryKey val id: Long,
    val name: String,
    val displayName: String,
    val slug: String,
    val iso: String?,
    val publicationsCount: Int,
    val titlePublicationCid: String?,
    val isCountry: Boolean,
    val displayNameLang: String,
    val imageUrl: String?,
    val categoryType: String?
)
