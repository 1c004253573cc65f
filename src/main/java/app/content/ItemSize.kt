package app.content

/**
 * The size in which related items are shown; [number] is the value stored in the cache.
 */
enum class ItemSize(val number: Int) { DEFAULT(0), SMALL(1), BIG(2), SLIDER(3) }
