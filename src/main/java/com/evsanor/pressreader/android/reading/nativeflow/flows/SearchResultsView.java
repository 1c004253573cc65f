package com.evsanor.pressreader.android.reading.nativeflow.flows;

import com.evsanor.pressreader.android.R;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.reading.nativeflow.NativeSmartFlow;
import com.evsanor.pressreader.android.reading.smartflow.ArticleController;
import com.evsanor.pressreader.android.search.SearchQuery;

import com.evsanor.pressreader.android.reading.nativeflow.views.adapters.FlowAdapter;


import providers.SearchResultsProvider;

import modes.FlowMode;
import app.odyssey.PdfDocumentController;

/**
 * Flow list of search results for one query.
 */
public class SearchResultsView extends FlowBlockListView {
	public SearchResultsView(NativeSmartFlow hostFlow, DataSource dataSource, PdfDocumentController host, FlowMode mode) {
		super(hostFlow, ArticleController.Mode.Search, dataSource, host, mode);
	}

	public void showSearchResults(Service service, SearchQuery searchQuery) {
		// Passing false fills the field without submitting the query again.
		searchView.setQuery(searchQuery.getText(), false);

		SearchResultsProvider dataSource = new SearchResultsProvider(service, searchQuery);
		// No load callback is given. The spinner shows a fixed results title with no click action.
		this.flowAdapter = new FlowAdapter(dataSource, flowListener, odyssey, flowMode, mode, true, null);
		recyclerView.setAdapter(this.flowAdapter);
		setSpinnerText(getContext().getString(R.string.search_results), null);
		searchView.setIconifiedByDefault(false);
	}
}
