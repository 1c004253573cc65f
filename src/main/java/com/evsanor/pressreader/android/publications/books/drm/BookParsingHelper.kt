/*
 * Extracts the plain text of book resources from a zipped publication, decrypting and inflating it
 * where needed, to serve full-text search and text ranges. Each resource href maps to a blob entry
 * under blobs/, which getTextFromBlob reads after consulting the EncryptionManifest and building
 * an Encryption from the license. getBookSearchResult and getBookText share one insertion-ordered
 * cache of decoded texts, so text loaded by either call is reused by the other. Search scans only
 * the cache, so it covers whatever the manifest page list and earlier range reads have put there.
 */
package com.evsanor.pressreader.android.publications.books.drm

import com.evsanor.pressreader.android.core.catalog.books.data.model.License
import com.evsanor.pressreader.android.core.configuration.GeneralInfo
import com.evsanor.pressreader.android.publications.books.model.BookSearchEntity
import com.evsanor.pressreader.android.publications.books.model.BookSearchResult
import com.evsanor.pressreader.android.publications.books.model.size
import io.flowpub.androidsdk.publication.Locator
import io.flowpub.androidsdk.publication.Publication
import java.util.Locale
import java.util.UUID
import java.util.zip.ZipFile
import io.reactivex.Single

class BookParsingHelper(private val generalInfo: GeneralInfo) {

    /**
     * Keyed by resource href; LinkedHashMap keeps insertion order, so search hits come out in the
     * order resources were first cached. Nothing in this class removes entries, so texts live as
     * long as the helper.
     */
    private val cache: MutableMap<String, BookTextWithHref> = LinkedHashMap()

    /**
     * position is the page-list position recorded for the href; entries cached by getText use 0.
     */
    data class BookTextWithHref(val href: String, val text: String, val position: Int)

    private fun getBlobFileNameFromHref(href: String): String {
        // Keeps the part between the last '/' and the last '.', e.g. "OEBPS/text/ch01.xhtml"
        // becomes "blobs/ch01.blob.txt"; an href with no '.' after its last '/' makes substring
        // throw StringIndexOutOfBoundsException.
        return getBlobFilePath(href.substring(href.lastIndexOf('/') + 1, href.lastIndexOf('.')))
    }

    private fun getBlobFilePath(fileName: String): String {
        return "blobs/$fileName.blob.txt"
    }

    @Suppress("LocalVariableName")
    private fun getQueryPreviewText(text: String, queryStartIndex: Int, queryLength: Int): String {
        val MAX_SYMBOLS_BEFORE_START = 20
        val MAX_SYMBOLS_AFTER_END = 20
        // Takes up to 20 characters before the match and 20 after it, clamped to the text bounds,
        // e.g. text length 100, match at 50 of length 5 gives start 30 and end 75.
        val previewStartIndex =
            if (queryStartIndex < MAX_SYMBOLS_BEFORE_START) 0 else queryStartIndex - MAX_SYMBOLS_BEFORE_START
        val previewEndIndex =
            if ((queryStartIndex + queryLength + MAX_SYMBOLS_AFTER_END) > text.length - 1) text.length else queryStartIndex + queryLength + MAX_SYMBOLS_AFTER_END

        return text.substring(previewStartIndex, previewEndIndex)
    }

    private fun getText(
        zip: ZipFile,
        encryptionManifest: EncryptionManifest?,
        license: License,
        location: List<Locator>
    ): String {
        // Needs exactly a start and an end locator; any other count gives an empty string.
        // relativePosition is used as a character offset into the decoded resource text, and a
        // missing one counts as 0.
        return if (location.size == 2) {
            val cashed = cache[location[0].href]
            if (cashed != null) {
                // If both locators share an href the slice ends at the end offset; otherwise it
                // runs to the first resource's resourceSize.
                cashed.text.substring(
                    location[0].locations?.relativePosition ?: 0,
                    if (location[0].href == location[1].href) location[1].locations?.relativePosition ?: 0 else location[0].resourceSize ?: 0
                )
            } else {
                val blobFileName = getBlobFileNameFromHref(location[0].href)
                if (location[0].href == location[1].href) {
                    val text =
                        String(getTextFromBlob(zip, encryptionManifest, license, blobFileName))
                    val resultText = text.substring(
                        location[0].locations?.relativePosition ?: 0,
                        location[1].locations?.relativePosition ?: 0
                    )
                    // The whole decoded text is cached, not just the slice, so later ranges in
                    // this resource and searches reuse it.
                    cache[location[0].href] = BookTextWithHref(location[0].href, text, 0)
                    resultText
                } else {
                    // The range spans several resources; only the first resource's text is returned
                    val text =
                        String(getTextFromBlob(zip, encryptionManifest, license, blobFileName))
                    val resultText = text.substring(
                        location[0].locations?.relativePosition ?: 0,
                        location[0].resourceSize ?: 0
                    )
                    cache[location[0].href] = BookTextWithHref(location[0].href, text, 0)
                    resultText
                }
            }
        } else {
            ""
        }
    }

