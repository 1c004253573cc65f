/*
 * Shares articles, issues, pages, page sets and comments through the Android chooser, usually
 * after asking the bookmarks service for a short direct link. Link requests come back on the main
 * thread behind a progress dialog, and failures are shown in an alert. callIntent then builds the
 * share text with an issue header and a subject, and an analytics share event is sent. The JSON
 * entry point picks among these paths, while shareEmail downloads article images to the cache and
 * attaches them to an email.
 */
package com.evsanor.pressreader.android.core.sharing;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.core.app.ShareCompat;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.core.DataStorageHelper;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.analytics.AnalyticsTracker;
import com.evsanor.pressreader.android.core.catalog.Newspaper;
import com.evsanor.pressreader.android.core.layout.Article;
import com.evsanor.pressreader.android.core.layout.Image;
import com.evsanor.pressreader.android.core.layout.Issue;
import com.evsanor.pressreader.android.core.layout.article.LoaderFromJson;
import com.evsanor.pressreader.android.core.net.BookmarksService;
import com.evsanor.pressreader.android.core.net.CommentsService;
import com.evsanor.pressreader.android.core.net.HttpRequestHelper;
import com.evsanor.pressreader.android.core.net.PageSetService;
import com.evsanor.pressreader.android.core.utils.ArticleUtils;
import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.reading.nativeflow.model.PageSet;
import com.evsanor.pressreader.android.utils.json.JsonHelper;
import com.evsanor.pressreader.android.view.rx.RxProgressDialog;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import timber.log.Timber;

