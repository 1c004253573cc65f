/*
 * Shows a web sign-in page in a dialog and turns what the page does into Listener callbacks. The
 * constructor appends a returnUrl pointing at the app:auth_finish scheme and gets deepLinking
 * injected. onCreate opens a progress spinner, hides the window and loads the page through
 * initView. PDAuthorization watches navigation: it swaps the spinner for the visible dialog when a
 * page finishes, and ends the flow on app:close-webview, on an app:auth_finish URL or on a load
 * error. NativeAppBridge lets the page's JavaScript close the dialog, open app screens or deep
 * links, and keep a string of auth state, while exits go through dismiss, which blanks the page
 * and clears all cookies.
 */
package com.evsanor.pressreader.android.socialSignIn;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.core.NetworkConnectionManager;
import com.evsanor.pressreader.android.core.RouterFragment;
import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration;
import com.evsanor.pressreader.android.deeplinking.DeepLinking;
import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.navigation.NavigationController;
import com.evsanor.pressreader.android.utils.misc.Extensions;
import com.evsanor.pressreader.android.utils.webserver.HttpLocalWebServerBase;

import java.net.URLEncoder;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

public class OAuthAuthorizationDialog extends Dialog {
    /**
     * Marker the sign-in flow ends on; shouldOverrideUrlLoading treats any URL containing it as
     * the result and reads that URL's query parameters.
     */
    private static String GENERIC_OAUTH_SCHEME = "app:auth_finish";

    private final Listener mListener;
    private ProgressDialog mSpinner;
    private WebView mWebView;
    private WebViewClient mClient;
    private String mUrl;
    private Handler mHandler = new Handler();
    /**
     * Cleared by dismiss so the spinner is not shown or hidden again after the dialog closes, for
     * example by the about:blank load that dismiss itself starts.
     */
    private boolean mActive = true;
    /**
     * Set once a result, success or error, has been sent through a URL, so onCloseWindow does not
     * also report a cancel.
     */
    private boolean completed;
    private SocialSignInResolver socialSignInResolver = new SocialSignInResolver();
    /**
     * Substring checked by shouldOverrideUrlLoading; together with trackPageOnHitCallback it is
     * set through trackHit, and the callback runs on every intercepted URL containing it.
     */
    private String trackPage;
    private Runnable trackPageOnHitCallback;

    @Inject
    DeepLinking deepLinking;

    public OAuthAuthorizationDialog(Context context, String url, Listener listener) {
        super(context, R.style.Theme_Pressreader_Light_Dialog_NoActionBar);
        mUrl = url;
        mListener = listener;
        mClient = new PDAuthorization();
        // Example: a URL with no query gets ?returnUrl=app%3Aauth_finish, because URLEncoder turns
        // the colon into %3A; a URL that already has a query gets &returnUrl=app%3Aauth_finish
        // instead.
        if (!mUrl.contains(GENERIC_OAUTH_SCHEME)) {
            mUrl = mUrl + (mUrl.contains("?") ? "&" : "?") + "returnUrl=" + URLEncoder.encode(GENERIC_OAUTH_SCHEME);
        }

        // Injection runs in the constructor, so deepLinking is set before any bridge call can
        // reach processDeeplink.
        ServiceLocator.getInstance()
                .getServiceComponent()
                .inject(this);
    }

