package com.evsanor.pressreader.android.devicemanagement.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One activation of the account, as the server lists it; both times are in seconds.
 */
@Parcelize
data class AccountDevice(
    val activationNumber: String,
    val clientNumber: String,
    val clientName: String,
    val lastActiveAt: Long,
    val createdAt: Long
) : Parcelable
