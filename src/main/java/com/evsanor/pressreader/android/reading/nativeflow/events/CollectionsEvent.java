package com.evsanor.pressreader.android.reading.nativeflow.events;

import com.evsanor.pressreader.android.reading.nativeflow.model.Collection;

/**
 * Posted on the RxBus by the rows of the bookmark-collections list for the dialog that holds them:
 * a collection to delete (0), the create form to open (1), a collection to edit (3), or the
 * selection changed (5).
 */
public class CollectionsEvent {
    public static final int DELETE_COLLECTION = 0;
    public static final int OPEN_CREATE_NEW_COLLECTION = 1;
    public static final int EDIT_COLLECTION = 3;
    public static final int COLLECTIONS_CHANGED = 5;

    private final int mType;
    private final Collection mCollection;

    private CollectionsEvent(int type, Collection collection) {
        mType = type;
        mCollection = collection;
    }

    public static CollectionsEvent deleteCollectionEvent(Collection collection) {
        return new CollectionsEvent(DELETE_COLLECTION, collection);
    }

    public static CollectionsEvent openCreateNewCollectionEvent() {
        return new CollectionsEvent(OPEN_CREATE_NEW_COLLECTION, null);
    }

    public static CollectionsEvent editCollectionEvent(Collection collection) {
        return new CollectionsEvent(EDIT_COLLECTION, collection);
    }

    public static CollectionsEvent collectionsChangedEvent() {
        return new CollectionsEvent(COLLECTIONS_CHANGED, null);
    }

    public int getType() {
        return mType;
    }

    /** The collection the event is about; null for the create and changed events. */
    public Collection getCollection() {
        return mCollection;
    }
}
