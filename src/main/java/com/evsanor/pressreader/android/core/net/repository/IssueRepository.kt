/*
 * Turns data-source responses for issues and access status into domain objects. Each method calls
 * the matching IssueDataSource request, maps the XML of a Success response through a mapper, and
 * rethrows the exception of an Error response so the Single fails. Results are delivered on the IO
 * scheduler.
 */
package com.evsanor.pressreader.android.core.net.repository

import com.evsanor.pressreader.android.core.GetIssuesResponse
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.net.datasource.IssueDataSource
import com.evsanor.pressreader.android.core.net.mapper.XmlNodeToGetIssuesMapper
import com.evsanor.pressreader.android.core.net.mapper.XmlNodeToIssueAccessStatusMapper
import com.evsanor.pressreader.android.core.net.model.IssueAccessStatus
import com.evsanor.pressreader.android.iap.IapData
import com.evsanor.pressreader.android.iap.IapProduct
import com.evsanor.pressreader.android.network.request.DqResponse
import com.evsanor.pressreader.android.network.request.Error
import com.evsanor.pressreader.android.network.request.Success
import java.util.Date
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single

class IssueRepository(
    private val dqDataSource: IssueDataSource,
    private val xmlToGetIssuesMapper: XmlNodeToGetIssuesMapper,
    private val xmlNodeToIssueAccessStatusMapper: XmlNodeToIssueAccessStatusMapper
) {

    fun requestIssue(
        cid: String,
        date: Date,
        includeSupplement: Boolean,
        service: Service,
        iapData: IapData?,
        skipDownload: Boolean
    ): Single<GetIssuesResponse> {
        // observeOn moves only downstream delivery to the IO scheduler; the thread the request
        // itself uses depends on the data source.
        return dqDataSource.requestIssue(cid, date, includeSupplement, service, iapData, skipDownload)
            .map { dqResponse: DqResponse ->
                if (dqResponse.response is Success) {
                    // The sku of iapData fills two mapper arguments, and both are null when
                    // iapData is null; date, service and the two flags pass through unchanged.
                    xmlToGetIssuesMapper.map(
                        (dqResponse.response as Success).xml,
                        date,
                        iapData?.sku,
                        iapData?.sku,
                        service,
                        includeSupplement,
                        skipDownload
                    )
                } else {
                    // Any response that is not Success is cast to Error; throwing inside map makes
                    // the Single emit that exception as its error instead of a value.
                    throw (dqResponse.response as Error).exception
                }
            }
            .observeOn(Schedulers.io())
    }

    /**
     * Follows the same map-or-throw path as requestAccessStatus, but goes through the data
     * source's confirmation request and yields an IssueAccessStatus.
     */
    fun requestIssueWithConfirmation(
        cid: String,
        date: Date,
        service: Service
    ): Single<IssueAccessStatus> {
        return dqDataSource.requestAccessStatusWithConfirmation(cid, date, service)
            .map { dqResponse: DqResponse ->
                if (dqResponse.response is Success) {
                    xmlNodeToIssueAccessStatusMapper.map((dqResponse.response as Success).xml)
                } else {
                    throw (dqResponse.response as Error).exception
                }
            }
            .observeOn(Schedulers.io())
    }

    /**
     * Same mapping as requestIssueWithConfirmation, but issued through the purchase-attempt
     * request of the data source.
     */
    fun requestIssueWithPurchaseAttempt(
        cid: String,
        date: Date,
        service: Service
    ): Single<IssueAccessStatus> {
        return dqDataSource.requestAccessStatusWithPurchaseAttempt(cid, date, service)
            .map { dqResponse: DqResponse ->
                if (dqResponse.response is Success) {
                    xmlNodeToIssueAccessStatusMapper.map((dqResponse.response as Success).xml)
                } else {
                    throw (dqResponse.response as Error).exception
                }
            }
            .observeOn(Schedulers.io())
    }

    fun requestAccessStatus(
        cid: String,
        date: Date?,
        service: Service
    ): Single<IssueAccessStatus> {
        // Without an issue date nothing is requested; a default status is emitted instead
        if (date == null) return Single.just(IssueAccessStatus(false, true, ArrayList<IapProduct>(), 0, false, ""))
        // With a date, the flow matches the confirmation and purchase-attempt variants, differing
        // only in the data source call.
        return dqDataSource.requestAccessStatus(cid, date, service)
            .map { dqResponse: DqResponse ->
                if (dqResponse.response is Success) {
                    xmlNodeToIssueAccessStatusMapper.map((dqResponse.response as Success).xml)
                } else {
                    throw (dqResponse.response as Error).exception
                }
            }
            .observeOn(Schedulers.io())
    }
}
