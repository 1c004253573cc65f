/*
 * Adds backward paging to DataProvider. Subclasses supply getDataPrevious and isAtBeginning.
 * getDataPrev puts each earlier page in front of the blocks already loaded, calls onDataReady with
 * it, and then runs article extraction with false.
 */
package com.evsanor.pressreader.android.reading.nativeflow.adapters

import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.reading.nativeflow.blocks.FlowBlock
import io.reactivex.Observable

abstract class TwoWayDataProvider(service: Service?) : DataProvider(service) {
    companion object {
        const val DIR_BACKWARD = -1
    }

    fun getDataPrev(): Observable<List<FlowBlock>> {
        return getDataPrevious()
            .map { flowBlocks ->
                // Previous blocks go in front of the already loaded ones
                mLoadedData.addAll(0, flowBlocks)
                // The Observable this call returns is not subscribed here; the same blocks
                // continue down the chain.
                onDataReady(flowBlocks)
                flowBlocks
            }
            .map(extractArticles(false))
    }

    abstract fun getDataPrevious(): Observable<List<FlowBlock>>
    abstract fun isAtBeginning(): Boolean
}
