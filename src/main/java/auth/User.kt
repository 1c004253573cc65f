package auth

/**
 * The stored profile (UserProfileKt) and the analytics hub name the user User.
 */
typealias User = User2
