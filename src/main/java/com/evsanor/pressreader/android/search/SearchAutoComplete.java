package com.evsanor.pressreader.android.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

/**
 * The search field's text box: it filters its suggestions for any text (empty included), shows
 * the loading indicator while a filtering runs, and can be asked to filter again.
 */
public class SearchAutoComplete extends AppCompatAutoCompleteTextView {

    private SearchView mSearchView;
    private View mLoadingIndicator;

    public SearchAutoComplete(Context context) {
        super(context);
    }

    public SearchAutoComplete(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchAutoComplete(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSearchView(SearchView searchView) {
        mSearchView = searchView;
    }

    public SearchView getSearchView() {
        return mSearchView;
    }

    public void setLoadingIndicator(View loadingIndicator) {
        mLoadingIndicator = loadingIndicator;
    }

    @Override
    public boolean enoughToFilter() {
        return true;
    }

    @Override
    protected void performFiltering(CharSequence text, int keyCode) {
        if (mLoadingIndicator != null) {
            mLoadingIndicator.setVisibility(View.VISIBLE);
        }
        super.performFiltering(text, keyCode);
    }

    @Override
    public void onFilterComplete(int count) {
        if (mLoadingIndicator != null) {
            mLoadingIndicator.setVisibility(View.GONE);
        }
        super.onFilterComplete(count);
    }

    /** Filters the suggestions again for the current text. */
    public void performFilteringInternal() {
        performFiltering(getText(), 0);
    }

    /** Drops the suggestions and the views it was given. */
    public void onDestroy() {
        dismissDropDown();
        mLoadingIndicator = null;
        mSearchView = null;
    }
}
