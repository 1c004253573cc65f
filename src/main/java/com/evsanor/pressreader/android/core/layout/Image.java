/*
 * Models an image region of an article: a numeric id or a region key, its rectangle, caption,
 * byline, region GUID and source URL. Images come from three paths: Loader.parse from a JSON
 * object, Loader.parse from a video's thumbnail, and a Loader instance that registers android.sax
 * listeners and builds one Image per image element. getSrcUrl resolves the URL lazily and caches
 * it. It picks a region-key URL on the primary service's thumbnail base, a region GUID URL
 * carrying the issue id, or the smart-flow download URL. equals and hashCode go through getSrcUrl,
 * so they can trigger that same lookup.
 */
package com.evsanor.pressreader.android.core.layout;

import android.sax.Element;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.net.ClientConfigService;
import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.reading.nativeflow.model.SmartFlowConfig;
import com.evsanor.pressreader.android.utils.json.JsonHelper;
import com.evsanor.pressreader.android.utils.misc.Extensions;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import timber.log.Timber;

@SuppressWarnings("WeakerAccess")
public class Image {

    /**
     * Set by Loader from its current article. The article's issue decides which URL scheme
     * getSrcUrl uses.
     */
    public Article mArticle;
    @Nullable
    protected long mId;
    @Nullable
    protected String mRegionKey;
    @Nullable
    protected LayoutRect mRect;
    @Nullable
    protected TextBlock mCaption;
    @Nullable
    protected TextBlock mByline;
    @Nullable
    protected UUID mRegionGuid;
    @Nullable
    protected String mSrcUrl;

    protected Image() {
    }

    /**
     * Copies references only, so both images share the same rect, caption and byline objects.
     */
    public Image(final Image image) {
        mId = image.mId;
        mRect = image.mRect;
        mSrcUrl = image.mSrcUrl;
        mArticle = image.mArticle;
        mRegionGuid = image.mRegionGuid;
        mRegionKey = image.mRegionKey;
        mCaption = image.mCaption;
        mByline = image.mByline;
    }

    /**
     * Returns null when online services are disabled or there is no primary service, and also when
     * the region key is empty.
     */
    @Nullable
    static String getUrlFromRegionKey(final String regionKey) {
        final String urlBase = getUrlBase();
        return urlBase != null ? getUrlFromRegionKey(urlBase, regionKey) : null;
    }

    @Nullable
    private static String getUrlFromRegionKey(String urlBase, String regionKey) {
        if (TextUtils.isEmpty(regionKey)) {
            return null;
        }

        // For example, key "a b/c" is encoded as "a+b%2Fc", giving urlBase + "?regionKey=a+b%2Fc".
        try {
            final String encoded = URLEncoder.encode(regionKey, "UTF-8");
            return urlBase + "?regionKey=" + encoded;

        } catch (UnsupportedEncodingException e) {
            Timber.e(e);
        }

        // Reached only after the encoding error was logged; the key is then appended unencoded.
        return urlBase + "?regionKey=" + regionKey;
    }

    /**
     * blockingGet blocks the calling thread until the thumbnail URL is emitted. getSrcUrl, equals
     * and hashCode all inherit that wait.
     */
    @Nullable
    private static String getUrlBase() {
        Service service = ServiceLocator.getInstance().getServiceReachability().isOnlineServicesEnabled()
                ? ServiceLocator.getInstance().getServiceManager().getPrimaryService() : null;
        return service != null
                ? ClientConfigService.getThumbnailUrl(service).blockingGet()
                : null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Image image = (Image) o;

        if (mId != image.mId) return false;
        // Compares through getSrcUrl so that an unresolved URL is computed before the comparison.
        if (!Extensions.equals(getSrcUrl(), image.getSrcUrl())) return false;
        if (!Extensions.equals(mRect, image.mRect)) return false;
        if (!Extensions.equals(mRegionGuid, image.mRegionGuid)) return false;
        if (!Extensions.equals(mRegionKey, image.mRegionKey)) return false;
        if (!Extensions.equals(mCaption, image.mCaption)) return false;
        if (!Extensions.equals(mByline, image.mByline)) return false;
        // Articles are compared by their UID, not by object identity.
        String thisId = mArticle != null ? mArticle.getArticleUID() : null;
        String otherId = image.mArticle != null ? image.mArticle.getArticleUID() : null;
        return Extensions.equals(thisId, otherId);
    }

