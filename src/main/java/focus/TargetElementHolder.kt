/*
 * Mutable holder for an optional element hash and list position.
 */
package focus

internal data class TargetElementHolder(
    var elementHash: Int? = null,
    var positionInList: Int? = null
)
