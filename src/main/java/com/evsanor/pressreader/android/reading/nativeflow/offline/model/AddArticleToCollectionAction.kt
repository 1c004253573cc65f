/*
 * Queues an "add article to collections" request as an offline action whose payload is a JSON
 * object in mData. The first constructor builds that payload from live Collection objects,
 * splitting their ids into two comma-joined lists. The cursor constructor rebuilds the action from
 * a stored row: the article id comes from the action_on_item column and the payload from
 * action_data. getCollections and getOfflineCollections split those lists back into sets.
 */
package com.evsanor.pressreader.android.reading.nativeflow.offline.model

import android.database.Cursor
import android.text.TextUtils

import com.google.gson.JsonParser
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection
import com.evsanor.pressreader.android.utils.json.JsonHelper

class AddArticleToCollectionAction : OfflineAction {

    private val articleId: String

    companion object {
        const val ARTICLE_ID = "article_id"
        const val COLLECTIONS = "collections"
        const val OFFLINE_COLLECTIONS = "offline_collections"
    }

    constructor(articleId: String, collections: Set<Collection>) {
        this.articleId = articleId
        val dependenciesIds = HashSet<String>()
        val collectionsIds = HashSet<String>()
        // Collections not yet synced (offline id other than -1) are referenced by their offline id
        collections.forEach {
            if (it.offlineId != -1L) {
                collectionsIds.add(it.offlineId.toString())
            } else {
                dependenciesIds.add(it.id)
            }
        }

        // Synced ids go under COLLECTIONS and offline ids under OFFLINE_COLLECTIONS. For example,
        // a collection with id "a" and offline id -1 plus one with offline id 7 give "a" and "7".
        // An empty set joins to an empty string.
        mData = JsonHelper.JsonBuilder()
                .add(ARTICLE_ID, articleId)
                .add(COLLECTIONS, TextUtils.join(",", dependenciesIds))
                .add(OFFLINE_COLLECTIONS, TextUtils.join(",", collectionsIds))
                .build()

    }

    constructor(cursor: Cursor) {
        val serviceIdColumnIndex = cursor.getColumnIndex("service_id")
        val actionIdColumnIndex = cursor.getColumnIndex("action_id")
        val actionOnItemColumnIndex = cursor.getColumnIndex("action_on_item")
        val actionDataColumnIndex = cursor.getColumnIndex("action_data")

        // If no service matches the stored id, the action is bound to the primary service.
        mService = ServiceLocator
                .getInstance()
                .serviceManager
                .getById(cursor.getLong(serviceIdColumnIndex))
                ?: ServiceLocator.getInstance().serviceManager.primaryService

        mId = cursor.getLong(actionIdColumnIndex)
        articleId = cursor.getString(actionOnItemColumnIndex)
        mData = JsonParser().parse(cursor.getString(actionDataColumnIndex)).asJsonObject
    }

    override fun getAnalyticsPageView(): String = "/pressreader/offline/add_article_to_collection"

    override fun getType(): Int = 5

    override fun onItem() = articleId

    fun getCollections(): Set<String> {
        // Splitting undoes the join in the first constructor. An empty stored value yields a set
        // holding one empty string.
        return mData[COLLECTIONS].asString.split(",").toHashSet()
    }

    fun getOfflineCollections(): Set<String> {
        return mData[OFFLINE_COLLECTIONS].asString.split(",").toHashSet()
    }
}
