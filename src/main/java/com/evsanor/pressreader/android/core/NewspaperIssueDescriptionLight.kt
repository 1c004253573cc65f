package com.evsanor.pressreader.android.core

import java.util.Date

/**
 * The least a title's issue tells: its cid, title and date, and whether it is free or sponsored
 * (an onboarding publication has no more).
 */
interface NewspaperIssueDescriptionLight {
    val cid: String
    val title: String
    val issueDate: Date?
    val isFree: Boolean
    val isSponsored: Boolean
}
