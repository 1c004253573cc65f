/*
 * Shows a context menu popup for an article, a page or a "more" button, and hosts the comment
 * thread views. showArticlePopup builds the action items, gating each on SmartPopupActionsConfig,
 * the caller's flags and network state. showListPopup then shows them as a plain list or as a
 * page-set creation view, placed at an anchor view or at a point. Bookmark and share actions that
 * the current service cannot perform queue a retry in a FusedEventDispatcher under ServiceAdded
 * and open authorization. The RxBus ServiceAdded subscription swaps in the new service and runs
 * those retries; a cancelled authorization result removes them. Collection data arrives
 * asynchronously into mCollectionsList and mCollections, which the bookmarks dialog and the "save
 * to collection" item read later.
 */
package com.evsanor.pressreader.android.reading.nativeflow;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.core.NetworkConnectionManager;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.ServiceReachability;
import com.evsanor.pressreader.android.core.configuration.AppConfiguration;
import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration;
import com.evsanor.pressreader.android.core.events.ArticleBookmarkEvent;
import com.evsanor.pressreader.android.core.events.ServiceAdded;
import com.evsanor.pressreader.android.core.layout.Article;
import com.evsanor.pressreader.android.core.layout.Issue;
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem;
import com.evsanor.pressreader.android.core.net.CollectionsService;
import com.evsanor.pressreader.android.core.net.SocialService;
import com.evsanor.pressreader.android.core.sharing.Sharing;
import com.evsanor.pressreader.android.core.utils.ArticleUtils;
import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.navigation.NavigationController;
import com.evsanor.pressreader.android.reading.SmartPopup;
import com.evsanor.pressreader.android.reading.SmartPopupActionsConfig;
import com.evsanor.pressreader.android.reading.SmartPopupListener;
import com.evsanor.pressreader.android.reading.nativeflow.comments.CommentsThreadView;
import com.evsanor.pressreader.android.reading.nativeflow.dataservice.CollectionsDataService;
import com.evsanor.pressreader.android.reading.nativeflow.dialog.BookmarkCollectionsDialog;
import com.evsanor.pressreader.android.reading.nativeflow.dialog.CopyArticleDialog;
import com.evsanor.pressreader.android.reading.nativeflow.dialog.FontSettingsDialog;
import com.evsanor.pressreader.android.reading.nativeflow.model.BookmarkedCollection;
import com.evsanor.pressreader.android.reading.nativeflow.model.CollectionHelperKt;
import com.evsanor.pressreader.android.reading.nativeflow.model.Comment;
import com.evsanor.pressreader.android.reading.nativeflow.model.PageSet;
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticleVotePresenter;
import com.evsanor.pressreader.android.rx.RxBus;
import com.evsanor.pressreader.android.utils.misc.FusedEventDispatcher;
import com.evsanor.pressreader.android.view.CreatePageSetContextView;
import com.evsanor.pressreader.android.view.PopupWindowEx;
import com.evsanor.pressreader.android.view.listview.CommonListItem;
import com.evsanor.pressreader.android.view.listview.CommonListItemBaseAdapter;
import com.evsanor.pressreader.android.view.listview.ListItemAction;
import com.evsanor.pressreader.android.view.listview.PageSetListItem;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import timber.log.Timber;

import io.reactivex.Single;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Also registered as a ServiceReachability.Listener, but its accept callback does nothing, so
 * reachability changes have no effect on an open popup.
 */
public class SmartPopupWindow extends PopupWindowEx implements SmartPopup, ServiceReachability.Listener {

    /**
     * Request code passed to openAuthorization by the bookmark flow. onActivityResult matches it
     * so that a cancelled sign-in discards the queued bookmark retry.
     */
    public static final int REQUEST_CODE_AUTHORISE = 20004;
    /**
     * Themed context used for strings, dialogs and finding the host activity. It is a separate
     * ContextThemeWrapper from the one handed to the superclass, built with the same theme.
     */
    private final ContextThemeWrapper mContext;
    private SmartPopupListener mListener;
    private View mAnchor;
    private SmartPopupActionsConfig mActionsConfig;
    /**
     * When this is FlowMode.Bookmarks, a delete item is inserted into the article menu once the
     * article is known to belong to a collection.
     */
    private FlowMode mMode;
    /**
     * The article's collections from the last article-collections response, each named through
     * mCollectionsList. parseCollections rebuilds it in place, and its ids preselect collections
     * in the bookmarks dialog when no page set supplies them.
     */
    private List<BookmarkedCollection> mCollections;
    /**
     * Raw JSON array of all the user's collections, each an object with "id" and "name". It is
     * handed unchanged to BookmarkCollectionsDialog and used by parseCollections to resolve names.
     */
    private JsonElement mCollectionsList;
    /**
     * Replaced by the ServiceAdded subscription, so actions taken after authorization use the new
     * service.
     */
    private Service mService;
    private SimpleDateFormat dateFormat;
    /**
     * While true, dismissing the window does not forward onDismiss to the listener. The
     * subscriptions are cleared on dismiss either way.
     */
    public boolean mIntermediateState;

