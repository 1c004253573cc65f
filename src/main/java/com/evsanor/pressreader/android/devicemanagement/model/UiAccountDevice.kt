package com.evsanor.pressreader.android.devicemanagement.model

import java.util.Date

/**
 * A row of the device list.
 */
data class UiAccountDevice(
    val activationNumber: String,
    val clientNumber: String,
    val clientName: String,
    val lastActiveAt: Date,
    val isCurrentDevice: Boolean
)
