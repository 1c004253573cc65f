/*
 * Snapshots a file's lowercased absolute path, length and modification time, so checkFile can
 * later tell whether a file still matches that snapshot.
 */
package com.evsanor.pressreader.android.utils.file

import java.io.File
import java.util.Locale

class FileInfo(file: File) {
    private val path: String
    private val fileLength: Long
    private val lastModified: Long

    init {
        path = file.absolutePath.lowercase(Locale.getDefault())
        fileLength = file.length()
        lastModified = file.lastModified()
    }

    fun checkFile(file: File):Boolean {
        // True only when the file exists, is a non-empty regular file, and its length,
        // modification time and path (compared ignoring case) all equal the snapshot.
        if (file.exists() && file.length() > 0 && file.isFile && file.length() == fileLength && file.lastModified() == lastModified && file.absolutePath.equals(path, true) ){
            return true
        }
        return false
    }
}
