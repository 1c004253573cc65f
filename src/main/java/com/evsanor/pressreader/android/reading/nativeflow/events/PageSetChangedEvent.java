package com.evsanor.pressreader.android.reading.nativeflow.events;

/**
 * Posted on the RxBus when a bookmarked page set changes.
 */
public class PageSetChangedEvent {
}
