/*
 * Wraps collection REST calls on JsonRequestHelper: creating, editing and deleting collections,
 * assigning articles or page ranges to collections, listing collections and paging a collection
 * feed. Membership bodies come from serealizeCollections. Page bookmarks chain PageSetService
 * calls, and most paths then reload the issue layout's page sets so local state follows the
 * server.
 */
package com.evsanor.pressreader.android.core.net;

import androidx.annotation.NonNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.events.BookmarkDeletedEvent;
import com.evsanor.pressreader.android.core.layout.Issue;
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem;
import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.reading.nativeflow.model.PageSet;
import com.evsanor.pressreader.android.rx.RxBus;

import java.net.URLEncoder;
import java.util.Set;

import io.reactivex.Completable;
import io.reactivex.Single;

public class CollectionsService {

    public static Single<JsonElement> createCollection(Service service, String collectionName,
                                       boolean isPublic) {
        return new JsonRequestHelper(service, "collections/")
                .setRequestBody(createCollectionInfoString(collectionName, isPublic))
                .post();
    }

    /**
     * Shared by create and edit; for example, "Travel" and true give
     * {"name":"Travel","isPublic":true}.
     */
    private static JsonObject createCollectionInfoString(String collectionName, boolean isPublic) {
        JsonObject result = new JsonObject();
        result.addProperty("name", collectionName);
        result.addProperty("isPublic", isPublic);
        return result;
    }

    public static Completable addToCollections(Service service, String articleId, Set<String> collectionIds) {
        // A null or empty set does not PUT an empty list; it deletes all of the article's
        // collection memberships instead.
        return collectionIds != null && !collectionIds.isEmpty() ?
                Completable.fromSingle(new JsonRequestHelper(service,
                        String.format("v1/articles/%s/collections/", articleId))
                .setRequestBody(serealizeCollections(collectionIds))
                .put()) :
                deleteArticleCollections(service, articleId);
    }

    public static Completable deleteArticleCollections(Service service, final String articleId) {
        return Completable.fromSingle(new JsonRequestHelper(service,
                String.format("v1/articles/%s/collections/", articleId))
                .delete())
                .doOnComplete(() -> RxBus.getDefault().postEvent(new BookmarkDeletedEvent(articleId)));
    }

    public static Single<JsonElement> deleteCollection(Service service, final String collectionId) {
        return new JsonRequestHelper(service,
                String.format("collections/%s/", collectionId))
                .delete();
    }

    public static Single<JsonElement> editCollection(Service service, final String collectionId,
                                     String collectionName, boolean isPublic) {

        return new JsonRequestHelper(service,
                String.format("collections/%s/", collectionId))
                .setRequestBody(createCollectionInfoString(collectionName, isPublic))
                .put();
    }

    public static Single<JsonElement> getArticleCollections(Service service, String articleId) {
        return new JsonRequestHelper(service, String.format("v1/articles/%s/collections/", articleId)).get();
    }

    public static Single<JsonElement> getCollections(Service service, String userKey, boolean usePrVer) {
        // Any failure, including a response without "items", yields an empty array, so callers see
        // no collections rather than an error.
        return  new JsonRequestHelper(service, "user/" + URLEncoder.encode(userKey) + "/collections")
                .enablePrVerificationWithKey(usePrVer)
                .get()
                .map(jsonElement -> jsonElement.getAsJsonObject().get("items"))
                .onErrorReturn(throwable -> new JsonArray());
    }

    public static Single<JsonElement> getCollections(Service service) {
        return new JsonRequestHelper(service, "collections/")
                .get()
                .map(jsonElement -> jsonElement.getAsJsonObject().get("items"))
                .onErrorReturn(throwable -> new JsonArray());
    }

    public static Single<JsonElement> getFeed(String serviceId, String collectionName, boolean usePrVer, String startToken) {
        // Always targets the primary service. Pages hold 18 items, and startToken continues from a
        // previous page.
        return new JsonRequestHelper(ServiceLocator.getInstance().getServiceManager().getPrimaryService(),
                "users/" + URLEncoder.encode(String.valueOf(serviceId)) + "/collections/" + URLEncoder.encode(collectionName) + "/items")
                .appendQueryParameter("useContentProxy", "true")
                .appendQueryParameter("startToken", startToken)
                .appendQueryParameter("limit", "18")
                .enablePrVerificationWithKey(usePrVer)
                .get();
    }

    public static Completable addToCollections(Service service, Issue issue, Set<Integer> pageNumbers,
                                       PageSet pageSet, Set<String> collectionIds) {
        JsonObject collections = serealizeCollections(collectionIds);
        MyLibraryItem libraryItem = issue != null ? issue.getMyLibraryItem() : null;
        // An explicit pageSet wins; otherwise it is looked up in the library item's layout. The
        // result is null when there is no issue, library item, layout or match.
        final PageSet getPageSet = pageSet == null ?
                (libraryItem == null || libraryItem.getLayout() == null ? null :
                        libraryItem.getLayout().getPageSet(pageNumbers))
                : pageSet;

        if (getPageSet == null) {
            // When no page set is found, the bookmark is created by issue id and pages, so an
            // issue is required when pageSet is null.
            return PageSetService.createBookmark(service, issue.getId(), pageNumbers, collections)
                    .andThen(Completable.fromAction(() -> {
                        if (libraryItem != null && libraryItem.getLayout() != null) {
                            libraryItem.getLayout().loadPageSets();
                        }
                    }));
        } else if (getPageSet.isTheSamePages(pageNumbers)) {
            Completable c = PageSetService.createBookmark(service, getPageSet.getId(), collections);

            // The reload happens only when the set is non-null and empty; a null set skips it.
            if (collectionIds != null && collectionIds.isEmpty()) {
                c = c.andThen(Completable.fromAction(() -> {
                    if (libraryItem != null && libraryItem.getLayout() != null) {
                        libraryItem.getLayout().loadPageSets();
                    }
                }));
            }

            return c;
        }

        // The page set exists but covers different pages. It is first edited to the new pages and
        // then bookmarked. After that the layout is reloaded, or, without a layout, the page set
        // rebuilds its pages locally.
        return PageSetService.editPageSet(service, getPageSet.getId(), pageNumbers)
                .andThen(PageSetService.createBookmark(service, getPageSet.getId(), collections))
                .andThen(Completable.fromAction(() -> {
                    if (libraryItem != null && libraryItem.getLayout() != null) {
                        libraryItem.getLayout().loadPageSets();
                    } else {
                        getPageSet.rebuildPages(pageNumbers);
                    }
                }));
    }

    @NonNull
    public static JsonObject serealizeCollections(Set<String> collectionIds) {
        JsonObject collections = new JsonObject();
        // Null and empty both give an empty array. For example, {"a","b"} gives
        // {"collections":[{"id":"a"},{"id":"b"}]}, in the set's iteration order.
        if (collectionIds != null && collectionIds.size() > 0) {
            JsonArray idsArray = new JsonArray();
            for (String id : collectionIds) {
                JsonObject collection = new JsonObject();
                collection.addProperty("id", id);
                idsArray.add(collection);
            }
            collections.add("collections", idsArray);
        } else {
            collections.add("collections", new JsonArray());
        }
        return collections;
    }
}
