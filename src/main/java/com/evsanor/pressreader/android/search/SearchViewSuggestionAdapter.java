/*
 * Builds the rows of a search view's suggestion drop-down and handles taps on them. The filter's
 * doFilter starts queries for the typed term: local database only when online services are off,
 * history alone for an empty term, and otherwise sources, hotspots, history and recommendations
 * merged. Each query writes its list into the shared searchViewResult and emits that same object.
 * displayData turns a result into the flat mItems list of headers and rows, and the ListView
 * adapter methods read from that list. Taps either set a new query on the search view or open a
 * newspaper through the navigation controller.
 */
package com.evsanor.pressreader.android.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;

import androidx.annotation.Nullable;

import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.core.NetworkConnectionManager;
import com.evsanor.pressreader.android.core.Optional;
import com.evsanor.pressreader.android.core.RouterFragment;
import com.evsanor.pressreader.android.core.catalog.Newspaper;
import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration;
import com.evsanor.pressreader.android.core.hotzone.model.HotSpotInfo;
import com.evsanor.pressreader.android.core.net.FTSHistoryService;
import com.evsanor.pressreader.android.core.net.SocialService;
import com.evsanor.pressreader.android.core.net.SourcesService;
import com.evsanor.pressreader.android.core.usermodel.SimpleUserProfile;
import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.navigation.NavigationController;

import io.reactivex.disposables.CompositeDisposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Row views come from SearchItem objects, which also set the view type, so getCount, getItem and
 * getView all read the same mItems list.
 */
public class SearchViewSuggestionAdapter extends SearchAdapter {

    /**
     * One list per suggestion category. Null means the category was not queried, and displayData
     * skips it.
     */
    public static class SearchFilterData {
        public List<Newspaper> sources;
        public List<HotSpotInfo> hotSpots;
        public List<SearchHistory> history;
        public List<SimpleUserProfile> channels;
        public List<FTSHistoryService.Recommendation> recommendations;
    }

    /**
     * The constructor allocates an empty SearchFilterData, so every list starts as null rather
     * than the holder itself being null.
     */
    public static class SearchViewResult extends SearchFilterDataBase<SearchFilterData> {

        public SearchViewResult() {
            data = new SearchFilterData();
        }
    }

    /**
     * Declaration order is the order of sections in the drop-down, because getDataEnum returns
     * these values in order and displayData walks them.
     */
    public enum Enum {
        Sources,
        HotSpots,
        History,
        Recommendations
    }
    /**
     * Rebuilt from scratch on each displayData call. Positions here are the adapter positions.
     */
    List<SearchItem> mItems = new ArrayList<>();
    /**
     * Shared by all queries of one doFilter call. Each query sets only its own field and returns
     * this same instance, so each emission carries every field filled so far.
     */
    SearchViewResult searchViewResult = new SearchViewResult();
    private final SearchView mSearchView;

    /**
     * Holds the newspaper lookups started by openSource. It is disposed in onDestroy.
     */
    private CompositeDisposable mSubscriptions = new CompositeDisposable();
    /**
     * Holds the pair of clear-history calls. It is cleared before each new tap, so only the latest
     * pair stays tracked.
     */
    private final CompositeDisposable mClearHistorySubscription = new CompositeDisposable();

