package com.evsanor.pressreader.android.iap

/** A store purchase the delivery queue is told of when an issue is ordered: product, token, buyer. */
class IapData @JvmOverloads constructor(val sku: String?, val token: String?, val userId: String? = null)
