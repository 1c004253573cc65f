/*
 * Describes a publication as a NewspaperIssueDescriptionLight, with equality and hashing keyed on
 * cid alone.
 */
package com.evsanor.pressreader.android.core.onboarding.model

import com.evsanor.pressreader.android.core.NewspaperIssueDescriptionLight
import java.util.Date

data class Publication(
    val id: Int?,
    override val title: String,
    override val cid: String,
    val slug: String?,
    override val issueDate: Date?,
    override val isFree: Boolean,
    override val isSponsored: Boolean = false
) : NewspaperIssueDescriptionLight {

    // Publications are identified by cid only
    override fun equals(other: Any?): Boolean = other?.let { other is Publication && cid == other.cid } ?: false

    /**
     * This matches equals, so a nullable id or slug never affects set or map membership.
     */
    override fun hashCode(): Int {
        return cid.hashCode()
    }
}
