package com.evsanor.pressreader.android.reading.nativeflow.videohosting;

/**
 * What a video link names: the hosting's id of the video, the hosting (type) and a preview image.
 */
public class VideoInfo {

    public final String id;
    public final String type;
    public final String previewUrl;

    public VideoInfo(String id, String type, String previewUrl) {
        this.id = id;
        this.type = type;
        this.previewUrl = previewUrl;
    }
}
