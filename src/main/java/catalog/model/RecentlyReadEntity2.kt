/*
 * Recently read entry keyed by cid, with an optional date and optional width and height.
 */
package catalog.model

import java.util.Date

data class RecentlyReadEntity2 constructor(
    val cid: String,
    val date: Date?,
    val width: Int?,
    val height: Int?
) {

    /**
     * The text label omits the 2 suffix and prints RecentlyReadEntity.
     */
    override fun toString(): String {
        return "RecentlyReadEntity(" +
                "cid=$cid, " +
                "date=$date" +
                ", width=$width" +
                ", height=$height" +
                ")"
    }
}
