/*
 * An immutable value pairing an issue's id and cid with its date.
 */
package com.evsanor.pressreader.android.core.onboarding.model

import java.util.Date

data class Issue(
    val id: Int,
    val cid: String,
    val date: Date
)
