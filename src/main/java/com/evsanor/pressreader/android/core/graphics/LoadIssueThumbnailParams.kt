/*
 * Describes an issue thumbnail request for a newspaper and turns it into Glide bitmap requests or
 * query strings. A thumbnail service is chosen from the title's services, and its base thumbnail
 * URL is fetched with blockingGet, which holds the calling thread until the Single emits.
 * getUrlParams builds the query from the newspaper's cid, latest issue date, versions and optional
 * size, and every createRequest variant joins that query to the resolved base URL.
 */
package com.evsanor.pressreader.android.core.graphics

import android.app.Activity
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.catalog.Newspaper
import com.evsanor.pressreader.android.core.catalog.services
import com.evsanor.pressreader.android.core.graphics.glide.GlideThumbnailUrl
import com.evsanor.pressreader.android.core.net.ClientConfigService
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.mylibrary.NewspaperInfo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

open class LoadIssueThumbnailParams : NewspapersThumbnailParams {
    var newspaper: Newspaper

    constructor(newspaper: Newspaper) {
        this.newspaper = newspaper
    }

    /**
     * Builds a minimal Newspaper from a library entry; serviceId keeps its default when there is
     * no primary service.
     */
    constructor(info: NewspaperInfo) : this(Newspaper()) {
        this.newspaper.cid = info.cid
        this.newspaper.latestIssueDate = info.date

        val primaryService = ServiceLocator.getInstance().serviceManager.primaryService
        if (primaryService != null) {
            val serviceId = primaryService.id
            this.newspaper.serviceId = serviceId
        }
    }

    override fun createRequest(view: View): RequestBuilder<Bitmap> {
        return createRequest(baseUrl, view)
    }

    private fun createRequest(baseUrl: String?, view: View): RequestBuilder<Bitmap> {
        return Glide.with(view)
                .asBitmap()
                .load(GlideThumbnailUrl.thumbnailUrl(baseUrl, getUrlParams()))
    }

    fun createRequest(activity: Activity): RequestBuilder<Bitmap> {
        return createRequest(baseUrl, activity)
    }

    private fun createRequest(baseUrl: String?, activity: Activity): RequestBuilder<Bitmap> {
        return Glide.with(activity.baseContext)
                .asBitmap()
                .load(GlideThumbnailUrl.thumbnailUrl(baseUrl, getUrlParams()))
    }

    /**
     * Adds a smaller preview request built from a clone with the given width, which Glide can show
     * until the full-size request finishes; baseUrl is read once so the blocking lookup runs only
     * once for both requests.
     */
    fun createRequest(view: View, thumbnailWidth: Int): RequestBuilder<Bitmap> {
        val baseUrl = baseUrl
        var glideRequest: RequestBuilder<Bitmap> = createRequest(baseUrl, view)

        if (thumbnailWidth > 0) {
            val clone = clone() as LoadIssueThumbnailParams
            clone.width = thumbnailWidth
            glideRequest = glideRequest.thumbnail(Glide.with(view).asBitmap()
                    .load(GlideThumbnailUrl.thumbnailUrl(baseUrl, clone.getUrlParams())))
        }

        return glideRequest
    }

    /**
     * Resolves the thumbnail base URL on each read, blocking on the config Single; null when no
     * service is found.
     */
    private val baseUrl: String?
        get() {
            val service = getThumbnailService()
            return if (service != null) {
                ClientConfigService.getThumbnailUrl(service).blockingGet()
            } else {
                null
            }
        }

    /**
     * Locale.US keeps the yyyyMMdd digits ASCII whatever the device locale.
     */
    private fun getThumbnailDate(issueDate: Date): String {
        val formater = SimpleDateFormat("yyyyMMdd", Locale.US)
        return formater.format(issueDate)
    }

    /**
     * Integer.MIN_VALUE marks an unset size; otherwise the size is mapped through
     * ImageSizeResolver to its nearest match.
     */
    val requestImageHeight: Int
        get() = if (height <= 0) Integer.MIN_VALUE else ImageSizeResolver.findNearestByHeight(height)

    val requestImageWidth: Int
        get() = if (width <= 0) Integer.MIN_VALUE else ImageSizeResolver.findNearestByWidth(width)

    /**
     * Two passes over the services in reachability order: first those that carry the newspaper's
     * latest issue date, then the rest. The first with a non-empty thumbnail URL wins, and null
     * means none has one. Each check blocks on the config Single.
     */
    fun getThumbnailService(): Service? {
        val services = ServiceLocator.getInstance().serviceReachability.sortServices(ArrayList(newspaper.services), null)
        val otherToCheckThumbnails = ArrayList<Service>()

        for (service in services) {
            if (newspaper.serviceContainsDate(service, newspaper.latestIssueDate)) {
                if (!TextUtils.isEmpty(ClientConfigService.getThumbnailUrl(service).blockingGet())) {
                    return service
                }
            } else {
                otherToCheckThumbnails.add(service)
            }
        }

        for (service in otherToCheckThumbnails) {
            if (!TextUtils.isEmpty(ClientConfigService.getThumbnailUrl(service).blockingGet())) {
                return service
            }
        }
        return null
    }

    /**
     * Example: cid 1234, no date, version 5, empty expunge version, width and height 0 gives
     * ?cid=1234&page=1&v=5. Size parameters appear only for positive sizes, so the MIN_VALUE
     * sentinel never reaches the URL.
     */
    override fun getUrlParams(): String {
            val date = newspaper.latestIssueDate
            val sb = StringBuilder("?cid=" + newspaper.cid)
            sb.append("&page=1")
            if (date != null) {
                sb.append("&date=")
                sb.append(this.getThumbnailDate(date))
            }

            sb.append("&v=")
            sb.append(newspaper.mIssueVersion)
            if (!TextUtils.isEmpty(newspaper.mExpungeVersion)) {
                sb.append("&ver=")
                sb.append(newspaper.mExpungeVersion)
            }
            if (width > 0) {
                sb.append("&width=")
                sb.append(requestImageWidth)
            }
            if (height > 0) {
                sb.append("&height=")
                sb.append(requestImageHeight)
            }
            return sb.toString()
    }

    /** Whether that service lists the issue of that date: the title's own service, for a known date. */
    private fun Newspaper.serviceContainsDate(service: Service, date: Date?): Boolean =
        date != null && (service.id == serviceId || mergedItems.orEmpty().any { it.serviceId == service.id && it.latestIssueDate == date })
}
