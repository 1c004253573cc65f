/*
 * Shows opinion articles in Opinion mode, built from an ArticleResult and a service; showOpinions
 * must be called before the list has an adapter.
 */
package com.evsanor.pressreader.android.reading.nativeflow.flows;

import com.evsanor.pressreader.android.reading.nativeflow.views.ArticlePreviewLayoutManager;

import com.evsanor.pressreader.android.R;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.reading.nativeflow.NativeSmartFlow;
import com.evsanor.pressreader.android.reading.smartflow.ArticleController;

import com.evsanor.pressreader.android.reading.nativeflow.views.adapters.FlowAdapter;

import com.evsanor.pressreader.android.reading.nativeflow.adapters.OpinionDataProvider;

import com.evsanor.pressreader.android.reading.smartflow.ArticleResult;

import app.odyssey.PdfDocumentController;

public class OpinionView extends FlowBlockListView {

	public OpinionView(NativeSmartFlow hostFlow, FlowListener dataSource, PdfDocumentController host, ArticlePreviewLayoutManager mode) {
		super(hostFlow, ArticleController.Mode.Opinion, dataSource, host, mode);
	}

	public void showOpinions(Service service, ArticleResult articleResult) {

		toolbar.setBackgroundResource(R.color.transparent);
		recyclerView.setPadding(0, 0, 0, 0);

		// The local dataSource is the opinion provider; this.dataSource is the inherited field,
		// passed in the adapter's fourth slot.
		OpinionDataProvider dataSource = new OpinionDataProvider(articleResult, service);
		this.flowAdapter = new FlowAdapter(dataSource, flowListener, odyssey, this.dataSource, getFlowMode());
		recyclerView.setAdapter(this.flowAdapter);
	}

}
