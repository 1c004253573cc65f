/*
 * The three states a tracker dispatches on; each object's label and toString give the same fixed
 * text, which trackers use in log messages.
 */
package analytics

sealed class AnalyticsState {
    abstract val label: String
    data object ClickState : AnalyticsState() {
        override val label = "CLICK"
        override fun toString() = "CLICK"
    }
    data object VisibleState : AnalyticsState() {
        override val label = "VISIBLE"
        override fun toString() = "VISIBLE"
    }
    data object InvisibleState : AnalyticsState() {
        override val label = "INVISIBLE"
        override fun toString() = "INVISIBLE"
    }
}
