/*
 * Carries a library item's download state plus a tag through the app-wide RxBus, and
 * createDownloadEventObs gives subscribers the stream of these events.
 */
package com.evsanor.pressreader.android.core.events;

import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem;
import com.evsanor.pressreader.android.rx.RxBus;

import io.reactivex.Observable;

public class DownloadEvent {

    public final MyLibraryItem item;
    public final int state;
    public final Object tag;
    /**
     * Defaults to true, and neither constructor changes it.
     */
    public boolean completed = true;

    public DownloadEvent(MyLibraryItem item, int state, Object tag) {
        this.item = item;
        this.state = state;
        this.tag = tag;
    }

    /**
     * Reads the item's state and progress once, at construction, and stores them as the state and
     * tag.
     */
    public DownloadEvent(MyLibraryItem item) {
        this.item = item;
        state = item.getState();
        tag = item.getProgress();
    }

    public static Observable<DownloadEvent> createDownloadEventObs() {
        return RxBus.getDefault().observerFor(DownloadEvent.class);
    }
}
