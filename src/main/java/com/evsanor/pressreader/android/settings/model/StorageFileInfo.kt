/*
 * Describes a storage location by its directory, its base directory and a title. Two instances are
 * equal when any path of one lies on a path prefix of the other, so nested locations count as the
 * same entry.
 */
package com.evsanor.pressreader.android.settings.model

import java.io.File

data class StorageFileInfo(
    var file: File,
    var baseFile: File,
    var title: String
) {
    /**
     * Declared outside the constructor, so copy() and toString() leave it out.
     */
    var systemDisk = false

    override fun equals(other: Any?): Boolean {
        if (super.equals(other)) {
            return true
        }
        return (other as StorageFileInfo?)?.let {
            sameDirectory(file, it.file) ||
                    sameDirectory(baseFile, it.baseFile) ||
                    sameDirectory(file, it.baseFile) ||
                    sameDirectory(baseFile, it.file)
        } ?: false
    }

    override fun hashCode(): Int {
        // Prefix-related paths compare equal, so the hash cannot depend on any field.
        return 0
    }

    companion object {
        private fun sameDirectory(file1: File, file2: File): Boolean {
            // Prefix match on absolute paths, in either direction: /storage/emulated/0 matches
            // /storage/emulated/0/Android.
            return file1 == file2 || file1.absolutePath.startsWith(file2.absolutePath) || file2.absolutePath.startsWith(file1.absolutePath)
        }
    }
}
