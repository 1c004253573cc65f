package focus

import events.ElementNode
import frames.FrameTree
import frames.FrameTree.Frame.Content.Node.FrameNode
import kotlin.math.max
import paths.PathFinder

/**
 * Scratch list shared by every call and cleared after each use, so path building must not run
 * concurrently.
 */
private val cache = ArrayList<FrameNode>(50)

/**
 * Resolve an element hierarchy against the given frame and return the
 * frame-relative [ElementNode] path.  Calls [PathFinder] for every hop;
 * returns an empty list if any required hop cannot be resolved.
 */
internal fun buildElementPath(
    elementNodes: List<ElementNodeInfo>,
    frame: FrameTree.Frame
): List<ElementNode> = buildElementPathExtended(elementNodes, frame, false)

/**
 * Extended version that optionally allows a partial path.  When
 * [allowPartial] is true, returns as many hops as could be resolved
 * before hitting an unreachable node.  Pass true from
 * [FocusTracker.updateFocus] and false from [FocusTracker.onFrameChanged].
 */
internal fun buildElementPathExtended(
    elementNodes: List<ElementNodeInfo>,
    frame: FrameTree.Frame,
    allowPartial: Boolean
): List<ElementNode> {
    val first = elementNodes.firstOrNull() ?: return emptyList()
    val rootKey = first.identity

    PathFinder.findPath(frame, rootKey, cache)
    // An unresolved root yields no path even when a partial path is allowed.
    if (cache.isEmpty()) return emptyList()

    val result = ArrayList<ElementNode>(max(elementNodes.size, 10))
    val lastIdx = cache.size - 1
    // Intermediate hops carry no position or fragment tag; only the hop reaching the info's node
    // gets them.
    for (i in 0 until lastIdx) {
        result.add(ElementNode(cache[i], null, null))
    }
    result.add(ElementNode(cache.last(), first.positionInList, first.fragmentTag))
    cache.clear()

    for (nodeIdx in 1 until elementNodes.size) {
        // Each later identity is searched beneath the deepest node reached so far.
        val parentFrame = result.last().node
        val current = elementNodes[nodeIdx]
        PathFinder.findChildPath(parentFrame, current.identity, cache)
        if (cache.isEmpty()) {
            // E.g. with three infos and the third unresolved, partial mode keeps the hops for the
            // first two.
            if (!allowPartial) return emptyList()
            return result
        }
        val lastHop = cache.size - 1
        for (j in 0 until lastHop) {
            result.add(ElementNode(cache[j], null, null))
        }
        result.add(ElementNode(cache.last(), current.positionInList, current.fragmentTag))
        cache.clear()
    }

    return result
}

/**
 * When [buildElementPathExtended] returned a partial path, truncate
 * [elementNodes] at the node matching the deepest node of [elementPath].
 */
internal fun trimToElementPath(
    elementNodes: ArrayList<ElementNodeInfo>,
    elementPath: List<ElementNode>
) {
    val lastKey = elementPath.lastOrNull()?.node?.identity ?: return
    // Drops trailing infos until one matches the deepest path identity; if none matches, the list
    // ends up empty.
    while (elementNodes.isNotEmpty() &&
        elementNodes.last().identity != lastKey
    ) {
        elementNodes.removeAt(elementNodes.lastIndex)
    }
}
