/*
 * Provides a feed that is always finished: getData emits a single empty list and isAtEnd always
 * returns true, so a consumer receives no blocks and stops paging. reset has nothing to clear.
 */
package com.evsanor.pressreader.android.reading.nativeflow.adapters

import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.reading.nativeflow.blocks.FlowBlock
import io.reactivex.Observable

class EmptyDataProvider(service: Service?) : DataProvider(service) {
    override fun getData(): Observable<MutableList<FlowBlock>> {
        return Observable.just(mutableListOf())
    }

    override fun getViewType(): String {
        return ""
    }

    override fun isAtEnd(): Boolean {
        return true
    }

    override fun reset() {

    }
}
