package app.content

/**
 * Where an infobox stands in the text.
 */
enum class Alignment { LEFT, CENTER, RIGHT }
