/*
 * Keeps a stack of reading screens as children of this coordinator layout (feed lists, article
 * pagers, comment and opinion views), and the last child is the one on screen. Entry points such
 * as initialize, search, openProfile, showCategory and openArticle push views through the
 * overridden addView. addView wires search, turns off refresh on the screen being covered and
 * reports the mode to the host. goBack pops the top child with a slide-and-fade whose end calls
 * removeView, which destroys that view. The whole layout fades in through showWithAnimation and
 * out through hideArticle, and the showing and hiding flags let only one of those transitions run
 * at a time. Child events return here through the FlowListener built in initialize and the
 * FlowPresenter callbacks built in every constructor, so initialize must run before any view or
 * adapter that takes flowListener is created.
 */
package com.evsanor.pressreader.android.reading.nativeflow;

import com.evsanor.pressreader.android.core.layout.Article;
import com.evsanor.pressreader.android.core.layout.ArticleSource;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.LifecycleOwner;

import com.evsanor.pressreader.android.reading.smartflow.ArticleRef;
import com.evsanor.pressreader.android.reading.smartflow.ArticleResult;
import com.evsanor.pressreader.android.reading.smartflow.ArticleView;
import com.evsanor.pressreader.android.reading.smartflow.FlowItem;
import com.evsanor.pressreader.android.reading.smartflow.ImageRequest;
import com.evsanor.pressreader.android.reading.smartflow.ImageServer;

import com.evsanor.pressreader.android.core.RouterFragment;

import com.evsanor.pressreader.android.BaseActivity;
import com.evsanor.pressreader.android.core.DataStorageHelper;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.catalog.Category;
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;
import com.evsanor.pressreader.android.core.catalog.NewspaperFilterKt;
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem;
import com.evsanor.pressreader.android.mylibrary.OpenNewspaperHelper;
import com.evsanor.pressreader.android.mylibrary.OrderHelperBuilder;
import com.evsanor.pressreader.android.mylibrary.NewspaperInfo;
import com.evsanor.pressreader.android.opinion.CreateOpinionView;
import com.evsanor.pressreader.android.reading.nativeflow.articlesview.ArticlesView;
import com.evsanor.pressreader.android.reading.nativeflow.comments.AddCommentView;
import com.evsanor.pressreader.android.reading.nativeflow.comments.AddCommentViewFlow;
import com.evsanor.pressreader.android.reading.nativeflow.dialog.TranslationLanguagesDialogBuilder;
import com.evsanor.pressreader.android.reading.nativeflow.flows.BookmarksView;
import com.evsanor.pressreader.android.reading.nativeflow.flows.CategoryView;
import com.evsanor.pressreader.android.reading.nativeflow.flows.DataProviderView;
import com.evsanor.pressreader.android.reading.nativeflow.flows.FlowBlockListView;
import com.evsanor.pressreader.android.reading.nativeflow.flows.FlowListener;
import com.evsanor.pressreader.android.reading.nativeflow.flows.HomeFeedView;
import com.evsanor.pressreader.android.reading.nativeflow.flows.IssueTextView;
import com.evsanor.pressreader.android.reading.nativeflow.flows.OpinionView;
import com.evsanor.pressreader.android.reading.nativeflow.flows.ProfileView;
import com.evsanor.pressreader.android.reading.nativeflow.flows.SearchResultsView;
import com.evsanor.pressreader.android.reading.nativeflow.flows.TextViewFeedView;
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection;
import com.evsanor.pressreader.android.reading.nativeflow.model.HomeFeedSection;
import com.evsanor.pressreader.android.reading.smartflow.ArticleController;
import com.evsanor.pressreader.android.reading.smartflow.ArticleController.Mode;
import com.evsanor.pressreader.android.reading.smartflow.ArticleHtmlWebViewRoot;
import com.evsanor.pressreader.android.search.SearchQuery;
import com.evsanor.pressreader.android.search.SearchView;

import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.rx.RxBus;

import java.io.File;
import java.util.List;
import java.util.Locale;

import com.evsanor.pressreader.android.navigation.NavigationController;

import com.evsanor.pressreader.android.core.events.ServiceAdded;

import com.evsanor.pressreader.android.reading.nativeflow.views.ArticlePreviewLayoutManager;

import com.evsanor.pressreader.android.core.NetworkConnectionManager;

import com.evsanor.pressreader.android.reading.nativeflow.views.adapters.FlowAdapter;

import com.evsanor.pressreader.android.core.analytics.AnalyticsTracker;

import com.evsanor.pressreader.android.R;

import com.evsanor.pressreader.android.core.resources.TranslationLanguages.Translation;

import com.evsanor.pressreader.android.reading.nativeflow.adapters.AbstractDataProvider;
import com.evsanor.pressreader.android.reading.nativeflow.adapters.CategoryDataProvider;
import com.evsanor.pressreader.android.reading.nativeflow.adapters.DataProvider;
import com.evsanor.pressreader.android.reading.nativeflow.adapters.EmptyDataProvider;
import com.evsanor.pressreader.android.reading.nativeflow.adapters.IssueDataProvider;
import com.evsanor.pressreader.android.reading.nativeflow.adapters.ProfileFeedDataProvider;
import com.evsanor.pressreader.android.reading.nativeflow.adapters.TextViewFeedDataProvider;
import com.evsanor.pressreader.android.reading.nativeflow.adapters.SimilarArticlesDataProvider;

import com.evsanor.pressreader.android.reading.nativeflow.articlesview.ArticlesViewModel;

import com.evsanor.pressreader.android.reading.nativeflow.articlesview.advertisement.AdvertisementFramework;

import androidx.appcompat.view.ContextThemeWrapper;

import app.odyssey.PdfDocumentController;

import com.evsanor.pressreader.android.core.configuration.AppConfiguration;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Implements ArticleView so the reading layer can open articles, run searches and read the current
 * mode. Child index 0 is the bottom of the navigation stack and the highest index is the visible
 * screen.
 */
public class NativeSmartFlow extends CoordinatorLayout implements ArticleView
{

	/**
	 * Read in setupListeners. It decides whether feed articles require payment and whether
	 * articles open in a separate fragment instead of an in-place pager.
	 */
	AppConfiguration settings;
	/**
	 * Router used for category and catalog navigation. showCatalogFilter falls back to the main
	 * router when this is null.
	 */
	public RouterFragment router;
	/**
	 * Holds at most the login subscription made by openProfile, because every openProfile call
	 * clears it first. It is disposed in destroy.
	 */
	private final CompositeDisposable disposables = new CompositeDisposable();
	private Service service;
	private MyLibraryItem libraryItem;
	ArticlePreviewLayoutManager layoutSizer;
	private FlowPresenter presenter;
	/**
	 * Disposed in destroy together with disposables.
	 */
	private CompositeDisposable pendingDisposables = new CompositeDisposable();
	/**
	 * View model handed to every ArticlesView. openArticle gives it the adapter of the list the
	 * user came from, so the pager pages through the same items.
	 */
	private ArticlesViewModel readingProvider;
	/**
	 * The search view of the first list pushed through addView. isSearching and the non-closing
	 * branch of goBack read or clear its query.
	 */
	private SearchView searchView;
	private PdfDocumentController pdfDocumentController;

	/**
	 * Built in initialize. Views and adapters created before that call would be given null, so
	 * initialize has to come first.
	 */
	private FlowListener flowListener;
	/**
	 * Fallback adapter for openArticle and openArticleWithOrigin when no list view is in the
	 * stack. setupFlowAdapter builds it.
	 */
	public FlowAdapter defaultAdapter;
	/**
	 * Host callbacks. Some paths check for null, but onOpenArticle, onOpenImage, onEditInterests,
	 * onExpand and closeArticle call it directly, so setListener must run before those events can
	 * arrive.
	 */
	private ArticleHtmlWebViewRoot.Callback smartFlowListener;