    private fun getTextFromBlob(
        zip: ZipFile,
        encryptionManifest: EncryptionManifest?,
        license: License,
        blobFileName: String
    ): ByteArray {
        // A missing blob entry yields an empty array, hence an empty text. A null manifest means
        // every blob is read raw.
        val blob = zip.getEntry(blobFileName) ?: return ByteArray(0)
        // Built before the stream is opened, even for unencrypted blobs; its constructor validates
        // the license and throws IllegalArgumentException when the key check fails, so a bad
        // license aborts every read.
        val encryption = Encryption(license, generalInfo, KeyStorage())
        return zip.getInputStream(blob).use {
            val isEncrypted = encryptionManifest?.isEncrypted(blobFileName) ?: false
            val isDeflate = encryptionManifest?.isCompressed(blobFileName) ?: false

            if (isEncrypted) {
                encryption.decryptResource(it, isDeflate)
            } else {
                it.readBytes()
            }
        }
    }

    fun getBookSearchResult(
        zip: ZipFile?,
        encryptionManifest: EncryptionManifest?,
        license: License?,
        query: String?,
        publication: Publication?,
        manifest: Manifest?
    ): BookSearchResult {
        // Any null among zip, license, query, publication or manifest yields a default
        // BookSearchResult.
        return if (zip != null && license != null && query != null && publication != null && manifest != null) {
            val seen = mutableSetOf<String>()
            // Loads each distinct href once; for an href already cached, only its first occurrence
            // in this call updates the stored position, so the entry carries the position of that
            // href's first page-list entry.
            for (position in manifest.pageListPositionList) {
                val cashed = cache[position.href]
                if (cashed != null) {
                    if (seen.add(position.href)) {
                        cache[position.href] = cashed.copy(position = position.locations.position)
                    }
                    continue
                }

                seen.add(position.href)
                val blobFileName = getBlobFileNameFromHref(position.href)
                val text = String(getTextFromBlob(zip, encryptionManifest, license, blobFileName))
                cache[position.href] = BookTextWithHref(position.href, text, position.locations.position)
            }

            val list = mutableListOf<BookSearchEntity>()
            for (textWithHref in cache.values) {
                // Matching is case-insensitive by lowercasing both text and query in the default
                // locale.
                val textForSearch = textWithHref.text.toLowerCase(Locale.getDefault())
                val queryForSearch = query.toLowerCase(Locale.getDefault())
                var index = 0
                // An empty query would match at every index, so the loop is skipped for it. After
                // each hit the search resumes one character later, so overlapping hits all count,
                // e.g. "aa" in "aaa" hits at 0 and 1.
                while (index != -1 && queryForSearch.isNotEmpty()) {
                    index = textForSearch.indexOf(queryForSearch, index, false)
                    if (index != -1) {
                        // Each hit gets a fresh random id.
                        val id = UUID.randomUUID().toString()
                        val text = getQueryPreviewText(
                            textWithHref.text,
                            index,
                            queryForSearch.length
                        )
                        val searchEntity =
                            BookSearchEntity(id, textWithHref.href, textWithHref.position, text, index)
                        list.add(searchEntity)
                        index++
                    }
                }
            }
            // The size comes from the publication, not from the number of hits.
            val size = publication.size()
            BookSearchResult(query, list, size)
        } else {
            BookSearchResult()
        }
    }

    /**
     * Return book text.
     */
    fun getBookText(zip: ZipFile?, encryptionManifest: EncryptionManifest?, license: License?, location: List<Locator>?): Single<String> {
        return if (zip != null && license != null && location != null) {
            // Decoding runs only when the Single is subscribed, on the subscriber's thread unless
            // a scheduler is applied; missing zip, license or location gives an empty string at
            // once.
            return Single.fromCallable {
                getText(zip, encryptionManifest, license, location)
            }
        } else {
            Single.just("")
        }
    }
}
