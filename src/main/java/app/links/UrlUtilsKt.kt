@file:JvmName("UrlUtilsKt")

package app.links

import android.net.Uri
import app.log.LogUtils
import java.net.URI
import java.util.Date
import java.util.Locale

fun String.append(appendText: String) = this + appendText

fun String.addLineBreakTag() = this + "<br />"

fun normalizeUrl(uriString: String): String? {
  return when {
    // Cannot open blank URLs
    uriString.isBlank() ->
        null
    // Leave mailto: URLs as is
    isMailto(uriString) ->
        uriString
    // Prepend https by default
    !uriString.contains("://") ->
        "https://$uriString"
    // Almost everything else is already in a valid format
    else ->
        uriString
  }
}

/**
 * Strictly greater, so a future timestamp is never older.
 */
fun isOlderThan(timestamp: Long, maxAgeMillis: Long) = Date().time - timestamp > maxAgeMillis

fun isWelvaLiaUrl(url: String?) = url?.startsWith("welvalia") ?: false

fun matchesArticleHost(url: String?, articleUrlPrefixes: List<String>): Boolean {
  return when {
    url.isNullOrBlank() ->
        false
    else -> {
      // Make sure URL is a valid URI to extract its host
      val normalizedUrl = if (url.startsWith("http")) url else "https://$url"
      val host = normalizedUrl.parseUri()?.host
      val articleUrlHosts =
        articleUrlPrefixes.filter { prefix -> prefix.isNotEmpty() }
          .mapNotNull { prefix -> prefix.parseUri()?.host }
      articleUrlHosts.isNotEmpty() &&
        articleUrlHosts.any { articleUrlHost -> host?.let { articleUrlHost.contains(it) } ?: false }
    }
  }
}

/**
 * Java's \s does not match U+00A0, so it is replaced before whitespace is collapsed.
 */
fun String.htmlToText(): String = this
  .replace("\u00a0", " ")
  .replace("&nbsp;", " ")
  .replace("<br />", "\n")
  .replace("<br>", "\n")
  .replace("\\s+".toRegex(), " ")
  .trim()

// Prefixes the text with a left-to-right embedding character
fun String.prependLtrMark() = "\u202a" + this

fun isMailto(url: String?) = url?.startsWith("mailto:") ?: false

fun String.isPianoRasUrl() = startsWith("piano-ras://")

fun String.isPianoRasLogin() = startsWith("piano-ras://login")

fun String.isPianoRasSubscribe() = startsWith("piano-ras://subscribe")

fun String?.hasTwoPathSegments() = this?.let { Regex("/.+/.+").containsMatchIn(it) } ?: false

fun String.isTweetDomainUrl(tweetDomains: List<String>) = tweetDomains.any { contains(it) }

fun Long?.toDate() = this?.let { Date(it) }

fun Date?.toEpochMillis() = this?.time

fun String?.lowercaseOrEmpty() = this?.lowercase(Locale.ROOT).orEmpty()

fun String?.uppercaseOrEmpty() = this?.uppercase(Locale.ROOT).orEmpty()

/**
 * Characters other than / : ? = and unreserved ones are percent-encoded so the URI constructor
 * accepts spaces or accents; any failure is logged and returns null.
 */
fun String.parseUri() = runCatching { URI(Uri.encode(this, "/:?=")) }
  .onFailure { throwable -> LogUtils.logThrowable(this, throwable) }
  .getOrNull()

fun String.stripWelvaLiaPrefix() =
  replace("https://welvalia.ch/", "").replace("https://www.welvalia.ch/", "")

/**
 * The path of a content link ("https://host/suisse/1001" gives "/suisse/1001"); a link that is
 * already a path, or can't be read, stays as it is.
 */
fun String.toContentPath(): String = runCatching { URI(this).path }.getOrNull()?.takeIf { it.isNotEmpty() } ?: this
