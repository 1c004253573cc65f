/*
 * One hop of a focused view's hierarchy, used when building element paths.
 */
package focus

internal data class ElementNodeInfo(
    val identity: String,
    val positionInList: Int?,
    val fragmentTag: String?
)
