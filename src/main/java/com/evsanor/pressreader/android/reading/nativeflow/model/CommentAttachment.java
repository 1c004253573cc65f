package com.evsanor.pressreader.android.reading.nativeflow.model;

import com.evsanor.pressreader.android.utils.json.JsonHelper;
import com.google.gson.JsonObject;

/**
 * A file attached to a comment (an uploaded image, or a video link with its preview image).
 * Subclasses read their own keys in extraParse.
 */
public class CommentAttachment {

    /**
     * Largest preview side, in pixels, asked from the image server.
     */
    public static final int MAX_PREVIEW_IMAGE_SIZE = 600;

    private String mArtifactId;
    private String mPreviewImageUrl;
    private int mPreviewWidth;
    private int mPreviewHeight;

    /**
     * Reads one entry of a comment's attachment list; entries that carry a video become
     * CommentVideoAttachments.
     */
    public static CommentAttachment parse(JsonObject json) {
        CommentAttachment attachment = json.has("VideoId") || json.has("videoId")
                ? new CommentVideoAttachment() : new CommentAttachment();
        attachment.mArtifactId = JsonHelper.getFromKeys(json, null, "ArtifactId", "artifactId", "Id", "id");
        attachment.mPreviewImageUrl = JsonHelper.getFromKeys(json, "", "PreviewImageUrl", "previewImageUrl", "Url", "url");
        attachment.mPreviewWidth = JsonHelper.getFromKeys(json, 0, 0, "PreviewWidth", "previewWidth", "Width", "width");
        attachment.mPreviewHeight = JsonHelper.getFromKeys(json, 0, 0, "PreviewHeight", "previewHeight", "Height", "height");
        attachment.extraParse(json);
        return attachment;
    }

    protected void extraParse(JsonObject jsonObject) {
    }

    public String getArtifactId() {
        return mArtifactId;
    }

    public String getPreviewImageUrl() {
        return mPreviewImageUrl;
    }

    public int getPreviewWidth() {
        return mPreviewWidth;
    }

    public int getPreviewHeight() {
        return mPreviewHeight;
    }
}
