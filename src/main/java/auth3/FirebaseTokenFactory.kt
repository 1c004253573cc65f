/*
 * Builds a signed JWT that carries the given user id as the "uid" claim and is valid for one hour.
 * createToken Base64-decodes a PKCS#8 key, has reconstructPrivateKey turn it into an RSA private
 * key, and signs the claims with RS256.
 */
package auth3

import android.util.Base64
import app.log.LogUtils
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey
import java.security.spec.InvalidKeySpecException
import java.security.spec.PKCS8EncodedKeySpec
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class FirebaseTokenFactory @Inject constructor(){

    /**
     * Returns null instead of throwing when the algorithm is unknown or the bytes are not a valid
     * PKCS#8 key, so callers must handle a missing key.
     */
    private fun reconstructPrivateKey(keyBytes: ByteArray, algorithm: String): PrivateKey? {
        try {
            val keyFactory = KeyFactory.getInstance(algorithm)
            val keySpec = PKCS8EncodedKeySpec(keyBytes)
            return keyFactory.generatePrivate(keySpec)
        } catch (e: NoSuchAlgorithmException) {
            LogUtils.logErrorWithThrowable(this,
                    "Could not reconstruct the private key, the given algorithm could not be found.", e)
        } catch (e: InvalidKeySpecException) {
            LogUtils.logErrorWithThrowable(this, "Could not reconstruct the private key", e)
        }

        return null
    }

    fun createToken(userId: String): String? {
        return try {
            val key = reconstructPrivateKey(Base64.decode("YOUR_BASE64_PKCS8_PRIVATE_KEY", Base64.DEFAULT),
                    "RSA")
            val now = Date()
            // The expiry is the issue time plus 3,600,000 ms, so a token issued at 10:00 expires
            // at 11:00.
            val exp = Date(now.time + TimeUnit.HOURS.toMillis(1))

            //create Token
            Jwts.builder()
                    .setIssuer("YOUR_SERVICE_ACCOUNT_EMAIL")
                    .setSubject("YOUR_SERVICE_ACCOUNT_EMAIL")
                    .setAudience("https://identitytoolkit.googleapis.com/google.identity.identitytoolkit.v1.IdentityToolkit")
                    .setIssuedAt(now)
                    .setExpiration(exp)
                    .claim("uid", userId)
                    .signWith(SignatureAlgorithm.RS256, key)
                    .compact()

        } catch (e: IllegalArgumentException) {
            // Base64.decode throws IllegalArgumentException on malformed input, which is logged
            // here and turned into a null token.
            LogUtils.logThrowable(this, e)
            null
        }

    }


}
