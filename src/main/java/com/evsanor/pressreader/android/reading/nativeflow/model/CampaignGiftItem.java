/*
 * Turns a campaign gift JSON object into public fields. These cover the campaign id and status,
 * the current user's flags, the owner's profile, theme colours and cover, offer texts, the
 * first-page thumbnail size and remaining claims. Nested sections such as User, Theme, Owner,
 * Offer, GiftItem and Claims are read through JsonHelper's case-insensitive getters. A newspaper
 * is attached only for gift type 1, and a video ad only when a VideoAd object is present.
 */
package com.evsanor.pressreader.android.reading.nativeflow.model;

import android.graphics.Color;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.evsanor.pressreader.android.mylibrary.NewspaperInfo;
import com.evsanor.pressreader.android.utils.json.JsonHelper;

public class CampaignGiftItem {
    public String mBackgroundUrl;
    public String mCampaignId;
    public boolean mClaimed;
    public boolean mCanShare;
    public boolean mCanManage;

    public int mStatus;
    public String mOfferText;
    public String mOfferMotto;
    public String mOfferLogoImageId;
    public String mNickName;
    public String mAvatarUrl;
    public String mBackgroundColor;
    /**
     * Resolved colour int, unlike the background and button colours, which stay strings.
     */
    public int mTextColor;
    public String mButtonsColor;
    public int mGiftType;
    public NewspaperInfo mNewspaper;
    public boolean mFollowing;
    public String mProfileId;
    public VideoAd mVideoAd;
    /**
     * Read from Claims.Remaining.
     */
    public int mCountRemaining;
    /**
     * Width and height come from GiftItem.FirstPage.
     */
    public int mThumbnailWidth;
    public int mThumbnailHeight;

    public CampaignGiftItem(JsonObject json) {
        mCampaignId = JsonHelper.getAsStringIgnoreCase(json, "CampaignId");

        JsonObject gift = JsonHelper.getAsObjectIgnoreCase(json, "GiftItem");
        JsonObject user = JsonHelper.getAsObjectIgnoreCase(json, "User");
        JsonObject theme = JsonHelper.getAsObjectIgnoreCase(json, "Theme");
        JsonObject themeColors = JsonHelper.getAsObjectIgnoreCase(theme, "Colors");
        JsonObject owner = JsonHelper.getAsObjectIgnoreCase(json, "Owner");
        JsonObject offer = JsonHelper.getAsObjectIgnoreCase(json, "Offer");

        mStatus = JsonHelper.getAsIntIgnoreCase(json, "Status");

        mClaimed = JsonHelper.getAsBooleanIgnoreCase(user, "Claimed");
        mCanShare = JsonHelper.getAsBooleanIgnoreCase(user, "CanShare");
        mCanManage = JsonHelper.getAsBooleanIgnoreCase(user, "CanManage");
        mFollowing = JsonHelper.getAsBooleanIgnoreCase(user, "Following");
        mProfileId = JsonHelper.getAsStringIgnoreCase(owner, "ProfileId");

        mBackgroundUrl = JsonHelper.getAsStringIgnoreCase(theme, "Cover.FileId");
        mBackgroundColor = JsonHelper.getAsStringIgnoreCase(themeColors, "Background");

        String textColor = JsonHelper.getAsStringIgnoreCase(themeColors, "Text");

        // An empty or absent value gives black; any other value must be a format Color.parseColor
        // accepts, such as #RRGGBB, or it throws IllegalArgumentException.
        mTextColor = TextUtils.isEmpty(textColor) ? Color.BLACK : Color.parseColor(textColor);
        mButtonsColor = JsonHelper.getAsStringIgnoreCase(themeColors, "Buttons");
        mOfferText = JsonHelper.getAsStringIgnoreCase(offer, "Text").trim();
        mOfferMotto = JsonHelper.getAsStringIgnoreCase(offer, "Motto").trim();
        mOfferLogoImageId = JsonHelper.getAsStringIgnoreCase(offer, "logoImageId").trim();

        JsonObject firstPage = JsonHelper.getAsObjectIgnoreCase(gift, "FirstPage");
        mThumbnailWidth = JsonHelper.getAsIntIgnoreCase(firstPage, "Width");
        mThumbnailHeight = JsonHelper.getAsIntIgnoreCase(firstPage, "Height");

        mNickName = JsonHelper.getAsStringIgnoreCase(owner, "Nickname");
        mAvatarUrl = JsonHelper.getAsStringIgnoreCase(owner, "PhotoUrl");

        JsonObject claims = JsonHelper.getAsObjectIgnoreCase(json, "Claims");
        mCountRemaining = JsonHelper.getAsIntIgnoreCase(claims, "Remaining");

        mGiftType = JsonHelper.getAsIntIgnoreCase(gift, "GiftType");

        // Only gift type 1 gets a newspaper, built from the gift's IssueKey; other types leave
        // mNewspaper null.
        if (mGiftType == 1) {
            mNewspaper = NewspaperInfo.fromIssue(JsonHelper.getAsStringIgnoreCase(gift, "IssueKey"));
        }

        JsonObject videoAdObj = JsonHelper.getAsObjectIgnoreCase(json, "VideoAd");

        // Without a VideoAd object, mVideoAd stays null.
        if (videoAdObj != null && videoAdObj.isJsonObject()) {
            mVideoAd = new VideoAd(videoAdObj);
        }
    }

    /**
     * Holds a video ad's provider, the channel or video id to play, and the minimum watching time.
     */
    public static class VideoAd {
        private String mProvider;
        private String mChannel;
        private int mMinWatchingTime;

        public VideoAd(JsonObject json) {
            mProvider = JsonHelper.getAsStringIgnoreCase(json, "provider");
            mMinWatchingTime = JsonHelper.getAsIntIgnoreCase(json, "minWatchingTime");

            // Case-sensitive match: SpotX reads parameters.channel, YouTube reads
            // parameters.videoId, and any other provider leaves the channel null.
            if (mProvider.equals("SpotX"))
                mChannel = JsonHelper.getAsStringIgnoreCase(json, "parameters.channel");
            else if (mProvider.equals("YouTube"))
                mChannel = JsonHelper.getAsStringIgnoreCase(json, "parameters.videoId");
        }

        public String getChannel() {
            return mChannel;
        }

        public int getMinWatchingTime() {
            return mMinWatchingTime;
        }

        public String getProvider() {
            return mProvider;
        }
    }
}
