/*
 * An immutable holder of app version, device, service and client details, in which only appVersion
 * and deviceUserName may be null.
 */
package com.evsanor.pressreader.android.network.config

data class GeneralAppInfo(
    val codeVersion: String,
    val appVersion: String?,
    val systemManufacturer: String,
    val systemModel: String,
    val affiliation: String,
    val serviceName: String,
    val deviceUserName: String?,
    val networkOperatorName: String,
    val clientNumber: Int
)
