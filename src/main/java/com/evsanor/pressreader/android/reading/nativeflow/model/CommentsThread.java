/*
 * init or offlineInit fills the thread and replaces any earlier comments. init flattens nested
 * replies into one list with parent links, while offlineInit takes the article's comments as they
 * are. A local post is made with createLocalComment, which stamps the user from the stored
 * service. addComment then places it and keeps each reply after its parent by walking parent
 * links.
 */
package com.evsanor.pressreader.android.reading.nativeflow.model;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.layout.Article;
import com.evsanor.pressreader.android.utils.json.JsonHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * An article's comment thread: its vote counts and its comments in display order, each reply
 * right after its parent (and the parent's earlier replies). Built from the comments service's
 * answer (init) or, offline, from what the article carries (offlineInit).
 */
public class CommentsThread {

    /**
     * Set by init or offlineInit; createLocalComment takes the author name and account number from
     * it and leaves them out when it is null.
     */
    private Service mService;
    private String mIssueId;
    private String mArticleId;
    private String mArticleTitle;
    private int mLikeItVotes;
    private int mHateItVotes;
    private int mCurrentArticleVote;
    private final List<Comment> mComments = new ArrayList<>();

    public void init(Service service, JsonObject json) {
        mService = service;
        mIssueId = JsonHelper.getFromKeys(json, null, "IssueId", "issueId");
        mArticleId = JsonHelper.getFromKeys(json, null, "ArticleId", "articleId");
        mArticleTitle = JsonHelper.getFromKeys(json, "", "ArticleTitle", "articleTitle", "Title", "title");
        mLikeItVotes = JsonHelper.getFromKeys(json, 0, 0, "LikeItVotes", "likeItVotes");
        mHateItVotes = JsonHelper.getFromKeys(json, 0, 0, "HateItVotes", "hateItVotes");
        mCurrentArticleVote = JsonHelper.getFromKeys(json, 0, 0, "Vote", "vote", "CurrentVote", "currentVote");
        mComments.clear();
        // Flattening is depth-first: [A with replies [B with replies [C]], D] becomes A, B, C, D,
        // with B's parent A and C's parent B. An element that is not an object makes
        // getAsJsonObject throw.
        addAll(json.has("Comments") ? json.get("Comments") : json.get("comments"), null);
    }

    private void addAll(JsonElement comments, Comment parent) {
        if (comments == null || !comments.isJsonArray()) {
            return;
        }
        for (JsonElement element : (JsonArray) comments) {
            JsonObject json = element.getAsJsonObject();
            Comment comment = new Comment(json);
            comment.setParentComment(parent);
            mComments.add(comment);
            addAll(json.has("Replies") ? json.get("Replies") : json.get("replies"), comment);
        }
    }

    public CommentsThread offlineInit(Service service, Article article) {
        mService = service;
        mIssueId = article.getIssue() != null ? article.getIssue().getId() : null;
        mArticleId = article.getBaseLongArticleId();
        mArticleTitle = article.getTitle() != null ? article.getTitle().getText() : "";
        mLikeItVotes = article.getVoteLikeCount();
        mHateItVotes = article.getVoteHateCount();
        mCurrentArticleVote = article.getVoteUser();
        mComments.clear();
        if (article.getComments() != null) {
            // The article's Comment objects are added by reference and keep whatever parent links
            // they already have.
            mComments.addAll(article.getComments());
        }
        // Returns this so a thread can be made and filled in one expression.
        return this;
    }

    /** A comment of the current user that is not sent yet (no post id). */
    public Comment createLocalComment(Comment parentComment, String text, List<CommentAttachment> attachments) {
        JsonObject json = new JsonObject();
        json.addProperty("Text", text);
        json.addProperty("PostTime", System.currentTimeMillis());
        if (mService != null) {
            json.addProperty("Author", mService.getDisplayUserName());
            json.addProperty("UserAccountNumber", mService.getAccountNumber());
        }
        // No PostId key is set, so both post id and comment key are null and the comment counts as
        // unsent; with a null service the author is empty and the account number 0.
        Comment comment = new Comment(json);
        // The constructor already read the text; edit sets it again and is what attaches the given
        // attachment objects.
        comment.edit(text, attachments);
        comment.setParentComment(parentComment);
        return comment;
    }

    /** A new comment goes first; a reply goes after its parent's last reply. */
    public void addComment(Comment comment, Comment parentComment) {
        // indexOf compares by identity, since Comment does not override equals; a parent missing
        // from the list puts the comment first, like a top-level one.
        int index = parentComment == null ? -1 : mComments.indexOf(parentComment);
        if (index < 0) {
            mComments.add(0, comment);
            return;
        }
        index++;
        // Skips every descendant of the parent, not only direct replies. In A, B (reply to A), C
        // (reply to B), D, a new reply to A goes at index 3, between C and D. The new comment's
        // own parent link is left to the caller, as createLocalComment sets it.
        while (index < mComments.size() && isReplyOf(mComments.get(index), parentComment)) {
            index++;
        }
        mComments.add(index, comment);
    }

    private static boolean isReplyOf(Comment comment, Comment parent) {
        for (Comment c = comment.getParentComment(); c != null; c = c.getParentComment()) {
            // Compares by identity up the parent chain and stops at a top-level comment, whose
            // parent is null.
            if (c == parent) {
                return true;
            }
        }
        return false;
    }

    public Comment findCommentByText(String text) {
        for (Comment comment : mComments) {
            // The first comment whose text equals the given text exactly wins; null when none
            // matches.
            if (comment.getCommentText() != null && comment.getCommentText().equals(text)) {
                return comment;
            }
        }
        return null;
    }

    public Comment get(int index) {
        return mComments.get(index);
    }

    public int getTotalCommentCount() {
        // Replies are counted too, since every comment sits in the one flat list.
        return mComments.size();
    }

    public String getIssueId() {
        return mIssueId;
    }

    public String getArticleId() {
        return mArticleId;
    }

    public String getArticleTitle() {
        return mArticleTitle;
    }

    public int getLikeItVotes() {
        return mLikeItVotes;
    }

    public int getHateItVotes() {
        return mHateItVotes;
    }

    public int getCurrentArticleVote() {
        return mCurrentArticleVote;
    }
}
