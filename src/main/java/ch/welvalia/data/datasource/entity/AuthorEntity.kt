/*
 * Room row for the authors table, keyed by a caller-supplied string id, with every column except
 * id and dateInsertion nullable.
 */
package ch.welvalia.data.datasource.entity

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * Room can store the articles list and the Date column only through registered type converters.
 */
@Keep
@Entity(tableName = "authors")
data class AuthorEntity (
    @PrimaryKey
    val id: String,
    val displayName: String?,
    val articles:  List<RelatedArticleSectionEntity>? = null,
    val biography: String? = null,
    val email: String? = null,
    val avatarUrlSmall: String? = null,
    val avatarUrlMedium: String? = null,
    val avatarUrlLarge: String? = null,
    val origin: String? = null,
    val title: String? = null,
    val twitterHandleLabel: String? = null,
    val twitterHandleLink: String? = null,
    val dateInsertion: Date
)
