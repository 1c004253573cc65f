/*
 * Batches the reading frames for one view and builds the JSON payload that sends them. Each
 * factory method fixes a view name and a type code. addFrame queues frames that last long enough
 * and reports when a batch is full. updateDateBeforePush stamps the user's time and offset, and
 * serialize wraps the frames together with the static device, OS, application and session objects,
 * which every entity shares.
 */
package com.evsanor.pressreader.android.core.analytics.readingmap.model;

import androidx.annotation.NonNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.evsanor.pressreader.android.reading.nativeflow.FlowMode;
import com.evsanor.pressreader.android.utils.misc.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentLinkedQueue;

import timber.log.Timber;

public class ReadingMapEntity implements Cloneable {
    /**
     * Frames below this many milliseconds are never queued.
     */
    private static final int MIN_FRAME_DURATION_MILLISECONDS = 1000;
    /**
     * Once the queue reaches this size, addFrame reports true on every later call.
     */
    private static final int RECOMMENDED_FRAME_LIST_SIZE = 30;
    private static final int TYPE_ARTICLES = 1;
    public static final int TYPE_BOOK = 4;
    public static final int TYPE_DOCUMENT = 5;
    private static final int TYPE_PAGES = 0;
    private static final int TYPE_RADIO = 2;
    public static final int TYPE_SMART_FLOW = 3;
    private static final String VIEW_BOOK = "Book";
    private static final String VIEW_DOCUMENT = "Document";
    /**
     * These static objects are shared by all entities; any left null are written as JSON null in
     * each payload.
     */
    public static JsonObject deviceJson;
    public static JsonObject osJson;
    public static JsonObject appJson;
    public static JsonObject sessionJson;
    protected final String mView;
    protected final int mType;
    /**
     * Each entity has its own formatter; no time zone is set, so it formats in the default zone
     * and appends a literal Z.
     */
    private final SimpleDateFormat sDateFormat = getSimpleDateFormat();
    /**
     * Not final, so that clone can give the copy its own queue.
     */
    private ConcurrentLinkedQueue<BaseFrame> mFrames;
    private String mUserCurrentTime;
    private String mUserTimeOffset;
    private ReadingMapEntity(String view, int type) {
        mView = view;
        mType = type;
        this.mFrames = new ConcurrentLinkedQueue<>();
    }

    public static ReadingMapEntity createArticleEntity() {
        return new ReadingMapEntity("Articles", TYPE_ARTICLES);
    }

    public static ReadingMapEntity createBookEntity() {
        return new ReadingMapEntity(VIEW_BOOK, TYPE_BOOK);
    }

    public static ReadingMapEntity createDocumentEntity() {
        return new ReadingMapEntity(VIEW_DOCUMENT, TYPE_DOCUMENT);
    }

    /**
     * Type 3 (smart flow) gives an Articles entity whose getType() is 1, not 3. Codes outside 0 to
     * 5 throw.
     */
    public static ReadingMapEntity createEntity(int type) throws IllegalArgumentException {
        switch (type) {
            case TYPE_PAGES:
                return createNewspaperEntity();

            case TYPE_RADIO:
                return createRadioEntity();

            case TYPE_BOOK:
                return createBookEntity();

            case TYPE_DOCUMENT:
                return createDocumentEntity();

            case TYPE_ARTICLES:
            case TYPE_SMART_FLOW:
                return createArticleEntity();

            default:
                throw new IllegalArgumentException();
        }

    }

    /**
     * Bookmarks, Search and TopNews get their own view names; every other mode falls through to
     * "Articles". All of them use type 1.
     */
    public static ReadingMapEntity createNativeFlowEntity(FlowMode flowMode) {
        switch (flowMode) {
            case Bookmarks:
                return new ReadingMapEntity("Bookmarks", TYPE_ARTICLES);
            case Search:
                return new ReadingMapEntity("Search", TYPE_ARTICLES);
            case TopNews:
                return new ReadingMapEntity("Topnews", TYPE_ARTICLES);
        }
        return new ReadingMapEntity("Articles", TYPE_ARTICLES);
    }

