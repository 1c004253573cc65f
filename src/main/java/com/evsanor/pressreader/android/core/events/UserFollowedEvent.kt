package com.evsanor.pressreader.android.core.events

import com.evsanor.pressreader.android.core.usermodel.Followers

/**
 * Pairs a profile id with a followers value, and neither may be null.
 */
class UserFollowedEvent(
    val profileId: String,
    val followers: Followers,
)
