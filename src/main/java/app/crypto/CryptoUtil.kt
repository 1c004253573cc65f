package app.crypto

/**
 * This project's stand-in for the app's config cipher: it holds no cipher and hands the payload back
 * as given, since [SecretConfig] carries this machine's plain settings.
 */
object CryptoUtil {

    @Suppress("UNUSED_PARAMETER")
    fun decrypt(payload: String, key: String): String = payload
}