    public static ReadingMapEntity createNewspaperEntity() {
        return new ReadingMapEntity("Pages", TYPE_PAGES);
    }

    public static ReadingMapEntity createRadioEntity() {
        return new ReadingMapEntity("Radio", TYPE_RADIO);
    }

    @NonNull
    public static SimpleDateFormat getSimpleDateFormat() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
    }

    /**
     * Serializes the frames currently queued, in queue order.
     */
    public String serialize() {
        JsonArray framesArray = new JsonArray();
        for (BaseFrame frame : mFrames)
            framesArray.add(frame.serialize());
        return serialize(framesArray);
    }

    @Override
    public ReadingMapEntity clone() {
        try {
            ReadingMapEntity clone = (ReadingMapEntity) super.clone();
            clone.mFrames = new ConcurrentLinkedQueue<>(mFrames);
            return clone;
        } catch (CloneNotSupportedException e) {
            Timber.e(e);
            return null;
        }
    }

    /**
     * Each string is parsed back into a JSON element, so each must be valid JSON, for example the
     * output of a frame's serialize().
     */
    public String serialize(List<String> frames) {
        JsonArray framesArray = new JsonArray();
        for (String f : frames) {
            framesArray.add(new JsonParser().parse(f));
        }
        return serialize(framesArray);
    }

    /**
     * Time fields stay JSON null until updateDateBeforePush has run.
     */
    public String serialize(JsonElement frames) {
        JsonObject rootJson = new JsonObject();
        rootJson.addProperty("userCurrentTime", mUserCurrentTime);
        rootJson.addProperty("userTimeOffset", mUserTimeOffset);
        rootJson.addProperty("view", mView);
        // Book payloads carry the frames under "events"; every other view uses "frames".
        if (mView.equals(VIEW_BOOK)) {
            rootJson.add("events", frames);
        } else {
            rootJson.add("frames", frames);
        }
        rootJson.add("device", deviceJson);
        rootJson.add("os", osJson);
        rootJson.add("application", appJson);
        rootJson.add("session", sessionJson);
        return rootJson.toString();
    }

    // Frames shorter than the minimum are dropped; returns true once enough frames are queued.
    public boolean addFrame(BaseFrame baseFrame) {
        // For example, a 999 ms frame is dropped and a 1000 ms frame is queued. The size check
        // below still runs either way, so a dropped frame can return true when the queue is
        // already full.
        if (baseFrame.mDuration >= MIN_FRAME_DURATION_MILLISECONDS) {
            mFrames.add(baseFrame);
        }
        return mFrames.size() >= RECOMMENDED_FRAME_LIST_SIZE;
    }

    public void clearFrames() {
        mFrames.clear();
    }

    public ConcurrentLinkedQueue<BaseFrame> getFrames() {
        return mFrames;
    }

    public int getType() {
        return mType;
    }

    /**
     * An empty queue gives false; otherwise every frame must be valid on its own.
     */
    public boolean isValid() {
        boolean isValid = getFrames().size() > 0;
        for (BaseFrame frame : getFrames()) {
            isValid &= frame.isValid();
        }

        return isValid;
    }

    /**
     * Gives only the bare frames array, without the time, view, device or session fields.
     */
    public String serializeFrames() {
        JsonArray json = new JsonArray();
        for (BaseFrame b : mFrames) {
            json.add(b.serialize());
        }
        return json.toString();
    }

    public void updateDateBeforePush() {
        // The sign of TimeUtils.getTimezoneOffset() is flipped before it is stored; for example, a
        // value of 120 is sent as "-120".
        mUserTimeOffset = String.valueOf(-TimeUtils.getTimezoneOffset());

        // Call this before serialize, because the payload reads these two fields and they stay
        // null until now.
        mUserCurrentTime = sDateFormat.format(System.currentTimeMillis());
    }
}
