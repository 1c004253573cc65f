/*
 * Displays the home feed as a pull-to-refresh article list in TopNews mode. Each feed adapter is
 * built over a HomeFeedDataProvider through createFeedAdapter. showEditionFeed installs the
 * adapter and subscribes to RxBus ServiceAdded events, so a newly added primary service is pushed
 * into the provider and the feed reloads. A subscription made in the constructor reacts to
 * OnboardingFinishedEvent and may show a banner and rebuild the feed. Scroll state is written into
 * a Bundle on save, held in the pending fields on restore, and applied by scrollToPendingPosition
 * once the adapter from showEditionFeed has loaded.
 */
package com.evsanor.pressreader.android.reading.nativeflow.flows;

import com.evsanor.pressreader.android.reading.nativeflow.views.ArticlePreviewLayoutManager;

import com.evsanor.pressreader.android.R;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evsanor.pressreader.android.banners.OnboardingFinishedBannerPresenter;
import com.evsanor.pressreader.android.core.RouterFragment;
import com.evsanor.pressreader.android.core.catalog.NewspaperFilterKt;
import com.evsanor.pressreader.android.core.net.HomeFeedService;
import com.evsanor.pressreader.android.navigation.NavigationController;
import com.evsanor.pressreader.android.reading.nativeflow.NativeSmartFlow;
import com.evsanor.pressreader.android.reading.smartflow.ArticleController;

import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.core.layout.Article;

import com.evsanor.pressreader.android.core.events.OnboardingFinishedEvent;
import com.evsanor.pressreader.android.core.events.ServiceAdded;

import com.evsanor.pressreader.android.reading.nativeflow.views.adapters.FlowAdapter;


import com.evsanor.pressreader.android.reading.nativeflow.adapters.DataProvider;
import com.evsanor.pressreader.android.reading.nativeflow.adapters.HomeFeedDataProvider;

import com.evsanor.pressreader.android.rx.RxBus;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import com.evsanor.pressreader.android.reading.nativeflow.navigationmenu.HomeFeedViewNavigationMenuController;
import io.reactivex.android.schedulers.AndroidSchedulers;
import nav.NavItem;
import com.evsanor.pressreader.android.reading.nativeflow.FlowMode;
import app.odyssey.PdfDocumentController;

import java.util.ArrayList;

public class HomeFeedView extends FlowBlockListView {
    /**
     * The four keys are prefixed with the class's simple name so they stay distinct inside the
     * Bundle; SUPER_STATE_KEY holds the parent view's own saved state nested within it.
     */
    private static final String SUPER_STATE_KEY = HomeFeedView.class.getSimpleName() + ".Super_state";
    private static final String SCROLL_POSITION_KEY = HomeFeedView.class.getSimpleName() + ".Home_feed_scroll_position";
    private static final String SCROLL_ARTICLE_ID_KEY = HomeFeedView.class.getSimpleName() + ".Home_feed_scroll_article_id";
    private static final String SCROLL_OFFSET_KEY = HomeFeedView.class.getSimpleName() + ".Home_feed_scroll_offset";

    /**
     * Holds the onboarding subscription made in the constructor, which lives until destroy;
     * refreshSubscription is kept apart because showEditionFeed replaces it on every call.
     */
    private CompositeDisposable disposables2 = new CompositeDisposable();
    private Disposable refreshSubscription = null;

    /**
     * Scroll target restored from saved state and consumed by scrollToPendingPosition; -1 equals
     * RecyclerView.NO_POSITION and means no position is pending, and an empty article id likewise
     * means no article target.
     */
    private int pendingScrollPosition = -1;
    private String pendingScrollArticleId = "";
    private int pendingScrollOffset = 0;

