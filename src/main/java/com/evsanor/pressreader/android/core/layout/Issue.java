/*
 * Represents a newspaper issue keyed by a string id: the first four characters are the newspaper
 * cid, and characters 4 to 11 are the issue date as yyyyMMdd. The constructors derive the cid and
 * date from the id. create chooses between an old JSON format that carries the id directly and a
 * new format whose id is assembled from cid and date. Masthead URLs are filled in asynchronously
 * from the smart-flow config. The slug and library item are resolved lazily through
 * ServiceLocator, and page preview URLs are built from cid, date and version.
 */
package com.evsanor.pressreader.android.core.layout;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.evsanor.pressreader.android.core.NetworkConnectionManager;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.ThumbnailUrl;
import com.evsanor.pressreader.android.core.catalog.Newspaper;
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem;
import com.evsanor.pressreader.android.core.net.ClientConfigService;
import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.reading.nativeflow.model.SmartFlowConfig;
import com.evsanor.pressreader.android.utils.json.JsonHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

public class Issue {

    private String mSlug;
    private String mId;
    private String mTitle;
    private String mCId;
    private Date mDate;
    private int mVersion;
    private String mLanguageCode;

    private String mColorMasthead;
    private String mWhiteMasthead;

    @Deprecated
    private MyLibraryItem mMyLibraryItem;

    public Issue() {
    }

    /**
     * For example, an id made of "ABCD" followed by eight date digits yields cid "ABCD" and the
     * date those digits encode. Shorter ids yield a null date.
     */
    public Issue(String id, String title) {
        mId = id;
        mTitle = title;
        mCId = getCidFromIssue(id);
        mDate = getDateFromIssue(id);
    }

    public Issue(String id, String title, String languageCode, int version) {
        this(id, title);
        mLanguageCode = languageCode;
        mVersion = version;
    }

    public static Issue buildFromIssueId(String issueId) {
        Newspaper newspaper = ServiceLocator.getInstance().getNewspaperProvider().getNewspaper(getCidFromIssue(issueId));
        // The title is taken from the newspaper provider and falls back to an empty string when
        // the cid is unknown.
        return new Issue(issueId, (newspaper != null) ? newspaper.getTitle() : "");
    }

    public static Issue createFromIssueId(String issueId) {
        return new Issue(issueId, "");
    }

    /**
     * Creates an issue from its JSON, picking the parser by whether a version field is present.
     */
    public static Issue create(JsonObject issueJSON) {
        if (issueJSON.isJsonNull()) {
            return null;
        }
        // Either "issueVer" or "version" marks the new format; objects with neither key go to the
        // old-format parser.
        boolean hasIssueVer = issueJSON.has("issueVer");
        boolean hasVersion = issueJSON.has("version");
        if (!hasIssueVer && !hasVersion) {
            return parseOldFormat(issueJSON);
        }
        return parseNewFormat(issueJSON);
    }

    public static Issue create(String id, String title) {
        return new Issue(id, title);
    }

    @Nullable
    public static Date getDateFromIssue(String issueId) {
        return parseIssueDate(getDateStringFromIssue(issueId));
    }

    @Nullable
    public static String getDateStringFromIssue(String issueId) {
        // Requires at least 12 characters and returns the eight characters at positions 4 through
        // 11.
        if (!TextUtils.isEmpty(issueId) && issueId.length() > 11) {
            return issueId.substring(4, 12);
        }
        return null;
    }

    @Nullable
    public static String getCidFromIssue(String issueId) {
        if (!TextUtils.isEmpty(issueId)) {
            // A non-empty id shorter than four characters makes substring throw.
            return issueId.substring(0, 4);
        }
        return null;
    }

    private static Issue parseMastHeads(final Issue issue, JsonObject newspaper) {
        final JsonObject mastheads = JsonHelper.getAsJsonObjectFromKeys(newspaper, "Mastheads", "mastheads");
        if (mastheads != null) {
            // Masthead URLs are set only inside the callback passed to subscribe. Until it runs,
            // hasColorMasthead and hasWhiteMasthead report false.
            SmartFlowConfig.getInstance().subscribe(flowConfig -> {
                // Each image id is read under either key casing and becomes download URL + id +
                // "?encoding=png". That is why the masthead getters append the height with "&".
                final String color = JsonHelper.getFromKeys(mastheads, null, "ColorImageId", "colorImageId");
                final String white = JsonHelper.getFromKeys(mastheads, null, "WhiteImageId", "whiteImageId");
                if (color != null) {
                    issue.mColorMasthead = flowConfig.getDownloadUrl() + color + "?encoding=png";
                }
                if (white != null) {
                    issue.mWhiteMasthead = flowConfig.getDownloadUrl() + white + "?encoding=png";
                }
            });
        }
        return issue;
    }

    private static Date parseIssueDate(@Nullable String issueDate) {
        if (!TextUtils.isEmpty(issueDate)) {
            try {
                // Locale.US keeps digit parsing independent of the device locale. Any failure is
                // logged and null is returned.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
                return sdf.parse(issueDate);
            } catch (Throwable e) {
                Timber.e(e);
            }
        }
        return null;
    }

