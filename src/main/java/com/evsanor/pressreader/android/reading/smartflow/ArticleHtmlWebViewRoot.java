/*
 * A LinearLayout that shows article content in a WebView, with a toolbar, a search box, an
 * overflow menu and first-run tooltips, and passes most requests to an ArticleController it
 * creates in init. Callers must call init first: most forwarding methods quietly return while the
 * controller is null, and showMoreMenu and refresh expect it to be set. openArticle, openOpinion
 * and search set the controller's mode and query, then fade this view in. hide fades it out after
 * a short delay and reveals the host container, and the volatile showing and hiding flags keep the
 * two fades from overlapping. Events go out through the Callback set by setListener, and tooltips
 * are laid out from the TooltipElements that the controller posts back through setTooltipElements.
 */
package com.evsanor.pressreader.android.reading.smartflow;

import com.evsanor.pressreader.android.core.layout.Article;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.Toolbar;

import com.evsanor.pressreader.android.BaseActivity;
import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.core.catalog.Newspaper;
import com.evsanor.pressreader.android.core.RouterFragment;
import com.evsanor.pressreader.android.core.analytics.AnalyticsTracker;
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem;
import com.evsanor.pressreader.android.search.SearchController;
import com.evsanor.pressreader.android.search.SearchQuery;
import com.evsanor.pressreader.android.search.SearchView;
import com.evsanor.pressreader.android.tooltips.ToolTipView;
import com.evsanor.pressreader.android.view.ListPopupWindowEx;

import com.evsanor.pressreader.android.di.ServiceLocator;

import com.evsanor.pressreader.android.reading.nativeflow.navigationmenu.HomeFeedViewNavigationMenuController;

import app.odyssey.PdfDocumentController;

import java.util.ArrayList;
import java.util.List;

import com.evsanor.pressreader.android.tooltips.TooltipWindow;

import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration;

import com.evsanor.pressreader.android.navigation.NavigationController;

import com.evsanor.pressreader.android.core.HandlerHolder;

import com.evsanor.pressreader.android.reading.nativeflow.articlesview.ArticlesViewModel;

import io.reactivex.Completable;

import com.evsanor.pressreader.android.view.listview.CommonListItemBaseAdapter;
import com.evsanor.pressreader.android.view.listview.CommonListItem;

public class ArticleHtmlWebViewRoot extends LinearLayout implements ArticleView, ArticleController.Listener {
    /**
     * Receiver for outward events. It may be null, so the forwarding methods check it before each
     * call; it is public, so hosts can also assign it without setListener.
     */
    public Callback listener;
    /**
     * True from the moment hide starts until its fade-out ends, or until the delayed step runs
     * when finish is set. show refuses to start while it is set, and repeated hide calls are
     * ignored. It is volatile because posted runnables and animation callbacks read it.
     */
    private volatile boolean hiding;
    /**
     * True from the start of show until its fade-in ends. hide does nothing while it is set, so a
     * hide that arrives during the fade-in is dropped.
     */
    private volatile boolean showing;
    /**
     * Screen rectangles the controller reports for tooltip targets. layoutTips and filterTips read
     * its expandGestures and bookmarks lists, so it must be non-null before the tooltip window
     * lays out. onLayout and getTooltipElements replace it with an empty instance until
     * setTooltipElements delivers real data.
     */
    private ArticleController.TooltipElements tooltipElements;
    private TooltipWindow tooltipWindow;
    /**
     * The delayed action that shows the action-menu hint. It is kept so it can be removed from the
     * shared handler when it is rescheduled and in destroy.
     */
    private Runnable tooltipRunnable;
    private ArticleController articleController;
    /**
     * The host view behind this one. The two swap visibility: show makes it INVISIBLE once the
     * fade-in ends, and hide makes it VISIBLE before fading this view out.
     */
    private ViewGroup container;
    /**
     * The current overflow menu, rebuilt on each showMoreMenu. onLayout reads it to rebuild an
     * open menu at its old anchor.
     */
    private ListPopupWindowEx popupWindow;
    /**
     * The router passed to init. onSearchClick falls back to the main router when it is null.
     */
    private RouterFragment router;
    /**
     * Used as the finish flag when Escape hides the view. It defaults to true, so Escape reports
     * the hide with finish set and skips the fade-out unless setMyLibraryClickFinish(false) was
     * called.
     */
    private boolean myLibraryClickFinish;
    private Toolbar toolbar;
    private SearchView searchView;
    private TextView titleView;
    private WebView webView;

