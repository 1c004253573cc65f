/*
 * Models a media region on a layout page (video, image gallery, web view, YouTube or audio) and
 * builds it from one of two sources. It is either restored from a JSON object written by
 * getJsonString, or assembled by the nested Loader from SAX callbacks that read XML entries in a
 * zip and, for mediaContent items, a remote XML document. Thumbnails are downloaded into the app
 * cache directory under the path with slashes turned into underscores, then decoded. When there is
 * no thumbnail, a built-in icon for the type is used instead. drawView draws that icon or
 * thumbnail at the region's top-left corner, keeping the last resized bitmap for reuse.
 */
package com.evsanor.pressreader.android.core.layout;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.sax.Element;
import android.sax.RootElement;
import android.util.Xml;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.utils.file.FileUtil;
import com.evsanor.pressreader.android.utils.misc.Extensions;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.channels.ReadableByteChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipFile;

import timber.log.Timber;

public class MediaContent {

    /**
     * getJsonString stores the ordinal and the JSON constructor reads it back through fromOrdinal,
     * so reordering these constants changes the meaning of saved data.
     */
    public enum MediaContentType {
        video,
        imageGallery,
        webView,
        youtube,
        audio;

        /**
         * Any ordinal outside 0..4 throws ArrayIndexOutOfBoundsException.
         */
        public static MediaContentType fromOrdinal(int ordinal) {
            return MediaContentType.values()[ordinal];
        }

        /**
         * An exact, case-sensitive constant name such as "youtube" returns directly. Otherwise the
         * aliases "20"/"ImageGallery", "30"/"WebView" and "Audio" are mapped, and anything else,
         * for example "Video" or "10", falls back to video.
         */
        public static MediaContentType parse(String value) {
            try {
                return MediaContentType.valueOf(value);
            } catch (Exception e) {
                Timber.e(e);
                switch (value) {
                    case "20":
                    case "ImageGallery":
                        return MediaContentType.imageGallery;
                    case "30":
                    case "WebView":
                        return MediaContentType.webView;
                    case "Audio":
                        return MediaContentType.audio;
                }
            }
            return MediaContentType.video;
        }
    }

    /**
     * Loader resolves the refType attribute with valueOf, so attribute text must match these names
     * exactly.
     */
    public enum MediaPanelTypeEnum {
        Form,
        MediaContent,
        VideoUrl,
        YouTubeId
    }

    /**
     * Loader raises smaller rect sizes to these minimums, and drawView uses them as the default
     * icon size.
     */
    public static final int MEDIA_RECT_MIN_WIDTH = 60;
    public static final int MEDIA_RECT_MIN_HEIGHT = 50;

    protected LayoutRect mRect;
    protected String mMediaObjectId;
    protected String mXmlPrefix;

    /**
     * The thumbnail file name is relative to mXmlPrefix, and spaces in it are already encoded as
     * %20 when Loader sets it.
     */
    protected String mThumbnail;
    /**
     * Holds a full video URL, or for youtube items only the 11-character id.
     */
    protected String mVideoUrl;
    protected String mWebViewUrl;
    protected MediaContentType mMediaType;
    protected ArrayList<String> mGalleryLinks;

    /**
     * Set only when a built-in icon is used, and drawView checks it to choose between the icon
     * path and the thumbnail path.
     */
    protected Drawable mOriginalDrawable;
    /**
     * The bitmap from the last draw, reused by the icon path while the drawn size stays the same.
     */
    protected Bitmap mCurrentResizedBitmap;
    protected Bitmap mHighlightBitmap;
    protected int mPage;

    /**
     * Used by Loader, whose XML listeners fill the fields afterwards.
     */
    public MediaContent() {
    }

    public static Bitmap getImage(String fileName) {
        // Passing -1 for both sizes makes getThumbnailBitmap return the decoded bitmap unscaled.
        return getImage(fileName, -1, -1);
    }

    public static Bitmap getImage(String fileName, int width, int height) {
        // The cache key flattens the path, for example "abc_3.xml/t.jpg" becomes
        // "abc_3.xml_t.jpg", and downloadIcon writes to the same name.
        String fileId = fileName.replace("/", "_");
        File cacheDir = ServiceLocator.getInstance().getContext().getCacheDir();
        File mediaFile = new File(cacheDir, fileId);
        if (!mediaFile.exists()) {
            // The download is blocking network I/O that runs on the caller's thread, and only on a
            // cache miss.
            downloadIcon(fileName);
        }
        return getThumbnailBitmap(mediaFile, width, height);
    }

