/*
 * Fills an image view with an issue thumbnail. It tries the exact issue's disk cache first, then
 * optionally cached thumbnails from up to nine earlier days, then a server download through the
 * params' thumbnail service. isValidTask is rechecked between slow steps so an invalidated task
 * stops early. setImage prepares the bitmap, stores fresh images in the params' memory cache and
 * records success in setBitmapDone, which run's finally block reads to decide on a null
 * placeholder.
 */
package com.evsanor.pressreader.android.core.graphics

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.evsanor.pressreader.android.core.net.ClientConfigService
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.utils.file.FileUtil
import java.io.File
import java.io.FileInputStream
import java.util.Calendar
import timber.log.Timber

class LoadIssueThumbnailTask(view: ImageView, private val params: LoadIssueThumbnailParams, progressView: View?) : ImageLoaderTask("LoadIssueThubmnailTask") {

    /**
     * Set only by setImage after setBitmap; read in run's finally block.
     */
    private var setBitmapDone: Boolean = false

    init {
        mViewHolder.setProgressView(progressView)
        mViewHolder.set(view, params.urlParams, params.nullImage)
    }

    /**
     * Cache first, then a download into the same cache file; null when no service yields a base
     * URL or the task became invalid.
     */
    private val thumbnail: Bitmap?
        get() {
            if (!isValidTask) return null

            val cacheFile = getThumbnailCacheFile(params)
            var sourceBitmap: Bitmap? = getThumbnailCached(cacheFile)

            if (!isValidTask) return null

            if (sourceBitmap == null) {
                val service = params.getThumbnailService()
                val baseUrl = service?.let {
                    ClientConfigService.getThumbnailUrl(it).blockingGet()
                }
                if (TextUtils.isEmpty(baseUrl)) {
                    return null
                }

                if (!isValidTask) return null

                sourceBitmap = loadImageFromServer(service, cacheFile, baseUrl + params.urlParams)
            }

            var bitmap: Bitmap? = null
            if (sourceBitmap != null && isValidTask) {
                // Records the real preview size the first time it is learned and persists it
                // asynchronously.
                if (params.newspaper.previewWidth <= 0 || params.newspaper.previewHeight <= 0) {
                    params.newspaper.previewWidth = sourceBitmap.width
                    params.newspaper.previewHeight = sourceBitmap.height
                    ServiceLocator.getInstance().newspaperProvider.updatePreviewSizeAsync(params.newspaper)
                }

                if (isValidTask) {
                    bitmap = sourceBitmap
                }
            }

            return bitmap
        }

    /**
     * A key whose first character is k lands in store_thumbnail/k, spreading files over
     * subfolders.
     */
    private fun getThumbnailCacheFile(params: LoadIssueThumbnailParams): File {
        val cachedFileKey = ImageLoaderManager.getCachekey(params.urlParams)
        return getCachedFile("store_thumbnail/" + cachedFileKey[0], cachedFileKey)
    }

    private fun getThumbnailCached(cacheFile: File): Bitmap? {
        if (cacheFile.exists() && cacheFile.length() > 0) {
            var fis: FileInputStream? = null
            try {
                fis = FileInputStream(cacheFile)
                if (!isValidTask) return null

                val options = BitmapFactory.Options()
                // RGB_565 uses two bytes per pixel instead of four, with no alpha.
                options.inPreferredConfig = Bitmap.Config.RGB_565
                return BitmapFactory.decodeFile(cacheFile.absolutePath, options)
            } catch (e: Exception) {
                Timber.e(e)
            } finally {
                FileUtil.closeStream(fis)
            }
        }

        return null
    }

    private fun setImage(sourceBitmap: Bitmap?, oldCachedImage: Boolean, params: LoadIssueThumbnailParams) {
        if (!isValidTask) return

        val bitmap = this.params.prepareImage(sourceBitmap)
        if (bitmap == null || !isValidTask) return

        this.params.cache?.let {
            // Older-date images stay out of the memory cache, which is keyed by the current
            // request's urlParams.
            if (!oldCachedImage) {
                it.put(this.params.urlParams, bitmap)
            }
        }

        mViewHolder.setBitmap(bitmap, oldCachedImage, params)
        setBitmapDone = true
    }


    override fun run() {
        if (!isValidTask) return

        if (params.newspaper.latestIssueDate == null) return

        var setImageAsNull = true

        try {
            // Work proceeds only when waitSmallDelay returns false.
            if (!waitSmallDelay()) {
                if (params.loadOldCachedImage) {
                    val calendar = Calendar.getInstance()
                    // Two levels up from the current cache file, so each shifted key can rebuild
                    // its store_thumbnail/<first char> path.
                    val cacheDir = getThumbnailCacheFile(params).parentFile?.parentFile
                    // i runs 0..9, covering the issue date itself and up to nine earlier days, and
                    // stops at the first cached hit.
                    for (i in 0..9) {
                        if (!isValidTask) {
                            break
                        }
                        val newParams = params.clone() as LoadIssueThumbnailParams
                        calendar.time = newParams.newspaper.latestIssueDate
                        calendar.add(Calendar.DAY_OF_MONTH, -i)
                        newParams.newspaper.latestIssueDate = calendar.time

                        val cachedFileKey = ImageLoaderManager.getCachekey(newParams.urlParams)
                        val dir = File(cacheDir?.absolutePath + '/' + cachedFileKey[0])

                        val cacheFile = File(dir, cachedFileKey)

                        val sourceBitmap = getThumbnailCached(cacheFile)
                        if (sourceBitmap != null) {
                            // A hit at i=0 is the exact issue, so no download follows. A hit at
                            // i=3 is shown as an old image, and setImageAsNull stays true so the
                            // fresh thumbnail is still fetched.
                            setImageAsNull = (i != 0)
                            setImage(sourceBitmap, setImageAsNull, newParams)
                            break
                        }
                    }
                }

                if (isValidTask && setImageAsNull) {
                    val thumbnailBitmap = thumbnail
                    if (thumbnailBitmap != null) {
                        setImage(thumbnailBitmap, false, this.params)
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        } finally {
            // When no bitmap was set and params.nullImage is false, the holder still receives a
            // null bitmap flagged with setImageAsNull.
            if (!setBitmapDone && !params.nullImage && isValidTask) {
                mViewHolder.setBitmap(null, setImageAsNull, this.params, true)
            }
        }
    }
}
