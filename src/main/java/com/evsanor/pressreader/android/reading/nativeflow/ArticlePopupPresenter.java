/*
 * Shows the article action popup in the native reading flow and opens the screens it leads to:
 * comments, radio and translation. showArticlePopup picks a popup variant from the article's
 * issue: no issue, a virtual library item with a cached or downloaded restriction config, or a
 * regular issue. Each variant builds a SmartPopup through createSmartPopup, adjusts its action
 * flags and anchors it to the tapped view, while popup callbacks go out to the Listener. Building
 * a popup calls listener.getMode(), so setListener must come before any popup is shown, and
 * destroy ends the presenter's use.
 */
package com.evsanor.pressreader.android.reading.nativeflow;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.core.DataStorageHelper;
import com.evsanor.pressreader.android.core.RouterFragment;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.catalog.Newspaper;
import com.evsanor.pressreader.android.core.configuration.AppConfiguration;
import com.evsanor.pressreader.android.core.layout.Article;
import com.evsanor.pressreader.android.core.layout.Issue;
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem;
import com.evsanor.pressreader.android.core.net.IssueService;
import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.navigation.NavigationController;
import com.evsanor.pressreader.android.reading.SmartPopup;
import com.evsanor.pressreader.android.reading.SmartPopupActionsConfig;
import com.evsanor.pressreader.android.reading.SmartPopupBuilder;
import com.evsanor.pressreader.android.reading.SmartPopupListener;
import com.evsanor.pressreader.android.reading.nativeflow.model.PageSet;
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticleToolsBlock;
import com.evsanor.pressreader.android.search.SearchParams;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;

import timber.log.Timber;

public class ArticlePopupPresenter {
    /**
     * Holds the web-config request that showArticlePopup starts; a new tap clears it and destroy
     * disposes it.
     */
    private CompositeDisposable mPopupSubscription = new CompositeDisposable();

    private Context context;

    /**
     * Set back to null by dismissProgressDialog and by the dialog's cancel listener, so null means
     * no dialog is tracked.
     */
    protected volatile Dialog progressDialog;

    /**
     * Used for page-set popups and for a library item's radio arguments; article popups resolve
     * their own service through getArticleService.
     */
    private Service service;
    private MyLibraryItem myLibraryItem;

    /**
     * Both createSmartPopup overloads assign this field, so it always holds the most recently
     * built popup, and activity results reach only that popup.
     */
    private SmartPopup smartPopupWindow;
    private SmartPopup commentsPopupWindow;

    private Listener listener;

    /**
     * Callbacks to the hosting reading view. getMode sets the popup mode and decides whether
     * comments open in text view; a non-null getRadioSharedObject replaces the article as the
     * radio payload.
     */
    public interface Listener {
        FlowMode getMode();

        Object getRadioSharedObject();

        void onPageViewClicked(Article wrapper);

        void onTextViewClicked(@Nullable Article wrapper);

        void onUpdateArticleCommentsCount(String parentLongId, int count);

        void onSearchArticle(SearchParams params);

        void showTranslationDialog(Article article, View view);
    }

    public SmartPopup createSmartPopup(Article wrapper) {
        return createSmartPopup(wrapper,null);
    }

