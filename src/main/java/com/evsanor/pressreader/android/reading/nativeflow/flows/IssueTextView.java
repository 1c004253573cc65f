/*
 * Shows one issue as a SmartFlow article list whose toolbar carries the masthead or title, a date
 * and page position line, a table-of-contents button, a listen button and, in some configurations,
 * a favourite toggle. setIssue must run first: it stores the issue in myLibrary, builds a
 * FlowAdapter over IssueDataProvider and, once data loads, openCurrentPage scrolls to the issue's
 * current page and sets the animated page preview without a page turn. showPageInternal keeps
 * currentPageNumber in step with the preview, and updatePositionText reads myLibrary and the
 * dateText that setIssue fills in last.
 */
package com.evsanor.pressreader.android.reading.nativeflow.flows;

import com.evsanor.pressreader.android.reading.nativeflow.views.ArticlePreviewLayoutManager;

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
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem;
import com.evsanor.pressreader.android.reading.nativeflow.NativeSmartFlow;
import com.evsanor.pressreader.android.reading.nativeflow.views.AnimatedPagePreview;
import com.evsanor.pressreader.android.reading.smartflow.ArticleController;

import com.evsanor.pressreader.android.di.ServiceLocator;
import java.util.Locale;

import com.evsanor.pressreader.android.core.net.PublicationFavoriteService;

import events.PageEvent;

import com.evsanor.pressreader.android.reading.nativeflow.views.adapters.FlowAdapter;


import com.evsanor.pressreader.android.core.layout.Article;
import com.evsanor.pressreader.android.core.layout.Page;

import com.evsanor.pressreader.android.reading.nativeflow.blocks.ArticleCardView;
import com.evsanor.pressreader.android.reading.nativeflow.blocks.FlowBlock;
import com.evsanor.pressreader.android.reading.nativeflow.blocks.SectionView;

import com.evsanor.pressreader.android.core.Optional;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import timber.log.Timber;
import com.evsanor.pressreader.android.rx.RxBus;

import app.odyssey.PdfDocumentController;
import com.evsanor.pressreader.android.reading.nativeflow.adapters.IssueDataProvider;

public class IssueTextView extends FlowBlockListView {

	private final String logTag = getClass().getSimpleName();
	/**
	 * Page number last shown in the preview; -1 until the first page is shown, so that first page
	 * always counts as a forward turn.
	 */
	private int currentPageNumber = -1;
	private String dateText;
	private final ImageView mastheadImage;
	private final TextView positionTitle;
	/**
	 * Field initializers run after the superclass constructor, so the inherited toolbar already
	 * exists here.
	 */
	private final View tocButton = toolbar.findViewById(R.id.toolbar_menu_toc);
	private AnimatedPagePreview pagePreview;
	private ImageView listenButton;

	private ImageView favouriteButton;

	public IssueTextView(NativeSmartFlow hostFlow, FlowListener dataSource, PdfDocumentController host, ArticlePreviewLayoutManager mode) {
		super(hostFlow, ArticleController.Mode.SmartFlow, dataSource, host, mode);

		pagePreview = (AnimatedPagePreview) findViewById(R.id.page_preview);
		pagePreview.setPdfDocumentController(host);

		searchView.setVisibility(View.GONE);
		menuIcon.setVisibility(View.GONE);
		toolbar.findViewById(R.id.iconsWithSearch).setVisibility(View.GONE);
		listenButton = (ImageView) findViewById(R.id.tools_listen);
		favouriteButton = (ImageView) findViewById(R.id.toolbar_favourite);
		// The favourite button appears only when the feature is on and the service manager holds
		// no services; otherwise it is hidden.
		if (ServiceLocator.getInstance().getAppConfiguration().getFeatures().isFavouriteEnabled()
				&& ServiceLocator.getInstance().getServiceManager().getServices().isEmpty()) {
			favouriteButton.setVisibility(View.VISIBLE);
		} else {
			favouriteButton.setVisibility(View.GONE);
		}

		mastheadImage = (ImageView) toolbar.findViewById(R.id.toolbar_spinner_masthead);
		positionTitle = (TextView) toolbar.findViewById(R.id.title_current_position);
	}