	private LifecycleOwner lifecycleOwner;
	/**
	 * Temporary file that receives the camera capture. onActivityResult uploads it, and destroy
	 * deletes it.
	 */
	private Uri photoUri;

	/**
	 * showing and hiding are true only while a fade is running. showWithAnimation and hideArticle
	 * both return early when either is set, so a request made during a transition is dropped
	 * rather than queued.
	 */
	private boolean showing;
	private boolean hiding;
	/**
	 * Returned by getArticle, and passed to onHidden when hideArticle is given no article to stop
	 * at.
	 */
	private Article currentArticle;
	AdvertisementFramework articleRepository;
	/**
	 * When back reaches the last remaining view, true closes the flow through onFlowClosed and
	 * false only clears the search query.
	 */
	public boolean closeOnBack = true;
	/**
	 * Passed to each ArticlesView and to openArticleView when articles open in their own fragment.
	 */
	public boolean forcePopup = false;

	// Receives the result posted by CreateOpinionView
	private final Handler resultHandler = new Handler()
	{
		@Override
		public void handleMessage(Message message)
		{
			// Only a message with this code carrying an ArticleResult opens the opinion list.
			// Every message, matched or not, then goes to the default handling.
			if (message.what == 100006)
			{
				Object obj = message.obj;
				if (obj instanceof ArticleResult)
				{
					onOpinionSelected((ArticleResult) obj);
				}
			}
			super.handleMessage(message);
		}
	};

	/**
	 * Does nothing if the layout is already visible or a transition is under way. Otherwise it
	 * makes the layout visible at once and fades its alpha from 0 to 1 over 500 ms. showing stays
	 * true until the fade ends, and focus is requested only then.
	 */
	private void showWithAnimation()
	{
		if (showing || hiding || getVisibility() == VISIBLE)
		{
			return;
		}

		// Restarts the top list's loading, which hide and openArticleInLibrary pause when the flow
		// goes away.
		View lastChild = getLastChild();
		if (lastChild instanceof FlowBlockListView)
		{
			((FlowBlockListView) lastChild).resumeLoading();
		}
		showing = true;

		// Visibility is set before the fade starts, so the host's onVisibilityChanged already sees
		// VISIBLE.
		setVisibility(VISIBLE);

		if (smartFlowListener != null)
		{
			smartFlowListener.onVisibilityChanged();
		}

		Animation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(500);
		animation.setInterpolator(new LinearInterpolator());
		animation.setAnimationListener(new Animation.AnimationListener()
		{

			@Override
			public void onAnimationStart(Animation animation)
			{

			}

			@Override
			public void onAnimationRepeat(Animation animation)
			{

			}

			@Override
			public void onAnimationEnd(Animation animation)
			{
				showing = false;
				requestFocus();

			}
		});

		// Cancels any animation still attached, such as a hide fade that was cut off, so the new
		// fade starts from a clean state.
		clearAnimation();
		startAnimation(animation);
	}

	/**
	 * Rebinds the top BookmarksView when there is one. Otherwise it pushes a new one and fades the
	 * flow in. The analytics event is sent on every call, in both cases.
	 */
	private void showBookmarks(String title, List<Collection> collections, Collection selectedCollection)
	{
		View lastChild = getLastChild();
		// initialize reaches this method before its own setService call, so the current service is
		// taken here to avoid binding a null service.
		if (service == null)
		{
			setService(ServiceLocator.getInstance().getServiceManager().getCurrentService());
		}
		if (lastChild instanceof BookmarksView)
		{
			((BookmarksView) lastChild).bind(service, title, collections, selectedCollection);
		}
		else
		{
			BookmarksView bookmarksView = new BookmarksView(this, flowListener, pdfDocumentController, layoutSizer);
			addView(bookmarksView);
			bookmarksView.bind(service, title, collections, selectedCollection);
			showWithAnimation();
		}

		ServiceLocator.getInstance().getAnalyticsTracker().PR_Bookmarks(NavigationController.getActivity(getContext()), selectedCollection);

	}

	/**
	 * Any channel-feed access mode other than Free starts the payment flow with an empty bundle
	 * instead of opening the article.
	 */
	private void openArticleOrSubscribe(Article article, boolean auto)
	{
		if (settings.getReadingSettings().getChannelFeedArticleAccessMode() != AppConfiguration.ChannelFeedAccessMode.Free)
		{
			getPageController().startPaymentFlow(getDialogRouter(), new Bundle());
		}
		else
		{
			openArticleInLibrary(article, auto);
		}
	}

	/**
	 * Works out which mode the article came from. Example: with a stack of a list in TopNews mode
	 * plus an ArticlesView, the pager is removed and the scan finds TopNews, so the newspaper is
	 * opened through OpenNewspaperHelper. A SmartFlow or unknown mode instead pauses the list and
	 * hides the flow so the host can show the article.
	 */
	private void openArticleInLibrary(Article article, boolean auto)
	{
		ArticleController.Mode mode = null;
		View lastChild = getLastChild();
		if (lastChild instanceof FlowBlockListView)
		{
			mode = getMode();
		}
		else
		{
			if (lastChild instanceof ArticleDetailsView || lastChild instanceof ArticlesView)
			{
				// The overridden removeView also destroys the pager or details view, so it
				// releases its resources here.
				removeView(lastChild);
			}
			// ends with the mode of the bottom-most list view
			for (int i = getChildCount() - 1; i >= 0; i--)
			{
				lastChild = getChildAt(i);
				if (lastChild instanceof FlowBlockListView)
				{
					mode = ((FlowBlockListView) lastChild).getMode();
				}
			}
		}
		if (mode == ArticleController.Mode.SmartFlow || mode == null)
		{
			// The top child is read again because the pager may have just been removed.
			View secondLastChild = getLastChild();
			if (secondLastChild instanceof FlowBlockListView)
			{
				((FlowBlockListView) secondLastChild).pauseLoading();
			}
			hideArticle(article, false, true);
		}
		else
		{
			NewspaperInfo newspaperInfo = NewspaperInfo.fromCidAndDate(article.getIssue().getCid(), article.getIssue().getDate());

			// auto is true when the presenter opens the issue and false for an issue tap in the
			// pager. Without auto the download is skipped and the issue does not open on ready.
			OpenNewspaperHelper.openNewspaper((BaseActivity) NavigationController.getActivity(getContext()), new OrderHelperBuilder.Options(newspaperInfo).setIsSkipDownload(!auto).setOpenOnReady(auto));
		}

	}

