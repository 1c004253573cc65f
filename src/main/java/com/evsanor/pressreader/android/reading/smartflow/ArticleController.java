/*
 * Drives an HTML reader page inside a WebView in both directions. Outward, each request is a
 * TextViewAPI JavaScript call posted to the main handler and skipped once the controller is
 * released. Inward, the page calls the jwindow object, whose call method reads a cmd URL parameter
 * and forwards each command to the Listener through onMain, which drops it when no listener is
 * set. A load runs in a fixed order: start loads the page, the page reports init and gets device
 * and service settings, then ready and gets issue info and online state. After ready, a stored
 * open query is sent; before it, open only stores the query.
 */
package com.evsanor.pressreader.android.reading.smartflow;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.core.HandlerHolder;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.ThreadPool;
import com.evsanor.pressreader.android.core.catalog.Language;
import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration;
import com.evsanor.pressreader.android.core.layout.Article;
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem;
import com.evsanor.pressreader.android.core.net.AuthService;
import com.evsanor.pressreader.android.core.resources.ResourceUrl;
import com.evsanor.pressreader.android.core.utils.ArticleUtils;
import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.reading.nativeflow.dialog.FontSettingsDialog;
import com.evsanor.pressreader.android.search.SearchQuery;
import com.evsanor.pressreader.android.utils.webserver.HttpLocalWebServerBase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.odyssey.PdfDocumentController;
import io.reactivex.Completable;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import timber.log.Timber;

/**
 * The article reader's web controller: it runs the HTML text view (the online-view files'
 * ftvhtmlmain.html) in the reader's WebView, tells the page what to show (TextViewAPI calls) and
 * turns the page's commands (jwindow.call with a cmd parameter) into calls on its Listener, the
 * reader view.
 */
public class ArticleController {

    /** Where the articles being read come from. */
    public enum Mode {
        /**
         * sendOpen sends the value's name as the page's mode, so renaming a value changes what the
         * page receives.
         */
        SmartFlow,
        TopNews,
        Opinion,
        Search,
        Profile,
        Category,
        Bookmarks,
        Similar,
        Monitors
    }

    /** The reader's one-time hints, by the user-settings key that marks each as still pending. */
    public static final String[] TOOLTIP_KEYS = {
            "smartflow_action_menu_invisibility",
            "smartflow_switch_pageview_invisibility",
            "smartflow_bookmark_invisibility",
            "smartflow_expand_gestures_invisibility"
    };

    /** Screen areas of the shown article that the hints point at. */
    public static class TooltipElements {
        /**
         * Rects from the page's dp values, already converted to pixels by addRects.
         */
        public final List<Rect> bookmarks = new ArrayList<>();
        public final List<Rect> expandGestures = new ArrayList<>();
    }

    /** The reader view the controller reports the page's requests to (on the main thread). */
    public interface Listener {
        void setTooltipElements(TooltipElements elements);

        /**
         * Both values come from the keyboard command and are 0 when a parameter is missing or not
         * a whole number.
         */
        void adjustForKeyboard(int offsetDp, int heightDp);

        /**
         * showDropdown is true only when the title command's dropdown parameter is 1 or true.
         */
        void updateTitle(String title, boolean showDropdown);

        /**
         * Called when the page's close command has no fromUser parameter; the overload below is
         * called when it has one.
         */
        void close();

        void close(boolean fromUser);

        void hide(boolean finish, boolean fromUser);

        void openOpinion(ArticleResult result);

        void openMainScreen(SearchQuery query);

        void showInterests(boolean onboarding);

        /** Listens to the article (radio). */
        void openIssue(Article article);

        void search(SearchQuery query);

        void goHome();

        void onArticleOpened();

        /**
         * type is the message command's type parameter, 0 when missing or not a number.
         */
        void showMessage(String message, int type);

        void openLink(String url);

        void onContentLoaded();

        void notifyOpened();

        void notifyScrolled();

        /**
         * Gets the page's popup and tokens strings unchanged.
         */
        void share(String first, String second);

        void onArticleShown(Article article);

        /**
         * Called for every finished load in the WebView, the reader page itself included.
         */
        void onUrlLoaded(String url);

        /**
         * Called only when open switches to a different mode, not on each open.
         */
        void onModeChanged(Mode mode);

        /**
         * article may be null when neither the command's artid nor a current article gives one.
         */
        void openImage(Article article, ImageRequest request);
    }

