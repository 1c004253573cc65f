/*
 * Holds one catalogue title and what is known of its latest issue. It is built from a get-titles
 * XML node, from a featured document, from an issue description, or by NewspaperBuilder with just
 * a service, cid and name. Public fields and setters let callers fill the rest later, such as
 * countries, group items, merged items and a picked issue date. The group and merged lists feed
 * the latest-date and rate helpers, and getIssueDate prefers a picked date over the latest one.
 * Identity is service id plus cid, so the same cid on two services gives two distinct titles.
 */
package com.evsanor.pressreader.android.core.catalog;

import android.text.TextUtils;

import com.evsanor.pressreader.android.core.NewspaperIssueDescription;
import com.evsanor.pressreader.android.core.Period;
import com.evsanor.pressreader.android.publications.featured.data.model.FeaturedContentEntity;
import com.evsanor.pressreader.android.utils.misc.Extensions;
import com.evsanor.pressreader.android.utils.xml.XmlNode;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A title of the catalogue (a newspaper, magazine, document or book) with what is known of its latest issue.
 * Filled from a get-titles answer or from the newspapers table.
 */
public class Newspaper implements NewspaperIssueDescription, Cloneable {

    public enum NewspaperType {
        Newspaper,
        Magazine,
        Document,
        Book;

        /** The type's name as the catalogue shows it ("Newspapers", "Magazines", ...). */
        public String getLocalizedName(android.content.Context context) {
            switch (this) {
                case Magazine:
                    return context.getString(com.evsanor.pressreader.android.R.string.magazines);
                case Document:
                    return context.getString(com.evsanor.pressreader.android.R.string.catalog_documents);
                case Book:
                    return context.getString(com.evsanor.pressreader.android.R.string.books);
                default:
                    // Newspaper itself falls to this default branch.
                    return context.getString(com.evsanor.pressreader.android.R.string.newspapers);
            }
        }

        /** The content category analytics report for this type: its name in lower case. */
        public String getAnalyticsName() {
            // E.g. Magazine gives "magazine"; Locale.US keeps the lower-casing independent of the
            // device language.
            return name().toLowerCase(Locale.US);
        }
    }

    /**
     * The kinds a catalogue filter asks for.
     */
    public enum Type {
        Newspaper,
        Magazine
    }

    /**
     * The day-only format of the latest-issue-date attribute, parsed by parseDate.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd";

    public int mIssueVersion;
    public String mExpungeVersion;
    public int mLayoutVersion;
    public int mRadioDisabled;
    public boolean mFilterCompliant;
    public Date latestIssueDate;
    public Date latestIssueActivationDate;
    /**
     * The only list that clone copies; the other lists stay shared between a clone and its source.
     */
    public List<Country> countries;
    public List<Category> categories;
    public List<Category> regions;
    public List<String> parentCidList;
    /**
     * Another title object; when filled from the custom catalogue only its cid is set.
     */
    public Newspaper nightEdition;
    public MastheadInfo mastHead;

    private String mCid;
    private String mTitle;
    private String mSlug;
    private String mAlternativeNames;
    private long mServiceId;
    private String mServiceName;
    private String mParentCid;
    private String mParentName;
    private String mRegionalParentCid;
    private String mRegionalParentName;
    private String mSupplementName;
    private String mSchedule;
    private int mRate;
    private long mOrder;
    private Integer mFeaturedOrder;
    private FeaturedContentEntity.Document mDocument;
    private boolean mIsGroup;
    /**
     * Final, so callers fill the list returned by getGroupItems and it is never replaced.
     */
    private final List<Newspaper> mGroupItems = new ArrayList<>();
    /**
     * Unlike the group items this list can be swapped, even for null, through setMergedItems,
     * which is why getMaxIssueDate checks it.
     */
    private ArrayList<Newspaper> mMergedItems = new ArrayList<>();
    private Language mLanguage;
    private String mLanguageIso;
    private Country mCountry;
    private String mCountryISOCode;
    private int mPreviewWidth;
    private int mPreviewHeight;
    private int mBackgroundColor;
    private String mMedia;
    /**
     * True by default, so titles built without XML allow reading; the XML path clears it only on
     * "0".
     */
    private boolean mReadingAllowed = true;
    private boolean mPrintingAllowed;
    private boolean mExportAllowed;
    private boolean mEnableSmart;
    private boolean mSubscribed;
    private boolean mIsFree;
    private boolean mIsFavorite;
    private boolean mIsFeatured;
    private boolean mIsRightToLeft;
    private boolean mIsLanguageSupported;
    private int mSupplementsCount;
    /**
     * Titles that do not set a type count as newspapers, as does any out-of-range XML type.
     */
    private NewspaperType mType = NewspaperType.Newspaper;
    /**
     * Null until one issue is picked; getIssueDate then falls back to latestIssueDate.
     */
    private Date mIssueDate;