    /**
     * Builds the content view and is called only from onCreate. The close button reports
     * onCloseClicked and then closes without onCancel. JavaScript and DOM storage are on because
     * the page drives the flow through nativeAppBridge, which is added before loadUrl so the first
     * page can already see it.
     */
    private View initView() {

        Context context = getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.pr_oauth_dialog, null);
        root.findViewById(R.id.dialog_close).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onCloseClicked();
            }
            dismiss();
        });

        mWebView = root.findViewById(R.id.web_view);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setWebViewClient(mClient);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onCloseWindow(WebView window) {
                super.onCloseWindow(window);
                dismiss();
                if (mListener != null && !completed
                        && window.getUrl() != null
                        && !window.getUrl().contains("externalauth/processauthorization")) {
                    mListener.onCancel();
                }
            }
        });
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.addJavascriptInterface(new NativeAppBridge(), "nativeAppBridge");
        mWebView.loadUrl(mUrl);
        return root;
    }

    /**
     * Copies the current window attributes and overrides only width and height so the dialog fills
     * the screen; without a window it does nothing.
     */
    private void requestFullPage() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = getWindow();
        if (window == null) {
            return;
        }

        // Customize window
        params.copyFrom(window.getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    /**
     * Shows or hides the whole window through its decor view; onCreate hides it until the first
     * page has finished loading.
     */
    private void setVisibility(int visibility) {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        View decorView = window.getDecorView();
        decorView.setVisibility(visibility);
    }

    @Override
    public void dismiss() {
        mActive = false;

        // Clear the page and any stored cookies
        mWebView.stopLoading();
        mWebView.loadUrl("about:blank");
        try {
            CookieManager.getInstance()
                    .removeAllCookie();
        } catch (Exception e) {
            Timber.e(e);
        }

        super.dismiss();
    }

    @Override
    public void onBackPressed() {
        try {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                super.onBackPressed();
            }
        } catch (Exception e) {
            Timber.e(e);
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The spinner is created before initView starts the load, so PDAuthorization's callbacks
        // find it non-null; cancelling the spinner counts as the user cancelling sign-in.
        mSpinner = ServiceLocator.getInstance()
                .getUserNotification()
                .showProgressDialog(
                        getContext(),
                        getContext().getString(R.string.dlg_processing),
                        dialog -> {
                            if (mListener != null) {
                                mListener.onCancel();
                            }
                            dismiss();
                        });

        setVisibility(View.GONE);

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.transparent);
        }

        // Height wraps the content; on non-tablets onPageFinished later stretches the window to
        // the whole screen.
        addContentView(initView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onStop() {
        // The spinner is a separate dialog, so it is dismissed here or it would stay on screen
        // after this one stops.
        mSpinner.dismiss();
        super.onStop();
    }

    /**
     * Both values must be non-null for the check in shouldOverrideUrlLoading to fire, and only
     * URLs seen after this call are checked.
     */
    public void trackHit(String trackPage, Runnable trackPageOnHitCallback) {
        this.trackPage = trackPage;
        this.trackPageOnHitCallback = trackPageOnHitCallback;
    }

    private class PDAuthorization extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            Timber.tag("PDAuthorization")
                    .d("onPageFinished: " + url);

            if (mSpinner.isShowing() && mActive) {
                mSpinner.dismiss();
                setVisibility(View.VISIBLE);
                if (!GlobalConfiguration.isTablet()) {
                    requestFullPage();
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Timber.tag("PDAuthorization")
                    .d("onPageStarted: " + url);
            super.onPageStarted(view, url, favicon);

            if (mActive) {
                mSpinner.show();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Timber.tag("PDAuthorization")
                    .d("onReceivedError: " + failingUrl);
            super.onReceivedError(view, errorCode, description, failingUrl);

            // Any load error ends the flow: the description becomes the app's connection-error
            // text when the network is down or it contains INTERNET_DISCONNECTED in any letter
            // case, and is then sent to onError; completed stays false here.
            if (!NetworkConnectionManager.isNetworkAvailable()
                    || (!TextUtils.isEmpty(description) && description.toLowerCase()
                    .contains("INTERNET_DISCONNECTED".toLowerCase()))) {
                description = ServiceLocator.getInstance()
                        .getContext()
                        .getString(R.string.error_connection);
            }

            mListener.onError(description);
            dismiss();
        }

        /**
         * Used for app:close-webview, which carries no values, so onSuccess receives a null Bundle
         * and listeners must accept null.
         */
        private void finished() {
            completed = true;
            mListener.onSuccess(null);
            dismiss();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Timber.tag("PDAuthorization")
                    .d("shouldOverrideUrlLoading: " + url);

            socialSignInResolver.resolve(url, view);

            if (trackPage != null && trackPageOnHitCallback != null && url.contains(trackPage)) {
                trackPageOnHitCallback.run();
            }

            if (url.contains("app:close-webview")) {
                finished();
                return true;
            } else if (url.contains(GENERIC_OAUTH_SCHEME)) {
                // An error_code in the query means failure: it is parsed with 500 as the fallback
                // and mapped to a message, so error_code=4 gives error_user_name_in_use while an
                // unlisted 3 gives error_unexpected_error.
                Map<String, String> keys = HttpLocalWebServerBase.getUrlParams(url);
                if (keys.containsKey("error_code")) {
                    int errorCode = Extensions.tryParse(keys.get("error_code"), 500);
                    switch (errorCode) {
                        case 1:
                            mListener.onError(ServiceLocator.getInstance()
                                    .getContext()
                                    .getString(R.string.error_access_token_expired));
                            break;
                        case 2:
                            mListener.onError(ServiceLocator.getInstance()
                                    .getContext()
                                    .getString(R.string.error_account_is_used_for_singin));
                            break;
                        case 4:
                            mListener.onError(ServiceLocator.getInstance()
                                    .getContext()
                                    .getString(R.string.error_user_name_in_use));
                            break;
                        case 5:
                            mListener.onError(ServiceLocator.getInstance()
                                    .getContext()
                                    .getString(R.string.error_access_token_from_diff_account));
                            break;
                        case 6:
                            mListener.onError(ServiceLocator.getInstance()
                                    .getContext()
                                    .getString(R.string.error_linked_to_another_account));
                            break;
                        case 500:
                            mListener.onError(ServiceLocator.getInstance()
                                    .getContext()
                                    .getString(R.string.error_externalauth_500));
                            break;
                        default:
                            mListener.onError(ServiceLocator.getInstance()
                                    .getContext()
                                    .getString(R.string.error_unexpected_error));
                            break;
                    }
                } else {
                    // Without error_code, every query key with its value as a string becomes the
                    // success Bundle.
                    Bundle params = new Bundle();
                    for (Map.Entry<String, String> entry : keys.entrySet()) {
                        params.putString(entry.getKey(), entry.getValue());
                    }
                    mListener.onSuccess(params);
                }

                // Set on both branches so a later onCloseWindow reports no cancel.
                completed = true;
                dismiss();
                return true;
            }
            return false;
        }
    }

    /**
     * Exposed to the page as nativeAppBridge. JavaScript interface calls arrive on a WebView
     * background thread, so methods that touch the dialog or its views post their work to
     * mHandler, which runs on the Looper of the thread that built the dialog.
     */
    private class NativeAppBridge {
        @Nullable
        String authData = null;

        @SuppressWarnings("unused")
        @JavascriptInterface
        public void closeWindow() {
            closeWindow(null);
        }

        @SuppressWarnings("unused")
        @JavascriptInterface
        public void openAppView(@Nullable String screenName) {
            openAppView(screenName, null);
        }

        @SuppressWarnings("unused")
        @JavascriptInterface
        public void closeWindow(@Nullable String deepLink) {
            if (!TextUtils.isEmpty(deepLink)) {
                mHandler.post(() -> {
                    if (!isOwnPage()) return;
                    processDeeplink(deepLink);
                    dismiss();
                });
            } else {
                mHandler.post(OAuthAuthorizationDialog.this::cancel);
            }
        }

        @SuppressWarnings("unused")
        @JavascriptInterface
        public void openAppView(@Nullable String screenName, @Nullable String deepLink) {
            mHandler.post(() -> {
                if (!isOwnPage()) return;
                if (!TextUtils.isEmpty(deepLink)) {
                    processDeeplink(deepLink);
                } else if ("hotspotmap".equalsIgnoreCase(screenName)
                        && ServiceLocator.getInstance().getAppConfiguration().getNavigationOptions().isHotSpotMapEnabled()) {
                    RouterFragment router = NavigationController.getMainRouter(getContext());
                    ServiceLocator.getInstance().getNavigationController().openHotspotMap(router, new Bundle());
                } else if ("signup".equalsIgnoreCase(screenName)) {
                    RouterFragment router = NavigationController.getDialogRouter(getContext());
                    ServiceLocator.getInstance().getNavigationController().openRegistration(router, null, false);
                }

                dismiss();
            });
        }

        // Only a page of the site the dialog opened (its scheme, host and port) drives the app;
        // a provider's or any other page loaded in the dialog does not. Runs on the main thread.
        private boolean isOwnPage() {
            // A null current URL becomes the text null, which has neither scheme nor authority, so
            // it matches only when mUrl lacks both too.
            Uri page = Uri.parse(String.valueOf(mWebView.getUrl()));
            Uri own = Uri.parse(mUrl);
            return TextUtils.equals(page.getScheme(), own.getScheme()) && TextUtils.equals(page.getAuthority(), own.getAuthority());
        }

        /**
         * Parses the link through deepLinking; a result with a value opens that fragment using the
         * main and dialog routers, and a parse error is only logged.
         */
        private void processDeeplink(@Nullable String deepLink) {
            deepLinking.parseDeepLinkCommand(Uri.parse(deepLink))
                    .subscribe(item -> {
                        if (item.value != null) {
                            RouterFragment mainRouter = NavigationController.getMainRouter(getContext());
                            RouterFragment dialogRouter = NavigationController.getDialogRouter(getContext());
                            ServiceLocator.getInstance().getNavigationController().openFragment(mainRouter, dialogRouter, item.value);
                        }
                    }, error -> {
                        Timber.tag("DeepLink").e(error);
                    });
        }

        @SuppressWarnings("unused")
        @JavascriptInterface
        public void openUrlInExternalBrowser(String url) {
            mHandler.post(() -> {
                if (!isOwnPage()) return;
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Timber.e(e);
                }
            });
        }

        @SuppressWarnings("unused")
        @JavascriptInterface
        public Integer bridgeVer() {
            return 2;
        }

        @SuppressWarnings("unused")
        @JavascriptInterface
        public String codeVer() {
            return ServiceLocator.getInstance().getGeneralInfo().getCodeVersion();
        }

        @SuppressWarnings("unused")
        @JavascriptInterface
        public String getAuthState() {
            return authData;
        }

        @SuppressWarnings("unused")
        @JavascriptInterface
        public void setAuthState(@Nullable String data) {
            authData = data;
        }
    }

    /**
     * onSuccess gets the auth_finish query as a Bundle, or null for app:close-webview;
     * onCloseClicked comes from the close button, onCancel from the spinner being cancelled or
     * from a page closing its window before a result.
     */
    public interface Listener {
        void onSuccess(Bundle values);

        void onCancel();

        void onCloseClicked();

        void onError(String message);
    }
}
