// Stand-in for the sign-in SDK's token (io.piano.android.id.models), which no registry serves: the tokens
// that its login screen returns as a parcelable extra.
package io.piano.android.id.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TormeRenToken(
    val accessToken: String,
    val refreshToken: String,
    val expiresIn: Long
) : Parcelable
