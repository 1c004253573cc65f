/*
 * Treats every download state except None as available.
 */
package issue

fun DownloadState.isAvailable() = this is DownloadState.Ready || this is DownloadState.Downloading || this is DownloadState.Cloud
