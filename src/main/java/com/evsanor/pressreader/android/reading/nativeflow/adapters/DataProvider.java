/*
 * Loads a reading feed as JSON, turns its items into display blocks and keeps two running lists:
 * every loaded block, and the articles taken from the article cards among them. Subclasses supply
 * the raw stream through getData. getDataNext caches each batch, runs the article post-processors,
 * fetches related articles that aren't loaded yet, then appends the batch's articles and notifies
 * the articles listener. Before conversion, feed items of type 1 that lack data are fetched by id
 * in one request and merged into the same JSON array. An optional listener also receives the raw
 * JSON at both fetch points, and changing the translation language resets the subclass.
 */
package com.evsanor.pressreader.android.reading.nativeflow.adapters;

import androidx.annotation.NonNull;

import io.reactivex.functions.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evsanor.pressreader.android.core.NetworkConnectionManager;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.layout.Article;
import com.evsanor.pressreader.android.core.layout.RelatedArticle;
import com.evsanor.pressreader.android.core.layout.article.LoaderFromJson;
import com.evsanor.pressreader.android.core.net.ArticleService;
import com.evsanor.pressreader.android.reading.nativeflow.blocks.ArticleCardView;
import com.evsanor.pressreader.android.reading.nativeflow.blocks.FlowBlock;
import com.evsanor.pressreader.android.reading.nativeflow.blocks.FlowBlockFactory;
import com.evsanor.pressreader.android.reading.nativeflow.blocks.PageSetBlock;
import com.evsanor.pressreader.android.utils.json.JsonHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Single;
import io.reactivex.Observable;

public abstract class DataProvider {

    /**
     * Direction value handed to the raw-data listener; every call in this class passes this one
     * value.
     */
    protected static final int DIR_FORWARD = 1;

    /**
     * Third argument of the raw-data listener: feed items here, related-article results below.
     */
    protected static final int RAW_DATA_TYPE_FEED = 0;
    protected static final int RAW_DATA_TYPE_RELATED_STORIES = 1;

    /**
     * Source-retained marker for the raw-data type parameter; it lists no allowed values, so
     * nothing restricts what is passed.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RAW_DATA_TYPE {
    }

    /**
     * Receives the raw JSON array, a direction and a raw-data type; stays null until
     * setOnRawDataReady is called.
     */
    private Function3<JsonArray, Integer, Integer, Unit> mOnRawDataReadyListener;

    /**
     * Every block passed through cacheData, in arrival order; deleteItem, contains and
     * updateLoadedArticle search this list.
     */
    protected List<FlowBlock> mLoadedData = new ArrayList<>();
    /**
     * Batches from getDataNext go to the tail, while addArticle inserts at the head.
     */
    protected List<Article> mLoadedArticles = new ArrayList<>();
    private OnArticlesUpdatedListener mArticlesListener;
    /**
     * Run in insertion order on each card's article in onDataReady, before its related previews
     * are checked.
     */
    private List<ArticlePostProcessor> mArticlePostProcessors = new ArrayList<>();
    protected Service mService;
    /**
     * Sent as the "language" request parameter; null after showOriginal.
     */
    protected String mTranslationIso;

    public DataProvider(Service service) {
        mService = service;
    }

    /**
     * Clears both lists without notifying the articles listener.
     */
    public void resetData() {
        mLoadedData.clear();
        mLoadedArticles.clear();
    }

    /**
     * Returns a fresh map on each call, which matters because createBaseGetItemsRequest writes the
     * language into the map it receives.
     */
    protected HashMap<String, String> getItemsRequestParams() {
        return new HashMap<>();
    }

    protected Single<List<FlowBlock>> convertToFlowObjectList(JsonArray jsonArray) {
        return convertToFlowObjectList(jsonArray, getItemsRequestParams());
    }

