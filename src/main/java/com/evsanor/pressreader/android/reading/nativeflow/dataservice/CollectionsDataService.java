/*
 * Serves a user's collections as JSON and keeps copies in files in app private storage so that
 * reads still work when the network is down. Reads go to `CollectionsService` when online and
 * write results over the main cache file; offline reads fall back to that file. A per-user
 * temporary file with a maximum age serves the four-argument `getCollections` instead. Online
 * writes go straight to the server. Offline, they are stored as queued actions through
 * `storeOfflineAction` or the offline data providers, and create, delete and edit also patch the
 * main cache file so the change is visible at once. The constructor refreshes the main cache
 * whenever a primary service is added.
 */
package com.evsanor.pressreader.android.reading.nativeflow.dataservice;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import io.reactivex.functions.BiConsumer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.evsanor.pressreader.android.core.NetworkConnectionManager;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.events.ServiceAdded;
import com.evsanor.pressreader.android.core.layout.Article;
import com.evsanor.pressreader.android.core.net.CollectionsService;
import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection;
import com.evsanor.pressreader.android.reading.nativeflow.offline.OfflineActionsDataProvider;
import com.evsanor.pressreader.android.reading.nativeflow.offline.model.AddArticleToCollectionAction;
import com.evsanor.pressreader.android.reading.nativeflow.offline.model.CreateCollectionAction;
import com.evsanor.pressreader.android.reading.nativeflow.offline.model.DeleteCollectionAction;
import com.evsanor.pressreader.android.reading.nativeflow.offline.model.EditCollectionAction;
import com.evsanor.pressreader.android.reading.nativeflow.offline.model.OfflineAction;
import com.evsanor.pressreader.android.reading.nativeflow.offline.trx.OfflineActionDbAdapter;
import com.evsanor.pressreader.android.rx.RxBus;
import com.evsanor.pressreader.android.utils.file.FileUtil;
import com.evsanor.pressreader.android.utils.json.JsonHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Single;
import io.reactivex.Completable;

@Singleton
public class CollectionsDataService {
	/**
	 * Name of the main cache file, written by `saveCollections(JsonElement)` and read on offline
	 * paths and by `doActionOnCollection`.
	 */
	private static final String COLLECTIONS_DATA_CACHE = "collections_cache";
	/**
	 * The user id is appended to this prefix, giving one temporary file per user; it is used only
	 * when `cacheTime` is nonzero.
	 */
	private static final String COLLECTIONS_TEMPORARY_DATA_CACHE = "collections_temporary_cache_";
	/**
	 * Keys of each cached collection object that `doActionOnCollection` compares against: the
	 * server id, or the offline id for collections created offline.
	 */
	private static final String COLLECTION_ID = "id";
	private static final String OFFLINE_ID = "offline_id";

	@Inject
	public CollectionsDataService() {
		// On the io scheduler, each added primary service triggers a fetch that overwrites the
		// main cache. The success value is discarded because `doOnSuccess` already wrote the file,
		// and errors are only logged.
		RxBus.getDefault()
				.observerFor(ServiceAdded.class)
				.filter(serviceAdded -> serviceAdded.getService().isPrimary())
				.observeOn(Schedulers.io())
				.subscribe(serviceAdded ->
						CollectionsService.getCollections(serviceAdded.getService())
								.doOnSuccess(this::saveCollections)
								.subscribe(jsonElement -> {
								}, Timber::e));
	}

	@SuppressWarnings("unchecked")
	public Single<JsonElement> getCollections(Service service, String userId, long cacheTime, boolean includeHidden) {
		boolean needToCacheData = cacheTime != 0;
		final String tmpCollectionCache = COLLECTIONS_TEMPORARY_DATA_CACHE + userId;

		if (needToCacheData && isCacheValid(tmpCollectionCache, cacheTime)) {
			return loadCollectionsFromCache(tmpCollectionCache);

		} else {
			// If writing the temporary file throws inside `doOnSuccess`, the returned `Single`
			// fails even though the fetch succeeded.
			return CollectionsService.getCollections(service, userId, includeHidden)
					.doOnSuccess(jsonElement -> {
						if (needToCacheData) {
							saveCollections(jsonElement, tmpCollectionCache);
						}
					});
		}
	}

	@SuppressWarnings("unchecked")
	public Single<JsonElement> getCollections(Service service) {
		if (NetworkConnectionManager.isNetworkAvailable()) {
			return CollectionsService.getCollections(service).doOnSuccess(this::saveCollections);

		} else if (isCacheExists()) {
			return loadCollectionsFromCache(COLLECTIONS_DATA_CACHE);

		} else {
			return Single.just(
					new JsonHelper.JsonArrayBuilder(new ArrayList<>())
							.build()
			);
		}
	}

	private void saveCollections(JsonElement jsonElement) throws IOException {
		saveCollections(jsonElement, COLLECTIONS_DATA_CACHE);
	}