	/**
	 * Fades the flow in, then pushes a new ArticlesView. The pager is bound to the article's own
	 * service, the mode of the current list, this listener, and the adapter of the nearest list
	 * (or defaultAdapter). It then scrolls to the article's position in that adapter.
	 */
	@Override
	public void openArticle(Article article)
	{
		showWithAnimation();

		// A null article shows the text view of the library issue, except when the top list is
		// already in SmartFlow mode.
		if (article == null)
		{
			if (getMode() != Mode.SmartFlow)
			{
				showIssueText(libraryItem);
			}
			return;
		}

		currentArticle = article;

		ArticlesView articlesView = new ArticlesView(getContext(), lifecycleOwner, readingProvider, articleRepository, forcePopup);
		articlesView.setNewspaperMode(true);
		// The mode is read before addView, because once the pager is on top getMode sees a
		// non-list view and returns null.
		Mode flowMode = getMode();
		addView(articlesView);
		ArticleDetailsView.Listener listener = new ArticleDetailsView.Listener()
		{
			@Override
			public void onArticleShown(Article ref)
			{

			}

			@Override
			public void onIssueClick(Article ref)
			{
				openArticleOrSubscribe(ref, false);
			}

			@Override
			public void onArticleClick(Article ref)
			{
				// checkConnection returns true when offline and shows a toast itself, so the host
				// receives the article only when a network is available.
				if (!checkConnection())
				{
					smartFlowListener.onOpenArticle(ref);
				}
			}

			@Override
			public void onPageClick(Article ref)
			{
				// An article without a page opens page number 0.
				presenter.getArticleActions(ref).openPage(ref, ref.getPage() != null ? ref.getPage().getNumber() : 0, null);

			}

			@Override
			public void onArticleOpen(Article ref)
			{
				// Opening from inside the pager calls openArticle again, which stacks another
				// ArticlesView over this one.
				openArticle(ref);
			}

			@Override
			public void onBookmarkClick(Article ref)
			{
				presenter.toggleBookmark(ref);
			}

			@Override
			public void onAddComment(AddCommentViewFlow flow)
			{
				if (!checkConnection())
				{
					// The comment view is pushed through addView, and only when online.
					addView(flow);
				}

			}

			@Override
			public void onBackClick()
			{
				// Back slides the pager down. onClose and onCloseAnimated also pop it, choosing
				// the upward or downward slide respectively.
				goBackAnimated(false);
			}

			@Override
			public void onClose()
			{
				goBack(false, false);
			}

			@Override
			public void onCloseAnimated()
			{
				goBack(false, true);
			}

			@Override
			public void onArticleMenu(Article article, int xOffset, int yOffset, View parentView, boolean dialog)
			{
				presenter.showArticleMenu(article, xOffset, yOffset, parentView, dialog, false);
			}

			@Override
			public void onReadStateChanged(boolean read)
			{
				if (read)
				{
					presenter.markRead();
				}
				else
				{
					presenter.markUnread();
				}
			}

			@Override
			public void onSectionOpen(HomeFeedSection section)
			{
				flowListener.onSectionClick(section);
			}

			@Override
			public void onSimilarClick(Article article)
			{
				showSimilarArticles(article);
			}

			@Override
			public void onProfileClick(SearchQuery query)
			{
				openProfileSearch(query);
			}

			@Override
			public void onOpinionClick(ArticleResult result)
			{
				onOpinionSelected(result);
			}
		};

		// Uses the nearest list in the stack, falling back to defaultAdapter. One of the two must
		// exist, since adapter is read two lines below.
		FlowBlockListView topView = getTopFeedView();
		FlowAdapter adapter;
		if (topView != null)
		{
			adapter = topView.flowAdapter;
		}
		else
		{
			adapter = defaultAdapter;
		}

		articlesView.setService(getServiceFor(article));
		articlesView.setPdfDocumentController(pdfDocumentController);

		if (flowMode != null)
		{
			articlesView.setMode(flowMode);
		}
		articlesView.setListener(listener);
		articlesView.showArticleFor(article);
		readingProvider.setFlowAdapter(adapter);
		articlesView.scrollToPosition(adapter.getArticlePosition(article));

	}

	/**
	 * The bottom view is never popped by the pop branch of goBack. With a single child, back falls
	 * through to closing the flow or clearing the search.
	 */
	@Override
	public boolean canGoBack()
	{
		return getChildCount() > 1;
	}

	/**
	 * Releases every child, both subscription groups and the presenter, then deletes the camera
	 * temp file if one was made.
	 */
	@Override
	public void destroy()
	{
		destroyAllViews();
		disposables.dispose();
		pendingDisposables.dispose();
		presenter.clear();
		if (photoUri != null)
		{
			new File(photoUri.getPath()).delete();
		}
	}

	public void scrollToTop()
	{
	}

	/**
	 * Reuses the top child only if it is a list in the requested mode. Otherwise it builds a new
	 * view and pushes it. The result is cast to whatever type the caller expects, so callers pass
	 * Opinion for OpinionView and Search for SearchResultsView.
	 */
	private <T extends FlowBlockListView> T getOrCreateView(Mode flowMode)
	{
		FlowBlockListView flowBlockListView = null;
		View lastChild = getLastChild();
		if (lastChild instanceof FlowBlockListView)
		{
			FlowBlockListView lastBlockList = (FlowBlockListView) lastChild;
			if (lastBlockList.getMode() == flowMode)
			{
				flowBlockListView = lastBlockList;
			}
		}
		if (flowBlockListView == null)
		{
			// Only Opinion and Search are built here. These are the modes passed by
			// onOpinionSelected and search.
			switch (flowMode)
			{
				case Opinion:
					flowBlockListView = new OpinionView(this, flowListener, pdfDocumentController, layoutSizer);
					break;
				case Search:
					flowBlockListView = new SearchResultsView(this, flowListener, pdfDocumentController, layoutSizer);
					break;
			}

			addView(flowBlockListView);
		}
		return (T) flowBlockListView;
	}

	/**
	 * Pauses the top list's loading before the fade, and showWithAnimation resumes it.
	 */
	public void hide()
	{
		View lastChild = getLastChild();
		if (lastChild instanceof FlowBlockListView)
		{
			((FlowBlockListView) lastChild).pauseLoading();
		}
		hideWithAnimation(false, false);
	}

	/**
	 * Passes no stop article, so hideArticle reports currentArticle to the host.
	 */
	public void hideWithAnimation(boolean isListFocused, boolean isFocused)
	{
		hideArticle(null, isListFocused, isFocused);
	}

