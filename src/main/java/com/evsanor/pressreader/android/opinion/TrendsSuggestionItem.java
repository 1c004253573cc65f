/*
 * Inflates the trends layout into this linear layout, keeps a reference to the flow list inside
 * it, and gives the whole item the search list item background.
 */
package com.evsanor.pressreader.android.opinion;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.evsanor.pressreader.android.view.HorizontalFlowLayout;

import ve.DrawableRes;
import ve.IdRes;
import ve.LayoutRes;

public class TrendsSuggestionItem extends LinearLayout {


    private final HorizontalFlowLayout flowList;

    public TrendsSuggestionItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(LayoutRes.opinion_trends_trends, this);
        // The final field must be assigned here, after inflation has put the list into this view.
        flowList = findViewById(IdRes.list);

        setBackgroundResource(DrawableRes.search_list_item_bg);
    }

}
