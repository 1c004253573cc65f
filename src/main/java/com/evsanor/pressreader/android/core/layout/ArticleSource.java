/*
 * Holds the author or source of an article: creator name, channel id, icon URL and creation date.
 * parse builds it from an article JSON object, reading the nested "author" object for the name,
 * profile id and image id, and the article's own "date" field for the creation date. The image id
 * becomes an icon URL through Image. The Gson annotations also let Gson fill the same fields from
 * the capitalised keys.
 */
package com.evsanor.pressreader.android.core.layout;

import android.text.format.DateFormat;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.utils.datetime.DateTimeUtilsKt;
import com.evsanor.pressreader.android.utils.json.JsonHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

public class ArticleSource {

    @Expose
    @SerializedName("CreatorName")
    private String creatorName;

    @Expose
    @SerializedName("Created")
    private Date created;

    @Expose
    @SerializedName("ChannelId")
    private String channelId;

    @Expose
    @SerializedName("IconUrl")
    private String iconUrl;

    /**
     * Uses the device's medium date format, obtained through the context that ServiceLocator
     * holds, so the output follows the user's locale settings.
     */
    public String getCreatedString() {
        return DateFormat.getMediumDateFormat(ServiceLocator.getInstance().getContext()).format(created);
    }

    /**
     * Builds a new SimpleDateFormat on every call, so dateFormat must be a valid SimpleDateFormat
     * pattern.
     */
    public String getCreatedString(String dateFormat, Locale locale) {
        return new SimpleDateFormat(dateFormat, locale).format(created);
    }

    /**
     * Returns null when the article has no "author" object, so callers must handle a missing
     * source.
     */
    public static ArticleSource parse(JsonObject articleJsonObject) {
        JsonObject authorJsonObject = JsonHelper.getAsJsonObject(articleJsonObject, "author");
        ArticleSource articleSource = null;

        if (authorJsonObject != null) {
            String creatorName = JsonHelper.get(authorJsonObject, "name", null);
            String channelId = JsonHelper.get(authorJsonObject, "profileId", null);
            String imageRegionKey = JsonHelper.get(authorJsonObject, "imageId", null);
            // iconUrl stays null when the image id is null or empty, or when no thumbnail base URL
            // can be obtained.
            String imageUrl = Image.getUrlFromRegionKey(imageRegionKey);

            articleSource = new ArticleSource();
            articleSource.channelId = channelId;
            articleSource.creatorName = creatorName;
            articleSource.iconUrl = imageUrl;

            // The date is read from the article object itself, not from the author object.
            String dateStr = JsonHelper.get(articleJsonObject, "date", null);

            if (dateStr != null) {
                // If parsing throws, the error is logged and created stays null, but the source is
                // still returned.
                try {
                    articleSource.created = DateTimeUtilsKt.parse(dateStr);
                } catch (Exception ex) {
                    Timber.e(ex);
                }
            }
        }

        return articleSource;
    }

    public String getChannelId() {
        return channelId;
    }

    public Date getCreated() {
        return created;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
