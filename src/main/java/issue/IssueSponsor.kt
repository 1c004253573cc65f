package issue

/** The sponsor that brings an issue: its name, logo and "brought by" line, each possibly absent. */
data class IssueSponsor(
    val name: String?,
    val logoUrl: String?,
    val broughtBy: String?
)
