/*
 * Abstract screen that shows a reading flow as a two-column grid of blocks, with a toolbar, a
 * search field, an optional bottom bar and a translation notice. The constructor inflates a shared
 * frame plus flow and toolbar layouts chosen by subclasses, wires the click handlers and installs
 * scroll listeners. The flowAdapter field must be assigned before the grid lays out or scrolls,
 * because the span lookup and the idle-scroll handler read it. When scrolling settles, the visible
 * article cards are measured into a frame for the reading-map tracker, and in SmartFlow mode the
 * article at the top is reported to the listener. Translation, content-update events and layout
 * changes all lead to adapter reloads or data-set notifications, and destroy() detaches the layout
 * listener, tracker, adapter and event subscriptions.
 */
package com.evsanor.pressreader.android.reading.nativeflow.flows;

import com.evsanor.pressreader.android.reading.nativeflow.dialog.FontSettingsDialog;

import android.content.res.Resources;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.RouterFragment;
import com.evsanor.pressreader.android.core.catalog.NewspaperFilterKt;
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem;
import com.evsanor.pressreader.android.core.net.NetworkHelper;
import com.evsanor.pressreader.android.reading.nativeflow.TranslatableView;
import com.evsanor.pressreader.android.core.resources.TranslationLanguages;
import com.evsanor.pressreader.android.reading.nativeflow.NativeSmartFlow;
import com.evsanor.pressreader.android.reading.smartflow.ArticleController;
import com.evsanor.pressreader.android.search.SearchView;
import com.evsanor.pressreader.android.view.ListPopupWindowEx;
import com.evsanor.pressreader.android.view.RecyclerViewEx;

import com.evsanor.pressreader.android.di.ServiceLocator;
import app.odyssey.PdfDocumentController;

import com.evsanor.pressreader.android.rx.RxBus;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import com.evsanor.pressreader.android.core.configuration.AppConfiguration;
import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration;

import events.PageEvent;

import content.ContentEvents;
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticlePreviewLayoutManager;
import content.TopNewsListener;

import device.DeviceUtils;

import com.evsanor.pressreader.android.reading.nativeflow.views.adapters.FlowAdapter;

import com.evsanor.pressreader.android.core.analytics.readingmap.ReadingMapHelper;


import com.evsanor.pressreader.android.reading.nativeflow.FlowMode;

import com.evsanor.pressreader.android.core.analytics.readingmap.model.ArticleFrame;
import com.evsanor.pressreader.android.core.analytics.readingmap.model.ReadingMapEntity;

import com.evsanor.pressreader.android.reading.nativeflow.blocks.ArticleCardView;
import com.evsanor.pressreader.android.reading.nativeflow.blocks.CompositeArticlesBlock;
import com.evsanor.pressreader.android.reading.nativeflow.blocks.FlowBlock;

import nav.NavAdapter;
import nav.NavItem;

import com.evsanor.pressreader.android.core.layout.Article;

import com.evsanor.pressreader.android.reading.nativeflow.vm.ViewFlowBlock;

import com.evsanor.pressreader.android.navigation.NavigationController;

import decoration.FlowItemDecoration;

/**
 * Subclasses choose the flow and toolbar layouts and may extend the overflow menu.
 * TranslatableView lets the screen switch the adapter's data provider to a translation language.
 */
public abstract class FlowBlockListView extends CoordinatorLayout implements TranslatableView {
    /**
     * Read by the span lookup, the scroll handler, translation and the refresh code, so it must be
     * set before any of them run.
     */
    public FlowAdapter flowAdapter;
    public MyLibraryItem myLibrary;
    public RecyclerViewEx recyclerView;
    protected final ImageView homeIcon;
    protected final ImageView menuIcon;
    protected final Toolbar toolbar;
    protected final TextView toolbarSpinner;
    protected final TextView titlePosition;
    /**
     * Two-span grid in which each block supplies its own span: a span of 2 fills a row and a span
     * of 1 takes half of it.
     */
    protected GridLayoutManager layoutManager;
    /**
     * Overflow menu popup. Each showMenu call creates a new one, and an open one is rebuilt after
     * layout changes.
     */
    protected ListPopupWindowEx popupWindow;
    private final View bottomBar;
    protected FlowListener flowListener;
    protected ArticlePreviewLayoutManager dataSource;
    protected PdfDocumentController odyssey;
    protected SearchView searchView;
    protected ArticleController.Mode mode;
    private final AppConfiguration settings;
    /**
     * Set by setHomeIcon. When true, a back press in the search view closes the flow through the
     * listener.
     */
    private boolean closeOnBack;