    /** The issue of an issue's flow; null in the other modes. */
    public final MyLibraryItem item;
    private final WebView webView;
    private final FileHandlerWebChromeClient chromeClient;
    /**
     * Gives the auth ticket, the service URL and the device-account flag sent to the page.
     */
    private Service service;
    private Mode mode;
    private Listener listener;
    /**
     * The last open request; onReady and refresh send it again, and reset clears it.
     */
    private SearchQuery query;
    /**
     * Set by open from the query's article and by the page's articleShown command; the article
     * menu, listening and image commands use it.
     */
    private Article currentArticle;
    private PdfDocumentController pdfController;
    /**
     * volatile because it is cleared by start and reloadContent but set inside a post on the
     * handler, and jwindow calls arrive on another thread.
     */
    private volatile boolean ready;
    /**
     * Keeps resume from waking a WebView that setHidden paused.
     */
    private boolean hidden;
    /**
     * Once true it is never cleared, and every script still queued or asked for later is dropped.
     */
    private boolean released;

    public ArticleController(WebView webView, FlowItem flowItem, Mode mode) {
        this.webView = webView;
        this.mode = mode;
        // Without a flow item there is no issue here; issueItem then falls back on the PDF
        // controller's.
        item = flowItem != null ? flowItem.item : null;
        // The flow's issue names its service; every other mode uses the current one.
        service = item != null
                ? ServiceLocator.getInstance().getServiceManager().getByNameOrDefault(item.getServiceName())
                : ServiceLocator.getInstance().getServiceManager().getCurrentService();
        WebSettings settings = webView.getSettings();
        // The page is a file URL running script that keeps data in DOM storage, so script, DOM
        // storage and file access are turned on.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowUniversalAccessFromFileURLs(true);
        // Exposes Jwindow's @JavascriptInterface methods to the page as window.jwindow; release
        // removes it again.
        webView.addJavascriptInterface(new Jwindow(), "jwindow");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links out of the page open outside it; the page's own files load in place.
                if (url.startsWith("file:")) {
                    // false lets the WebView load the file itself, as the page's own navigation.
                    return false;
                }
                // Returning true stops the WebView, and the listener opens the link instead.
                onMain(() -> listener.openLink(url));
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                onMain(() -> listener.onUrlLoaded(url));
            }
        });
        // The cast needs the WebView to have been made with an Activity context; any other context
        // throws ClassCastException here.
        chromeClient = new FileHandlerWebChromeClient((Activity) webView.getContext());
        webView.setWebChromeClient(chromeClient);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Loads the page; it calls back init, then ready, and then shows what open asked for. */
    public void start() {
        // Cleared so an open made before the new page says ready only stores its query.
        ready = false;
        String path = new File(ResourceUrl.ARTICLE_HTML.getDirectory(), "ftvhtmlmain.html").getAbsolutePath();
        webView.loadUrl("file://" + (path.startsWith("/") ? "" : "/") + path + "?systemName=Android");
    }

    public void release() {
        // Set first so scripts already posted are dropped when they run; clearing the listener
        // drops pending listener calls the same way.
        released = true;
        listener = null;
        // Any failure here is only logged, so the caller is never stopped by release.
        try {
            webView.removeJavascriptInterface("jwindow");
            webView.stopLoading();
        } catch (Throwable e) {
            Timber.e(e);
        }
    }

    /** Forgets the article and the query shown, so the next open starts afresh. */
    public void reset() {
        currentArticle = null;
        query = null;
        // Closes the page's dialogs too, so none stays open over the next article.
        runJavaScript("TextViewAPI.HideAllDialogs()");
    }

    /** Shows the articles of the mode for the query (a search, an opinion, one article). */
    public void open(Mode mode, SearchQuery query) {
        Mode previous = this.mode;
        this.mode = mode;
        this.query = query;
        // A query with no article keeps the article that was current.
        if (query.getArticle() != null) {
            currentArticle = query.getArticle();
        }
        if (previous != mode) {
            onMain(() -> listener.onModeChanged(mode));
        }
        // Before ready the query waits in the field, and onReady sends it.
        if (ready) {
            sendOpen();
        }
    }

    /** Shows the last query again. */
    public void refresh() {
        if (query != null && ready) {
            sendOpen();
        }
    }

    /**
     * Needs query to be set; each caller checks it first.
     */
    private void sendOpen() {
        try {
            JSONObject request = new JSONObject();
            request.put("mode", mode.name());
            // putOpt leaves out null text, opinion and sourceId, so the page sees only the keys
            // that are set.
            request.putOpt("text", query.getText());
            request.putOpt("opinion", query.getParam("opinion"));
            request.putOpt("sourceId", query.getParam("sourceId"));
            if (query.getArticle() != null) {
                request.put("article", ArticleUtils.articleToJSON(query.getArticle()));
            }
            // The JSON object's text becomes the call's argument, e.g.
            // TextViewAPI.Open({"mode":"Search","text":"x"}).
            runJavaScript(String.format("TextViewAPI.Open(%s)", request));
        } catch (JSONException e) {
            Timber.e(e);
        }
    }

    public void onSearchTextChanged(String text) {
        // quote wraps the text in double quotes and escapes it, so any search text stays one
        // string literal.
        runJavaScript(String.format("TextViewAPI.SearchTextChanged(%s)", JSONObject.quote(text)));
    }

    public void toggleModeMenu() {
        runJavaScript("TextViewAPI.ToggleModeMenu()");
    }

    /** The toolbar's action menu acts on the page, so there is one once the page is ready. */
    public boolean hasActionMenu() {
        return ready;
    }

    public Mode getMode() {
        return mode;
    }

    /** A hidden reader pauses its page. */
    public void setHidden(boolean hidden) {
        this.hidden = hidden;
        if (hidden) {
            webView.onPause();
        } else {
            webView.onResume();
        }
    }

    /** Asks the page where its hint targets are; the answer goes to setTooltipElements. */
    public void showActionMenuHint() {
        runJavaScript("jwindow.setTooltipElements(JSON.stringify(TextViewAPI.getTooltipElements()))");
    }

    public void setFullScreenMode(boolean enabled) {
        // The page takes 1 or 0 here, not true or false.
        runJavaScript(String.format("TextViewAPI.Parameters({ fullScreen:%s })", enabled ? "1" : "0"));
    }

    public void setReadingMode(boolean enabled) {
        runJavaScript(String.format("TextViewAPI.Parameters({ readingMode:%s })", enabled ? "1" : "0"));
    }

    public void showArticleMenu() {
        // Without a current article there is nothing to show the menu for, so the call does
        // nothing.
        if (currentArticle != null) {
            runJavaScript(String.format("TextViewAPI.ShowContextMenu(%s, null, -1)", ArticleUtils.articleToJSON(currentArticle)));
        }
    }

    /** The page is laid out: it is told whether it is online. */
    public void onContentReady() {
        updateNetworkState();
    }

    public void closePopups() {
        runJavaScript("TextViewAPI.HideAllDialogs()");
    }

    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public Article getCurrentArticle() {
        return currentArticle;
    }

    public void showFontSizeDialog() {
        new FontSettingsDialog(webView.getContext()).show();
    }

    /** Loads the page again; once ready it shows the last query again. */
    public void reloadContent() {
        // ready stays false, so opens only wait, until the reloaded page calls ready again.
        ready = false;
        webView.reload();
    }

    public void startListening() {
        if (currentArticle != null) {
            // Does nothing when no article is current.
            onMain(() -> listener.openIssue(currentArticle));
        }
    }

    /** The web reader takes its images from the page's own addresses: it has no image server. */
    public ImageServer getImageServer() {
        return null;
    }

    /** Opens the link outside the app; a title names the chooser. */
    public void openLink(String url, String title) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            // With a title the user picks the app from a chooser; when no app can open the link it
            // is only logged.
            webView.getContext().startActivity(title != null ? Intent.createChooser(intent, title) : intent);
        } catch (ActivityNotFoundException e) {
            Timber.e(e);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The owner must pass on its activity results here so the chrome client receives them.
        chromeClient.onActivityResult(requestCode, resultCode, intent);
    }

    public Completable loadArticles(List<ArticleRef> articles) {
        // The work runs on subscribe, but the script is only posted to the handler, so completion
        // does not mean the page has loaded the articles.
        return Completable.fromAction(() -> {
            JSONArray refs = new JSONArray();
            for (ArticleRef ref : articles) {
                // putOpt leaves a null issue or article id out of that ref.
                refs.put(new JSONObject().putOpt("issue", ref.getIssueId()).putOpt("id", ref.getArticleId()));
            }
            runJavaScript(String.format("TextViewAPI.LoadArticles(%s)", refs));
        });
    }

    /** The issue's PDF: when the reader was opened on no issue, the page is given this one's. */
    public void setPdfController(PdfDocumentController pdfController) {
        this.pdfController = pdfController;
    }

    public void resume() {
        // A hidden reader stays paused, but the online state is sent again either way.
        if (!hidden) {
            webView.onResume();
        }
        updateNetworkState();
    }

    /** Runs a TextViewAPI command in the page. */
    public void executeCommand(String command) {
        runJavaScript(command);
    }

    private void runJavaScript(String js) {
        // Posted so evaluateJavascript runs on the handler's thread, the one WebView calls need;
        // released is checked when the post runs, not when it is queued.
        HandlerHolder.getHandler().post(() -> {
            if (!released) {
                webView.evaluateJavascript(js, null);
            }
        });
    }

    private void onMain(Runnable call) {
        HandlerHolder.getHandler().post(() -> {
            // The listener is read when the post runs, so calls queued before release, or before
            // setListener, are dropped.
            if (listener != null) {
                call.run();
            }
        });
    }

    private void updateNetworkState() {
        // The ticket is fetched on a pool thread, and the result comes back to the page through
        // runJavaScript's post.
        ThreadPool.getDefault().execute(new ThreadPool.TagedRunnable("ArticleController updateNetworkState") {
            @Override
            public void run() {
                // Sent when there is no service, no ticket or any error on the way.
                String state = "{ state:'offline' }";
                try {
                    String ticket = service != null ? AuthService.getAuthTicket(false, service) : null;
                    if (!TextUtils.isEmpty(ticket)) {
                        // Example result: {"state":"online","localserver":false,"ticket":"…"}.
                        state = new JSONObject().put("state", "online").put("localserver", service.isOffline())
                                .put("ticket", ticket).toString();
                    }
                } catch (Throwable e) {
                    Timber.e(e);
                }
                runJavaScript(String.format("TextViewAPI.SetOnlineState(%s)", state));
            }
        });
    }

    private void onInit() {
        // Sent in answer to the page's init command; a SCREEN_SIZE of 4 or more reports Tablet,
        // and uiLanguage joins the converted language code to the lowercased country, e.g. en-us.
        runJavaScript(String.format("TextViewAPI.Init({systemName:'Android', deviceModel:'%s', deviceType:'%s', osVer:'%s', manufacturer:'%s', debug:'0', applycss:'%s', uiLanguage:'%s' })",
                Build.MODEL,
                GlobalConfiguration.SCREEN_SIZE > 3 ? "Tablet" : "Phone",
                Build.VERSION.RELEASE,
                Build.MANUFACTURER,
                webView.getContext().getString(R.string.smart_flow_custom_css),
                Language.convertIsoJava2Net(Locale.getDefault().getLanguage()) + "-" + Locale.getDefault().getCountry().toLowerCase()));
        runJavaScript(String.format("TextViewAPI.SetUrlsProvider({serviceUrl:'%s'})", ResourceUrl.ONLINE_SERVICES.getOnlineViewUrl(service)));
        // A null service counts as a device account.
        runJavaScript(String.format("TextViewAPI.Parameters({ IsDeviceAccount:%s })", service == null || service.isDeviceAccount() ? "1" : "0"));
    }

    /** The issue read: the flow's, else the PDF controller's. */
    private MyLibraryItem issueItem() {
        return item != null ? item : pdfController != null ? pdfController.getLibraryItem() : null;
    }

    private void onReady() {
        // Issue details are sent only when an issue is known, from the flow or the PDF controller.
        MyLibraryItem item = issueItem();
        if (item != null) {
            try {
                JSONObject issue = new JSONObject();
                issue.putOpt("id", item.getIssueId());
                issue.putOpt("isRadioAvailable", item.isRadioSupported() ? 1 : 0);
                issue.putOpt("title", item.getTitle());
                runJavaScript(String.format("TextViewAPI.InitIssue(%s)", issue));
            } catch (JSONException e) {
                Timber.e(e);
            }
        }
        updateNetworkState();
        // ready is set in a post queued after InitIssue, so a stored query's Open script runs
        // after InitIssue's.
        HandlerHolder.getHandler().post(() -> {
            ready = true;
            if (query != null) {
                sendOpen();
            }
        });
        // The listener hears that the page is open after the ready work has been queued.
        onMain(() -> listener.notifyOpened());
    }

    /** The article of the issue with that id, when the issue's layout is at hand. */
    private Article findArticle(String id) {
        MyLibraryItem item = issueItem();
        // null when there is no issue, no layout yet, or no article with that id.
        return item != null && item.getLayout() != null ? item.getLayout().getArticle(id) : null;
    }

    private static boolean isSet(Map<String, String> params, String name) {
        // Example: 1 or true count as set; 0, yes or a missing name do not.
        return "1".equals(params.get(name)) || "true".equals(params.get(name));
    }

    private static TooltipElements parseTooltipElements(String json) throws JSONException {
        TooltipElements elements = new TooltipElements();
        // A malformed string throws JSONException, which the caller logs.
        JSONObject object = new JSONObject(json);
        addRects(object.optJSONArray("bookmarks"), elements.bookmarks);
        addRects(object.optJSONArray("expandGestures"), elements.expandGestures);
        return elements;
    }

    /** Each rect comes as [left, top, right, bottom] in dp. */
    private static void addRects(JSONArray rects, List<Rect> to) throws JSONException {
        // A missing array adds nothing; each entry must be an array of four ints, or JSONException
        // ends the whole parse.
        for (int i = 0; rects != null && i < rects.length(); i++) {
            JSONArray r = rects.getJSONArray(i);
            // Each dp value is turned into pixels before the Rect is built.
            to.add(new Rect(GlobalConfiguration.getDimensionSize(r.getInt(0)), GlobalConfiguration.getDimensionSize(r.getInt(1)),
                    GlobalConfiguration.getDimensionSize(r.getInt(2)), GlobalConfiguration.getDimensionSize(r.getInt(3))));
        }
    }

    private class Jwindow {

        /**
         * The page calls this off the main thread, so the result reaches the listener through
         * onMain.
         */
        @JavascriptInterface
        public void setTooltipElements(String json) {
            try {
                TooltipElements elements = parseTooltipElements(json);
                onMain(() -> listener.setTooltipElements(elements));
            } catch (JSONException e) {
                Timber.e(e);
            }
        }

        @JavascriptInterface
        public void share(String popup, String tokens) {
            onMain(() -> listener.share(popup, tokens));
        }

        @JavascriptInterface
        public void call(String url) {
            // The url's query parameters; cmd is removed from the map so only the command's own
            // parameters are left.
            Map<String, String> params = HttpLocalWebServerBase.getUrlParams(url);
            String cmd = params.remove("cmd");
            if (cmd == null) {
                return;
            }
            // Looked up for every command; null when there is no artid, no issue layout or no such
            // article.
            Article article = findArticle(params.get("artid"));
            switch (cmd) {
                case "init":
                    // The page reached init: device, service URL and account settings are sent.
                    onInit();
                    break;
                case "ready":
                    // onReady posts its own scripts and listener call.
                    onReady();
                    break;
                case "title":
                    onMain(() -> listener.updateTitle(params.get("text"), isSet(params, "dropdown")));
                    break;
                case "contentLoaded":
                    onMain(() -> listener.onContentLoaded());
                    break;
                case "articleOpened":
                    onMain(() -> listener.onArticleOpened());
                    break;
                case "articleShown":
                    // An articleShown whose article is not in the issue changes nothing.
                    if (article != null) {
                        currentArticle = article;
                        onMain(() -> listener.onArticleShown(article));
                    }
                    break;
                case "scrolled":
                    onMain(() -> listener.notifyScrolled());
                    break;
                case "message":
                    onMain(() -> listener.showMessage(params.get("text"), parseInt(params.get("type"))));
                    break;
                case "close":
                    // Whether fromUser is there picks the overload; its value sets the flag.
                    if (params.containsKey("fromUser")) {
                        onMain(() -> listener.close(isSet(params, "fromUser")));
                    } else {
                        onMain(() -> listener.close());
                    }
                    break;
                case "hide":
                    onMain(() -> listener.hide(isSet(params, "finish"), isSet(params, "fromUser")));
                    break;
                case "home":
                    onMain(() -> listener.goHome());
                    break;
                case "interests":
                    onMain(() -> listener.showInterests(isSet(params, "onboarding")));
                    break;
                case "search":
                    onMain(() -> listener.search(new SearchQuery(params.get("text"))));
                    break;
                case "mainScreen":
                    onMain(() -> listener.openMainScreen(new SearchQuery(params.get("text"))));
                    break;
                case "opinion":
                    onMain(() -> listener.openOpinion(new ArticleResult(params.get("id"))));
                    break;
                case "link":
                    onMain(() -> listener.openLink(params.get("url")));
                    break;
                case "keyboard":
                    onMain(() -> listener.adjustForKeyboard(parseInt(params.get("offset")), parseInt(params.get("height"))));
                    break;
                case "image":
                    // Falls back on the current article, which may also be null.
                    Article imageArticle = article != null ? article : currentArticle;
                    onMain(() -> listener.openImage(imageArticle, new ImageRequest(imageArticle, params.get("url"))));
                    break;
                case "listen":
                    // With no known artid, startListening uses the current article and does
                    // nothing without one.
                    if (article != null) {
                        onMain(() -> listener.openIssue(article));
                    } else {
                        startListening();
                    }
                    break;
                default:
                    // Unknown commands are only logged, never passed on.
                    Timber.d("ArticleController: unknown command %s", cmd);
            }
        }
    }

    /**
     * Example: "12" gives 12; null, "" or "1.5" give 0.
     */
    private static int parseInt(String value) {
        try {
            return value != null ? Integer.parseInt(value) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
