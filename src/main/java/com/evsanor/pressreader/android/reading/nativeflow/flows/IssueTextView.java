package com.evsanor.pressreader.android.reading.nativeflow.flows;

import com.evsanor.pressreader.android.R;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.catalog.Newspaper;
import com.evsanor.pressreader.android.core.mylibrary.LibraryItem;
import com.evsanor.pressreader.android.reading.nativeflow.NativeSmartFlow;
import com.evsanor.pressreader.android.reading.nativeflow.views.AnimatedPagePreview;
import com.evsanor.pressreader.android.reading.smartflow.ArticleController;

import com.evsanor.pressreader.android.di.ServiceLocator;
import java.util.Locale;

import requests.FavouriteRequest;

import events.NavigationEvent;

import com.evsanor.pressreader.android.reading.nativeflow.views.adapters.FlowAdapter;


import articles.Article;
import articles.ArticleRef;

import flowitems.FlowItem;
import flowitems.PageFlowItem;

import items.ArticleItem;
import items.PageItem;

import results.ItemResult;

import schedulers.Schedulers;
import mainthread.MainThread;
import logging.LogUtil;
import bus.RxBus;

import modes.FlowMode;
import app.odyssey.PdfDocumentController;
import providers.SmartFlowProvider;

/**
 * Text flow of one issue. Its page preview and position title follow the page at the top of the
 * list.
 */
public class IssueTextView extends FlowBlockListView {

	private final String logTag = getClass().getSimpleName();
	/**
	 * -1 means no page is shown yet, so the first page always counts as a forward turn.
	 */
	private int currentPageNumber = -1;
	private String dateText;
	private final ImageView mastheadImage;
	private final TextView positionTitle;
	private final View tocButton = toolbar.findViewById(R.id.toolbar_menu_toc);
	private AnimatedPagePreview pagePreview;
	private ImageView listenButton;

	private ImageView favouriteButton;

	public IssueTextView(NativeSmartFlow hostFlow, DataSource dataSource, PdfDocumentController host, FlowMode mode) {
		super(hostFlow, ArticleController.Mode.SmartFlow, dataSource, host, mode);

		pagePreview = (AnimatedPagePreview) findViewById(R.id.page_preview);
		pagePreview.setPdfDocumentController(host);

		searchView.setVisibility(View.GONE);
		menuIcon.setVisibility(View.GONE);
		toolbar.findViewById(R.id.iconsWithSearch).setVisibility(View.GONE);
		listenButton = (ImageView) findViewById(R.id.tools_listen);
		favouriteButton = (ImageView) findViewById(R.id.toolbar_favourite);
		if (ServiceLocator.getInstance().getConfiguration().getFavouriteSettings().isEnabled()
				&& ServiceLocator.getInstance().getServiceManager().getServices().isEmpty()) {
			favouriteButton.setVisibility(View.VISIBLE);
		} else {
			favouriteButton.setVisibility(View.GONE);
		}

		mastheadImage = (ImageView) toolbar.findViewById(R.id.toolbar_spinner_masthead);
		positionTitle = (TextView) toolbar.findViewById(R.id.title_current_position);
	}

	/**
	 * Flips the flag after the update request was built for the opposite value, then redraws the
	 * icon from the new flag.
	 */
	private void toggleFavouriteState(Newspaper newspaper) throws Exception {
		newspaper.setFavourite(!newspaper.isFavourite());
		favouriteButton.setImageResource(newspaper.isFavourite() ? R.drawable.ic_favorite_white : R.drawable.ic_favorite_empty_white);
	}

	private void onFavouriteClick(LibraryItem item, Newspaper _publication, View v) {
		FavouriteRequest request = new FavouriteRequest();
		disposables.add(request.updateFavourite(ServiceLocator.getInstance().getServiceManager().findService(item.getServiceName()), _publication, !_publication.isFavourite())
				.I(Schedulers.c())
				.z(MainThread.scheduler())
				.F(() -> toggleFavouriteState(_publication)));
	}