    /**
     * Resolves the attachment against Loader.MEDIASERVICE and streams it into the cache file that
     * getImage reads.
     */
    public static void downloadIcon(String attachment) {
        URL url = null;
        try {
            url = new URL(Loader.MEDIASERVICE + attachment);
        } catch (MalformedURLException e1) {
            Timber.e(e1);
        }
        InputStream input = null;
        ReadableByteChannel rbc = null;
        FileChannel destChannel = null;
        FileOutputStream outputStream = null;
        try {
            input = url.openStream();
            rbc = Channels.newChannel(input);

            File destFile = new File(ServiceLocator.getInstance().getContext().getCacheDir(), attachment.replace("/", "_"));
            outputStream = new FileOutputStream(destFile);
            destChannel = outputStream.getChannel();

            // Copies in 256 KiB chunks. flip makes the bytes just read available for writing, and
            // clear readies the buffer for the next read.
            ByteBuffer map = ByteBuffer.allocate(0x40000);
            while (rbc.read(map) != -1) {
                map.flip();
                destChannel.write(map);
                map.clear();
            }
            map.flip();
        } catch (IOException e) {
            Timber.e(e);
            // Deletes the partial file, so the next getImage call retries the download instead of
            // decoding a truncated image.
            new File(ServiceLocator.getInstance().getContext().getCacheDir(), attachment.replace("/", "_")).delete();
        } finally {
            FileUtil.closeStream(input);
            FileUtil.closeStream(rbc);
            FileUtil.closeStream(outputStream);
            FileUtil.closeStream(destChannel);
        }
    }

    /**
     * page_number, layout_rect and media_type must be present, while the string keys are optional
     * and become null when absent.
     */
    public MediaContent(JsonObject object) {
        mPage = object.get("page_number").getAsInt();
        mRect = LayoutRect.create(object.get("layout_rect").getAsString());
        mMediaType = MediaContentType.fromOrdinal(object.get("media_type").getAsInt());
        mXmlPrefix = getProperty(object, "xml_prefix");
        mThumbnail = getProperty(object, "thumbnail");
        mVideoUrl = getProperty(object, "video_url");
        mWebViewUrl = getProperty(object, "web_view_url");

        // A stored youtube item already holds a bare id that does not start with "http", so
        // extractId returns "" and the id survives a save-and-reload round trip.
        final String id = extractId(mVideoUrl);
        if ((mMediaType == MediaContentType.video || mMediaType == MediaContentType.youtube) && !Extensions.isNullOrEmpty(id)) {
            mMediaType = MediaContentType.youtube;
            mVideoUrl = id;
        }

        // The key is absent when getJsonString had no links, and in that case mGalleryLinks stays
        // null.
        if (object.has("gallery_links")) {
            mGalleryLinks = new ArrayList<>();
            for (JsonElement element : object.getAsJsonArray("gallery_links")) {
                mGalleryLinks.add(element.getAsString());
            }
        }

        // May download the thumbnail, so this constructor can perform network I/O.
        loadThumbnail(this);
    }

    public static final String YOUTUBE_PATTERN = "^.*(?:youtu.be/|v/|/u/\\w/|embed/|watch\\?|shared\\?)\\??(?:v)?(?:ci)?=?([^#&?]*)[^$]*";

