package com.evsanor.pressreader.android.reading.nativeflow.navigationmenu.model;

import android.content.Context;

/**
 * A row of a navigation menu's "see all" list: a title and a line below it.
 */
public interface CommonSeeAllListItem {
    String getTitle();

    String getSubTitle(Context context);
}