    private final SearchFilter<SearchViewResult> mFilter = new SearchFilter<SearchViewResult>() {
        @Override
        public void displayData(SearchViewResult data) {
            // Clearing first means a null result still ends with only the advanced-search row, if
            // that row applies.
            mItems.clear();
            if (data != null) {
                // Example: with sources and history filled and the rest null, the order is sources
                // header, its rows, history header, its rows, then the clear-history row.
                for (Enum type : getDataEnum()) {
                    if (Enum.Sources.equals(type)) {
                        if (data.data.sources != null) {
                            buildItemsSources(data.data.sources);
                        }
                    } else if (Enum.HotSpots.equals(type)) {
                        if (data.data.hotSpots != null) {
                            buildHotSpots(data.data.hotSpots);
                        }
                    } else if (Enum.History.equals(type)) {
                        if (data.data.history != null) {
                            buildHistory(data.data.history);
                        }
                    } else if (Enum.Recommendations.equals(type)) {
                        if (data.data.recommendations != null) {
                            buildRecommendations(data.data.recommendations);
                        }
                    }
                }
            }
            // Appended after every section, so the advanced-search row is always last when shown.
            addAdvancedSearch();
            Activity activity = getActivity();
            // No refresh is sent to a missing or finishing activity. Failures while notifying are
            // logged and reported to the crash service instead of being thrown.
            if (activity != null && !activity.isFinishing())
                try {
                    notifyDataSetChanged();
                } catch (Throwable e) {
                    Timber.e(e);
                    ServiceLocator.getInstance().getCrashReportService().sendHandledException(e);
                }
        }

        @Override
        public Observable<SearchViewResult> doFilter(String searchTerm) {
            List<Observable<SearchViewResult>> filters = new ArrayList<>();
            // An empty term starts a fresh result, so lists from the previous term are not shown
            // next to history.
            if (TextUtils.isEmpty(searchTerm)) {
                searchViewResult = new SearchViewResult();
            }
            boolean offline = !ServiceLocator.getInstance().getServiceReachability().isOnlineServicesEnabled();
            // Offline uses only the local database: up to 5 history entries and 10 suggestions.
            // Sources and hotspots stay null and are not listed.
            if (offline) {
                searchViewResult = new SearchViewResult();
                filters.add(ServiceLocator.getInstance().getSearchDbAdapter().getHistoryItem(searchTerm, 5).map(items -> {
                    searchViewResult.data.history = (List<SearchHistory>) items;
                    return searchViewResult;
                }).toObservable());
                filters.add(ServiceLocator.getInstance().getSearchDbAdapter().getSuggestion(searchTerm, 10).map(items -> {
                    searchViewResult.data.recommendations = (List<FTSHistoryService.Recommendation>) items;
                    return searchViewResult;
                }).toObservable());
                return Observable.merge(filters);
            } else if (TextUtils.isEmpty(searchTerm)) { // history only offline and online
                return getHistoryResult(searchViewResult, searchTerm);
            } else {
                // Every source is converted so that errors become empty lists, because
                // Observable.merge ends the whole stream on the first error of any source.
                filters.add(getSources(searchTerm, 5).map(items -> {
                    searchViewResult.data.sources = (List<Newspaper>) items;
                    return searchViewResult;
                }).toObservable());
                filters.add(getHotSpots(searchTerm).map(items -> {
                    searchViewResult.data.hotSpots = (List<HotSpotInfo>) items;
                    return searchViewResult;
                }).toObservable());
                // History and recommendations each combine a remote and a local query, so each
                // adds one emission, not two.
                filters.add(getHistoryResult(searchViewResult, searchTerm));
                filters.add(getRecommendationsResult(searchViewResult, searchTerm));
                return Observable.merge(filters);
            }
        }
    };

    /**
     * @return the type of search: by sources, hotspots ....
     */
    public List<Enum> getDataEnum() {
        // A new list of all values in declaration order, so callers may change it without
        // affecting the enum.
        List<Enum> list = new ArrayList<>();
        for (Enum val : Enum.values()) {
            list.add(val);
        }
        return list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is handed to bindView. The casts there hold because ListView only
        // reuses views of the same getItemViewType.
        return mItems.get(position).bindView(convertView);
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable across rebuilds of mItems.
        return position;
    }

