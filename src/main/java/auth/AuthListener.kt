package auth

/**
 * Told by AuthManager when the user signs in, when the subscription changes and when the session is
 * cleared. Listeners written against the other names (logged in/out, session started/renewed/ended,
 * account or purchase changed, subscription completed or cleared) get those from the three calls.
 */
interface AuthListener {
    fun onUserLoggedIn() {
        onLoggedIn()
        onSessionStarted()
        onAccountChanged()
        onSubscriptionCompleted()
    }

    fun onSubscriptionChanged() {
        onSessionRenewed()
        onPurchaseChanged()
    }

    fun clearSession() {
        onLoggedOut()
        onLogout()
        onSessionEnded()
        onAccountChanged()
        onSubscriptionCleared()
    }

    fun onLoggedIn() {}
    fun onLoggedOut() {}
    fun onLogout() {}
    fun onUserChanged() {}
    fun onAuthReady() {}
    fun onSessionStarted() {}
    fun onSessionRenewed() {}
    fun onSessionEnded() {}
    fun onAccountChanged() {}
    fun onPurchaseChanged() {}
    fun onSubscriptionCompleted() {}
    fun onSubscriptionCleared() {}
    fun onStop() {}
}
