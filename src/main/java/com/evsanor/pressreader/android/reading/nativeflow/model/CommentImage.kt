/*
 * Builds an Image for a comment attachment, taking width and height from the preview size with
 * each capped at MAX_PREVIEW_IMAGE_SIZE, and rewrites the preview URL's size token to request that
 * size. The URL-only constructor uses a zero-sized rect.
 */
package com.evsanor.pressreader.android.reading.nativeflow.model

import com.evsanor.pressreader.android.core.layout.Image
import com.evsanor.pressreader.android.core.layout.LayoutRect

class CommentImage : Image {
    var commentAttachment: CommentAttachment? = null
        private set

    constructor(attachment: CommentAttachment) {
        this.commentAttachment = attachment
        var w = attachment.previewWidth
        // Each side is capped on its own, so a preview over the cap in only one dimension changes
        // shape.
        if (w > CommentAttachment.MAX_PREVIEW_IMAGE_SIZE) {
            w = CommentAttachment.MAX_PREVIEW_IMAGE_SIZE
        } else {
            w = attachment.previewWidth
        }

        var h = attachment.previewHeight
        if (h > CommentAttachment.MAX_PREVIEW_IMAGE_SIZE) {
            h = CommentAttachment.MAX_PREVIEW_IMAGE_SIZE
        } else {
            h = attachment.previewHeight
        }

        mRect = LayoutRect(0, 0, w, h)

        // Request the preview in the capped size
        val previewImageUrl = attachment.previewImageUrl
        val regex = Regex("w[0-9]+-h[0-9]+")
        val replaceWith = String.format("w%s-h%s", mRect?.width, mRect?.height)
        mSrcUrl = regex.replace(previewImageUrl, replaceWith)
    }

    constructor(url: String) {
        mRect = LayoutRect(0, 0, 0, 0)
        mSrcUrl = url
    }
}