    /**
     * Returns "" rather than null when there is no id, and it accepts only captures of exactly 11
     * characters.
     */
    private static String extractId(String url) {
        if (url == null || url.trim().length() <= 0)
            return "";
        if (!url.startsWith("http"))
            return "";
        Pattern pattern = Pattern.compile(YOUTUBE_PATTERN, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(url);
        if (matcher.matches()) {
            String groupIndex1 = matcher.group(1);
            if (groupIndex1 != null) {
                if (groupIndex1.length() == 11)
                    return groupIndex1;
            }
        }
        return "";
    }

    /**
     * Returns null for a missing key, and also for a value getAsString rejects, such as an array
     * or object; that error is logged.
     */
    private String getProperty(JsonObject object, String str) {
        if (!object.has(str)) {
            return null;
        }
        try {
            return object.get(str).getAsString();
        } catch (Exception ex) {
            Timber.e(ex);
            return null;
        }
    }

    /**
     * Scales to exactly width by height when either one differs from -1. A failed decode,
     * including a missing file, or an out-of-memory error yields null.
     */
    private static Bitmap getThumbnailBitmap(File file, int width, int height) {
        Bitmap resized = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            Bitmap source = BitmapFactory.decodeFile(file.getAbsolutePath());
            if (width != -1 || height != -1) {
                resized = Bitmap.createScaledBitmap(source, width, height, false);
                source.recycle();
            } else
                resized = source;

        } catch (OutOfMemoryError e) {
            Timber.e(e);
        } catch (Exception ex) {
            Timber.e(ex);
        }
        return resized;
    }

    private static void loadThumbnail(MediaContent mediaContent) {
        // The remote thumbnail path leaves mOriginalDrawable untouched, so drawView will use the
        // thumbnail branch unless an icon was set earlier.
        if (mediaContent.mThumbnail != null && mediaContent.mXmlPrefix != null) {
            mediaContent.mHighlightBitmap = getImage(mediaContent.mXmlPrefix + mediaContent.mThumbnail);
        } else {
            int iconResourceId = 0;
            switch (mediaContent.mMediaType) {
                case imageGallery:
                    iconResourceId = R.drawable.ic_adget_galley;
                    break;
                case webView:
                    iconResourceId = R.drawable.ic_adget_url;
                    break;
                case video:
                case audio:
                case youtube:
                    iconResourceId = R.drawable.ic_adget_video;
                    break;
            }
            if (iconResourceId != 0) {
                mediaContent.mOriginalDrawable = ContextCompat.getDrawable(ServiceLocator.getInstance().getContext(), iconResourceId);
                // The icon is rendered once at its intrinsic size; drawView rescales it per draw.
                mediaContent.mHighlightBitmap = resize(mediaContent.mOriginalDrawable, mediaContent.mOriginalDrawable.getIntrinsicWidth(), mediaContent.mOriginalDrawable.getIntrinsicHeight());
            }
        }
    }

    /**
     * Returns null when the item has no gallery links.
     */
    public ArrayList<String> getGalleyLinks() {
        return mGalleryLinks;
    }

    /**
     * The base implementation reports that the back press was not handled.
     */
    public boolean onBackPressed(ViewGroup mediaContainer) {
        return false;
    }


    /**
     * Mirrors the keys read by the JSON constructor. Null strings are omitted so they reload as
     * null, mRect must be non-null, and mMediaObjectId is not saved.
     */
    public String getJsonString() {
        JsonObject object = new JsonObject();
        object.addProperty("page_number", mPage);
        object.addProperty("layout_rect", mRect.serilealize());
        putProperty(object, "xml_prefix", mXmlPrefix);
        putProperty(object, "thumbnail", mThumbnail);
        putProperty(object, "video_url", mVideoUrl);
        putProperty(object, "web_view_url", mWebViewUrl);
        object.addProperty("media_type", mMediaType.ordinal());

        if (mGalleryLinks != null) {
            JsonArray array = new JsonArray();
            for (String link : mGalleryLinks) {
                array.add(link);
            }
            object.add("gallery_links", array);
        }
        return object.toString();
    }

    private void putProperty(JsonObject object, String name, String property) {
        if (property != null) {
            object.addProperty(name, property);
        }
    }

    /**
     * Draws the drawable stretched over a new ARGB_8888 bitmap. A width or height of zero or less
     * makes createBitmap throw IllegalArgumentException.
     */
    public static Bitmap resize(Drawable image, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        image.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        image.draw(canvas);
        return bitmap;
    }

    public Bitmap adjustHighlightSize(Bitmap bitmap, RectF bound) {
        // Truncates the float size, so a width of 59.7 becomes 59.
        int w = (int) (bound.width());
        int h = (int) (bound.height());
        return Bitmap.createScaledBitmap(bitmap, w, h, false);
    }

