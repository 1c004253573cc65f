package com.evsanor.pressreader.android.reading.nativeflow.videohosting;

import com.evsanor.pressreader.android.core.layout.MediaContent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads a video link without asking the hosting: YouTube links give their video id and preview
 * image; any other link is a plain video with neither.
 */
public final class VideoResolver {

    private static final Pattern YOUTUBE = Pattern.compile(MediaContent.YOUTUBE_PATTERN, Pattern.CASE_INSENSITIVE);

    private VideoResolver() {
    }

    public static VideoInfo fastResolve(String videoUrl) {
        if (videoUrl != null && videoUrl.startsWith("http")) {
            Matcher matcher = YOUTUBE.matcher(videoUrl);
            if (matcher.matches() && matcher.group(1) != null && matcher.group(1).length() == 11) {
                String id = matcher.group(1);
                return new VideoInfo(id, "YouTube", "https://img.youtube.com/vi/" + id + "/hqdefault.jpg");
            }
        }
        return new VideoInfo("", "Video", "");
    }
}
