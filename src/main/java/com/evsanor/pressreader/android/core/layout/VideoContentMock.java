package com.evsanor.pressreader.android.core.layout;

/**
 * The media content that stands for a video item when no video player is built in
 * (BaseMediaContentBuilder.createVideoContent): an empty item, which draws nothing.
 */
public class VideoContentMock extends MediaContent {

    public VideoContentMock() {
        super();
    }
}
