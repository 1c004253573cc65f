/*
 * A country and newspaper slug pair, copied unchanged into its local storage DTO.
 */
package issue

import app.issue.local.IssueSlugsLocalDto

data class IssueSlugsEntity(
    val country: String,
    val newspaper: String
) {
    fun toEntity() = IssueSlugsLocalDto(
        country = country,
        newspaper = newspaper
    )
}