	/**
	 * Stores the router, view model and lifecycle, then builds the listener shared by every child
	 * view. Next it pushes the first screen for the mode and binds the service last. For SmartFlow
	 * the service is the one named by the library item, otherwise the current service.
	 */
	public void initialize(Mode mode, ViewGroup container, FlowItem flowItem, LifecycleOwner lifecycle, ArticlesViewModel p, RouterFragment router)
	{
		this.router = router;
		this.readingProvider = p;
		this.lifecycleOwner = lifecycle;
		flowListener = new FlowListener()
		{
			@Override
			public void onArticleUpdate(Article article, ImageRequest imageSource)
			{
				if (!checkConnection())
				{
					smartFlowListener.onOpenImage(article, imageSource);
				}
			}

			@Override
			public void onFavourite(Article article)
			{
				presenter.toggleBookmark(article);
			}

			@Override
			public void onMoreClick(Article article, View parentView)
			{
				presenter.showArticleMenu(article, 0, 0, parentView, false, true);
			}

			@Override
			public void onArticleMenuClick(Article article, View parentView)
			{
				presenter.showArticleMenu(article, 0, 0, parentView, false, false);
			}

			@Override
			public void onMenuClick(ImageRequest imageSource, View parentView)
			{
				presenter.showImageMenu(imageSource, parentView, 0, 0);
			}

			@Override
			public void setLastArticleDisplayed(FlowBlockListView flowBlockList, Article article)
			{
				NativeSmartFlow.this.setLastArticle(flowBlockList, article);
			}

			@Override
			public void onSectionClick(HomeFeedSection section)
			{
				// Types 0 and 4 open an article category with a fixed key, and type 6 opens one
				// without a key. Type 7 pushes a bookmarks list built from the section id, and any
				// other type is ignored.
				switch (section.getType())
				{
					case 0:
					{
						getPageController().openArticleCategory(NativeSmartFlow.this.router, section, "topnews");
						return;
					}
					case 4:
					{
						getPageController().openArticleCategory(NativeSmartFlow.this.router, section, "readerschoice");
						return;
					}
					case 6:
					{
						getPageController().openArticleCategory(NativeSmartFlow.this.router, section);
						return;
					}
					case 7:
					{
						// The id is split on underscores, and the second part is used both as a
						// string and as an integer. Example: an id of "x_12" gives "12" and 12, so
						// that part must be numeric.
						String[] tagId = section.getId().split("_");
						showBookmarkRequest(new CategoryDataProvider(service, section.getTitle(), tagId[1], null, Integer.parseInt(tagId[1])));
						break;
					}
				}
			}

			// Always pushes a new BookmarksView, unlike showBookmarks, which rebinds an existing
			// one on top.
			public void showBookmarkRequest(AbstractDataProvider request)
			{
				BookmarksView bookmarksView = new BookmarksView(NativeSmartFlow.this, flowListener, pdfDocumentController, layoutSizer);
				addView(bookmarksView);
				bookmarksView.setFlowData(request);
				showWithAnimation();
			}

			@Override
			public void showCatalogFilter(Category catalogItem)
			{
				// noReset becomes true when the filter built from the category carries a category,
				// country or language. It is passed alongside its negation to
				// openPublicationsList.
				boolean noReset = false;
				NewspaperFilter categoryFilter = NewspaperFilterKt.createCategoryFilter(catalogItem, NewspaperFilter.SortType.Rate);
				if (categoryFilter.getCategory() != null || categoryFilter.getCountry() != null || categoryFilter.getLanguage() != null)
				{
					noReset = true;
				}
				RouterFragment activeRouter = NativeSmartFlow.this.router;
				if (activeRouter == null)
				{
					// Without an explicit router the main router of the activity is used. If that
					// is also null, nothing opens.
					activeRouter = NavigationController.getMainRouter(getContext());
				}
				if (activeRouter != null)
				{
					getPageController().openPublicationsList(activeRouter, categoryFilter, noReset, !noReset, false);
				}

			}

			@Override
			public void showCreateOpinion()
			{
				NativeSmartFlow.this.showCreateOpinion();
			}

			@Override
			public void takePhoto()
			{
				NativeSmartFlow.this.takePhoto();
			}

			@Override
			public void pickImage()
			{
				NativeSmartFlow.this.pickImage();
			}

			@Override
			public void onOpinionSelected(ArticleResult result)
			{
				NativeSmartFlow.this.onOpinionSelected(result);
			}

			@Override
			public void showBookmarks(String title, List<Collection> collections, Collection selectedCollection)
			{
				NativeSmartFlow.this.showBookmarks(title, collections, selectedCollection);
			}

			@Override
			public void openSubscription()
			{
				getPageController().startPaymentFlow(getDialogRouter(), new Bundle());
			}

			@Override
			public void showSimilarArticles(Article article)
			{
				NativeSmartFlow.this.showSimilarArticles(article);
			}

			@Override
			public void openLink(String link)
			{
				getPageController().launchExternalBrowser(getContext(), link);
			}

			@Override
			public void loadUrl(String url)
			{
				NativeSmartFlow.this.loadUrl(url);
			}

			@Override
			public void onOriginClick(Article article, String tag)
			{
				presenter.openOrigin(article, tag);
			}


			@Override
			public void onBack()
			{
				NativeSmartFlow.this.onBack();
			}

			@Override
			public void onOriginOpen(Article article, ArticleSource origin)
			{
				openArticleWithOrigin(article, origin, null);
			}

			@Override
			public void onEditInterests()
			{
				smartFlowListener.onEditInterests();
			}

			@Override
			public void onExpand()
			{
				smartFlowListener.onExpand();
			}

			@Override
			public void onToolbarToggle(boolean expand)
			{
				smartFlowListener.onToolbarToggle(expand);
			}

			@Override
			public void addToLibrary(NewspaperInfo newspaperInfo, boolean auto)
			{
				OpenNewspaperHelper.openNewspaper((BaseActivity) NavigationController.getActivity(getContext()), new OrderHelperBuilder.Options(newspaperInfo).setOpenOnReady(auto));
			}
		};

		// Only SmartFlow sets libraryItem, so only that mode takes its service from the library
		// item in the setService call below.
		if (mode == Mode.SmartFlow)
		{
			setMyLibraryItem(flowItem);
		}
		else if (mode == Mode.TopNews)
		{
			showHomeFeed(flowItem.title, false);
		}
		else if (mode == Mode.Bookmarks)
		{
			showBookmarks(ServiceLocator.getInstance().getServiceManager().getCurrentService().getUserProfileId(), null, Collection.getDefault());
		}

		// Runs after the mode-specific screen has been created, so those screens see service as it
		// was before this call.
		setService(libraryItem != null ? ServiceLocator.getInstance().getServiceManager().getByNameOrDefault(libraryItem.getServiceName()) : (ServiceLocator.getInstance().getServiceManager().getCurrentService()));
	}

	/**
	 * A signed-in user gets the exit dialog. An anonymous user is sent to authorization with back
	 * command 0, which returns through onActivityResult and onBackCommand to this method.
	 */
	protected void onBackPressed()
	{
		if (service != null && !service.isAnonymous())
		{
			showExitDialog();
		}
		else
		{
			showBackDialog(0);
		}
	}

	public void setMyLibraryClickFinish(boolean isFinishAfter)
	{
	}

	/**
	 * Forwards the library item to the presenter, which the constructors create before initialize
	 * can run.
	 */
	private void setMyLibraryItem(FlowItem flowItem)
	{
		libraryItem = flowItem.item;
		presenter.setLibraryItem(libraryItem);
	}

	private void setService(Service service)
	{
		this.service = service;
		presenter.setService(service);
	}

	/**
	 * A signed-in user gets a CreateOpinionView posting to resultHandler. An anonymous user goes
	 * to authorization with back command 1, which leads back here after the dialog returns.
	 */
	private void showCreateOpinion()
	{
		if (service != null && !service.isAnonymous())
		{
			CreateOpinionView createOpinionView = new CreateOpinionView(getContext());
			createOpinionView.setupControls(this, resultHandler);
			addView(createOpinionView);
		}
		else
		{
			showBackDialog(1);
		}
	}

	public void startTracking()
	{
		ServiceLocator.getInstance().getAnalyticsTracker().PR_Feed_Flow(NavigationController.getActivity(getContext()));
	}

	public void stopTracking()
	{
	}

	public void setListener(ArticleHtmlWebViewRoot.Callback listener)
	{
		smartFlowListener = listener;
	}

	/**
	 * Builds the fallback adapter over the issue layout, using the service named by the library
	 * item. It passes flowListener, so initialize must have run.
	 */
	public void setupFlowAdapter(MyLibraryItem libraryItem)
	{
		Service s = ServiceLocator.getInstance().getServiceManager().getByNameOrDefault(libraryItem.getServiceName());
		defaultAdapter = new FlowAdapter(new IssueDataProvider(s, libraryItem.getLayout()), flowListener, pdfDocumentController, layoutSizer, FlowMode.SmartFlow, true, null);
	}

	/**
	 * Only list views have pull-to-refresh. A pager or any other view type is left alone.
	 */
	private void setRefreshFor(View view, boolean enabled)
	{
		if (view instanceof ArticlesView)
		{
			return;
		}
		if (view instanceof FlowBlockListView)
		{
			((FlowBlockListView) view).setRefreshEnabled(enabled);
		}
	}

