/*
 * Session id paired with a timestamp; toString labels it as Session.
 */
package app.page

data class Session2(
    val id: String,
    val timeStamp: Long
) {
    override fun toString(): String {
        return "Session(id=$id, timeStamp=$timeStamp)"
    }
}
