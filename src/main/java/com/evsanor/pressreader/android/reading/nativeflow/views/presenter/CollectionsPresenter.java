package com.evsanor.pressreader.android.reading.nativeflow.views.presenter;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.reading.nativeflow.dataservice.CollectionsDataService;
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection;
import com.evsanor.pressreader.android.reading.nativeflow.views.adapters.BookmarkCollectionsAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * What the bookmark-collections dialog does with the user's collections: lists them (the ones
 * holding the bookmark checked), creates, edits and deletes them, and saves the bookmark into the
 * chosen ones. The subclasses say what is bookmarked: an article or a set of pages.
 */
public abstract class CollectionsPresenter {

    @Inject
    CollectionsDataService mCollectionsService;

    protected final Service mService;
    /** The user's collections as the caller already has them (a JSON array), or null to load them. */
    private final JsonElement mCollectionsJson;
    /** Ids of the collections that hold the bookmark now; null or empty for a new bookmark. */
    protected final Set<String> mBookmarkCollections;

    protected CollectionsPresenter(Service service, JsonElement collections, Set<String> bookmarkCollections) {
        mService = service;
        mCollectionsJson = collections;
        mBookmarkCollections = bookmarkCollections != null ? bookmarkCollections : new HashSet<>();
    }

    protected abstract BookmarkCollectionsAdapter createAdapter(List<Collection> collections);

    public abstract Completable saveToCollections(Set<Collection> collections);

    /** A further condition for saving a changed selection. */
    public boolean secondarySaveCondition() {
        return true;
    }

    public Single<BookmarkCollectionsAdapter> loadCollectionsAndCreateAdapter() {
        return loadCollections().map(this::createAdapter);
    }

    @SuppressWarnings("unchecked")
    public Single<List<Collection>> loadCollections() {
        Single<JsonElement> json = mCollectionsJson != null
                ? Single.just(mCollectionsJson)
                : mCollectionsService.getCollections(mService);
        return json.map(this::parse);
    }

    /** The collections of the array, those holding the bookmark marked assigned. */
    protected List<Collection> parse(JsonElement json) {
        List<Collection> collections = new ArrayList<>();
        if (json == null || !json.isJsonArray()) {
            return collections;
        }
        for (JsonElement element : (JsonArray) json) {
            if (!element.isJsonObject()) {
                continue;
            }
            JsonObject object = element.getAsJsonObject().deepCopy();
            JsonElement id = object.has("id") ? object.get("id") : object.get("Id");
            if (id != null && !id.isJsonNull() && mBookmarkCollections.contains(id.getAsString())) {
                object.addProperty("isBookmarkAssigned", true);
            }
            collections.add(new Collection(object));
        }
        return collections;
    }

    public boolean isTheSameSelection(Set<Collection> selected) {
        return Collection.extractIds(selected).equals(mBookmarkCollections);
    }

    /** Creates a collection (collection null) or renames and re-shares it. */
    @SuppressWarnings("unchecked")
    public Single<Object> saveCollection(Collection collection, String name, boolean isPublic) {
        return collection == null
                ? (Single<Object>) mCollectionsService.createCollection(mService, name, isPublic)
                : (Single<Object>) mCollectionsService.editCollection(mService, collection, name, isPublic);
    }

    @SuppressWarnings("unchecked")
    public Single<Object> deleteCollection(Collection collection) {
        return (Single<Object>) mCollectionsService.deleteCollection(mService, collection);
    }
}
