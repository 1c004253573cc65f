package app.content

/**
 * The size in which related items are shown.
 */
enum class ItemSize { DEFAULT, SMALL, BIG, SLIDER }