    public Newspaper() {
    }

    /**
     * A title of a get-titles answer:
     * &lt;newspaper cid=".." title=".." language=".." language-iso=".." country=".." schedule=".."
     * latest-issue-date="yyyy-MM-dd" type="0|1" .../&gt;.
     */
    /** Builds a bare title: its service, cid and name (a title of a user's bundle). */
    public static class NewspaperBuilder {
        /**
         * Each builder fills one instance and build returns that same object, so setter calls made
         * after build still change it.
         */
        private final Newspaper mNewspaper = new Newspaper();

        public NewspaperBuilder setServiceId(long serviceId) {
            mNewspaper.mServiceId = serviceId;
            return this;
        }

        public NewspaperBuilder setServiceName(String serviceName) {
            mNewspaper.mServiceName = serviceName;
            return this;
        }

        public NewspaperBuilder setTitle(String title) {
            mNewspaper.mTitle = title;
            return this;
        }

        public NewspaperBuilder setCid(String cid) {
            mNewspaper.mCid = cid;
            return this;
        }

        public Newspaper build() {
            return mNewspaper;
        }
    }

    /** A Document-type title for a featured document (its cid is the document's id). */
    public static Newspaper create(FeaturedContentEntity.Document document) {
        Newspaper n = new Newspaper();
        n.mDocument = document;
        // The numeric id as decimal text, e.g. 42 gives cid "42" and getDocumentId "doc_id_42".
        n.mCid = String.valueOf(document.getId());
        n.mTitle = document.getTitle();
        n.mLanguageIso = document.getLanguage();
        n.mType = NewspaperType.Document;
        return n;
    }

    /** The featured document this title stands for; null for other titles. */
    public FeaturedContentEntity.Document getDocument() { return mDocument; }

    /** The document's reading direction ("ltr", "rtl"); null for other titles. */
    public String getReadingDirection() { return mDocument != null ? mDocument.getReadingDirection() : null; }

    /** The image id of the document's thumbnail; null for other titles or without one. */
    public String getDocumentThumbnailImageId() {
        return mDocument != null && mDocument.getThumbnail() != null ? mDocument.getThumbnail().getImageId() : null;
    }

    /** The library item id of the document ("doc_id_" and its id, as MyLibraryDocumentItem's issue id). */
    public String getDocumentId() { return "doc_id_" + (mDocument != null ? mDocument.getId() : mCid); }

    /** A title from what an issue description (a library item, say) tells of it. */
    public static Newspaper create(NewspaperIssueDescription item) {
        // Copies only what the description offers; service id stays 0, type stays Newspaper and
        // reading stays allowed.
        Newspaper n = new Newspaper();
        n.mCid = item.getCid();
        n.mTitle = item.getTitle();
        n.mServiceName = item.getServiceName();
        n.mSchedule = item.getSchedule();
        n.mPreviewWidth = item.getPreviewWidth();
        n.mPreviewHeight = item.getPreviewHeight();
        n.mEnableSmart = item.getEnableSmart();
        n.mIsFree = item.isFree();
        return n;
    }

