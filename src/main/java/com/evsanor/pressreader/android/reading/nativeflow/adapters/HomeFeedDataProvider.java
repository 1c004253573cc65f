/*
 * Supplies the home news feed as lists of flow blocks for a two-way paging list. Pages come from
 * HomeFeedService when the network is up and from app-private JSON files otherwise. getData
 * chooses between reading the cache, resuming from a saved token and fetching online. Online pages
 * go through convertToFlowObjectList, which fills in missing article data, writes the raw JSON to
 * the cache and hands it to convertToFlowObjects. convertToFlowObjects turns the items into blocks
 * and inserts section headers and continuation blocks, using per-direction section state kept
 * across pages. Each direction has its own cursor, end flag and last section; reset clears them.
 */
package com.evsanor.pressreader.android.reading.nativeflow.adapters;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.evsanor.pressreader.android.core.NetworkConnectionManager;
import com.evsanor.pressreader.android.core.graphics.glide.ArticleImageLoaderFactory;
import com.evsanor.pressreader.android.core.layout.Article;
import com.evsanor.pressreader.android.core.layout.Image;
import com.evsanor.pressreader.android.core.layout.RelatedArticle;
import com.evsanor.pressreader.android.core.layout.article.LoaderFromJson;
import com.evsanor.pressreader.android.core.net.HomeFeedService;
import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.reading.nativeflow.blocks.AdBlock;
import com.evsanor.pressreader.android.reading.nativeflow.blocks.ArticleCardView;
import com.evsanor.pressreader.android.reading.nativeflow.blocks.EndOfStreamView;
import com.evsanor.pressreader.android.reading.nativeflow.blocks.FlowBlock;
import com.evsanor.pressreader.android.reading.nativeflow.blocks.FlowBlockFactory;
import com.evsanor.pressreader.android.reading.nativeflow.blocks.HomefeedSectionContinue;
import com.evsanor.pressreader.android.reading.nativeflow.blocks.HomefeedSectionView;
import com.evsanor.pressreader.android.reading.nativeflow.blocks.RecommendedBlock;
import com.evsanor.pressreader.android.reading.nativeflow.model.HomeFeedSection;
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticlePreviewLayoutManager;
import com.evsanor.pressreader.android.utils.file.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import timber.log.Timber;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Observable;
import io.reactivex.Single;

public class HomeFeedDataProvider extends TwoWayDataProvider {
    /**
     * Name of the app-private file that holds the raw JSON items of home feed pages in display
     * order. isCacheExists checks for it and clearCache deletes it.
     */
    protected static final String HOME_FEED_DATA_CACHE = "homefeed_cache";
    /**
     * Raw JSON cached under any non-zero page number goes to this file. loadFromCache reads it, if
     * present, as the array of related-story articles.
     */
    protected static final String RELATED_STORIES_DATA_CACHE = "related_stories_cache";

    /**
     * Filled by the component injection in the constructor. onDataReady uses it to pick a top
     * image for articles that have none.
     */
    @Inject
    @Named("BackgroundLayoutManager")
    ArticlePreviewLayoutManager mLayoutManager;

    /**
     * Set when a backward page comes back empty or fails. While online, this flag alone decides
     * isAtBeginning.
     */
    protected boolean mLeftEnd;
    /**
     * Set once cached items have been read. While offline this makes isAtEnd true, because the
     * cache offers no further pages.
     */
    private boolean mIsCacheLoaded;
    /**
     * Set when a forward page comes back empty or fails. A token resume and reset clear it again.
     */
    protected boolean mRightEnd;
    /**
     * Cursors for the next backward and forward requests. getDataOnline fills them from the
     * response meta firstToken and lastToken.
     */
    private String mLeftToken;
    private String mRightToken;
    /**
     * Sent with every feed request until the first successful online response, which nulls it so
     * later pages do not repeat it.
     */
    public String mInjectArticleId;

    /**
     * Section of the most recent item at each edge of the loaded list. A differing section
     * triggers a header and, for some section types, a continuation block. Each becomes null after
     * an item without a section.
     */
    private HomeFeedSection mLastSectionLeft;
    private HomeFeedSection mLastSectionRight;
    /**
     * First section reached going forward. Backward paging never inserts a header equal to it.
     */
    private HomeFeedSection mTop;

