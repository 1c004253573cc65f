/*
 * Holds a user's social profile fields, with a helper that builds the full name from its first and
 * last parts.
 */
package com.evsanor.pressreader.android.core

data class UserSocialProfile(
        var logonName: String? = null,
        var fullName: String? = null,
        var profilePhotoUrl: String? = null,
        var userName: String? = null,
        var userRegisteredCountry: String?=null
) {
    fun setFullName(first: String?, last: String?) {
        // Null parts become empty, and characters up to ' ' are trimmed from both ends, as
        // String.trim does. For example, (null, "Smith") gives " Smith", which becomes "Smith",
        // and (null, null) gives "".
        var fullName = String.format("%s %s", first ?: "", last ?: "")
        var st = 0
        var en = fullName.length - 1
        var haveStart = false
        while (st <= en) {
            val startHasSpace = fullName[if (haveStart) en else st] <= ' '
            if (!haveStart) {
                if (!startHasSpace) haveStart = true else st++
            } else {
                if (startHasSpace) en-- else break
            }
        }

        this.fullName = fullName.subSequence(st, en + 1).toString()
    }
}
