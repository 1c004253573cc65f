package com.evsanor.pressreader.android.newspaperview;

import android.graphics.RectF;

import java.util.List;

/**
 * Moves a D-pad selection between the highlights of a page: the next one is the nearest whose
 * centre lies in the asked direction from the current one's centre.
 */
class HighlightNavigator {

    private final List<HighlightItem> mItems;

    HighlightNavigator(List<HighlightItem> items) {
        mItems = items;
    }

    /** The top-most highlight, the left-most of those on one line; null without highlights. */
    HighlightItem getFirstHighlight() {
        HighlightItem first = null;
        for (HighlightItem item : mItems) {
            RectF r = item.getRect();
            if (first == null || r.top < first.getRect().top
                    || (r.top == first.getRect().top && r.left < first.getRect().left)) {
                first = item;
            }
        }
        return first;
    }

    /** The nearest highlight left, right, up or down of the current one, or null where none is. */
    PageDisplayActiveRegion searchNext(PageDisplayActiveRegion current, boolean left, boolean right, boolean up, boolean down) {
        RectF from = current.getRect();
        HighlightItem best = null;
        float bestDistance = Float.MAX_VALUE;
        for (HighlightItem item : mItems) {
            if (item == current) continue;
            RectF to = item.getRect();
            float dx = to.centerX() - from.centerX();
            float dy = to.centerY() - from.centerY();
            boolean inDirection = left ? dx < 0 && Math.abs(dx) >= Math.abs(dy)
                    : right ? dx > 0 && Math.abs(dx) >= Math.abs(dy)
                    : up ? dy < 0 && Math.abs(dy) >= Math.abs(dx)
                    : down && dy > 0 && Math.abs(dy) >= Math.abs(dx);
            float distance = dx * dx + dy * dy;
            if (inDirection && distance < bestDistance) {
                best = item;
                bestDistance = distance;
            }
        }
        return best;
    }
}