    private static Issue parseNewFormat(JsonObject jsonObject) {
        // the date comes as yyyy-MM-dd'T'HH:mm:ss
        JsonObject newspaper = JsonHelper.getAsJsonObject(jsonObject, "newspaper");
        String title = JsonHelper.get(newspaper, "name", (String) null);
        String tempDate = JsonHelper.get(jsonObject, "date", (String) null);
        String cid = JsonHelper.get(newspaper, "cid", (String) null);

        if (jsonObject.has("issueVer")) {
            JsonHelper.get(jsonObject, "issueVer", 0);
        } else if (jsonObject.has("version")) {
            JsonHelper.get(jsonObject, "version", 0);
        }

        // Reformats "date" to yyyyMMdd. If parsing fails, tempDate keeps its raw value, which then
        // goes into the id unchanged.
        DateFormat dateFormatInput = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        DateFormat dateFormatOutput = new SimpleDateFormat("yyyyMMdd", Locale.US);
        try {
            Date date = dateFormatInput.parse(tempDate);
            if (date != null) {
                tempDate = dateFormatOutput.format(date);
            }
        } catch (Exception ignored) {
        }
        // The id becomes cid + date + "00000000001001" (six zeros, "%02d" of 0, then "001001").
        // The constructor then derives cid and date back from it.
        String id = String.format(Locale.US, "%s%s%s%02d%s", cid, tempDate, "000000", 0, "001001");
        Issue issue = new Issue(id, title);
        // The slug is read from the nested "slugs.newspaper" path and stays null when absent, so
        // getSlug resolves it later.
        issue.mSlug = JsonHelper.getFromKeys(jsonObject, null, "slugs.newspaper");
        return parseMastHeads(issue, newspaper);
    }

    private static Issue parseOldFormat(JsonObject jsonObject) {
        // id, title and cid are each read under either casing. The cid from JSON overwrites the
        // one the constructor derived from the id.
        String id = JsonHelper.getFromKeys(jsonObject, null, "id", "Id");

        String title = JsonHelper.getFromKeys(jsonObject, null, "title", "Title");

        String cid = JsonHelper.getFromKeys(jsonObject, null, "cid", "CID");

        Issue issue = new Issue(id, title);
        issue.mCId = cid;
        issue.mLanguageCode = JsonHelper.getFromKeys(jsonObject, null, "Language", "language");
        return parseMastHeads(issue, jsonObject);
    }

    public String getDateString(String format, Locale locale) {
        return new SimpleDateFormat(format, locale)
                .format(mDate);
    }

    public String getDateString() {
        // Reads the date digits straight from the id, so it expects mId to be non-null and at
        // least 12 characters long.
        return mId.substring(4, 12);
    }

    public String getPagePreviewUrl(Service service, int pageIndex) {
        return getPagePreviewUrl(service, pageIndex, 240);
    }

    public String getPagePreviewUrl(final Service service, final int pageIndex, int width) {
        return new ThumbnailUrl().create(new ThumbnailUrl.Provider() {
            @Override
            @Nullable
            public String provideBaseUrl() {
                // A base URL is supplied only when the network is available and a service was
                // given; otherwise the provider returns null.
                if (NetworkConnectionManager.isNetworkAvailable() && service != null) {
                    return ClientConfigService.getThumbnailUrl(service).blockingGet();
                }
                return null;
            }

            @NotNull
            @Override
            public ThumbnailUrl.Parameters provideParameters() {
                return new ThumbnailUrl.Parameters(
                        mCId, pageIndex, mDate, null, mVersion, null, width, null, null
                );
            }
        });
    }

    public String getCid() {
        return mCId;
    }

    public String getColorMasthead(int height) {
        // For example, height 80 yields download URL + id + "?encoding=png&height=80". Returns
        // null until the subscribe callback has set the URL.
        return hasColorMasthead() ? mColorMasthead + String.format("&height=%s", height) : null;
    }

    public Date getDate() {
        return mDate;
    }

    public String getId() {
        return mId;
    }

    public String getLanguageCode() {
        return mLanguageCode;
    }

    public MyLibraryItem getMyLibraryItem() {
        // The catalog is searched once. If the issue is not found, a virtual item for this id is
        // created and cached, so this never returns null and later catalog additions are not
        // picked up.
        if (mMyLibraryItem == null) {
            mMyLibraryItem = ServiceLocator.getInstance().getMyLibraryCatalog().findItem(mId);
        }

        if (mMyLibraryItem == null) {
            mMyLibraryItem = new MyLibraryItem();
            mMyLibraryItem.setIssueId(mId);
            mMyLibraryItem.setVirtual(true);
        }

        return mMyLibraryItem;
    }

    public String getSlug() {
        // Defaults to the cid, replaced by the newspaper's slug when the provider knows the cid,
        // and cached after the first resolution.
        if (mSlug == null) {
            mSlug = getCid();

            Newspaper newspaper = ServiceLocator.getInstance().getNewspaperProvider()
                    .getNewspaper(getCid());
            if (newspaper != null) {
                mSlug = newspaper.getSlug();
            }
        }

        return mSlug;
    }

    public String getTitle() {
        return mTitle;
    }

    public int getVersion() {
        return mVersion;
    }

    public String getWhiteMasthead(int height) {
        return hasWhiteMasthead() ? mWhiteMasthead + String.format("&height=%s", height) : null;
    }

    public boolean hasColorMasthead() {
        return mColorMasthead != null;
    }

    public boolean hasWhiteMasthead() {
        return mWhiteMasthead != null;
    }

    public void setLanguageCode(String languageCode) {
        mLanguageCode = languageCode;
    }
}
