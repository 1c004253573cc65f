/*
 * Pages through a collection feed for one profile and turns each response into flow blocks. Each
 * getData call builds a new request from the current tailToken, retries it up to three times,
 * parses on the computation scheduler, and stores the response's LastToken so the next call
 * continues from there. An empty Items array sets atEnd and yields at most an end-of-stream block,
 * and reset clears both the token and the flag to start over. onDataReady then fills missing top
 * images of article cards through the injected layout manager and preloads them.
 */
package com.evsanor.pressreader.android.reading.nativeflow.adapters

import com.bumptech.glide.Glide
import com.evsanor.pressreader.android.core.NetworkConnectionManager
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.graphics.glide.ArticleImageLoaderFactory
import com.evsanor.pressreader.android.core.net.CollectionsService
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.reading.nativeflow.blocks.ArticleCardView
import com.evsanor.pressreader.android.reading.nativeflow.blocks.EndOfStreamView
import com.evsanor.pressreader.android.reading.nativeflow.blocks.FlowBlock
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticlePreviewLayoutManager
import java.io.IOException
import javax.inject.Inject
import javax.inject.Named
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable

open class CollectionDataProvider @JvmOverloads constructor(
        service: Service?,
        private val profileId: String?,
        val collection: Collection?,
        private val enableVerification: Boolean = false,
        private val removePageSets: Boolean = false
) : DataProvider(service) {

    /**
     * A subclass can override this to false to get an empty list instead of an EndOfStreamView on
     * the final page; atEnd is set either way.
     */
    protected open val needEndOfStream = true

    /**
     * Set by the inject call in init during construction; onDataReady reads it to pick top images.
     */
    @Named("BackgroundLayoutManager")
    @Inject
    lateinit var mLayoutManager: ArticlePreviewLayoutManager

    private var atEnd = false
    /**
     * Cursor for the next page, where empty means the first page. It is written from the
     * response's Meta.LastToken and cleared by reset.
     */
    private var tailToken: String = ""

    init {
        ServiceLocator.getInstance().serviceComponent.inject(this)
    }

    /**
     * This is a getter, not a stored value: each read creates a new request with the token as it
     * is at that moment, so two getData calls made before the first response arrives send the same
     * token.
     */
    private val feed: Observable<MutableList<FlowBlock>>
        get() = CollectionsService.getFeed(profileId, collection?.id, enableVerification, tailToken)
                .retry(3)
                .observeOn(Schedulers.computation())
                .flatMapObservable { node ->
                    val itemsNode = node.asJsonObject
                    // A response without Items fails the stream with an IOException rather than
                    // being treated as the end.
                    if (!itemsNode.has("Items")) {
                        return@flatMapObservable Observable.error(IOException("Something went wrong"))
                    }

                    val metaNode = itemsNode.get("Meta").asJsonObject

                    // A missing or JSON-null LastToken leaves the previous token in place. The
                    // token is stored before Items is checked for being an array.
                    if (metaNode.has("LastToken") && !metaNode.get("LastToken").isJsonNull) {
                        tailToken = metaNode.get("LastToken").asString
                    }

                    val treelets = itemsNode.get("Items")
                    if (!treelets.isJsonArray) {
                        return@flatMapObservable Observable.error(IOException("Something went wrong"))
                    }

                    val array = treelets.asJsonArray

                    // An empty page marks the end. isAtEnd stays true until reset clears it along
                    // with the token.
                    if (array.size() == 0) {
                        atEnd = true

                        val result: MutableList<FlowBlock> = ArrayList()

                        if (needEndOfStream) {
                            result.add(EndOfStreamView())
                        }

                        return@flatMapObservable Observable.just(result)
                    }

                    // Non-empty pages go through convertToFlowObjectList and are then filtered; if
                    // every block is filtered out, the emitted list is empty but atEnd stays
                    // false.
                    return@flatMapObservable convertToFlowObjectList(array)
                            .map { flowBlocks ->
                                // block type 8 is dropped when page sets are to be removed
                                flowBlocks.filter {
                                    !(removePageSets && it.type == FlowBlock.TYPE_BOOKMARKED_PAGE_SET)
                                }.toMutableList()
                            }
                            .toObservable()
                }

    override fun getData(): Observable<MutableList<FlowBlock>> {
        return feed
    }

    /**
     * The value is null when the provider was built without a profile id.
     */
    override fun getItemsRequestParams(): HashMap<String, String?> {
        return hashMapOf("socialProfileId" to profileId)
    }

    override fun getViewType(): String {
        return "bookmarks"
    }

    override fun isAtEnd(): Boolean {
        return atEnd
    }

    /**
     * Clears the cursor and the end flag so the next getData starts again from the first page.
     */
    override fun reset() {
        tailToken = ""
        atEnd = false
    }

    override fun onDataReady(result: List<FlowBlock>): Observable<MutableList<FlowBlock>> {
        // Runs the base post-processing first. When offline, the blocks pass through untouched and
        // no images are looked up.
        return super.onDataReady(result).flatMap { flowBlocks ->
            if (!NetworkConnectionManager.isNetworkAvailable()) {
                return@flatMap Observable.just(flowBlocks)
            }
            // The callable is subscribed on the Android main thread, so the image lookup and the
            // Glide call run there before the base output is emitted.
            return@flatMap Observable.fromCallable {
                // Walks the original result list, not the base output. It sets topImage only where
                // it is null and findBestImage returns a URL, then starts a Glide preload of that
                // URL.
                result.forEach {
                    if (it is ArticleCardView) {
                        val article = it.article
                        if (article.topImage == null) {
                            val url = mLayoutManager.findBestImage(article)
                            if (url != null) {
                                article.topImage = url
                                Glide.with(ServiceLocator.getInstance().context)
                                        .load(ArticleImageLoaderFactory.createOnlineLoader(url))
                                        .preload()
                            }
                        }
                    }
                }
                flowBlocks
            }.subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        }
    }
}