    /**
     * The context must be an Activity, because initTooltips and hide cast it.
     */
    public ArticleHtmlWebViewRoot(Context context, AttributeSet set) {
        super(context, set);
        new Handler();
        myLibraryClickFinish = true;
        setContentDescription(getContext().getString(R.string.smartflow_desc));
        // With attachToRoot true, the layout's views become children of this layout, and the
        // returned view is this layout itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.article_view_html, this, true);
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        searchView = (SearchView) view.findViewById(R.id.articleFlowSearchView);
        // The inline search box starts hidden and collapsed. The toolbar's search button opens the
        // tabbed search screen instead.
        searchView.setVisibility(View.GONE);
        searchView.setIconifiedByDefault(true);
        searchView.setIconified(true);
        // Each edit is passed to the controller as a String. Edits made before init, while the
        // controller is null, are ignored.
        searchView.getTextView().addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                if (ArticleHtmlWebViewRoot.this.articleController != null) {
                    ArticleHtmlWebViewRoot.this.articleController.onSearchTextChanged("" + sequence);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {}

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}
        });
        searchView.setSmartFlowView(this);
        // On submit, the query goes through search, the title changes to the search-results label,
        // the box collapses and focus moves back to the WebView.
        searchView.getSearchController().addListener(new SearchController.OnQuerySubmitListener() {
            @Override
            public boolean onQuerySubmit(SearchQuery query) {
                ArticleHtmlWebViewRoot.this.search(query);
                ArticleHtmlWebViewRoot.this.titleView.setText(R.string.search_results);
                ArticleHtmlWebViewRoot.this.searchView.setIconified(true);
                ArticleHtmlWebViewRoot.this.webView.requestFocus();
                return true;
            }
        });
        ArticleHtmlWebViewRoot root = this;
        view.findViewById(R.id.search).setOnClickListener(clicked -> root.onSearchClick(clicked));
        // The controller's popups are closed before a new overflow menu is built and anchored at
        // the tapped button.
        view.findViewById(R.id.more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArticleHtmlWebViewRoot.this.closePopups();
                ArticleHtmlWebViewRoot.this.showMoreMenu(view);
            }
        });
        titleView = (TextView) view.findViewById(R.id.toolbar_spinner);
        titleView.setVisibility(View.VISIBLE);
        // Tapping the title toggles the controller's mode menu, so the title also works as a mode
        // switcher.
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArticleHtmlWebViewRoot.this.getArticleController().toggleModeMenu();
            }
        });
        // The same WebView is handed to the ArticleController in init, and destroy clears it.
        webView = (WebView) findViewById(R.id.article_html_webView);
        // Because inflate returned this layout, these parameters make this view fill its parent.
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        initTooltips();
    }

    /**
     * Creates the tooltip window over the tooltip_sf layout and overrides three rules: when it may
     * show, which keys survive, and where each tip is placed.
     */
    private void initTooltips() {
        tooltipWindow = new TooltipWindow((Activity) getContext(),
                LayoutInflater.from(getContext()).inflate(R.layout.tooltip_sf, null)) {
            // Shifts the rect to the left so that it does not extend past the given width
            private void fitWidth(int width, Rect rect) {
                int right = rect.right;
                // For example, with width 1080 a rect from 1000 to 1200 overflows by 120 and
                // becomes 880 to 1080. Rects already inside the width are left untouched.
                if (right > width) {
                    int overflow = right - width;
                    rect.left -= overflow;
                    rect.right = right - overflow;
                }
            }

            @Override
            public boolean canShow() {
                // Tips are suppressed before init, while this view is not VISIBLE, and while the
                // window is already showing. Only after those checks does the base rule decide.
                if (ArticleHtmlWebViewRoot.this.articleController == null) {
                    return false;
                }
                if (ArticleHtmlWebViewRoot.this.getVisibility() != View.VISIBLE) {
                    return false;
                }
                if (isShowing()) {
                    return false;
                }
                return super.canShow();
            }

            @Override
            protected void layoutTips(View view, List<String> keys) {
                // Rectangles the tips must avoid. It is passed to both placements and starts with
                // a reserved square in the bottom-left corner.
                List<Rect> occupied = new ArrayList<>();
                Resources resources = ArticleHtmlWebViewRoot.this.getResources();
                int actionBarHeightRes = R.dimen.abc_action_bar_default_height_material;
                // Tips start just below the action bar, at its height minus five times DPI. For
                // example, with a 168 px bar and DPI 3 that is 168 - 15 = 153 px.
                int top = (int) (resources.getDimensionPixelOffset(actionBarHeightRes) - GlobalConfiguration.DPI * 5.0F);
                ToolTipView expandTip = (ToolTipView) view.findViewById(R.id.tipsExpandGesture);
                ToolTipView actionMenuTip = (ToolTipView) view.findViewById(R.id.tipsActionMenu);
                actionMenuTip.getTextView().setText(R.string.tips_sf_action_menu);
                // A tip is shown only if filterTips left its key in the list; otherwise it is set
                // GONE and takes no space.
                actionMenuTip.setVisibility(keys.contains("smartflow_action_menu_invisibility") ? View.VISIBLE : View.GONE);
                expandTip.getTextView().setText(R.string.tips_sf_expand_gestures);
                expandTip.setVisibility(keys.contains("smartflow_expand_gestures_invisibility") ? View.VISIBLE : View.GONE);
                int screenWidth = GlobalConfiguration.getRealScreenSize(ArticleHtmlWebViewRoot.this.getContext()).x;
                // Tips may use the full screen width, from top down to this view's height plus one
                // action-bar height.
                Rect bounds = new Rect(0, top, screenWidth,
                        ArticleHtmlWebViewRoot.this.getHeight() + ArticleHtmlWebViewRoot.this.getResources()
                        .getDimensionPixelOffset(actionBarHeightRes));
                // The action-menu tip points at a single point five DPI units in from the right
                // edge at top. Setting right and bottom equal to left and top makes the rect
                // zero-size. With width 1080 and DPI 3 the point is at x = 1065.
                Rect actionMenuTarget = new Rect((int) (screenWidth - GlobalConfiguration.DPI * 5.0F), top, 0, 0);
                actionMenuTarget.right = actionMenuTarget.left;
                actionMenuTarget.bottom = actionMenuTarget.top;
                int bottom;
                float density;
                // Reserves a square 120 DPI units on a side in the bottom-left corner of the
                // bounds. At DPI 3 it spans x from 0 to 360 and the 360 px above bounds.bottom.
                occupied.add(new Rect(0, (int) ((bottom = bounds.bottom) - (density = GlobalConfiguration.DPI) * 120.0F),
                        (int) (density * 120.0F), bottom));
                // The action-menu tip is placed first, so the expand tip is placed against the
                // same occupied list afterwards.
                actionMenuTip.placeAt(occupied, actionMenuTarget, bounds);
                // Tries each expand-gesture target in turn, offering the top-end or bottom-end
                // corner, and stops as soon as the tip is VISIBLE after an attempt.
                for (Rect target : ArticleHtmlWebViewRoot.this.tooltipElements.expandGestures) {
                    target.left += 0;
                    target.right += 0;
                    // Clamping edits the rects stored in tooltipElements in place, so later
                    // layouts see the shifted values.
                    fitWidth(screenWidth, target);
                    expandTip.placeAround(occupied, target, bounds,
                            new ToolTipView.Position[]{ToolTipView.Position.TopEnd, ToolTipView.Position.BottomEnd});
                    if (expandTip.getVisibility() == View.VISIBLE) {
                        break;
                    }
                }
            }

            @Override
            protected void filterTips(List<String> keys) {
                if (ArticleHtmlWebViewRoot.this.articleController == null) {
                    return;
                }
                ServiceLocator.getInstance().getUserSettings().collectPendingTooltips(keys, ArticleController.TOOLTIP_KEYS);
                if (!ArticleHtmlWebViewRoot.this.articleController.hasActionMenu()) {
                    keys.remove("smartflow_action_menu_invisibility");
                }
                if (ArticleHtmlWebViewRoot.this.articleController.getMode() != ArticleController.Mode.SmartFlow) {
                    keys.remove("smartflow_switch_pageview_invisibility");
                }
                if (ArticleHtmlWebViewRoot.this.tooltipElements.bookmarks.isEmpty()) {
                    keys.remove("smartflow_bookmark_invisibility");
                }
                if (ArticleHtmlWebViewRoot.this.tooltipElements.expandGestures.isEmpty()) {
                    keys.remove("smartflow_expand_gestures_invisibility");
                }
            }
        };
    }

    /**
     * Opens the tabbed search screen with an empty query. It uses the router from init, or the
     * main router when none was given.
     */
    private void onSearchClick(View view) {
        RouterFragment current = this.router;
        RouterFragment target = current == null ? getMainRouter() : current;
        ServiceLocator.getInstance().getNavigationController().openTabbedSearch(target, false, "");
    }

    private void onHomeClick(View view) {
        goHome();
    }

    /**
     * Fades this view in over 500 ms, unless a fade is running, the view is already VISIBLE, or
     * init has not run. The controller is unhidden and the listener notified before the animation,
     * so both treat the view as visible from the start.
     */
    private void show() {
        if (!showing && !hiding && getView().getVisibility() != View.VISIBLE && articleController != null) {
            showing = true;
            articleController.setHidden(false);
            getView().setVisibility(View.VISIBLE);
            Callback callback = listener;
            if (callback != null) {
                callback.onVisibilityChanged();
            }
            Animation animation = new AlphaAnimation(0.0F, 1.0F);
            animation.setDuration(500L);
            animation.setInterpolator(new LinearInterpolator());
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    // Clearing showing here allows hide again. The container is hidden only after
                    // the fade, so it stays visible behind the view while it becomes opaque.
                    ArticleHtmlWebViewRoot.this.showing = false;
                    ArticleHtmlWebViewRoot.this.container.setVisibility(View.INVISIBLE);
                    ArticleHtmlWebViewRoot.this.webView.requestFocus();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {}

                @Override
                public void onAnimationStart(Animation animation) {}
            });
            // clearAnimation stops any running animation, so the new fade starts from fully
            // transparent.
            getView().clearAnimation();
            getView().startAnimation(animation);
        }
    }

    /**
     * Builds a new menu on every call. Font size is always listed; listen and edit-interests
     * depend on mode and settings. A BaseActivity host then gets to adjust the list through
     * addSettingsPopup before the menu is shown at the anchor. It needs an initialized controller
     * because it reads the controller's mode and item.
     */
    private void showMoreMenu(View anchor) {
        popupWindow = ListPopupWindowEx.create(getContext());
        List<CommonListItem> items = new ArrayList<>();
        items.add(new CommonListItem(0, R.drawable.am_font, ServiceLocator.getInstance().getContext().getString(R.string.btn_font_size),
                null, new CommonListItem.OnClickListener() {
            @Override
            public void onClick(View view, CommonListItem item, int position) {
                ArticleHtmlWebViewRoot.this.popupWindow.dismiss();
                ArticleHtmlWebViewRoot.this.showFontSize();
            }
        }));
        // `&&` binds tighter than `||`. The listen item therefore appears either in SmartFlow mode
        // when the issue has radio, or whenever the app offers radio with local text-to-speech,
        // in any mode.
        if (articleController.getMode() == ArticleController.Mode.SmartFlow && articleController.item.isRadioSupported()
                || ServiceLocator.getInstance().getAppConfiguration().getSettingsOptions().isLocalTTSAvailable()
                && ServiceLocator.getInstance().getAppConfiguration().getSettingsOptions().isRadioSupport()) {
            items.add(new CommonListItem(0, R.drawable.ic_volume_up_black_24dp,
                    ServiceLocator.getInstance().getContext().getString(R.string.btn_listen), null,
                    new CommonListItem.OnClickListener() {
                @Override
                public void onClick(View view, CommonListItem item, int position) {
                    // In SmartFlow mode, listening is handed to the listener's onListen. In other
                    // modes the controller's startListening runs directly.
                    ArticleHtmlWebViewRoot.this.popupWindow.dismiss();
                    if (ArticleHtmlWebViewRoot.this.articleController.getMode() == ArticleController.Mode.SmartFlow) {
                        Callback callback = ArticleHtmlWebViewRoot.this.listener;
                        if (callback != null) {
                            callback.onListen();
                        }
                    } else {
                        ArticleHtmlWebViewRoot.this.startListening();
                    }
                }
            }));
        }
        // Edit interests appears only in TopNews mode, and only when the home-feed menu controller
        // reports that editing is supported.
        if (articleController.getMode() == ArticleController.Mode.TopNews
                && HomeFeedViewNavigationMenuController.Companion.getInstance().isEditInterestsSupported()) {
            items.add(new CommonListItem(0, R.drawable.ic_interests_list,
                    ServiceLocator.getInstance().getContext().getString(R.string.onboarding_edit_interests), null,
                    new CommonListItem.OnClickListener() {
                @Override
                public void onClick(View view, CommonListItem item, int position) {
                    ArticleHtmlWebViewRoot.this.popupWindow.dismiss();
                    ArticleHtmlWebViewRoot.this.listener.onEditInterests();
                }
            }));
        }
        // This runs after the view's own items are added, so a BaseActivity host sees the full
        // list.
        if (getContext() instanceof BaseActivity) {
            ((BaseActivity) getContext()).addSettingsPopup(popupWindow, items);
        }
        // The adapter is set last, so it covers every item added above.
        popupWindow.setAdapter(new CommonListItemBaseAdapter(getContext(), items));
        popupWindow.setAnchorView(anchor);
        popupWindow.show();
    }

    /**
     * Router lookups by context. The dialog router hosts the radio screen opened by openIssue.
     */
    private RouterFragment getDialogRouter() {
        return NavigationController.getDialogRouter(getContext());
    }

    private RouterFragment getMainRouter() {
        return NavigationController.getMainRouter(getContext());
    }

    /**
     * Resets tooltipElements to an empty instance and cancels any pending hint. If any of
     * TOOLTIP_KEYS is still pending in user settings, it schedules the action-menu hint 7 seconds
     * later. It runs on layout changes and whenever content loads, so each call restarts the
     * 7-second wait.
     */
    private void getTooltipElements() {
        tooltipElements = new ArticleController.TooltipElements();
        HandlerHolder.getHandler().removeCallbacks(tooltipRunnable);
        String[] keys = ArticleController.TOOLTIP_KEYS;
        boolean hasPendingTips = false;
        for (String key : keys) {
            if (ServiceLocator.getInstance().getUserSettings().isTooltipPending(key)) {
                hasPendingTips = true;
                break;
            }
        }
        if (hasPendingTips) {
            tooltipRunnable = new Runnable() {
                @Override
                public void run() {
                    // These conditions are checked again when the runnable fires, because within 7
                    // seconds the Activity may start finishing, this view may be hidden, the
                    // controller may be released, or the action menu may disappear.
                    if (!((Activity) ArticleHtmlWebViewRoot.this.getContext()).isFinishing()
                            && ArticleHtmlWebViewRoot.this.getVisibility() == View.VISIBLE
                            && ArticleHtmlWebViewRoot.this.articleController != null
                            && ArticleHtmlWebViewRoot.this.articleController.hasActionMenu()) {
                        ArticleHtmlWebViewRoot.this.articleController.showActionMenuHint();
                    }
                }
            };
            HandlerHolder.getHandler().postDelayed(tooltipRunnable, 7000L);
        }
    }

    /**
     * Reports a listen event for the issue's newspaper. It is skipped when no Activity is found
     * for the context or when the item is null.
     */
    private void trackIssue(MyLibraryItem item) {
        Activity activity = NavigationController.getActivity(getContext());
        if (activity != null && item != null) {
            ServiceLocator.getInstance().getAnalyticsTracker().PR_Listen(activity, Newspaper.create(item));
        }
    }

    /**
     * Logs the search text with the ForYou search context. It is skipped when no Activity is
     * found.
     */
    private void trackSearch(SearchQuery query) {
        Activity activity = NavigationController.getActivity(getContext());
        if (activity != null) {
            ServiceLocator.getInstance().getAnalyticsTracker().PR_Search(activity, query.getText(), AnalyticsTracker.SearchContext.ForYou);
        }
    }

    /**
     * Stores the controller and starts it. Passing null only clears the field.
     */
    private void setArticleController(ArticleController controller) {
        articleController = controller;
        if (controller != null) {
            controller.start();
        }
    }

    /**
     * Sets a fixed title for Bookmarks, Monitors, TopNews and Profile. Other modes keep the
     * current text until updateTitle replaces it.
     */
    private void setTitle(ArticleController.Mode mode) {
        if (mode.equals(ArticleController.Mode.Bookmarks)) {
            titleView.setText(R.string.bookmarks);
        } else if (mode.equals(ArticleController.Mode.Monitors)) {
            titleView.setText(R.string.monitors);
        } else if (mode.equals(ArticleController.Mode.TopNews)) {
            titleView.setText(R.string.for_you);
        } else if (mode.equals(ArticleController.Mode.Profile)) {
            titleView.setText(R.string.profile);
        }
    }

    public void setFullScreenMode(boolean enabled) {
        ArticleController controller = articleController;
        if (controller != null) {
            controller.setFullScreenMode(enabled);
        }
    }

    /**
     * Opens the controller's article menu. The article and view arguments are not consulted.
     */
    public void onArticleLongClick(Article article, View view) {
        ArticleController controller = articleController;
        if (controller != null) {
            controller.showArticleMenu();
        }
    }

    public void onContentReady() {
        ArticleController controller = articleController;
        if (controller != null) {
            controller.onContentReady();
        }
    }

    @Override
    public void adjustForKeyboard(int offsetDp, int heightDp) {
        int offset = GlobalConfiguration.getDimensionSize(offsetDp);
        int height = GlobalConfiguration.getDimensionSize(heightDp);
        try {
            Rect frame = new Rect();
            ((Activity) getContext()).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            int visibleHeight = frame.bottom - frame.top;
            int total = offset + height;
            if (total >= visibleHeight) {
                if (height > visibleHeight) {
                    setTop(-offset);
                } else {
                    setTop(visibleHeight - total);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void closePopups() {
        ArticleController controller = articleController;
        if (controller != null) {
            controller.closePopups();
        }
    }

    @Override
    public void updateTitle(String title, boolean showDropdown) {
        // Posted to the shared handler instead of applied inline. The dropdown arrow appears only
        // when requested, on a tablet, while this view is narrower than 800 dp. The listener then
        // receives the same title and flag.
        HandlerHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                ArticleHtmlWebViewRoot.this.titleView.setText(title);
                if (showDropdown && GlobalConfiguration.isTablet()
                        && ArticleHtmlWebViewRoot.this.getWidth() < GlobalConfiguration.getDimensionSize(800)) {
                    ArticleHtmlWebViewRoot.this.titleView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            ArticleHtmlWebViewRoot.this.getResources().getDrawable(R.drawable.ic_dropdown_arrow_semi), null);
                } else {
                    ArticleHtmlWebViewRoot.this.titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
                Callback callback = ArticleHtmlWebViewRoot.this.listener;
                if (callback != null) {
                    callback.onTitleChanged(title, showDropdown);
                }
            }
        });
    }

    @Override
    public void close() {
        // Hides with the fade-out, marked as not user-initiated.
        hide(false, false);
    }

    /**
     * When this view is hidden the controller is reset before opening, so the previous reading
     * state is not carried over.
     */
    @Override
    public void openOpinion(ArticleResult result) {
        if (articleController == null) {
            return;
        }
        if (getView().getVisibility() != View.VISIBLE) {
            articleController.reset();
        }
        // The opinion id travels in the query's opinion parameter for Opinion mode.
        SearchQuery query = new SearchQuery();
        query.setParam("opinion", result.id);
        articleController.open(ArticleController.Mode.Opinion, query);
        show();
    }

    public void refresh() {
        getArticleController().refresh();
    }

    @Override
    public void openMainScreen(SearchQuery query) {
        ServiceLocator.getInstance().getNavigationController().openHome(getMainRouter(),
                ServiceLocator.getInstance().getNavigationController().getDefaultHomeMode(), null, false);
    }

    @Override
    public boolean canGoBack() {
        ArticleController controller = articleController;
        return controller != null && controller.canGoBack();
    }

    @Override
    public void openArticle(Article article) {
        if (articleController == null) {
            return;
        }
        SearchQuery query = new SearchQuery();
        query.setArticle(article);
        articleController.reset();
        articleController.open(ArticleController.Mode.SmartFlow, query);
        show();
    }

    @Override
    public void destroy() {
        ListPopupWindowEx popup = popupWindow;
        if (popup != null) {
            popup.dismiss();
            popupWindow = null;
        }
        ArticleController controller = articleController;
        if (controller != null) {
            controller.release();
            articleController = null;
        }
        WebView view = webView;
        if (view != null) {
            view.setWebViewClient(null);
            webView.loadDataWithBaseURL("about:blank", "", "text/html", "utf-8", null);
            webView = null;
        }
        tooltipWindow.release();
        HandlerHolder.getHandler().removeCallbacks(tooltipRunnable);
        listener = null;
        container = null;
    }

    @Override
    public void hide(boolean finish, boolean fromUser) {
        // The keyboard is closed even when the rest of the method returns early.
        View currentFocus = ((Activity) getContext()).getCurrentFocus();
        if (currentFocus != null) {
            ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
        if (articleController == null) {
            return;
        }
        if (!this.hiding && !this.showing) {
            articleController.setHidden(true);
            this.hiding = true;
            // Captured before the delay, so the listener receives the article that was current
            // when hide was called.
            Article article = articleController.getCurrentArticle();
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    Callback callback = ArticleHtmlWebViewRoot.this.listener;
                    if (callback != null) {
                        callback.onHidden(article, finish, fromUser);
                    }
                    if (!finish) {
                        ViewGroup hostContainer = ArticleHtmlWebViewRoot.this.container;
                        if (hostContainer != null) {
                            hostContainer.setVisibility(View.VISIBLE);
                        }
                        AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
                        animation.setDuration(500L);
                        animation.setInterpolator(new LinearInterpolator());
                        animation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // Clearing hiding allows show again. Popups are closed only after
                                // the view has become invisible.
                                ArticleHtmlWebViewRoot.this.hiding = false;
                                ArticleHtmlWebViewRoot.this.getView().setVisibility(View.INVISIBLE);
                                Callback callback = ArticleHtmlWebViewRoot.this.listener;
                                if (callback != null) {
                                    callback.onVisibilityChanged();
                                }
                                ArticleHtmlWebViewRoot.this.closePopups();
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {}

                            @Override
                            public void onAnimationStart(Animation animation) {}
                        });
                        ArticleHtmlWebViewRoot.this.getView().clearAnimation();
                        ArticleHtmlWebViewRoot.this.getView().startAnimation(animation);
                    } else {
                        ArticleHtmlWebViewRoot.this.hiding = false;
                    }
                }
            }, 300L);
        }
    }

    /**
     * Reveals the home button area and sends its taps to the listener through goHome.
     */
    public void showHomeButton() {
        View view = findViewById(R.id.homeParent);
        view.setVisibility(View.VISIBLE);
        ArticleHtmlWebViewRoot root = this;
        view.setOnClickListener(clicked -> root.onHomeClick(clicked));
    }

    @Override
    public void close(boolean fromUser) {
        hide(false, fromUser);
    }

    public void showFontSize() {
        ArticleController controller = articleController;
        if (controller != null) {
            controller.showFontSizeDialog();
        }
    }

    public void reloadContent() {
        ArticleController controller = articleController;
        if (controller != null) {
            controller.reloadContent();
        }
    }

    public void startListening() {
        ArticleController controller = articleController;
        if (controller != null) {
            controller.startListening();
        }
    }

    @Override
    public Article getArticle() {
        ArticleController controller = articleController;
        if (controller != null) {
            return controller.getCurrentArticle();
        }
        return null;
    }

    public ArticleController getArticleController() {
        return articleController;
    }

    @Override
    public ImageServer getImageServer() {
        ArticleController controller = articleController;
        if (controller != null) {
            return controller.getImageServer();
        }
        return null;
    }

    @Override
    public ArticleController.Mode getMode() {
        ArticleController controller = articleController;
        if (controller != null) {
            return controller.getMode();
        }
        return null;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public Toolbar getToolBar() {
        return toolbar;
    }

    @Override
    public void showInterests(boolean onboarding) {
        Callback callback = listener;
        if (callback != null) {
            if (onboarding) {
                callback.onOnboarding();
            } else {
                callback.onEditInterests();
            }
        }
    }

    public void openLink(String url, String title) {
        ArticleController controller = articleController;
        if (controller != null) {
            controller.openLink(url, title);
        }
    }

    /**
     * Must run before most other calls. It records the router and host container and keeps
     * animation drawing caches on both, since they fade. It then creates an ArticleController over
     * this WebView in the given mode, registers this view as its listener, starts it and sets the
     * mode title. A null container is replaced by a detached LinearLayout, so later visibility
     * changes still have a target.
     */
    public void init(ArticleController.Mode mode, ViewGroup container, FlowItem item,
            androidx.lifecycle.LifecycleOwner lifecycleOwner, ArticlesViewModel callbacks, RouterFragment router) {
        this.router = router;
        this.container = container;
        if (container == null) {
            this.container = new LinearLayout(getContext());
        }
        this.container.setPersistentDrawingCache(ViewGroup.PERSISTENT_ANIMATION_CACHE);
        getView().setPersistentDrawingCache(ViewGroup.PERSISTENT_ANIMATION_CACHE);
        ArticleController controller = new ArticleController(webView, item, mode);
        controller.setListener(this);
        setArticleController(controller);
        setTitle(mode);
    }

    @Override
    public void setTooltipElements(ArticleController.TooltipElements elements) {
        HandlerHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                ArticleHtmlWebViewRoot.this.tooltipElements = elements;
                ArticleHtmlWebViewRoot.this.tooltipWindow.show(0L);
            }
        });
    }

    @Override
    public void openIssue(Article article) {
        MyLibraryItem item = article.getIssue().getMyLibraryItem();
        Bundle args = ServiceLocator.getInstance().getNavigationController().getRadioArguments(item.getTitle(), item.getCid(),
                article.getIssue().getDateString(), item.getServiceName(), false);
        args.putString("issue_article_id", article.getRadioBaseRegionId());
        trackIssue(item);
        ServiceLocator.getInstance().getNavigationController().openRadio(getDialogRouter(), args, -1);
    }

    @Override
    public void search(SearchQuery query) {
        if (articleController == null) {
            return;
        }
        if (getView().getVisibility() != View.VISIBLE) {
            articleController.reset();
        }
        articleController.open(ArticleController.Mode.Search, query);
        show();
        searchView.setQuery(query.getText(), false);
        trackSearch(query);
    }

    @Override
    public void goHome() {
        Callback callback = listener;
        if (callback != null) {
            callback.onHomeClick();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        ArticleController controller = articleController;
        if (controller != null) {
            controller.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_ESCAPE) {
            return super.onKeyDown(keyCode, event);
        }
        hide(myLibraryClickFinish, false);
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed && getView().getVisibility() == View.VISIBLE) {
            tooltipElements = new ArticleController.TooltipElements();
            tooltipWindow.show(100L);
            getTooltipElements();
            // Reopen the menu so it is positioned for the new layout
            ListPopupWindow popup = popupWindow;
            if (popup != null && popup.isShowing()) {
                View anchor = popupWindow.getAnchorView();
                popupWindow.dismiss();
                showMoreMenu(anchor);
            }
        }
    }

    @Override
    public void onArticleOpened() {
        Callback callback = listener;
        if (callback != null) {
            callback.onArticleOpened();
        }
    }

    public void setReadingMode(boolean enabled) {
        ArticleController controller = articleController;
        if (controller != null) {
            controller.setReadingMode(enabled);
        }
    }

    @Override
    public Completable loadArticles(List<ArticleRef> articles) {
        ArticleController controller = articleController;
        if (controller != null) {
            return controller.loadArticles(articles);
        }
        return Completable.complete();
    }

    @Override
    public void showMessage(String message, int type) {
        Callback callback = listener;
        if (callback != null) {
            callback.onMessage(message, type);
        }
    }

    public void setListener(Callback callback) {
        listener = callback;
    }

    public void setMyLibraryClickFinish(boolean finish) {
        myLibraryClickFinish = finish;
    }

    @Override
    public void setPdfController(PdfDocumentController pdfController) {
        ArticleController controller = articleController;
        if (controller != null) {
            controller.setPdfController(pdfController);
        }
    }

    public void resume() {
        ArticleController controller = articleController;
        if (controller != null) {
            controller.resume();
        }
    }

    @Override
    public void openLink(String url) {
        ArticleController controller = articleController;
        if (controller != null) {
            controller.openLink(url, null);
        }
    }

    @Override
    public void onContentLoaded() {
        Callback callback = listener;
        if (callback != null) {
            callback.onContentLoaded();
        }
        getTooltipElements();
    }

    public void executeCommand(String command) {
        ArticleController controller = articleController;
        if (controller != null) {
            controller.executeCommand(command);
        }
    }

    @Override
    public void notifyOpened() {
        if (articleController != null) {
            Callback callback = listener;
            if (callback != null) {
                callback.onOpened();
            }
        }
    }

    @Override
    public void notifyScrolled() {
        Callback callback = listener;
        if (callback != null) {
            callback.onScrolled();
        }
    }

    @Override
    public void share(String first, String second) {
        Callback callback = listener;
        if (callback != null) {
            callback.onShare(first, second);
        }
    }

    /**
     * Returns this view itself. The visibility and animation code goes through it.
     */
    private ViewGroup getView() {
        return this;
    }

    /**
     * These controller events need no handling in this view.
     */
    @Override
    public void onArticleShown(Article article) {}

    @Override
    public void onUrlLoaded(String url) {}

    @Override
    public void onModeChanged(ArticleController.Mode mode) {}

    @Override
    public void openImage(Article article, ImageRequest request) {}

    /**
     * Receiver for this view's outward events. Subclasses must handle home clicks, article opening
     * and title changes; every other hook does nothing by default.
     */
    public abstract static class Callback {
        public void onShare(String first, String second) {}

        public void onMessage(String message, int type) {}

        public abstract void onHomeClick();

        public void onHidden(Article article, boolean finish, boolean fromUser) {}

        public void onListen() {}

        public void onOpened() {}

        public void onModeChanged(ArticleController.Mode mode) {}

        public void onArticleOpened() {}

        public void onContentLoaded() {}

        public void onVisibilityChanged() {}

        public void onOpenImage(Article article, ImageRequest request) {}

        public abstract void onOpenArticle(Article article);

        public void onEditInterests() {}

        public void onOnboarding() {}

        public void onFullScreenChanged(boolean fullScreen) {}

        public void onScrolled() {}

        public void onFlowClosed() {}

        public void onIssueTextShown() {}

        public void onExpand() {}

        public void onToolbarToggle(boolean expand) {}

        public abstract void onTitleChanged(String title, boolean showDropdown);
    }
}