	/**
	 * `MODE_PRIVATE` replaces the whole file rather than appending. The bytes come from
	 * `getBytes()`, so the platform default charset is used.
	 */
	private void saveCollections(JsonElement jsonElement, String cacheDataKey) throws IOException {
		Context context = ServiceLocator.getInstance().getContext();
		FileOutputStream fos = context.openFileOutput(cacheDataKey, Context.MODE_PRIVATE);
		fos.write(jsonElement.toString().getBytes());
		fos.close();
	}

	/**
	 * Existence test only: passing 0 makes `isCacheValid` skip the age check and never delete the
	 * file.
	 */
	public static boolean isCacheExists() {
		return isCacheValid(COLLECTIONS_DATA_CACHE, 0);
	}

	/**
	 * Returns true if the file exists and either `cacheTime` is 0 or `lastModified + cacheTime` is
	 * still in the future. A stale file is deleted as a side effect, so the next check for the
	 * same key returns false.
	 */
	public static boolean isCacheValid(String key, long cacheTime) {
		File collectionsCache = ServiceLocator.getInstance().getContext().getFileStreamPath(key);

		if (collectionsCache.exists()) {
			boolean isDataFresh = (cacheTime == 0) || (collectionsCache.lastModified() + cacheTime > new Date().getTime());
			if (isDataFresh) {
				return true;

			} else {
				collectionsCache.delete();
			}
		}
		return false;
	}

	private Single<JsonElement> loadCollectionsFromCache(String key) {
		// Deferred: the file is opened and parsed only on subscribe. A missing file therefore
		// surfaces as a `FileNotFoundException` error then, not when this method is called.
		return Single.fromCallable(() -> {
			Context context = ServiceLocator.getInstance().getContext();
			FileInputStream fis = context.openFileInput(key);
			return new JsonParser().parse(FileUtil.readStream(fis).toString());
		});
	}

	public Single<JsonElement> getArticleCollections(Service service, String articleId) {
		return CollectionsService.getArticleCollections(service, articleId);
	}

	/**
	 * Online, fetches with `includeHidden` false and overwrites the main cache. Offline, reads the
	 * main cache without checking that it exists, so a missing file becomes an error.
	 */
	public Single getCurrentUserCollections(Service service, String articleId) {
		if (NetworkConnectionManager.isNetworkAvailable()) {
			return CollectionsService.getCollections(service, articleId, false)
					.doOnSuccess(this::saveCollections);
		} else {
			return loadCollectionsFromCache(COLLECTIONS_DATA_CACHE);
		}
	}

	/**
	 * Offline, this only queues an action keyed by the article's base long id. The cached JSON is
	 * not touched, and the `Completable` completes once the action is stored.
	 */
	public Completable addToCollections(Service service, Article article, Set<Collection> collections) {
		if (NetworkConnectionManager.isNetworkAvailable()) {
			return CollectionsService.addToCollections(service, article.getBaseLongArticleId(), Collection.extractIds(collections));

		} else {
			OfflineAction action = new AddArticleToCollectionAction(article.getBaseLongArticleId(), collections);
			return storeOfflineAction(service, action).ignoreElement();
		}
	}

	public Completable removeFromCollections(Service service, Article article) {
		return CollectionsService.deleteArticleCollections(service, article.getBaseLongArticleId());
	}

	/**
	 * Offline, the id returned for the stored action becomes the new local collection's offline
	 * id. That collection is appended to the main cache, the file is rewritten, and the whole
	 * updated array is emitted. This path needs the main cache file to exist already.
	 */
	public Single createCollection(Service service, String name, boolean isPublic) {
		if (NetworkConnectionManager.isNetworkAvailable()) {
			return CollectionsService.createCollection(service, name, isPublic);

		} else {
			OfflineAction action = new CreateCollectionAction(name, isPublic);

			return storeOfflineAction(service, action)
					.map(offlineId -> Collection.createLocalCollection(offlineId, name, isPublic))
					.map(collection -> {
						Context context = ServiceLocator.getInstance().getContext();
						FileInputStream fis = context.openFileInput(COLLECTIONS_DATA_CACHE);
						JsonElement jsonCollections = new JsonParser().parse(FileUtil.readStream(fis).toString());
						jsonCollections.getAsJsonArray().add(collection.toJson());
						saveCollections(jsonCollections);
						return jsonCollections;
					});
		}
	}

	/**
	 * The cursor lookup runs immediately when called, but the insert or update runs only on
	 * subscribe. A queued row that already matches this action is updated under its `action_id`;
	 * otherwise a new row is inserted. The emitted `Long` is the provider's result, which
	 * `createCollection` uses as the offline id.
	 */
	private Single<Long> storeOfflineAction(Service service, OfflineAction action) {
		Cursor cursor = OfflineActionDbAdapter.load(service, action);
		Long offlineActionId = null;

		try {
			// An empty cursor or a missing `action_id` column leaves the id null, which selects
			// the insert.
			if (cursor != null && cursor.moveToFirst()) {
				final int actionIdIdx = cursor.getColumnIndex("action_id");
				if (actionIdIdx >= 0) {
					offlineActionId = cursor.getLong(actionIdIdx);
				}
			}

		} finally {
			// The cursor is closed even if reading it throws, before the returned `Single` is
			// built.
			if (cursor != null) {
				cursor.close();
			}
		}

		// A final copy is needed because a lambda may capture only effectively final locals.
		Long finalOfflineActionId = offlineActionId;

		return Single.fromCallable(() ->
				finalOfflineActionId == null ?
						OfflineActionsDataProvider.insertAndTrack(service, action) :
						OfflineActionsDataProvider.updateAndTrack(service, action, finalOfflineActionId)
		);
	}

