package com.evsanor.pressreader.android.reading.smartflow;

import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem;

/**
 * What a reading view is opened on: the title it shows and, for an issue's flow, the library item.
 */
public class FlowItem {
    public final String title;
    public final MyLibraryItem item;

    public FlowItem(String title, MyLibraryItem item) {
        this.title = title;
        this.item = item;
    }
}