    /**
     * Builds a popup with no article, using the presenter's own service, no issue and a listener
     * that overrides nothing; in this class only page-set popups use it.
     */
    private SmartPopup createSmartPopup(SmartPopupActionsConfig config) {
        SmartPopupListener smartPopupListener = new SmartPopupListener() {
        };
        return smartPopupWindow = new SmartPopupBuilder(NavigationController.getActivity(context))
                .setService(service)
                .setConfig(config)
                .setMode(listener.getMode())
                .setListener(smartPopupListener)
                .build();
    }
    /**
     * ANDs the config's translate flag with the current translation setting, so translation stays
     * hidden while the feature is off even if the config allows it; a null config skips this step
     * and goes to the builder as it is.
     */
    private SmartPopup createSmartPopup(Article wrapper, SmartPopupActionsConfig config) {
        if (config != null) {
            config.translate &= isTranslationEnabled();
        }

        // Comment requests open the comments screen here, listen opens the radio for this article,
        // bookmarking does nothing, and the other actions go to the Listener.
        SmartPopupListener smartPopupListener = new SmartPopupListener() {

            @Override
            public void showCommentView(Article wrapper) {
                showComments(wrapper, null, listener.getMode() == FlowMode.TextView);
            }

            @Override
            public void searchArticle(SearchParams params) {
                listener.onSearchArticle(params);
            }

            @Override
            public void onUpdateArticleCommentsCount(String parentLongId, int count) {
                listener.onUpdateArticleCommentsCount(parentLongId, count);
            }

            @Override
            public void onArticleBookmarked(String articleId, String text) {

            }

            @Override
            public void onListenClicked() {
                openRadioActivity(wrapper);
            }

            @Override
            public void onPageViewClicked(Article wrapper) {
                listener.onPageViewClicked(wrapper);
            }

            @Override
            public void onTextViewClicked(Article wrapper) {
                listener.onTextViewClicked(wrapper);
            }

            @Override
            public void showTranslationDialog(Article v, View view) {
                listener.showTranslationDialog(v, view);
            }
        };

        return smartPopupWindow = new SmartPopupBuilder(NavigationController.getActivity(context))
                .setService(getArticleService(wrapper))
                .setIssue(wrapper.getIssue())
                .setConfig(config)
                .setMode(listener.getMode())
                .setListener(smartPopupListener)
                .build();
    }

    /**
     * Takes the service name from the issue's library item, or passes null when the issue or the
     * item is missing, leaving the choice to getByNameOrDefault.
     */
    private Service getArticleService(Article wrapper) {
        return ServiceLocator.getInstance().getServiceManager()
                    .getByNameOrDefault((wrapper.getIssue() != null && wrapper.getIssue().getMyLibraryItem() != null) ? wrapper.getIssue().getMyLibraryItem().getServiceName() : null);
    }

    public ArticlePopupPresenter(Context context) {
        this.context = context;
    }

    private RouterFragment getDialogRouter() {
        return NavigationController.getDialogRouter(context);
    }

    private NavigationController getPageController() {
        return ServiceLocator.getInstance().getNavigationController();
    }

    /**
     * The translate feature flag being off gives false; otherwise smart-edition mode gives true
     * without asking the translation controller; in any other case the controller's current value
     * decides.
     */
    private boolean isTranslationEnabled() {
        if (!ServiceLocator.getInstance().getAppConfiguration().getFeatures().isTranslateEnabled()) {
            return false;
        }
        if (ServiceLocator.getInstance().getAppConfiguration().getAppMode().isSmartEdition()) {
            return true;
        }
        return ServiceLocator.getInstance().getTranslationController().isTranslationEnabled().getValue();
    }

    private void onUpdateArticleCommentsCount(Article wrapper) {
        listener.onUpdateArticleCommentsCount(wrapper.getBaseLongArticleId(), wrapper.getCommentsCount());
    }

    /**
     * Clears the listener, then disposes any pending popup request and dismisses its progress
     * dialog, then destroys both popups.
     */
    public void destroy() {
        listener = null;
        mPopupSubscription.dispose();
        dismissProgressDialog();

        if (smartPopupWindow != null){
            smartPopupWindow.destroy();
        }

        if (commentsPopupWindow != null){
            commentsPopupWindow.destroy();
        }
    }

    /**
     * Dismisses the dialog only if it is showing but always drops the reference, so a dialog
     * hidden some other way is forgotten too.
     */
    public void dismissProgressDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (smartPopupWindow != null) {
            smartPopupWindow.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void hideComments() {
        if (commentsPopupWindow instanceof SmartPopupWindow) {
            ((SmartPopupWindow) commentsPopupWindow).dismiss();
            commentsPopupWindow = null;
        }
    }

    /**
     * A dialog that is already showing is reused. Touching outside cancels the new dialog, which
     * nulls the field but leaves the pending request running; when it completes, the popup still
     * appears.
     */
    public void initProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) return;

