/*
 * Parses an encryption XML document and records which resource paths are encrypted and whether
 * each is compressed. load registers listeners on an android.sax element tree and then streams the
 * input once; isEncrypted and isCompressed answer from the resulting map, so both report false for
 * every path until load has run.
 */
package com.evsanor.pressreader.android.publications.books.drm

import android.sax.RootElement
import android.util.Xml
import java.io.InputStream

class EncryptionManifest {

    /**
     * Key is a CipherReference URI, matched exactly, so BookParsingHelper's blobs/ paths must
     * appear verbatim; presence means encrypted, the value means compressed.
     */
    private val map: HashMap<String, Boolean> = HashMap()

    fun isCompressed(file: String) = map[file] ?: false

    fun isEncrypted(file: String) = map.containsKey(file)

    fun load(file: InputStream) {
        val xmlEncryptionUri = "http://www.w3.org/2001/04/xmlenc#"
        val xmlEncryptionCompression = "http://www.idpf.org/2016/encryption#compression"

        val xmlEncription =
                RootElement("urn:oasis:names:tc:opendocument:xmlns:container",
                        "encryption")

        val encryptedData = xmlEncription.getChild(xmlEncryptionUri, "EncryptedData")

        // Holds the last CipherReference URI seen, and the Compression listener pairs with it. An
        // entry without a Compression element is never added, so it counts as unencrypted.
        var url = ""

        encryptedData.getChild(xmlEncryptionUri, "CipherData")
                .getChild(xmlEncryptionUri, "CipherReference")
                .setStartElementListener { attributes ->
                    url = attributes.getValue("URI")
                }

        encryptedData.getChild(xmlEncryptionUri, "EncryptionProperties")
                .getChild(xmlEncryptionUri, "EncryptionProperty")
                .getChild(xmlEncryptionCompression, "Compression")
                .setStartElementListener { attributes ->
                    val isDeflate = attributes.getValue("Method") == "8"

                    map[url] = isDeflate
                }

        Xml.parse(file, Xml.Encoding.UTF_8, xmlEncription.contentHandler)
    }
}
