package com.evsanor.pressreader.android.pageslider;

import com.evsanor.pressreader.android.core.layout.Page;

/** One slider entry: a page, and the page facing it in a spread (null when it stands alone). */
public class PageSliderPages {
    Page page;
    Page pageNext;

    boolean contains(Page other) {
        return other != null && (other == page || other == pageNext);
    }
}
