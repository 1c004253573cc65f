/*
 * Holds the country and newspaper slugs and passes them positionally into IssueSlugsEntity.
 */
package app.issue.local

import issue.IssueSlugsEntity

data class IssueSlugsLocalDto(
    val country: String,
    val newspaper: String,
) {

    fun toSlugs() = IssueSlugsEntity(
        country,
        newspaper
    )
}