	public Single deleteCollection(Service service, Collection collection) {
		if (NetworkConnectionManager.isNetworkAvailable()) {
			return CollectionsService.deleteCollection(service, collection.getId());

		} else {
			// Offline, both branches act on the primary service rather than the `service`
			// argument. A collection with an offline id other than -1 has its queued row with that
			// id deleted. Otherwise a delete action is queued against its server id.
			return Single.fromCallable(() -> {
				if (collection.getOfflineId() != -1L) {
					OfflineActionDbAdapter.delete(ServiceLocator.getInstance().getServiceManager().getPrimaryService(), collection.getOfflineId());
				} else {
					OfflineAction action = new DeleteCollectionAction(collection.getId());
					OfflineActionsDataProvider.insertAndTrack(ServiceLocator.getInstance().getServiceManager().getPrimaryService(), action);
				}
				// `JsonArray::remove` matches the `BiConsumer` as `remove(JsonElement)`, so the
				// matched entry is dropped and the file rewritten.
				return doActionOnCollection(collection, JsonArray::remove);
			});
		}
	}

	public Single editCollection(Service service, Collection collection, String name, boolean isPublic) {
		if (NetworkConnectionManager.isNetworkAvailable()) {
			return CollectionsService.editCollection(service, collection.getId(), name, isPublic);
		}

		// Reached only offline. A collection with an offline id has the stored row for that id
		// updated with this action's data. Otherwise the edit goes through `storeOfflineAction`,
		// which updates a matching queued row or inserts one.
		EditCollectionAction action = new EditCollectionAction(collection.getId(), name, isPublic);
		Completable updateOrStoreActionOffline;

		if (collection.getOfflineId() != -1L) {
			updateOrStoreActionOffline =
					Completable.fromAction(() -> OfflineActionsDataProvider.updateDataAndTrack(ServiceLocator.getInstance()
							.getServiceManager().getPrimaryService(), action, collection.getOfflineId()));

		} else {
			updateOrStoreActionOffline = storeOfflineAction(service, action).ignoreElement();
		}

		// `andThen` runs the cache edit only after storing succeeds, so a storage error leaves the
		// cached name and `isPublic` unchanged.
		return updateOrStoreActionOffline
				.andThen(Single.fromCallable(() ->
						doActionOnCollection(collection, (collectionsArray, collectionObj) -> {
							JsonObject asJsonObject = collectionObj.getAsJsonObject();
							asJsonObject.addProperty("name", name);
							asJsonObject.addProperty("isPublic", isPublic);
						})));
	}

	// Collections created offline have no server id yet and are matched by their offline id.
	private JsonArray doActionOnCollection(Collection collection, BiConsumer<JsonArray, JsonElement> mapper) throws Exception {
		// Finds the first cached entry matching the collection, applies `mapper` to the array and
		// that entry, and rewrites the file only when a match was found. The parsed array is
		// returned either way, changed or not.
		JsonParser parser = new JsonParser();
		Context context = ServiceLocator.getInstance().getContext();
		FileInputStream fis = context.openFileInput(COLLECTIONS_DATA_CACHE);
		JsonArray collectionsJsonArray = parser.parse(FileUtil.readStream(fis).toString())
				.getAsJsonArray();
		JsonElement collectionElem = null;
		// True when the collection has no server id; the loop then compares `offline_id` instead
		// of `id`.
		boolean checkById = TextUtils.isEmpty(collection.getId());

		for (int i = 0; i < collectionsJsonArray.size(); i++) {
			collectionElem = collectionsJsonArray.get(i);
			if (checkById) {
				if (collection.getOfflineId() == JsonHelper.getAsLong(collectionElem.getAsJsonObject(), OFFLINE_ID)) {
					break;
				}
			} else if (collection.getId().equals(JsonHelper.getAsString(collectionElem.getAsJsonObject(), COLLECTION_ID))) {
				break;
			}
			// Reset after each miss, so a full pass with no match leaves null rather than the last
			// element. For entries with ids "a" and "b" and a target of "b": index 0 misses and
			// resets, index 1 matches and breaks, leaving the second entry.
			collectionElem = null;
		}

		if (collectionElem != null) {
			mapper.accept(collectionsJsonArray, collectionElem);
			saveCollections(collectionsJsonArray);
		}

		return collectionsJsonArray;
	}
}
