/*
 * Value pair of country and newspaper strings, compared by content.
 */
package app.issues.model

data class IssueSlugsItem(val country: String, val newspaper: String)