    public static Newspaper create(long serviceId, XmlNode node) {
        Newspaper n = new Newspaper();
        n.mServiceId = serviceId;
        // Cids are lower-cased because equals compares them case-sensitively; parent cids are
        // lower-cased too, before emptyToNull, so isSupplement compares like with like.
        n.mCid = node.getAttribute("cid").toLowerCase(Locale.US);
        n.mTitle = node.getAttribute("title");
        n.mSlug = emptyToNull(node.getAttribute("slug"));
        n.mAlternativeNames = node.getAttribute("alternative-names");
        n.mParentCid = emptyToNull(node.getAttribute("parent-cid").toLowerCase(Locale.US));
        n.mParentName = emptyToNull(node.getAttribute("parent-name"));
        n.mRegionalParentCid = emptyToNull(node.getAttribute("regional-parent-cid").toLowerCase(Locale.US));
        n.mRegionalParentName = emptyToNull(node.getAttribute("regional-parent-name"));
        n.mSupplementName = emptyToNull(node.getAttribute("supplement-name"));
        n.mSchedule = node.getAttribute("schedule");
        n.mRate = Extensions.tryParse(node.getAttribute("rate"), 0);
        n.mLanguageIso = node.getAttribute("language-iso").toLowerCase(Locale.US);
        // Built without a title count; the Language constructor derives its own right-to-left flag
        // from the code.
        n.mLanguage = new Language(node.getAttribute("language"), n.mLanguageIso);
        // Right-to-left when the node says rtl="1" or the language is a right-to-left one, e.g.
        // language-iso "IW" maps to "he" and gives true.
        n.mIsRightToLeft = "1".equals(node.getAttribute("rtl")) || n.mLanguage.isRightToLeft();
        // Supported unless the attribute is exactly "0", so a missing attribute counts as
        // supported.
        n.mIsLanguageSupported = !"0".equals(node.getAttribute("language-supported"));
        n.mCountryISOCode = node.getAttribute("country").toLowerCase(Locale.US);
        n.mPreviewWidth = Extensions.tryParse(node.getAttribute("preview-width"), 0);
        n.mPreviewHeight = Extensions.tryParse(node.getAttribute("preview-height"), 0);
        n.mBackgroundColor = Extensions.getIntAttrValue(node.getAttribute("background-color"), 16, 0);
        n.mMedia = node.getAttribute("media");
        // Reading is allowed unless the attribute is "0", while printing, export, smart,
        // subscribed, free and featured are on only for an explicit "1".
        n.mReadingAllowed = !"0".equals(node.getAttribute("reading-allowed"));
        n.mPrintingAllowed = "1".equals(node.getAttribute("printing-allowed"));
        n.mExportAllowed = "1".equals(node.getAttribute("export-allowed"));
        n.mEnableSmart = "1".equals(node.getAttribute("enable-smart"));
        n.mSubscribed = "1".equals(node.getAttribute("subscribed"));
        n.mIsFree = "1".equals(node.getAttribute("is-free"));
        n.mIsFeatured = "1".equals(node.getAttribute("is-featured"));
        int type = Extensions.tryParse(node.getAttribute("type"), 0);
        // The number indexes NewspaperType in declaration order: "2" gives Document, while "7" or
        // a negative value gives Newspaper.
        n.mType = type >= 0 && type < NewspaperType.values().length ? NewspaperType.values()[type] : NewspaperType.Newspaper;
        n.mIssueVersion = Extensions.tryParse(node.getAttribute("issue-version"), 0);
        n.mExpungeVersion = emptyToNull(node.getAttribute("expunge-version"));
        n.mLayoutVersion = Extensions.tryParse(node.getAttribute("layout-version"), 0);
        n.mRadioDisabled = Extensions.tryParse(node.getAttribute("radio-disabled"), 0);
        n.latestIssueDate = parseDate(node.getAttribute("latest-issue-date"));
        // The answer carries only one date, so activation starts equal to the latest issue date.
        n.latestIssueActivationDate = n.latestIssueDate;
        return n;
    }

    private static String emptyToNull(String s) {
        return TextUtils.isEmpty(s) ? null : s;
    }