	/**
	 * Runs after the server call completes, so the local flag and icon flip only on success.
	 */
	private void toggleFavouriteState(Newspaper newspaper) throws Exception {
		newspaper.setIsFavorite(!newspaper.isFavorite());
		favouriteButton.setImageResource(newspaper.isFavorite() ? R.drawable.ic_favorite_white : R.drawable.ic_favorite_empty_white);
	}

	/**
	 * Sends the inverse of the current favourite flag to the item's named service on an IO thread;
	 * completion is observed on the main thread, where toggleFavouriteState updates the button.
	 */
	private void onFavouriteClick(MyLibraryItem item, Newspaper _publication, View v) {
		PublicationFavoriteService request = new PublicationFavoriteService();
		disposables.add(request.setFavorite(ServiceLocator.getInstance().getServiceManager().getByName(item.getServiceName()), _publication, !_publication.isFavorite())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(() -> toggleFavouriteState(_publication)));
	}

	/**
	 * Sets the icon from the publication's current favourite flag and binds the click to that same
	 * Newspaper object, which toggleFavouriteState then changes, so repeated clicks alternate.
	 */
	private void bindFavourite(MyLibraryItem myLibraryItem, Optional<Newspaper> itemResult) throws Exception {
		Newspaper publication = itemResult.getValue();
		favouriteButton.setImageResource(publication.isFavorite() ? R.drawable.ic_favorite_white : R.drawable.ic_favorite_empty_white);
		favouriteButton.setOnClickListener(v -> onFavouriteClick(myLibraryItem, publication, v));
	}

	/**
	 * Adapter load callback: scrollToPage(null) scrolls to the first row at or after the issue's
	 * current page; that row's page number picks the page whose first article feeds the preview,
	 * shown with turnPage false so no turn animation plays. Nothing happens when no row matches.
	 */
	private void openCurrentPage(final MyLibraryItem myLibraryItem) {
		int topPosition = scrollToPage(null);
		if (topPosition != RecyclerView.NO_POSITION) {
			FlowBlock item = flowAdapter.getItemAtPosition(topPosition).getData();
			int pageNumber = -1;

			if (item instanceof ArticleCardView) {
				pageNumber = ((ArticleCardView) item).getPageNumber();
			} else if (item instanceof SectionView) {
				pageNumber = ((SectionView) item).getPageNumber();
			}

			Article pageData = myLibraryItem.getLayout().getPage(pageNumber).getArticles().get(0);
			showPageInternal(pageData, false);
		}
	}

	private static void onTitleClick(View view) {
		RxBus.getDefault().postEvent(new PageEvent(PageEvent.Type.Title, null));
	}

	/**
	 * Posts two events in this order: SetCurrentPage, then PageSlider carrying the clicked view;
	 * the title click posts only a Title event.
	 */
	private static void onPageSliderClick(View view) {
		RxBus.getDefault().postEvent(new PageEvent(PageEvent.Type.SetCurrentPage, null));
		RxBus.getDefault().postEvent(new PageEvent(PageEvent.Type.PageSlider, view));
	}

	public void showPage(Article pageData) {
		showPageInternal(pageData, true);
	}

