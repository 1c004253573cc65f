/*
 * Holds an author's profile and article list as one immutable value; only id and displayName must
 * be passed, and every other field defaults to null.
 */
package app.model

import app.content.ContentBlock
import java.io.Serializable

/**
 * Java serialization writes every field, so each ContentBlock in articles must itself be
 * serializable or writing the author fails.
 */
data class Author(
    val id: String?,
    val displayName: String?,
    val articles: List<ContentBlock>? = null,
    val biography: String? = null,
    val email: String? = null,
    val avatarUrlSmall: String? = null,
    val avatarUrlMedium: String? = null,
    val avatarUrlLarge: String? = null,
    val origin: String? = null,
    val title: String? = null,
    val twitterHandleLabel: String? = null,
    val twitterHandleLink: String? = null,
) : Serializable
