/*
 * Shows web content in a full-screen translucent dialog, loading either URLs or file paths or raw
 * HTML resources, and keeps its own history stack for the back key. A WebViewDialogController
 * decides what to load and when to close: it calls back through the listener set in init, and it
 * receives page messages through the JavaScript bridge "jwindow". Cancelability settings are
 * mirrored into the controller, so init must create the controller before setCancelable is first
 * called. release drops the controller and blanks the page; it runs both when the dialog hides
 * itself and when it detaches from the window.
 */
package com.evsanor.pressreader.android.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.core.HandlerHolder;
import com.evsanor.pressreader.android.core.catalog.Language;
import com.evsanor.pressreader.android.core.resources.ResourceUrl;
import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.utils.file.FileUtil;

import java.io.InputStream;
import java.util.Locale;
import java.util.Stack;

import timber.log.Timber;

public class WebViewDialog extends Dialog {

    private WebViewDialogController webViewController;
    private final Activity activity;

    /**
     * Exposed publicly, and used in init to catch clicks for cancel-on-touch-outside.
     */
    public View mWebviewDialogLayoutRoot;
    private WebView mWebView;
    /**
     * Starts true to match Dialog's default, which matters if setCanceledOnTouchOutside runs
     * before setCancelable.
     */
    private boolean mCancelable = true;
    private boolean canceledOnTouchOutside;
    /**
     * Each loaded page is pushed here, and the top entry is the current page.
     */
    private final Stack<WebViewHistoryItem> mWebViewHistory = new Stack<>();

    final Jwindow jwindow = new Jwindow();

    private class Jwindow {

        /**
         * Runs when page script calls jwindow.call(message). The WebView invokes bridge methods on
         * its own background thread, and the null check covers calls that arrive after release.
         */
        @JavascriptInterface
        public void call(String message) {
            if (webViewController != null) {
                webViewController.onCallInvoked(message);
            }
        }
    }

    /**
     * Holds a URL or a raw resource id. A null mUrl means the item refers to a resource.
     */
    private static class WebViewHistoryItem {
        public int mResourceId;
        public String mUrl;
    }

    private void loadPage(String url) {
        WebViewHistoryItem historyItem = new WebViewHistoryItem();
        historyItem.mUrl = url;
        mWebViewHistory.push(historyItem);

        if (url.toLowerCase().startsWith("http")) {
            mWebView.loadUrl(url);
        } else {
            if (!url.startsWith("/")) {
                url = "/" + url;
            }
            url = "file://" + url;
            mWebView.loadUrl(url);
        }
    }

    private void loadPage(int resId) {
        // An id of 0 is ignored and leaves the history unchanged.
        if (resId == 0)
            return;

        StringBuilder sb = new StringBuilder();

        InputStream rawResource = null;

        try {
            rawResource = ServiceLocator.getInstance().getContext().getResources().openRawResource(resId);
            // If reading fails, the error is logged and whatever was read so far (possibly
            // nothing) is still pushed and shown.
            sb = FileUtil.readStream(rawResource);

        } catch (Throwable t) {
            Timber.e(t);
        } finally {
            FileUtil.closeStream(rawResource);
        }

        WebViewHistoryItem historyItem = new WebViewHistoryItem();
        historyItem.mResourceId = resId;
        mWebViewHistory.push(historyItem);

        // Using the asset base URL lets relative links in the HTML resolve against the app's
        // assets.
        mWebView.loadDataWithBaseURL("file:///android_asset/", sb.toString(), "text/html", "utf-8", null);
    }

    private WebViewDialog(Activity activity) {
        super(activity, android.R.style.Theme_Translucent_NoTitleBar);

        this.activity = activity;
        init();
        // This must come after init, because setCancelable pushes state into the controller that
        // init creates.
        setCancelable(false);
    }

    public WebViewDialog(Activity activity, String url) {
        this(activity, url, false);
    }