	/**
	 * The chosen image comes back under request 10002 and is uploaded by the ProfileView on top.
	 * NullPointerException is caught because NavigationController.getActivity may yield no
	 * activity.
	 */
	private void pickImage()
	{
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_PICK);
		intent.putExtra("return-data", true);
		try
		{
			Activity activity = NavigationController.getActivity(getContext());
			activity.startActivityForResult(intent, 10002);
		}
		catch (ActivityNotFoundException | NullPointerException ex)
		{
			Toast.makeText(getContext(), R.string.complete_action_faild, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Request 10003 brings the camera result back to onActivityResult, which uploads the file
	 * behind photoUri.
	 */
	public void takePhoto()
	{
		photoUri = null;

		String tempLocalName = "cover";
		try
		{
			// If the temp file cannot be created, photoUri stays null, yet the capture intent is
			// still sent.
			File newfile = File.createTempFile(tempLocalName, ".jpg", DataStorageHelper.getCacheDir("temp"));
			photoUri = Uri.fromFile(newfile);

		}
		catch (Throwable tr)
		{
			tr.printStackTrace();
		}

		Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		i.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
		i.putExtra("return-data", true);
		try
		{
			Activity activity = NavigationController.getActivity(getContext());
			activity.startActivityForResult(i, 10003);
		}
		catch (Throwable ex)
		{
			Toast.makeText(getContext(), R.string.complete_action_faild, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * The result is inverted, meaning true stands for offline. The user already sees the toast, so
	 * callers only need to skip their action.
	 */
	private boolean checkConnection()
	{
		if (!NetworkConnectionManager.isNetworkAvailable())
		{
			Toast.makeText(getContext(), ServiceLocator.getInstance().getContext().getString(R.string.error_problem_internet_connection), Toast.LENGTH_LONG).show();
			return true;
		}
		return false;
	}

	public void onArticleLoaded()
	{

	}

	public void setRefreshEnabled(boolean enabled)
	{
		setRefreshFor(getLastChild(), enabled);
	}

	public void onSmartFlowEnd()
	{

	}

	/**
	 * Loads nothing and completes at once, and getImageServer below returns null. These two
	 * ArticleView members carry no work in this layout.
	 */
	@Override
	public Completable loadArticles(List<ArticleRef> articleRefs)
	{
		return Completable.complete();
	}

	@Override
	public ImageServer getImageServer()
	{
		return null;
	}

	/**
	 * Differs from getMode by looking past non-list views. Example: with a stack of a home list
	 * plus an ArticlesView, getMode returns null but this returns the home list's mode.
	 */
	public ArticleController.Mode getLastFlowBlockMode()
	{
		FlowBlockListView flowBlockListView = getLastFlowBlockListView();
		return flowBlockListView != null ? flowBlockListView.getMode() : null;
	}

	/**
	 * Every pushed child passes through here. Refresh is turned off on the view being covered, a
	 * list's search box is wired to search, the child fills the layout, and the host is told the
	 * mode.
	 */
	@Override
	public void addView(View child)
	{
		// Runs before super.addView, so it affects the current top view rather than the new child.
		setRefreshEnabled(false);
		if (child instanceof FlowBlockListView)
		{
			SearchView listSearchView = ((FlowBlockListView) child).getSearchView();
			listSearchView.setResetTextOnBack(true);
			listSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener()
			{
				@Override
				public boolean onQueryTextSubmit(String query)
				{
					search(new SearchQuery(query));
					// The query is cleared after submit unless the child is itself a search
					// results list, which keeps the query visible.
					if (!(child instanceof SearchResultsView))
					{
						listSearchView.setQuery(null, false);
					}
					return true;
				}
			});
			// Only the first list's search view is kept. Later lists still search but do not
			// replace it.
			if (searchView == null)
			{
				searchView = listSearchView;
			}
		}
		child.setLayoutParams(new CoordinatorLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		super.addView(child);
		notifyListenerMode();
	}

	/**
	 * Destroys the view after detaching it and reports the mode of what is now revealed. fadeOutUp
	 * and fadeOutDown pop views through this method.
	 */
	@Override
	public void removeView(View view)
	{
		super.removeView(view);
		destroyView(view);
		notifyListenerMode();
	}

	public void goBackAnimated(final boolean isReloadData)
	{
		goBack(isReloadData, true);
	}

	/**
	 * The view is removed only when the slide ends, so the child count stays the same during the
	 * animation. shouldAnimate picks the direction, with true sliding down and false sliding up.
	 * isReloadData makes an unsaved comment view block back.
	 */
	private void goBack(final boolean isReloadData, final boolean shouldAnimate)
	{
		final View lastChild = getLastChild();

		if (canGoBack())
		{
			// A comment view with unsaved changes stays on screen, and nothing else happens.
			if (isReloadData && lastChild instanceof AddCommentViewFlow)
			{
				if (((AddCommentViewFlow) lastChild).hasChanges())
				{
					return;
				}
			}

			if (shouldAnimate)
			{
				fadeOutDown(lastChild);
			}
			else
			{
				fadeOutUp(lastChild);
			}

			setRefreshFor(lastChild, false);
			// The top view is still attached while it slides, so the view at count minus two is
			// the one being revealed, and refresh is turned back on for it.
			setRefreshFor(getChildAt(getChildCount() - 2), true);

		}
		else if (closeOnBack)
		{
			// When closing, the last remaining child is also animated away, which leaves the
			// layout empty once removeView runs.
			if (getChildCount() == 1)
			{
				if (shouldAnimate)
				{
					fadeOutDown(lastChild);
				}
				else
				{
					fadeOutUp(lastChild);
				}
			}
			if (smartFlowListener != null)
			{
				smartFlowListener.onFlowClosed();
			}
		}
		else
		{
			// When the flow must stay open, back clears the search text instead.
			if (isSearching())
			{
				searchView.setQuery(null, false);
			}
		}
	}

	/**
	 * A null profileId stands for the signed-in user's own profile. The method does nothing when
	 * an identical ProfileView is already on top, and nothing when offline and asked for someone
	 * else's profile.
	 */
	public void openProfile(String profileId, String bookmarkId)
	{

		// The user's own profile may still open offline.
		if (!NetworkConnectionManager.isNetworkAvailable() && profileId != null && !profileId.equals(ServiceLocator.getInstance().getServiceManager().getCurrentService().getUserProfileId()))
		{
			return;
		}

		// Drops the previous login subscription, so repeated calls never reload more than once.
		disposables.clear();

		// Opening one's own profile also listens for a non-anonymous service being added. After a
		// login the whole stack is rebuilt around the profile.
		if (profileId == null)
		{
			disposables.add(RxBus.getDefault().observerFor(ServiceAdded.class)
				.filter(event -> isSignedIn(event))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(event -> loadProfileAfterLogin(profileId, bookmarkId, event)));
		}

		View lastChild = getLastChild();
		// Every ProfileView is assumed to carry a ProfileFeedDataProvider, since the cast below is
		// unchecked.
		if (lastChild instanceof ProfileView)
		{
			ProfileView profileView = (ProfileView) lastChild;
			if (((ProfileFeedDataProvider) profileView.flowAdapter.getDataProvider()).isProfile(profileId))
			{
				return;
			}
		}

		showProfileView(profileId, bookmarkId);
	}

	private static boolean isSignedIn(ServiceAdded event) throws Exception
	{
		return !event.getService().isAnonymous();
	}

	/**
	 * Destroys every child, clears the stack and pushes the profile alone.
	 */
	private void loadProfileAfterLogin(String profileId, String bookmarkId, ServiceAdded event) throws Exception
	{
		destroyAllViews();
		// removeAllViews does not pass through the overridden removeView, so the children are
		// destroyed explicitly on the line above.
		removeAllViews();
		showProfileView(profileId, bookmarkId);
	}


	@Override
	public void setPdfController(PdfDocumentController controllerDelegate)
	{
		pdfDocumentController = controllerDelegate;
	}

	/**
	 * The url is handed to openProfile as the profile id.
	 */
	public void loadUrl(String url)
	{
		openProfile(url, null);
	}

	/**
	 * Lists are destroyed and details views released. Other view types need no cleanup here.
	 */
	private void destroyView(View view)
	{
		if (view instanceof FlowBlockListView)
		{
			((FlowBlockListView) view).destroy();
		}
		else if (view instanceof ArticleDetailsView)
		{
			((ArticleDetailsView) view).release();
		}
	}

	/**
	 * Iterates from the top child down, calling destroyView without detaching anything.
	 */
	private void destroyAllViews()
	{
		for (int i = getChildCount() - 1; i >= 0; i--)
		{
			View v = getChildAt(i);
			destroyView(v);
		}
	}

	public NativeSmartFlow(Context context)
	{
		// Every child is built from this context, so all flow views share its theming.
		super(flowContext(context));
		setupListeners();
	}

	public NativeSmartFlow(Context context, AttributeSet attrs)
	{
		super(flowContext(context), attrs);
		setupListeners();
	}

	public NativeSmartFlow(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(flowContext(context), attrs, defStyleAttr);
		setupListeners();
	}

	/**
	 * The flows' theme is added to the activity's own (whose attributes win): the flow views read the activity from
	 * their context.
	 */
	private static Context flowContext(Context context)
	{
		// Mutates the given context's theme in place and returns the same context, so the
		// activity's theme gains the flow styles.
		context.getTheme().applyStyle(R.style.Theme_Pressreader_Base_DayNight, false);
		return context;
	}

	/**
	 * Shared by all three constructors. It loads configuration, creates the preview sizer and the
	 * presenter, and wires the presenter's callbacks back into this layout.
	 */
	private void setupListeners()
	{
		setContentDescription(getContext().getString(R.string.smartflow_desc));

		settings = ServiceLocator.getInstance().getAppConfiguration();
		layoutSizer = new ArticlePreviewLayoutManager(getContext());
		articleRepository = ServiceLocator.getInstance().getAdvertisementFramework();

		addOnLayoutChangeListener(new OnLayoutChangeListener()
		{
			@Override
			public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
			{
				// Reacts only to real size changes. Example: rotating from 1080x1920 to 1920x1080
				// sets maxWidth 1920 and maxHeight 1080.
				if (bottom - top != oldBottom - oldTop || right - left != oldRight - oldLeft)
				{
					int width = right - left;
					int height = bottom - top;

					// A zero or negative size, for example while the layout is GONE, leaves the
					// last valid size in place.
					if (width > 0 && height > 0)
					{
						layoutSizer.maxWidth = width;
						layoutSizer.maxHeight = height;
					}
				}
			}
		});

		presenter = new FlowPresenter(getContext());
		presenter.setCallbacks(new FlowPresenter.Callbacks()
		{
			@Override
			public Mode getMode()
			{
				// Uses the nearest list's mode, so menu actions still know the flow while a pager
				// covers the list.
				return getLastFlowBlockMode();
			}

			@Override
			public void openIssue(Article article)
			{
				openArticleOrSubscribe(article, true);
			}

			// Redraws every list adapter and refreshes every details view in the stack, not only
			// the top one.
			@Override
			public void onContentChanged(String url, int tried)
			{
				for (int i = 0; i < getChildCount(); i++)
				{
					View view = getChildAt(i);
					if (view instanceof FlowBlockListView)
					{
						((FlowBlockListView) view).recyclerView.getAdapter().notifyDataSetChanged();
					}
					else if (view instanceof ArticleDetailsView)
					{
						((ArticleDetailsView) view).refresh();
					}
				}
			}

			@Override
			public Object getCurrentDataProvider()
			{
				FlowBlockListView flowBlockListView = NativeSmartFlow.this.getLastFlowBlockListView();
				if (flowBlockListView != null)
				{
					return flowBlockListView.flowAdapter.getDataProvider();
				}

				return null;
			}

			@Override
			public void openProfileFromQuery(SearchQuery query)
			{
				openProfileSearch(query);
			}

			// Tells the host about the article first. The flow is hidden only when the top child
			// is a SmartFlow list.
			@Override
			public void closeArticle(Article article)
			{
				smartFlowListener.onHidden(article, false, true);
				if (getMode() == Mode.SmartFlow)
				{
					hide();
				}
			}

			@Override
			public void openOpinion(ArticleResult result)
			{
				onOpinionSelected(result);
			}

			@Override
			public void searchFor(SearchQuery query)
			{
				search(query);
			}

			@Override
			public void openArticleMenu(final Article article, View parentView)
			{
				onArticleAction(article, parentView);
			}
		});
	}

	/**
	 * Nearest list to the top, or null when the stack holds no list. getTopFeedView below scans
	 * the same way.
	 */
	private FlowBlockListView getLastFlowBlockListView()
	{
		for (int i = getChildCount() - 1; i >= 0; i--)
		{
			View child = getChildAt(i);
			if (child instanceof FlowBlockListView)
			{
				return (FlowBlockListView) child;
			}
		}
		return null;
	}

	/**
	 * Reuses a search results list already on top or pushes a new one, fades the flow in and
	 * records the search for analytics.
	 */
	@Override
	public void search(SearchQuery searchQuery)
	{
		SearchResultsView searchResultsView = getOrCreateView(Mode.Search);
		searchResultsView.showSearchResults(service, searchQuery);
		showWithAnimation();

		openSearch(searchQuery);
	}

	private void openSearch(SearchQuery searchQuery)
	{
		Activity activity = NavigationController.getActivity(getContext());
		if (activity != null)
		{
			ServiceLocator.getInstance().getAnalyticsTracker().PR_Search(activity, searchQuery.getText(), AnalyticsTracker.SearchContext.ForYou);
		}
	}

	public void openProfileSearch(SearchQuery searchQuery)
	{

		openProfile(searchQuery != null ? searchQuery.getParam("profileId") : null,
			searchQuery != null ? searchQuery.getParam("bookmarkId") : null);
	}

	/**
	 * When the visible view is a pager, its current page is checked. If that view shows a
	 * translation into a language other than the article's, the dialog gets an extra entry to
	 * return to the original. Example: an article in "fr" shown in "en" gets an entry for "fr"
	 * labelled with that locale's display name plus the show-original text.
	 */
	public void onArticleAction(final Article article, View parentView)
	{
		TranslatableView translatableView = null;
		Translation toTranslate = null;
		View lastChild = getLastChild();
		if (lastChild instanceof ArticlesView)
		{
			lastChild = ((ArticlesView) lastChild).getCurrentView();
		}
		if ((lastChild instanceof TranslatableView) && article != null)
		{
			translatableView = (TranslatableView) lastChild;
			String articleLanguage = article.getLanguageIso();
			// No extra entry is offered when the view holds no translation or already shows the
			// article's own language.
			if (translatableView.getTranslatedLanguageIso() != null && !translatableView.getTranslatedLanguageIso().equals(articleLanguage))
			{
				Locale displayLocale = new Locale(articleLanguage);
				toTranslate = new Translation(articleLanguage, displayLocale.getDisplayName() + String.format(" (%s)", getContext().getString(R.string.show_original)), new String[0]);
			}
		}

		new TranslationLanguagesDialogBuilder(getContext(), toTranslate)
			.setArticle(article)
			.setSmartFlowMode(FlowPresenter.toFlowMode(getMode()))
			.setLibraryItem(libraryItem)
			.setListener(language -> applyTranslation(article, language))
			.build();
	}

	/**
	 * A translatable list opens the article with the chosen language. A translatable article view
	 * is translated in place, and any other view is left unchanged.
	 */
	private void applyTranslation(Article article, Translation language)
	{
		TranslatableView translatableView = null;
		View currentView = getLastChild();
		if (currentView instanceof ArticlesView)
		{
			currentView = ((ArticlesView) currentView).getCurrentView();
		}
		if (currentView instanceof TranslatableView)
		{
			translatableView = (TranslatableView) currentView;
		}

		if (translatableView != null)
		{
			// A list cannot translate an article it only previews, so the article is opened with
			// the language instead.
			if (article != null && currentView instanceof FlowBlockListView)
			{
				openArticleWithOrigin(article, article.getSource(), language);
			}
			else
			{
				translatableView.translate(language);
			}
		}
	}

	public void onArticleRead(Article article)
	{
		presenter.openOrigin(article, null);
	}

	/**
	 * Always pushes a new profile list bound to the current service, then fades the flow in.
	 */
	private void showProfileView(String profileId, String bookmarkId)
	{
		ProfileView profileView = new ProfileView(this, flowListener, pdfDocumentController, layoutSizer);
		addView(profileView);
		profileView.showProfile(service, profileId, bookmarkId);

		showWithAnimation();
		// Runs again after showProfile, so the ProfileView check in notifyListenerMode sees the
		// view after binding rather than only at addView time.
		notifyListenerMode();
	}

	@Override
	public Article getArticle()
	{
		return currentArticle;
	}

	private void showIssueText(MyLibraryItem libraryItem)
	{
		IssueTextView issueTextView = new IssueTextView(this, flowListener, pdfDocumentController, layoutSizer);
		addView(issueTextView);
		issueTextView.setIssue(libraryItem);

		if (smartFlowListener != null)
		{
			smartFlowListener.onIssueTextShown();
		}

	}

	public void resetIssuePage(boolean scrollToHome)
	{
		View lastChild = getLastChild();
		if (lastChild instanceof IssueTextView)
		{
			((IssueTextView) lastChild).scrollToPage(null);
		}
	}

	/**
	 * Scans down from the top and reports the first match. A bookmarks or home list reports its
	 * own mode, and a profile list reports Profile only for the user's own profile. Other lists
	 * are skipped, and if nothing matches the host is not called.
	 */
	private void notifyListenerMode()
	{
		if (smartFlowListener == null)
		{
			return;
		}

		for (int i = getChildCount() - 1; i >= 0; i--)
		{
			View v = getChildAt(i);

			if (v instanceof FlowBlockListView)
			{
				if (v instanceof BookmarksView)
				{
					smartFlowListener.onModeChanged(((BookmarksView) v).getMode());
					return;
				}
				if (v instanceof HomeFeedView)
				{
					smartFlowListener.onModeChanged(((HomeFeedView) v).getMode());
					return;
				}
				if (v instanceof ProfileView)
				{
					FlowAdapter adapter = ((ProfileView) v).flowAdapter;
					if (adapter != null && adapter.getDataProvider() != null)
					{
						// isProfile(null) is the own-profile case, matching the null id that
						// openProfile uses.
						if (((ProfileFeedDataProvider) adapter.getDataProvider()).isProfile(null))
						{
							smartFlowListener.onModeChanged(Mode.Profile);
							return;
						}
					}
				}
			}
		}
	}

	/**
	 * True only when the captured search view exists and holds text.
	 */
	public boolean isSearching()
	{
		return searchView != null && !TextUtils.isEmpty(searchView.getQuery());
	}

	/**
	 * Looks at the top child alone. A pager or comment view on top gives null.
	 */
	@Override
	public ArticleController.Mode getMode()
	{
		View currentView = getLastChild();

		return currentView instanceof FlowBlockListView ? ((FlowBlockListView) currentView).getMode() : null;
	}

	/**
	 * The presenter sees every result first. This method then handles its own request codes: 10002
	 * from pickImage, 10003 from takePhoto and 20004 from showBackDialog.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		presenter.onActivityResult(requestCode, resultCode, data);

		// Needs at least two children and looks for the add-comment view inside the top child,
		// attaching the returned image to it.
		if (requestCode == 30001 && data != null && data.getData() != null && getChildCount() > 1)
		{
			View view = getChildAt(getChildCount() - 1).findViewById(R.id.add_comment_view);
			if (view != null && view instanceof AddCommentView)
			{
				((AddCommentView) view).attachPhoto(data.getData());
			}

		}
		else if (requestCode == 10002 && data != null && data.getData() != null)
		{
			View view = getLastChild();
			if (view != null && view instanceof ProfileView)
			{
				Uri uri = data.getData();
				((ProfileView) view).uploadPhoto(uri);
			}
		}
		else if (requestCode == 10003 && resultCode == -1)
		{
			// resultCode -1 is Activity.RESULT_OK. A non-empty file is uploaded at once, otherwise
			// the file is polled.
			final View view = getLastChild();
			if (view != null && view instanceof ProfileView && photoUri != null)
			{
				final File newfile = new File(photoUri.getPath());
				if (newfile.length() > 0)
				{
					((ProfileView) view).uploadPhoto(photoUri);
				}
				else
				{
					// the camera may still be writing the file, so poll for it
					CountDownTimer yourCountDownTimer = new CountDownTimer(7000, 1000)
					{
						@Override
						public void onTick(long millisUntilFinished)
						{
							// Ticks about once a second for up to 7 seconds, starting right away.
							// The first tick at which the file decodes as a bitmap uploads it and
							// cancels the timer, and if it never decodes nothing is uploaded.
							Bitmap bmp = BitmapFactory.decodeFile(newfile.getAbsolutePath());
							if (bmp != null)
							{
								((ProfileView) view).uploadPhoto(photoUri);
								cancel();
							}
						}

						@Override
						public void onFinish()
						{
						}
					};
					yourCountDownTimer.start();
				}
			}
		}
		else if (resultCode == Activity.RESULT_OK && requestCode == 20004)
		{
			if (data != null && getLastChild() instanceof FlowBlockListView)
			{
				// The command stored by showBackDialog. A missing extra gives -1, which
				// onBackCommand ignores.
				int command = data.getIntExtra("back_command", -1);
				onBackCommand(command);
			}
		}
	}

	/**
	 * Command 0 retries onBackPressed and 1 retries showCreateOpinion after authorization. Other
	 * values do nothing.
	 */
	public void onBackCommand(int command)
	{
		switch (command)
		{
			case 0:
				onBackPressed();
				break;
			case 1:
				showCreateOpinion();
				break;
		}
	}

	public void onOpinionSelected(ArticleResult result)
	{
		OpinionView opinionView = getOrCreateView(Mode.Opinion);
		opinionView.showOpinions(service, result);
		showWithAnimation();
	}

	/**
	 * currentArticle changes only when the reporting view is the top child, so covered lists
	 * cannot overwrite it. An issue text view on top also moves to that article's page.
	 */
	void setLastArticle(View detailsView, Article article)
	{
		View currentView = getLastChild();
		if (currentView == detailsView)
		{
			currentArticle = article;
		}

		if (currentView instanceof IssueTextView)
		{
			((IssueTextView) currentView).showPage(article);
		}
	}


	/**
	 * Hides the keyboard even when the call is then dropped because a transition is running. The
	 * host learns which article to stop at. isListFocused reports without fading, while otherwise
	 * a 100 ms fade ends with the layout GONE.
	 */
	public void hideArticle(Article stopAtArticle, boolean isListFocused, boolean isFocused)
	{
		View view = NavigationController.getActivity(getContext()).getCurrentFocus();
		if (view != null)
		{
			InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
		// The check comes after hiding the keyboard, so the keyboard still closes during a fade.
		if (hiding || showing)
		{
			return;
		}
		hiding = true;

		if (smartFlowListener != null)
		{
			smartFlowListener.onHidden(stopAtArticle != null ? stopAtArticle : currentArticle, isListFocused, isFocused);
		}

		// The flow stays visible in this case, and hiding is cleared at once.
		if (isListFocused)
		{
			hiding = false;
		}
		else
		{
			Animation fadeOut = new AlphaAnimation(1, 0);
			fadeOut.setDuration(100);
			fadeOut.setInterpolator(new LinearInterpolator());
			fadeOut.setAnimationListener(new Animation.AnimationListener()
			{

				@Override
				public void onAnimationStart(Animation animation)
				{

				}

				@Override
				public void onAnimationRepeat(Animation animation)
				{

				}

				@Override
				public void onAnimationEnd(Animation animation)
				{
					hiding = false;
					setVisibility(View.GONE);
					if (smartFlowListener != null)
					{
						smartFlowListener.onVisibilityChanged();
					}
				}
			});

			clearAnimation();
			startAnimation(fadeOut);
		}
	}

	/**
	 * With separate fragments enabled, the article opens through the navigation controller,
	 * together with the data provider of the nearest list or the fallback. Otherwise it opens as
	 * an in-place pager.
	 */
	public void openArticleWithOrigin(Article article, ArticleSource articleOrigin, Translation language)
	{
		if (settings.getReadingSettings().getOpenArticleInSeparateFragment())
		{
			FlowBlockListView topFeedView = getTopFeedView();
			DataProvider dataProvider = null;
			if (topFeedView != null)
			{
				dataProvider = topFeedView.flowAdapter.getDataProvider();
			}
			else if (defaultAdapter != null)
			{
				dataProvider = defaultAdapter.getDataProvider();
			}
			else
			{
				// With neither a list nor a default adapter, an empty provider on the current
				// service is passed.
				dataProvider = new EmptyDataProvider(service);
			}
			getPageController().openArticleView(getDialogRouter(), language, null, false, forcePopup, article, pdfDocumentController, dataProvider, false);
		}
		else
		{
			openArticle(article);
		}
	}

	private FlowBlockListView getTopFeedView()
	{
		for (int i = getChildCount() - 1; i >= 0; i--)
		{
			View view = getChildAt(i);
			if (view instanceof FlowBlockListView)
			{
				return (FlowBlockListView) view;
			}
		}
		return null;
	}

	/**
	 * Any missing link in article, issue or library item gives a null name, which
	 * getByNameOrDefault resolves to its default.
	 */
	private Service getServiceFor(Article a)
	{
		String serviceName = (a != null && a.getIssue() != null && a.getIssue().getMyLibraryItem() != null) ? a.getIssue().getMyLibraryItem().getServiceName() : null;
		return ServiceLocator.getInstance().getServiceManager().getByNameOrDefault(serviceName);
	}

	private void showExitDialog()
	{
		getPageController().showExitDialog(getDialogRouter());
	}

	/**
	 * The command is stored under back_command. When authorization returns under 20004,
	 * onActivityResult reads it back and passes it to onBackCommand.
	 */
	private void showBackDialog(int command)
	{
		NavigationController pc = getPageController();
		Bundle data = new Bundle();
		data.putInt("back_command", command);
		pc.openAuthorization(getDialogRouter(), data, 20004, null);
	}

	/**
	 * Fades the view out while moving it up by the layout's height, both over 350 ms. Example:
	 * with a height of 1920 the view ends at -1920. The move's end listener pops it through
	 * removeView.
	 */
	private void fadeOutUp(final View listView)
	{
		ObjectAnimator fadeOut = ObjectAnimator.ofFloat(listView, "alpha", 1.f, 0.f);
		fadeOut.setDuration(350).setInterpolator(new LinearInterpolator());

		// The accelerating move lets the view leave slowly and then speed off screen.
		ObjectAnimator moveUp = ObjectAnimator.ofFloat(listView, "translationY", 0, -getHeight());
		moveUp.setDuration(350).setInterpolator(new AccelerateInterpolator());

		moveUp.addListener(new Animator.AnimatorListener()
		{
			@Override
			public void onAnimationStart(Animator animation)
			{

			}

			@Override
			public void onAnimationEnd(Animator animation)
			{
				removeView(listView);
			}

			@Override
			public void onAnimationCancel(Animator animation)
			{

			}

			@Override
			public void onAnimationRepeat(Animator animation)
			{

			}
		});

		// run animation
		AnimatorSet appearSet = new AnimatorSet();
		// Both animators start together, so the view is removed when the move finishes, which is
		// also when the fade finishes.
		appearSet.play(moveUp).with(fadeOut);
		appearSet.start();
	}

	/**
	 * Mirror of fadeOutUp: the view moves down by the layout's height, and it is removed when the
	 * move ends.
	 */
	private void fadeOutDown(final View listView)
	{
		ObjectAnimator fadeOut = ObjectAnimator.ofFloat(listView, "alpha", 1.f, 0.f);
		fadeOut.setDuration(350).setInterpolator(new LinearInterpolator());
		ObjectAnimator moveDown = ObjectAnimator.ofFloat(listView, "translationY", 0, getHeight());
		moveDown.setDuration(350).setInterpolator(new AccelerateInterpolator());

		moveDown.addListener(new Animator.AnimatorListener()
		{
			@Override
			public void onAnimationStart(Animator animation)
			{

			}

			@Override
			public void onAnimationEnd(Animator animation)
			{
				removeView(listView);
			}

			@Override
			public void onAnimationCancel(Animator animation)
			{

			}

			@Override
			public void onAnimationRepeat(Animator animation)
			{

			}
		});

		AnimatorSet appearSet = new AnimatorSet();
		appearSet.play(moveDown).with(fadeOut);
		appearSet.start();
	}

	private RouterFragment getDialogRouter()
	{
		return NavigationController.getDialogRouter(getContext());
	}

	private NavigationController getPageController()
	{
		return ServiceLocator.getInstance().getNavigationController();
	}

	/**
	 * Returns null for an empty stack, which every instanceof check on its result treats as no
	 * match.
	 */
	private View getLastChild()
	{
		if (getChildCount() > 0)
		{
			return getChildAt(getChildCount() - 1);
		}

		return null;
	}

	public void onArticleUpdate(Article article, ImageRequest imageRequest)
	{
		presenter.getArticleActions(article).updateImage(article, imageRequest);
	}

	/**
	 * Always pushes a new list in Similar mode over the current screen, even when a similar list
	 * is already on top.
	 */
	public void showSimilarArticles(Article article)
	{
		DataProviderView flowView = new DataProviderView(this, Mode.Similar, flowListener, pdfDocumentController, layoutSizer, true);
		addView(flowView);
		flowView.bindFlow(new SimilarArticlesDataProvider(article));
		showWithAnimation();

	}

	/**
	 * Reuses a home list already on top, otherwise pushes one. It reloads the feed settings in
	 * both cases. recreate also resets the list to the default edition feed.
	 */
	public void showHomeFeed(String title, boolean recreate)
	{
		View view = getLastChild();
		HomeFeedView feedView;
		if (!(view instanceof HomeFeedView))
		{
			feedView = new HomeFeedView(this, flowListener, pdfDocumentController, layoutSizer);
			addView(feedView);
		}
		else
		{
			feedView = (HomeFeedView) view;
		}

		feedView.loadFeedSettings();

		if (recreate)
		{
			feedView.showEditionFeed(null);
		}
	}

	/**
	 * Pushes a text feed for the library issue, bound to the service that the item names.
	 */
	public void showTextFeed(MyLibraryItem libraryItem)
	{
		Service s = ServiceLocator.getInstance().getServiceManager().getByNameOrDefault(libraryItem.getServiceName());
		TextViewFeedView feedView = new TextViewFeedView(new TextViewFeedDataProvider(s, libraryItem), this, flowListener, pdfDocumentController, new TextViewFeedView.ArticleSelectionListener()
		{
			@Override
			public void onArticleSelected(Article article)
			{
				// Selecting an article hides the flow and stops at that article, with a fade. It
				// then pops the top child, which is the text feed while it is still on top.
				hideArticle(article, false, false);
				removeView(getLastChild());
			}
		}, pdfDocumentController, layoutSizer);
		addView(feedView);
		showWithAnimation();
	}

	/**
	 * Passes reload true, so a comment view with unsaved changes stays open.
	 */
	public void onBack()
	{
		goBackAnimated(true);
	}

	public void showCategory(HomeFeedSection section, String title)
	{
		CategoryView categoryView = new CategoryView(this, flowListener, pdfDocumentController, layoutSizer, service, section, title);
		addView(categoryView);
		showWithAnimation();
	}

	/**
	 * Redraws the top list's items. Other view types are left alone.
	 */
	public void onNoteSearch(String note)
	{
		View lastChild = getLastChild();
		if (lastChild instanceof FlowBlockListView)
		{
			((FlowBlockListView) lastChild).flowAdapter.notifyDataSetChanged();
		}
	}

	private static void noOp()
	{

	}
}
