/*
 * Unlocks a book's content key from its license and uses it to decrypt, and optionally inflate,
 * resource bytes. All key work happens during construction: HMAC-SHA256 of the client number under
 * the stored book master key yields a master key, which decrypts the license's key check, required
 * to equal the license id, and then the encrypted content key. Because init throws on a mismatch,
 * any instance that exists has contentKey set before decryptResource can run.
 */
package com.evsanor.pressreader.android.publications.books.drm

import android.util.Base64
import com.evsanor.pressreader.android.core.catalog.books.data.model.License
import com.evsanor.pressreader.android.core.configuration.GeneralInfo
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.nio.charset.Charset
import java.util.zip.Inflater
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class Encryption(private val license: License,
                 private val generalInfo: GeneralInfo,
                 private val keyStorage: EncryptionKeyStorage) {

    private lateinit var contentKey: ByteArray

    init {
        checkLicense()
    }

    private fun checkLicense() {
        val bookMasterKey = Base64.decode(keyStorage.bookMasterKey, Base64.DEFAULT)
        val hmacSHA256Mac = Mac.getInstance("HmacSHA256")

        val masterKeySpec = SecretKeySpec(bookMasterKey, hmacSHA256Mac.algorithm)
        hmacSHA256Mac.init(masterKeySpec)

        val clientNumber = generalInfo.clientNumber
        // The client number is hashed as the UTF-8 bytes of its string form.
        val clientNumberBytes = clientNumber.toString().toByteArray()

        // The 32-byte HMAC output is used directly as an AES-256 key.
        val masterKey = hmacSHA256Mac.doFinal(clientNumberBytes)

        val licenseIdCyphered =
                Base64.decode(license.encryption.userKey.keyCheck, Base64.NO_WRAP)

        val licenseIdBytes = decipher(licenseIdCyphered, masterKey)

        val licenseId = String(licenseIdBytes, Charset.defaultCharset())
        // A mismatch rejects the license before the content key is decrypted.
        if (licenseId != license.id) {
            throw IllegalArgumentException("Invalid license")
        }

        val contentKeyCyphered =
                Base64.decode(license.encryption.contentKey.encryptedValue, Base64.NO_WRAP)

        contentKey = decipher(contentKeyCyphered, masterKey)
    }

    /**
     * Expects the first 16 bytes to be the IV and the rest the ciphertext, whose length must be a
     * multiple of 16 under NoPadding. The padding strip reads the last byte as the pad count, e.g.
     * a final byte of 4 drops four bytes.
     */
    private fun decipher(encryptedValue: ByteArray, masterKey: ByteArray): ByteArray {
        val cipher = Cipher.getInstance("AES/CBC/NoPadding")

        val ivParameterSpec = IvParameterSpec(encryptedValue, 0, 16)

        val secretKeySpec = SecretKeySpec(masterKey, "AES")

        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec)

        val decipheredKey = cipher.doFinal(encryptedValue, 16, encryptedValue.size - 16)

        // The cipher runs without padding, so the PKCS#5/7 padding is stripped here
        return decipheredKey.copyOfRange(0, decipheredKey.size - decipheredKey.last())
    }

    fun decryptResource(resource: InputStream, compressed: Boolean): ByteArray {
        val cipherResource = resource.readBytes()
        val cashed = decipher(cipherResource, contentKey)

        return if (compressed) {
            // nowrap set to true means raw deflate data with no zlib header.
            val inflater = Inflater(true)
            inflater.setInput(cashed)

            try {
                // The output buffer starts at the compressed size and grows as needed.
                ByteArrayOutputStream(cashed.size).use { baos ->
                    val buf = ByteArray(1024)
                    while (!inflater.finished()) {
                        val length = inflater.inflate(buf)
                        baos.write(buf, 0, length)
                    }

                    baos.toByteArray()
                }
            } finally {
                // Releases the inflater's native memory even if inflation throws.
                inflater.end()
            }
        } else {
            cashed
        }
    }
}
