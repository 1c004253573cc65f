/*
 * Builds a suggestion row in code, and the adapter sets its text through the public txtTitle.
 */
package com.evsanor.pressreader.android.search;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A suggestion row: one line of text. */
public class SearchListItem extends LinearLayout {

    public final TextView txtTitle;

    public SearchListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12 dp in pixels, truncated and applied on all four sides, so density 1.5 gives 18 px.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        txtTitle = new TextView(context);
        addView(txtTitle);
    }
}
