package com.evsanor.pressreader.android.publications.repository

import com.evsanor.pressreader.android.publications.model.HubItem

/** A content card as the hub shows it: the banner the mapper makes of it. */
typealias CaptionedImageCardData = HubItem.BrazeBanner
