/*
 * Queues an edit of a collection's title and visibility while offline. Only title and is_public go
 * into the JSON payload. The collection id is held in collectionId, returned by onItem, and the
 * cursor constructor reads it from action_on_item. getTitle and isPublic read the payload back
 * with defaults of "" and false.
 */
package com.evsanor.pressreader.android.reading.nativeflow.offline.model

import android.database.Cursor

import com.google.gson.JsonParser
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.utils.json.JsonHelper

class EditCollectionAction : OfflineAction {

    private val collectionId: String

    companion object {
        const val TITLE = "title"
        const val IS_PUBLIC = "is_public"
    }

    constructor(collectionId: String, title: String?, isPublic: Boolean) {
        // collectionId is not added to mData, so the payload alone does not identify which
        // collection to edit.
        this.collectionId = collectionId
        mData = JsonHelper.JsonBuilder()
                .add(TITLE, title)
                .add(IS_PUBLIC, isPublic)
                .build()
    }

    constructor(cursor: Cursor) {
        val serviceIdColumnIndex = cursor.getColumnIndex("service_id")
        val actionIdColumnIndex = cursor.getColumnIndex("action_id")
        val actionOnItemColumnIndex = cursor.getColumnIndex("action_on_item")
        val actionDataColumnIndex = cursor.getColumnIndex("action_data")

        // An unknown stored service id maps to the primary service.
        mService = ServiceLocator
                .getInstance()
                .serviceManager
                .getById(cursor.getLong(serviceIdColumnIndex))
                ?: ServiceLocator.getInstance().serviceManager.primaryService

        mId = cursor.getLong(actionIdColumnIndex)
        collectionId = cursor.getString(actionOnItemColumnIndex)
        mData = JsonParser().parse(cursor.getString(actionDataColumnIndex)).asJsonObject
    }

    override fun getAnalyticsPageView(): String = "/pressreader/offline/edit_collection"

    override fun getType(): Int = 7

    override fun onItem() = collectionId

    fun getTitle(): String? {
        return JsonHelper.get(mData, TITLE, "")
    }

    fun isPublic(): Boolean {
        return JsonHelper.get(mData, IS_PUBLIC, false)
    }

}
