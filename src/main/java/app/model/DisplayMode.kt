package app.model

/**
 * Whether a part of an article is shown: WAITING until the access check answers, then OPEN or CLOSED.
 */
enum class DisplayMode { WAITING, OPEN, CLOSED }
