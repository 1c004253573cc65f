/*
 * Runs an article search either against the local search database or against the search service,
 * page by page. getData goes offline when there is no network or the service reachability reports
 * offline content, returning every local match at once; online it requests PAGE_SIZE items for
 * lastPage and advances the page after each non-empty result. Empty results end the stream with
 * EmptyResultView on the first page or EndOfStreamView later, and reset rewinds to page 0. Online
 * items are turned into cards through a base items request built from their RegionId values.
 */
package com.evsanor.pressreader.android.reading.nativeflow.adapters;

import androidx.annotation.NonNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evsanor.pressreader.android.core.NetworkConnectionManager;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.layout.Article;
import com.evsanor.pressreader.android.core.net.ArticleSearchService;
import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.reading.nativeflow.blocks.ArticleCardView;
import com.evsanor.pressreader.android.reading.nativeflow.blocks.EmptyResultView;
import com.evsanor.pressreader.android.reading.nativeflow.blocks.EndOfStreamView;
import com.evsanor.pressreader.android.reading.nativeflow.blocks.FlowBlock;
import com.evsanor.pressreader.android.search.SearchParams;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Single;
import io.reactivex.Observable;

public class SearchDataProvider extends DataProvider {


    private static final int PAGE_SIZE = 20;
    private final SearchParams mParams;
    /**
     * Set once no more results can come; reset clears it.
     */
    private boolean isAtEnd;
    /**
     * Zero-based page sent with the next online request; it also separates a first page with no
     * hits from a later empty page.
     */
    private int lastPage;


    public SearchDataProvider(Service service, SearchParams params) {
        super(service);
        mParams = params;

    }

    private Observable getDataOffline() {
        return Observable.fromCallable(() -> {
            // Offline search has no paging, so the stream is marked ended before the query runs.
            isAtEnd = true;
            List<Article> articles = ServiceLocator.getInstance().getSearchDbAdapter().getArticles(mParams);
            List<FlowBlock> blocks = new ArrayList<>(articles.size());
            if (articles.isEmpty()) {
                // No matches give only EmptyResultView with no end-of-stream block; any matches
                // are followed by one EndOfStreamView.
                blocks.add(new EmptyResultView());
            } else {

                for (Article article : articles) {
                    blocks.add(new ArticleCardView(article));
                }
                blocks.add(new EndOfStreamView());
            }
            return blocks;
        });
    }

    private Observable getDataOnline() {
        // Resubscribes up to three times on error and runs on the IO scheduler; lastPage is read
        // when this call is built.
        return ArticleSearchService.getArticles(mParams, PAGE_SIZE, lastPage)
                .retry(3L)
                .subscribeOn(Schedulers.io())
                .flatMapObservable(jsonElement -> {
                    JsonObject rootObject = jsonElement.getAsJsonObject();
                    if (rootObject.has("Items")) {
                        JsonElement article = rootObject.get("Items");
                        if (article.isJsonArray() && article.getAsJsonArray().size() > 0) {
                            // Incremented as soon as a non-empty page arrives, before its items
                            // are converted.
                            lastPage++;
                            return convertToFlowObjectList(article.getAsJsonArray(), getItemsRequestParams()).toObservable();
                        } else {
                            isAtEnd = true;
                            List<FlowBlock> result = new ArrayList<>();
                            // Example: a query with no hits returns empty Items on page 0, giving
                            // EmptyResultView; after two full pages lastPage is 2, so an empty
                            // third response gives EndOfStreamView.
                            if (lastPage == 0) {
                                EmptyResultView view = new EmptyResultView();
                                result.add(view);
                            } else {
                                EndOfStreamView view = new EndOfStreamView();
                                result.add(view);
                            }
                            return Observable.just(result);
                        }
                    }
                    // Only a response with no Items field reaches here; an Items value that is not
                    // an array, or is empty, counts as the end.
                    return Observable.error(new IOException("Something went wrong"));
                });
    }

    @Override
    protected Single convertToFlowObjectList(JsonArray items, @NonNull HashMap<String, String> requestParams) {
        // Holds the distinct RegionId values of this page, so repeated regions are requested once.
        final Set<String> serviceIds = new HashSet<>();
        for (JsonElement je : items) {
            JsonObject object = je.getAsJsonObject();
            // Items with no RegionId, or a JSON null one, are left unchanged and add nothing to
            // serviceIds.
            if (object.get("RegionId") != null && !object.get("RegionId").isJsonNull()) {
                final String serviceId = object.get("RegionId").getAsString();
                // Rewrites each item object in place with Id taken from RegionId and Type 1; only
                // the set of ids is passed on below.
                object.addProperty("Id", serviceId);
                object.addProperty("Type", Integer.valueOf(1));
                serviceIds.add(serviceId);
            }
        }
        // The cards come from the Articles array of the base items request built from the region
        // ids and request params, not from the search items directly.
        return convertToFlowObjects(
                createBaseGetItemsRequest(serviceIds, requestParams).subscribeOn(Schedulers.io())
                        .map(jsonElement -> jsonElement.getAsJsonObject().get("Articles").getAsJsonArray()));
    }

    @Override
    protected Observable getData() {
        // Offline is chosen if either condition holds, so a connected device still searches
        // locally when offline content is reported available.
        return !NetworkConnectionManager.isNetworkAvailable() || ServiceLocator.getInstance().getServiceReachability().isOfflineAvailable()
                ? getDataOffline()
                : getDataOnline();
    }

    @Override
    protected HashMap<String, String> getItemsRequestParams() {
        // Double-brace map with two fixed parameters, built fresh on each call and passed with
        // every online page.
        return new HashMap<String, String>() {
            {
                put("socialInfoArticles", "");
                put("comment", "LatestByAll");
            }
        };
    }

    public String getSearchText() {
        return mParams.getText();
    }

    @Override
    protected String getViewType() {
        return "search";
    }

    @Override
    public boolean isAtEnd() {
        return isAtEnd;
    }

    @Override
    public void reset() {
        // Both are cleared together; a stale lastPage would resume paging partway through and
        // report an empty first page as EndOfStreamView.
        isAtEnd = false;
        lastPage = 0;
    }
}
