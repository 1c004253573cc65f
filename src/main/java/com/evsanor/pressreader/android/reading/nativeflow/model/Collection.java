/*
 * A collection is made from a JSON object (the service's, or the cache's written by toJson), from
 * a Parcel, or by the factories for named, local, "all" and read-later collections. Identity rests
 * on the id when there is one and otherwise on the offline id. equals, hashCode, isAll and
 * isReadLater all read only these two fields. Position is set by callers and travels only in the
 * Parcel.
 */
package com.evsanor.pressreader.android.reading.nativeflow.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evsanor.pressreader.android.utils.json.JsonHelper;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

/**
 * A bookmark collection of the user. "all" stands for every bookmark and "readlater" for the
 * read-later list; a collection made offline has no id until it syncs and is known by the id of
 * its queued action (offline_id) meanwhile.
 */
public class Collection implements Parcelable {

    private static final String ALL_ID = "all";
    private static final String READ_LATER_ID = "readlater";

    private String mId;
    /**
     * -1 marks a collection with no offline id; the JSON constructor uses the same default.
     */
    private long mOfflineId = -1L;
    private String mName;
    private int mType;
    private boolean mPublic;
    private boolean mBookmarkAssigned;
    private String mCount;
    private int mPosition;

    public Collection(JsonObject json) {
        mId = JsonHelper.getFromKeys(json, null, "id", "Id");
        mName = JsonHelper.getFromKeys(json, null, "name", "Name");
        mType = JsonHelper.getFromKeys(json, 0, 0, "type", "Type");
        mPublic = JsonHelper.get(json, "isPublic", false);
        mBookmarkAssigned = JsonHelper.get(json, "isBookmarkAssigned", false);
        mCount = JsonHelper.getFromKeys(json, null, "count", "itemsCount");
        mOfflineId = JsonHelper.get(json, "offline_id", -1L);
    }

    private Collection(String id, String name) {
        mId = id;
        mName = name;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; adding a field means
     * changing both in step, or every later field is read from the wrong bytes.
     */
    protected Collection(Parcel in) {
        mId = in.readString();
        mOfflineId = in.readLong();
        mName = in.readString();
        mType = in.readInt();
        mPublic = in.readByte() != 0;
        mBookmarkAssigned = in.readByte() != 0;
        mCount = in.readString();
        mPosition = in.readInt();
    }

    public static final Creator<Collection> CREATOR = new Creator<Collection>() {
        @Override
        public Collection createFromParcel(Parcel in) {
            return new Collection(in);
        }

        @Override
        public Collection[] newArray(int size) {
            return new Collection[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeLong(mOfflineId);
        dest.writeString(mName);
        dest.writeInt(mType);
        dest.writeByte((byte) (mPublic ? 1 : 0));
        dest.writeByte((byte) (mBookmarkAssigned ? 1 : 0));
        dest.writeString(mCount);
        dest.writeInt(mPosition);
    }

    public static Collection createCollection(String id, String name) {
        return new Collection(id, name);
    }

    /**
     * A collection made while offline, keyed by its queued action's id.
     */
    public static Collection createLocalCollection(long offlineId, String name, boolean isPublic) {
        // The null id makes equals and hashCode fall back to the offline id, so this object
        // matches any other with the same offline id.
        Collection collection = new Collection(null, name);
        collection.mOfflineId = offlineId;
        collection.mPublic = isPublic;
        return collection;
    }

    public static Collection getDefault() {
        return new Collection(ALL_ID, null);
    }

    public static Collection READ_LATER() {
        return new Collection(READ_LATER_ID, null);
    }

    /**
     * Collections without an id all add null, so they collapse into one entry; two local
     * collections plus "all" give {null, "all"}.
     */
    public static Set<String> extractIds(java.util.Collection<Collection> collections) {
        Set<String> ids = new HashSet<>();
        for (Collection collection : collections) {
            ids.add(collection.getId());
        }
        return ids;
    }

    /**
     * The form the collections cache stores; the constructor reads it back.
     */
    public JsonObject toJson() {
        // isBookmarkAssigned and position are not written, so a collection read back from this
        // form has them false and 0.
        JsonObject json = new JsonObject();
        json.addProperty("id", mId);
        json.addProperty("name", mName);
        json.addProperty("type", mType);
        json.addProperty("isPublic", mPublic);
        json.addProperty("count", mCount);
        json.addProperty("offline_id", mOfflineId);
        return json;
    }

    public String getId() {
        return mId;
    }

    public long getOfflineId() {
        return mOfflineId;
    }

    public String getName() {
        return mName;
    }

    public int getType() {
        return mType;
    }

    public boolean isPublic() {
        return mPublic;
    }

    public boolean isBookmarkAssigned() {
        return mBookmarkAssigned;
    }

    public String getCount() {
        return mCount;
    }

    public int getPosition() {
        return mPosition;
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    public boolean isAll() {
        return ALL_ID.equals(mId);
    }

    public boolean isAllCollection() {
        return isAll();
    }

    public boolean isDefault() {
        return isAll();
    }

    public boolean isReadLater() {
        return READ_LATER_ID.equals(mId);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Collection)) return false;
        Collection that = (Collection) o;
        // With an id, only ids are compared, so two "all" collections are equal whatever their
        // names. Without an id, the other must also lack one and have the same offline id. Local
        // collections with offline ids 7 and 7 are equal, while 7 and 8 are not. Any two made by
        // createCollection with a null id share -1 and are equal.
        return mId != null ? mId.equals(that.mId) : that.mId == null && mOfflineId == that.mOfflineId;
    }

    @Override
    public int hashCode() {
        // Agrees with equals: the id's hash when there is one, otherwise the offline id's, so
        // equal objects always hash alike.
        return mId != null ? mId.hashCode() : Long.hashCode(mOfflineId);
    }
}
