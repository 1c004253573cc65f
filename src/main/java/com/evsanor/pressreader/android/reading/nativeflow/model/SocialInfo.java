/*
 * Parses the social data attached to an article into at most one primary signal: the user's own
 * post, their bookmarks, or a voting flag. Another user's post can also be kept alongside it.
 * parse reads the full social JSON, applying a fixed precedence and turning any parsing exception
 * into a logged null. parseFromMeta builds the same shape from a lighter meta object, using the
 * local user id to decide whose comment it is.
 */
package com.evsanor.pressreader.android.reading.nativeflow.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

public class SocialInfo {

    /**
     * Collects the bookmark entries of one article: the label names of every entry, and a Bookmark
     * for each entry that carries a comment.
     */
    public class ArticleBookmarks {

        public class Bookmark {

            private String mAuthorNickname;
            private String mAuthorPhotoUrl;
            private String mCommentText;

            /**
             * Nickname and photo come from the nested UserProfile object; the comment text comes
             * from the bookmark entry itself.
             */
            Bookmark(JsonObject json) {
                // Requires a UserProfile object with Nickname and PhotoUrl strings and a Comment
                // string. Otherwise Gson throws, and SocialInfo.parse turns the failure into a
                // null result.
                JsonObject userProfile = json.get("UserProfile").getAsJsonObject();
                mAuthorNickname = userProfile.get("Nickname").getAsString();
                mAuthorPhotoUrl = userProfile.get("PhotoUrl").getAsString();
                mCommentText = json.get("Comment").getAsString();
            }

            public String getAuthorNickname() {
                return mAuthorNickname;
            }

            public String getAuthorPhotoUrl() {
                return mAuthorPhotoUrl;
            }

            public String getCommentText() {
                return mCommentText;
            }
        }

        private List<Bookmark> mBookmarks;

        /**
         * Label names from all entries; a name used by several bookmarks appears once.
         */
        private Set<String> mCollections;

        public ArticleBookmarks(JsonElement from) {
            if (from.isJsonArray()) {
                mBookmarks = new ArrayList<>();
                mCollections = new HashSet<>();
            }
            // Every entry adds its labels, but only entries whose Comment is not JSON null become
            // Bookmarks. For example, two entries both labelled "Sports", where only one has a
            // comment, give collections {"Sports"} and one bookmark.
            for (JsonElement item : from.getAsJsonArray()) {
                JsonObject bookmarkData = item.getAsJsonObject();
                JsonElement labels = bookmarkData.get("Labels");
                if (labels != null && labels.isJsonArray()) {
                    for (JsonElement jsonElement : labels.getAsJsonArray()) {
                        mCollections.add(jsonElement.getAsJsonObject().get("Name").getAsString());
                    }
                }
                if (!bookmarkData.get("Comment").isJsonNull()) {
                    mBookmarks.add(new Bookmark(bookmarkData));
                }
            }
        }

        public List<Bookmark> getBookmarks() {
            return mBookmarks;
        }

        public Set<String> getCollections() {
            return mCollections;
        }

        public Bookmark getFirstBookmark() {
            // Null when no entry had a comment, not only when the array was empty.
            return hasBookmarks() ? mBookmarks.get(0) : null;
        }

        public boolean hasBookmarks() {
            return mBookmarks != null && mBookmarks.size() > 0;
        }
    }

    private ArticleBookmarks mArticleBookmarks;
    private Comment mArticlePost;
    private Comment mOtherUserPost;
    private boolean mHasVoting;

    private SocialInfo() {
    }

    private SocialInfo(JsonElement from) {
        JsonObject json = from.getAsJsonObject();
        JsonElement userPosts = json.get("UserPosts");
        JsonElement bookmarks = json.get("Bookmarks");
        JsonElement votes = json.get("Votes");
        JsonElement otherUserPosts = json.get("OtherUserPosts");

        // A non-empty UserPosts array takes priority: its first element becomes the article post,
        // and bookmarks, votes and other users' posts are then ignored. Otherwise bookmarks are
        // used, and votes are checked only when there are no bookmarks.
        if (userPosts != null && !userPosts.isJsonNull() && userPosts.getAsJsonArray().size() > 0) {
            mArticlePost = new Comment(userPosts.getAsJsonArray().get(0).getAsJsonObject());
        } else {
            if (bookmarks != null && !bookmarks.isJsonNull() && bookmarks.getAsJsonArray().size() > 0) {
                mArticleBookmarks = new ArticleBookmarks(bookmarks);
            } else {
                if (votes != null && !votes.isJsonNull() && votes.getAsJsonArray().size() > 0) {
                    mHasVoting = true;
                }
            }

            // Checked whenever the user has no post of their own, whichever of the bookmark or
            // vote branches ran.
            if (otherUserPosts != null && !otherUserPosts.isJsonNull() && otherUserPosts.getAsJsonArray().size() > 0) {
                mOtherUserPost = new Comment(otherUserPosts.getAsJsonArray().get(0).getAsJsonObject());
            }
        }
    }

    public ArticleBookmarks getArticleBookmarks() {
        return mArticleBookmarks;
    }

    public Comment getArticlePost() {
        return mArticlePost;
    }

    public Comment getOtherUserPost() {
        return mOtherUserPost;
    }

    public boolean hasVoting() {
        return mHasVoting;
    }

    /**
     * Any exception thrown while reading the JSON is logged under a fixed tag, and null is
     * returned, so callers must handle a null result.
     */
    public static SocialInfo parse(JsonElement from) {
        try {
            return new SocialInfo(from);
        } catch (Exception e) {
            Timber.tag("SocialInfo Parse").e(e);
            return null;
        }
    }

    public static SocialInfo parseFromMeta(JsonElement from, String localUserId) {
        JsonObject json = from.getAsJsonObject();
        JsonElement comments = json.get("comments");
        JsonElement vote = json.get("vote");

        // Only the first comment is used. It becomes the article post when its author equals
        // localUserId, and the other user's post otherwise.
        if (null != comments && !comments.isJsonNull() && comments.getAsJsonArray().size() > 0) {
            SocialInfo info = new SocialInfo();
            Comment comment = new Comment(comments.getAsJsonArray().get(0).getAsJsonObject());

            if (comment.getAuthor().equals(localUserId)) {
                info.mArticlePost = comment;
            } else {
                info.mOtherUserPost = comment;
            }

            return info;
        }

        // Comments win over votes; any non-zero vote value, positive or negative, sets the voting
        // flag.
        if (vote != null && !vote.isJsonNull() && vote.getAsInt() != 0) {
            SocialInfo info = new SocialInfo();
            info.mHasVoting = true;
            return info;
        }

        // Null means the meta had neither a comment nor a non-zero vote.
        return null;
    }
}
