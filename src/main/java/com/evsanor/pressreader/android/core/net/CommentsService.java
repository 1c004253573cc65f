/*
 * Builds the article-comment requests, sends them through JsonRequestHelper and turns the replies
 * into model objects. Posting a comment and loading a thread both map the reply object into a
 * freshly initialised CommentsThread. Delete, vote, the sharing check and video attachment return
 * the raw JsonElement, and abuse reports are reduced to a Completable. Comment bodies go out as
 * URL-encoded form strings, while the abuse report sends a JSON body built with JsonHelper. Image
 * upload is the one blocking call: it streams a multipart request and returns the parsed reply or
 * null.
 */
package com.evsanor.pressreader.android.core.net;

import android.util.SparseArray;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.resources.ResourceUrl;
import com.evsanor.pressreader.android.reading.nativeflow.model.Comment;
import com.evsanor.pressreader.android.reading.nativeflow.model.CommentAttachment;
import com.evsanor.pressreader.android.reading.nativeflow.model.CommentsThread;
import com.evsanor.pressreader.android.reading.nativeflow.videohosting.VideoInfo;
import com.evsanor.pressreader.android.reading.nativeflow.videohosting.VideoResolver;
import com.evsanor.pressreader.android.utils.file.FileUtil;
import com.evsanor.pressreader.android.utils.json.JsonHelper;
import com.evsanor.pressreader.android.utils.misc.Extensions;
import com.evsanor.pressreader.android.utils.multipart.MultipartUtility;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;

import timber.log.Timber;

import io.reactivex.Completable;
import io.reactivex.Single;

public class CommentsService {

    public static final String POST_COMMENT = "PostComment";
    public static final String EDIT_COMMENT = "EditComment";

    /**
     * Turns the attachments into repeated "&fileIds=<artifactId>" pairs and the parent comment
     * into its post id, then delegates to the string overload. With two attachments whose artifact
     * ids are 7 and 9, the suffix is "&fileIds=7&fileIds=9". An empty list gives an empty suffix,
     * which the other overload then skips. A null list throws in the loop.
     */
    public static Single<CommentsThread> postComment(
            final Service service,
            String api,
            String issueId,
            Comment parentComment,
            String articleId,
            String subject,
            String text,
            ArrayList<CommentAttachment> attachments) {

        StringBuilder attachmentSB = new StringBuilder();
        for (CommentAttachment commentAttachment : attachments) {
            attachmentSB.append("&fileIds=").append(commentAttachment.getArtifactId());
        }

        // A top-level comment has no parent, so null is passed and the parentPostId field is left
        // out of the form.
        return postComment(
                service,
                api,
                issueId,
                parentComment != null ? parentComment.getPostId() : null,
                articleId,
                subject,
                text,
                attachmentSB.toString());
    }

    /**
     * The api argument is appended to "articlecomments/" to pick the endpoint, so one body format
     * serves several comment actions. attachments must already be a fragment that starts with "&",
     * because it is concatenated as is after the other fields.
     */
    public static Single<CommentsThread> postComment(
            final Service service,
            String api,
            String issueId,
            String parentPostId,
            String articleId,
            String subject,
            String text,
            String attachments) {


        // Only subject and text pass through URLEncoder; issueId and articleId are inserted into
        // the form as given.
        String params = String.format(Locale.US, "issueId=%s&articleId=%s&subject=%s&text=%s",
                issueId, articleId, URLEncoder.encode(subject), URLEncoder.encode(text));

        if (parentPostId != null) {
            params += "&parentPostId=" + parentPostId;
        }

        if (!Extensions.isNullOrEmpty(attachments)) {
            params += attachments;
        }

        return new JsonRequestHelper(service, "articlecomments/" + api)
                .setRequestBody(params)
                .setContentType("application/x-www-form-urlencoded; charset=UTF-8")
                .post()
                .map(jsonElement -> {
                    CommentsThread t = new CommentsThread();
                    t.init(service, jsonElement.getAsJsonObject());
                    return t;
                });
    }

    /**
     * Sends a GET to the email-sharing access check with the article key and author id as query
     * parameters, and emits the raw JSON reply. commentId is sent in decimal form under
     * commentAuthorId.
     */
    public static Single<JsonElement> checkAccessForSharing(Service service, String articleId, String articleSecret, long commentId) {
        return new JsonRequestHelper(service, "sharing/CheckAccessForEmailSharing")
                .appendQueryParameter("articleId", articleId)
                .appendQueryParameter("contentType", "article")
                .appendQueryParameter("commentKey", articleSecret)
                .appendQueryParameter("commentAuthorId", String.valueOf(commentId))
                .appendQueryParameter("useContentProxy", "true")
                .get();
    }

    /**
     * Fetches the article's direct link and appends shareContent as one more path segment, so a
     * "url" of "X" and a shareContent of "c1" give "X/c1".
     */
    public static Single<String> commentDirectLink(Service service, String articleId, String shareContent) {
        return new JsonRequestHelper(service, String.format("v1/articles/%s/directlink/", articleId))
                .get()
                .map(o -> {
                    String directLink = "";
                    try {
                        JsonObject jo = o.getAsJsonObject();
                        String link = jo.get("url").getAsString();
                        directLink = String.format("%s/%s", link, shareContent);
                    } catch (Exception e) {
                        Timber.e(e);
                    }

                    return directLink;
                });

    }