    /**
     * Empty or unparseable text gives null; a new formatter per call means no SimpleDateFormat
     * instance is shared between threads.
     */
    private static Date parseDate(String s) {
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        try {
            return new SimpleDateFormat(DATE_FORMAT, Locale.US).parse(s);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * The period that a schedule names ("Daily", "Weekly", ...); Irregular for anything else.
     */
    public static Period getSchedulePeriod(String schedule) {
        if (!TextUtils.isEmpty(schedule)) {
            for (Period p : Period.values()) {
                // Matches trimmed and ignoring case, so " daily " gives Daily; null, empty or
                // unknown text falls through to Irregular.
                if (p.name().equalsIgnoreCase(schedule.trim())) {
                    return p;
                }
            }
        }
        return Period.Irregular;
    }

    /** The period of this title's schedule. */
    public Period getSchedulePeriod() {
        return getSchedulePeriod(getSchedule());
    }

    /**
     * Whether an issue's date shows its day: not for titles that come out monthly or less often.
     */
    public static boolean showFullDate(String schedule) {
        Period p = getSchedulePeriod(schedule);
        // Only these three periods show the day; every other period, Irregular included, gives
        // false.
        return p == Period.Daily || p == Period.Weekly || p == Period.BiWeekly;
    }

    @Override
    public String getCid() { return mCid; }
    public void setMastHead(MastheadInfo mastHead) { this.mastHead = mastHead; }

    public void setCid(String cid) { mCid = cid; }
    @Override
    public String getTitle() { return mTitle; }

    /** The title as titles sort by it: lower case, without accents. */
    public String getTitleSimplified() {
        return simplifyTitle(mTitle);
    }

    /** A title as titles sort by it: lower case, without accents ("" for null). */
    public static String simplifyTitle(String title) {
        if (title == null) {
            return "";
        }
        // NFD splits accented letters into a base letter and combining marks, and \p{M} removes
        // the marks, so "Élan" becomes "elan"; Locale.ROOT keeps the lower-casing independent of
        // the device language.
        return java.text.Normalizer.normalize(title, java.text.Normalizer.Form.NFD)
                .replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    /** Whether this title stands for a group of titles (its group items follow it). */
    public boolean isGroup() { return mIsGroup; }
    public void setGroup(boolean group) { mIsGroup = group; }

    /** The other titles of the group this one heads. */
    public List<Newspaper> getGroupItems() { return mGroupItems; }

    /** The same title from other services (or its supplements), shown as this one. */
    public ArrayList<Newspaper> getMergedItems() { return mMergedItems; }
    public void setMergedItems(ArrayList<Newspaper> items) { mMergedItems = items; }

    /** The latest issue date of this title and of the titles of its group. */
    public Date getGroupLatestIssueDate() {
        // Starts from this title's own date and takes any later one, skipping null dates; it stays
        // null only when every date is null.
        Date latest = latestIssueDate;
        for (Newspaper item : mGroupItems) {
            if (item.latestIssueDate != null && (latest == null || item.latestIssueDate.after(latest))) {
                latest = item.latestIssueDate;
            }
        }
        return latest;
    }

    /** The highest rate of this title and of the titles of its group. */
    public Integer getGroupRate() {
        // With an empty group this is just the title's own rate.
        int rate = mRate;
        for (Newspaper item : mGroupItems) {
            rate = Math.max(rate, item.getRate());
        }
        return rate;
    }

    /** The latest issue date of this title and of the same title from other services. */
    public Date getMaxIssueDate() {
        Date latest = latestIssueDate;
        // Guarded because setMergedItems can store null; the result otherwise follows the same
        // rule as getGroupLatestIssueDate.
        if (mMergedItems != null) {
            for (Newspaper item : mMergedItems) {
                if (item.latestIssueDate != null && (latest == null || item.latestIssueDate.after(latest))) {
                    latest = item.latestIssueDate;
                }
            }
        }
        return latest;
    }
    public void setTitle(String title) { mTitle = title; }
    public String getSlug() { return mSlug; }
    public void setSlug(String slug) { mSlug = slug; }
    public String getAlternativeNames() { return mAlternativeNames; }
    public void setAlternativeNames(String names) { mAlternativeNames = names; }
    public long getServiceId() { return mServiceId; }
    public void setServiceId(long serviceId) { mServiceId = serviceId; }
    @Override
    public String getServiceName() { return mServiceName; }
    public void setServiceName(String serviceName) { mServiceName = serviceName; }
    public String getParentCid() { return mParentCid; }
    public void setParentCid(String parentCid) { mParentCid = parentCid; }
    public String getParentName() { return mParentName; }
    public void setParentName(String parentName) { mParentName = parentName; }
    public String getRegionalParentCid() { return mRegionalParentCid; }
    public void setRegionalParentCid(String cid) { mRegionalParentCid = cid; }
    public String getRegionalParentName() { return mRegionalParentName; }
    public void setRegionalParentName(String name) { mRegionalParentName = name; }
    public String getSupplementName() { return mSupplementName; }
    public void setSupplementName(String name) { mSupplementName = name; }
    @Override
    public String getSchedule() { return mSchedule; }
    public void setSchedule(String schedule) { mSchedule = schedule; }
    public int getRate() { return mRate; }
    public void setRate(int rate) { mRate = rate; }
    public long getOrder() { return mOrder; }
    public void setOrder(long order) { mOrder = order; }
    /** The title's place among the featured ones; null when it is not featured. */
    public Integer getFeaturedOrder() { return mFeaturedOrder; }
    public void setFeaturedOrder(Integer order) { mFeaturedOrder = order; }
    public Language getLanguage() { return mLanguage; }
    public void setLanguage(Language language) { mLanguage = language; }
    public String getLanguageIso() { return mLanguageIso; }
    public void setLanguageIso(String iso) { mLanguageIso = iso; }
    public Country getCountry() { return mCountry; }
    public void setCountry(Country country) { mCountry = country; }
    public String getCountryISOCode() { return mCountryISOCode; }
    public void setCountryISOCode(String iso) { mCountryISOCode = iso; }
    @Override
    public int getPreviewWidth() { return mPreviewWidth; }
    public void setPreviewWidth(int width) { mPreviewWidth = width; }
    @Override
    public int getPreviewHeight() { return mPreviewHeight; }
    public void setPreviewHeight(int height) { mPreviewHeight = height; }
    public int getBackgroundColor() { return mBackgroundColor; }
    public void setBackgroundColor(int color) { mBackgroundColor = color; }
    public String getMedia() { return mMedia; }
    public void setMedia(String media) { mMedia = media; }
    public boolean getReadingAllowed() { return mReadingAllowed; }
    public void setReadingAllowed(boolean allowed) { mReadingAllowed = allowed; }
    public boolean getPrintingAllowed() { return mPrintingAllowed; }
    public void setPrintingAllowed(boolean allowed) { mPrintingAllowed = allowed; }
    public boolean getExportAllowed() { return mExportAllowed; }
    public void setExportAllowed(boolean allowed) { mExportAllowed = allowed; }
    @Override
    public boolean getEnableSmart() { return mEnableSmart; }
    public void setEnableSmart(boolean enableSmart) { mEnableSmart = enableSmart; }
    public boolean getSubscribed() { return mSubscribed; }
    public void setSubscribed(boolean subscribed) { mSubscribed = subscribed; }
    @Override
    public boolean isFree() { return mIsFree; }
    public void setIsFree(boolean free) { mIsFree = free; }
    public boolean isFavorite() { return mIsFavorite; }
    public void setIsFavorite(boolean favorite) { mIsFavorite = favorite; }
    public boolean isFeatured() { return mIsFeatured; }
    public void setIsFeatured(boolean featured) { mIsFeatured = featured; }
    public boolean isRightToLeft() { return mIsRightToLeft; }
    public void setIsRightToLeft(boolean rtl) { mIsRightToLeft = rtl; }
    public boolean isLanguageSupported() { return mIsLanguageSupported; }
    public void setIsLanguageSupported(boolean supported) { mIsLanguageSupported = supported; }
    public int getSupplementsCount() { return mSupplementsCount; }
    public void setSupplementsCount(int count) { mSupplementsCount = count; }
    public NewspaperType getType() { return mType; }
    public void setType(NewspaperType type) { mType = type; }

    /**
     * The date of the issue meant (set when one issue is picked), else the latest issue's.
     */
    @Override
    public Date getIssueDate() { return mIssueDate != null ? mIssueDate : latestIssueDate; }
    /**
     * Setting null goes back to reporting the latest issue date.
     */
    public void setIssueDate(Date date) { mIssueDate = date; }

    @Override
    public int getIssueVersion() { return mIssueVersion; }

    @Override
    public String getExpungeVersion() { return mExpungeVersion; }

    @Override
    public String getPreviewUrl() { return null; }

    @Override
    public boolean hasSupplements() { return mSupplementsCount > 0; }

    @Override
    public boolean isRadioSupported() { return mEnableSmart && mRadioDisabled == 0 && mLayoutVersion > 0; }

    @Override
    public boolean isSponsored() { return false; }

    public boolean isSupplement() {
        // A parent cid equal to the title's own cid does not make it a supplement.
        return mParentCid != null && !mParentCid.equals(mCid);
    }

    @Override
    public Newspaper clone() {
        try {
            // A shallow copy: the group and merged lists, language, country and masthead are
            // shared with the source; only countries gets its own list.
            Newspaper n = (Newspaper) super.clone();
            if (countries != null) n.countries = new ArrayList<>(countries);
            return n;
        } catch (CloneNotSupportedException e) {
            // Cannot happen, since the class implements Cloneable.
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Newspaper)) return false;
        Newspaper other = (Newspaper) o;
        // Only service id and cid count, so a clone with a different title or a different picked
        // date is still equal.
        return mServiceId == other.mServiceId && TextUtils.equals(mCid, other.mCid);
    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals, so equal titles share a hash.
        return 31 * Long.hashCode(mServiceId) + (mCid != null ? mCid.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "Newspaper{" + mCid + ", " + mTitle + "}";
    }
}
