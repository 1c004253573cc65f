/*
 * Wraps one MyLibraryItem for list display, with a mutable selection flag. clone is Object's
 * shallow copy, so the copies share the same item, and the sort issue date is simply the item's
 * issue date.
 */
package com.evsanor.pressreader.android.mylibrary;

import androidx.compose.runtime.Immutable;

import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem;

import java.util.Date;

import timber.log.Timber;

@Immutable
public class MyLibraryGroup implements Cloneable {

    public final MyLibraryItem item;
    public boolean isSelected;

    public MyLibraryGroup(MyLibraryItem item) {
        this.item = item;
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            Timber.e(e);
        }

        return null;
    }

    public Date getSortIssueDate() {
        return item.getIssueDate();
    }
}
