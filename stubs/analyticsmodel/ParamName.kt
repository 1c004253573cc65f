// Stand-in for the property names of the Piano Analytics SDK, which no registry serves, under the
// names PianoTracker imports (analyticsmodel).
package analyticsmodel

data class ParamName(val key: String) {
    companion object {
        @JvmField
        val USER_ID = ParamName("user_id")

        @JvmField
        val USER_CATEGORY = ParamName("user_category")
    }
}
