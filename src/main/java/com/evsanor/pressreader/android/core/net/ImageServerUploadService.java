/*
 * Uploads an image to the image server in three chained steps. First it creates a file entry for
 * the content type, then it sends the bytes as a multipart POST tagged with that entry's id, then
 * it commits the id that the upload returned. Each step runs only after the previous one emits an
 * id, and any failure ends the chain with that error. The whole chain runs on the io scheduler.
 * The public constants are the path values passed in as path, which also starts the uploaded
 * file's name.
 */
package com.evsanor.pressreader.android.core.net;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.utils.file.FileUtil;
import com.evsanor.pressreader.android.utils.multipart.MultipartUtility;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import timber.log.Timber;

import io.reactivex.Single;

import io.reactivex.schedulers.Schedulers;

public class ImageServerUploadService {

    public static final String PROFILE_COVER = "channel-bg-images";
    public static final String ARTICLE_IMAGE = "article-images";

    public static Single<String> upload(Service service, String path, String contentType, InputStream image, MultipartUtility.UploadListener uploadListener) {
        // The id passed to commit is the "fileId" returned by the upload, not the "id" from
        // createFileEntry.
        return createFileEntry(service, path, contentType)
                .flatMap(fileId -> uploadFile(service, path, image, fileId, uploadListener))
                .flatMap(fileId -> commitFileEntry(service, path, fileId))
                .subscribeOn(Schedulers.io());
    }

    private static Single<String> createFileEntry(Service service, String path, String contentType) {
        return new JsonRequestHelper(service, path)
                .setBaseUrl(ClientConfigService.getImageServerUploadUrl())
                .appendQueryParameter("contentType", contentType)
                .get()
                .map(response -> response.getAsJsonObject().get("id").getAsString());
    }

    private static Single<String> commitFileEntry(Service service, String path, String fileIdentifier) {
        return new JsonRequestHelper(service, path)
                .setBaseUrl(ClientConfigService.getImageServerUploadUrl())
                .setContentType("application/x-www-form-urlencoded; charset=UTF-8")
                .setRequestBody("=" + fileIdentifier)
                .put()
                .map(response -> response.getAsJsonObject().get("id").getAsString());
    }

    /**
     * fromCallable turns the checked IOException and TokenRetrievalException from doFileUpload
     * into an error on the Single.
     */
    private static Single<String> uploadFile(Service service, String path, InputStream image, String fileIdentifier, MultipartUtility.UploadListener uploadListener) {
        return Single.fromCallable(() ->
                doFileUpload(service, path, image, fileIdentifier, uploadListener)
                        .get("fileId").getAsString())
                .subscribeOn(Schedulers.io());
    }

    private static JsonObject doFileUpload(Service service, String path, InputStream image, String fileIdentifier, MultipartUtility.UploadListener uploadListener)
            throws IOException, AuthService.TokenRetrievalException {
        String link = ClientConfigService.getImageServerUploadUrl() + path;

        MultipartUtility utility = null;
        try {
            URL url = new URL(link);
            HashMap<String, String> headers = new HashMap<>(2);
            headers.put("X-File-Identifier", fileIdentifier);
            // Fetching the access token may throw TokenRetrievalException before any connection is
            // opened; utility is still null then, so the finally block has nothing to close.
            headers.put("ND-Access-Token", AuthService.getOnlineToken(service));
            utility = new MultipartUtility(url, true, headers);
            // The file name is the path followed by the current millis and ".jpg", for example
            // "article-images" + millis + ".jpg", whatever the actual content type is.
            utility.addFilePart("fileToUpload", path + System.currentTimeMillis() + ".jpg", image, uploadListener);
            HttpURLConnection uploadConnection = utility.getConnection();
            // Any status other than 200, including other 2xx codes, is treated as failure.
            if (uploadConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                StringBuilder readBuffer = new StringBuilder();
                InputStream errorStream = uploadConnection.getErrorStream();
                if (errorStream != null) {
                    BufferedReader errorIn = new BufferedReader(new InputStreamReader(errorStream));
                    String line;
                    while ((line = errorIn.readLine()) != null) {
                        // Lines are appended without separators, so the logged error body is one
                        // run-on string.
                        readBuffer.append(line);
                    }
                }
                Timber.tag("ImageServerUpload").e(readBuffer.toString());
                // The thrown exception has no message; the server's error text exists only in the
                // log.
                throw new IOException();
            }
            return new JsonParser()
                    .parse(FileUtil.readStream(uploadConnection.getInputStream()).toString())
                    .getAsJsonObject();
        } finally {
            // Closing happens on success and on failure alike.
            if (utility != null) {
                utility.close();
            }
        }
    }
}