	private void bindFavourite(LibraryItem myLibraryItem, ItemResult itemResult) throws Exception {
		Newspaper publication = (Newspaper) itemResult.getItem();
		favouriteButton.setImageResource(publication.isFavourite() ? R.drawable.ic_favorite_white : R.drawable.ic_favorite_empty_white);
		favouriteButton.setOnClickListener(v -> onFavouriteClick(myLibraryItem, publication, v));
	}

	/**
	 * Runs once the adapter's data has loaded. The page number comes from the item scrollToPage
	 * landed on. The preview opens on that page's first article without a turn animation.
	 */
	private void openCurrentPage(final LibraryItem myLibraryItem) {
		int topPosition = scrollToPage(null);
		if (topPosition != RecyclerView.NO_POSITION) {
			FlowItem item = flowAdapter.getItem(topPosition);
			int pageNumber = -1;

			if (item instanceof PageFlowItem) {
				pageNumber = ((PageItem)((PageFlowItem)item).getData()).getArticle().getPage().index;
			} else if (item.getData() instanceof ArticleItem) {
				pageNumber = ((ArticleItem) item.getData()).getPageNumber();
			} else if (item.getData() instanceof PageItem) {
				pageNumber = ((PageItem) item.getData()).getArticle().getPage().index;
			}

			Article pageData = myLibraryItem.getDocument().getPage(pageNumber).articles.get(0);
			showPageInternal(pageData, false);
		}
	}

	private static void onTitleClick(View view) {
		RxBus.getInstance().post(new NavigationEvent(NavigationEvent.Type.Title));
	}

	private static void onPageSliderClick(View view) {
		RxBus.getInstance().post(new NavigationEvent(NavigationEvent.Type.SetCurrentPage));
		RxBus.getInstance().post(new NavigationEvent(NavigationEvent.Type.PageSlider, view));
	}

	public void showPage(Article pageData) {
		showPageInternal(pageData, true);
	}

	/**
	 * Does nothing when the page is unchanged. A higher page number turns left to right; going
	 * from page 4 to page 7 is one example.
	 */
	public void showPageInternal(Article pageData, boolean turnPage) {
		int newPageNumber = pageData.getPage().getNumber();
		if (currentPageNumber == newPageNumber) {
			return;
		}

		boolean turnLeftToRight = newPageNumber > this.currentPageNumber;

		this.currentPageNumber = newPageNumber;
		pagePreview.setPage(pageData, "", turnLeftToRight, turnPage);

		updatePositionText();
	}

	public void setIssue(LibraryItem myLibraryItem) {
		// myLibrary is set first because scrollToPage and updatePositionText read it.
		this.myLibrary = myLibraryItem;

		boolean hasContent = (myLibraryItem != null) && (myLibraryItem.getDocument() != null) && (myLibraryItem.getDocument().hasContent());
		boolean isRadioSupportedItem = myLibraryItem != null && myLibraryItem.isRadioSupported();
		// Listening needs both radio support and content. The icon is tinted grey when either one
		// is missing.
		boolean isRadioSupportedAndHasContent = hasContent && isRadioSupportedItem;
		listenButton.setEnabled(isRadioSupportedAndHasContent);

		DrawableCompat.setTint(listenButton.getDrawable(),
				isRadioSupportedAndHasContent
						? ContextCompat.getColor(getContext(), R.color.white)
						: ContextCompat.getColor(getContext(), R.color.grey_15));

		disposables.add(ServiceLocator.getInstance().getCatalog().getNewspaper(myLibraryItem.getCid()).E(MainThread.scheduler()).O((x) -> {
			bindFavourite(myLibraryItem, x);
		}, LogUtil.logError(logTag)));

		Service service = ServiceLocator.getInstance().getServiceManager().getService(myLibraryItem.getServiceName());
		flowAdapter = new FlowAdapter(new SmartFlowProvider(service, myLibraryItem.getDocument()),
				this.flowListener,
				this.odyssey,
				this.flowMode,
				this.mode,
				true, () -> {
			openCurrentPage(myLibraryItem);
		});

		recyclerView.setAdapter(flowAdapter);

		setSpinnerText(myLibraryItem.getTitle(), (v) -> {
			onTitleClick(v);
		});

		tocButton.setVisibility(View.VISIBLE);
		tocButton.setOnClickListener((v) -> {
			onPageSliderClick(v);
		});

		// A masthead image replaces the title spinner. If decoding throws, the spinner is shown
		// again.
		if (mastheadImage != null && this.myLibrary.getMastheadFile().exists()) {
			try {
				mastheadImage.setImageBitmap(BitmapFactory.decodeFile(this.myLibrary.getMastheadFile().getAbsolutePath()));
				mastheadImage.setVisibility(View.VISIBLE);
				toolbarSpinner.setVisibility(View.GONE);
			} catch (Throwable ex) {
				mastheadImage.setVisibility(View.GONE);
				toolbarSpinner.setVisibility(View.VISIBLE);
			}
		}

		// dateText is what updatePositionText puts in front of the page text.
		dateText = this.myLibrary.getFormattedDate(getResources().getString(R.string.date_format_1), Locale.getDefault());
	}