    public HomeFeedView(NativeSmartFlow nativeSmartFlow, FlowListener dataSource, PdfDocumentController odyssey, ArticlePreviewLayoutManager mode) {
        super(nativeSmartFlow, ArticleController.Mode.TopNews, dataSource, odyssey, mode);

        final SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        // Pull-to-refresh builds a whole new adapter through reloadFeed rather than reloading the
        // current one.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            reloadFeed(swipeRefreshLayout);
        });

        searchView.setIconifiedByDefault(false);
        homeIcon.setVisibility(GONE);

        searchView.setIconifiedByDefault(false);

        // With smart search off, the search field cannot take focus, so no keyboard appears; every
        // touch on it is consumed by onSwipeTouch, which opens the search screen instead.
        if (!ServiceLocator.getInstance().getAppConfiguration().getFeatures().isSmartSearchEnabled()) {
            searchView.getTextView().setFocusable(false);
            searchView.getTextView().setFocusableInTouchMode(false);
            searchView.getTextView().setOnTouchListener((view, motionEvent) -> {
                return onSwipeTouch(view, motionEvent);
            });
        }

        // Delivered on the main thread because the handler may show a banner and rebuild the
        // adapter.
        disposables2.add(RxBus.getDefault().observerFor(OnboardingFinishedEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((event) -> {
                    onInterestsChanged(event);
                }));
    }

    /**
     * Disposes and forgets the current ServiceAdded subscription so that a later showEditionFeed
     * leaves only one live subscription; does nothing when none exists.
     */
    private void disposeSubscription() {
        if (refreshSubscription != null) {
            refreshSubscription.dispose();
            refreshSubscription = null;
        }
    }

    private void onEditInterestsClick(View view, NavItem item, int position) {
        popupWindow.dismiss();
        flowListener.onEditInterests();
    }

    /**
     * Runs when the adapter built by showEditionFeed reports its data loaded. A saved article id
     * wins over the saved position: the article's layout position is looked up and scrolled to
     * with no offset, a result of 0 leaves the list as it is, and the id is cleared after this one
     * attempt. Otherwise the saved position is applied with its pixel offset only once the adapter
     * has more items than that position; until then the pending values stay for a later call.
     */
    private void scrollToPendingPosition() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (!pendingScrollArticleId.equals("")) {
            Article article = new Article();
            article.setLongArticleId(pendingScrollArticleId);
            int position = flowAdapter.getArticleLayoutPosition(article);
            if (position != 0 && layoutManager != null) {
                layoutManager.scrollToPositionWithOffset(position, 0);
            }
            pendingScrollArticleId = "";
        } else if (pendingScrollPosition != RecyclerView.NO_POSITION) {
            if (pendingScrollPosition < flowAdapter.getItemCount()) {
                if (layoutManager != null) {
                    layoutManager.scrollToPositionWithOffset(pendingScrollPosition, pendingScrollOffset);
                }
                pendingScrollPosition = RecyclerView.NO_POSITION;
                pendingScrollOffset = 0;
            }
        }
    }

    /**
     * Lets only ServiceAdded events for a primary service through to onHomeFeedUpdated.
     */
    private static boolean isPersonalizedRefresh(ServiceAdded response) throws Exception {
        return response.getService().isPrimary();
    }

    /**
     * The adapter's provider must be a HomeFeedDataProvider, as built by showEditionFeed and
     * reloadFeed. The new primary service is stored and the provider's data dropped before the
     * feed is refreshed.
     */
    private void onHomeFeedUpdated(ServiceAdded response) throws Exception {
        HomeFeedDataProvider provider = (HomeFeedDataProvider) flowAdapter.getDataProvider();
        provider.setService(response.getService());
        provider.resetData();
        // reload() on the adapter comes first, then notifyDataSetChanged makes the list rebind
        // every row.
        notifyAdapterChanged();

        flowAdapter.notifyDataSetChanged();
    }

    /**
     * Supplying an error consumer keeps a failed token lookup from reaching RxJava's global error
     * handler; the error itself is dropped.
     */
    private static void ignoreError(Throwable ex) throws Exception {

    }

    /**
     * Linear search for the first layout row whose article has the given long id. The list scrolls
     * only when that row lies below the last visible item, so a target already on screen or above
     * it is left alone; an id that matches nothing leaves the position at NO_POSITION and nothing
     * moves.
     */
    private void scrollToArticle(String articleId) throws Exception {
        if (flowAdapter == null || TextUtils.isEmpty(articleId)) {
            return;
        }

        int positionToScrollTo = RecyclerView.NO_POSITION;
        for (int i = 0; i < flowAdapter.getItemCount(); i++) {
            if (flowAdapter.getArticleFromLayout(i) != null
                    && articleId.equals(flowAdapter.getArticleFromLayout(i).getLongArticleId())) {
                positionToScrollTo = i;
                break;
            }
        }

        if (positionToScrollTo >= 0 && positionToScrollTo > layoutManager.findLastVisibleItemPosition()) {
            // This local is the RecyclerView's current manager; the check above read the
            // layoutManager field, since the local is not yet declared there.
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(positionToScrollTo, 0);
            } else {
                layoutManager.scrollToPosition(positionToScrollTo);
            }
        }
    }

    /**
     * Puts the adapter on the list only after its data has loaded, then stops the refresh spinner.
     */
    private void showAdapter(SwipeRefreshLayout swipeRefreshLayout) {
        recyclerView.setAdapter(flowAdapter);

        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * The field points at the new adapter at once, but the RecyclerView keeps showing the old one
     * until the new adapter's load callback calls showAdapter. The provider is built with a null
     * edition id, and no new ServiceAdded subscription is made here.
     */
    private void reloadFeed(SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setRefreshing(true);
        flowAdapter = createFeedAdapter(new HomeFeedDataProvider(null), wrapDataSource(flowListener),
                odyssey, dataSource, getFlowMode(), true, () -> {
                    showAdapter(swipeRefreshLayout);
                });
    }

    /**
     * Returns true for every event so the text view never handles touches itself; only the finger
     * lifting (ACTION_UP) opens the search screen, with an empty filter and an empty query.
     */
    private boolean onSwipeTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            RouterFragment router = NavigationController.getMainRouter(getContext());
            ServiceLocator.getInstance().getNavigationController().openSearch(router, false, NewspaperFilterKt.createEmptyFilter(), false, "");
        }

        return true;
    }

    /**
     * Runs on the main thread for each OnboardingFinishedEvent; the event's contents are not read.
     */
    private void onInterestsChanged(OnboardingFinishedEvent event) throws Exception {
        showPersonalizationIfNeeded();
    }

    public FlowAdapter createFeedAdapter(DataProvider dataProvider, FlowListener dataSource, PdfDocumentController odyssey,
                                             ArticlePreviewLayoutManager flowMode, FlowMode flowType, Boolean fullWidthArticles, Runnable onDataLoaded) {
        return new FlowAdapter(dataProvider, dataSource, odyssey, flowMode, flowType, fullWidthArticles, onDataLoaded);
    }

    /**
     * The listener the feed's adapter reports to; subclasses may wrap it.
     */
    protected FlowListener wrapDataSource(FlowListener dataSource) {
        return dataSource;
    }

    /**
     * Builds a fresh adapter for the given edition id and installs it at once; when its data
     * loads, any scroll state restored from saved state is applied. The previous ServiceAdded
     * subscription is disposed before a new one is made, so repeated calls leave exactly one.
     */
    public void showEditionFeed(String editionCatalogId) {
        flowAdapter = createFeedAdapter(new HomeFeedDataProvider(editionCatalogId), wrapDataSource(flowListener),
                odyssey, dataSource, getFlowMode(), true, () -> {
                    scrollToPendingPosition();
                });
        recyclerView.setAdapter(flowAdapter);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);

        disposeSubscription();
        refreshSubscription = RxBus.getDefault().observerFor(ServiceAdded.class)
                .filter(response -> isPersonalizedRefresh(response))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> {
                    onHomeFeedUpdated(response);
                });

        menuIcon.setVisibility(VISIBLE);
    }

    /**
     * Fetches the last token from HomeFeedService, receives it on the main thread and treats it as
     * a long article id to scroll to; the subscription goes into the inherited disposables.
     */
    public void loadFeedSettings() {
        disposables.add(HomeFeedService.getLastToken().observeOn(AndroidSchedulers.mainThread())
                .subscribe(lastArticleId -> scrollToArticle(lastArticleId),
                        ex -> ignoreError(ex)));
    }

    protected void notifyAdapterChanged() {
        if (flowAdapter != null) {
            flowAdapter.reload();
        }
    }

    /**
     * Acts only when the banner presenter says the home-screen banner is due: it shows the banner,
     * reports the onboarding-finished analytics event, and rebuilds the feed with a null edition
     * id.
     */
    protected void showPersonalizationIfNeeded() {
        if (OnboardingFinishedBannerPresenter.needShowBanner("DESTINATION_SCREEN_HOME")) {
            RouterFragment router = NavigationController.getMainRouter(getContext());
            OnboardingFinishedBannerPresenter destinationHelper = new OnboardingFinishedBannerPresenter(getContext());
            destinationHelper.showBanner(router, "DESTINATION_SCREEN_HOME");
            ServiceLocator.getInstance()
                    .getAnalyticsTracker()
                    .PR_Onboarding_Finished();

            showEditionFeed(null);
        }
    }

    @Override
    public void destroy() {
        // After the parent's cleanup, both the per-edition subscription and the onboarding
        // subscription are released; clear() leaves disposables2 usable if more are added.
        super.destroy();
        disposeSubscription();
        disposables2.clear();
    }

    @Override
    protected int getFlowViewId() {
        return R.layout.article_flow_pullable_recycler_view;
    }

    @Override
    protected ArrayList<NavItem> getMenuNavItems() {
        // The edit-interests entry is appended after the parent's items only when the menu
        // controller reports it supported; clicking it dismisses the popup and hands off to
        // flowListener.onEditInterests.
        ArrayList<NavItem> menuNavItems = super.getMenuNavItems();
        if (HomeFeedViewNavigationMenuController.Companion.getInstance().isEditInterestsSupported()) {
            menuNavItems.add(new NavItem(0,
                    R.drawable.ic_interests_list,
                    getResources().getString(R.string.onboarding_edit_interests),
                    null, (view, item, position) -> onEditInterestsClick(view, item, position)));
        }
        return menuNavItems;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Only a Bundle is unpacked; any other state, including null, goes to the parent
        // unchanged. Missing int keys read as 0, so a bundle saved without a layout manager
        // restores position 0 rather than NO_POSITION, and a missing offset means 0.
        if (state instanceof Bundle) { // implicit null check
            Bundle bundle = (Bundle) state;
            pendingScrollPosition = bundle.getInt(SCROLL_POSITION_KEY);
            pendingScrollArticleId = bundle.getString(SCROLL_ARTICLE_ID_KEY);
            pendingScrollOffset = bundle.getInt(SCROLL_OFFSET_KEY);
            state = bundle.getParcelable(SUPER_STATE_KEY);
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // Saves three ways to find the spot again: the first visible position, the long id of its
        // article (empty when that row has none), and the top of its view in pixels, which is
        // negative when the row is partly scrolled off. For example, row 12 with its top at -40
        // restores as position 12 with offset -40, keeping the same 40 pixels hidden; if row 12
        // holds an article, its id is used instead and the offset is not applied.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        Bundle bundle = new Bundle();
        bundle.putParcelable(SUPER_STATE_KEY, super.onSaveInstanceState());
        if (layoutManager != null) {
            int scrollPosition = layoutManager.findFirstVisibleItemPosition();
            bundle.putInt(SCROLL_POSITION_KEY, scrollPosition);

            Article article = scrollPosition != RecyclerView.NO_POSITION ? flowAdapter.getArticleFromLayout(scrollPosition) : null;
            String articleId = (article != null ? article.getLongArticleId() : "");
            bundle.putString(SCROLL_ARTICLE_ID_KEY, articleId);

            View firstVisibleView = scrollPosition != RecyclerView.NO_POSITION ? layoutManager.findViewByPosition(scrollPosition) : null;
            int scrollOffset = 0;
            // The offset is written only when the first visible view is found; restoring without
            // it yields 0.
            if (firstVisibleView != null) {
                scrollOffset = firstVisibleView.getTop();
                bundle.putInt(SCROLL_OFFSET_KEY, scrollOffset);
            }
        }

        return bundle;
    }
}
