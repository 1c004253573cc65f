/*
 * Saves a raw response body under the app's files directory in a responses folder. For example,
 * v1/clientconfig with extension json becomes v1_clientconfig.json, and an existing file is
 * overwritten.
 */
package com.evsanor.pressreader.android.core.net

import android.content.Context
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object NetworkRequestLogger {

    @Throws(IOException::class)
    fun log(context: Context, requestName: String, response: String, extension: String) {
        val path = context.filesDir.absolutePath + "/responses"

        val dir = File(path)

        if (!dir.exists()) {
            dir.mkdirs()
        }

        val fos = FileOutputStream(File(dir, requestName.replace("/", "_") + "." + extension))

        // use closes the stream even when the write throws, and the text is written as UTF-8.
        fos.use { it.write(response.toByteArray()) }
    }
}
