/*
 * Defines the common shape of a user action that is stored for later sending, such as a vote, a
 * comment or a collection change. Each subclass reports its numeric type and target item, and the
 * data it holds is turned into JSON text for storage.
 */
package com.evsanor.pressreader.android.reading.nativeflow.offline.model;

import com.google.gson.JsonObject;
import com.evsanor.pressreader.android.core.Service;

public abstract class OfflineAction {

    /**
     * These type codes are the values written to the action_type column, so an existing code must
     * keep its number once rows carrying it have been stored.
     */
    public static final int TYPE_VOTE_ON_ARTICLE = 0;
    public static final int TYPE_VOTE_ON_COMMENT = 1;
    public static final int TYPE_REPORT_ON_COMMENT = 2;
    public static final int TYPE_DELETE_COMMENT = 3;
    public static final int TYPE_POST_COMMENT = 4;
    public static final int TYPE_ADD_ARTICLE_TO_COLLECTION = 5;
    public static final int TYPE_DELETE_COLLECTION = 6;
    public static final int TYPE_EDIT_COLLECTION = 7;
    public static final int TYPE_CREATE_COLLECTION = 8;

    /**
     * The JSON body that getActionData turns into text; a subclass must set it before
     * getActionData is called.
     */
    protected JsonObject mData;
    protected Service mService;
    protected long mId;

    public abstract int getType();

    public abstract String onItem();

    public abstract String getAnalyticsPageView();

    public Service getService() {
        return mService;
    }

    public final String getActionData() {
        return mData.toString();
    }

    public long getId() {
        return mId;
    }
}
