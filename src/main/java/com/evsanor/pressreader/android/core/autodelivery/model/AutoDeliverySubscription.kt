package com.evsanor.pressreader.android.core.autodelivery.model

import java.util.Date

/**
 * One auto-delivery subscription of a service: the title (cid) whose new issues are delivered to
 * the device. nextDelivery is the date of the next delivery when the server gave one.
 */
data class AutoDeliverySubscription @JvmOverloads constructor(
    val id: Long,
    val serviceName: String?,
    val cid: String?,
    val title: String?,
    val country: String?,
    val language: String?,
    val nextDelivery: Date? = null,
)