    /**
     * Items may use a capitalised or a lower-case key; when both exist the capitalised one wins.
     * Each item must carry one of them.
     */
    private String extractId(JsonObject jo) {
        return jo.get(jo.has("Id") ? "Id" : "id").getAsString();
    }

    private int extractType(JsonObject jo) {
        return jo.get(jo.has("Type") ? "Type" : "type").getAsInt();
    }

    /**
     * Runs in two stages: a scan that finds type 1 items without data, then either a direct
     * pass-through or one request that fills them in. The resulting array is converted into
     * blocks.
     */
    protected Single<List<FlowBlock>> convertToFlowObjectList(JsonArray jsonArray, @NonNull HashMap<String, String> params) {
        // A set, so a repeated id is requested only once.
        HashSet<String> missedIdSet = new HashSet<>();
        for (JsonElement je : jsonArray) {
            JsonObject jo = je.getAsJsonObject();
            String id = extractId(jo);
            int type = extractType(jo);
            JsonObject data = JsonHelper.getAsJsonObjectFromKeys(jo, "Data", "data");
            // Example: [{Id:"a",Type:1}, {Id:"b",Type:1,Data:{…}}, {Id:"c",Type:2}] yields
            // missedIdSet {"a"}; type 2 items are never fetched even without data.
            if (type == 1 && data == null) {
                missedIdSet.add(id);
            }
        }

        Single<JsonArray> stage1;

        if (missedIdSet.size() == 0) {
            // fromCallable delays the listener call until subscription instead of running it while
            // the Single is built.
            stage1 = Single.fromCallable(() -> {
                onRawDataReady(jsonArray, DIR_FORWARD, RAW_DATA_TYPE_FEED);
                return jsonArray;
            });
        } else {
            // Items without data are fetched separately and merged back into the feed
            stage1 = createBaseGetItemsRequest(missedIdSet, params)
                    .observeOn(Schedulers.io())
                    .map(jsonElementMissed -> {
                        // The response must be an object; if "Articles" isn't an array, the feed
                        // passes on unmerged.
                        JsonElement articles = jsonElementMissed.getAsJsonObject().get("Articles");
                        if (articles.isJsonArray()) {
                            JsonArray missedJsonArray = articles.getAsJsonArray();
                            if (missedJsonArray.size() > 0) {
                                // Indexing the fetched articles by "Id" gives a constant-time
                                // match per feed item; if an id appears twice, the later entry
                                // wins.
                                HashMap<String, JsonElement> missedArticles = new HashMap<>(missedJsonArray.size());
                                for (JsonElement jsonElementMiss : missedJsonArray) {
                                    missedArticles.put(jsonElementMiss.getAsJsonObject().get("Id").getAsString(), jsonElementMiss);
                                }

                                // Mutates the caller's array in place; the same array object then
                                // goes to the listener and to conversion.
                                for (JsonElement je : jsonArray) {
                                    JsonObject jso = je.getAsJsonObject();
                                    String id = extractId(jso);
                                    int type = extractType(jso);
                                    if (type == 1 && (!jso.has("Data") || jso.get("Data").isJsonNull())) {
                                        // An id the server didn't return leaves its item without
                                        // data, and the item is still converted.
                                        if (missedArticles.containsKey(id)) {
                                            jso.add("Data", missedArticles.get(id));
                                        }
                                    }
                                }
                            }
                        }
                        // Runs on the io scheduler because of observeOn above, so the listener is
                        // called on that thread.
                        onRawDataReady(jsonArray, DIR_FORWARD, RAW_DATA_TYPE_FEED);
                        return jsonArray;
                    });
        }
        return convertToFlowObjects(stage1);
    }

    @SuppressWarnings("unchecked")
    protected Single<JsonElement> createBaseGetItemsRequest(Set<String> missedArticlesId, HashMap<String, String> params) {
        // Writes into the caller's map; with no translation set, the entry is stored as null.
        params.put("language", mTranslationIso);

        return ArticleService.getArticles(mService, missedArticlesId, getViewType(), params);
    }

