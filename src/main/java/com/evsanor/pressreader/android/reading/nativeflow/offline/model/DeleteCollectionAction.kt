/*
 * Queues deletion of one collection while offline. The collection id is kept both in the JSON
 * payload and in the collectionId field. The cursor constructor restores the field from the
 * action_on_item column rather than from the payload, then parses action_data into mData.
 */
package com.evsanor.pressreader.android.reading.nativeflow.offline.model

import android.database.Cursor

import com.google.gson.JsonParser
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.utils.json.JsonHelper

class DeleteCollectionAction : OfflineAction {

    private val collectionId: String

    companion object {
        const val COLLECTION_ID = "collection_id"
    }

    constructor(collectionId: String) {
        this.collectionId = collectionId
        mData = JsonHelper.JsonBuilder()
                .add(COLLECTION_ID, collectionId)
                .build()
    }

    constructor(cursor: Cursor) {
        val serviceIdColumnIndex = cursor.getColumnIndex("service_id")
        val actionIdColumnIndex = cursor.getColumnIndex("action_id")
        val actionOnItemColumnIndex = cursor.getColumnIndex("action_on_item")
        val actionDataColumnIndex = cursor.getColumnIndex("action_data")

        // Falls back to the primary service when getById finds no service for the stored id.
        mService = ServiceLocator
                .getInstance()
                .serviceManager
                .getById(cursor.getLong(serviceIdColumnIndex))
                ?: ServiceLocator.getInstance().serviceManager.primaryService

        mId = cursor.getLong(actionIdColumnIndex)
        collectionId = cursor.getString(actionOnItemColumnIndex)
        mData = JsonParser().parse(cursor.getString(actionDataColumnIndex)).asJsonObject
    }

    override fun getAnalyticsPageView(): String = "/pressreader/offline/delete_collection"

    /**
     * Type code 6 separates this action from the other action classes here, which use codes 2 to
     * 8.
     */
    override fun getType(): Int = 6

    override fun onItem() = collectionId

}