    /**
     * Filled by the inject call in the constructor. Both injected fields are null until that call
     * has run.
     */
    @Inject
    CollectionsDataService mCollectionsService;
    @Inject
    AppConfiguration mAppConfiguration;

    /**
     * Holds every network request started by this popup. It is cleared, not disposed, on dismiss,
     * so the same window can be shown again and add new requests.
     */
    private CompositeDisposable mSubscription;
    /**
     * Kept apart from mSubscription because it must outlive a dismiss. The popup is dismissed
     * before authorization opens, and the retry only fires when this subscription sees
     * ServiceAdded.
     */
    private Disposable mServiceAddedSubscription;
    /**
     * Retries keyed by event class. showBookmarksDialog and share add them, the ServiceAdded
     * subscription runs them, and a cancelled REQUEST_CODE_AUTHORISE result removes them.
     */
    private final FusedEventDispatcher fusedEvents = new FusedEventDispatcher();
    /**
     * Remembers the bookmarks item so the asynchronous collections result can update its saved
     * flag, title and subtitle after the list is already on screen.
     */
    private PageSetListItem mSaveToCollectionItem;
    /**
     * Issue used for page bookmarking and page sharing when there is no article. It is null when
     * the first constructor receives a null library item.
     */
    @Nullable private Issue mIssue;

    //region Constructors

    public SmartPopupWindow(Context context, FlowMode mode, MyLibraryItem myLibraryItem, Service service) {
        // Takes the issue from the library item when there is one. The actions config is derived
        // from the item and the service together.
        this(context, mode, myLibraryItem != null ? myLibraryItem.getIssue() : null, service,
                SmartPopupActionsConfig.createInstance(myLibraryItem, service));
    }

