/*
 * Mirrors the app's sign-in state into Firebase Auth once registerListener has added it to the
 * manager's listeners. On login it signs in with a custom token built from the subscription
 * timestamp, unless a non-anonymous Firebase user already exists. On logout it signs out of
 * Firebase.
 */
package auth

import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import auth3.FirebaseTokenFactory
import javax.inject.Inject
import app.log.logErrorWithThrowable
import app.log.requireNonNullText

class FirebaseSessionManager @Inject constructor(private val auth: AuthManager, private val customTokenProvider: FirebaseTokenFactory) : AuthListener {

    fun registerListener() {
        auth.listeners.add(this)
    }

    /**
     * An anonymous user counts as none, so a custom-token sign-in replaces it.
     */
    private fun hasFirebaseUser(): Boolean {
        val user = FirebaseAuth.getInstance().currentUser
        return user != null && !user.isAnonymous
    }

    private fun signInWithFirebase(token: String): Task<AuthResult> =
        FirebaseAuth.getInstance().signInWithCustomToken(token)
            .addOnSuccessListener(::onFirebaseSuccess)
            .addOnFailureListener(::logFirebaseError)

    private fun onFirebaseSuccess(r: AuthResult) = requireNonNullText("Firebase LogIn success")

    private fun logFirebaseError(ex: Exception) =
        logErrorWithThrowable("Firebase Auth", ex)

    override fun onUserLoggedIn() {
        if (!hasFirebaseUser()) {
            // A null timestamp or a null token from the factory skips the sign-in.
            auth.subscriptionTimestamp?.let {
                requireNonNullText("User $it logged in to Firebase")
                customTokenProvider.createToken(it.toString())
                    ?.let(::signInWithFirebase)
            }
        }
    }

    override fun onSubscriptionChanged() {
    }

    override fun clearSession() {
        FirebaseAuth.getInstance().signOut()
    }

}
