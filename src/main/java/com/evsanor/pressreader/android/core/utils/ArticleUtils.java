package com.evsanor.pressreader.android.core.utils;

import android.content.Context;
import android.text.TextUtils;

import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.core.NetworkConnectionManager;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.analytics.customprofiles.AnalyticProfile;
import com.evsanor.pressreader.android.core.configuration.AppConfiguration;
import com.evsanor.pressreader.android.core.layout.Article;
import com.evsanor.pressreader.android.core.layout.Image;
import com.evsanor.pressreader.android.core.layout.Page;
import com.evsanor.pressreader.android.core.layout.Tag;
import com.evsanor.pressreader.android.core.net.ClientConfigService;
import com.evsanor.pressreader.android.di.ServiceLocator;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class ArticleUtils {
    /**
     * Returns whatever was put so far if a JSONException occurs in the first block, and in that
     * case no analytics profiles are added; an analytics failure in the second block is only
     * logged and the rest of the object is kept.
     */
    public static JSONObject articleToJSON(Article article) {
        JSONObject data = new JSONObject();
        try {
            data.put("Uid", article.getArticleUID());
            data.put("Id", article.getLongArticleId());
            data.put("ArticleId", article.getBaseLongArticleId());
            if (article.getByline() != null)
                data.put("Byline", article.getByline().getText());
            if (article.getSubtitle() != null)
                data.put("Subtitle", article.getSubtitle().getText());
            if (article.getCopyright() != null)
                data.put("Copyright", article.getCopyright().getText());
            if (article.getAnnotation() != null)
                data.put("Annotation", article.getAnnotation().getText());
            data.put("Rate", article.getRate());
            data.put("PostsCount", article.getCommentsCount());
            data.put("LikeItVotes", article.getVoteLikeCount());
            data.put("HateItVotes", article.getVoteHateCount());
            data.put("CurrentUserVote", article.getVoteUser());
            data.put("BookmarkId", article.getBookmarkId());
            data.put("Page", article.getPage().getNumber());
            data.put("PageName", article.getPage().getName());
            data.put("Section", article.getPage().getSection());
            data.put("Language", article.getIssue().getLanguageCode());
            data.put("OriginalLanguage", article.getIssue().getLanguageCode());
            data.put("isDetailed", 1);

            JSONObject issue = new JSONObject();
            issue.put("Id", article.getIssue().getId());
            // The radio flag is sent as 1 or 0 rather than as a JSON boolean.
            issue.put("isRadioAvailable", article.getIssue().getMyLibraryItem().isRadioSupported() ? 1 : 0);
            issue.put("mid", article.getIssue().getMyLibraryItem().getMessageId());
            issue.put("Title", article.getIssue().getTitle());
            data.put("Issue", issue);

            // The Title key is always written, falling back to an empty string when the title or
            // its text is null.
            if (article.getTitle() != null && article.getTitle().getText() != null)
                data.put("Title", article.getTitle().getText());
            else
                data.put("Title", "");

            // Blocks holds the text lines of every linked part, in list order. StartBlockIdx is
            // the index of the first block of this article, and CurrentTextLength counts only this
            // article's characters. For example, part A with 3 blocks followed by this article
            // with blocks of 40 and 60 chars gives StartBlockIdx 3 and CurrentTextLength 100.
            JSONArray jblocks = new JSONArray();
            int startBlockIdx = 0;
            int currentTextLength = 0;
            int currentBlockIdx = 0;
            List<Article> linkedArticles = article.buildLinkedArticlesList(true);
            for (Article partArticle : linkedArticles) {
                // Zero doubles as "not yet set", so the first matching part fixes the index. If
                // this article is the first part, the index correctly stays 0.
                if (partArticle.getLongArticleId().equals(article.getLongArticleId()) && startBlockIdx == 0)
                    startBlockIdx = currentBlockIdx;

                List<String> blocks = partArticle.getTextLines(false, true);
                for(String block : blocks) {
                    jblocks.put(block);
                    if (partArticle.getLongArticleId().equals(article.getLongArticleId()))
                        currentTextLength += block.length();
                    ++currentBlockIdx;
                }
            }
            if (ServiceLocator.getInstance().getAppConfiguration().getAppMode().isSmartEdition())
                jblocks.put(String.format(ServiceLocator.getInstance().getContext().getResources().getString(R.string.rss_copyright), Calendar.getInstance().get(Calendar.YEAR)));

            data.put("Blocks", jblocks);
            // Totals under 10 characters are reported as 0.
            data.put("CurrentTextLength", currentTextLength < 10 ? 0 : currentTextLength);
            data.put("StartBlockIdx", startBlockIdx);


            // The continued-from page is written only when the link, its article and that
            // article's page are all non-null.
            if (article.getArticleLinkFrom() != null && article.getArticleLinkFrom().getArticle() != null && article.getArticleLinkFrom().getArticle().getPage() != null) {
                Page continuedFromPage = article.getArticleLinkFrom().getArticle().getPage();
                data.put("ContinuedFromPage", continuedFromPage.getNumber());
                data.put("ContinuedFromPageName", continuedFromPage.getName());
            }

            Service service = ServiceLocator.getInstance().getServiceManager().getPrimaryService();
            // The thumbnail URL is looked up once, blocking, and is null when there is no primary
            // service.
            String thumnailUrl = service == null ? null : ClientConfigService.getThumbnailUrl(service).blockingGet();
            JSONArray jImages = new JSONArray();
            List<Image> images = article.getImages();
            // Image Id is the position in the full list plus one, so skipped images leave gaps in
            // the ids. An image is added only while the network is available, the app is not in
            // offline mode and the thumbnail URL is non-empty; otherwise Images stays an empty
            // array.
            for (int iimg = 0; iimg < images.size(); iimg++) {
                Image image = images.get(iimg);
                if (image.getRect() == null)
                    continue;
                JSONObject jimage = new JSONObject();
                if (NetworkConnectionManager.isNetworkAvailable()
                        && !ServiceLocator.getInstance().getAppConfiguration().getAppMode().isOfflineMode()
                        && !TextUtils.isEmpty(thumnailUrl)) {
                    jimage.put("Url", image.getSrcUrl());
                    jimage.put("Id", iimg + 1);
                    jimage.put("Width", image.getRect().width);
                    jimage.put("Height", image.getRect().height);
                    jimage.put("Text", image.getCaption() != null ? image.getCaption().getText() : "");
                    jimage.put("Byline", image.getByline() != null ? image.getByline().getText() : "");
                    jImages.put(jimage);
                }
            }
            data.put("Images", jImages);

            JSONArray jTagsArray = new JSONArray();
            List<Tag> tags = article.getTags();
            for (int i = 0; i < tags.size(); i++) {
                JSONObject jTag = new JSONObject();
                Tag tag = tags.get(i);
                // Each tag fills its own fresh JSON object, which is then appended in list order.
                tag.toJson(jTag);
                jTagsArray.put(jTag);
            }

            JSONObject jClass = new JSONObject();
            jClass.put("Tags", jTagsArray);
            data.put("Classification", jClass);
        } catch (JSONException e) {
            Timber.e(e);
            return data;
        }

        try {
            // Profiles are fetched only when online services are enabled. AnalyticProfiles is left
            // out when the list is empty or when any step throws.
            if (ServiceLocator.getInstance().getServiceReachability().isOnlineServicesEnabled()) {
                List<AnalyticProfile> analyticProfileList = ServiceLocator.getInstance().getCustomAnalytics()
                                                                          .getConfiguration(article.getIssue())
                                                                          .blockingGet();

                if (!analyticProfileList.isEmpty()) {
                    JSONArray jprofiles = new JSONArray();
                    for (AnalyticProfile profile : analyticProfileList) {
                        jprofiles.put(toJSONElement(profile));
                    }
                    if (jprofiles.length() > 0) {
                        data.put("AnalyticProfiles", jprofiles);
                    }
                }
            }
        } catch (Exception e) {
            Timber.e(e);
        }
        return data;
    }

    public static void copyClipData(String text) {
        String copyText = text + "\n\n" + getFooter(ServiceLocator.getInstance().getContext().getString(R.string.copyright_send_by_article), ServiceLocator.getInstance().getContext().getString(R.string.copyright_receipt_article));

        Context context = ServiceLocator.getInstance().getContext();
        ClipboardUtilityKt.copyTextToClipboardWithToast(context,
                context.getString(R.string.copied_to_clipboard),
                copyText,
                context.getString(R.string.copied_to_clipboard));
    }

    /**
     * Removes every soft hyphen (U+00AD) and leaves all other characters as they are.
     */
    public static String escaping(String text){
        return text.replace("\u00AD", "");
    }

    public static String generatePlainArticleText(Article article, String shareLink) {
        StringBuilder sb = new StringBuilder();
        // The annotation, when present, starts the excerpt and is followed by ". ".
        if (article.getAnnotation() != null && !TextUtils.isEmpty(article.getAnnotation().getText())) {
            sb.append(article.getAnnotation().getText());
            sb.append(". ");
        }

        try {
            // Whole lines are appended until the length passes 255. Because the check runs after
            // each append, the excerpt can exceed 255 by up to one line; for example, 200 chars
            // plus a 100-char line stops at 300. On IOException the excerpt keeps whatever was
            // already appended.
            List<String> lines = article.getTextLines();
            if (lines != null)
                for (String line : lines) {
                    sb.append(line);
                    if (sb.length() > 255)
                        break;
                }
        } catch (IOException e) {
            Timber.e(e);
        }

        StringBuilder prefix = new StringBuilder();
        if (article.getTitle() != null && !TextUtils.isEmpty(article.getTitle().getText())) {
            prefix.append("<b>");
            prefix.append(article.getTitle().getText());
            prefix.append("</b><br>");
        }

        prefix.append(article.getIssue().getTitle());
        prefix.append(" | ");
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d yyyy", Locale.US);
        prefix.append(dateFormat.format(article.getIssue().getDate()));

        prefix.append("<br><br>");

        if (article.getByline() != null && !TextUtils.isEmpty(article.getByline().getText())){
            prefix.append(article.getByline().getText());
            prefix.append("<br>");
        }

        prefix.append("<br>");

        StringBuilder postfix = new StringBuilder();
        postfix.append("<br><br>");
        // The share link serves as both the href and the visible text.
        postfix.append(String.format("<a href=\"%s\">%s</a>", shareLink, shareLink));
        postfix.append("<br><br>&#8212&#8212&#8212<br><br>");
        postfix.append(ServiceLocator.getInstance().getContext().getResources().getString(R.string.copyright));

        StringBuilder text = new StringBuilder();
        text.append(prefix);
        text.append(sb);
        text.append("...");
        text.append(String.format(" <a href=\"%s\">%s</a>", shareLink, ServiceLocator.getInstance().getContext().getResources().getString(R.string.more)));
        text.append(postfix);

        return text.toString();
    }

    private static String getFooter(String send, String receipt) {
        String footer = ServiceLocator.getInstance().getContext().getResources().getString(R.string.copyright)
                + ServiceLocator.getInstance().getContext().getResources().getString(R.string.copyright_address);

        footer = footer.replace("$YEAR", "" + Calendar.getInstance().get(Calendar.YEAR))
                .replace("$SENT", send)
                .replace("$RECEIPT", receipt);
        return footer;
    }

    /**
     * True when the given service has a registered user, when the OEM params mark a free app, or
     * when running in SDK mode. A null service can pass only through the last two.
     */
    public static boolean isSmartActionEnabled(Service service) {
        final AppConfiguration configuration = ServiceLocator.getInstance().getAppConfiguration();

        return (service != null && service.isRegisteredUser())
                || configuration.getOemParams().isFreeApp()
                || configuration.getAppMode().isSdkMode();
    }

    /**
     * On JSONException the object is returned holding only the keys put before the failure.
     */
    private static JSONObject toJSONElement(AnalyticProfile profile) {
        JSONObject object = new JSONObject();
        try {
            object.put("Id", profile.id);
            object.put("Type", profile.type);
            object.put("TrackerId", profile.trackerID);
            object.put("Version", profile.version);

        } catch (JSONException e) {
            Timber.e(e);
        }
        return object;
    }
}
