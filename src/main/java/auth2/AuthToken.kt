/*
 * Builds bearer header name and value pairs from the token, or null when none is set.
 */
package auth2

class AuthToken(var token: String? = null) {

    fun authorizationHeader(): Pair<String, String>? =
        token?.let { "Authorization" to "Bearer $it" }

    fun webviewOauthHeader(): Pair<String, String>? =
        token?.let { "X-Webview-Oauth-Token" to "Bearer $it" }
}