    public Article getArticle() {
        return this.mArticle;
    }

    public TextBlock getByline() {
        return mByline;
    }

    public TextBlock getCaption() {
        return mCaption;
    }

    public long getId() {
        return mId;
    }

    /**
     * Divides the longer side by the shorter, so the result is at least 1; for example, 300x600
     * gives 2.0. Returns 0 when there is no rect or either side is 0.
     */
    public float getMaxImageAspectRatio() {
        if (getRect() != null) {
            int maxSize = Math.max(getRect().height, getRect().width);
            int minSize = Math.min(getRect().height, getRect().width);
            if (maxSize != 0 && minSize != 0)
                return (1.0f * maxSize) / minSize;
        }

        return 0;
    }

    public LayoutRect getRect() {
        return mRect;
    }

    @Nullable
    public UUID getRegionGuid() {
        return mRegionGuid;
    }

    @Nullable
    public String getSrcUrl() {
        // With an issue, or with no region key, the thumbnail base is used: a region key gives the
        // encoded regionKey URL, otherwise the GUID and issue id form the query. A region key
        // without an issue is appended to the smart-flow download URL. A null result is not
        // cached, so a later call tries again.
        if (mSrcUrl == null) {
            Issue issue = mArticle != null ? mArticle.mIssue : null;
            if (issue != null || mRegionKey == null) {
                String srcUrl = getUrlBase();
                if (!TextUtils.isEmpty(srcUrl)) {
                    if (mRegionKey != null) {
                        mSrcUrl = getUrlFromRegionKey(srcUrl, mRegionKey);
                    } else if (issue != null) {
                        mSrcUrl = String.format("%s?regionguid=%s&file=%s", srcUrl, mRegionGuid, issue.getId());
                    }
                }
            } else {
                SmartFlowConfig config = SmartFlowConfig.getInstance().getValue();
                if (config != null) {
                    // Unlike the thumbnail path, the key is appended here without URL encoding.
                    mSrcUrl = config.getDownloadUrl() + mRegionKey;
                }
            }
        }

        return mSrcUrl;
    }

    @Override
    public int hashCode() {
        // The long id is narrowed to int. The remaining terms mirror the fields that equals
        // compares, so equal images get equal hashes.
        int result = (int) mId;
        result = 31 * result + (getSrcUrl() != null ? getSrcUrl().hashCode() : 0);
        result = 31 * result + (mRect != null ? mRect.hashCode() : 0);
        result = 31 * result + (mRegionGuid != null ? mRegionGuid.hashCode() : 0);
        result = 31 * result + (mRegionKey != null ? mRegionKey.hashCode() : 0);
        result = 31 * result + (mCaption != null ? mCaption.hashCode() : 0);
        result = 31 * result + (mByline != null ? mByline.hashCode() : 0);
        result = 31 * result + (mArticle != null ? mArticle.getArticleUID().hashCode() : 0);
        return result;
    }

    public void setByline(String value) {
        mByline = new TextBlock(value);
    }

    public void setCaption(TextBlock textBlock) {
        this.mCaption = textBlock;
    }

    /**
     * Copies only the caption and byline from target onto this image and keeps its own id, rect
     * and URL. Returns this so calls can be chained.
     */
    public Image translate(Image target) {
        mCaption = target.getCaption();
        mByline = target.getByline();
        return this;
    }

    /**
     * The constructor wires listeners onto an image element. Start creates an Image from the
     * "regionguid" and "id" attributes and the article given by setArticle. The "rect" child's
     * text sets the rectangle. End attaches the caption and byline collected by the child loaders
     * and appends the image to mImages. setArticle must come before parsing for images to get
     * their article.
     */
    public static class Loader {
        private final TextBlock.Loader mSrcCaption;
        private final TextBlock.Loader mSrcByline;

        private Article mSrcArticle;

        private Image mImage;
        private List<Image> mImages = null;

