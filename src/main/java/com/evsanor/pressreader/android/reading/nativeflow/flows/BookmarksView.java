/*
 * Shows bookmarked articles as a flow list, one bookmark collection at a time. bind picks a
 * starting collection and builds a collection-backed FlowAdapter. The collection dialog and the
 * home icon change it through applyCollection, which builds a new adapter. Tablets get a fixed
 * header, a grid sized by a resource and a section label; phones get a toolbar title.
 * Bookmark-added and bookmark-deleted events from RxBus reload or patch the adapter.
 * updateEmptyState, which each adapter also gets as a callback, switches between the placeholder
 * and the list.
 */
package com.evsanor.pressreader.android.reading.nativeflow.flows;


import com.evsanor.pressreader.android.R;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.reading.nativeflow.NativeSmartFlow;
import com.evsanor.pressreader.android.reading.nativeflow.dialog.CollectionDialog;
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection;
import com.evsanor.pressreader.android.reading.smartflow.ArticleController;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import androidx.appcompat.view.ContextThemeWrapper;

import app.odyssey.PdfDocumentController;

import com.evsanor.pressreader.android.rx.RxBus;

import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration;
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticlePreviewLayoutManager;

import com.evsanor.pressreader.android.reading.nativeflow.views.adapters.FlowAdapter;
import com.evsanor.pressreader.android.reading.nativeflow.adapters.AbstractDataProvider;
import com.evsanor.pressreader.android.reading.nativeflow.adapters.CollectionDataProvider;
import com.evsanor.pressreader.android.reading.nativeflow.adapters.DataProvider;
import com.evsanor.pressreader.android.reading.nativeflow.blocks.FlowBlock;
import com.evsanor.pressreader.android.core.events.ArticleBookmarkEvent;
import com.evsanor.pressreader.android.core.events.BookmarkDeletedEvent;