    /**
     * Notice shown after translate(). Its show-original link switches the content back to the
     * untranslated text.
     */
    private View translationDisclaimer;
    /**
     * Reading-map session for this flow. The scroll handler feeds it frames, pauseLoading and
     * resumeLoading stop and restart its timing, and destroy finishes it.
     */
    private final ReadingMapHelper tracker;

    FlowBlockListView(final NativeSmartFlow flowView, final ArticleController.Mode mode, final FlowListener flowListener,
                      final PdfDocumentController odyssey, ArticlePreviewLayoutManager dataSource) {
        super(flowView.getContext());
        // Read first because the search hint and the listen button depend on its feature flags.
        settings = ServiceLocator.getInstance().getAppConfiguration();

        // The inflated tree must be attached before the findViewById calls below, since they
        // search this view.
        addView(inflateLayout());

        View add_opinion_icon = findViewById(R.id.add_opinion_icon);
        // The add-opinion button appears only in Opinion mode, and its handler calls flowListener
        // directly.
        add_opinion_icon.setVisibility(mode.equals(ArticleController.Mode.Opinion) ? VISIBLE : GONE);
        add_opinion_icon.setOnClickListener(this::onAddOpinionClicked);

        toolbar = findViewById(R.id.toolbar);
        // Zero insets and zero padding let the custom toolbar content use the full width.
        toolbar.setContentInsetsAbsolute(0, 0);
        toolbar.setPadding(0, 0, 0, 0);
        toolbarSpinner = toolbar.findViewById(R.id.toolbar_spinner);
        titlePosition = toolbar.findViewById(R.id.title_current_position);
        recyclerView = findViewById(R.id.list);
        homeIcon = findViewById(R.id.homeIcon);
        menuIcon = findViewById(R.id.menu);

        searchView = findViewById(R.id.articleFlowSearchView);
        searchView.setSmartFlowView(flowView);
        ViewGroup searchTintParent = findViewById(R.id.searchTintParent);
        searchTintParent.addView(searchView.createTint());

        // With interest search enabled, the hint mentions interests as well as publications and
        // stories.
        if (settings.getFeatures().isInterestSearchEnabled()) {
            searchView.setHint(getResources().getString(R.string.publications_stories_interests));
        } else {
            searchView.setHint(getResources().getString(R.string.publications_stories));
        }

        searchView.setListener(new SearchView.Listener() {
            @Override
            public void onBackPressed() {
                // flowListener here is the constructor argument captured by the anonymous class.
                // closeOnBack is read at press time, so later setHomeIcon calls still take effect.
                if (closeOnBack && flowListener != null) {
                    flowListener.close();
                }
            }
        });


        bottomBar = findViewById(R.id.bottom);

        // Only SmartFlow mode shows the bottom bar and wires its buttons. In other modes the bar
        // is hidden and its buttons get no handlers.
        if (mode != ArticleController.Mode.SmartFlow) {
            bottomBar.setVisibility(GONE);
        } else {
            findViewById(R.id.toolbar_toc).setOnClickListener(this::onTocSliderClicked);

            findViewById(R.id.tools_listen).setOnClickListener(this::onRadioClicked);
            // The font tool goes through onTocClicked, which shows the font settings dialog.
            findViewById(R.id.tools_font).setOnClickListener(this::onTocClicked);
            findViewById(R.id.page_preview_2).setOnClickListener(this::onPageViewClicked);
        }

        this.flowListener = flowListener;
        this.dataSource = dataSource;

        // With predictive animations off, item changes use simple animations rather than
        // predictive ones.
        layoutManager = new GridLayoutManager(getContext(), 2) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return false;
            }
        };

        GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions outside the adapter fall back to a full-row span of 2. Positions
                // inside it ask their block, so a block reporting 1 takes half the width.
                if (position > -1 && position < flowAdapter.getItemCount()) {
                    return flowAdapter.getItemAtPosition(position).getSpanSize();
                }
                return 2;
            }
        };
        // Caching span indexes speeds up layout of long flows. It relies on each position's span
        // staying the same until the adapter reports a change.
        spanSizeLookup.setSpanIndexCacheEnabled(true);
        layoutManager.setSpanSizeLookup(spanSizeLookup);

        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Last processed visible range, so a settle that shows the same items as before sends
            // no new frame.
            private int previousFirstVisible;
            private int previousLastVisible;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Work runs only when scrolling comes to rest, not on every scroll step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    try {
                        List<Article> articles = new ArrayList<>();

                        int firstCompletelyVisible = layoutManager.findFirstCompletelyVisibleItemPosition();
                        int firstVisible = layoutManager.findFirstVisibleItemPosition();
                        int lastVisible = layoutManager.findLastVisibleItemPosition();

                        // A value of -1 means nothing is laid out. An unchanged first and last
                        // position means the same items are on screen, so the tracker keeps its
                        // current frame.
                        if (firstVisible == -1 || lastVisible == -1 || (previousFirstVisible == firstVisible && previousLastVisible == lastVisible)) {
                            return;
                        }

                        previousFirstVisible = firstVisible;
                        previousLastVisible = lastVisible;
                        // Holds the language of the last visible article card that has one; only
                        // TopNews mode uses it.
                        String lastLanguageISO = null;

                        ArticleFrame ptrs = new ArticleFrame();
                        int recyclerViewH = recyclerView.getHeight();
                        Article lastDisplayedArticle = null;
                        // Walks each visible position from first to last inclusive, using
                        // firstVisible as the loop cursor.
                        while (firstVisible <= lastVisible) {
                            ViewFlowBlock fItem = flowAdapter.getItemAtPosition(firstVisible);
                            if (fItem != null && fItem.getData() != null) {
                                if (getLanguageIso(fItem.getData()) != null) {
                                    lastLanguageISO = getLanguageIso(fItem.getData());
                                }
                            }
                            if (fItem != null && fItem.getData() != null) {
                                if (getLanguageIso(fItem.getData()) != null) {
                                    lastLanguageISO = getLanguageIso(fItem.getData());
                                }
                            }

                            // Only article cards count as reading; other blocks only add their
                            // language above.
                            if (fItem.getData() instanceof ArticleCardView) {
                                View v = layoutManager.findViewByPosition(firstVisible);
                                float viewTimeCoef = 0f;
                                float viewHeight = v.getHeight() * 1.0f;
                                // The card's share of the list height, used as-is when it is fully
                                // on screen. With a 1000 px list, a 400 px card at top -100 shows
                                // 300 px and gives 0.3. The same card at top 800 runs past the
                                // bottom, shows 200 px and gives 0.2.
                                float viewCoefEx = viewHeight / recyclerViewH;

                                float viewCoef = viewCoefEx;
                                float textScrolledCoef = 0.0f;
                                if (v.getTop() < 0) {
                                    viewCoef = (v.getHeight() + (v.getTop())) * 1.0f / recyclerViewH;
                                } else if (v.getHeight() + v.getTop() > recyclerViewH) {
                                    viewCoef = (recyclerViewH - v.getTop()) * 1.0f / recyclerViewH;
                                }

                                Article article = ((ArticleCardView) (fItem.getData())).getArticle();
                                articles.add(article);

                                // Keeps the card that is the first completely visible item, so the
                                // article at the top of the screen is the one reported.
                                lastDisplayedArticle = firstCompletelyVisible == firstVisible ? article : lastDisplayedArticle;

                                TextView tvName = v.findViewById(R.id.description);
                                if (tvName != null) {
                                    Layout textLayout = tvName.getLayout();
                                    if (textLayout != null && tvName.length() > 0) {
                                        // offset of the last character shown, relative to the full text length
                                        int textHieght = textLayout.getLineEnd(textLayout.getLineCount() - 1);
                                        // Example: a layout ending at character 150 of a
                                        // 300-character description gives 0.5.
                                        textScrolledCoef = textHieght * 1.0f / tvName.length();
                                    }
                                }

                                // Caps the ratio at 1 in case the layout's end offset exceeds the
                                // text length.
                                textScrolledCoef = Math.min(1F, textScrolledCoef);

                                // Each card adds its id, the view-time value, the text and
                                // viewport ratios, and its language and enrichment data to the
                                // frame.
                                ptrs.addItem(article.getLongArticleId(), viewTimeCoef, textScrolledCoef, viewCoef, false, article.getLanguageIso(), article.getOriginalLanguageIso(), article.getEnriches());

                                // Each card measured on a settle is also passed to ArticleHistory.
                                ArticleHistory.INSTANCE.add(article);
                            }
                            firstVisible++;
                        }

                        // The new frame replaces the tracker's previous one, and then timing
                        // restarts for it.
                        tracker.setNewFrame(ptrs);
                        tracker.startReadingMapPlayingTime();

                        // fallback - take the middle one of the visible articles
                        if (lastDisplayedArticle == null && !articles.isEmpty()) {
                            // Example: three visible articles give index (int)(3/2) = 1, the
                            // middle one; two give index 1, the second one.
                            lastDisplayedArticle = articles.get((int) ((float) articles.size() / 2));
                        }

                        if (mode == ArticleController.Mode.SmartFlow) {
                            // May pass null when no article card is visible.
                            FlowBlockListView.this.flowListener.setLastArticleDisplayed(FlowBlockListView.this, lastDisplayedArticle);
                        }
                        if (mode == ArticleController.Mode.TopNews && lastLanguageISO != null) {
                            // onErrorComplete turns a failed language update into completion, so
                            // the bare subscribe gets no error.
                            NetworkHelper.updateLanguage(lastLanguageISO).onErrorComplete().subscribe();
                        }

                    } catch (Exception e) {
                        // Any exception while measuring is logged, and this settle produces no
                        // frame.
                        Timber.tag("NativeSmartFlowView").e(e);
                    }
                }
            }
        });

        if (mode == ArticleController.Mode.TopNews) {
            // TopNews mode adds its own listener alongside the reading-map one.
            recyclerView.addOnScrollListener(new TopNewsListener());
        }

        recyclerView.addItemDecoration(new FlowItemDecoration());

        this.mode = mode;
        this.odyssey = odyssey;

        // Created after mode is stored, because getFlowMode reads mode to pick the reading-map
        // entity.
        tracker = new ReadingMapHelper(ReadingMapEntity.createNativeFlowEntity(getFlowMode()), ServiceLocator.getInstance().getReadingMapService());

        menuIcon.setOnClickListener(this::onMoreClicked);
        // The root and the empty placeholder take clicks without acting on them.
        findViewById(R.id.root).setOnClickListener(FlowBlockListView::onRootClicked);

        findViewById(R.id.empty_data_placeholder).setOnClickListener(FlowBlockListView::onEmptyPlaceholderClicked);

        // Opinion and Profile flows drop the list padding; other modes keep the padding set in the
        // layout.
        switch (mode) {
            case Opinion:
            case Profile:
                recyclerView.setPadding(0, 0, 0, 0);
                break;
        }
        // The default home button is a back arrow that closes the flow. It also enables closing
        // from the search view's back press. Subclasses may replace it.
        setHomeIcon(R.drawable.ic_arrow_back_black_24dp, true, true, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flowListener != null) {
                    flowListener.close();
                }
            }
        });

        translationDisclaimer = findViewById(R.id.translation_disclaimer);

        new LinkedList<View>() {{
            add(bottomBar);
            add(translationDisclaimer);
        }};

        // The bar's height is known only after layout, so the offsets are computed on the first
        // global layout, and the listener then removes itself.
        if (bottomBar.getVisibility() == VISIBLE) {
            bottomBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    bottomBar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    bottomBar.setTag(R.id.flow_bottom_bar_overlap, GlobalConfiguration.getDimensionSize(4));
                    // A negative offset lifts the notice above the bottom bar.
                    translationDisclaimer.setTag(R.id.flow_translation_offset, -getBottomBarHeight());
                }
            });
        }

        TextView show_original = translationDisclaimer.findViewById(R.id.show_original);
        show_original.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        show_original.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the notice, switches the data provider back to the original content and
                // reloads while keeping the scroll position.
                translationDisclaimer.setVisibility(GONE);
                flowAdapter.getDataProvider().showOriginal();
                refreshPreservingPosition(null);
            }
        });
        translationDisclaimer.findViewById(R.id.translated_info).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only explains translation in a dialog; it changes no state.
                new AlertDialog.Builder(getContext()).setMessage(getContext().getString(R.string.translation_disclaimer)).setPositiveButton(android.R.string.ok, null).show();
            }
        });

        // Opens the full search screen using the router that onSearchClicked resolves.
        findViewById(R.id.search).setOnClickListener(v -> onSearchClicked(flowView, v));

        // On layout changes, an open menu is rebuilt and the adapter is refreshed.
        addOnLayoutChangeListener(layoutChangeListener);

        // Updates are delivered on the main thread because they touch the adapter. destroy()
        // clears the subscription.
        disposables.add(RxBus.getDefault()
                .observerFor(ContentEvents.Update.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onContentUpdated));
    }

    /**
     * After a size change, rebuilds an open popup and then posts a full adapter refresh, so the
     * refresh runs after the current layout pass rather than during it.
     */
    private final OnLayoutChangeListener layoutChangeListener = new RecyclerViewEx.LayoutListener() {
        private void refreshAdapter() {
            RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        protected void onLayoutChanged(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            if (popupWindow != null && popupWindow.isShowing()) {
                View anchor = popupWindow.getAnchorView();
                popupWindow.dismiss();
                popupWindow = null;
                showAnchoredPopup(anchor);
            }
            post(this::refreshAdapter);
        }
    };

    private View inflateLayout() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The frame is inflated without attaching. The flow layout is inserted at index 0 so it
        // draws beneath the other children, and the toolbar is appended last so it draws on top.
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.article_flow, this, false);
        layout.addView(inflater.inflate(getFlowViewId(), this, false), 0);
        layout.addView(inflater.inflate(getToolbarViewId(), this, false));
        return layout;
    }

    /**
     * Menu actions run and then dismiss the popup that holds them.
     */
    private void onListenClicked(View action, NavItem item, int position) {
        openFirstArticleInView();
        popupWindow.dismiss();
    }

    private void onFontClicked(View action, NavItem item, int position) {
        new FontSettingsDialog(getContext()).show();
        popupWindow.dismiss();
    }

    private void onAddOpinionClicked(View view) {
        flowListener.addOpinion();
    }

    private void onTocSliderClicked(View view) {
        openPage(PageEvent.Type.PageSlider);
    }

    private void onRadioClicked(View button) {
        openPage(PageEvent.Type.Radio);
    }

    private void onTocClicked(View button) {
        showPopup(findViewById(R.id.toolbar_toc));
    }

    private void onPageViewClicked(View button) {
        openPage(PageEvent.Type.PageView);
    }

    private static void onRootClicked(View view) {
        // Intercept event to prevent it from reaching views underneath
    }

    private static void onEmptyPlaceholderClicked(View view) {
        // Intercept event to prevent propagation to root view
    }

    private void onMoreClicked(View view) {
        showMenu();
    }

    private int getBottomBarHeight() {
        // Bar height minus an overlap. If the bar is 60 px and getDimensionSize(4) returns 8 px,
        // the result is 52 and the notice offset becomes -52.
        return bottomBar.getHeight() - GlobalConfiguration.getDimensionSize(4);
    }

    /**
     * Subscriptions owned by this view, cleared in destroy().
     */
    protected io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    private void onSearchClicked(NativeSmartFlow smartFlow, View view) {
        // Prefers the flow's own router and falls back to the main router for this context. Search
        // opens with an empty filter and an empty query.
        RouterFragment router = smartFlow.router;
        if (router == null) {
            router = NavigationController.getMainRouter(getContext());
        }
        ServiceLocator.getInstance().getNavigationController().openSearch(router, false, NewspaperFilterKt.createEmptyFilter(), false, "");
    }

    private void onContentUpdated(ContentEvents.Update event) throws Exception {
        // The event's contents are not read; any update triggers a full data-set notification.
        notifyDataChanged();
    }

    private void refreshPreservingPosition(Runnable callback) {
        // The first visible position is read before reloading; the cast works because
        // GridLayoutManager extends LinearLayoutManager. The scroll is issued right after
        // reloadAndDo returns, and -1 (nothing laid out) skips it.
        int scrollPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        flowAdapter.reloadAndDo(callback, true);
        if (scrollPosition != -1) {
            recyclerView.getLayoutManager().scrollToPosition(scrollPosition);
        }
    }

    private void openPage(PageEvent.Type type) {
        postPageEvent(type, null);

    }

    private void postPageEvent(PageEvent.Type type, View view) {
        // Buttons post page events on the shared bus with a null view.
        RxBus.getDefault().postEvent(new PageEvent(type, view));
    }

    protected void hideTitlePosition() {
        titlePosition.setVisibility(GONE);
    }

    protected boolean isListenEnabled() {
        // Listen appears only when the device supports it or the account is premium, and the
        // toolbar listen flag is on in configuration.
        return (DeviceUtils.isListenAvailable() || isPremium()) && settings.getReadingSettings().isArticleToolbarListenButtonEnabled();
    }

    public void destroy() {
        // Stops layout callbacks and tracking first, then detaches the adapter and ends bus
        // subscriptions.
        removeOnLayoutChangeListener(layoutChangeListener);
        tracker.finish();
        recyclerView.setAdapter(null);
        disposables.clear();
    }

    protected int getFlowViewId() {
        return R.layout.article_flow_recycler_view;
    }

    protected ArrayList<NavItem> getMenuNavItems() {
        Resources res = ServiceLocator.getInstance().getContext().getResources();
        ArrayList<NavItem> items = new ArrayList<>();
        NavItem listenNavItem = new NavItem(0, R.drawable.ic_volume_up_black_24dp, res.getString(R.string.btn_listen), null, this::onListenClicked);
        // The listen item is shown locked for non-premium accounts and is enabled only when
        // usable; it is added only when isListenEnabled. The font item is always added last.
        listenNavItem.setLocked(!isPremium());
        listenNavItem.setEnabled(DeviceUtils.isListenAvailable() || isPremium());
        if (isListenEnabled()) {
            items.add(listenNavItem);
        }
        items.add(new NavItem(0, R.drawable.am_font, res.getString(R.string.btn_font_size), null, this::onFontClicked));
        return items;
    }

    public ArticleController.Mode getMode() {
        return mode;
    }

    public SearchView getSearchView() {
        return searchView;
    }

    protected int getToolbarViewId() {
        return R.layout.article_flow_toolbar;
    }

    @Override
    public String getTranslatedLanguageIso() {
        return flowAdapter.getDataProvider().getTranslationIso();
    }

    protected void openFirstArticleInView() {
        int firstVisible = layoutManager.findFirstVisibleItemPosition();

        // Nothing opens when no row is laid out or the position is past the adapter's end.
        if (firstVisible == -1 || firstVisible >= flowAdapter.getItemCount()) {
            return;
        }

        FlowBlock row = flowAdapter.getItemAtPosition(firstVisible).getData();

        // Scans forward to the first article card or composite block, stopping at the last item.
        // With rows header, ad, card, the card at index 2 opens.
        while (!(row instanceof ArticleCardView) && !(row instanceof CompositeArticlesBlock) && firstVisible < flowAdapter.getItemCount() - 1) {
            row = flowAdapter.getItemAtPosition(++firstVisible).getData();
        }

        if (row instanceof ArticleCardView) {
            flowListener.openArticle(((ArticleCardView) row).getArticle());
        } else if (row instanceof CompositeArticlesBlock) {
            List<ArticleCardView> articleRows = ((CompositeArticlesBlock) row).getArticles();
            // An empty composite block opens nothing.
            if (articleRows.size() > 0) {
                flowListener.openArticle(articleRows.get(0).getArticle());
            }
        }
    }

    public void pauseLoading() {
        // Finishes the tracker's session; resumeLoading restarts its timing.
        tracker.finish();
    }

    public void resumeLoading() {
        tracker.startReadingMapPlayingTime();
    }

    @Override
    public void translate(final TranslationLanguages.Translation change) {
        // The data provider gets the target language first, so the reload below loads translated
        // content.
        flowAdapter.getDataProvider().setTranslation(change.name2ISO);

        if (mode == ArticleController.Mode.TopNews) {
            // Starts one row above the first visible one. When the first visible row is 0, first
            // becomes -1 and the scan is skipped. Visible rows 5..8 scan rows 4..8 and keep the
            // language of the last card among them.
            int first = layoutManager.findFirstVisibleItemPosition() - 1;
            int last = layoutManager.findLastVisibleItemPosition();
            String lang = null;
            if (first >= 0 && last != RecyclerView.NO_POSITION) {
                first = Math.max(0, first);

                while (first <= last) {
                    FlowBlock row = flowAdapter.getItemAtPosition(first).getData();
                    if (row != null && getLanguageIso(row) != null) {
                        lang = getLanguageIso(row);
                    }
                    first++;
                }
            }

            if (lang != null) {
                NetworkHelper.updateLanguage(lang).onErrorComplete().subscribe();
            }
        }

        // After the reload, the notice names the target language in the default locale; a code of
        // de on an English device reads German.
        refreshPreservingPosition(new Runnable() {
            @Override
            public void run() {
                translationDisclaimer.setVisibility(VISIBLE);
                ((TextView) findViewById(R.id.translated_into)).setText(ServiceLocator.getInstance().getContext().getString(R.string.translated_into, new java.util.Locale(change.name2ISO).getDisplayLanguage(Locale.getDefault())));
                if (bottomBar.getVisibility() == VISIBLE) {
                    // With the bottom bar visible, the notice is lifted by the bar's height and
                    // the bar's own offset is reset to 0.
                    translationDisclaimer.setTranslationY(-getBottomBarHeight());
                    bottomBar.setTranslationY(0);
                }
            }
        });
    }

    public void setRefreshEnabled(boolean b) {
        // Passes the flag straight to the tracker to start or stop reading statistics.
        tracker.readingStatStartStop(b);
    }

    protected void setHomeIcon(@DrawableRes int icon, boolean roundBg, boolean closeOnBack, OnClickListener l) {
        // Stores closeOnBack for the search view's back handler, then replaces the icon and its
        // click handler.
        this.closeOnBack = closeOnBack;
        homeIcon.setImageResource(icon);
        homeIcon.setOnClickListener(l);
    }

    protected void setSpinnerText(String text, OnClickListener spinnerClickListener) {
        toolbarSpinner.setText(text);
        // Empty or null text hides the spinner with INVISIBLE, which keeps its space in the
        // toolbar. A null listener leaves any earlier handler in place.
        toolbarSpinner.setVisibility(TextUtils.isEmpty(text) ? View.INVISIBLE : View.VISIBLE);
        if (spinnerClickListener != null) {
            toolbarSpinner.setOnClickListener(spinnerClickListener);
        }
    }

    protected void showAnchoredPopup(View anchor) {
        // Rebuilds the overflow menu, which anchors itself to menuIcon.
        showMenu();
    }

    protected void setTitle(String title) {
        setSpinnerText(title, null);
    }

    public void showPopup(View anchor) {
        // Dismisses any menu popup first, then shows the font settings dialog.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        new FontSettingsDialog(getContext()).show();
    }

    protected void showMenu() {
        // An open menu is dismissed before a new popup is built. The items are rebuilt each time
        // so the premium and listen state are current.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

        popupWindow = ListPopupWindowEx.create(getContext());

        NavAdapter adapter = new NavAdapter(getContext(), getMenuNavItems());
        // A fixed content width and right gravity align the menu with the menu icon at the right
        // edge.
        popupWindow.setContentWidth(GlobalConfiguration.getDimensionSize(240));
        popupWindow.setDropDownGravity(Gravity.RIGHT);
        popupWindow.setAdapter(adapter);
        popupWindow.setAnchorView(menuIcon);
        popupWindow.show();
    }

    public void notifyDataChanged() {
        // Does nothing when no adapter is attached, for example after destroy().
        if (recyclerView.getAdapter() != null) {
            RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The reading mode as the adapters and the reading map know it; modes they have no name for
     * give None.
     */
    protected FlowMode getFlowMode() {
        // Matches by enum constant name, so a mode named TopNews maps to a FlowMode constant with
        // the same name, if one exists.
        for (FlowMode flowMode : FlowMode.values()) {
            if (flowMode.name().equals(mode.name())) {
                return flowMode;
            }
        }
        return FlowMode.None;
    }

    /** The language of a row's article; rows without one give null. */
    private static String getLanguageIso(FlowBlock row) {
        return row instanceof ArticleCardView ? ((ArticleCardView) row).getArticle().getLanguageIso() : null;
    }

    /** Whether the primary account has the premium subscription. */
    private static boolean isPremium() {
        Service service = ServiceLocator.getInstance().getServiceManager().getPrimaryService();
        // A missing primary service or subscription status counts as not premium.
        return service != null && service.getSubscriptionStatus() != null && service.getSubscriptionStatus().isPremiumPurchased();
    }
}
