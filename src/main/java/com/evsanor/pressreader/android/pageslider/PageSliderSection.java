package com.evsanor.pressreader.android.pageslider;

import com.evsanor.pressreader.android.core.layout.Page;

/** A section of the slider: its first page and its page range ({n} or {first, last}; null without pages). */
public class PageSliderSection {
    final Page page;
    final int[] range;

    PageSliderSection(Page page, int[] range) {
        this.page = page;
        this.range = range;
    }

    boolean containsPage(Page other) {
        if (other == null || range == null) {
            return false;
        }
        int number = other.getNumber();
        return range.length == 1 ? number == range[0] : number >= range[0] && number <= range[1];
    }
}
