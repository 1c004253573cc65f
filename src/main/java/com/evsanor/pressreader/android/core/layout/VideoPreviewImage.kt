package com.evsanor.pressreader.android.core.layout

class VideoPreviewImage(val articleVideo: ArticleVideo) : Image() {
    init {
        // Copy the preview image data parsed from the video
        val image = Image.Loader.parse(articleVideo)
        // Only these six fields are copied; any other Image state keeps what the Image constructor
        // set.
        mRect = image.mRect
        mSrcUrl = image.mSrcUrl
        mArticle = image.mArticle
        mRegionGuid = image.mRegionGuid
        mCaption = image.mCaption
        mByline = image.mByline
    }
}