    /**
     * Mutates the caller's RectF: left and top move out by bounds.left and bounds.top, and right
     * and bottom by bounds.right and bounds.bottom. For example, (100,100,160,150) with all insets
     * 5 becomes (95,95,165,155).
     */
    public void drawHighlight(Canvas canvas, Paint paint, float scale, RectF bound, Rect bounds) {
        bound.left += -bounds.left;
        bound.right += bounds.right;
        bound.top += -bounds.top;
        bound.bottom += bounds.bottom;

        if (bound.width() <= 0 || bound.height() <= 0)
            return;

        drawView(canvas, paint, scale, bound);
    }

    protected void drawView(Canvas canvas, Paint paint, float scale, RectF bound) {
        // Integer division: 120x50 gives 2, so the icon is 60x50; 80x70 gives 1, so it uses 80x70;
        // 40x90 gives 0, so it uses the default size.
        int centerX = mRect.width / mRect.height;
        // the rect's own size is used only when its integer aspect ratio is 1
        int w = MEDIA_RECT_MIN_WIDTH;
        int h = MEDIA_RECT_MIN_HEIGHT;
        if (1 == centerX) {
            w = mRect.width;
            h = mRect.height;
        }
        // The compound assignment truncates back to int, so 50 at scale 1.25 gives 62.
        w *= scale;
        h *= scale;
        if (mOriginalDrawable != null) {
            // The icon bitmap is re-rendered only when the scaled size changes.
            if (mCurrentResizedBitmap == null || w != mCurrentResizedBitmap.getWidth() || h != mCurrentResizedBitmap.getHeight()) {
                mCurrentResizedBitmap = MediaContent.resize(mOriginalDrawable, w, h);
            }
        } else {
            if (mHighlightBitmap == null)
                return;
            // The thumbnail branch rescales on every call, using only the computed w and h; the
            // bound's own size is ignored.
            mCurrentResizedBitmap = adjustHighlightSize(mHighlightBitmap, new RectF(bound.left, bound.top, bound.left + w, bound.top + h));
        }
        canvas.drawBitmap(mCurrentResizedBitmap, bound.left, bound.top, paint);
    }

    public void onConfigurationChanged() {
    }

    public void cancel(ViewGroup container) {
    }

    public LayoutRect getLayout() {
        return mRect;
    }

    public int getPageNumber() {
        return mPage;
    }

    public void setPageNumber(int page) {
        this.mPage = page;
    }

    public String getThumbnail() {
        return mThumbnail;
    }

    public MediaContentType getType() {
        return mMediaType;
    }

    public String getWebViewUrl() {
        return mWebViewUrl;
    }

    public String urlPreffix() {
        return mXmlPrefix;
    }

    /**
     * Audio counts as video content, so addMediaItem hands it to the media content builder as
     * well.
     */
    public boolean isVideoContent() {
        return mMediaType == MediaContentType.video || mMediaType == MediaContentType.youtube || mMediaType == MediaContentType.audio;
    }

    /**
     * Builds MediaContent items from SAX callbacks. The constructor only registers listeners, and
     * items appear when the caller parses the document holding the content element. Each content
     * element goes through three steps: its start creates a fresh mContentItem, the rect and
     * mediaObjectId children fill it, and its end parses media_<id>.xml from the zip. The panel
     * found there either carries a video reference directly or points to mediaContent_<refId>.xml,
     * which in turn names a remote XML to download. All listeners write to the same mContentItem,
     * so content elements must be parsed one at a time.
     */
    public static class Loader {
        /**
         * Base for downloadIcon's relative paths and for the remote "<id>_<version>.xml"
         * documents.
         */
        public static final String MEDIASERVICE = "https://download.media-service.example/mediaservice/";

        private static final String MEDIA_PREFFIX = "media_";
        private static final String MEDIA_CONTENT_PREFFIX = "mediaContent_";

        /**
         * These fields are shared scratch state, overwritten for each content element.
         */
        private String mVersion;// version of the media content
        private List<MediaContent> mContent = null;
        private MediaContent mContentItem;

        private String mUrlSuffix = null;
        private String mId;
        private String mVideoUrl;
        private MediaPanelTypeEnum mRefType;
        private String mRefId;

