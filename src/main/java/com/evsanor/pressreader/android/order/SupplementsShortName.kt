/*
 * Wraps a Newspaper as a NewspaperIssueDescription. Most values are read from the newspaper once,
 * at construction, and the getters return those stored values. Only hasSupplements asks the
 * newspaper again on each call. The title uses the supplement name when there is one.
 */
package com.evsanor.pressreader.android.order

import com.evsanor.pressreader.android.core.NewspaperIssueDescription
import com.evsanor.pressreader.android.core.catalog.Newspaper
import java.util.Date

class SupplementsShortName(private val newspaper: Newspaper) : NewspaperIssueDescription {
    private val issueVersion: Int = newspaper.getIssueVersion()
    private val expungeVersion: String? = newspaper.getExpungeVersion()
    private val previewWidth: Int = newspaper.getPreviewWidth()
    private val previewHeight: Int = newspaper.getPreviewHeight()
    private val enableSmart: Boolean = newspaper.getEnableSmart()
    private val schedule: String? = newspaper.getSchedule()
    private val serviceName: String? = newspaper.getServiceName()
    private val isRadioSupported: Boolean= newspaper.isRadioSupported()
    private val previewUrl: String? = newspaper.getPreviewUrl()
    private val cid: String = newspaper.getCid()
    /**
     * Only a null supplement name falls back to the newspaper's title, so a title is null only
     * when both are null.
     */
    private val title: String? = newspaper.getSupplementName() ?: newspaper.title
    private val issueDate: Date? = newspaper.getIssueDate()
    private val isFree: Boolean = newspaper.isFree()
    private val isSponsored: Boolean = newspaper.isSponsored()

    override fun getCid(): String {
        return cid
    }

    override fun getEnableSmart(): Boolean {
        return enableSmart
    }

    override fun getExpungeVersion(): String? {
        return expungeVersion
    }

    override fun getIssueDate(): Date? {
        return issueDate
    }

    override fun getIssueVersion(): Int {
        return issueVersion
    }

    override fun getPreviewHeight(): Int {
        return previewHeight
    }

    override fun getPreviewUrl(): String? {
        return previewUrl
    }

    override fun getPreviewWidth(): Int {
        return previewWidth
    }

    override fun getSchedule(): String? {
        return schedule
    }

    override fun getServiceName(): String? {
        return serviceName
    }

    override fun getTitle(): String? {
        return title
    }

    /**
     * Not cached like the other values, so this answers from the newspaper's state at call time
     * rather than at construction.
     */
    override fun hasSupplements(): Boolean {
        return newspaper.hasSupplements()
    }

    override fun isFree(): Boolean {
        return isFree
    }

    override fun isRadioSupported(): Boolean {
        return isRadioSupported
    }

    override fun isSponsored(): Boolean {
        return isSponsored
    }
}
