// Stand-in for the expandable-RecyclerView library's group model (no registry serves the library): a titled group
// of items; only the members the SDK's collections popup calls.
package com.evsanor.pressreader.android.view.expandablerecyclerview.models;

import android.os.Parcelable;

import java.util.List;

public class ExpandableGroup<T extends Parcelable> {
    private final String title;
    private final List<T> items;

    public ExpandableGroup(String title, List<T> items) {
        this.title = title;
        this.items = items;
    }

    public String getTitle() {
        return title;
    }

    public List<T> getItems() {
        return items;
    }
}