        public static Image parse(JsonObject imageJsonObject) {
            Image image = new Image();
            JsonPrimitive idPrimitive = JsonHelper.getAsJsonPrimitiveFromKeys(imageJsonObject, "Id", "id");

            if (idPrimitive != null) {
                // A numeric id goes into mId, and a string id is kept as the region key, which
                // getSrcUrl later uses to build the URL.
                if (idPrimitive.isNumber()) {
                    image.mId = idPrimitive.getAsLong();
                } else if (idPrimitive.isString()) {
                    try {
                        image.mRegionKey = idPrimitive.getAsString();
                    } catch (Exception ignore) {
                        Timber.e(ignore);
                    }
                }
            }

            JsonElement bylineElement = imageJsonObject.get("Byline");

            if (bylineElement != null && !bylineElement.isJsonNull()) {
                image.mByline = new TextBlock(bylineElement);
            }

            JsonElement captionElement;
            String captionStr = JsonHelper.getFromKeys(imageJsonObject, null, "Title", "caption");

            // A non-empty "Title" or "caption" string takes precedence; the "Text" element is used
            // only when neither gives text.
            if (captionStr != null && !TextUtils.isEmpty(captionStr)) {
                image.mCaption = new TextBlock(captionStr);
            } else if ((captionElement = imageJsonObject.get("Text")) != null && !captionElement.isJsonNull()) {
                image.mCaption = new TextBlock(captionElement);
            }

            // Width and height are each looked up under several key spellings, including the
            // nested "size.width" and "size.height".
            final int width = JsonHelper.getFromKeys(imageJsonObject, 0, -1, "Width", "width", "size.width");
            final int height = JsonHelper.getFromKeys(imageJsonObject, 0, -1, "Height", "height", "size.height");
            image.mRect = new LayoutRect(0, 0, width, height);

            JsonElement srcUrlElement = imageJsonObject.get("Url");

            // An explicit "Url" fills mSrcUrl, so getSrcUrl returns it without any lookup.
            if (srcUrlElement != null && !srcUrlElement.isJsonNull()) {
                image.mSrcUrl = srcUrlElement.getAsString();
            }

            return image;
        }

        /**
         * Video images get empty caption and byline blocks instead of null, and the video
         * thumbnail as their source.
         */
        public static Image parse(ArticleVideo video) {
            Image image = new Image();
            image.mRect = new LayoutRect(0, 0, video.getWidth(), video.getHeight());
            image.mSrcUrl = video.getThumbnailUrl();
            image.mByline = new TextBlock();
            image.mCaption = new TextBlock();
            return image;
        }

        public Loader(Element img) {
            mSrcCaption = new TextBlock.Loader(img.getChild("caption"));
            mSrcByline = new TextBlock.Loader(img.getChild("byline"));

            img.setStartElementListener(attr -> {
                mImage = new Image();
                // A missing or malformed regionguid or id attribute makes UUID.fromString or
                // Long.parseLong throw here.
                mImage.mRegionGuid = UUID.fromString(attr.getValue("regionguid"));
                mImage.mId = Long.parseLong(attr.getValue("id"));
                mImage.mArticle = mSrcArticle;
            });

            // Relies on the start listener having already created mImage for the enclosing
            // element.
            img.getChild("rect").setEndTextElementListener(body ->
                    mImage.mRect = LayoutRect.create(body));

            img.setEndElementListener(() -> {
                mImage.mCaption = mSrcCaption.getTextBlock();
                mImage.mByline = mSrcByline.getTextBlock();

                // mImages stays null until the first image ends, so getImages can return null.
                if (mImages == null) {
                    mImages = new ArrayList<>();
                }

                mImages.add(mImage);

                // Clears the child loaders so that one image's caption and byline do not carry
                // over to the next.
                mSrcCaption.reset();
                mSrcByline.reset();
            });
        }

        public List<Image> getImages() {
            return mImages;
        }

        /**
         * Drops the collected list without touching listeners, so the same Loader can parse
         * another batch.
         */
        public void reset() {
            mImages = null;
        }

        public void setArticle(Article article) {
            mSrcArticle = article;
        }
    }
}
