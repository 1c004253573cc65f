/*
 * Builds a single encrypted archive of the logs: a zip of the current logcat dump plus the files
 * written by FileLoggerTree, encrypted with AES under a key derived from the device id. The logs
 * property returns a new SingleTask on each read, run through Extensions.asyncIo. Its result is
 * the encrypted file in the cache logs directory. The plain zip is deleted before returning,
 * whether or not encryption succeeds.
 */
package com.evsanor.pressreader.android.core.logger

import com.evsanor.pressreader.android.core.DataStorageHelper
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.utils.file.FileUtil
import com.evsanor.pressreader.android.utils.misc.Extensions
import reactive.SingleTask
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.security.MessageDigest
import java.util.Date
import java.util.zip.ZipOutputStream
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object LogPacker {
    private class LoggerEncyptor {


        companion object {
            private const val SOLT = "YOUR_LOG_SALT_PLACEHOLDER"
        }

        @Throws(RuntimeException::class)
        private fun createCipher(key: ByteArray, encrypt: Boolean): Cipher {
            try {
                val c = Cipher.getInstance("AES/CBC/PKCS5Padding")
                val iv = IvParameterSpec(key, 0, 16)
                c.init(if (encrypt) Cipher.ENCRYPT_MODE else Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), iv)
                return c
            } catch (t: Throwable) {
                throw RuntimeException(t)
            }

        }

        @Throws(RuntimeException::class)
        private fun encryptStream(sourceStream: InputStream, destinationStream: OutputStream, encrypt: Boolean, password: String?) {
            try {
                val dg = MessageDigest.getInstance("MD5")
                // A null password becomes the text "null" in the digest input.
                dg.update(("$password$SOLT").toByteArray())
                val md5key = dg.digest()
                val cipher = createCipher(md5key, encrypt)

                val b = ByteArray(10240)
                var len: Int
                if (encrypt) {
                    CipherOutputStream(destinationStream, cipher).use { os ->
                        do  {
                            len = sourceStream.read(b)
                            if (len > 0) {
                                os.write(b, 0, len)
                                os.flush()
                            }
                        } while (len > 0)
                    }
                } else {
                    CipherInputStream(sourceStream, cipher).use { `is` ->
                        do  {
                            len = `is`.read(b)
                            if (len > 0) {
                                destinationStream.write(b, 0, len)
                            }
                        } while (len > 0)

                    }
                }
            } catch (t: Throwable) {
                throw RuntimeException(t)
            }

        }

        @Throws(IOException::class)
        fun encrypt(source: File, destination: File, encrypt: Boolean, password: String?) {
            FileInputStream(source).use { `is` -> FileOutputStream(destination).use { os -> encryptStream(`is`, os, encrypt, password); os.flush() } }
        }
    }

    val logs: SingleTask<File>
        get() = Extensions.asyncIo(SingleTask.fromCallable {
            // Named by the current time in milliseconds; deleteOnExit only backs up the delete in
            // the finally below.
            val log = File(DataStorageHelper.getInternalDir(ServiceLocator.getInstance().context), "" + System.currentTimeMillis())
            log.deleteOnExit()
            ZipOutputStream(BufferedOutputStream(FileOutputStream(log))).use { zipOutputStream ->
                val process = Runtime.getRuntime().exec("logcat -d -v long")
                BufferedInputStream(process.inputStream).use { `is` -> FileUtil.addStream(zipOutputStream, "logcat", `is`) }

                val logDir = File(DataStorageHelper.getInternalDir(ServiceLocator.getInstance().context), "logs")
                // Keeps log0, log1 and so on and skips FileHandler's lock file; if the directory
                // is missing, list returns null and no files are added.
                val logParts = logDir.list { _, name -> name.startsWith("log") && !name.contains("lck") }

                for (name in logParts.orEmpty()) {
                    FileInputStream(File(logDir, name)).use { `is` -> FileUtil.addStream(zipOutputStream, name, `is`) }
                }
            }

            val encryptedLog = File(DataStorageHelper.getCacheDir("logs"), "Logs " + Date())

            try {
                LoggerEncyptor().encrypt(log, encryptedLog, true, ServiceLocator.getInstance().generalInfo.deviceId)
            } finally {
                log.delete()
            }

            encryptedLog.deleteOnExit()
            encryptedLog
        })
}
