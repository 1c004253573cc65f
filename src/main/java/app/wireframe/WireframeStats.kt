/*
 * Records time and count figures for each drawing category, plus a window count.
 */
package app.wireframe

data class WireframeStats(
    val totalTime: Float,
    val windowCount: Int,
    val generalDrawablesTime: Float,
    val generalDrawablesCount: Int,
    val textsTime: Float,
    val textsCount: Int,
    val canvasTime: Float,
    val canvasCount: Int,
    val canvasSkeletonsCount: Int
) {
    /**
     * Computed once at construction: a total of 10 minus 3, 2 and 4 gives 1.
     */
    val otherTime: Float = totalTime - generalDrawablesTime - textsTime - canvasTime

    companion object
}
