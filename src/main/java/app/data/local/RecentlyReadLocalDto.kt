/*
 * Records a cid, with optional date, width and height values.
 */
package app.data.local

data class RecentlyReadLocalDto(
    val cid: String,
    val date: Long?,
    val width: Int?,
    val height: Int?
)