    /**
     * Injection runs first, so the injected fields are set before anything below reads them. A
     * null config falls back to the default config for the service.
     */
    public SmartPopupWindow(Context context, FlowMode mode, Issue issue, Service service, SmartPopupActionsConfig config) {
        super(new ContextThemeWrapper(context, R.style.Theme_Pressreader_Base_DayNight));
        ServiceLocator.getInstance().getServiceComponent().inject(this);

        mActionsConfig = config == null ? SmartPopupActionsConfig.createDefaultInstance(service) :
                config;
        mService = service;
        mContext = new ContextThemeWrapper(context, R.style.Theme_Pressreader_Base_DayNight);
        mIssue = issue;
        // The date pattern comes from a string resource and uses the device locale. It formats the
        // date shown in the "saved" title of the bookmarks item.
        dateFormat = new SimpleDateFormat(mContext.getString(R.string.date_format_2), Locale.getDefault());
        mMode = mode;
        mSubscription = new CompositeDisposable();

        // Being focusable and outside-touchable lets a touch outside the popup dismiss it, which
        // triggers the dismiss listener below.
        setOutsideTouchable(true);
        setTouchable(true);
        setFocusable(true);

        // The listener is told about the dismiss only when one is set and the window is not in its
        // intermediate state.
        setOnDismissListener(() -> {
            boolean close = mListener != null;
            if (!mIntermediateState & close) {
                mListener.onDismiss();
            }
            // Pending collection, vote and delete requests are dropped on every dismiss. Their
            // callbacks, which touch the list view and the bookmarks item, then never run against
            // a closed popup.
            CompositeDisposable subscription = mSubscription;
            if (subscription != null) {
                subscription.clear();
            }
        });

        // Stays active until destroy, so a retry queued before authorization still runs after the
        // popup itself has been dismissed.
        mServiceAddedSubscription = RxBus.getDefault().observerFor(ServiceAdded.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((event) -> {
                    // If the event names the service it came from and that matches the current one
                    // by name, the replacement is adopted. Any other ServiceAdded event switches
                    // the popup to the primary service.
                    if (event.getServiceFrom() != null && event.getServiceFrom().getName().equals(mService.getName())) {
                        mService = event.getService();
                    } else {
                        mService = ServiceLocator.getInstance().getServiceManager().getPrimaryService();
                    }
                    // Runs the queued retries only after mService has been updated, so they check
                    // permissions against and load data from the new service.
                    this.fusedEvents.runEvents(ServiceAdded.class);
                });

    }

    //endregion

    //region SmartPopup implementation

    @Override
    public void setArticlePopupListener(SmartPopupListener listener) {
        mListener = listener;
    }

    @Override
    public void setAnchor(View anchor) {
        mAnchor = anchor;
    }

    @Override
    public void updateActionsConfig() {
    }

    /**
     * Page menu: there is no article or page set, so article-only items are left out. When
     * page-set bookmarks are enabled, the page-set view is shown instead of a plain list.
     */
    @Override
    public void showPageViewPopup(int x, int y, int pageNumber, boolean showSettings, boolean canShared, boolean canAddSharedCollection) {
        showArticlePopup(null, null, true, showSettings, canShared, x, y, pageNumber, canAddSharedCollection, false, false);
    }

    @Override
    public void showArticlePopup(final Article article, PageSet pageSet, int x, int y, int pageNumber) {
        // Article menu: page view is allowed, general settings are hidden, font size is offered
        // whenever an article is given, and translate only when that article has an issue.
        showArticlePopup(article, pageSet, true, false, true, x, y, pageNumber,  true, article != null, article != null && article.getIssue() != null);
    }

    @Override
    public void showMorePopup(boolean allowFontSize, boolean allowTranslate) {
        // More menu: no article, sharing, settings or listening (isPageViewAllowed is false), and
        // the position is (0,0). Only translate and font size list items can appear, and an anchor
        // set through setAnchor decides the placement.
        showArticlePopup(null, null, false, false, false, 0, 0, 0, false, allowFontSize, allowTranslate);
    }

    @Override
    public void showComments(Article article, String checkedCommentId) {
        // The comment thread uses a light theme layered over the popup's own theme.
        CommentsThreadView t = new CommentsThreadView(new ContextThemeWrapper(mContext, R.style.Theme_Pressreader_Light_DarkActionBar), null);
        setContentView(t);
        t.setListener(new CommentsThreadView.Listener() {
            @Override
            public void dismiss() {
                SmartPopupWindow.this.dismiss();
            }

            @Override
            public void requestAuthorization() {
                ServiceLocator.getInstance().getNavigationController().openAuthorization(mContext);
            }

            @Override
            public void updateCommentsCount(Article article) {
                mListener.onUpdateArticleCommentsCount(article.getBaseLongArticleId(), article.getCommentsCount());
            }
        });
        // On tablets the thread appears centered, capped by getPopupWidth and wrapping its
        // content. On phones it fills the screen.
        if (GlobalConfiguration.isTablet()) {
            setWidth(getPopupWidth());
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        }

        // The window is shown over the activity's content view before the thread is loaded into
        // it.
        this.showAtLocation((View) NavigationController.getActivity(mContext).findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
        t.showArticle(mService, article, checkedCommentId);
        // Only opening a thread records an analytics event; showCommentReply does not.
        ServiceLocator.getInstance().getAnalyticsTracker().PR_Comments(NavigationController.getActivity(mContext), article);
    }

    @Override
    public void showCommentReply(Article article, Comment comment) {
        // Same setup as showComments, but the view opens a reply to the given comment.
        CommentsThreadView t = new CommentsThreadView(new ContextThemeWrapper(mContext, R.style.Theme_Pressreader_Light_DarkActionBar), null);
        setContentView(t);
        t.setListener(new CommentsThreadView.Listener() {
            @Override
            public void dismiss() {
                SmartPopupWindow.this.dismiss();
            }

            @Override
            public void requestAuthorization() {
                ServiceLocator.getInstance().getNavigationController().openAuthorization(mContext);
            }

            @Override
            public void updateCommentsCount(Article article) {
                mListener.onUpdateArticleCommentsCount(article.getBaseLongArticleId(), article.getCommentsCount());
            }
        });
        if (GlobalConfiguration.isTablet()) {
            setWidth(getPopupWidth());
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        } else {
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        }

        this.showAtLocation((View) NavigationController.getActivity(mContext).findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
        t.showCommentReply(mService, article, comment);
    }

    @Override
    public void showInvalidSubscriptionDialog(String checkedCommentId) {
        throw new RuntimeException("User Html based SmartPopup implementation");
    }

    @Override
    public SmartPopupActionsConfig getActionConfig() {
        return mActionsConfig;
    }

    @Override
    public void showBookmarksDialog(Article article, int currentPage, PageSet pageSet) {
        // Wraps the single page in a set so the page-set overload can handle both single pages and
        // multi-page selections.
        showBookmarksDialog(article, new HashSet<Integer>() {
            {
                add(currentPage);
            }
        }, pageSet);
    }

    public void showBookmarksDialog(Article article, Set<Integer> currentPages, PageSet pageSet) {
        // Callers coming from the menu start authorization when bookmarking is not yet possible;
        // retries pass false instead.
        showBookmarksDialog(article, currentPages, pageSet, true);
    }

    /**
     * Three outcomes. If bookmarking is allowed, the collections dialog opens, or the article is
     * quick-bookmarked when that dialog is disabled. If it is not allowed, a retry is queued under
     * ServiceAdded and authorization may open. A retry reloads collections and calls back here
     * with startAuthorization false, so if the check still fails it only queues itself again.
     */
    public void showBookmarksDialog(Article article, Set<Integer> currentPages, PageSet pageSet, Boolean startAuthorization) {
        // Allowed for a page set whose own service is a registered user, or when the current
        // service permits bookmarking or smart actions.
        if ((pageSet != null && pageSet.getService() != null && pageSet.getService().isRegisteredUser())
                || CollectionHelperKt.canBookmark(mService)
                || ArticleUtils.isSmartActionEnabled(mService)) {

            if (mAppConfiguration.getFeatures().isBookmarksDialogEnabled()) {
                Set<String> collectionIds;
                // Preselected ids come from the page set's collections first, then from the
                // article collections last parsed into mCollections. They are null when neither
                // exists.
                if (pageSet != null && pageSet.getCollections() != null) {
                    collectionIds = extractCollectionIds(pageSet.getCollections());
                } else {
                    collectionIds = mCollections != null ? extractCollectionIds(mCollections) : null;
                }
                if (mContext != null) {
                    // With an article, its own collections are preselected. Without one, the
                    // dialog receives the issue, the selected pages and the page set, so a page
                    // selection is saved instead.
                    BookmarkCollectionsDialog dialog = article != null ?
                            new BookmarkCollectionsDialog(mContext, mService, mCollectionsList,
                                    new HashSet<>(article.getCollections()), article) :
                            new BookmarkCollectionsDialog(mContext, mService, mCollectionsList,
                                    collectionIds, mIssue, currentPages, pageSet);
                    dialog.show();
                }
            } else if (article != null) {
                // The quick bookmark announces itself through ArticleBookmarkEvent on RxBus;
                // failures are only logged. Without an article and with the dialog disabled,
                // nothing happens.
                mSubscription.add(CollectionHelperKt.quickBookmarkArticle(mService, article,
                        () -> {
                            RxBus.getDefault().postEvent(new ArticleBookmarkEvent(article));
                            return null;
                        })
                        .subscribe(() -> {
                        }, Timber::e));
            }
        } else {
            // Retried once a service has been added after authorization
            fusedEvents.addEvent(ServiceAdded.class, () -> {
                // The retry fetches fresh collection data for the new service before reopening the
                // dialog.
                if (article != null) {
                    getCollectionsForArticle(article, currentPages, pageSet);
                } else {
                    getCollections(currentPages, pageSet);
                }
            });
            if (startAuthorization) {
                ServiceLocator.getInstance().getNavigationController().openAuthorization(mContext, REQUEST_CODE_AUTHORISE);
            }
        }
    }

    /**
     * Duplicate collection ids collapse into one entry. An empty collection gives an empty set,
     * not null.
     */
    private Set<String> extractCollectionIds(Collection<BookmarkedCollection> collections) {
        final Set<String> collectionIds = new HashSet<>(collections.size());
        for (BookmarkedCollection collection : collections) {
            collectionIds.add(collection.getCollectionId());
        }
        return collectionIds;
    }

    /**
     * Loads every collection for page bookmarking, stores it for the dialog and reopens
     * showBookmarksDialog on the main thread without starting authorization again.
     */
    private void getCollections(Set<Integer> page, PageSet pageSet) {
        mSubscription.add(mCollectionsService.getCollections(mService)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((list) -> {
                    mCollectionsList = list;
                    showBookmarksDialog(null, page, pageSet, false);
                }));
    }

    private void getCollectionsForArticle(Article article, Set<Integer> page, PageSet pageSet) {
        // Runs both requests together. The zipper stores all collections and rebuilds mCollections
        // from the article's "collections" array. ignoreElement then drops the value, so only
        // completion matters to the subscriber.
        mSubscription.add(Single.zip(
                mCollectionsService
                        .getArticleCollections(mService, article.getBaseLongArticleId()),
                mCollectionsService.getCollections(mService),
                (articleCollections, collections) -> {
                    mCollectionsList = collections;
                    parseCollections(articleCollections
                            .getAsJsonObject()
                            .get("collections")
                            .getAsJsonArray(), mCollectionsList);

                    return articleCollections;
                })
                .ignoreElement()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    // The article's collection state is updated on the main thread before the
                    // dialog reads article.getCollections().
                    article.parseCollections(mCollections);
                    showBookmarksDialog(article, page, pageSet, false);
                }));
    }

    /**
     * The smaller of the scaled 700 dimension and the shorter usable screen side. For example, on
     * a 1200x1920 screen where the scaled value is 1050, the width is 1050; on an 800x1280 screen
     * it is 800.
     */
    private int getPopupWidth() {
        Point sizePoint = GlobalConfiguration.getAppUsableScreenSize(mContext);
        int min = Math.min(sizePoint.x, sizePoint.y);
        return Math.min(GlobalConfiguration.getDimensionSize(700), min);
    }

    /**
     * Detaches the listener and stops observing added services; the subscription container is
     * left as is.
     */
    @Override
    public void destroy() {
        // With the listener gone, the dismiss listener no longer forwards onDismiss.
        mListener = null;
        if (mServiceAddedSubscription != null) {
            // Stops the ServiceAdded subscription, so queued retries no longer run. Requests in
            // mSubscription are not affected.
            mServiceAddedSubscription.dispose();
        }
    }

    @Override
    public void accept(List<? extends Service> list) throws Exception {
    }

    //endregion

    private void parseCollections(JsonArray articleCollections, JsonElement collectionsList){
        // Builds an id-to-name map from all collections, then refills mCollections with one
        // BookmarkedCollection per entry of the article's array. An id that is missing from the
        // map gets a null name, and an empty article array leaves mCollections empty.
        JsonArray names = collectionsList.getAsJsonArray();
        Map<String, String> collectionNames = new HashMap<>();

        for (int j = 0; j < names.size(); j++) {
            JsonObject item = names.get(j).getAsJsonObject();
            // If the same id appears twice, the later entry's name wins.
            collectionNames.put(item.get("id").getAsString(), item.get("name").getAsString());
        }

        // Reused rather than replaced, so any earlier contents are dropped before the new entries
        // are added.
        if (mCollections == null) {
            mCollections = new ArrayList<>();
        } else {
            mCollections.clear();
        }
        for (int i = 0; i < articleCollections.size(); i++) {
            final BookmarkedCollection collection = new BookmarkedCollection(articleCollections
                    .get(i)
                    .getAsJsonObject());
            collection.setCollectionName(collectionNames.get(collection.getCollectionId()));
            mCollections.add(collection);
        }
    }

    /**
     * Items are appended in a fixed order: page view, text view, translate, comments, bookmarks,
     * listen, share, copy, font size, vote, settings. A request for the article's collections runs
     * in the background and may later update the bookmarks item and add a delete item to the list
     * already on screen.
     */
    private void showArticlePopup(final Article article, PageSet pageSet, final boolean isPageViewAllowed, final boolean canShowGeneralSettings, final boolean canShownGeneralSharing, int x, int y, int currentPage, boolean canAddSharedCollection, boolean canChangeFontSize, boolean canShowTranslate) {
        final Activity activity = NavigationController.getActivity(mContext);
        // Nothing is shown when the host activity is gone or finishing.
        if (activity == null || activity.isFinishing()) return;

        final Context context = mContext;
        final Resources resources = context.getResources();

        final List<CommonListItem> listItems = new ArrayList<>();

        if (article != null) {
            // Offline, and only when a collections cache exists, the full list is loaded and
            // parseCollections runs with an empty article array. mCollections ends up empty and
            // the bookmarks item is not touched.
            if (!NetworkConnectionManager.isNetworkAvailable()) {
                if (CollectionsDataService.isCacheExists()) {
                    mSubscription.add(
                            mCollectionsService.getCollections(mService)
                                    .subscribe(list -> {
                                        mCollectionsList = list;
                                        parseCollections(new JsonArray(), mCollectionsList);
                                    }));
                }
            } else {
                // Online, the article's collections and all collections are fetched together, as
                // in getCollectionsForArticle, and the result is then applied to the menu.
                mSubscription.add(Single.zip(
                        mCollectionsService
                                .getArticleCollections(mService, article.getBaseLongArticleId()),
                        mCollectionsService.getCollections(mService),
                        (articleCollections, collections) -> {
                            mCollectionsList = collections;
                            parseCollections(articleCollections
                                    .getAsJsonObject()
                                    .get("collections")
                                    .getAsJsonArray(), mCollectionsList);

                            return articleCollections;
                        })
                        .ignoreElement()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(() -> {
                                    article.parseCollections(mCollections);
                                    // Null if no bookmarks item has been built, for example when
                                    // bookmarks are disabled in the actions config.
                                    if (mSaveToCollectionItem != null) {
                                        mSaveToCollectionItem.setIsSaved(article.hasCollections());
                                        if (article.hasCollections()) {
                                            // The title shows the date chosen by
                                            // BookmarkedCollection.findCreateDate. When the
                                            // bookmarks dialog feature is on, the subtitle lists
                                            // the collection names, or is empty if there are none.
                                            String collectionNames = BookmarkedCollection
                                                    .toString(mCollections);
                                            mSaveToCollectionItem.setTitle(mContext.getString(R.string
                                                            .page_set_saved,
                                                    dateFormat.format(BookmarkedCollection
                                                            .findCreateDate(mCollections))));
                                            if (mAppConfiguration.getFeatures().isBookmarksDialogEnabled()) {
                                                mSaveToCollectionItem.setSubTitle(
                                                        TextUtils.isEmpty(collectionNames) ? "" :
                                                                mContext.getString(R.string.collections) + ": " +
                                                                        collectionNames);
                                            }

                                            // Inserted just before the last item, which is the
                                            // bookmarks item or a later one such as vote. The list
                                            // already has at least the bookmarks item here,
                                            // because mSaveToCollectionItem was non-null.
                                            if (mMode == FlowMode.Bookmarks) {
                                                listItems.add(listItems.size() - 1,
                                                        new CommonListItem(
                                                                0,
                                                                R.drawable.ic_bookmark_delete,
                                                                resources.getString(R.string.btn_delete),
                                                                null, (parent, emget, updater) -> {
                                                            // Blocks the UI while the article's collections are
                                                            // deleted. The progress dialog closes on both
                                                            // success and failure, and only success also closes
                                                            // the popup.
                                                            Dialog progressDialog =
                                                                    ProgressDialog.show(mContext, null,
                                                                            mContext.getString(R.string
                                                                                    .dlg_processing),
                                                                            true);

                                                            progressDialog.show();

                                                            ServiceLocator.getInstance().getAnalyticsTracker().bookmarkChanged(article, "removed");

                                                            mSubscription.add(
                                                                    CollectionsService.deleteArticleCollections(mService,
                                                                            article.getBaseLongArticleId())
                                                                            .observeOn(AndroidSchedulers.mainThread())
                                                                            .subscribe(() -> {
                                                                                dismiss();
                                                                                progressDialog
                                                                                        .dismiss();
                                                                            }, error -> {
                                                                                progressDialog
                                                                                        .dismiss();
                                                                                Timber.e(error);
                                                                            }));
                                                        })
                                                );
                                            }
                                        }
                                        ((BaseAdapter) ((ListView) getContentView()).getAdapter())
                                                .notifyDataSetChanged();
                                    }
                                }, Timber::e
                        ));
            }
        }
        // Page view needs an article and a page-view action in the config.
        if (mActionsConfig.pageViewing && article != null) {
            final CommonListItem item = new CommonListItem(0,
                    R.drawable.ic_pageview,
                    resources.getString(R.string.page_view), null, (parent, eme, updater) -> {
                dismiss();
                mListener.onPageViewClicked(article);
            });
            // Page view stays available offline when the article's issue is in the library; an
            // article without an issue is disabled offline.
            item.setEnabled(NetworkConnectionManager.isNetworkAvailable() ||
                    (article.getIssue() != null &&
                    ServiceLocator.getInstance().getMyLibraryCatalog().findItem(article.getIssue().getId()) != null));
            listItems.add(item);
        }

        // Text view needs an article; it dismisses the popup and then asks the listener to open
        // the article in text mode.
        if (mActionsConfig.textViewing && article != null) {
            listItems.add(new CommonListItem(0,
                    R.drawable.ic_textview,
                    resources.getString(R.string.text_view), null, (parent, emget, updater) -> {
                dismiss();
                mListener.onTextViewClicked(article);
            }));
        }

        new StringBuilder().append("Translate config: ").append(mActionsConfig.translate)
                .append(", allow translate:").append(canShowTranslate);
        // From the more menu the article is null, so the listener gets a null article together
        // with the anchor view.
        if (mActionsConfig.translate && canShowTranslate) {
            CommonListItem translateItem = new CommonListItem(0,
                    R.drawable.ic_translate_black_24dp, mContext.getString(R.string.translate), null,
                    (parent, emget, updater) -> {
                        dismiss();
                        mListener.showTranslationDialog(article, mAnchor);
                    });
            translateItem.setRequiresNetwork(true);
            translateItem.setEnabled(NetworkConnectionManager.isNetworkAvailable());
            listItems.add(translateItem);
        }

        // Shown whenever commenting is configured, but enabled only if the article allows comments
        // and the network is up.
        if (mActionsConfig.commenting && article != null) {
            CommonListItem commentItem = new CommonListItem(0,
                    R.drawable.ic_comment, resources.getString(R.string.comments), null,
                    (parent, emget, updater) -> {
                        dismiss();
                        mListener.showCommentView(article);
                    });
            commentItem.setRequiresNetwork(true);
            commentItem.setEnabled(article.isCommentingEnabled() &&
                    NetworkConnectionManager.isNetworkAvailable());
            listItems.add(commentItem);
        }

        if (mActionsConfig.bookmarks && article != null) {
            // The action captures the article, the page set and the current page, so execute
            // reopens the bookmarks flow with the same context even after the popup closes.
            final PageSetListItem collectionsItem = new PageSetListItem(
                    0,
                    R.drawable.ic_bookmark,
                    resources.getString(R.string.save_to_collection), "",
                    new ListItemAction(article, pageSet, new HashSet<Integer>() {
                        {
                            add(currentPage);
                        }
                    }) {
                        @Override
                        public void execute() {
                            dismiss();
                            showBookmarksDialog(getArticle(), getSelectedPages(), getPageSet());
                        }
                    });
            // Remembered so the collections request started above can update this item when it
            // completes.
            mSaveToCollectionItem = collectionsItem;
            collectionsItem.setIsSaved(article.hasCollections());
            collectionsItem.setRequiresNetwork(true);
            collectionsItem.setEnabled(NetworkConnectionManager.isNetworkAvailable());
            listItems.add(collectionsItem);
        }
        // Requires isPageViewAllowed, which only the more menu sets false.
        if (mActionsConfig.listening && isPageViewAllowed) {
            CommonListItem listenItem = new CommonListItem(0,
                    R.drawable.ic_volume_up_black_24dp,
                    resources.getString(R.string.btn_listen), null, (parent, emget, updater) -> {
                dismiss();

                // A missing article, issue or library item counts as a device account. If feed
                // articles are not in Free access mode and the service is a device account,
                // authorization opens instead of playback.
                boolean isDeviceAccount = article == null || article.getIssue() == null ||
                        article.getIssue().getMyLibraryItem() == null;
                AppConfiguration configuration = ServiceLocator.getInstance().getAppConfiguration();
                boolean access = configuration.getReadingSettings()
                        .getChannelFeedArticleAccessMode() != AppConfiguration.ChannelFeedAccessMode.Free;

                if (isDeviceAccount && access && mService.isDeviceAccount()) {
                    ServiceLocator.getInstance().getNavigationController().openAuthorization(mContext);
                } else {
                    mListener.onListenClicked();
                }
            });
            // With the local text-to-speech engine, listening needs no network and stays enabled
            // offline.
            listenItem.setRequiresNetwork(
                    !ServiceLocator.getInstance().getUserSettings().isLocalTTsEngine());
            listenItem.setEnabled(
                    NetworkConnectionManager.isNetworkAvailable() ||
                            ServiceLocator.getInstance().getUserSettings().isLocalTTsEngine());
            listItems.add(listenItem);
        }

        // Sharing also needs an article, or page-set bookmarks being enabled so that pages can be
        // shared.
        if (mActionsConfig.generalSharing && (canShownGeneralSharing && (article != null ||
                        mAppConfiguration.getFeatures().isBookmarksPageSetsEnabled()))) {
            CommonListItem shareItem = new CommonListItem(0,
                    R.drawable.ic_share_black_24dp,
                    resources.getString(R.string.btn_share),
                    new ListItemAction(article, pageSet, new HashSet<Integer>() {
                        {
                            add(currentPage);
                        }
                    }) {
                        @Override
                        public void execute() {
                            dismiss();
                            // Shares with the captured action, so a retry after authorization uses
                            // the same article, page set and pages.
                            share(this);
                        }
                    });
            shareItem.setRequiresNetwork(true);
            shareItem.setEnabled(NetworkConnectionManager.isNetworkAvailable());
            listItems.add(shareItem);
        }
        // Copying has no network requirement; showCopy dismisses the popup and opens the copy
        // dialog.
        if (mActionsConfig.copying && article != null) {
            CommonListItem copyItem = new CommonListItem(0,
                    R.drawable.ic_copy,
                    resources.getString(R.string.menu_copy), null, (parent, emget, updater) -> {
                dismiss();
                showCopy(article);
            });
            listItems.add(copyItem);
        }

        // Offered in the article and more menus, where canChangeFontSize is set, and never in the
        // page menu.
        if (mActionsConfig.manageFontSize && canChangeFontSize) {
            CommonListItem language = new CommonListItem(0,
                    R.drawable.am_font,
                    resources.getString(R.string.btn_font_size), null, (parent, emget, updater) -> {
                dismiss();
                new FontSettingsDialog(mContext).show();
            });
            listItems.add(language);
        }

        if (article != null) {
            // The vote control draws its own layout instead of a normal icon row.
            if (mActionsConfig.voting) {
                listItems.add(new VoteListItem(article));
            }
        }


        // Only the page menu asks for settings; showListPopup opens them directly when they are
        // the only item.
        if (canShowGeneralSettings) {
            CommonListItem settings = new CommonListItem(0,
                    R.drawable.ic_settings_black_24dp,
                    resources.getString(R.string.main_settings), null, (parent, emget, updater) -> {
                dismiss();
                mListener.onShowSettings();
            });
            listItems.add(settings);
        }

        showListPopup(listItems, x, y, currentPage, pageSet, article, canAddSharedCollection);

        // Vote data is requested only for an online article, after the popup is shown. Errors are
        // logged.
        if (article != null && NetworkConnectionManager.isNetworkAvailable()) {
            mSubscription.add(SocialService.getVotes(mService, article.getBaseLongArticleId())
                    .subscribe(categories -> {
                    }, error -> {
                        Timber.e((Throwable) error);
                    }));
        }
    }

    /**
     * A page set owned by a registered user is shared as a page set. Otherwise, if smart actions
     * are enabled, the article or pages are shared with their issue. Failing both, the same action
     * is queued under ServiceAdded and authorization opens.
     */
    private void share(ListItemAction action) {
        PageSet pageSet = action.getPageSet();
        Article article = action.getArticle();
        Set<Integer> currentPages = action.getSelectedPages();
        if (pageSet != null && pageSet.getService() != null && pageSet.getService().isRegisteredUser()) {
            Sharing.share(NavigationController.getActivity(mContext), pageSet);
        } else if (ArticleUtils.isSmartActionEnabled(mService)) {
            // For page sharing without an article, the issue the popup was created with is used.
            Issue i = article != null ? article.getIssue() : mIssue;
            Sharing.share(NavigationController.getActivity(mContext), mService, article, i, currentPages);
        } else {
            fusedEvents.addEvent(ServiceAdded.class, () -> {
                share(action);
            });
            ServiceLocator.getInstance().getNavigationController().openAuthorization(mContext);
        }
    }

    private void showCopy(Article article) {
        // Dismisses again even though the menu action already did.
        dismiss();
        if (mContext != null) {
            new CopyArticleDialog(mContext, article).show();
        }
    }

    /**
     * Chooses between a plain list and the page-set view, then sizes and places the window at the
     * anchor or at the given point.
     */
    private void showListPopup(final List<CommonListItem> listItems, int x, int y, int pageNumber, PageSet set, Article article, boolean canAddSharedCollection) {
        final Activity activity = NavigationController.getActivity(mContext);
        if (activity == null || activity.isFinishing()) return;

        // An empty menu is shown only when the page-set view can still offer bookmarking.
        if (listItems.isEmpty() && (!mActionsConfig.bookmarks || !(mAppConfiguration
                .getFeatures().isBookmarksPageSetsEnabled())))
            return;

        // A menu whose only entry is settings skips the popup and opens settings directly.
        if (listItems.size() == 1 && listItems.get(0).getIcon() == R.drawable.ic_settings_black_24dp) {

            mListener.onShowSettings();
            return;
        }

        ListView listView;

        // Page menus with page-set bookmarks use the page-set view, which wraps the items and lets
        // the user create or edit a page set. Both callbacks dismiss the popup and go through
        // showBookmarksDialog, so the permission check and authorization retry still apply.
        if (article == null && mActionsConfig.bookmarks && mAppConfiguration.getFeatures().isBookmarksPageSetsEnabled()) {
            final CreatePageSetContextView pageSetView = new CreatePageSetContextView(mContext, listItems, mIssue, pageNumber, set, new CreatePageSetContextView.Listener() {
                @Override
                public void createPageSet(PageSet pageSet, Set<Integer> currentPages) {
                    SmartPopupWindow.this.dismiss();
                    showBookmarksDialog(null, currentPages, pageSet);
                }

                @Override
                public void editPageSet(PageSet pageSet) {
                    SmartPopupWindow.this.dismiss();
                    // Editing reopens the dialog with the pages already stored in the page set.
                    showBookmarksDialog(null, pageSet.getPages(), pageSet);
                }

                @Override
                public void onCollectionsLoaded(JsonElement list) {
                    // Keeps the collections the view loaded, so a following bookmarks dialog can
                    // be handed them.
                    mCollectionsList = list;
                }
            }, mService, canAddSharedCollection && mAppConfiguration.getFeatures().isBookmarksDialogEnabled());

            this.setContentView(pageSetView);
        } else {
            listView = new ListView(mContext);
            listView.setContentDescription(mContext.getString(R.string.text_view_feed_tools_more_list_view_content_description));
            listView.setAdapter(new CommonListItemBaseAdapter(mContext, listItems));
            this.setContentView(listView);
        }

        // A fixed width of 320 scaled units, also used to center the popup on the touch point.
        int width = GlobalConfiguration.getDimensionSize(320);
        this.setWidth(width);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // An anchor wins: the popup's top-left corner goes to the anchor's on-screen top-left.
        // Otherwise it is centered on x with its top at y; for x=500 and a width of 480, the left
        // edge is at 260.
        if (mAnchor != null) {
            int[] location = new int[2];
            mAnchor.getLocationOnScreen(location);
            this.showAtLocation(mAnchor, Gravity.START | Gravity.TOP, location[0], location[1]);
        } else {
            this.showAtLocation((View) activity.findViewById(android.R.id.content), Gravity.NO_GRAVITY,  x - width / 2, y);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled sign-in removes the retry queued under ServiceAdded, so a later ServiceAdded
        // event does not reopen the bookmarks dialog unexpectedly.
        if (requestCode == REQUEST_CODE_AUTHORISE) {
            if (resultCode == Activity.RESULT_CANCELED) {
                fusedEvents.removeEvent(ServiceAdded.class);
            }
        } else if (requestCode == 30001) {
            // Image picked for a comment
            if (data != null) {
                if (data.getData() != null) {
                    // The picked image is uploaded only if the comment thread is still the content
                    // view.
                    if (getContentView() instanceof CommentsThreadView) {
                        ((CommentsThreadView) getContentView()).uploadImage(data.getData());
                    }
                }
            }
        }
    }

    /**
     * A menu row that shows the voting control instead of a plain icon and title.
     */
    private class VoteListItem extends CommonListItem {

        public VoteListItem(Article article) {
            mType = 0;
            setCustomLayoutId(R.layout.article_vote_control);
            setCustomBackground(R.color.colorSecondary);
            // The presenter is created on each bind and adds its requests to mSubscription, so
            // dismissing the popup clears them too.
            setOnBind(view -> new ArticleVotePresenter(article, view, mSubscription, true, true));
        }
    }
}