    /**
     * The primary service goes to the base provider first; injection must run before any
     * onDataReady call, since mLayoutManager is used there.
     */
    public HomeFeedDataProvider(String injectArticleId) {
        super(ServiceLocator.getInstance().getServiceManager().getPrimaryService());
        mInjectArticleId = injectArticleId;
        ServiceLocator.getInstance().getServiceComponent().inject(this);
    }

    /**
     * Both cursors start at the same token, so forward and backward paging move outward from one
     * point. The setter returns this so it can be chained after construction.
     */
    public HomeFeedDataProvider setStartToken(String token) {
        mRightToken = token;
        mLeftToken = token;
        return this;
    }

    @Override
    protected String getViewType() {
        return "topnews";
    }

    @Override
    protected HashMap<String, String> getItemsRequestParams() {
        // These extra parameters go into the items request that convertToFlowObjectList sends for
        // articles lacking data.
        return new HashMap<String, String>() {{
            put("comment", "LatestByAll");
        }};
    }

    @Override
    protected Observable<List<FlowBlock>> getData() {
        // The initial load pages forward from the right cursor, with section stats turned off.
        return getData(DIR_FORWARD, mRightToken, false);
    }

    /**
     * Decision order: offline means cache only. If online and nothing is loaded yet, a saved token
     * is checked first. In every other case the page is fetched online with the given cursor.
     */
    protected Observable<List<FlowBlock>> getData(int direction, String cursor, boolean isSectionsStatsable) {
        if (!NetworkConnectionManager.isNetworkAvailable()) {
            return loadDataFromCache(direction);
        } else if (mLoadedData.isEmpty()) {
            // A non-null saved token means an earlier session left a position to resume from.
            String authToken = ServiceLocator.getInstance().getUserSettings().getLastSavedHomeFeedToken();
            if (authToken != null) {
                // Home feed was initiated previously, so check the saved token.
                // Use token to resume if possible. If not reload home feed data
                return HomeFeedService.checkTokenIsValid(direction, authToken, mInjectArticleId, isSectionsStatsable)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.computation())
                        .onErrorReturn(rootObject -> JsonNull.INSTANCE)
                        .flatMapObservable(rootObject -> {
                            // onErrorReturn above maps any failure of the token check to JsonNull,
                            // so a network error is handled like an invalid token.
                            if (rootObject == JsonNull.INSTANCE) {
                                // Invalid token. Home feed data should be reloaded
                                clearCache();
                                // After clearCache the fetch starts from an empty cursor, not the
                                // caller's, so the feed restarts from its beginning.
                                return getDataOnline(direction, "", isSectionsStatsable);
                            } else {
                                // Resume home feed data from saved position
                                mRightToken = authToken;
                                // After resuming, the saved page is shown from the cache, and
                                // forward paging continues from the restored cursor.
                                mRightEnd = false;
                                // loadDataFromCache fails if the home feed cache file is missing
                                // or unreadable, which sends control to the fallback below.
                                return loadDataFromCache(direction)
                                        .onErrorResumeNext(throwable -> {
                                            // Try one more time without the saved token
                                            mRightToken = null;
                                            ServiceLocator.getInstance().getUserSettings().saveHomeFeedToken(null);
                                            // Re-enters this method with the same arguments. The
                                            // in-memory cursor and the saved token are cleared
                                            // first, so the retry does not resume from the same
                                            // token.
                                            return getData(direction, cursor, isSectionsStatsable);
                                        });
                            }
                        });
            } else {
                // No saved position exists, so the page is fetched online from the caller's
                // cursor.
                return getDataOnline(direction, cursor, isSectionsStatsable);
            }
        }
        // Data is already loaded, so this is a paging request and goes straight online.
        return getDataOnline(direction, cursor, isSectionsStatsable);
    }

    /**
     * Besides deleting both files, this empties the base provider's loaded block and article
     * lists, so the next getData treats the feed as unloaded. The saved token becomes an empty
     * string rather than null.
     */
    private void clearCache() {
        ServiceLocator.getInstance().getContext().deleteFile(HOME_FEED_DATA_CACHE);
        ServiceLocator.getInstance().getContext().deleteFile(RELATED_STORIES_DATA_CACHE);
        // Reset saved position (token)
        ServiceLocator.getInstance().getUserSettings().saveHomeFeedToken("");
        mLoadedData.clear();
        mLoadedArticles.clear();
    }

    /**
     * Collects ids of items lacking data and, if there are any, fetches them in one items request
     * and merges them in before caching and conversion. For example, with items
     * [{id:"a",type:1,data:null},{id:"b",type:2}], only "a" is requested.
     */
    private Single convertToFlowObjectList(int direction, JsonArray content) {
        HashSet<String> notLoadedArticles = new HashSet<>();
        for (JsonElement object : content) {
            JsonObject jsonObject = object.getAsJsonObject();
            String id = jsonObject.get("id").getAsString();
            int type = jsonObject.get("type").getAsInt();
            JsonElement data = jsonObject.get("data");
            // Only type 1 items are checked; data counts as missing when the key is absent or
            // holds JSON null.
            if (type == 1 && (data == null || data.isJsonNull())) {
                notLoadedArticles.add(id);
            }
        }

        Single<JsonArray> observable;
        // Nothing to fetch: the page is cached as it is, and conversion runs when the Single is
        // subscribed.
        if (notLoadedArticles.size() == 0) {
            observable = Single.fromCallable(() -> {
                onRawDataReady(content, direction, 0);
                return content;
            });
        } else {
            // The request and its merge run only when the returned Single is subscribed, which
            // getDataOnline does through toObservable.
            observable = createBaseGetItemsRequest(notLoadedArticles, getItemsRequestParams())
                    .observeOn(Schedulers.computation())
                    .map(rootObject -> {
                        JsonElement articlesJson = rootObject.getAsJsonObject().get("Articles");
                        // If Articles is not an array or is empty, content is cached and converted
                        // unchanged, so items still lacking data reach the factory as they are.
                        if (articlesJson.isJsonArray()) {
                            JsonArray articles = articlesJson.getAsJsonArray();
                            if (articles.size() > 0) {
                                HashMap<String, JsonElement> ids = new HashMap<>(articles.size());
                                for (JsonElement item : articles) {
                                    // Response articles are indexed by their "Id" key, while feed
                                    // items use lower-case "id"; a later duplicate Id overwrites
                                    // an earlier one.
                                    ids.put(item.getAsJsonObject().get("Id").getAsString(), item);
                                }
                                for (JsonElement object : content) {
                                    JsonObject jsonObject = object.getAsJsonObject();
                                    String id = jsonObject.get("id").getAsString();
                                    int type = jsonObject.get("type").getAsInt();
                                    JsonElement data = jsonObject.get("data");
                                    // Data is attached only to items that still lack it and whose
                                    // id came back; unmatched ids stay empty.
                                    if (type == 1 && (data == null || data.isJsonNull()) && ids.containsKey(id)) {
                                        jsonObject.add("data", ids.get(id));
                                    }
                                }
                            }
                        }
                        // The page is cached after the merge, so later offline loads see the
                        // filled-in article data.
                        onRawDataReady(content, direction, 0);
                        return content;
                    });
        }
        return convertToFlowObjects(direction, observable);
    }

    private Observable<List<FlowBlock>> getDataOnline(int direction, String cursor, boolean isSectionsStatsable) {
        // retry(3) resubscribes on error up to three more times, so a request is tried at most
        // four times before onErrorReturn below handles it.
        Observable<List<FlowBlock>> observable = HomeFeedService.getFeed(direction, cursor, mInjectArticleId, isSectionsStatsable)
                .retry(3L)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .flatMapObservable(rootObject -> {
                    // Cleared on the first successful response so the inject id is not sent again
                    // with later pages.
                    mInjectArticleId = null;
                    JsonObject rootJsonObject = rootObject.getAsJsonObject();

                    JsonObject meta = rootJsonObject.getAsJsonObject("meta");
                    // The backward cursor is taken from firstToken only when it is still unset or
                    // this is a backward page, so forward pages do not move it.
                    if ((mLeftToken == null || direction == DIR_BACKWARD) && meta.has("firstToken") && !meta.get("firstToken").isJsonNull()) {
                        mLeftToken = meta.get("firstToken").getAsString();
                    }

                    // The forward cursor follows lastToken in the same way and is also saved in
                    // user settings, which is what getData later resumes from.
                    if ((mRightToken == null || direction == DIR_FORWARD) && meta.has("lastToken") && !meta.get("lastToken").isJsonNull()) {
                        mRightToken = meta.get("lastToken").getAsString();
                        ServiceLocator.getInstance().getUserSettings().saveHomeFeedToken(mRightToken);
                    }

                    JsonArray content = rootJsonObject.getAsJsonArray("items");
                    // A non-empty page is converted; an empty one means this direction has no more
                    // data.
                    if (content.size() > 0) {
                        return convertToFlowObjectList(direction, content).toObservable();
                    } else {
                        if (direction == DIR_FORWARD) {
                            mRightEnd = true;
                        } else {
                            mLeftEnd = true;
                        }
                        List<FlowBlock> objectList = new ArrayList<>();
                        // Closes an open section of type 0, 4, 6 or 7 with a continuation block
                        // before the end-of-stream block. This happens only when paging forward.
                        if (direction == DIR_FORWARD && mLastSectionRight != null && (mLastSectionRight.getType() == 7 || mLastSectionRight.getType() == 6 || mLastSectionRight.getType() == 4 || mLastSectionRight.getType() == 0)) {
                            objectList.add(new HomefeedSectionContinue(mLastSectionRight));
                        }
                        // The end-of-stream block is always the last block of an empty page.
                        objectList.add(new EndOfStreamView());
                        return Observable.just(objectList);
                    }
                })
                .onErrorReturn(throwable -> {
                    // Any error still present after the retries is logged and ends paging in that
                    // direction. The list gets only an end-of-stream block, so the stream never
                    // fails downstream.
                    Timber.tag("HomeFeedProvider").w((Throwable) throwable);
                    if (direction == DIR_FORWARD) {
                        mRightEnd = true;
                    } else {
                        mLeftEnd = true;
                    }
                    List<FlowBlock> errorMessage = new ArrayList<>();
                    errorMessage.add(new EndOfStreamView());
                    return errorMessage;
                });

        return observable;
    }

    /**
     * Checks for the home feed file only; the related stories file is not considered.
     */
    public static boolean isCacheExists() {
        return ServiceLocator.getInstance().getContext().getFileStreamPath(HOME_FEED_DATA_CACHE).exists();
    }

    /**
     * Merges a page into its cache file and rewrites the whole file. Forward pages are appended
     * and backward pages prepended. For example, with [a,b] stored, forward [c] gives [a,b,c] and
     * backward [z] gives [z,a,b].
     */
    protected void cache(JsonArray content, int direction, int page) throws IOException {
        // Page 0 selects the home feed file; convertToFlowObjectList always passes 0.
        String filename = page == 0 ? HOME_FEED_DATA_CACHE : RELATED_STORIES_DATA_CACHE;
        FileInputStream cache = null;
        try {
            // openFileInput throws when the file does not exist yet; the exception is logged and
            // the page is written as the whole file.
            cache = ServiceLocator.getInstance().getContext().openFileInput(filename);
        } catch (Exception ex) {
            Timber.e(ex);
        }
        JsonArray newContent = new JsonArray();
        if (cache != null) {
            StringBuilder builder = FileUtil.readStream(cache);
            JsonParser parser = new JsonParser();
            JsonArray previousContent = parser.parse(builder.toString()).getAsJsonArray();
            // Append when loading forward, prepend when loading backward
            if (direction == DIR_FORWARD) {
                // Forward: the new items are appended to the previous array, and that array is
                // then copied into the empty newContent below.
                previousContent.addAll(content);
            } else {
                // Backward: the new items go first and the previous ones follow.
                newContent = new JsonArray();
                newContent.addAll(content);
            }
            newContent.addAll(previousContent);
        } else {
            newContent.addAll(content);
        }

        // MODE_PRIVATE overwrites the file, so its content is always the merged array built above.
        // A write failure reaches onRawDataReady as an IOException.
        FileOutputStream outputStream = ServiceLocator.getInstance().getContext().openFileOutput(filename, Context.MODE_PRIVATE);
        try {
            outputStream.write(newContent.toString().getBytes());
        } finally {
            outputStream.close();
        }
    }

    /**
     * Converts cached items like an online page, then attaches cached related stories to each card
     * whose related-article list is non-null. Related stories are matched by preview id.
     */
    protected Single<List<FlowBlock>> convertLocalToFlowObjects(int direction, Single<JsonArray> contentObservable, JsonArray relatedStories) {
        return convertToFlowObjects(direction, contentObservable)
                .map(result -> {
                    if (relatedStories.size() > 0) {
                        HashMap<String, Article> ids = new HashMap<>(relatedStories.size());
                        for (JsonElement item : relatedStories) {
                            try {
                                // A related story that fails to parse is logged and skipped, so it
                                // is never attached.
                                ids.put(item.getAsJsonObject().get("Id").getAsString(), LoaderFromJson.parse(item.getAsJsonObject()));
                            } catch (Exception ex) {
                                Timber.e(ex);
                            }
                        }
                        for (FlowBlock flowBlock : result) {
                            if (flowBlock instanceof ArticleCardView) {
                                ArticleCardView articleCardView = (ArticleCardView) flowBlock;
                                if (articleCardView.getArticle().getRelatedArticles() != null) {
                                    // Previews drive the matching, and each matched full article
                                    // is added to the card's related list.
                                    for (RelatedArticle previewArticle : articleCardView.getArticle().getRelatedArticlePreviews()) {
                                        if (ids.containsKey(previewArticle.getId())) {
                                            Article loadedArticle = ids.get(previewArticle.getId());
                                            if (loadedArticle != null) {
                                                // The matched article takes its display section from
                                                // the preview.
                                                loadedArticle.setDisplaySection(previewArticle.getDisplaySection());
                                                articleCardView.getArticle().getRelatedArticles().add(loadedArticle);
                                            }
                                        }
                                    }
                                }
                                // When any related stories are cached, every card gets this fixed
                                // config, whether or not something matched.
                                articleCardView.setConfig(new ArticleCardView.Config(false, false, false, false, true, true, true));
                            }
                        }
                    }
                    return result;
                });
    }

    /**
     * Emits blocks in display order, interleaving section headers and continuation blocks. It also
     * updates the per-direction section state, so successive pages in one direction must be
     * converted in the order they are loaded.
     */
    protected Single<List<FlowBlock>> convertToFlowObjects(int direction, Single<JsonArray> contentObservable) {
        FlowBlockFactory factory = new FlowBlockFactory();
        return contentObservable
                .map(content -> {
                    List<JsonElement> callerContent = new ArrayList<>(content.size());
                    for (JsonElement element : content) {
                        if (direction == DIR_FORWARD) {
                            callerContent.add(element);
                        } else {
                            // For backward pages the items are reversed, then each block is
                            // inserted at index 0 below. For example, [a,b,c] is processed as
                            // c,b,a and ends up as [a,b,c].
                            callerContent.add(0, element);
                        }
                    }
                    // Build flow blocks with section headers
                    List<FlowBlock> result = new ArrayList<>(content.size());
                    for (JsonElement element : callerContent) {
                        try {
                            JsonObject jsonObject = element.getAsJsonObject();
                            JsonElement section = jsonObject.get("section");
                            FlowBlock flowBlock = factory.createFlowObject(jsonObject);
                            // Ad blocks are dropped while offline, so cached pages show no ads.
                            if (flowBlock instanceof AdBlock && !NetworkConnectionManager.isNetworkAvailable()) {
                                continue;
                            }
                            HomeFeedSection newSection = null;
                            if (section != null && !section.isJsonNull()) {
                                // The section is built from the item's JSON and set as the
                                // article's display section, so cards carry their section even
                                // when no header is added.
                                HomeFeedSection objectSection = new HomeFeedSection(section.getAsJsonObject());
                                if (flowBlock instanceof ArticleCardView) {
                                    ((ArticleCardView) flowBlock).getArticle().setDisplaySection(objectSection);
                                }
                                if (direction == DIR_FORWARD) {
                                    // Forward example: for items a(S1), b(S1), c(S2) with no prior
                                    // section, the result is [H(S1), a, b, H(S2), c]. A
                                    // continuation block for S1 is added before H(S2) when S1's
                                    // type is 0, 4, 6 or 7.
                                    if (!objectSection.equals(mLastSectionRight)) {
                                        if (mTop == null) {
                                            mTop = objectSection;
                                        }
                                        newSection = objectSection;
                                        // Add 'continue on next page section header'
                                        if (mLastSectionRight != null && (mLastSectionRight.getType() == 7 || mLastSectionRight.getType() == 6 || mLastSectionRight.getType() == 4 || mLastSectionRight.getType() == 0)) {
                                            result.add(new HomefeedSectionContinue(mLastSectionRight));
                                        }
                                    }
                                    mLastSectionRight = objectSection;
                                    // The first sectioned item seen forward also seeds the left
                                    // edge, so later backward pages compare against it.
                                    if (mLastSectionLeft == null) {
                                        mLastSectionLeft = objectSection;
                                    }
                                } else {
                                    // Backward example: with left section S2, items a(S1), b(S2)
                                    // are processed b, then a. b adds nothing extra. a yields [a,
                                    // continuation(S1), H(S2), b], so S2's header stays just above
                                    // b.
                                    if (!objectSection.equals(mLastSectionLeft)) {
                                        newSection = mLastSectionLeft != null ? mLastSectionLeft : null;
                                        mLastSectionLeft = objectSection;
                                    }
                                }
                            } else {
                                if (direction == DIR_FORWARD) {
                                    // Add 'continue on next page section footer'
                                    if (flowBlock instanceof RecommendedBlock) {
                                        // When paging forward, a recommended block without a
                                        // section is preceded by a continuation block for the last
                                        // section.
                                        result.add(new HomefeedSectionContinue(mLastSectionRight));
                                    }
                                    // Clearing the edge section makes the next sectioned item
                                    // always start a new header.
                                    mLastSectionRight = null;
                                } else {
                                    mLastSectionLeft = null;
                                }
                            }
                            if (direction == DIR_FORWARD) {
                                // A header is added only for sections that report themselves
                                // displayable; the item itself is always added.
                                if (newSection != null && newSection.isDisplayable()) {
                                    result.add(new HomefeedSectionView(newSection));
                                }
                                result.add(flowBlock);
                            } else {
                                if (newSection != null && newSection.isDisplayable()) {
                                    // Backward headers skip mTop, which forward paging has already
                                    // placed.
                                    if (!newSection.equals(mTop)) {
                                        result.add(0, new HomefeedSectionView(newSection));
                                    }
                                    // Add 'continue on next page section footer'
                                    if (mLastSectionLeft != null && (mLastSectionLeft.getType() == 7 || mLastSectionLeft.getType() == 6 || mLastSectionLeft.getType() == 4 || mLastSectionLeft.getType() == 0)) {
                                        result.add(0, new HomefeedSectionContinue(mLastSectionLeft));
                                    }
                                }
                                result.add(0, flowBlock);
                            }
                        } catch (Throwable t) {
                            // A failing item is logged and dropped, and the remaining items are
                            // still converted.
                            Timber.tag("HomeFeed").w(t);
                        }
                    }
                    return result;
                });
    }

    @Override
    public Observable<List<FlowBlock>> getDataPrevious() {
        // Backward paging uses the left cursor and follows the same cache or online choice as
        // forward paging.
        return getData(DIR_BACKWARD, mLeftToken, false);
    }

    @Override
    public boolean isAtEnd() {
        // Offline, the end is reached only after the cache has been read; online, only an empty or
        // failed forward page ends it.
        return (!NetworkConnectionManager.isNetworkAvailable() && mIsCacheLoaded) || mRightEnd;
    }

    @Override
    public boolean isAtBeginning() {
        // Offline there is never anything before the cached items, so backward paging is always
        // off then.
        return !NetworkConnectionManager.isNetworkAvailable() || mLeftEnd;
    }

    /**
     * Builds {items, relatedStories} from the two cache files, reading them when subscribed.
     * relatedStories is an empty array when its file is missing.
     */
    protected Single<JsonElement> loadFromCache() {
        return Single.fromCallable(() -> {
            Context context = ServiceLocator.getInstance().getContext();
            // A missing home feed file makes openFileInput throw, which becomes an error of the
            // returned Single.
            StringBuilder homeFeedCache = FileUtil.readStream(context.openFileInput(HOME_FEED_DATA_CACHE));
            File relatedStoriesCacheFile = context.getFileStreamPath(RELATED_STORIES_DATA_CACHE);
            StringBuilder relatedStoriesCache = null;
            if (relatedStoriesCacheFile != null && relatedStoriesCacheFile.exists()) {
                relatedStoriesCache = FileUtil.readStream(context.openFileInput(RELATED_STORIES_DATA_CACHE));
            }
            JsonParser parser = new JsonParser();
            JsonElement homeFeedItems = parser.parse(homeFeedCache.toString());
            JsonObject content = new JsonObject();
            content.add("items", homeFeedItems.getAsJsonArray());

            if (relatedStoriesCache != null) {
                parser = new JsonParser();
                JsonElement relatedStories = parser.parse(relatedStoriesCache.toString());
                content.add("relatedStories", relatedStories.getAsJsonArray());
            } else {
                content.add("relatedStories", new JsonArray());
            }
            return content;
        });
    }

    private Observable<List<FlowBlock>> loadDataFromCache(int direction) {
        return loadFromCache()
                .observeOn(Schedulers.computation())
                .flatMapObservable(jsonElement -> {
                    Single<JsonArray> contentObservable = Single.fromCallable(() -> {
                        // The flag is set only when the items are actually read during conversion,
                        // not at subscription.
                        mIsCacheLoaded = true;
                        return jsonElement.getAsJsonObject().get("items").getAsJsonArray();
                    });
                    return convertLocalToFlowObjects(direction, contentObservable, jsonElement.getAsJsonObject().get("relatedStories").getAsJsonArray()).toObservable();
                });
    }

    /**
     * After the base handling, each article card without a top image gets the best image from the
     * layout manager, and a preload of that image is started. This step is skipped offline, since
     * the preload loads the image online.
     */
    @Override
    protected Observable<List<FlowBlock>> onDataReady(List<FlowBlock> data) {
        return super.onDataReady(data)
                .flatMap(result -> {
                    if (!NetworkConnectionManager.isNetworkAvailable()) {
                        return Observable.just(result);
                    }
                    // subscribeOn on the Android main thread makes Glide.with and the image
                    // assignments run there.
                    return Observable.fromCallable(() -> {
                        // The loop walks the incoming data list, while the list emitted is the
                        // base provider's result.
                        for (FlowBlock flowBlock : data) {
                            if (flowBlock instanceof ArticleCardView) {
                                Article article = ((ArticleCardView) flowBlock).getArticle();
                                if (article.getTopImage() == null) {
                                    Image bestImage = mLayoutManager.findBestImage(article);
                                    if (bestImage != null) {
                                        article.setTopImage(bestImage);
                                        Glide.with(ServiceLocator.getInstance().getContext())
                                                .load(ArticleImageLoaderFactory.createOnlineLoader(bestImage))
                                                .preload();
                                    }
                                }
                            }
                        }
                        return result;
                    }).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
                });
    }

    /**
     * Every raw page handed here is cached. A failed write is only logged, so the page is still
     * shown.
     */
    @Override
    protected void onRawDataReady(JsonArray content, int direction, int page) {
        try {
            cache(content, direction, page);
        } catch (IOException ex) {
            Timber.e(ex);
        }
    }

    @Override
    public void reset() {
        mLeftEnd = false;
        mRightEnd = false;
        mLeftToken = null;
        mRightToken = null;
        mLastSectionLeft = null;
        mLastSectionRight = null;
        mTop = null;
    }
}
