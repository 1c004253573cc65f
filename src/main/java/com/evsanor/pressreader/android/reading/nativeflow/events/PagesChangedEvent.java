package com.evsanor.pressreader.android.reading.nativeflow.events;

/**
 * Posted on the RxBus when the pages chosen for a page-set bookmark change, so the dialog
 * re-checks its save button.
 */
public class PagesChangedEvent {
}
