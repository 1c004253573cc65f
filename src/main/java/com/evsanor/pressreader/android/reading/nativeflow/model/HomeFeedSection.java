package com.evsanor.pressreader.android.reading.nativeflow.model;

import android.text.TextUtils;

import com.evsanor.pressreader.android.core.layout.Tag;
import com.evsanor.pressreader.android.utils.json.JsonHelper;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * A section of the home feed (a category, an interest or an issue's section) that articles are
 * grouped under. Two sections are equal when id, name and type are.
 */
public class HomeFeedSection {

    private String mId;
    private String mTitle;
    private String mSubTitle;
    private String mName;
    private int mType;
    private String mLocale;
    private Integer mInterestId;
    private boolean mDisplayable = true;
    /**
     * Layout keys last used for this section's first page, by screen orientation.
     */
    private final Map<Integer, List> mCachedLayouts = new HashMap<>();

    /**
     * A section object of the feed JSON.
     */
    public HomeFeedSection(JsonObject json) {
        mId = JsonHelper.getFromKeys(json, null, "id", "Id");
        mName = JsonHelper.getFromKeys(json, null, "name", "Name", "key", "Key");
        mTitle = JsonHelper.getFromKeys(json, mName, "title", "Title", "displayName", "DisplayName");
        mSubTitle = JsonHelper.getFromKeys(json, null, "subTitle", "SubTitle", "subtitle");
        mType = JsonHelper.getFromKeys(json, 0, 0, "type", "Type", "kind", "Kind");
        mLocale = JsonHelper.getFromKeys(json, null, "locale", "Locale");
        int interestId = JsonHelper.getFromKeys(json, 0, 0, "interestId", "InterestId");
        mInterestId = interestId != 0 ? interestId : null;
        mDisplayable = JsonHelper.get(json, "isDisplayable", true);
        if (mId == null) {
            mId = mName != null ? mName : mTitle;
        }
    }

    /**
     * The section of an interest tag.
     */
    public HomeFeedSection(Tag tag) {
        mId = String.valueOf(tag.getId());
        mTitle = tag.getName();
        mName = tag.getName();
        mInterestId = tag.getId();
    }

    /**
     * The section of an issue's page, by its name.
     */
    public HomeFeedSection(String sectionName) {
        mId = sectionName;
        mTitle = sectionName;
        mName = sectionName;
    }

    /**
     * The top stories of the feed: no name, no interest, no locale.
     */
    public static HomeFeedSection defaultSection() {
        return new HomeFeedSection("");
    }

    public String getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getSubTitle() {
        return mSubTitle;
    }

    public String getName() {
        return mName;
    }

    public String getKey() {
        return mName;
    }

    public int getType() {
        return mType;
    }

    public int getKind() {
        return mType;
    }

    public String getLocale() {
        return mLocale;
    }

    public Integer getInterestId() {
        return mInterestId;
    }

    public boolean isDisplayable() {
        return mDisplayable;
    }

    public List getCachedLayout(int orientation) {
        return mCachedLayouts.get(orientation);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HomeFeedSection)) return false;
        HomeFeedSection that = (HomeFeedSection) o;
        return mType == that.mType && TextUtils.equals(mId, that.mId) && TextUtils.equals(mName, that.mName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mId, mName, mType);
    }
}
