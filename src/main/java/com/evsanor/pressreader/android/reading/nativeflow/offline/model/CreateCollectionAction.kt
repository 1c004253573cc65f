/*
 * Queues creation of a collection while offline. The title and visibility live only in the JSON
 * payload. The title and isPublic properties read them back on each access, using "" and false as
 * the defaults passed to JsonHelper.get. The cursor constructor reads no action_on_item column,
 * since this action keeps no item id.
 */
package com.evsanor.pressreader.android.reading.nativeflow.offline.model

import android.database.Cursor

import com.google.gson.JsonParser
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.utils.json.JsonHelper

class CreateCollectionAction : OfflineAction {

    val title: String?
        get() = JsonHelper.get(mData, TITLE, "")

    val isPublic: Boolean
        get() = JsonHelper.get(mData, IS_PUBLIC, false)

    companion object {
        const val TITLE = "title"
        const val IS_PUBLIC = "is_public"
    }

    constructor(title: String?, isPublic: Boolean) {
        mData = JsonHelper.JsonBuilder()
                .add(TITLE, title)
                .add(IS_PUBLIC, isPublic)
                .build()
    }

    constructor(cursor: Cursor) {
        val serviceIdColumnIndex = cursor.getColumnIndex("service_id")
        val actionIdColumnIndex = cursor.getColumnIndex("action_id")
        val actionDataColumnIndex = cursor.getColumnIndex("action_data")

        mService = ServiceLocator
                .getInstance()
                .serviceManager
                .getById(cursor.getLong(serviceIdColumnIndex))
                ?: ServiceLocator.getInstance().serviceManager.primaryService

        mId = cursor.getLong(actionIdColumnIndex)
        // Parsing throws if action_data is not a JSON object.
        mData = JsonParser().parse(cursor.getString(actionDataColumnIndex)).asJsonObject
    }

    override fun getAnalyticsPageView(): String = "/pressreader/offline/create_collection"

    override fun getType(): Int = 8

    /**
     * With no item id to report, onItem returns the analytics page path instead.
     */
    override fun onItem() = getAnalyticsPageView()

}
