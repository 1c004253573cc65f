/*
 * Shows search results in Search mode: showSearchResults puts the query text into the search field
 * and builds an adapter over SearchDataProvider for that text.
 */
package com.evsanor.pressreader.android.reading.nativeflow.flows;

import com.evsanor.pressreader.android.reading.nativeflow.views.ArticlePreviewLayoutManager;

import com.evsanor.pressreader.android.R;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.reading.nativeflow.NativeSmartFlow;
import com.evsanor.pressreader.android.reading.smartflow.ArticleController;
import com.evsanor.pressreader.android.search.SearchParams;
import com.evsanor.pressreader.android.search.SearchQuery;

import com.evsanor.pressreader.android.reading.nativeflow.views.adapters.FlowAdapter;

import com.evsanor.pressreader.android.reading.nativeflow.adapters.SearchDataProvider;

import app.odyssey.PdfDocumentController;

public class SearchResultsView extends FlowBlockListView {
	public SearchResultsView(NativeSmartFlow hostFlow, FlowListener dataSource, PdfDocumentController host, ArticlePreviewLayoutManager mode) {
		super(hostFlow, ArticleController.Mode.Search, dataSource, host, mode);
	}

	/**
	 * Only the query's text reaches SearchParams; the adapter gets a null load callback, so
	 * nothing extra runs when results arrive. The spinner title is set to the localized
	 * search-results label.
	 */
	public void showSearchResults(Service service, SearchQuery searchQuery) {
		searchView.setQuery(searchQuery.getText(), false);

		SearchDataProvider dataSource = new SearchDataProvider(service, new SearchParams(searchQuery.getText()));
		this.flowAdapter = new FlowAdapter(dataSource, flowListener, odyssey, this.dataSource, getFlowMode(), true, null);
		recyclerView.setAdapter(this.flowAdapter);
		setSpinnerText(getContext().getString(R.string.search_results), null);
		searchView.setIconifiedByDefault(false);
	}
}
