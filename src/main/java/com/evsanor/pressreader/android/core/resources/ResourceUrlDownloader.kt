/*
 * Downloads and unpacks resource archives for each entry in ResourceUrl.SERVICES, then records the
 * installed version of each. download wraps the work in a Completable on the computation
 * scheduler, and downloadAsync starts it while cancelling any earlier run. downloadResources
 * decides once whether to fetch over HTTP or to read archives bundled in the assets. It then walks
 * every service, trying its URLs in order until one archive is unzipped. Stored versions live in a
 * private SharedPreferences file, which resetAll wipes.
 */
package com.evsanor.pressreader.android.core.resources

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.evsanor.pressreader.android.core.DataStorageHelper
import com.evsanor.pressreader.android.core.ServiceManager
import com.evsanor.pressreader.android.core.configuration.GeneralInfo
import com.evsanor.pressreader.android.core.net.BaseUrlService
import com.evsanor.pressreader.android.core.net.ClientConfigService
import com.evsanor.pressreader.android.utils.extensions.subscribeEmpty
import com.evsanor.pressreader.android.utils.file.FileUtil
import io.reactivex.disposables.Disposable
import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

@Singleton
class ResourceUrlDownloader @Inject constructor(
    private val context: Context,
    info: GeneralInfo,
    private val serviceManager: ServiceManager
) {

    private val TAG = ResourceUrlDownloader::class.java.simpleName
    /**
     * Holds one string per service name, set to the version last unpacked, plus the app version
     * under LAST_TIME_CHECKED_VERSION.
     */
    private val preferences: SharedPreferences =
        context.getSharedPreferences(SETTINGS_RESOURCES_URL_DOWNLOADER, Context.MODE_PRIVATE)
    /**
     * Handle of the run started by downloadAsync, kept so a later call can cancel it.
     */
    private var downloadDisposable: Disposable? = null

    init {
        resetTimeOnVersionChanged(info)
    }

    private fun downloadInBackground(extractResourceOnly: Boolean, subscriber: CompletableEmitter) {
        // Locking on the shared SERVICES map serializes concurrent runs, so two runs never unzip
        // into the same directory or update the same entry at once.
        synchronized(ResourceUrl.SERVICES) {
            try {
                downloadResources(extractResourceOnly, subscriber)
            } catch (e: Throwable) {
                Timber.tag("ResourceUrlDownloader").e(e)
            } finally {
                // Completes even after a logged failure, so subscribers see success for partial or
                // failed downloads.
                subscriber.onComplete()
            }
        }
    }

    private fun downloadResources(extractResourceOnly: Boolean, subscriber: CompletableEmitter) {
        // A disposed emitter means the run was cancelled, and the checks here and below stop work
        // between steps.
        if (subscriber.isDisposed) {
            return
        }

        // The boolean result chooses the source: true fetches each URL over HTTP, while false or
        // an exception reads from assets.
        val online: Boolean = try {
            BaseUrlService.getResourceUrl(context, extractResourceOnly)
        } catch (e: Throwable) {
            Timber.e(e)
            false
        }

        // The thumbnail URL lookup runs only on a full download, not when only extracting.
        // Anything it throws synchronously is logged and does not stop the resource loop.
        if (!extractResourceOnly) {
            try {
                val preferredService = serviceManager.preferredService
                preferredService?.let {
                    ClientConfigService.getThumbnailUrl(preferredService).subscribeEmpty()
                }
            } catch (e: Throwable) {
                Timber.e(e)
            }

        }

        if (subscriber.isDisposed) {
            return
        }

        for (resourceUrl in ResourceUrl.SERVICES.values) {
            if (subscriber.isDisposed) {
                return
            }

            // Because && binds tighter than ||, an entry is skipped when it needs no download, or
            // when it is downloaded and compareVersions(version, onlineVersion) is zero or more.
            // For example, a result below zero forces a download even when the entry is already
            // downloaded.
            if (!resourceUrl.needDownload()
                || ResourceUrl.compareVersions(
                    resourceUrl.version,
                    resourceUrl.onlineVersion
                ) >= 0 && resourceUrl.isDownloaded
            ) {
                continue
            }

            // URLs act as alternatives, and the first one that unzips successfully ends the loop
            // at the break below.
            for (urlString in resourceUrl.urlList) {
                if (TextUtils.isEmpty(urlString)) {
                    continue
                }

                var `is`: InputStream? = null
                var responseCode = 0
                var connection: HttpURLConnection? = null
                if (online) {
                    try {
                        connection = URL(urlString).openConnection() as HttpURLConnection
                        responseCode = connection.responseCode
                    } catch (e: Throwable) {
                        Timber.e(e)
                        connection?.disconnect()
                        continue
                    }
                    // A non-200 reply leaves the stream null, so the check below fails and the
                    // next URL is tried.
                    if (responseCode != HttpURLConnection.HTTP_OK) {
                        connection?.disconnect()
                    }
                } else {
                    // Falls back to the archive bundled in the app's assets
                    val file = File(URL(urlString).file)
                    try {
                        `is` = context.assets.open("resources/" + file.name)
                    } catch (e: FileNotFoundException) {
                        `is` = null
                        Timber.e("Unable to find " + file)
                    } catch (e: Throwable) {
                        `is` = null
                        Timber.e(e)
                    }

                }

                // Reached with either a 200 connection or an opened asset stream; when offline,
                // connection stays null and the asset branch is taken.
                if (responseCode == HttpURLConnection.HTTP_OK || `is` != null) {
                    // The temp file takes the service name as its prefix and is deleted on both
                    // the success and the failure path.
                    val file = File.createTempFile(
                        resourceUrl.service,
                        "zip",
                        DataStorageHelper.getCacheDir("temp")
                    )
                    try {
                        if (connection != null) {
                            val connectionStream = connection.inputStream
                            try {
                                FileUtil.streamToFile(connectionStream, file.absolutePath)
                            } finally {
                                FileUtil.closeStream(connectionStream)
                                connection.disconnect()
                            }
                        } else {
                            FileUtil.streamToFile(`is`, file.absolutePath)
                        }

                        // The archive is extracted into the entry's own directory.
                        FileUtil.unzip(file, resourceUrl.directory, ArrayList(), false, null)
                    } catch (e: Throwable) {
                        try {
                            Timber.e(e)
                        } finally {
                            FileUtil.closeStream(`is`)
                            file.delete()
                        }
                        // A failed copy or unzip moves on to the next URL without marking the
                        // entry done.
                        continue
                    }

                    FileUtil.closeStream(`is`)
                    file.delete()
                    resourceUrl.done()

                    // The version is persisted under the service name only after a successful
                    // unzip.
                    resourceUrl.version = resourceUrl.onlineVersion
                    preferences.edit().putString(
                        resourceUrl.service,
                        resourceUrl.version
                    ).apply()
                    break
                }
            }
        }
    }

    private fun resetTimeOnVersionChanged(info: GeneralInfo) {
        val version = info.fullVersion
        // Writes the current full app version only when it differs from the stored one, with an
        // empty string as the default when none is stored.
        if (preferences.getString(LAST_TIME_CHECKED_VERSION, "") != version) {
            preferences.edit().putString(LAST_TIME_CHECKED_VERSION, version).apply()
        }
    }

    /**
     * Nothing runs until subscription, and the work then runs on the computation scheduler.
     */
    fun download(extractResourceOnly: Boolean): Completable {
        return Completable.create { e ->
            downloadInBackground(
                extractResourceOnly,
                e
            )
        }.subscribeOn(Schedulers.computation())
    }

    fun downloadAsync() {
        // Disposing the previous run makes its emitter report isDisposed, so it stops at its next
        // check.
        downloadDisposable?.dispose()
        downloadDisposable =
            download(false).subscribe({

            }, { ex: Throwable -> Timber.tag(TAG).e(ex) })
    }

    fun resetAll() {
        // Clears every stored version and the app-version key, so all entries look never installed
        // to the next run.
        preferences.edit().clear().apply()
    }

    companion object {

        const val SETTINGS_RESOURCES_URL_DOWNLOADER = "resource_url_downloader_settings"

        private const val LAST_TIME_CHECKED_VERSION = "LAST_TIME_CHECKED_VERSION"
    }
}
