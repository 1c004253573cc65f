package gc

/**
 * A followed publication, known by its cid.
 */
data class FavoriteItem(val cid: String)
