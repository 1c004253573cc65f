/*
 * Holds a favorite as one cid string, compared by value.
 */
package app.data.local

data class FavoriteLocalDto(
    val cid: String
)
