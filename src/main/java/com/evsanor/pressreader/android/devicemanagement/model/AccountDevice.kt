package com.evsanor.pressreader.android.devicemanagement.model

/**
 * One activation of the account, as the server lists it; both times are in seconds.
 */
data class AccountDevice(
    val activationNumber: String,
    val clientNumber: String,
    val clientName: String,
    val lastActiveAt: Long,
    val createdAt: Long
)