        /**
         * A missing entry or any parse error is only logged, so the root's listeners never fire
         * and nothing is added. The stream is closed before the zip.
         */
        public void readFile(File zipFile, String fileName, RootElement root) {
            ZipFile zip = null;
            InputStream in = null;
            try {
                zip = new ZipFile(zipFile);
                in = zip.getInputStream(zip.getEntry(fileName));
                Xml.parse(in, Xml.Encoding.UTF_8, root.getContentHandler());
            } catch (Exception ex) {
                Timber.e(ex);
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        Timber.e(e);
                    }
                }
                if (zip != null) {
                    try {
                        zip.close();
                    } catch (IOException e) {
                        Timber.e(e);
                    }
                }
            }
        }

        /**
         * Always closes the given stream, even when parsing fails, so callers must not reuse it.
         */
        public void readFile(InputStream in, RootElement root) {
            try {
                Xml.parse(in, Xml.Encoding.UTF_8, root.getContentHandler());
            } catch (Exception ex) {
                Timber.e(ex);
            } finally {
                try {
                    if (in != null)
                        in.close();
                } catch (IOException e) {
                    Timber.e(e);
                }
            }
        }

        public Loader(final File zipFile, Element content) {

            // A new item for each content element; every listener below writes into this one.
            content.setStartElementListener(attributes -> mContentItem = new MediaContent());

            // LayoutRect.create may return null, which leaves the rect unset. Undersized rects are
            // raised in place, for example 40x30 becomes 60x50.
            content.getChild("rect").setEndTextElementListener(body -> {
                mContentItem.mRect = LayoutRect.create(body);
                if (mContentItem.mRect != null) {
                    if (mContentItem.mRect.width < MEDIA_RECT_MIN_WIDTH) {
                        mContentItem.mRect.width = MEDIA_RECT_MIN_WIDTH;
                    }
                    if (mContentItem.mRect.height < MEDIA_RECT_MIN_HEIGHT) {
                        mContentItem.mRect.height = MEDIA_RECT_MIN_HEIGHT;
                    }
                }
            });
            content.getChild("mediaObjectId").setEndTextElementListener(body -> mContentItem.mMediaObjectId = body);

            // Runs after the rect and mediaObjectId children, so mMediaObjectId is available to
            // build the file name at the end.
            content.setEndElementListener(() -> {
                // read media.xml and enrich media type
                RootElement mediaRoot = new RootElement("root");
                mediaRoot.getChild("view").getChild("mainPanel").
                        getChild("panel").setStartElementListener(attributes -> {
                    // An unknown or missing refType throws inside the callback, which aborts the
                    // media.xml parse and is logged by readFile.
                    mRefType = MediaPanelTypeEnum.valueOf(attributes.getValue("refType"));
                            final String url = attributes.getValue("refId");
                            if (mRefType == MediaPanelTypeEnum.VideoUrl || mRefType == MediaPanelTypeEnum.YouTubeId) {
                                String[] parts = url.split("\\|");
                                if (parts.length != 2)
                                    return;
                                mRefId = parts[0];
                                mVideoUrl = parts[1];
                                mContentItem.mVideoUrl = mVideoUrl;
                                mContentItem.mMediaType = (mRefType == MediaPanelTypeEnum.VideoUrl) ? MediaContentType.video : MediaContentType.youtube;
                                final String id = extractId(mVideoUrl);
                                // A VideoUrl entry that holds a YouTube link is promoted to
                                // youtube.
                                if (mContentItem.mMediaType == MediaContentType.video && !Extensions.isNullOrEmpty(id)) {
                                    mContentItem.mMediaType = MediaContentType.youtube;
                                }
                                if (mContentItem.mMediaType == MediaContentType.youtube) {
                                    mContentItem.mVideoUrl = id;
                                }
                                loadThumbnail(mContentItem);
                                addMediaItem();
                            } else {
                                // Other panel types name a mediaContent_<refId>.xml entry in the
                                // same zip.
                                mRefId = url;
                                // read mediaContent.xml
                                RootElement mediaContentRoot = new RootElement("mediaContent");
                                mediaContentRoot.setStartElementListener(attributes1 -> {
                                    String type = attributes1.getValue("type");
                                    mContentItem.mMediaType = MediaContentType.parse(type);
                                    mVersion = attributes1.getValue("version");
                                    mId = attributes1.getValue("id");
                                    // For id "abc" and version "3", the prefix is "abc_3.xml/",
                                    // under which thumbnail and gallery files are resolved against
                                    // MEDIASERVICE.
                                    mContentItem.mXmlPrefix = mId + "_" + mVersion + ".xml/";
                                    // url for thumbnails and video from the media service
                                    final String urlPrefix = MEDIASERVICE + mId + "_" + mVersion + ".xml";

                                    try {
                                        // download the xml file and read its content
                                        final URL contentUrl = new URL(urlPrefix);
                                        // Blocking network read; readFile(in, contentRoot) closes
                                        // this stream.
                                        BufferedInputStream in = new BufferedInputStream(contentUrl.openStream());
                                        // load additional information for each media content type
                                        // thumbnail
                                        RootElement contentRoot = new RootElement("root");
                                        contentRoot.getChild("thumbnail").setEndTextElementListener(body -> {
                                            mContentItem.mThumbnail = body.replace(" ", "%20");
                                            // Prefetches the thumbnail into the cache and discards
                                            // the bitmap, so the later loadThumbnail finds the
                                            // file already there.
                                            getImage(mContentItem.mXmlPrefix + mContentItem.mThumbnail);
                                        });

                                        // gallery links
                                        contentRoot.getChild("files").getChild("file").setEndTextElementListener(body -> {
                                            // Links accumulate in document order, each prefixed
                                            // with mXmlPrefix, for example "a b.jpg" becomes
                                            // "abc_3.xml/a%20b.jpg".
                                            if (mContentItem.mGalleryLinks == null) {
                                                mContentItem.mGalleryLinks = new ArrayList<>();
                                            }
                                            mContentItem.mGalleryLinks.add(mContentItem.mXmlPrefix + body.replace(" ", "%20"));
                                        });

                                        // video
                                        contentRoot.getChild("file").setEndTextElementListener(body -> mContentItem.mVideoUrl = urlPrefix + "/" + body);

                                        // url
                                        contentRoot.getChild("url").setEndTextElementListener(body -> {
                                            mContentItem.mWebViewUrl = body.replace(" ", "%20");
                                            if (!mContentItem.mWebViewUrl.startsWith("http")) {
                                                mContentItem.mWebViewUrl = "http://" + mContentItem.mWebViewUrl;
                                            }
                                        });
                                        // The item is added only when the remote document parses
                                        // to its end. A failed download or parse leaves it out.
                                        contentRoot.setEndElementListener(() -> {
                                            MediaContent.loadThumbnail(mContentItem);
                                            addMediaItem();
                                        });
                                        readFile(in, contentRoot);
                                    } catch (Exception e) {
                                        Timber.e(e);
                                    }
                                });
                                // This parse runs synchronously inside the panel callback while
                                // the media.xml parse is still open, using its own ZipFile
                                // instance.
                                readFile(zipFile, MEDIA_CONTENT_PREFFIX + mRefId + ".xml", mediaContentRoot);
                            }
                        }
                );

                // For mediaObjectId "42", this reads the entry "media_42.xml".
                readFile(zipFile, MEDIA_PREFFIX + mContentItem.mMediaObjectId + ".xml", mediaRoot);
                // Runs after media.xml is parsed, whether or not the item was added. For non-video
                // items, this refreshes the same object already in the list.
                loadThumbnail(mContentItem);
            }
            );
        }

        /**
         * Creates the list on first use. Video, YouTube and audio items are stored as the
         * builder's object, and all other types are stored as mContentItem itself.
         */
        private void addMediaItem() {
            if (mContent == null) {
                mContent = new ArrayList<>();
            }
            if (mContentItem.isVideoContent()) {
                mContent.add(ServiceLocator.getInstance().getMediaContentBuilder().createVideoContent(mContentItem));
            } else {
                mContent.add(mContentItem);
            }
        }

        /**
         * Null until the first item is added, and again after reset.
         */
        public List<MediaContent> getContent() {
            return mContent;
        }

        public boolean hasContent() {
            return mContent != null && mContent.size() > 0;
        }

        /**
         * Clears only the collected list; the registered listeners stay active, so a later parse
         * adds items again.
         */
        public void reset() {
            mContent = null;
        }
    }
}
