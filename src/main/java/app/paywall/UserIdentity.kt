/*
 * Pairs a user identifier with an email; both are mutable and non-null.
 */
package app.paywall

data class UserIdentity(
    var identifier: String,
    var email: String
) {
    override fun toString(): String {
        return "User(identifier=${identifier}, email=${email})"
    }
}
