/*
 * Builds REST requests for the home feed, category feeds, monitor and similar-article lists,
 * feed-token reads and writes, and the "preload" data, each sent to a given or primary service
 * through JsonRequestHelper. Most methods return a lazy Single or Completable, so nothing is sent
 * until a caller subscribes. getPreloadData is the exception: it blocks the calling thread, and it
 * shares a 15-minute cache entry, keyed by request hash, under one lock.
 */
package com.evsanor.pressreader.android.core.net;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.utils.json.JsonHelper;

import java.util.Date;

import timber.log.Timber;

import io.reactivex.Completable;
import io.reactivex.Single;

public class HomeFeedService {
    /**
     * Lock for getPreloadData: concurrent callers queue here, so a caller that arrives while a
     * fetch is running can find the freshly cached result instead of fetching it again.
     */
    private static final Object mPreloadDataLoading = new Object();

    public static Single<JsonElement> getFeed (int direction, String token, String injectArticleId) {
        return getFeed(direction, token, injectArticleId, false);
    }

    /**
     * Fixes the page size at 20 items for normal feed loads.
     */
    public static Single<JsonElement> getFeed (int direction, String token, String injectArticleId, boolean upgrade) {
        return getFeed(direction, token, injectArticleId, 20, upgrade);
    }

    /**
     * The upgrade flag goes out as the "include" parameter, and expectation goes out as "limit";
     * injectArticleId is passed through appendQueryParameterIfNotNull, unlike the other
     * parameters.
     */
    private static Single<JsonElement> getFeed (int direction, String token, String injectArticleId, int expectation, boolean upgrade) {
        Service service = ServiceLocator.getInstance().getServiceManager().getPrimaryService();
        return new JsonRequestHelper(service, "v1/homefeed/items")
                .appendQueryParameter("direction", String.valueOf(direction))
                .appendQueryParameter("token", token)
                .appendQueryParameter("limit", String.valueOf(expectation))
                .appendQueryParameter("include", Boolean.toString(upgrade))
                .appendQueryParameterIfNotNull("injectArticleId", injectArticleId)
                .appendQueryParameter("articleFields", Integer.toString(ArticleFields.getFeedArticleFields()))
                .get();
    }

    /**
     * The same feed request with a limit of 0, so the server is asked to check the token without
     * returning feed items.
     */
    public static Single<JsonElement> checkTokenIsValid (int direction, String token, String injectArticleId, boolean upgrade) {
        return getFeed(direction, token, injectArticleId, 0, upgrade);
    }

    public static Single<JsonElement> getCategoryArticles(int offset, int limit, String categoryId, String languages) {
        Service service = ServiceLocator.getInstance().getServiceManager().getPrimaryService();
        // An empty or null languages value selects the locale-free path; for example, category
        // "c1" with "en,fr" gives "v1/categories/c1/locales/en,fr/feed/items".
        final String resource =
                TextUtils.isEmpty(languages) ?
                    String.format("v1/categories/%s/feed/items", categoryId) :
                    String.format("v1/categories/%s/locales/%s/feed/items", categoryId, languages);

        return new JsonRequestHelper(service, resource)
                .appendQueryParameter("limit", String.valueOf(limit))
                .appendQueryParameter("offset", String.valueOf(offset))
                .appendQueryParameter("articleFields", Integer.toString(ArticleFields.getFeedArticleFields()))
                .get();
    }

    /**
     * Reads the resource that submitToken writes with PUT.
     */
    public static Single<String> getLastToken() {
        Service service = ServiceLocator.getInstance().getServiceManager().getPrimaryService();
        return new JsonRequestHelper(service, "v1/homefeed/token")
                .get()
                .map(response -> {
                    // An empty string is passed as the fallback value for "token".
                    return JsonHelper.get(response, "token", "");
                });
    }

    /**
     * Unlike the homefeed calls, this one takes its service from the caller and uses a fixed
     * direction of "1".
     */
    public static Single<JsonElement> getMonitorArticles(Service service, String token, long monitorId, int articleCount) {
        return new JsonRequestHelper(service, "TopNewsFeed/GetMonitorArticles")
                .appendQueryParameter("dir", "1")
                .appendQueryParameter("showSame", "true")
                .appendQueryParameter("pageSize", String.valueOf(articleCount))
                .appendQueryParameter("monitor", String.valueOf(monitorId))
                .appendQueryParameter("token", token)
                .get();
    }

    public static JsonElement getPreloadData(boolean silent, Service service) {
        // No request is attempted without a service or while it is offline, and callers get null
        // just as they do on failure.
        if (service == null || service.isOffline())
            return null;

        JsonElement result = null;
        JsonRequestHelper jsonRequest = new JsonRequestHelper(service, "preload");
        String hash = jsonRequest.getRequestHash();
        if (hash == null)
            return null;

        synchronized (mPreloadDataLoading) {
            // A silent call skips the cache read and always goes to the network, but its result
            // still replaces the cache entry below.
            if (!silent) {
                result = (JsonElement) PRRequestCache.CACHE.get(hash);
            }
            if (result == null) {
                try {
                    // Blocks this thread until the request ends; errors are only logged, so
                    // failure shows up as a null result.
                    result = jsonRequest.get().blockingGet();
                }
                catch (Throwable e) {
                    Timber.e(e);
                }

                // cached for 15 minutes
                if (result != null)
                    PRRequestCache.CACHE.add(hash, new Date().getTime() + 900000L, result);
            }
            return result;
        }
    }

    /**
     * The service is passed in explicitly rather than taken from the ServiceLocator.
     */
    public static Single<JsonElement> getSimilarArticles(Service service, int offset, int limit, String articleId) {
       // The answer is an object with the page's "Items" (SimilarArticlesDataProvider reads them).
       return new JsonRequestHelper(service, String.format("articles/%s/similars", articleId))
                .appendQueryParameter("limit", String.valueOf(limit))
                .appendQueryParameter("offset", String.valueOf(offset))
                .get();
    }

    public static Completable submitToken(String token) {

        JsonObject payload = new JsonObject();
        payload.addProperty("token", token);

        Service service = ServiceLocator.getInstance().getServiceManager().getPrimaryService();
        // Wraps the PUT so that subscribers see only success or the error, and the response body
        // is discarded.
        return Completable
                .fromSingle(new JsonRequestHelper(service, "v1/homefeed/token")
                .setRequestBody(payload)
                .put());
    }
}