import com.evsanor.pressreader.android.view.decoration.BookmarkDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class BookmarksView extends FlowBlockListView {

    /**
     * Read once per instance; tablet and phone paths below branch on this value.
     */
    boolean isTablet = GlobalConfiguration.isTablet();

    /**
     * Java runs these initializers after the superclass constructor returns and before the
     * constructor body, so they find whatever views exist at that point. tocButton is looked up
     * later, in the toolbar.
     */
    private final TextView sectionLabel = findViewById(R.id.tv_bookmark_section);
    private final ImageView searchIcon = findViewById(R.id.search);
    private final TextView titleView = findViewById(R.id.tv_title);
    private final View categoryHeader = findViewById(R.id.category_header_holder);
    private final ImageView tocButton;

    public BookmarksView(NativeSmartFlow activityFlow, FlowListener controller, PdfDocumentController odyssey, ArticlePreviewLayoutManager lib) {
        // Without the flag, homeIcon starts hidden.
        this(activityFlow, controller, odyssey, lib, false);
    }

    public BookmarksView(NativeSmartFlow activityFlow, FlowListener controller, PdfDocumentController odyssey, ArticlePreviewLayoutManager lib, boolean showTocButton) {
        super(activityFlow, ArticleController.Mode.Bookmarks, controller, odyssey, lib);

        // This is only the starting state; applyCollection later sets homeIcon from whether the
        // collection is the default one.
        homeIcon.setVisibility(showTocButton ? View.VISIBLE : View.GONE);
        tocButton = toolbar.findViewById(R.id.toolbar_menu_toc);
        if (isTablet) {
            TypedValue typedValue = new TypedValue();
            // The theme attribute is resolved through references, and its data is used as the root
            // background color.
            getContext().getTheme().resolveAttribute(R.attr.feedCardBackground, typedValue, true);
            findViewById(R.id.root).setBackgroundColor(typedValue.data);

            CollapsingToolbarLayout ctl = findViewById(R.id.article_flow_collapsing_toolbar_layout);
            AppBarLayout.LayoutParams lp = (AppBarLayout.LayoutParams) ctl.getLayoutParams();

            setSpinnerText(null, null);
            // Clearing the scroll flags keeps the collapsing toolbar fixed while the list scrolls.
            lp.setScrollFlags(0);
            menuIcon.setVisibility(View.VISIBLE);
            categoryHeader.setVisibility(View.VISIBLE);
            BookmarkDividerItemDecoration decor = new BookmarkDividerItemDecoration(getContext(), R.drawable.bookmarks_article_divider);
            recyclerView.addItemDecoration(decor);
            // Without scrims, the collapsing toolbar shows no overlay color.
            ctl.setContentScrim(null);
            ctl.setStatusBarScrim(null);
            searchIcon.setVisibility(View.VISIBLE);
            sectionLabel.setVisibility(View.VISIBLE);
        } else {
            setTitle(homeIcon.getResources().getString(R.string.bookmarks));
            searchIcon.setVisibility(View.VISIBLE);
            sectionLabel.setVisibility(View.GONE);
            menuIcon.setVisibility(View.VISIBLE);
            tocButton.setVisibility(View.VISIBLE);
        }

        // The spinner is centered in its LinearLayout parent. The params are set back so the
        // change takes effect.
        LinearLayout.LayoutParams spinnerLp = (LinearLayout.LayoutParams) toolbarSpinner.getLayoutParams();
        spinnerLp.gravity = Gravity.CENTER;
        toolbarSpinner.setLayoutParams(spinnerLp);
        recyclerView.setPadding(0, 0, 0, 0);
        searchView.setVisibility(View.GONE);

        // The handlers touch views, so both event streams are observed on the main thread. The
        // subscriptions go into the inherited disposables.
        disposables.add(RxBus.getDefault().observerFor(ArticleBookmarkEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onBookmarkEvent));

        disposables.add(RxBus.getDefault().observerFor(BookmarkDeletedEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onBookmarkRemoved));
    }

    private FlowAdapter createCollectionAdapter(Service service, String subtitle, Collection collection) {
        // The provider is scoped to the service's user profile id and the given collection, which
        // may be null.
        DataProvider dataProvider = new CollectionDataProvider(service, service.getUserProfileId(), collection);
        return createAdapter(dataProvider);
    }

    private FlowAdapter createAdapter(final DataProvider dataProvider) {
        return new FlowAdapter(dataProvider,
                flowListener, odyssey, dataSource, getFlowMode(), true, () -> updateEmptyState());
    }

    /**
     * For example, a null collection or id "all" gives the bookmarks string; a collection with id
     * "x" named "Travel" gives "Travel".
     */
    private String titleFor(Collection collection) {
        String title = homeIcon.getResources().getString(R.string.bookmarks);
        if (collection != null && !TextUtils.isEmpty(collection.getId()) && !collection.getId().equals("all")) {
            title = collection.getName();
        }
        return title;
    }

    private void onCollectionClick(Service service, String subtitle, Collection collection, View ignored) {
        // A null collection, which bind leaves when the list is empty, makes the home icon click
        // do nothing.
        if (collection != null) {
            applyCollection(service, subtitle, collection);
        }
    }

    private void onCollectionSelected(Service service, String subtitle, Collection collection) {
        applyCollection(service, subtitle, collection);
    }

    private void showCollectionDialog(Service service, String subtitle, View ignored) {
        // The dialog gets the app theme applied over this view's context.
        ContextThemeWrapper wrapper = new ContextThemeWrapper(getContext(), R.style.Theme_Pressreader);
        // The current data provider must be a CollectionDataProvider, as bind and applyCollection
        // set it.
        CollectionDialog dialog = new CollectionDialog(wrapper, service, subtitle, ((CollectionDataProvider) flowAdapter.getDataProvider()).getCollection());
        // A pick in the dialog goes straight to applyCollection, which replaces the adapter.
        dialog.setOnCollectionSelectedListener(s -> onCollectionSelected(service, subtitle, s));
        dialog.show();
    }

    private void onBookmarkEvent(ArticleBookmarkEvent event) throws Exception {
        recyclerView.scrollToPosition(0);
        // Only a CollectionDataProvider can match. A bookmark in the shown collection is loaded in
        // with the list, and any other only has its existing row refreshed.
        if (flowAdapter.getDataProvider() instanceof CollectionDataProvider && isCollectionSelected(((CollectionDataProvider) flowAdapter.getDataProvider()).getCollection(), new HashSet<>(event.getArticle().getCollections()))) {
            flowAdapter.reload();
        } else {
            flowAdapter.notifyDataSetChanged();
        }
        updateEmptyState();
    }

    private void onBookmarkRemoved(BookmarkDeletedEvent event) throws Exception {
        recyclerView.scrollToPosition(0);
        // A shown bookmark loses its row. An unknown bookmark triggers a full reload.
        if (flowAdapter.contains(event.getArticleId())) {
            flowAdapter.deleteItem(event.getArticleId());
            updateEmptyState();
        } else {
            flowAdapter.reload();
        }
    }

    /**
     * Example: shown collection "x" and bookmark collections {"x"} give true. A default collection
     * with {"y"} also gives true. An empty set gives false even for the default collection.
     */
    private boolean isCollectionSelected(Collection collection, Set<String> bookmarkCollections) {
        return collection != null && (bookmarkCollections.contains(collection.getId())
                || !bookmarkCollections.isEmpty() && collection.isDefault());
    }

    private void applyCollection(Service service, String subtitle, Collection collection) {
        // Each call builds a new adapter and provider; the old adapter is simply replaced on the
        // list.
        flowAdapter = createCollectionAdapter(service, subtitle, collection);
        recyclerView.setAdapter(flowAdapter);

        if (isTablet) {
            // On tablets, the grid and the header are rebuilt; the title is indented for every
            // collection except "all".
            configureLayoutManager();
            if (collection.getId().equals("all")) {
                titleView.setText(homeIcon.getResources().getString(R.string.bookmarks));
                titleView.setPadding(0, 0, 0, 0);
                sectionLabel.setText(homeIcon.getResources().getString(R.string.bookmarks_view_all_bookmarks));
                sectionLabel.setVisibility(View.VISIBLE);
            } else {
                titleView.setText(collection.getName());
                titleView.setPadding(GlobalConfiguration.getDimensionSize(38), 0, 0, 0);
                sectionLabel.setVisibility(View.GONE);
            }
        } else {
            setTitle(titleFor(collection));
        }
        // The home icon shows only off the default collection. Its click, set in bind, returns to
        // bind's starting collection.
        homeIcon.setVisibility(collection.isDefault() ? View.GONE : View.VISIBLE);
    }

    private void updateEmptyState() {
        // The list counts as empty when it holds only items of view types 12 and 6
        boolean noData = true;
        // An adapter with no items counts as empty. With view types [12, 6, 3], the loop stops at
        // index 2 and noData is false.
        int count = flowAdapter.getItemCount();
        for (int i = 0; i < count; i++) {
            int type = flowAdapter.getItemViewType(i);
            if (type != 12 && type != 6) {
                noData = false;
                break;
            }
        }
        TextView emptyView = findViewById(R.id.empty_data_placeholder);
        emptyView.setText(R.string.bookmarks_view_empty);
        Drawable icon = ContextCompat.getDrawable(getContext(), R.drawable.ic_download_cloud_grey);
        // setCompoundDrawables uses the drawable's own bounds, so a 120-by-120 pixel box is set
        // first.
        icon.setBounds(0, 0, 120, 120);
        emptyView.setCompoundDrawables(null, icon, null, null);
        emptyView.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_15));
        emptyView.setVisibility(noData ? View.VISIBLE : View.GONE);
        // On tablets, the section label shows only for the "all" collection, and only when it has data.
        if (isTablet && flowAdapter.getDataProvider() instanceof CollectionDataProvider && ((CollectionDataProvider) flowAdapter.getDataProvider()).getCollection() != null && ((CollectionDataProvider) flowAdapter.getDataProvider()).getCollection().getId().equals("all")) {
            sectionLabel.setVisibility(noData ? View.GONE : View.VISIBLE);
        } else {
            sectionLabel.setVisibility(View.GONE);
        }
        // The placeholder and the list are always shown opposite to each other.
        recyclerView.setVisibility(noData ? View.GONE : View.VISIBLE);
    }

    public void setFlowData(AbstractDataProvider dataProvider) {
        // This path uses any provider, not a collection one; on tablets the title goes to the
        // header, otherwise to the spinner.
        flowAdapter = createAdapter(dataProvider);
        if (isTablet) {
            titleView.setText(dataProvider.getTitle());
            configureLayoutManager();
        } else {
            setSpinnerText(dataProvider.getTitle(), null);
        }
        recyclerView.setAdapter(flowAdapter);
    }

    public void bind(Service service, String subtitle, List<Collection> collections, Collection firstCollection) {
        // Without a given collection, prefer the "all" collection, else the first one
        if (firstCollection == null) {
            // The loop keeps the first collection and replaces it if "all" appears. For example,
            // [a, all, b] gives all and [a, b] gives a. An empty list leaves null, and the adapter
            // is built for a null collection.
            for (Collection c : collections) {
                if (firstCollection == null) {
                    firstCollection = c;
                }
                if (c.getId().equals("all")) {
                    firstCollection = c;
                    break;
                }
            }
        }
        // An effectively final copy, so the lambda can capture it.
        Collection finalFirstCollection = firstCollection;
        homeIcon.setOnClickListener(v -> onCollectionClick(service, subtitle, finalFirstCollection, v));
        flowAdapter = createCollectionAdapter(service, subtitle, firstCollection);
        recyclerView.setAdapter(flowAdapter);
        // Phones get no title here; the tablet header logic matches applyCollection.
        if (finalFirstCollection != null && isTablet) {
            configureLayoutManager();

            if (finalFirstCollection.getId().equals("all")) {
                titleView.setText(homeIcon.getResources().getString(R.string.bookmarks));
                titleView.setPadding(0, 0, 0, 0);
                sectionLabel.setText(homeIcon.getResources().getString(R.string.bookmarks_view_all_bookmarks));
                sectionLabel.setVisibility(View.VISIBLE);
            } else {
                titleView.setText(finalFirstCollection.getName());
                titleView.setPadding(GlobalConfiguration.getDimensionSize(38), 0, 0, 0);
                sectionLabel.setVisibility(View.GONE);
            }
        }

        // The section label and the toc button open the same collection dialog.
        OnClickListener listener = v -> showCollectionDialog(service, subtitle, v);
        sectionLabel.setOnClickListener(listener);
        tocButton.setOnClickListener(listener);
    }

    void configureLayoutManager() {
        TypedValue outValue = new TypedValue();
        // The column count comes from an integer resource, read as raw data through a TypedValue.
        getContext().getResources().getValue(R.integer.rss_column_count, outValue, true);
        final int columns = outValue.data;
        layoutManager = new GridLayoutManager(getContext(), columns);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Article cards take one column of the grid; every other row spans all of them.
                return flowAdapter.getItemViewType(position) == FlowBlock.TYPE_ARTICLE ? 1 : columns;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected int getToolbarViewId() {
        // Supplies the layout that the superclass uses for the toolbar.
        return R.layout.bookmarks_toolbar;
    }
}
