/*
 * Pairs a cid with an Int order; equality compares both.
 */
package app.data.local

data class RecommendedLocalDto(
    val cid: String,
    val order: Int
)
