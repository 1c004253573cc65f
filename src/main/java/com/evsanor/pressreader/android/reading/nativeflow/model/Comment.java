/*
 * Each Comment is filled once from JSON, which is searched under both key casings and alternative
 * names for each field. CommentsThread builds comments both from service answers and for local
 * posts, and sets each one's parent. The unsent state rides on a null post id, which
 * getColorOnView turns into a grey row. Attachments are held in one list and split on demand into
 * images and videos by their class.
 */
package com.evsanor.pressreader.android.reading.nativeflow.model;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.utils.json.JsonHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One post of an article's comment thread, as the comments service sends it (PascalCase keys) or
 * as article meta carries it (camelCase keys). A comment written offline has no post id until it
 * is sent; it is known by its offline id meanwhile.
 */
public class Comment {

    private String mPostId;
    /**
     * Never read from JSON; stays null until setOfflineId sets it.
     */
    private Long mOfflineId;
    private String mCommentKey;
    private String mAuthor;
    private String mAvatarUrl;
    private String mCommentText;
    private long mPostTime;
    private long mUserAccountNumber;
    private int mLikeItVotes;
    private int mHateItVotes;
    private int mCurrentVote;
    private boolean mDeleted;
    /**
     * Null for a top-level comment; CommentsThread sets it to the comment being replied to.
     */
    private Comment mParentComment;
    private List<CommentAttachment> mAttachments = new ArrayList<>();

    public Comment(JsonObject json) {
        mPostId = JsonHelper.getFromKeys(json, null, "PostId", "postId", "Id", "id");
        // The post id is passed as the default, so without a key field the comment key equals the
        // post id, and both are null for a comment not yet sent.
        mCommentKey = JsonHelper.getFromKeys(json, mPostId, "CommentKey", "commentKey", "Key", "key");
        // Author and text get an empty string as their default rather than null.
        mAuthor = JsonHelper.getFromKeys(json, "", "Author", "author", "Nickname", "nickname");
        mAvatarUrl = JsonHelper.getFromKeys(json, null, "AvatarUrl", "avatarUrl", "PhotoUrl", "photoUrl");
        mCommentText = JsonHelper.getFromKeys(json, "", "Text", "text", "Comment", "comment");
        // The camelCase read is evaluated first and handed in as the fallback value of the
        // PascalCase read; account number and deleted flag follow the same pattern.
        mPostTime = JsonHelper.get(json, "PostTime", JsonHelper.get(json, "postTime", 0L));
        mUserAccountNumber = JsonHelper.get(json, "UserAccountNumber", JsonHelper.get(json, "userAccountNumber", 0L));
        mLikeItVotes = JsonHelper.getFromKeys(json, 0, 0, "LikeItVotes", "likeItVotes");
        mHateItVotes = JsonHelper.getFromKeys(json, 0, 0, "HateItVotes", "hateItVotes");
        mCurrentVote = JsonHelper.getFromKeys(json, 0, 0, "CurrentVote", "currentVote", "Vote", "vote");
        mDeleted = JsonHelper.get(json, "IsDeleted", JsonHelper.get(json, "isDeleted", false));
        JsonElement attachments = json.has("Attachments") ? json.get("Attachments") : json.get("attachments");
        if (attachments != null && attachments.isJsonArray()) {
            for (JsonElement attachment : (JsonArray) attachments) {
                // Each element must be an object, or getAsJsonObject throws; a missing or
                // non-array value leaves the list empty.
                mAttachments.add(CommentAttachment.parse(attachment.getAsJsonObject()));
            }
        }
    }

    /**
     * Replaces the text and the attachments (none when attachments is null).
     */
    public void edit(String text, List<CommentAttachment> attachments) {
        mCommentText = text;
        // The list is copied, so later changes to the caller's list do not reach the comment.
        mAttachments = attachments != null ? new ArrayList<>(attachments) : new ArrayList<>();
    }

    public String getPostId() {
        return mPostId;
    }

    public Long getOfflineId() {
        return mOfflineId;
    }

    public void setOfflineId(Long offlineId) {
        mOfflineId = offlineId;
    }

    public String getCommentKey() {
        return mCommentKey;
    }

    public String getAuthor() {
        return mAuthor;
    }

    public String getAvatarUrl() {
        return mAvatarUrl;
    }

    public String getCommentText() {
        return mCommentText;
    }

    public long getPostTime() {
        return mPostTime;
    }

    public long getUserAccountNumber() {
        return mUserAccountNumber;
    }

    public int getLikeItVotes() {
        return mLikeItVotes;
    }

    public int getHateItVotes() {
        return mHateItVotes;
    }

    public int getCurrentVote() {
        return mCurrentVote;
    }

    public boolean isDeleted() {
        return mDeleted;
    }

    public Comment getParentComment() {
        return mParentComment;
    }

    public void setParentComment(Comment parentComment) {
        mParentComment = parentComment;
    }

    /**
     * Background of the comment's row: a comment not yet sent stands out on grey.
     */
    public int getColorOnView(Context context) {
        // A post id comes only from JSON, so comments built by CommentsThread.createLocalComment,
        // whose JSON has none, get the grey background.
        return mPostId == null ? ContextCompat.getColor(context, R.color.grey_10) : Color.TRANSPARENT;
    }

    public boolean hasAttachments() {
        return !mAttachments.isEmpty();
    }

    public boolean hasAttachedImages() {
        return !getImageAttachments().isEmpty();
    }

    public boolean hasAttachedVideos() {
        return !getVideoAttachments().isEmpty();
    }

    public List<CommentAttachment> getImageAttachments() {
        List<CommentAttachment> images = new ArrayList<>();
        for (CommentAttachment attachment : mAttachments) {
            // Anything that is not a CommentVideoAttachment counts as an image, plain
            // CommentAttachment included; each call builds a new list, as do the has-checks that
            // use it.
            if (!(attachment instanceof CommentVideoAttachment)) {
                images.add(attachment);
            }
        }
        return images;
    }

    public List<CommentAttachment> getVideoAttachments() {
        List<CommentAttachment> videos = new ArrayList<>();
        for (CommentAttachment attachment : mAttachments) {
            if (attachment instanceof CommentVideoAttachment) {
                videos.add(attachment);
            }
        }
        return videos;
    }
}