	/**
	 * Ignores a page equal to the one already shown. The turn direction compares page numbers:
	 * moving from page 4 to page 2 gives turnLeftToRight false, and from 2 to 4 gives true.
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

	public void setIssue(MyLibraryItem myLibraryItem) {
		this.myLibrary = myLibraryItem;

		// The listen button is enabled and tinted white only when the issue's layout contains
		// articles and the item supports radio; in every other case it is disabled and tinted
		// grey.
		boolean hasContent = (myLibraryItem != null) && (myLibraryItem.getLayout() != null) && (myLibraryItem.getLayout().containsArticles());
		boolean isRadioSupportedItem = myLibraryItem != null && myLibraryItem.isRadioSupported();
		boolean isRadioSupportedAndHasContent = hasContent && isRadioSupportedItem;
		listenButton.setEnabled(isRadioSupportedAndHasContent);

		DrawableCompat.setTint(listenButton.getDrawable(),
				isRadioSupportedAndHasContent
						? ContextCompat.getColor(getContext(), R.color.white)
						: ContextCompat.getColor(getContext(), R.color.grey_15));

		// The newspaper lookup resolves asynchronously; its result binds the favourite button on
		// the main thread, and a failure is only logged under logTag.
		disposables.add(ServiceLocator.getInstance().getNewspaperProvider().getNewspaperObs(myLibraryItem.getCid()).observeOn(AndroidSchedulers.mainThread()).subscribe((x) -> {
			bindFavourite(myLibraryItem, x);
		}, e -> Timber.tag(logTag).e(e)));

		Service service = ServiceLocator.getInstance().getServiceManager().getByNameOrDefault(myLibraryItem.getServiceName());
		// The adapter's load callback runs openCurrentPage for this same item.
		flowAdapter = new FlowAdapter(new IssueDataProvider(service, myLibraryItem.getLayout()),
				this.flowListener,
				this.odyssey,
				this.dataSource,
				getFlowMode(),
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

		// A decodable white masthead file replaces the spinner title; if decoding throws, the
		// spinner is shown instead. When the file does not exist, neither view's visibility is
		// changed here.
		if (mastheadImage != null && this.myLibrary.getWhiteMastHeadFile().exists()) {
			try {
				mastheadImage.setImageBitmap(BitmapFactory.decodeFile(this.myLibrary.getWhiteMastHeadFile().getAbsolutePath()));
				mastheadImage.setVisibility(View.VISIBLE);
				toolbarSpinner.setVisibility(View.GONE);
			} catch (Throwable ex) {
				mastheadImage.setVisibility(View.GONE);
				toolbarSpinner.setVisibility(View.VISIBLE);
			}
		}

		// Formatted last, so updatePositionText has it only once setIssue has reached this point.
		dateText = this.myLibrary.getIssueDateString(getResources().getString(R.string.date_format_1), Locale.getDefault());
	}

	/**
	 * Returns the adapter position scrolled to, or -1 when there is no adapter or no row matches.
	 * With an article, only a card holding that exact object, compared by reference, matches.
	 * Without one, the first card or section row whose page number is at least the issue's current
	 * page wins, or page 1 if no issue is set: with current page 5 and rows for pages 2, 4 and 6,
	 * the row for page 6 is chosen.
	 */
	public int scrollToPage(Article pageData) {
		if (this.flowAdapter == null) {
			return -1;
		}

		int positionToScrollTo = -1;
		int pageNumber = this.myLibrary != null ? this.myLibrary.getCurrentPageNumber() : 1;
		for (int i = 0; i < this.flowAdapter.getItemCount(); i++) {
			FlowBlock item = this.flowAdapter.getItemAtPosition(i).getData();
			boolean itemMatches;
			// article cards hold an article and its page, section rows the first page of their section
			if (pageData != null) {
				itemMatches = (item instanceof ArticleCardView) &&
						(((ArticleCardView) item).getArticle() == pageData);
			} else if (item instanceof ArticleCardView) {
				itemMatches = ((ArticleCardView) item).getPageNumber() >= pageNumber;
			} else if (item instanceof SectionView) {
				itemMatches = ((SectionView) item).getPageNumber() >= pageNumber;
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
		if (positionTitle != null && myLibrary != null) {
			positionTitle.setVisibility(View.VISIBLE);

			if (myLibrary.getLayout() != null) {
				// The page list is zero-based while the current page number starts at 1, hence the
				// -1: current page 3 reads index 2. The label shows that page's own number against
				// the issue's page count, joined to the date with a middle dot.
				Page pageRef = myLibrary.getLayout().getPages().get(myLibrary.getCurrentPageNumber() - 1);
				int issuePageNumber = pageRef.getNumber();
				String pagesText = String.format(getContext().getString(R.string.title_page), issuePageNumber, myLibrary.getPagesCount());
				positionTitle.setText(String.format("%1$s · %2$s", dateText, pagesText));
			} else {
				positionTitle.setText(dateText);
			}
		}
	}
}