        progressDialog = ServiceLocator.getInstance().getUserNotification().
                showProgressDialog(context, "",
                        ServiceLocator.getInstance().getContext().getResources().getString(R.string.dlg_processing),
                        true, true, null);
        progressDialog.setCanceledOnTouchOutside(true);
        progressDialog.setOnCancelListener(di -> progressDialog = null);
    }

    /**
     * With an article, the radio payload is the Listener's shared object if there is one,
     * otherwise the article, keyed by its radio base region. With no article but a library item,
     * it is the issue's title, cid, date and service name, plus the current page under issue_page,
     * after a listen event is logged when an activity is available. With neither, the payload is
     * an empty Bundle.
     */
    public void openRadioActivity(Article wrapper) {
        Bundle parameters = new Bundle();
        MyLibraryItem libraryItem = myLibraryItem;

        if (wrapper != null) {
            Object sharedObject = listener.getRadioSharedObject();
            if (sharedObject != null) {
                new StringBuilder().append("shared object: ").append(sharedObject);
                parameters = getPageController().getRadioArguments(wrapper.getRadioBaseRegionId(), sharedObject);
            } else {
                new StringBuilder().append("shared article: ").append(wrapper);
                parameters = getPageController().getRadioArguments(wrapper.getRadioBaseRegionId(), wrapper);
            }
        } else if (libraryItem != null) {
            new StringBuilder().append("libraryItem: ").append(libraryItem);
            Activity activity = NavigationController.getActivity(context);
            if (activity != null) {
                ServiceLocator.getInstance().getAnalyticsTracker().PR_Listen(activity, Newspaper.create(libraryItem));
            }

            Issue issue = libraryItem.getIssue();
            parameters = getPageController()
                    .getRadioArguments(issue.getTitle(),
                            issue.getCid(),
                            issue.getDateString(),
                            service.getName(),
                            false);
            parameters.putInt("issue_page", libraryItem.getCurrentPageNumber());
        }

        getPageController().openRadio(getDialogRouter(), parameters, -1);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setMyLibraryItem(MyLibraryItem myLibraryItem) {
        this.myLibraryItem = myLibraryItem;
    }

    public void setService(Service service) {
        this.service = service;
    }

    /**
     * Example: an article in a virtual library item with a cached restrictions file gets its popup
     * at once. Without that file, a progress dialog shows while the web config loads, and if the
     * load fails the popup falls back to the regular issue popup with font-size control off.
     */
    public void showArticlePopup(Article wrapper, int x, int y, View v, boolean manageFontSize, boolean restricted) {

        // clear(), unlike dispose(), cancels the request left from an earlier tap but keeps the
        // container usable; a disposed CompositeDisposable would dispose any request added later
        // right away.
        mPopupSubscription.clear();
        dismissProgressDialog();

        if (wrapper.getIssue() == null) {
            showArticlePopupWithNonIssueConfig(wrapper, v, x, y, manageFontSize);
        } else {
            if (wrapper.getIssue() != null
                    && wrapper.getIssue().getMyLibraryItem() != null
                    && wrapper.getIssue().getMyLibraryItem().isVirtual()) {

                // Looks for the restriction config in the restrictions cache directory, one file
                // per issue id; null means nothing usable is cached.
                SmartPopupActionsConfig config = SmartPopupActionsConfig.createInstance(new File(DataStorageHelper.getCacheDir("restrictions"), wrapper.getIssue().getId()), wrapper.getIssue().getMyLibraryItem(), getArticleService(wrapper));

                if (config != null) {
                    showArticlePopupForVirtualIssue(wrapper, v, x, y, config, manageFontSize);
                    return;
                }

                initProgressDialog();

                mPopupSubscription.add(IssueService.getWebConfigForIssue(
                        wrapper.getIssue().getId(),
                        wrapper.getIssue().getMyLibraryItem(), getArticleService(wrapper))
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(config1 -> {
                                    dismissProgressDialog();
                                    showArticlePopupForVirtualIssue(wrapper, v, x, y, (SmartPopupActionsConfig) config1, manageFontSize);
                                },
                                throwable -> {
                                    Timber.e((Throwable) throwable);
                                    dismissProgressDialog();
                                    // show default config
                                    showArticlePopupForIssue(wrapper, v, x, y, false, restricted);
                                }));

            } else {
                showArticlePopupForIssue(wrapper, v, x, y, manageFontSize, restricted);
            }
        }

    }

    /**
     * Requires a non-null issue, since the unrestricted branch reads its library item. Example:
     * with no presenter library item and the toolbar listen setting on, listening starts true,
     * then turns false if ArticleToolsBlock already shows a listen button or the article's library
     * item lacks radio support.
     */
    public void showArticlePopupForIssue(Article wrapper, View v, int x, int y,
                                         boolean manageFontSize, boolean restricted) {

        AppConfiguration configuration = ServiceLocator.getInstance().getAppConfiguration();

        SmartPopup popup = createSmartPopup(wrapper);
        popup.getActionConfig().translate &= isTranslationEnabled();
        popup.getActionConfig().textViewing = false;
        popup.getActionConfig().pageViewing = configuration.getReadingSettings().isArticleToolbarPageViewButtonEnabled();
        popup.getActionConfig().manageFontSize = manageFontSize;

        popup.getActionConfig().listening = (myLibraryItem == null ||
                myLibraryItem.isRadioSupported()) && configuration.getReadingSettings().isArticleToolbarListenButtonEnabled();

        // Unrestricted popups also turn off commenting, bookmarks and general sharing; restricted
        // popups keep those flags as the built config set them.
        if (!restricted) {
            // if listen item visible in floating hud then do not display in popup
            popup.getActionConfig().listening &= !ArticleToolsBlock.isShowingListenButton(wrapper, popup.getActionConfig(), configuration);
            if (wrapper.getIssue().getMyLibraryItem() != null) {
                popup.getActionConfig().listening &= wrapper.getIssue().getMyLibraryItem().isRadioSupported();
            }

            popup.getActionConfig().commenting = false;
            popup.getActionConfig().bookmarks = false;
            popup.getActionConfig().generalSharing = false;
        }

        popup.setAnchor(v);

        // An article with no page is shown with page number 0.
        popup.showArticlePopup(wrapper, null, x, y, wrapper.getPage() == null ? 0 : wrapper.getPage().getNumber());
    }


    /**
     * Carries no article, uses the presenter's service and page 0, turns general sharing on and
     * turns text and page viewing off.
     */
    public void showArticlePopupForPageSet(PageSet pageSet, View v, int x, int y) {
        SmartPopup popup = createSmartPopup(SmartPopupActionsConfig.createNonIssueInstance(service, null));
        popup.setAnchor(v);
        popup.getActionConfig().textViewing = false;
        popup.getActionConfig().pageViewing = false;
        popup.getActionConfig().generalSharing = true;
        popup.showArticlePopup(null, pageSet, x, y, 0);
    }

    /**
     * Listening comes from the caller's config, still gated by the toolbar listen setting;
     * translation is gated inside createSmartPopup.
     */
    public void showArticlePopupForVirtualIssue(Article wrapper, View v, int x, int y,
                                                SmartPopupActionsConfig config, boolean manageFontSize) {
        SmartPopup popup = createSmartPopup(wrapper, config);
        popup.getActionConfig().textViewing = false;
        popup.getActionConfig().pageViewing = ServiceLocator.getInstance().getAppConfiguration().getReadingSettings().isArticleToolbarPageViewButtonEnabled();
        popup.getActionConfig().manageFontSize = manageFontSize;
        popup.getActionConfig().listening = config.listening && ServiceLocator.getInstance().getAppConfiguration().getReadingSettings().isArticleToolbarListenButtonEnabled();

        popup.setAnchor(v);

        popup.showArticlePopup(wrapper, null, x, y, wrapper.getPage() == null ? 0 : wrapper.getPage().getNumber());
    }

    /**
     * Used when the article has no issue; the config is built from the article's service and the
     * article itself.
     */
    public void showArticlePopupWithNonIssueConfig(Article wrapper, View v, int x, int y,
                                                   boolean manageFontSize) {

        SmartPopup popup = createSmartPopup(wrapper, SmartPopupActionsConfig.createNonIssueInstance(getArticleService(wrapper), wrapper));
        popup.getActionConfig().manageFontSize = manageFontSize;

        popup.setAnchor(v);
        popup.showArticlePopup(wrapper, null, x, y, wrapper.getPage() == null ? 0 : wrapper.getPage().getNumber());
    }

    /**
     * Logs a comments analytics event, then opens the comments screen, optionally at the given id,
     * with a callback that reports the new count through the Listener.
     */
    public void showComments(Article wrapper, String id, boolean textView) {
        ServiceLocator.getInstance().getAnalyticsTracker().PR_Comments(NavigationController.getActivity(context), wrapper);
        getPageController().openComments(context, wrapper, id, textView, this::onUpdateArticleCommentsCount);
    }
}
