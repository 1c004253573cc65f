package analytics

/**
 * Names of the event parameters the trackers send beside the standard ones.
 */
enum class ParamKey(val label: String) {
    SOURCE("source"),
    CLICK("click"),
    PAGE("page"),
    TEMPLATE("template")
}