import io.reactivex.Single;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class Sharing {

    private static Single<String> createDirectLink(final Activity activity, final Service service, Issue issue, PageSet pageSet, int pageNumber) {
        // The single page is wrapped in a one-element set so that the general link builder can be
        // reused.
        return createDirectLink(activity, service, null, issue, pageSet, new HashSet<Integer>() {{
            add(pageNumber);
        }});
    }

    /**
     * Reports the newspaper slug when the catalog knows the issue's cid, and the raw cid
     * otherwise.
     */
    private static void sendAnalyticsShareEvent(Issue issue) {
        if (issue != null) {
            Newspaper newspaper = ServiceLocator.getInstance().getNewspaperProvider().getNewspaper(issue.getCid());
            if (newspaper != null) {
                ServiceLocator.getInstance().getAnalyticsTracker().PR_Shared(
                        AnalyticsTracker.SharedContent.Issue, newspaper.getSlug());
            } else {
                ServiceLocator.getInstance().getAnalyticsTracker().PR_Shared(
                        AnalyticsTracker.SharedContent.Issue, issue.getCid());
            }
        }
    }

    /**
     * The request arrives as JSON text. Sharing goes ahead only for a non-null service whose user
     * is registered; otherwise the authorization screen opens.
     */
    public static void share(Activity activity, Service service, String uri) {
        if ((ServiceLocator.getInstance().getAppConfiguration().getOemParams().isFreeApp() || service != null) && service != null && service.isRegisteredUser()) {
            JsonObject json = new JsonParser().parse(uri).getAsJsonObject();

            Article article = null;
            Issue issue = null;
            int page = 1;

            // An article that fails to parse is logged and left null. A page set is tried only
            // when there is no article: on success it is shared alone and the method returns, and
            // on failure the method falls through.
            if (json.get("article") != null && !json.get("article").isJsonNull()) {
                try {
                    article = LoaderFromJson.parse(json.getAsJsonObject("article"));
                } catch (Throwable e) {
                    Timber.e(e);
                }
            } else {
                if (json.get("pageSet") != null && !json.get("pageSet").isJsonNull()) {
                    try {
                        JsonObject pageSet = json.get("pageSet").getAsJsonObject();
                        share(activity, new PageSet(pageSet.get("id").getAsString(), service));
                        return;
                    } catch (Exception e) {
                        Timber.e(e);
                    }
                }
            }

            if (json.get("issue") != null && !json.get("issue").isJsonNull()) {
                JsonElement issueElement = json.get("issue");
                if (issueElement.isJsonObject()) {
                    JsonObject issueJson = issueElement.getAsJsonObject();
                    issue = Issue.create(issueJson);
                    // The page may be given as "page" or as "Page"; if neither is present it stays
                    // 1.
                    if (issueJson.has("page")) {
                        page = issueJson.get("page").getAsInt();
                    } else if (issueJson.has("Page")) {
                        page = issueJson.get("Page").getAsInt();
                    }
                } else if (issueElement.isJsonPrimitive()) {
                    String issueId = issueElement.getAsString();
                    // For a plain issue ID, the title comes from the newspaper found under the
                    // ID's first four characters, or is empty if none is found.
                    Newspaper newspaper = ServiceLocator.getInstance().getNewspaperProvider().getNewspaper(issueId.substring(0, 4));
                    String title = newspaper != null ? newspaper.getTitle() : "";
                    issue = Issue.create(issueId, title);
                }
            }

            // A top-level primitive "page" overrides any page read from the issue.
            if (json.has("page")) {
                JsonElement pageElement = json.get("page");
                if (pageElement.isJsonPrimitive()) {
                    page = pageElement.getAsInt();
                }
            }

            // A comment is shared as its text followed by a comment link fetched for the article
            // ID and comment key. Article and issue are passed as null, so the comment text also
            // becomes the subject, and nothing else in the request is shared.
            if (json.has("comment")) {
                JsonElement element = json.get("comment");
                if (element.isJsonObject()) {

                    CommentsService.commentDirectLink(
                            service,
                            JsonHelper.getAsString(json, "article.ArticleId"),
                            JsonHelper.getAsString(json, "comment.commentKey"))
                            .subscribe(tinyLink -> {
                                String commentText = JsonHelper.getAsString(json, "comment.text") + "\n\n" + tinyLink;
                                callIntent(activity, null, null, commentText);
                                ServiceLocator.getInstance().getAnalyticsTracker().PR_Shared(AnalyticsTracker.SharedContent.Comment,
                                        tinyLink);
                            });
                    return;
                }
            }

            // A ready "link" is shared as it is. Otherwise a direct link is requested for the
            // article or for the chosen issue page.
            if (json.has("link")) {
                callIntent(activity, article, issue, json.getAsJsonPrimitive("link").getAsString());
                sendAnalyticsShareEvent(article, issue);

            } else {
                share(activity, service, article, issue, page);
            }
        } else {
            ServiceLocator.getInstance().getNavigationController().openAuthorization(activity);
        }
    }

    private static Single<String> createDirectLink(final Activity activity, final Service service, Article article, Issue issue) {
        return createDirectLink(activity, service, article, issue, null, null);
    }

    /**
     * Any of the content arguments may be null. The error handler only shows an alert, and the
     * error still reaches the subscriber. An empty message becomes a generic network error, and
     * the two bookmark-limit codes become localized texts; for example, "BookmarkLimitExceeded"
     * maps to the bookmark-limit message.
     */
    private static Single<String> createDirectLink(final Activity activity, final Service service, Article article, Issue issue,
                                                                  PageSet pageSet, Set<Integer> pageNumbers) {
        return BookmarksService.directLink(service, article, issue, pageSet, pageNumbers)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new RxProgressDialog<>(activity, R.string.creating_bookmark))
                .doOnError(Throwable -> {

                    String msg = Throwable.getMessage();
                    if (TextUtils.isEmpty(msg)) {
                        msg = ServiceLocator.getInstance().getContext().getResources().getString(R.string.error_network_error);
                    }
                    if (msg.equals("BookmarkLimitPerIssueExceeded")) {
                        msg = ServiceLocator.getInstance().getContext().getResources().getString(R.string.error_bookmark_limit_per_issue_exceeded);
                    } else if (msg.equals("BookmarkLimitExceeded")) {
                        msg = ServiceLocator.getInstance().getContext().getResources().getString(R.string.error_bookmark_limit_exceeded);
                    }

                    ServiceLocator.getInstance().getUserNotification().createAlertDialog(
                            activity, activity.getString(R.string.error_dialog_title),
                            msg).show();
                });
    }

    /**
     * Article shares are reported by article slug. Issue-only shares fall back to the newspaper
     * slug, or to the raw cid when the newspaper is unknown.
     */
    private static void sendAnalyticsShareEvent(Article article, Issue issue) {
        if (article != null) {
            ServiceLocator.getInstance().getAnalyticsTracker().PR_Shared(
                    AnalyticsTracker.SharedContent.Article, article.getSlug());
        } else if (issue != null) {
            Newspaper newspaper = ServiceLocator.getInstance().getNewspaperProvider().getNewspaper(issue.getCid());
            if (newspaper != null) {
                ServiceLocator.getInstance().getAnalyticsTracker().PR_Shared(
                        AnalyticsTracker.SharedContent.Issue, newspaper.getSlug());
            } else {
                ServiceLocator.getInstance().getAnalyticsTracker().PR_Shared(
                        AnalyticsTracker.SharedContent.Issue, issue.getCid());
            }
        }
    }

    public static Disposable share(Activity activity, Service service, final Article article) {
        return createDirectLink(activity, service, article, article.getIssue()).subscribe(
                tinyLink -> {
                    // If the article has no title, the text starts with the blank lines and then
                    // the link.
                    String text = (article.getTitle() != null ? article.getTitle().getText() : "") + "\n\n" + tinyLink;
                    callIntent(activity, article, article.getIssue(), text);
                    sendAnalyticsShareEvent(article, article.getIssue());
                });
    }

    public static Disposable share(Activity activity, Service service, Article article, Issue issue, String text) {
        return createDirectLink(activity, service, article, issue).subscribe(
                tinyLink -> {
                    callIntent(activity, article, issue, text + "\n\n" + tinyLink);
                    sendAnalyticsShareEvent(article, issue);
                });
    }

    public static Disposable share(Activity activity, Service service, final Article article, final Issue issue, int pageNumber) {
        return share(activity, service, article, issue, new HashSet<Integer>() {{
            add(pageNumber);
        }});
    }

    public static Disposable share(Activity activity, Service service, final Article article, final Issue issue, Set<Integer> pageNumbers) {
        return createDirectLink(activity, service, article, issue, null, pageNumbers).subscribe(
                tinyLink -> {
                    // The shared text is only the link; callIntent adds the issue header in front
                    // of it.
                    callIntent(activity, article, issue, tinyLink);
                    if (article != null) {
                        sendAnalyticsShareEvent(article, issue);
                    } else {
                        sendAnalyticsShareEvent(issue);
                    }
                });
    }

    /**
     * Unlike callIntent, this shares the given text and subject unchanged, with no issue header.
     */
    public static void share(Activity activity, String subject, final String text) {
        ShareCompat.IntentBuilder.from(activity)
                .setText(text)
                .setSubject(subject)
                .setType("text/plain")
                .setChooserTitle(activity.getString(R.string.system_sharing))
                .startChooser();
    }

    /**
     * The subject is chosen in order: the article title (empty if the article has none), then the
     * issue title with its date as "MMM d yyyy", and otherwise the text itself. If only an article
     * is given, its own issue supplies a header of title and date in date_format_1, followed by a
     * blank line.
     */
    private static void callIntent(Activity activity, Article article, Issue issue, String text) {
        String subject = "";
        if (article != null) {
            subject = (article.getTitle() != null ? article.getTitle().getText() : "");
        } else if (issue != null) {
            subject = String.format("%s %s", issue.getTitle(), new SimpleDateFormat("MMM d yyyy", Locale.getDefault()).format(issue.getDate()));
        } else {
            subject = text;
        }

        if (article != null && issue == null) {
            issue = article.getIssue();
        }

        text = (issue != null ? issue.getTitle() + " " + issue.getDateString(activity.getString(R.string.date_format_1), Locale.getDefault()) + "\n\n" : "") + text;

        ShareCompat.IntentBuilder.from(activity)
                .setText(text)
                .setSubject(subject)
                .setType("text/plain")
                .setChooserTitle(activity.getString(R.string.system_sharing))
                .startChooser();
    }

    /**
     * Any failure is logged and nothing is sent. Each image is downloaded into the cache directory
     * and attached only if the file exists afterwards, and a failing image is logged and skipped.
     */
    public static void shareEmail(Activity activity, JsonElement json) {
        try {
            JsonObject text = JsonHelper.getAsJsonObject(json, "article");
            String tlink = JsonHelper.getAsString(json, "link");

            Article article = LoaderFromJson.parse(text);

            ArrayList<Uri> list = new ArrayList<>();

            if (!article.getImages().isEmpty()) {
                File dir = DataStorageHelper.getCacheDir(null);

                int num = 0;
                for (Image item : article.getImages()) {
                    try {
                        // The name is taken from the caption, then the byline, then the article
                        // title with a counter, then the current time. Two untitled images under
                        // the article title "Budget" become "Budget.jpg" and "Budget1.jpg".
                        String name = item.getCaption().getText();
                        if (TextUtils.isEmpty(name) && item.getByline() != null) {
                            name = item.getByline().getText();
                        }
                        if (TextUtils.isEmpty(name)) {
                            if (article.getTitle() != null && !TextUtils.isEmpty(article.getTitle().getText())) {
                                name = article.getTitle().getText() + (num == 0 ? "" : num);
                                ++num;
                            }
                        }
                        if (TextUtils.isEmpty(name)) {
                            name = "" + System.currentTimeMillis();
                        }
                        File imageFile = new File(dir, name + ".jpg");
                        // A name that resolves outside the cache directory, such as one containing
                        // "../", is replaced with a timestamp name.
                        if (!isInsideDir(dir, imageFile)) {
                            imageFile = new File(dir, System.currentTimeMillis() + ".jpg");
                        }


                        // Creating the file tests whether the name is usable, with a timestamp
                        // name as the fallback. The file is deleted again so that the exists check
                        // after the download shows whether the download succeeded.
                        imageFile.delete();
                        if (!imageFile.createNewFile()) {
                            imageFile = new File(dir, System.currentTimeMillis() + ".jpg");
                        }

                        imageFile.delete();
                        HttpRequestHelper.downloadContent(null, item.getSrcUrl(), imageFile);

                        if (imageFile.exists()) {
                            list.add(Uri.fromFile(imageFile));
                        }

                    } catch (Throwable ex) {
                        Timber.e(ex);
                    }
                }
            }

            Intent shareIntent = new Intent();
            shareIntent.setAction(android.content.Intent.ACTION_SEND_MULTIPLE);
            String to = JsonHelper.getAsString(json, "to");
            if (!TextUtils.isEmpty(to)) {
                // Square brackets are stripped, so "[x]" becomes "x".
                shareIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{to.replace("[", " ").replace("]", " ").trim()});
            }
            shareIntent.setType("plain/text");

            String comment = JsonHelper.getAsString(json, "comment");
            // A non-empty comment gets an HTML line break before the article text, and a missing
            // comment becomes empty.
            if (!TextUtils.isEmpty(comment)) {
                comment = comment + " <br></br>";
            }
            if (comment == null) {
                comment = "";
            }

            String subject = JsonHelper.getAsString(json, "subject");

            Spanned mailBody;
            // Newlines become HTML line breaks so that Html.fromHtml keeps the line structure in
            // the Spanned body.
            mailBody = Html.fromHtml("<html><body>" + (comment + ArticleUtils.generatePlainArticleText(article, tlink)).replace("\n", "<br></br>") + "</body><html>");
            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, mailBody);
            shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);

            shareIntent.putParcelableArrayListExtra(android.content.Intent.EXTRA_STREAM, list);
            try {
                activity.startActivity(Intent.createChooser(shareIntent, "Email:"));
            } catch (Throwable e) {
                Timber.e(e);
            }
        } catch (Throwable e) {
            Timber.e(e);
        }
    }

    /**
     * Loads the page set behind a progress dialog, then requests a link for it with page 0. The
     * link is shared with a header built from the loaded "issue" ID, and the analytics event
     * carries an empty identifier. Load errors are only logged.
     */
    public static Disposable share(Activity activity, PageSet pageSet) {
        return PageSetService.getPageSet(pageSet.getService(), pageSet.getId())
                .compose(new RxProgressDialog<>(activity))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        jsonElement -> {
                            createDirectLink(activity, pageSet.getService(), null, pageSet, 0)
                                    .subscribe(tinyLink -> {
                                        Issue issue = Issue.buildFromIssueId(jsonElement.getAsJsonObject().get("issue").getAsString());
                                        callIntent(activity, null, issue, tinyLink);
                                        ServiceLocator.getInstance().getAnalyticsTracker().PR_Shared(AnalyticsTracker.SharedContent.Issue,
                                                "");
                                    });
                        },
                        Timber::e);
    }


    private static boolean isInsideDir(File dir, File file) throws IOException {
        // A null directory stands for the current working directory. The trailing separator keeps
        // a path like "/cache2/a.jpg" from passing as inside "/cache".
        String base = (dir != null ? dir : new File("")).getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return file.getCanonicalPath().startsWith(base);
    }

    /**
     * The class holds only static methods, so the constructor is private and no instances are
     * made.
     */
    private Sharing() {
    }
}