    @NonNull
    protected Single<List<FlowBlock>> convertToFlowObjects(Single<JsonArray> stageNetwork) {
        // One factory serves every element of the response.
        FlowBlockFactory blocksFactory = new FlowBlockFactory();
        return stageNetwork.map(response -> {
            JsonArray jsonArray = response;
            List<JsonElement> jsonElements = new ArrayList<>(jsonArray.size());

            for (JsonElement jsonElement : jsonArray) {
                jsonElements.add(jsonElement);
            }

            List<FlowBlock> list = new ArrayList<>(jsonArray.size());
            for (JsonElement je : jsonElements) {
                JsonObject jobj = je.getAsJsonObject();
                // A failing element is logged and skipped, so one bad item doesn't fail the batch;
                // null results are dropped as well.
                try {
                    FlowBlock fb = blocksFactory.createFlowObject(jobj);
                    if (fb != null) {
                        list.add(fb);
                    }
                } catch (Throwable ex) {
                    Timber.tag("DataProvider").w(ex);
                }
            }
            return list;
        });
    }

    protected abstract String getViewType();

    protected abstract Observable<List<FlowBlock>> getData();

    /**
     * Post-processes every card's article, collects the ids of related previews the article
     * reports as missing, and fetches them in one request when the network is up. Otherwise it
     * emits the list unchanged.
     */
    protected Observable<List<FlowBlock>> onDataReady(List<FlowBlock> data) {
        Set<String> missedIds = new HashSet<>();
        for (FlowBlock flowObject : data) {
            if (flowObject instanceof ArticleCardView) {
                Article article = ((ArticleCardView) flowObject).getArticle();
                for (ArticlePostProcessor processor : mArticlePostProcessors) {
                    processor.process(article);
                }
                // Previews are read only when the related-article list itself is non-null, because
                // fetched articles are added to that list below.
                if (article.getRelatedArticles() != null) {
                    for (RelatedArticle relatedArticle : article.getRelatedArticlePreviews()) {
                        if (article.isRelatedArticleMissed(relatedArticle)) {
                            missedIds.add(relatedArticle.getId());
                        }
                    }
                }
            }
        }

        // Related articles not yet loaded are requested and attached to their cards
        return !missedIds.isEmpty() && NetworkConnectionManager.isNetworkAvailable()
                ? createBaseGetItemsRequest(missedIds, getItemsRequestParams())
                .map(response -> {
                    JsonElement articles = response.getAsJsonObject().get("Articles");
                    if (articles.isJsonArray()) {
                        JsonArray relatedJsonArray = articles.getAsJsonArray();
                        // The listener gets the related results before parsing, even when the
                        // array is empty.
                        onRawDataReady(relatedJsonArray, DIR_FORWARD, RAW_DATA_TYPE_RELATED_STORIES);
                        if (relatedJsonArray.size() > 0) {
                            HashMap<String, Article> relatedArticles = new HashMap<>(relatedJsonArray.size());
                            for (JsonElement je : relatedJsonArray) {
                                try {
                                    // An article that fails to parse is logged and left out of the
                                    // map, so its preview stays unfilled.
                                    relatedArticles.put(je.getAsJsonObject().get("Id").getAsString(),
                                            LoaderFromJson.parse(je.getAsJsonObject()));
                                } catch (Exception e) {
                                    Timber.e(e);
                                }
                            }

                            // Example: if cards X and Y both preview id "r1", the single parsed
                            // Article for "r1" is added to both lists, and its display section is
                            // overwritten from each preview in turn.
                            for (FlowBlock flowObject : data) {
                                if (flowObject instanceof ArticleCardView) {
                                    ArticleCardView cardView = (ArticleCardView) flowObject;
                                    if (cardView.getArticle().getRelatedArticles() != null) {
                                        for (RelatedArticle ra : cardView.getArticle().getRelatedArticlePreviews()) {
                                            if (relatedArticles.containsKey(ra.getId())) {
                                                Article related = relatedArticles.get(ra.getId());
                                                if (related != null) {
                                                    related.setDisplaySection(ra.getDisplaySection());
                                                    cardView.getArticle().getRelatedArticles().add(related);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Returns the same list; the cards were updated in place.
                    return data;
                }).toObservable()
                : Observable.just(data);
    }

    /**
     * Order matters: caching comes before enrichment, so mLoadedData holds the blocks even if the
     * related request fails. Article extraction comes last, so the listener sees enriched
     * articles.
     */
    public Observable<List<FlowBlock>> getDataNext() {
        return getData()
                .map(flowObjectList -> {
                    cacheData(flowObjectList);
                    return flowObjectList;
                })
                .flatMap(this::onDataReady)
                .map(extractArticles(true));
    }

    /**
     * inTail true appends the batch's articles; false prepends them as one group, keeping their
     * order. Either way the listener is notified and the block list passes through untouched.
     */
    protected Function<List<FlowBlock>, List<FlowBlock>> extractArticles(boolean inTail) {
        return flowObjectList -> {
            List<FlowBlock> data = flowObjectList;
            List<Article> articles = new ArrayList<>();
            for (FlowBlock flowObject : data) {
                if (flowObject instanceof ArticleCardView) {
                    ArticleCardView cardView = (ArticleCardView) flowObject;
                    articles.add(cardView.getArticle());
                }
            }
            if (inTail) {
                mLoadedArticles.addAll(articles);
            } else {
                mLoadedArticles.addAll(0, articles);
            }
            updateArticleListener();
            return flowObjectList;
        };
    }

    /**
     * Always appends; subclasses override this to change caching.
     */
    protected void cacheData(List<FlowBlock> data) {
        mLoadedData.addAll(data);
    }

    public abstract boolean isAtEnd();

    public abstract void reset();

    /**
     * Stores the language before calling reset, so the subclass's reset already sees the new
     * value.
     */
    public final void setTranslation(String iso) {
        mTranslationIso = iso;
        reset();
    }

    /**
     * Duplicates are detected by long article id with a linear scan; a new article goes to the
     * head and triggers a notification.
     */
    public boolean addArticle(Article article) {
        for (Article loadedArticle : mLoadedArticles) {
            if (loadedArticle.getLongArticleId().equals(article.getLongArticleId())) {
                return false;
            }
        }

        mLoadedArticles.add(0, article);
        updateArticleListener();
        return true;
    }

    /**
     * Removes by equals and notifies the listener even when nothing matched.
     */
    public boolean removeArticle(Article article) {
        mLoadedArticles.remove(article);
        updateArticleListener();

        return true;
    }

    /**
     * The listener receives a copy, so it may keep the list while mLoadedArticles keeps changing.
     */
    private void updateArticleListener() {
        if (mArticlesListener != null) {
            mArticlesListener.onArticlesUpdated(new ArrayList<>(mLoadedArticles));
        }
    }

    /**
     * Does nothing here; subclasses may override.
     */
    public void clear() {
    }

    public void addArticlePostProcessor(@NonNull ArticlePostProcessor ap) {
        mArticlePostProcessors.add(ap);
    }

    public void setOnArticlesUpdateListener(@NonNull OnArticlesUpdatedListener listener) {
        mArticlesListener = listener;
    }

    public Service getService() {
        return mService;
    }

    public void setService(Service service) {
        mService = service;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<Article> getLoadedArticles() {
        return mLoadedArticles;
    }

    public List<FlowBlock> getLoadedData() {
        return mLoadedData;
    }

    public interface OnArticlesUpdatedListener {
        void onArticlesUpdated(List<Article> list);
    }

    public void setOnRawDataReady(@NonNull Function3<JsonArray, Integer, Integer, Unit> listener) {
        mOnRawDataReadyListener = listener;
    }


    /**
     * Listener exceptions are logged and swallowed, so the loading pipeline continues.
     */
    protected void onRawDataReady(JsonArray jsonArray, int dir, @RAW_DATA_TYPE int type) {
        if (mOnRawDataReadyListener != null) {
            try {
                mOnRawDataReadyListener.invoke(jsonArray, dir, type);
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }

    public String getTranslationIso() {
        return mTranslationIso;
    }

    /**
     * Requests every preview id of the master article, parses each result, appends it to the
     * master's related list and returns the parsed ones. Results already attached are not checked,
     * so calling this twice adds them twice.
     */
    public Single getSimilarStories(Article masterArticle) {
        Set<String> articleIds = new HashSet<>();
        for (RelatedArticle ra : masterArticle.getRelatedArticlePreviews()) {
            articleIds.add(ra.getId());
        }

        return createBaseGetItemsRequest(articleIds, getItemsRequestParams())
                .map(jsonElementMissed -> {
                    JsonElement articles = jsonElementMissed.getAsJsonObject().get("Articles");
                    List<Article> list = new ArrayList<>();
                    if (articles.isJsonArray()) {
                        for (JsonElement jsonElementMiss : articles.getAsJsonArray()) {
                            try {
                                Article article = LoaderFromJson.parse(jsonElementMiss.getAsJsonObject());
                                masterArticle.getRelatedArticles().add(article);
                                list.add(article);
                            } catch (Exception ex) {
                                Timber.e(ex);
                            }
                        }
                    }
                    return list;
                });
    }

    /**
     * Removes only the first matching block. A matching article is also removed from
     * mLoadedArticles with a notification, while a matching page set is removed from the blocks
     * only.
     */
    public void deleteItem(String itemId) {
        for (int i = 0; i < mLoadedData.size(); ++i) {
            FlowBlock currentItem = mLoadedData.get(i);

            if (currentItem instanceof ArticleCardView) {
                Article a = ((ArticleCardView) currentItem).getArticle();
                if (itemId.equals(a.getLongArticleId())) {
                    mLoadedArticles.remove(a);
                    updateArticleListener();

                    mLoadedData.remove(i);
                    return;
                }

            }

            if (currentItem instanceof PageSetBlock) {
                if (((PageSetBlock) currentItem).getPageSet().getPageSetId().equals(itemId)) {
                    mLoadedData.remove(i);
                    return;
                }
            }
        }
    }

    /**
     * Matches article cards by long article id and page sets by page-set id, the same rules
     * deleteItem uses.
     */
    public boolean contains(String itemId) {
        for (int i = 0; i < mLoadedData.size(); ++i) {
            FlowBlock currentItem = mLoadedData.get(i);

            if (currentItem instanceof ArticleCardView) {
                Article a = ((ArticleCardView) currentItem).getArticle();
                if (itemId.equals(a.getLongArticleId())) {
                    return true;
                }
            }

            if (currentItem instanceof PageSetBlock) {
                if (((PageSetBlock) currentItem).getPageSet().getPageSetId().equals(itemId)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Clears both lists first; setTranslation then sets the language to null and calls reset.
     */
    public void showOriginal() {
        resetData();

        setTranslation(null);
    }

    /**
     * Replaces every article with a matching long id in both lists. Cards are rebuilt around the
     * new article instead of mutated, and the articles listener is not notified.
     */
    public void updateLoadedArticle(@NonNull Article a) {
        mLoadedArticles.replaceAll(article -> article.getLongArticleId().equals(a.mLongArticleId) ? a : article);
        mLoadedData.replaceAll(block ->
                block instanceof ArticleCardView && ((ArticleCardView) block).getArticle().getLongArticleId().equals(a.mLongArticleId)
                        ? new ArticleCardView(a) : block);
    }
}
