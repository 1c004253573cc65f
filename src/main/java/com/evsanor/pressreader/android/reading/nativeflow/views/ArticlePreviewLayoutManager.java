package com.evsanor.pressreader.android.reading.nativeflow.views;

import android.content.Context;
import android.util.DisplayMetrics;

import com.evsanor.pressreader.android.core.layout.Article;
import com.evsanor.pressreader.android.core.layout.Image;
import com.evsanor.pressreader.android.core.layout.LayoutRect;

/**
 * Sizes of the article previews of a flow: the widest and tallest a preview may be on this screen,
 * and which of an article's images its preview shows.
 */
public class ArticlePreviewLayoutManager {

    public int maxWidth;
    public int maxHeight;

    public ArticlePreviewLayoutManager(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        maxWidth = metrics.widthPixels;
        maxHeight = metrics.heightPixels;
    }

    /**
     * The flow's view was laid out at this size: previews are sized to it from now on.
     */
    public void update(Context context, int width, int height) {
        maxWidth = width;
        maxHeight = height;
    }

    /**
     * The image of the article's preview: the largest of its images, null when it has none with a
     * size.
     */
    public Image findBestImage(Article article) {
        return article.searchBestQualityImage();
    }

    /**
     * The width to ask the image server for: the image's own width, but no wider than maxWidth.
     */
    public static int getReducedWidth(Image image, int maxWidth) {
        LayoutRect rect = image.getRect();
        return rect != null && rect.width > 0 ? Math.min(rect.width, maxWidth) : maxWidth;
    }
}
