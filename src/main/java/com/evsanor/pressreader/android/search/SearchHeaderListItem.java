/*
 * Builds a section header in code from one 12 sp TextView, which the adapter reaches through
 * getTxtTitle, with padding derived from 8 dp.
 */
package com.evsanor.pressreader.android.search;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A section title row. */
public class SearchHeaderListItem extends LinearLayout {

    private final TextView txtTitle;

    public SearchHeaderListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // At density 2.0 this is 16 px, giving 32 px at the sides, 16 on top and 8 below.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(padding * 2, padding, padding * 2, padding / 2);
        txtTitle = new TextView(context);
        txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        addView(txtTitle);
    }

    public TextView getTxtTitle() {
        return txtTitle;
    }
}
