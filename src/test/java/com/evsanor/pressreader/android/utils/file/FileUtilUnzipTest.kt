/*
 * Builds a two-level archive, the inner one in memory and the outer one on disk, unpacks the outer
 * one with FileUtil.unzip, and reads the inner archive's entry back from the folder named after
 * it.
 */
package com.evsanor.pressreader.android.utils.file

import java.io.File
import java.io.FileOutputStream
import java.io.ByteArrayOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

/**
 * A zip nested in an unpacked zip is unpacked beside it, into a folder of its name.
 */
class FileUtilUnzipTest {

    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun nestedZipIsUnpackedIntoItsOwnFolder() {
        val inner = ByteArrayOutputStream()
        // use closes the ZipOutputStream, which finishes the archive, so the inner bytes are
        // complete only after this block ends.
        ZipOutputStream(inner).use { zip ->
            zip.putNextEntry(ZipEntry("a.txt"))
            zip.write("hello".toByteArray())
            zip.closeEntry()
        }
        val outer = folder.newFile("outer.zip")
        // The inner archive's bytes become the outer archive's only entry, so inner.zip exists on
        // disk only once the outer archive is unpacked.
        ZipOutputStream(FileOutputStream(outer)).use { zip ->
            zip.putNextEntry(ZipEntry("inner.zip"))
            zip.write(inner.toByteArray())
            zip.closeEntry()
        }
        val dest = File(folder.root, "dest")

        FileUtil.unzip(outer, dest, null, false, null)

        // The expected path drops ".zip" from the folder name; "hello" is there only if the nested
        // archive was unpacked too.
        assertEquals("hello", File(dest, "inner/a.txt").readText())
    }
}