    /**
     * The parameter is the SearchView itself. It supplies the Context and receives query, keyboard
     * and advanced-search calls.
     */
    public SearchViewSuggestionAdapter(SearchView recyclerView) {
        super();
        mSearchView = recyclerView;
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    /**
     * Resolved through the NavigationController from the search view's context, and may be null.
     */
    final Activity getActivity() {
        return NavigationController.getActivity(getContext());
    }

    final void addAdvancedSearch() {
        // Shown only when a network is available and the device is configured as a tablet.
        if (NetworkConnectionManager.isNetworkAvailable()) {
            if (GlobalConfiguration.isTablet()) {
                SearchItem item = new SearchItem(null, SearchItemsEnum.AdvancedSearch) {
                    @Override
                    public View bindView(View view) {
                        // A null view means nothing to recycle, so a new row is created. Otherwise
                        // the recycled row is restyled and its click listener replaced.
                        SearchListItem res = (SearchListItem) view;
                        if (res == null) {
                            res = new SearchListItem(getContext(), null);
                        }
                        res.txtTitle.setTextAppearance(getContext(), R.style.search_links);
                        res.txtTitle.setText(getContext().getString(R.string.advanced_search));
                        res.setOnClickListener(v -> mSearchView.onAdvancedClick());
                        return res;
                    }
                };
                mItems.add(item);
            }
        }
    }

    /**
     * Added only after history rows, and only while a network is available.
     */
    private void addClearSearch() {
        if (NetworkConnectionManager.isNetworkAvailable()) {
            SearchItem item = new SearchItem(null, SearchItemsEnum.ClearSearch) {
                @Override
                public View bindView(View view) {
                    SearchListItem res = (SearchListItem) view;
                    if (res == null) {
                        res = new SearchListItem(getContext(), null);
                    }
                    res.txtTitle.setTextAppearance(getContext(), R.style.search_links);
                    res.txtTitle.setText(getContext().getString(R.string.clear_history));
                    res.setOnClickListener(v -> {
                        //clear all history
                        mClearHistorySubscription.clear();
                        // Local history is wiped and any error is only logged. The remote removal
                        // below runs alongside it, and neither waits for the other.
                        mClearHistorySubscription.add(ServiceLocator.getInstance().getSearchDbAdapter().clearHistory().subscribe(() -> {
                        }, (e) -> Timber.e(e)));
                        // Remote errors are swallowed by onErrorComplete, so the drop-down is
                        // refreshed on the main thread whether or not removal succeeded, but only
                        // while the field is focused and the popup is open.
                        mClearHistorySubscription.add(FTSHistoryService.remove(getArea()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).onErrorComplete().subscribe(() -> {
                            if (mSearchView.isEditFocused() && mSearchView.isPopupShowing()) {
                                mSearchView.showDropDown(true);
                            }
                        }));
                    });
                    return res;
                }
            };
            mItems.add(item);
        }
    }

    final void buildItemsSources(List<Newspaper> items) {
        if (!items.isEmpty()) {
            // The format object is created once per batch and shared by these rows. It uses the
            // device locale, so month names follow the user's language.
            final SimpleDateFormat lastDateFm = new SimpleDateFormat("d MMM yyyy", Locale.getDefault());
            mItems.add(new SearchItemHeader(null, SearchItemsEnum.SourcesHeader, getContext().getString(R.string.local_store_title)));
            for (int i = 0; i < items.size(); i++) {

                SearchItem item = new SearchItem(items.get(i), SearchItemsEnum.Sources) {
                    @Override
                    public View bindView(View view) {
                        SearchSourcesViewHolder res = (SearchSourcesViewHolder) view;
                        if (res == null) {
                            res = new SearchSourcesViewHolder(getContext(), null);
                        }
                        final Newspaper newspaper = (Newspaper) item;
                        res.getTxtTitle().setText(newspaper.getTitle());
                        // The keyboard is hidden before the asynchronous lookup in openSource
                        // starts.
                        res.setOnClickListener(v -> {
                            mSearchView.hideKeyboard();
                            openSource(newspaper);
                        });

                        // Rows without a latest issue date hide the description, so a recycled row
                        // does not keep an earlier newspaper's date.
                        if (newspaper.latestIssueDate != null) {
                            res.getTxtDescription().setText(lastDateFm.format(newspaper.latestIssueDate));
                            res.getTxtDescription().setVisibility(View.VISIBLE);
                        } else {
                            res.getTxtDescription().setVisibility(View.GONE);
                        }
                        return res;
                    }
                };
                mItems.add(item);
            }
        }
    }

    /**
     * Does nothing here, so hotspot taps have no effect unless a subclass overrides this.
     */
    protected void onHotSpotInfoMarkerClick(HotSpotInfo item) {

    }

    /**
     * getHotSpots in this class always returns an empty list, so this adds nothing unless that
     * method is overridden.
     */
    final void buildHotSpots(List<HotSpotInfo> items) {
        if (!items.isEmpty()) {
            mItems.add(new SearchItemHeader(null, SearchItemsEnum.HotSpotsHeader, getContext().getString(R.string.hotspots)));
            for (int i = 0; i < items.size(); i++) {

                SearchItem item = new SearchItem(items.get(i), SearchItemsEnum.HotSpots) {
                    @Override
                    public View bindView(View view) {
                        SearchListItem res = (SearchListItem) view;
                        if (res == null) {
                            res = new SearchListItem(getContext(), null);
                        }
                        final HotSpotInfo item = (HotSpotInfo) this.item;
                        res.txtTitle.setText(item.title);
                        res.setOnClickListener(v -> onHotSpotInfoMarkerClick(item));
                        return res;
                    }
                };
                mItems.add(item);
            }
        }
    }

    /**
     * The history header and rows come first, and addClearSearch runs only when there is at least
     * one entry.
     */
    final void buildHistory(List<SearchHistory> items) {
        if (!items.isEmpty()) {
            mItems.add(new SearchItemHeader(null, SearchItemsEnum.HistoryHeader, getContext().getString(R.string.history)));
            for (int i = 0; i < items.size(); i++) {

                SearchItem item = new SearchItem(items.get(i), SearchItemsEnum.History) {
                    @Override
                    public View bindView(View view) {
                        SearchListItem res = (SearchListItem) view;
                        if (res == null) {
                            res = new SearchListItem(getContext(), null);
                        }
                        final SearchHistory item = (SearchHistory) this.item;
                        res.txtTitle.setText(item.value);
                        res.setOnClickListener(v -> {
                            // Logs the tap with the history label, then sets the query with submit
                            // set to true, which starts a new search for that text.
                            ServiceLocator.getInstance().getAnalyticsTracker().PR_Search_Dropdown_Clicked(NavigationController.getActivity(getContext()), "history", item.value);
                            mSearchView.setQuery(item.value, true);
                        });

                        return res;
                    }
                };
                mItems.add(item);
            }
            // Comes after the history rows, so in displayData order it sits before any
            // recommendations.
            addClearSearch();
        }
    }

    final void buildRecommendations(List<FTSHistoryService.Recommendation> items) {
        if (!items.isEmpty()) {
            mItems.add(new SearchItemHeader(null, SearchItemsEnum.RecommendationsHeader, getContext().getString(R.string.suggestions)));
            for (int i = 0; i < items.size(); i++) {

                SearchItem item = new SearchItem(items.get(i), SearchItemsEnum.Recommendations) {
                    @Override
                    public View bindView(View view) {
                        SearchListItem res = (SearchListItem) view;
                        if (res == null) {
                            res = new SearchListItem(getContext(), null);
                        }
                        final FTSHistoryService.Recommendation item = (FTSHistoryService.Recommendation) this.item;
                        res.txtTitle.setText(item.value);
                        res.setOnClickListener(v -> {
                            ServiceLocator.getInstance().getAnalyticsTracker().PR_Search_Dropdown_Clicked(NavigationController.getActivity(getContext()), "suggestion", item.value);
                            mSearchView.setQuery(item.value, true);
                        });

                        return res;
                    }
                };
                mItems.add(item);
            }
        }
    }

    private void openSource(Newspaper item) {
        ServiceLocator.getInstance().getAnalyticsTracker().PR_Search_Dropdown_Clicked(NavigationController.getActivity(getContext()), "title", item.getSlug());
        // The newspaper is looked up again by cid, and the result is handled on the main thread.
        // Errors are only logged.
        mSubscriptions.add(ServiceLocator.getInstance().getNewspaperProvider().getNewspaperObs(item.getCid())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(value -> {
                    final Optional obj = (Optional) value;
                    final Newspaper newspaper = (Newspaper) obj.getValue();
                    // An empty Optional means the lookup found nothing, so the tap has no effect.
                    if (newspaper == null) {
                        return;
                    }
                    // The supplement count comes from the fresh lookup. The local-store branch
                    // still receives the tapped item, whose title and cid it uses.
                    if (newspaper.getSupplementsCount() > 0) {
                        openLocalStoreItemWithSupplements(item);
                    } else {
                        openNewOrder(newspaper);
                    }
                }, (e) -> Timber.e(e)));
    }

    @Nullable
    private RouterFragment getDialogRouter() {
        return NavigationController.getDialogRouter(getContext());
    }

    @Nullable
    private RouterFragment getRouter() {
        return NavigationController.getMainRouter(getContext());
    }

    private void openLocalStoreItemWithSupplements(Newspaper item) {
        Intent intent = new Intent();
        // The local store receives the title as search text, the issue cid, and request code 511,
        // the same code openNewOrder passes.
        intent.putExtra("search_text", item.getTitle());
        intent.putExtra("issue_cid", item.getCid());
        intent.putExtra("requestForResult", 511);
        ServiceLocator.getInstance().getNavigationController().openLocalStore(getRouter(), intent);
    }

    private void openNewOrder(Newspaper newspaper) {
        // Locale.US keeps the digits in the yyyyMMdd string as ASCII whatever the device locale
        // is. A missing latest issue date passes null instead.
        SimpleDateFormat newOrderDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
        String date = newspaper.latestIssueDate != null ? newOrderDateFormat.format(newspaper.latestIssueDate) : null;
        ServiceLocator.getInstance().getNavigationController().openNewOrder(getDialogRouter(), newspaper.getCid(), null, date, 511);
    }

    /**
     * The area value passed to FTSHistoryService for searching and removing history. It is
     * protected so subclasses can supply another.
     */
    protected int getArea() {
        return 4;
    }

    public Single getSources(String term, int count) {
        // Errors become an empty list, so a failing sources call shows no sources section but
        // leaves the other queries running.
        return SourcesService.getSources(term, count).onErrorReturn(e -> new ArrayList<Newspaper>(0));
    }

    public Single getHotSpots(String term) {
        // Always emits an empty list, whatever the term is.
        List<HotSpotInfo> items = new ArrayList<>();
        return Single.just(items);
    }

    public Single getHistory(String term, int count) {
        return FTSHistoryService.search(term, getArea(), count).onErrorReturn(e -> new ArrayList<SearchHistory>(0));
    }

    final Observable<SearchViewResult> getHistoryResult(SearchViewResult searchViewResult, String term) {
        // zip waits for both the remote and the local query, then keeps remote history when it is
        // non-empty. Example: remote gives 0 entries, or fails and so gives 0, and local gives 3,
        // so the 3 local entries are shown.
        return Single.zip(
                getHistory(term, 5),
                ServiceLocator.getInstance().getSearchDbAdapter().getHistoryItem(term, 5),
                (a, b) -> {
                    searchViewResult.data.history = (List<SearchHistory>) a;
                    // Null or empty remote results both fall back to the local list.
                    if (searchViewResult.data.history == null || searchViewResult.data.history.isEmpty()) {
                        searchViewResult.data.history = (List<SearchHistory>) b; // use offline
                    }
                    return searchViewResult;
                }).toObservable();
    }

    public Single getChannels(String term, int count) {
        // Errors become an empty list of profiles.
        return SocialService.searchUsersSocialInfo(term, count).onErrorReturn(e -> new ArrayList<SimpleUserProfile>(0));
    }

    private Single getRecommendations(String term, int count) {
        return FTSHistoryService.getRecommendation(term, count).onErrorReturn(ex -> new ArrayList<>(0));
    }

    /**
     * Same remote-first rule as getHistoryResult, with up to 10 entries from each side.
     */
    final Observable<SearchViewResult> getRecommendationsResult(SearchViewResult searchViewResult, String term) {
        return Single.zip(
                getRecommendations(term, 10),
                ServiceLocator.getInstance().getSearchDbAdapter().getSuggestion(term, 10),
                (a, b) -> {
                    searchViewResult.data.recommendations = (List<FTSHistoryService.Recommendation>) a;
                    if (searchViewResult.data.recommendations == null || searchViewResult.data.recommendations.isEmpty()) {
                        searchViewResult.data.recommendations = (List<FTSHistoryService.Recommendation>) b; // use offline
                    }
                    return searchViewResult;
                }).toObservable();
    }

    @Override
    public int getViewTypeCount() {
        // One view type per SearchItemsEnum constant, which is 11, so every ordinal that
        // getItemViewType can return is in range.
        return SearchItemsEnum.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        // The type is the ordinal of the row's SearchItemsEnum, so headers and each row class are
        // recycled separately.
        return mItems.get(position).getItemViewType();
    }

    private Context getContext() {
        // Every context lookup goes through the search view, so rows use its context for inflation
        // and strings.
        return mSearchView.getContext();
    }

    @Override
    public void onDestroy() {
        // The clear-history container is only cleared and can still be used afterwards. The lookup
        // container is disposed, so anything added to it later is disposed at once.
        mClearHistorySubscription.clear();
        mSubscriptions.dispose();
    }

    /**
     * Each constant's ordinal is a view type, so adding a constant also raises getViewTypeCount.
     */
    private enum SearchItemsEnum {
        SourcesHeader,
        Sources,
        SourcesNMore,
        HotSpotsHeader,
        HotSpots,
        HistoryHeader,
        History,
        RecommendationsHeader,
        Recommendations,
        AdvancedSearch,
        ClearSearch
    }

    private abstract class SearchItem {

        /**
         * The payload for the row, such as a Newspaper or SearchHistory. It is null for header,
         * advanced-search and clear-history rows.
         */
        public Object item;
        public SearchItemsEnum enumType;

        public SearchItem(Object item, SearchItemsEnum enumType) {
            this.item = item;
            this.enumType = enumType;
        }

        public int getItemViewType() {
            return enumType.ordinal();
        }

        public abstract View bindView(View view);
    }

    /**
     * The header text is fixed when the item is built and set again on each bind, so recycled
     * headers show the right title.
     */
    private class SearchItemHeader extends SearchItem {

        public String title;

        public SearchItemHeader(Object item, SearchItemsEnum enumType, String title) {
            super(item, enumType);
            this.title = title;
        }

        @Override
        public View bindView(View view) {
            SearchHeaderListItem res = (SearchHeaderListItem) view;
            if (res == null) {
                res = new SearchHeaderListItem(getContext(), null);
            }
            res.getTxtTitle().setText(title);
            return res;
        }
    }
}
