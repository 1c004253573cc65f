/*
 * Parses a colon-separated Ogury key into a format, an ad unit id and an optional thumbnail size,
 * and starts the Ogury SDK with the asset key the string contains. initAndParseKey does the
 * parsing and then calls initOgurySDK, which remembers the first asset key and rejects any
 * different one later. Both methods lock on the class, so parsing and the SDK start happen as one
 * step.
 */
package com.taltator.addapptr.ad.networkhelpers;

import android.app.Application;
import android.util.Log;
import android.util.Pair;

import com.taltator.addapptr.module.Logger;
import com.ogury.sdk.Ogury;
import com.ogury.sdk.OguryConfiguration;

public class OguryHelper {

    /**
     * Asset key the SDK was started with; null until the first start.
     */
    private static String adIdInUse = null;

    private static final String THUMBNAIL_TAG = "Thumbnail";
    private static final String REWARDED_VIDEO_TAG = "RewardedVideo";

    public static OguryArguments initAndParseKey(Application application, String key) throws Exception {
        synchronized (OguryHelper.class) {
            Format format = Format.DEFAULT;
            // Accepted shapes are format:adId:adUnitId:WxH, format:adId:adUnitId, adId:adUnitId,
            // or adId alone; e.g. "Thumbnail:key:unit:200x150" gives THUMBNAIL, ad unit "unit" and
            // size 200x150.
            String splitKey[] = key.split(":");

            String adId;
            String adUnitId = null;
            Pair<Integer, Integer> adSize = null;
            if (splitKey.length >= 4) {
                format = getFormat(splitKey[0]);
                adId = splitKey[1];
                adUnitId = splitKey[2];
                adSize = getThumbnailSize(splitKey[3]);
            } else if (splitKey.length >= 3) {
                format = getFormat(splitKey[0]);
                adId = splitKey[1];
                adUnitId = splitKey[2];
            } else {
                // With fewer than three parts the key carries no format, so the format stays
                // DEFAULT.
                adId = splitKey[0];
                if (splitKey.length >= 2) {
                    adUnitId = splitKey[1];
                }
            }

            initOgurySDK(application, adId);

            return new OguryArguments(format, adUnitId, adSize);
        }
    }

    public static void initOgurySDK(Application application, String adId) throws Exception {
        synchronized (OguryHelper.class) {
            // throw when trying to init using different adId
            if (adIdInUse != null && !adIdInUse.equals(adId)) {
                throw new Exception("Ogury already initialized with different asset key.");
            }

            // A later call with the same asset key skips the start, so the SDK is started only
            // once.
            if (adIdInUse == null) {
                adIdInUse = adId;
                OguryConfiguration oguryConfiguration = new OguryConfiguration.Builder(application, adId).build();
                Ogury.start(oguryConfiguration);
            }
        }
    }

    private static Format getFormat(String format) {
        // Matching ignores case, and unknown tags fall back to DEFAULT.
        if (format.equalsIgnoreCase(THUMBNAIL_TAG)) {
            return Format.THUMBNAIL;
        } else if (format.equalsIgnoreCase(REWARDED_VIDEO_TAG)) {
            return Format.REWARDED;
        } else {
            return Format.DEFAULT;
        }
    }

    private static Pair<Integer, Integer> getThumbnailSize(String adSize) throws Exception {
        try {
            String size[] = adSize.split("x");
            int width = Integer.parseInt(size[0]);
            int height = Integer.parseInt(size[1]);
            // Both sides must exceed 100 and at least one must reach 180: 200x150 passes, while
            // 150x150 and 180x100 return null.
            if (width <= 100 || height <= 100 || (width < 180 && height < 180)) {
                if (Logger.isLoggable(Log.WARN)) {
                    Logger.w(OguryHelper.class, "Parsed thumbnail size: " + width + "x" + height + " does not satisfy Ogury requirements");
                }
                return null;
            }
            return new Pair<>(width, height);
        } catch (Exception e) {
            if (Logger.isLoggable(Log.ERROR)) {
                Logger.e(OguryHelper.class, "Exception when parsing Ogury thumbnail size: " + e.getMessage() + "");
            }
            throw new Exception("Exception when parsing thumbnail ad size");
        }
    }

    /**
     * Holds the parsed key; the ad unit id and the thumbnail size may be null.
     */
    public static class OguryArguments {

        private final Format format;
        private final String adUnitId;
        private final Pair<Integer, Integer> thumbnailSize;

        public OguryArguments(Format format, String adUnitId, Pair<Integer, Integer> thumbnailSize) {
            this.format = format;
            this.adUnitId = adUnitId;
            this.thumbnailSize = thumbnailSize;
        }

        public String getAdUnitId() {
            return adUnitId;
        }

        public Format getFormat() {
            return format;
        }

        public Pair<Integer, Integer> getThumbnailSize() {
            return thumbnailSize;
        }
    }

    public enum Format {
        DEFAULT,
        REWARDED,
        THUMBNAIL,
    }
}