	/**
	 * Returns the position scrolled to, or -1 when there is no adapter or no match. Given a page,
	 * it looks for the page item holding that exact Article object. Without one, it takes the
	 * first article or page item on or after the library's current page, or page 1 when no library
	 * is set. For example, with current page 5 and items on pages 3, 5 and 6, it stops at the
	 * first page-5 item.
	 */
	public int scrollToPage(Article pageData) {
		if (this.flowAdapter == null) {
			return -1;
		}

		int positionToScrollTo = -1;
		int pageNumber = this.myLibrary != null ? this.myLibrary.getCurrentPageNumber() : 1;
		for (int i = 0; i < this.flowAdapter.getItemCount(); i++) {
			int itemType = this.flowAdapter.getItemViewType(i);
			boolean itemMatches;
			// view type 1 holds articles, view type 2 holds pages
			if (pageData != null) {
				itemMatches = (itemType == 2) &&
						(((PageItem) this.flowAdapter.getItem(i).getData()).getArticle() == pageData);
			} else if (itemType == 1) {
				itemMatches = ((ArticleItem) this.flowAdapter.getItem(i).getData()).getPageNumber() >= pageNumber;
			} else if (itemType == 2) {
				itemMatches = ((PageItem) this.flowAdapter.getItem(i).getData()).getPageNumber() >= pageNumber;
			} else {
				itemMatches = false;
			}

			if (itemMatches) {
				positionToScrollTo = i;
				break;
			}
		}

		if (positionToScrollTo >= 0) {
			RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
			if (layoutManager instanceof LinearLayoutManager) {
				((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(positionToScrollTo, 0);
			} else {
				layoutManager.scrollToPosition(positionToScrollTo);
			}
		}

		return positionToScrollTo;
	}

	public void updatePositionText() {
		// Shown only once a library item is set.
		if (positionTitle != null && myLibrary != null) {
			positionTitle.setVisibility(View.VISIBLE);

			if (myLibrary.getDocument() != null) {
				// Current page numbers start at 1, so page 3 reads list index 2. The number
				// displayed is that page's own number, which can differ from its index.
				ArticleRef pageRef = myLibrary.getDocument().getPages().get(myLibrary.getCurrentPageNumber() - 1);
				int issuePageNumber = pageRef.getNumber();
				String pagesText = String.format(getContext().getString(R.string.title_page), issuePageNumber, myLibrary.getPageCount());
				// The date comes first, then the page text, joined by a middle dot.
				positionTitle.setText(String.format("%1$s · %2$s", dateText, pagesText));
			} else {
				positionTitle.setText(dateText);
			}
		}
	}
}
