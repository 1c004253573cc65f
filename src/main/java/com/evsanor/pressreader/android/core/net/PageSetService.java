/*
 * Wraps the page-set endpoints as RxJava Singles and Completables built on JsonRequestHelper with
 * the given Service. createPageSet posts an issue id and page numbers and emits the new id. The
 * directLink and createBookmark overloads that take an issue and pages chain that call with
 * flatMap, so their second request starts only after the id arrives, and a failed creation ends
 * the chain with that error. getPageSetsCollections sends one collections request per id, zips
 * them, and matches results back to ids by position.
 */
package com.evsanor.pressreader.android.core.net;

import androidx.annotation.NonNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.reading.nativeflow.model.BookmarkedCollection;
import com.evsanor.pressreader.android.reading.nativeflow.model.PageSet;
import com.evsanor.pressreader.android.utils.json.JsonHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.reactivex.Completable;
import io.reactivex.Single;

public class PageSetService {

    /**
     * The id is inserted into the path as given by String.format, so a null id becomes the text
     * "null" in the path.
     */
    public static Single<JsonElement> directLink(final String pageSetId, Service service) {
        return new JsonRequestHelper(service, String.format("v1/pagesets/%s/directlink/", pageSetId)).get();
    }

    public static Single<JsonElement> directLink(Service service, String issueId, Set<Integer> pages) {
        // The direct-link request is made with the id emitted by createPageSet. If creation fails,
        // no second request is sent.
        return createPageSet(service, issueId, pages).flatMap(pageSetId -> directLinkById(service, pageSetId));
    }

    /**
     * Swaps the argument order to fit directLink(String, Service), so it can serve as the flatMap
     * target.
     */
    private static Single<JsonElement> directLinkById(Service service, String pageSetId) throws Exception {
        return directLink(pageSetId, service);
    }

    public static Single<List<PageSet>> getIssuePageSets(Service service, final String issueId) {
        return new JsonRequestHelper(service, String.format("v1/issues/%s/pagesets", issueId)).get()
                .map(PageSetService::parsePageSets);
    }

    /**
     * The response must be an object with a "pageSets" array. A missing key makes get return null
     * and throws a NullPointerException. A non-object element makes Gson throw
     * IllegalStateException. Either error fails the Single through map. Two array elements give
     * two PageSets in array order.
     */
    private static List<PageSet> parsePageSets(JsonElement jsonElement) throws Exception {
        JsonArray pageSetsJson = jsonElement.getAsJsonObject().get("pageSets").getAsJsonArray();
        List<PageSet> pageSets = new ArrayList<>(pageSetsJson.size());
        for (int i = 0; i < pageSetsJson.size(); i++) {
            JsonObject pageSetJson = pageSetsJson.get(i).getAsJsonObject();
            pageSets.add(new PageSet(pageSetJson));
        }

        return pageSets;
    }

    public static Single<JsonElement> getPageSet(Service service, final String pageSetId) {
        return new JsonRequestHelper(service, String.format("v1/pagesets/%s", pageSetId)).get();
    }

    public static Single<JsonElement> getCollections(Service service, final String pageSetId) {
        return new JsonRequestHelper(service, String.format("v1/pagesets/%s/collections/", pageSetId)).get();
    }

    public static Single<Map<String, Set<BookmarkedCollection>>> getPageSetsCollections(Service service, Set<String> ids) {

        // Returns early because RxJava 2's Single.zip fails with NoSuchElementException when given
        // no sources. The map returned here is mutable, like the one buildCollectionsMap returns.
        if (ids.isEmpty()) {
            return Single.just(new HashMap<>());
        }

        // LinkedHashSet keeps the Singles in the ids iteration order, so zip's result array lines
        // up with that order. It relies on ids not changing between here and buildCollectionsMap.
        Set<Single<JsonElement>> collectionsApis = new LinkedHashSet<>(ids.size());
        for (String id : ids) {
            collectionsApis.add(getCollections(service, id));
        }

        // zip emits only after every request succeeds. One failure fails the whole map.
        return Single.zip(collectionsApis, result -> buildCollectionsMap(ids, result));
    }

    // Results arrive in the iteration order of the ids set, so they are matched by position
    private static Map<String, Set<BookmarkedCollection>> buildCollectionsMap(Set<String> ids, Object[] result) throws Exception {
        HashMap<String, Set<BookmarkedCollection>> map = new HashMap<>(ids.size());
        int index = 0;
        for (String pageSetId : ids) {
            JsonElement item = (JsonElement) result[index++];

            // Each response must hold a "collections" array, or parsing throws and the whole zip
            // fails.
            JsonArray collectionsJson = item.getAsJsonObject().get("collections").getAsJsonArray();
            // A HashSet drops entries that BookmarkedCollection's equals treats as duplicates.
            Set<BookmarkedCollection> collections = new HashSet<>(collectionsJson.size());
            for (int i = 0; i < collectionsJson.size(); i++) {
                collections.add(new BookmarkedCollection(collectionsJson.get(i).getAsJsonObject()));
            }
            map.put(pageSetId, collections);
        }
        return map;
    }

    @NonNull
    public static Single<String> createPageSet(Service service, final String issueId, Set<Integer> pages) {
        // Posts the body {"issue": issueId, "pages": pages}. The result is only the id string from
        // the response.
        return new JsonRequestHelper(service, "v1/pagesets/")
                .setRequestBody(new JsonHelper.JsonBuilder()
                        .add("issue", issueId)
                        .add("pages", pages)
                        .build())
                .post()
                .map(PageSetService::extractPageSetId);
    }

    private static String extractPageSetId(JsonElement jsonElement) throws Exception {
        // A response without "id" throws a NullPointerException here, which reaches the subscriber
        // as an error.
        return jsonElement.getAsJsonObject().get("id").getAsString();
    }

    @NonNull
    public static Completable editPageSet(Service service, String pageSetId, Set<Integer> newPages) {
        // The body holds only "pages". The response is dropped by ignoreElement, so the
        // Completable just signals success or the request error.
        return new JsonRequestHelper(service, String.format("v1/pagesets/%s", pageSetId))
                .setRequestBody(new JsonHelper.JsonBuilder()
                        .add("pages", newPages)
                        .build())
                .put()
                .ignoreElement();
    }

    public static Completable createBookmark(Service service, String pageSetId, JsonObject bookmarkObject) {
        // The bookmark is added to an existing page set, and the response element is discarded.
        return Completable.fromSingle(addToCollections(pageSetId, service, bookmarkObject));
    }

    public static Completable createBookmark(Service service, String issueId, Set<Integer> pages, JsonObject bookmarkObject) {
        // A new page set is created from the issue and pages first, and the bookmark is put into
        // that set's collections.
        return Completable.fromSingle(createPageSet(service, issueId, pages)
                .flatMap(id -> createBookmarkCollections(service, bookmarkObject, id)));
    }

    private static Single<JsonElement> createBookmarkCollections(Service service, JsonObject bookmarkObject, String id) throws Exception {
        return addToCollections(id, service, bookmarkObject);
    }

    /**
     * Uses the same path that getCollections reads, but with PUT. The caller's bookmark object is
     * the body as passed in.
     */
    private static Single<JsonElement> addToCollections(String pageSetId, Service service, JsonObject bookmark) {
        return new JsonRequestHelper(service, String.format("v1/pagesets/%s/collections/", pageSetId))
                .setRequestBody(bookmark)
                .put();
    }
}