    public WebViewDialog(Activity activity, String url, boolean disableHardwareAcceleration) {
        this(activity);

        if (disableHardwareAcceleration) {
            // A software layer turns off hardware acceleration for this WebView only.
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        // The start URL goes through the controller, which loads pages through the listener set in
        // init.
        webViewController.loadPage(url);
    }

    public static WebViewDialog createOffline(Activity activity) {
        WebViewDialog dialog = new WebViewDialog(activity, ResourceUrl.DIALOGS.getStartDocumentOffline().getAbsolutePath());
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Both the current and the previous entries are popped, then loadPage pushes the previous one
     * again, so the stack shrinks by one. Example: [A,B,C] becomes [A,B] and B is reloaded. It
     * returns false when only one page remains.
     */
    private boolean goBack() {
        if (mWebViewHistory.size() > 1) {
            mWebViewHistory.pop(); // current page
            WebViewHistoryItem historyItem = mWebViewHistory.pop();

            String url = historyItem.mUrl;
            if (url != null) {
                loadPage(url);
            } else {
                loadPage(historyItem.mResourceId);
            }

            return true;
        }

        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back first steps through the dialog's history, and it falls back to Dialog's
                // default handling only at the first page.
                return goBack() || super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    private void init() {
        webViewController = new WebViewDialogController(activity);

        LayoutInflater inflater = LayoutInflater.from(activity);

        View rootView = inflater.inflate(R.layout.webview_dialog_layout, null);

        setContentView(rootView);

        mWebviewDialogLayoutRoot = findViewById(R.id.layout_root);
        mWebView = findViewById(R.id.webView);
        // The zero alpha makes the WebView transparent, so the translucent theme shows through.
        mWebView.setBackgroundColor(0x00FFFFFF);

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        mWebView.addJavascriptInterface(jwindow, "jwindow");

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {

                // The language is reduced to two letters, with "en" used when it is empty. Chinese
                // keeps the full locale string (for example "zh_TW"), so its variants stay
                // distinct before conversion to the code passed to the page's
                // ResourceManager.init.
                String lang = Locale.getDefault().getLanguage();
                if (TextUtils.isEmpty(lang)) {
                    lang = "en";
                } else if (lang.length() > 2) {
                    lang = lang.substring(0, 2);
                }

                if (lang.equals("zh")) {
                    lang = Locale.getDefault().toString();
                }

                String code = Language.convertIsoJava2Net(lang);

                mWebView.evaluateJavascript("ResourceManager.init('" + code + "')", null);

                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // External redirection only happens while a controller exists and asks for it.
                if (webViewController == null || !webViewController.isRedirectToExternalBrowser()) {
                    return super.shouldOverrideUrlLoading(view, url);
                }

                if (url == null || url.length() == 0) {
                    return super.shouldOverrideUrlLoading(view, url);
                }

                if (!url.trim().toLowerCase().startsWith("http") && !url.trim().toLowerCase().startsWith("www")) {
                    url = "http://" + url;
                }

                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                // Returning true stops the WebView from loading the link itself, because the
                // external viewer handles it.
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient());

        webViewController.setListener(new WebViewDialogController.WebViewDialogControllerListener() {
            @Override
            public void loadPage(String url) {
                WebViewDialog.this.loadPage(url);
            }

            @Override
            public void loadPage(int resId) {
                WebViewDialog.this.loadPage(resId);
            }

            @Override
            public void cancelDialog() {
                cancel();
            }

            @Override
            public void hide() {
                // The page is released immediately, and dismiss is posted to run later on the
                // handler's thread.
                release();
                HandlerHolder.getHandler().post(() -> dismiss());
            }
        });

        WebViewDialog dialog = this;
        mWebviewDialogLayoutRoot.setOnClickListener(v -> {
            // Clicks on the layout root cancel only when cancel-on-touch-outside is enabled.
            if (dialog.canceledOnTouchOutside) {
                dialog.cancel();
            }
        });
    }

    public WebViewDialogController getWebViewDialogController() {
        return webViewController;
    }

    /**
     * Clearing the client stops further page callbacks, and loading a blank page stops the current
     * content. With the controller null, bridge calls are ignored.
     */
    private void release() {
        if (mWebView != null) {
            mWebView.setWebViewClient(null);
            mWebView.loadDataWithBaseURL("about:blank", "", "text/html", "utf-8", null);
        }
        webViewController = null;
    }

    @Override
    public void onDetachedFromWindow() {
        release();
        super.onDetachedFromWindow();
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        mCancelable = cancelable;
        updateCancelableState();
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        // Enabling cancel-on-touch-outside forces the dialog to be cancelable as well.
        if (cancel && !mCancelable) {
            setCancelable(true);
        }
        super.setCanceledOnTouchOutside(cancel);
        canceledOnTouchOutside = cancel;
        updateCancelableState();
    }

    private void updateCancelableState() {
        // The controller may close the dialog when either the cancelable flag or the touch-outside
        // flag is set.
        webViewController.setCanHandleCloseDialog(canceledOnTouchOutside || mCancelable);
    }
}
