/*
 * Shows an HTML popup UI (popups.html from the local article HTML directory) in a full-screen
 * translucent dialog that holds a WebView, and connects that page to native reading features.
 * Native code pushes state into the page by evaluating TextViewAPI scripts on the main handler.
 * The page calls back through the "jwindow" JavaScript interface, whose call method reads a cmd
 * parameter and dispatches on it. The page sends init and then ready; ready leads to
 * updateNetworkState, which sets mIsReady. Until then every show method shows a progress dialog
 * and retries every 250 ms. The page's modalSet command then reveals the WebView, and destroy
 * tears down subscriptions, the bridge and the WebView.
 */
package com.evsanor.pressreader.android.reading.smartflow;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.webkit.WebViewAssetLoader;

import com.google.gson.JsonElement;
import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.core.HandlerHolder;
import com.evsanor.pressreader.android.core.NetworkConnectionManager;
import com.evsanor.pressreader.android.core.RouterFragment;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.ServiceReachability;
import com.evsanor.pressreader.android.core.ThreadPool;
import com.evsanor.pressreader.android.core.catalog.Language;
import com.evsanor.pressreader.android.core.catalog.Newspaper;
import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration;
import com.evsanor.pressreader.android.core.layout.Article;
import com.evsanor.pressreader.android.core.layout.Issue;
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem;
import com.evsanor.pressreader.android.core.net.AuthService;
import com.evsanor.pressreader.android.core.net.HomeFeedService;
import com.evsanor.pressreader.android.core.repository.ClientConfigRepository;
import com.evsanor.pressreader.android.core.resources.ResourceUrl;
import com.evsanor.pressreader.android.core.sharing.Sharing;
import com.evsanor.pressreader.android.core.utils.ArticleUtils;
import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.navigation.NavigationActivity;
import com.evsanor.pressreader.android.navigation.NavigationController;
import com.evsanor.pressreader.android.reading.SmartPopup;
import com.evsanor.pressreader.android.reading.SmartPopupActionsConfig;
import com.evsanor.pressreader.android.reading.SmartPopupListener;
import com.evsanor.pressreader.android.reading.nativeflow.model.Comment;
import com.evsanor.pressreader.android.reading.nativeflow.model.PageSet;
import com.evsanor.pressreader.android.search.SearchParams;
import com.evsanor.pressreader.android.search.SearchView;
import com.evsanor.pressreader.android.socialSignIn.OAuthAuthorizationDialog;
import com.evsanor.pressreader.android.socialSignIn.SocialSingInProvider;
import com.evsanor.pressreader.android.utils.webserver.HttpLocalWebServerBase;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class SmartPopupWindow extends Dialog implements ServiceReachability.Listener, SmartPopup {

    /**
     * Request code passed to openAuthorization by the signIn command; onActivityResult matches it
     * and tells the page when that result is RESULT_CANCELED.
     */
    private static final int SP_AUTHORIZE_REQUEST_CODE = 2008;

    /**
     * Built once from the library item and the service at construction; updateActionsConfig
     * evaluates its toString output in the page.
     */
    private final SmartPopupActionsConfig mSmartPopupActionsConfig;
    private final WebView mWebView;
    private final FileHandlerWebChromeClient mFileHandlerWebChromeClient;
    /**
     * May be null; a null item sends an empty ActionsConfig, sets SFisDisabled to 1 in the init
     * parameters, and makes any pageview issue id count as a different issue.
     */
    private final MyLibraryItem mLibraryItem;
    private final Activity mActivity;
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * Not final because updateService replaces it when the service is unregistered or offline; may
     * become null.
     */
    private Service mService;
    private SearchView mSearchView;
    /**
     * Assigned only by the externalAuthentication command; until then onActivityResult skips
     * social sign-in result handling.
     */
    private ClientConfigRepository mClientConfigRepository;
    /**
     * Set by dismiss and cleared by show; pending 250 ms retries check it so a dismissed popup
     * stops retrying.
     */
    private boolean mDismissed;

    /**
     * Volatile because updateNetworkState writes it on a thread-pool worker while the show methods
     * read it on the main thread.
     */
    private volatile boolean mIsReady;
    /**
     * True until the first show(). showArticlePopup, showComments and showHotZone show the dialog
     * themselves only while this is true; showInvalidSubscriptionDialog and showSearch show it
     * whenever it is hidden.
     */
    private boolean mFirstRun = true;
    private SmartPopupListener mListener;
    /**
     * Created lazily while the page is not ready; the modalSet command dismisses it and sets it
     * back to null.
     */
    private ProgressDialog mProgressDialog;

    /**
     * Article from the last showArticlePopup call, possibly null; the share command without tokens
     * shares it natively.
     */
    private Article mLastArticle;
    /**
     * Created by showSearch and later extended with the page's form data when startSearch comes
     * back through getResults.
     */
    private SearchParams mSearchParams;

    /**
     * Creates the WebView, wires its clients and bridge, starts loading popups.html and subscribes
     * to service reachability; the page then drives readiness through its init and ready commands.
     */
    public SmartPopupWindow(Activity activity, MyLibraryItem item, Service service) {
        // The translucent no-title theme lets the dialog cover the screen while the page
        // underneath stays visible.
        super(activity, android.R.style.Theme_Translucent_NoTitleBar);

        mLibraryItem = item;
        mService = service;
        mActivity = activity;
        mSmartPopupActionsConfig = SmartPopupActionsConfig.createInstance(item, service);
        mWebView = new WebView(activity);
        mWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(mWebView);
        // The colour int has a zero alpha byte, so the WebView background is fully transparent.
        mWebView.setBackgroundColor(0xffffff);

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowUniversalAccessFromFileURLs(true);

        // Exposes Jwindow to the page as window.jwindow; native code also runs scripts that call
        // jwindow.share and jwindow.getResults to pull data back out of the page.
        mWebView.addJavascriptInterface(new Jwindow(), "jwindow");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, final WebResourceRequest request) {
                // With this local flag false, the method returns null and the WebView fetches each
                // request itself.
                boolean integratedWebServer = false;
                if (integratedWebServer) {
                    WebViewAssetLoader assetLoader = null;
                    WebResourceResponse response = assetLoader.shouldInterceptRequest(request.getUrl());
                    if (response != null) {
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Access-Control-Allow-Origin", "*");
                        response.setResponseHeaders(headers);
                    }
                    return response;
                } else {
                    return null;
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean integratedWebServer = false;
                if (integratedWebServer && url.startsWith("http://appassets.androidplatform.net")) {
                    return false;
                } else if (url.startsWith("mailto:")) {
                    final Intent intent = new Intent(android.content.Intent.ACTION_SENDTO, Uri.parse(url));
                    try {
                        mActivity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // A missing mail app is only logged; returning true still stops the
                        // WebView from trying to load the mailto URL.
                        Timber.e(e);
                    }
                    return true;
                } else if (url.startsWith("http") && mActivity != null) {
                    new AlertDialog.Builder(mActivity, R.style.Theme_Pressreader_Info_Dialog_Alert)
                        .setTitle(R.string.app_name)
                        .setMessage(mActivity.getString(R.string.navigate_external_link, url))
                        .setNegativeButton(R.string.btn_no, (dialogInterface, i) -> dialogInterface.dismiss())
                        .setPositiveButton(R.string.btn_yes, (DialogInterface dialogInterface, int i) -> {
                            // Starts the viewer only after the user confirms; failures such as no
                            // matching app are logged rather than thrown.
                            dialogInterface.dismiss();
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(url));
                                mActivity.startActivity(intent);
                            } catch (Exception e) {
                                Timber.e(e);
                            }
                        })
                        .show();

                    return true;
                }
                // Other schemes, such as file:, fall through to the default WebViewClient
                // behaviour.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        mFileHandlerWebChromeClient = new FileHandlerWebChromeClient(activity);
        mWebView.setWebChromeClient(mFileHandlerWebChromeClient);

        String path = new File(ResourceUrl.ARTICLE_HTML.getDirectory(), "popups.html").getAbsolutePath();
        String url = "file://" + (path.startsWith("/") ? "" : "/") + path + (path.endsWith("popups.html") ? "?systemName=Android" : "");
        mWebView.loadUrl(url);

        // accept runs on every reachability update; destroy disposes this subscription through
        // mCompositeDisposable.
        mCompositeDisposable.add(ServiceLocator.getInstance().getServiceReachability().listen(this));

    }

    /**
     * Called from onActivityResult when the sign-in screen started with SP_AUTHORIZE_REQUEST_CODE
     * returns RESULT_CANCELED.
     */
    private void authorizationCanceled() {
        runJavaScript("TextViewAPI.authCancelled()");
    }

    /**
     * Delayed variant: skips posting once the activity is finishing, and the inner runJavaScript
     * checks that again when the delay elapses.
     */
    private void runJavaScript(final String s, int delay) {
        if (mActivity.isFinishing()) return;
        HandlerHolder.getHandler().postDelayed(() -> runJavaScript(s), delay);
    }

    @Override
    public void showArticlePopup(Article article, PageSet pageSet, int x, int y, int pageIndex) {
        showArticlePopup(article, pageSet, false, x, y, pageIndex);
    }

    @Override
    public void updateActionsConfig() {
        updateActionsConfig(mSmartPopupActionsConfig);
    }

    /**
     * Sends the issue description through TextViewAPI.InitIssue and then the actions config
     * script; with no library item it sends an empty ActionsConfig instead. putOpt skips null
     * values, so missing fields are left out of the JSON rather than sent as null.
     */
    private void updateActionsConfig(SmartPopupActionsConfig config) {
        if (mLibraryItem != null) {
            try {
                JSONObject issueInit = new JSONObject();
                issueInit.putOpt("id", mLibraryItem.getIssueId());
                issueInit.putOpt("mid", mLibraryItem.getMessageId());
                issueInit.putOpt("isRadioAvailable", mLibraryItem.isRadioSupported() ? 1 : 0);
                // Language and smart version are added only when the item has a layout loaded.
                if (mLibraryItem.getLayout() != null) {
                    issueInit.putOpt("language", mLibraryItem.getIssue().getLanguageCode());
                    issueInit.putOpt("smartVersion", mLibraryItem.getIssue().getVersion());
                }
                issueInit.putOpt("title", mLibraryItem.getTitle());
                // Example: an issue with radio support sends
                // TextViewAPI.InitIssue({"id":...,"mid":...,"isRadioAvailable":1,...}).
                runJavaScript(String.format("TextViewAPI.InitIssue(%s)",
                        issueInit.toString()));
            } catch (JSONException e) {
                Timber.e(e);
            }
            // The config's toString output is evaluated as a script exactly as returned.
            runJavaScript(config.toString());
        } else {
            runJavaScript("TextViewAPI.ActionsConfig({})");
        }
    }

    @Override
    public void accept(List<? extends Service> list) throws Exception {
        updateService(true);
    }

    /**
     * Until the page is ready, shows the progress dialog and retries every 250 ms. On the first
     * run it shows the dialog with the WebView invisible, and modalSet from the page makes it
     * visible. Pixel coordinates are divided by GlobalConfiguration.DPI before being sent: with
     * DPI 2.0, x=300 and y=500 become { x:150, y:250 }. A null article is sent as the literal
     * null.
     */
    public void showArticlePopup(Article article, PageSet pageSet, boolean fromPage, int x, int y, int pageIndex) {
        if (!mIsReady) {
            initProgressDialog();
            // initProgressDialog creates the dialog only once, so repeated retries do not stack
            // progress dialogs.
            HandlerHolder.getHandler().postDelayed(() -> {
                if (!mDismissed) showArticlePopup(article, pageSet, fromPage, x, y, pageIndex);
            }, 250);
            return;
        } else if (mFirstRun && !isShowing()) {
            if (!mActivity.isFinishing()) {
                show();
                mWebView.setVisibility(View.INVISIBLE);
            }
        }
        // Re-sends online state and auth ticket on every show, so the page has a current ticket
        // before it acts on the context menu.
        updateNetworkState(false);
        runJavaScript(String.format("TextViewAPI.ShowContextMenu(%s ,{ x:%s, y:%s }, %s)",
                                    article != null ? ArticleUtils.articleToJSON(article) : "null",
                                    (int) (x * 1.0f / GlobalConfiguration.DPI),
                                    (int) (y * 1.0f / GlobalConfiguration.DPI),
                                    pageIndex));
        // The listen menu item is enabled with 1 or 0 from the article's radio flag; with no
        // article the page keeps its own default.
        if (article != null) {
            runJavaScript(String.format("TextViewAPI.enableContextMenuItem('listen', %s)",
                    article.isRadioEnabled() ? 1 : 0));
        }
        mLastArticle = article;
    }

    /**
     * Posts to the main handler because evaluateJavascript must run on the UI thread, while
     * callers include the JavaScript bridge thread and the thread-pool worker. The null callback
     * discards the script's return value, and nothing is posted once the activity is finishing.
     */
    private void runJavaScript(final String js) {
        if (mActivity.isFinishing()) return;
        Timber.tag(SmartPopupWindow.class.getSimpleName()).d("runJavaScript:" + js);
        HandlerHolder.getHandler().post(() -> mWebView.evaluateJavascript(js, null));
    }

    @Override
    public void setAnchor(View anchor) {

    }

    @Override
    public void setArticlePopupListener(SmartPopupListener listener) {
        mListener = listener;
    }

    public void setSearchView(SearchView searchView) {
        mSearchView = searchView;
    }

    @Override
    public void show() {
        super.show();
        mFirstRun = false;
        mDismissed = false;
    }

    @Override
    public void showBookmarksDialog(Article article, int articleIndex, PageSet pageSet) {

    }

    @Override
    public void showCommentReply(Article article, Comment comment) {
        // A reply opens the same comment input as showComments for the comment's article.
        showComments(article, comment.getCommentKey());
    }

    @Override
    public void showComments(Article article, String commentKey) {
        if (!mIsReady) {
            initProgressDialog();
            HandlerHolder.getHandler().postDelayed(() -> {
                if (!mDismissed) showComments(article, commentKey);
            }, 250);
            return;
        } else if (mFirstRun && !isShowing()) {
            if (!mActivity.isFinishing()) {
                show();
                mWebView.setVisibility(View.INVISIBLE);
            }
        }
        updateNetworkState(false);
        runJavaScript(String.format("TextViewAPI.ShowCommentInput(%s)", ArticleUtils.articleToJSON(article)), 500);

        ServiceLocator.getInstance().getAnalyticsTracker().PR_Comments(mActivity, article);
    }

    /**
     * silent skips the progress dialog but still waits for readiness with 250 ms retries, then
     * asks the page to run its full hot-zone check.
     */
    public void showHotZone(boolean silent) {
        if (!mIsReady) {
            if (!silent) initProgressDialog();
            HandlerHolder.getHandler().postDelayed(() -> {
                if (!mDismissed) {
                    showHotZone(silent);
                }
            }, 250);
            return;
        } else if (mFirstRun && !isShowing()) {
            if (!mActivity.isFinishing()) {
                show();
                mWebView.setVisibility(View.INVISIBLE);
            }
        }
        updateNetworkState(false);
        runJavaScript("TextViewAPI.FullCheckHotZoneDialog()", 500);
    }

    @Override
    public void showInvalidSubscriptionDialog(String serviceName) {
        if (!mIsReady) {
            initProgressDialog();
            HandlerHolder.getHandler().postDelayed(() -> {
                if (!mDismissed) {
                    showInvalidSubscriptionDialog(serviceName);
                }
            }, 250);
            return;
        } else if (!isShowing()) {
            if (!mActivity.isFinishing()) {
                show();
                mWebView.setVisibility(View.INVISIBLE);
            }
        }
        updateNetworkState(false);
        // JSONObject.quote makes a valid JavaScript string literal, so a name like He said "x" is
        // sent as "He said \"x\"" without breaking the script.
        runJavaScript("TextViewAPI.showInvalidSubscriptionDialog(" + JSONObject.quote(serviceName) + ")");
    }

    @Override
    public void showMorePopup(boolean isPreview, boolean isSearch) {

    }

    @Override
    public void showPageViewPopup(int x, int y, int page, boolean showListen, boolean showRemoveBookmark, boolean showListenPage) {
        showArticlePopup(null, null, showListen, x, y, page);
    }

    /**
     * Waits for readiness like the other show methods; the SearchParams created here are extended
     * by the page's form data when the startSearch round trip returns.
     */
    public void showSearch(String text) {
        if (!mIsReady) {
            initProgressDialog();
            HandlerHolder.getHandler().postDelayed(() -> {
                if (!mDismissed) {
                    showSearch(text);
                }
            }, 250);
            return;
        } else if (!isShowing()) {
            if (!mActivity.isFinishing()) {
                show();
                mWebView.setVisibility(View.INVISIBLE);
            }
        }
        updateNetworkState(false);
        mSearchParams = new SearchParams(text);
        runJavaScript(String.format("TextViewAPI.ShowAdvSearchDialog(%s)", mSearchParams.toString()), 500);
    }

    /**
     * Created at most once until modalSet clears it. Cancelling it, for example with Back,
     * dismisses the whole popup, which sets mDismissed and stops pending retries.
     */
    private void initProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(mActivity);
            mProgressDialog.setMessage(ServiceLocator.getInstance()
                    .getContext().getResources()
                    .getString(R.string.dlg_processing));
            mProgressDialog.show();
            mProgressDialog.setOnCancelListener(dialog -> {dismiss();});
        }
    }

    /**
     * When the network is up and the app is not in offline mode, a worker fetches the auth ticket
     * and preload data and sends SetOnlineState with them. An empty ticket or any exception sends
     * the offline state instead. mIsReady is set in every outcome, so readiness means that an
     * online state has been sent, not that sign-in worked.
     */
    private void updateNetworkState(final boolean refresh) {
        if (NetworkConnectionManager.isNetworkAvailable() && !ServiceLocator.getInstance().getAppConfiguration().getAppMode().isOfflineMode()) {
            ThreadPool.getDefault().execute(new ThreadPool.TagedRunnable("SmartPopupWindow " + "updateNetworkState") {
                @Override
                public void run() {
                    if (mActivity.isFinishing()) return;
                    try {
                        // refresh is true only for the page's updateOnlineState command; the show
                        // methods and ready pass false.
                        String ticket = AuthService.getAuthTicket(refresh, mService);
                        JsonElement preloadData = HomeFeedService.getPreloadData(refresh, mService);

                        if (!TextUtils.isEmpty(ticket)) {
                            JSONObject onlineState = new JSONObject();
                            try {
                                onlineState.putOpt("state", "online");
                                // localserver tells the page whether the current service is an
                                // offline (local) one.
                                onlineState.putOpt("localserver", mService.isOffline());
                                onlineState.putOpt("ticket", ticket);

                                // Preload data is optional; the page receives it only when
                                // HomeFeedService returned something.
                                if (preloadData != null) {
                                    onlineState.putOpt("preload", preloadData);
                                }

                                runJavaScript(String.format("TextViewAPI.SetOnlineState(%s)", onlineState.toString()));
                            } catch (JSONException e) {
                                Timber.e(e);
                            }
                        } else {
                            runJavaScript("TextViewAPI.SetOnlineState({ state:'offline'})");
                        }
                    } catch (Throwable e) {
                        Timber.e(e);
                        runJavaScript("TextViewAPI.SetOnlineState({ state:'offline'})");
                    } finally {
                        mIsReady = true;
                    }
                }
            });
        } else {
            // Without a network or in offline mode, the page is told it is offline and the popup
            // becomes ready at once, on the calling thread.
            runJavaScript("TextViewAPI.SetOnlineState({state:'offline'})");
            mIsReady = true;
        }
    }

    /**
     * Drops mService if the service manager no longer lists it, keeps it if it is online, and
     * otherwise picks the primary service, else the only registered service, else the first online
     * one. Example: services [A,B], mService A offline, no primary, online [B] gives B. The page
     * is updated from the finally block after the choice.
     */
    private void updateService(boolean updateContextParameters) {
        if (!ServiceLocator.getInstance().getServiceManager().getServices().contains(mService)) {
            mService = null;
        }

        // Captured after the unregistered check, so a service that was removed and not replaced
        // leaves both values null and nothing is sent.
        Service previousService = mService;

        try {
            List<Service> onlineServices = ServiceLocator.getInstance().getServiceReachability().getOnlineServices();
            if (onlineServices.contains(mService)) return;

            Service primaryService = ServiceLocator.getInstance().getServiceManager().getPrimaryService();
            if (primaryService != null) {
                mService = primaryService;
            } else {
                List<Service> allServices = new ArrayList<>(ServiceLocator.getInstance().getServiceManager().getServices());
                if (allServices.size() == 1) {
                    mService = allServices.get(0);
                } else if (onlineServices.size() > 0) {
                    mService = onlineServices.get(0);
                }
            }
        } finally {
            // Runs even after the early return, where the service is unchanged and nothing is
            // sent. A newly chosen service updates IsDeviceAccount in the page and re-sends the
            // online state for its ticket.
            if (previousService != mService && mService != null && updateContextParameters) {
                runJavaScript(String.format("TextViewAPI.Parameters({ IsDeviceAccount:%s})", mService.isDeviceAccount() ? "1" : "0"));
                updateNetworkState(false);
            }
        }
    }

    @Override
    public SmartPopupActionsConfig getActionConfig() { return mSmartPopupActionsConfig; }

    @Override
    public void destroy() {
        mCompositeDisposable.dispose();
        try {
            mWebView.removeJavascriptInterface("jwindow");
        } catch (Throwable e) {
            Timber.e(e);
        }
        try {
            mWebView.loadUrl("about:blank");
        } catch (Throwable e) {
            Timber.e(e);
        }
        dismiss();
        HandlerHolder.getHandler().post(() -> {
            try {
                mWebView.destroy();
            } catch (Throwable e) {
                Timber.e(e);
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (!mDismissed) {
            mDismissed = true;
            runJavaScript("TextViewAPI.HideAllDialogs()");
            if (mListener != null) mListener.onDismiss();
        }
    }

    public Service getService() {
        return mService;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (mClientConfigRepository != null) {
            mClientConfigRepository.processSocialSignInResult(requestCode, resultCode, intent);
        }
        if (mFileHandlerWebChromeClient!=null) {
            mFileHandlerWebChromeClient.onActivityResult(requestCode,resultCode, intent);
        }

        switch (requestCode) {
            case SP_AUTHORIZE_REQUEST_CODE:
                switch (resultCode) {
                    // Only cancellation is reported to the page; other result codes for this
                    // request are ignored.
                    case Activity.RESULT_CANCELED:
                        authorizationCanceled();
                }
                break;
        }
    }

    /**
     * After 250 ms, lets the page re-layout its open dialog for the new screen size; it does
     * nothing while the popup is hidden.
     */
    public void onConfigurationChanged() {
        if (isShowing()) {
            HandlerHolder.getHandler().postDelayed(() -> {
                runJavaScript("$.nd.alert()._adjust()");
            }, 250);
        }
    }

    private class Jwindow {

        @JavascriptInterface
        public void getResults(final String eventName, final String data) {
            if (mListener != null) {
                HandlerHolder.getHandler().post(() -> {
                    if ("startSearch".equals(eventName)) {
                        try {
                            mSearchParams.extend(new JSONObject(data));
                        } catch (JSONException e) {
                            Timber.e(e);
                        }
                        mListener.searchArticle(mSearchParams);
                        if (mSearchView != null) {
                            mSearchView.setQuery(mSearchParams.getText(), false);
                            mSearchView.hideKeyboard();
                        }
                    }
                });
            }
        }

        @Nullable
        private RouterFragment getDialogRouter() {
            return NavigationController.getDialogRouter(getContext());
        }

        @Nullable
        private RouterFragment getRouter() {
            return NavigationController.getMainRouter(getContext());
        }


        @JavascriptInterface
        public void call(String url) {
            Timber.tag(SmartPopupWindow.class.getSimpleName()).d("requestFromHtmlView " + url);
            if (url.startsWith("http://") || url.startsWith("https://")) {
                HandlerHolder.getHandler().post(() -> {
                    OAuthAuthorizationDialog dialog = new OAuthAuthorizationDialog(getContext(), url, new OAuthAuthorizationDialog.Listener() {
                        @Override
                        public void onSuccess(Bundle values) {
                            runJavaScript("TextViewAPI.processExternalAuth()");
                        }

                        @Override
                        public void onError(String error) {
                            runJavaScript("TextViewAPI.processExternalAuth()");
                        }

                        @Override
                        public void onCancel() {
                            runJavaScript("TextViewAPI.processExternalAuth()");
                        }

                        @Override
                        public void onCloseClicked() {

                        }
                    });
                    dialog.show();
                });
            } else {
                Map<String, String> urlParams = HttpLocalWebServerBase.getUrlParams(url);
                String cmd = urlParams.remove("cmd");

                // The page has drawn its modal: the progress dialog closes, the dialog is shown if
                // hidden, and the WebView, kept invisible by the show methods, becomes visible 250
                // ms later.
                if (cmd.equalsIgnoreCase("modalSet")) {
                    HandlerHolder.getHandler().post(() -> {
                        if (mProgressDialog != null && !mActivity.isFinishing()) {
                            mProgressDialog.dismiss();
                            mProgressDialog = null;
                        }
                        if (!isShowing() && !mActivity.isFinishing()) {
                            show();
                        }

                        if (mWebView.getVisibility() != View.VISIBLE) HandlerHolder.getHandler().postDelayed(() -> mWebView.setVisibility(View.VISIBLE), 250);
                    });

                } else if (cmd.equalsIgnoreCase("modalReset")) {
                    // The page closed its modal, so the native dialog is dismissed on the main
                    // thread.
                    if (!mActivity.isFinishing()) HandlerHolder.getHandler().post(() -> dismiss());
                } else if (cmd.equalsIgnoreCase("init")) {
                    runJavaScript(String.format("TextViewAPI.Init(%s)",
                                String.format("{systemName:'%s', deviceModel:'%s', deviceType:'%s', deviceName:'%s', osVer:'%s', manufacturer:'%s', debug:'%s', applycss:'%s', uiLanguage:'%s' }",
                                        "Android",
                                        Build.MODEL,
                                        GlobalConfiguration.SCREEN_SIZE > 3 ? "Tablet" : "Phone",
                                        Build.DISPLAY,
                                        Build.VERSION.RELEASE,
                                        Build.MANUFACTURER,
                                        0,
                                        ServiceLocator.getInstance().getContext().getString(R.string.smart_flow_custom_css),
                                        Language.convertIsoJava2Net(Locale.getDefault().getLanguage()) + "-" + Locale.getDefault().getCountry().toLowerCase()
                                )
                            )
                    );
                    runJavaScript(String.format("TextViewAPI.SetUrlsProvider({serviceUrl:'%s'})", ResourceUrl.ONLINE_SERVICES.getOnlineViewUrl(mService)));
                    // IsDeviceAccount is 1 when there is no service or it is a device account.
                    // SFisDisabled is 1 when the new article view is off, there is no item, or the
                    // item is right-to-left or has smart flow disabled. Opinions and
                    // device-account sharing are always sent as 0.
                    runJavaScript(String.format("TextViewAPI.Parameters({ IsDeviceAccount:%s, noEventStream:1, SFisDisabled:%s, enableOpinions:%s, allowDeviceAccountSharing: %s})",
                                            mService == null || mService.isDeviceAccount() ? "1" : "0",
                                            !ServiceLocator.getInstance().getUserSettings().isNewArticleView() ||
                                                    mLibraryItem == null ||
                                                    mLibraryItem.isRightToLeft()||
                                                    mLibraryItem.isSmartFlowDisabled() ? "1" : "0",
                                            "0",
                                            "0"));

                    runJavaScript("TextViewAPI.contextMenuOverride('share')");
                    runJavaScript("TextViewAPI.ActionsConfig({config: {native: {sharing: {email: true, facebook:true, twitter:true}}}})");

                    for (SocialSingInProvider socialSingInProvider : ServiceLocator.getInstance().getClientConfigRepository().getNativeProviders()) {
                        runJavaScript(String.format("TextViewAPI.registerExternalAuthentication(%s)", JSONObject.quote(socialSingInProvider.getId())));
                    }
                } else if (cmd.equalsIgnoreCase("ready")) {
                    // Ready follows init: the issue and actions config go first, then
                    // updateNetworkState, which sets mIsReady so waiting show calls can proceed.
                    if(mLibraryItem != null) {
                        updateActionsConfig(mSmartPopupActionsConfig);
                    }
                    updateNetworkState(false);
                } else if (cmd.equalsIgnoreCase("updateOnlineState")) {
                    // Page-requested refresh: passes true so the auth ticket and preload data are
                    // fetched with refresh.
                    updateNetworkState(true);
                } else if (cmd.equalsIgnoreCase("share") || cmd.startsWith("share.")) {
                    // With tokens, the page's waiting data goes back into jwindow.share, with the
                    // "share." prefix removed from the target, so share.email becomes "email".
                    // Without tokens, the last article is shared natively.
                    if (urlParams.containsKey("tokens")) {
                        runJavaScript("jwindow.share(" + JSONObject.quote(cmd.replace("share.", "")) + ",TextViewAPI.getWaitingData(" + JSONObject.quote(urlParams.get("tokens")) + "))");
                    } else {
                        HandlerHolder.getHandler().post(() -> {
                            Sharing.share(mActivity, mService, mLastArticle);
                        });
                    }
                } else if (cmd.equalsIgnoreCase("listen")) {
                    if (mListener != null) HandlerHolder.getHandler().post(() -> {
                        mListener.onListenClicked();
                    });
                } else if (cmd.equalsIgnoreCase("print")) {
                    // ignore
                } else if (cmd.equalsIgnoreCase("textview")) {
                    // Asks the listener to switch to the text view without naming an article.
                    if (mListener != null) HandlerHolder.getHandler().post(() -> {
                        mListener.onTextViewClicked(null);
                    });
                } else if (cmd.equalsIgnoreCase("pageview")) {
                    // A different issue (or no current item) opens that issue. Its first four
                    // characters are the paper id, listIndex only drives a sponsor analytics
                    // event, and a library copy opens directly with article and page extras.
                    // Otherwise the popup is destroyed and an order screen opens for the paper and
                    // date. The same issue, or no ids, falls through to the text view.
                    if (urlParams.containsKey("artid") || urlParams.containsKey("issueid")) {
                        String articleId = urlParams.get("artid");
                        String issueId = urlParams.get("issueid");
                        String pageId = urlParams.get("page");
                        String listIndex = urlParams.get("listIndex");

                        if (!TextUtils.isEmpty(issueId)
                                && (mLibraryItem == null || !mLibraryItem.getIssueId().equals(issueId))) {
                            final String paperId = issueId.substring(0, 4);
                            Newspaper newspaper = ServiceLocator.getInstance().getNewspaperProvider().getNewspaper(paperId);
                            if (!TextUtils.isEmpty(listIndex) && newspaper != null) {
                                ServiceLocator.getInstance().getAnalyticsTracker().PR_SponsorPDF_tap_WelcomeMessage(Integer.parseInt(listIndex), newspaper.getSlug());
                            }

                            final MyLibraryItem item = ServiceLocator.getInstance().getMyLibraryCatalog().findItem(issueId);
                            if (item != null) {
                                Intent intent = ServiceLocator.getInstance().getNavigationController().getNewspaperView(item);
                                intent.putExtra("article_id", articleId);
                                intent.putExtra("page_number", pageId);
                                mActivity.startActivity(intent);
                            } else {
                                String issueDate = null;
                                // A date is parsed only when the id has more than the four paper
                                // characters; Locale.US keeps the yyyy-MM-dd digits ASCII whatever
                                // the device locale.
                                if (issueId.length() > 4) {
                                    Date date = Issue.getDateFromIssue(issueId);
                                    if (date != null) {
                                        issueDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
                                    }
                                }
                                final String issueDateF = issueDate;

                                HandlerHolder.getHandler().post(() -> {
                                    // The popup and its WebView are torn down before navigation so
                                    // the order screen is not covered by this dialog.
                                    destroy();
                                    NavigationController navigationController = ServiceLocator.getInstance().getNavigationController();
                                    navigationController.openNewOrder(getDialogRouter(), paperId, null, issueDateF, -1);

                                });
                            }
                            // Returns so the text-view fallback below does not also run after
                            // another issue has been opened.
                            return;
                        }
                    }
                    if (mListener != null) {
                        HandlerHolder.getHandler().post(() -> {
                            mListener.onTextViewClicked(null);
                        });
                    }
                } else if (cmd.equalsIgnoreCase("showCatalog")) {
                    // Destroys the popup, then opens the local store on the main router.
                    HandlerHolder.getHandler().post(() -> {
                        destroy();
                        RouterFragment router = getRouter();
                        ServiceLocator.getInstance().getNavigationController().openLocalStore(router);
                    });

                } else if (cmd.equalsIgnoreCase("startSearch")) {
                    // Same round trip as share: the page returns its waiting search data to
                    // getResults under the startSearch event.
                    runJavaScript("jwindow.getResults('startSearch', TextViewAPI.getWaitingData(" + JSONObject.quote(urlParams.get("tokens")) + "))");
                } else if (cmd.equalsIgnoreCase("bookmarked")) {
                    if (urlParams.containsKey("artid")) {
                        // An "added" action passes the page's bookmarkId; any other action passes
                        // null to the listener.
                        HandlerHolder.getHandler().post(() -> {
                            mListener.onArticleBookmarked(urlParams.get("artid"), "added".equals(urlParams.get("action")) ? urlParams.get("bookmarkId") : null);
                        });
                    }
                } else if (cmd.equals("signIn")) {
                    // Destroys the popup and opens authorization with SP_AUTHORIZE_REQUEST_CODE,
                    // which onActivityResult checks for cancellation.
                    HandlerHolder.getHandler().post(() -> {
                        destroy();
                        NavigationActivity navigationActivity = NavigationController.getNavigationActivity(mActivity);
                        ServiceLocator.getInstance().getNavigationController()
                                .openAuthorization(navigationActivity.getDialogRouter(), SP_AUTHORIZE_REQUEST_CODE);
                    });
                } else if (cmd.equals("showUserProfileView")) {
                    // Pulls the page's waiting data under the showUserProfileView event name
                    // through getResults.
                    runJavaScript("jwindow.getResults('showUserProfileView', TextViewAPI.getWaitingData(" + JSONObject.quote(urlParams.get("tokens")) + "))");
                } else if (cmd.equals("hotzonestatuschanged")) {
                    // Re-queries hot-zone state only when the page's status differs from the
                    // controller's last known status.
                    if (ServiceLocator.getInstance().getHotzoneController().getLastStatus().status != Integer.parseInt(urlParams.get("status"))) {
                        ServiceLocator.getInstance().getHotzoneController().getState(false);
                    }
                } else if (cmd.equals("articleCommentsCountUpdate")) {
                    if (mListener != null) {
                        // Forwards the page's new comment count for the article, parsed as an int,
                        // to the listener.
                        HandlerHolder.getHandler().post(() -> {
                            mListener.onUpdateArticleCommentsCount(urlParams.get("artid"), Integer.parseInt(urlParams.get("count")));
                        });
                    }
                } else if (cmd.equals("externalAuthentication")) {
                    // The repository is stored so onActivityResult can forward provider results. A
                    // signup auth type requests a login and any other type requests permission; an
                    // auth code reaches the page as a quoted string, and an error sends an empty
                    // processExternalAuth call. Disposables join mCompositeDisposable so destroy
                    // cancels pending requests.
                    String name = urlParams.get("provider");

                    mClientConfigRepository = ServiceLocator.getInstance().getClientConfigRepository();
                    SocialSingInProvider provider = mClientConfigRepository.get(name);

                    if ("signup".equals(urlParams.get("authtype"))) {
                        Disposable disposable = provider.requestLogin(mActivity, mService, true, null, new SocialSingInProvider.SocialSingInProviderCallback() {
                            @Override
                            public void onAuthorized(final String authCode, final boolean birthDateProvided) {
                                runJavaScript("TextViewAPI.processExternalAuth(" + JSONObject.quote(authCode) + ")");
                            }

                            @Override
                            public void onError(final String error) {
                                runJavaScript("TextViewAPI.processExternalAuth()");
                            }
                        });
                        if (disposable != null) {
                            mCompositeDisposable.add(disposable);
                        }
                    } else {
                        Disposable disposable = provider.requestPermission(mActivity, mService, new SocialSingInProvider.SocialSingInProviderCallback() {
                            @Override
                            public void onAuthorized(final String authCode, final boolean birthDateProvided) {
                                runJavaScript("TextViewAPI.processExternalAuth(" + JSONObject.quote(authCode) + ")");
                            }

                            @Override
                            public void onError(final String error) {
                                runJavaScript("TextViewAPI.processExternalAuth()");
                            }
                        });
                        if (disposable != null) {
                            mCompositeDisposable.add(disposable);
                        }
                    }

                } else if (cmd.equals("showAccount")) {
                    // Opens the accounts screen for the primary service on the main router,
                    // leaving this popup as it is.
                    HandlerHolder.getHandler().post(() -> {
                        RouterFragment router = getRouter();

                        ServiceLocator.getInstance().getNavigationController()
                                .openAccountsWithPrimaryService(router);
                    });
                } else if (cmd.equals("openUrlInExternalBrowser")) {
                    // Opens the page-supplied URL in an external app; a missing handler is only
                    // logged.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(urlParams.get("url")));
                        mActivity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Timber.e(e);
                    }
                } else if (cmd.equals("pagesetupdated")) {
                    // The page changed page sets, so the listener reloads them.
                    mListener.updatePageSets();
                }  else if (cmd.equals("documentview") && urlParams.containsKey("documentId")) {
                    String documentId = urlParams.get("documentId");
                    String listIndex = urlParams.get("listIndex");

                    if (!TextUtils.isEmpty(documentId)) {
                        HandlerHolder.getHandler().post(() -> {
                            RouterFragment router = getRouter();
                            Intent intent = new Intent();
                            intent.putExtra("document_id", documentId);
                            intent.putExtra("list_index", listIndex);

                            ServiceLocator.getInstance().getNavigationController().openLocalStore(router, intent);
                        });
                    }
                }
            }
        }


        @JavascriptInterface
        public void share(final String popup, final String tokens) {
            try {
                Sharing.share(mActivity, mService, tokens);
            } catch (Throwable e) {
                Timber.e(e);
            }
        }
    }

}
