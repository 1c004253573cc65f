/*
 * Pages through the publication feed service and turns each page's items into flow blocks. Each
 * getData call requests the page after tailToken with up to three retries, parses on the
 * computation scheduler, and keeps the response's lastToken for the next call. A null or empty
 * items value ends the stream through endOfStream, which sets atEnd and emits a single
 * EndOfStreamView. reset clears the token and the flag.
 */
package com.evsanor.pressreader.android.reading.nativeflow.adapters

import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.net.MyPublicationFeedService
import com.evsanor.pressreader.android.reading.nativeflow.blocks.EndOfStreamView
import com.evsanor.pressreader.android.reading.nativeflow.blocks.FlowBlock
import java.io.IOException
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable

class MyPublicationFeedDataProvider(service: Service?) : DataProvider(service) {

    private var atEnd = false
    private var tailToken: String = ""
    private val api = MyPublicationFeedService()

    /**
     * Keys here are lowercase (items, meta, lastToken). Because this is a getter, each read issues
     * a new request with the token current at that moment.
     */
    private val feed: Observable<MutableList<FlowBlock>>
        get() = api.getFeed(mService, tailToken)
                .retry(3)
                .observeOn(Schedulers.computation())
                .flatMapObservable { node ->
                    val itemsNode = node.asJsonObject

                    if (!itemsNode.has("items")) {
                        return@flatMapObservable Observable.error(IOException("Something went wrong"))
                    }

                    val metaNode = itemsNode.get("meta").asJsonObject

                    if (metaNode.has("lastToken") && !metaNode.get("lastToken").isJsonNull) {
                        tailToken = metaNode.get("lastToken").asString
                    }

                    val treelets = itemsNode.get("items")

                    // A JSON-null items value counts as the end, while a missing items key fails
                    // the stream with an IOException.
                    if (treelets.isJsonNull) {
                        return@flatMapObservable endOfStream()
                    }

                    if (!treelets.isJsonArray) {
                        return@flatMapObservable Observable.error(IOException("Something went wrong"))
                    }

                    val array = treelets.asJsonArray

                    if (array.size() == 0) {
                        return@flatMapObservable endOfStream()
                    }

                    // Non-empty pages are converted without any filtering, and atEnd stays false.
                    return@flatMapObservable convertToFlowObjectList(array).toObservable()
                }

    override fun getData(): Observable<MutableList<FlowBlock>> {
        return feed
    }

    override fun getViewType(): String {
        return "bookmarks"
    }

    override fun isAtEnd(): Boolean {
        return atEnd
    }

    override fun reset() {
        atEnd = false
        tailToken = ""
    }

    /**
     * The end block is always added; there is no switch to omit it.
     */
    private fun endOfStream(): Observable<MutableList<FlowBlock>> {
        atEnd = true
        val result = mutableListOf<FlowBlock>().apply {
            add(EndOfStreamView())
        }
        return Observable.just(result)
    }
}