    /**
     * Deletes a post with a form-encoded POST; none of the three ids are URL-encoded.
     */
    public static Single<JsonElement> deletePost(Service service, String issueId, String articleId, String postId) {
        String params = String.format(Locale.US, "issueId=%s&articleId=%s&postId=%s",
                issueId, articleId, postId);

        return new JsonRequestHelper(service, "articlecomments/DeleteComment")
                .setContentType("application/x-www-form-urlencoded; charset=UTF-8")
                .setRequestBody(params)
                .post();
    }

    /**
     * Loads the whole comment thread of an article with a GET and wraps it in an initialised
     * CommentsThread, using the same mapping as postComment.
     */
    public static Single<CommentsThread> getArticleThread(Service service, String articleId) {
        return new JsonRequestHelper(service, "articlecomments/GetArticleThread")
                .appendQueryParameter("articleid", articleId)
                .appendQueryParameter("useContentProxy", "true")
                .get()
                .map(jsonElement -> {
                    CommentsThread t = new CommentsThread();
                    t.init(service, jsonElement.getAsJsonObject());
                    return t;
                });
    }


    /**
     * Maps the integer reason given to report onto the action name the abuse endpoint receives;
     * keys run from 0 to 4.
     */
    private static SparseArray<String> sReportReason = new SparseArray<>();

    static {
        sReportReason.put(0, "Spam");
        sReportReason.put(1, "Unlawful");
        sReportReason.put(2, "Harassment");
        sReportReason.put(3, "Indecent");
        sReportReason.put(4, "Irrelevant");
    }

    /**
     * Sends the abuse report as a JSON body. For a reason outside 0 to 4, SparseArray.get returns
     * null for "action". The reply body is dropped, and only success or failure reaches the
     * Completable.
     */
    public static Completable report(Service service, String articleId, String commentId, int reason) {
        JsonHelper.JsonBuilder jsonBuilder = new JsonHelper.JsonBuilder()
                .add("commentId", commentId)
                .add("articleId", articleId)
                .add("action", sReportReason.get(reason));

        JsonRequestHelper jsonRequestHelper = new JsonRequestHelper(service, "articlecomments/AbuseReport")
                .setRequestBody(jsonBuilder.build());


        return Completable.fromSingle(jsonRequestHelper.post());
    }

    /**
     * Runs on the calling thread and blocks while the stream is uploaded as the file part
     * "fileToUpload", reporting progress to listener. The file name is built from the current
     * millisecond time. It returns the parsed JSON object on HTTP 200; any other status gives
     * null, and so does any exception, which is logged.
     */
    public static JsonObject uploadImage(Service service, InputStream is, MultipartUtility.UploadListener listener) {
        MultipartUtility multipart = null;
        try {
            String url = ResourceUrl.ONLINE_SERVICES.getServiceUrl(service, AuthService.getOnlineToken(service), "Social/UploadCommentImage");
            multipart = new MultipartUtility(new URL(url), true);
            String fileName = "photo" + System.currentTimeMillis() + ".jpg";
            multipart.addFilePart("fileToUpload", fileName, is, listener);

            HttpURLConnection urlConnection = multipart.getConnection();
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream responseStream = urlConnection.getInputStream();
                return new JsonParser().parse(FileUtil.readStream(responseStream).toString()).getAsJsonObject();
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            if (multipart != null) {
                multipart.close();
            }
        }
        return null;
    }

    /**
     * Resolves the video URL locally into id, type and preview URL, then registers it as a comment
     * attachment with a form POST. fastResolve must return non-null, because its fields are read
     * directly.
     */
    public static Single<JsonElement> uploadVideo(Service service, String videoUrl) {
        VideoInfo videoInfo = VideoResolver.fastResolve(videoUrl);

        StringBuilder params = new StringBuilder();
        params.append(String.format(
                Locale.US, "videoUrl=%s&videoId=%s&videoMetaType=%s&previewUrl=%s",
                URLEncoder.encode(videoUrl), videoInfo.id, videoInfo.type,
                videoInfo.previewUrl != null ? URLEncoder.encode(videoInfo.previewUrl) : null));

        return new JsonRequestHelper(service, "social/addcommentvideo")
                .setContentType("application/x-www-form-urlencoded; charset=UTF-8")
                .setRequestBody(params.toString())
                .post();
    }

    /**
     * Casts a vote with a GET, sending vote in decimal form.
     */
    public static Single<JsonElement> voteForPost(Service service, String issueId, String postId, int vote) {
        return new JsonRequestHelper(service, "articlecomments/VoteForPost")
                .appendQueryParameter("issueId", issueId)
                .appendQueryParameter("postId", postId)
                .appendQueryParameter("vote", String.valueOf(vote))
                .get();
    }
}
