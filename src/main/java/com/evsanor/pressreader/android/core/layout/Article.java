/*
 * Mutable model of one article. The layout.xml and article JSON loaders fill it through its public
 * fields and setters, and screens read it back through the getters. The parts of a continued story
 * are chained by mArticleLinkFrom and mArticleLinkTo; buildLinkedArticlesList walks that chain,
 * and the base id and radio region come from its first part. Body text is loaded into mTextLines
 * from the layout archive or the JSON blocks, and getTextLines combines it with the title and
 * captions on demand. Bookmarks, votes, comments and related articles are set later from service
 * answers, and clone gives a copy with its own lists.
 */
package com.evsanor.pressreader.android.core.layout;

import android.graphics.Rect;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evsanor.pressreader.android.core.analytics.customprofiles.AnalyticProfile;
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem;
import com.evsanor.pressreader.android.reading.nativeflow.model.BookmarkedCollection;
import com.evsanor.pressreader.android.reading.nativeflow.model.Comment;
import com.evsanor.pressreader.android.reading.nativeflow.model.HomeFeedSection;
import com.evsanor.pressreader.android.utils.json.JsonHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import timber.log.Timber;

/**
 * One article of an issue: where it stands (page, rects, links to the parts it continues from and
 * to), its text blocks and images, the lines of its text (from the issue's layout archive or from the
 * downloaded article JSON), and what the services tell about it (collections it is bookmarked in,
 * votes, comments, tags, related articles). Filled by layout.xml (article.LoaderFromLayoutXml) and
 * by article JSON (article.LoaderFromJson).
 */
public class Article implements Cloneable {

    public int mIdx;
    public IssueLayout mIssueLayout;
    public Page mPage;
    public Issue mIssue;
    public String mArticleUId;
    public String mRegionId;
    public String mLongArticleId;
    public double mRate;
    public String mTextFileName;
    /**
     * Starts as an empty list and is never reset here; getAreaRect and clone copy it without a
     * null check.
     */
    public List<LayoutRect> mRects = new ArrayList<>();
    public CrossArticleLink mArticleLinkTo;
    public CrossArticleLink mArticleLinkFrom;
    public CrossPageLink mPageLinkTo;
    public TextBlock mTitle;
    public TextBlock mSubtitle;
    public TextBlock mCopyright;
    public TextBlock mByline;
    public TextBlock mSubsection;
    public TextBlock mAnnotation;
    /**
     * setImages and clone turn null into an empty list, though the readers below still check for
     * null.
     */
    public List<Image> mImages = new ArrayList<>();
    public String mLanguageIso;
    public String mOriginalLanguageIso;
    /**
     * Refilled together with mCollections by parseCollections, but only with non-null names, so
     * the two lists can differ in length.
     */
    public List<String> mCollectionNames = new ArrayList<>();
    public List<Article> mRelatedArticles;
    public int mSimilarsCount;
    public int mCommentsCount;
    /** The id of the story's first part as article JSON gives it ("ArticleId"); layout.xml gives none. */
    public String mBaseLongArticleId;

    /**
     * Null until one of the loadText methods or setTextLines runs; until then getTextLines returns
     * no body lines.
     */
    private List<String> mTextLines;
    private Image mTopImage;
    private HomeFeedSection mDisplaySection;
    private String mBookmarkId;
    /**
     * Never null: hasCollections, parseCollections and clone use it directly.
     */
    private List<String> mCollections = new ArrayList<>();
    private int mVoteUser;
    private int mVoteLikeCount;
    private int mVoteHateCount;
    private List<Tag> mTags = new ArrayList<>();
    private String mSlug;
    private String mSourceSlug;
    private ArticleSource mSource;
    private String mSearchText;
    private List<String> mSearchTokens;
    private List<RelatedArticle> mRelatedArticlePreviews;
    private JsonElement mEnriches;
    private List<AnalyticProfile> mAnalyticProfiles;
    private Comment mPriorityComment;
    private List<Comment> mComments;
    private boolean mFromDownloadedPublication;

    public Article() {
    }

    // Identity and place

    public int getIdx() {
        return mIdx;
    }

    public String getArticleUID() {
        return mArticleUId;
    }

    public String getRegionId() {
        return mRegionId;
    }

    public String getLongArticleId() {
        return mLongArticleId;
    }

    public void setLongArticleId(String longArticleId) {
        mLongArticleId = longArticleId;
    }

    /** The long id of the story's first part (the article itself when it continues from nothing). */
    public String getBaseLongArticleId() {
        // The id from article JSON wins; otherwise the chain is walked back. For parts A, B and C
        // linked in that order, calling this on C returns A's long id.
        if (!TextUtils.isEmpty(mBaseLongArticleId)) {
            return mBaseLongArticleId;
        }
        List<Article> parts = buildLinkedArticlesList(true);
        return parts.isEmpty() ? mLongArticleId : parts.get(0).mLongArticleId;
    }

    /** The region id of the story's first part, which the radio reads the whole story from. */
    public String getRadioBaseRegionId() {
        // Walks back like getBaseLongArticleId but ignores mBaseLongArticleId, so it follows the
        // links.
        List<Article> parts = buildLinkedArticlesList(true);
        return parts.isEmpty() ? mRegionId : parts.get(0).mRegionId;
    }

    public IssueLayout getLayout() {
        return mIssueLayout;
    }

    public Page getPage() {
        return mPage;
    }

    public Issue getIssue() {
        return mIssue;
    }

    public void setIssue(Issue issue) {
        mIssue = issue;
    }

    public double getRate() {
        return mRate;
    }

    public List<LayoutRect> getRects() {
        return mRects;
    }

    public CrossArticleLink getArticleLinkTo() {
        return mArticleLinkTo;
    }

    public CrossArticleLink getArticleLinkFrom() {
        return mArticleLinkFrom;
    }

    public CrossPageLink getPageLinkTo() {
        return mPageLinkTo;
    }

    public boolean isFromDownloadedPublication() {
        return mFromDownloadedPublication;
    }

    public void setFromDownloadedPublication(boolean fromDownloadedPublication) {
        mFromDownloadedPublication = fromDownloadedPublication;
    }

    /**
     * Whether the reader may read the article: not when its issue is in the library only as a
     * sample (the issue must be bought first).
     */
    public boolean accessGranted() {
        Issue issue = getIssue();
        // No issue or no library item grants access; only an item marked as a sample denies it.
        com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem item = issue != null ? issue.getMyLibraryItem() : null;
        return item == null || !item.isSample();
    }

    /**
     * The parts of the story this article belongs to, in reading order: with fromStart from its
     * first part, else from the article itself; each part once.
     */
    public List<Article> buildLinkedArticlesList(boolean fromStart) {
        // seen stops both walks at the first repeated part, so a loop of links ends. For A and B
        // linking to each other both ways, starting at A gives B, A.
        Set<Article> seen = new HashSet<>();
        Article first = this;
        if (fromStart) {
            seen.add(first);
            Article previous;
            while (first.mArticleLinkFrom != null && (previous = first.mArticleLinkFrom.getArticle()) != null
                    && seen.add(previous)) {
                first = previous;
            }
            // Cleared so the forward walk can pass again over the parts met going back; otherwise
            // the first part would already be in seen and the list would come back empty.
            seen.clear();
        }
        List<Article> parts = new ArrayList<>();
        Article part = first;
        while (part != null && seen.add(part)) {
            parts.add(part);
            // A link whose article is not loaded ends the list, just as no link does.
            part = part.mArticleLinkTo != null ? part.mArticleLinkTo.getArticle() : null;
        }
        return parts;
    }

    /** The union of the article's rects (and with images, of its images' rects), null without any. */
    @Nullable
    public Rect getAreaRect(boolean withImages) {
        Rect area = null;
        // A copy, so image rects added here never land in mRects.
        List<LayoutRect> rects = new ArrayList<>(mRects);
        if (withImages && mImages != null) {
            for (Image image : mImages) {
                if (image.getRect() != null) rects.add(image.getRect());
            }
        }
        for (LayoutRect rect : rects) {
            if (area == null) {
                // The first rect is copied because union enlarges the Rect it is called on;
                // (0,0,100,50) and (0,60,100,120) give (0,0,100,120).
                area = new Rect(rect.getRect());
            } else {
                area.union(rect.getRect());
            }
        }
        return area;
    }

    // Text

    public TextBlock getTitle() {
        return mTitle;
    }

    public TextBlock getSubtitle() {
        return mSubtitle;
    }

    public TextBlock getCopyright() {
        return mCopyright;
    }

    public TextBlock getByline() {
        return mByline;
    }

    public TextBlock getSubsection() {
        return mSubsection;
    }

    public TextBlock getAnnotation() {
        return mAnnotation;
    }

    public String getLanguageIso() {
        return mLanguageIso;
    }

    public void setLanguageIso(String languageIso) {
        mLanguageIso = languageIso;
    }

    public String getOriginalLanguageIso() {
        return mOriginalLanguageIso;
    }

    public void setOriginalLanguageIso(String originalLanguageIso) {
        mOriginalLanguageIso = originalLanguageIso;
    }

    /** Reads the article's text file (one block a line) from the issue's layout archive. */
    public void loadText(ZipFile zipFile) throws IOException {
        // With nothing to read, mTextLines stays as it was; the same holds for a name missing from
        // the archive.
        if (zipFile == null || TextUtils.isEmpty(mTextFileName)) {
            return;
        }
        ZipEntry entry = zipFile.getEntry(mTextFileName);
        if (entry == null) {
            return;
        }
        List<String> lines = new ArrayList<>();
        // Both the stream and the reader are closed even when reading fails.
        try (InputStream is = zipFile.getInputStream(entry);
             BufferedReader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        }
        // Set only after the whole file is read, so an IOException keeps the previous lines.
        mTextLines = lines;
    }

    /** Takes the text blocks ("Blocks") of the downloaded article. */
    public void loadText(JsonObject article) {
        JsonArray blocks = JsonHelper.getAsJsonArray(article, "Blocks");
        // Without a Blocks array the previous lines stay.
        if (blocks == null) {
            return;
        }
        List<String> lines = new ArrayList<>();
        for (JsonElement block : blocks) {
            String text = new TextBlock(block).getText();
            // Blocks whose text is null are skipped; empty text is kept here and filtered out by
            // getTextLines.
            if (text != null) lines.add(text);
        }
        mTextLines = lines;
    }

    public void setTextLines(List<String> textLines) {
        mTextLines = textLines;
    }

    /** The body's blocks. */
    public List<String> getTextLines() throws IOException {
        // Body only: no title, subtitle or captions.
        return getTextLines(false, true, false);
    }

    public List<String> getTextLines(boolean withTitle, boolean withText) {
        return getTextLines(withTitle, withText, false);
    }

    /** The title (and subtitle), the body's blocks and the image captions, as asked for; empty blocks left out. */
    public List<String> getTextLines(boolean withTitle, boolean withText, boolean withCaptions) {
        // The order is title, subtitle, body blocks, then one caption per image. With only
        // withTitle set, an article with a title and no subtitle yields a single line.
        List<String> lines = new ArrayList<>();
        if (withTitle) {
            addText(lines, mTitle);
            addText(lines, mSubtitle);
        }
        if (withText && mTextLines != null) {
            for (String line : mTextLines) {
                // Null and empty lines, such as blank lines of the text file, are dropped.
                if (!TextUtils.isEmpty(line)) lines.add(line);
            }
        }
        if (withCaptions && mImages != null) {
            for (Image image : mImages) {
                addText(lines, image.getCaption());
            }
        }
        return lines;
    }

    private static void addText(List<String> lines, TextBlock block) {
        if (block != null && !TextUtils.isEmpty(block.getText())) {
            lines.add(block.getText());
        }
    }

    /** The annotation, else the first block of the body. */
    public String getPreviewText() {
        // Falls back to the first non-empty body line, and to an empty string when there is none,
        // so the result is never null.
        if (mAnnotation != null && !TextUtils.isEmpty(mAnnotation.getText())) {
            return mAnnotation.getText();
        }
        List<String> lines = getTextLines(false, true, false);
        return lines.isEmpty() ? "" : lines.get(0);
    }

    public String getSearchText() {
        return mSearchText;
    }

    public void setSearchText(String searchText) {
        mSearchText = searchText;
    }

    public List<String> getSearchTokens() {
        return mSearchTokens;
    }

    public void setSearchTokens(List<String> searchTokens) {
        mSearchTokens = searchTokens;
    }

    // Images

    public List<Image> getImages() {
        return mImages;
    }

    public void setImages(List<Image> images) {
        // Null becomes an empty list.
        mImages = images != null ? images : new ArrayList<>();
    }

    public Image getTopImage() {
        return mTopImage;
    }

    public void setTopImage(Image topImage) {
        mTopImage = topImage;
    }

    /** The largest of the article's images that has a rect, null when none has. */
    @Nullable
    public Image searchBestQualityImage() {
        Image best = null;
        int bestSize = 0;
        if (mImages != null) {
            for (Image image : mImages) {
                LayoutRect rect = image.getRect();
                // The comparison is strict, so on equal sizes the earlier image stays and images
                // of size 0 are never chosen; sizes 0, 500, 500 pick the second image.
                if (rect != null && rect.getSize() > bestSize) {
                    best = image;
                    bestSize = rect.getSize();
                }
            }
        }
        return best;
    }

    // Section, source, tags

    public HomeFeedSection getDisplaySection() {
        return mDisplaySection;
    }

    public void setDisplaySection(HomeFeedSection displaySection) {
        mDisplaySection = displaySection;
    }

    public String getDisplaySectionTitle() {
        return mDisplaySection != null ? mDisplaySection.getTitle() : null;
    }

    public ArticleSource getSource() {
        return mSource;
    }

    public ArticleSource getArticleSource() {
        return mSource;
    }

    public void setSource(ArticleSource source) {
        mSource = source;
    }

    public String getSourceDateString() {
        return mSource != null ? mSource.getCreatedString() : null;
    }

    public String getSlug() {
        return mSlug;
    }

    public void setSlug(String slug) {
        mSlug = slug;
    }

    /** The slug of the publication or channel the article comes from. */
    public String getSourceSlug() {
        // An explicit source slug wins, then the issue's slug; the result is null when neither is
        // there.
        if (!TextUtils.isEmpty(mSourceSlug)) {
            return mSourceSlug;
        }
        return mIssue != null ? mIssue.getSlug() : null;
    }

    public void setSourceSlug(String sourceSlug) {
        mSourceSlug = sourceSlug;
    }

    @NonNull
    public List<Tag> getTags() {
        return mTags;
    }

    public void setTags(List<Tag> tags) {
        mTags = tags != null ? tags : new ArrayList<>();
    }

    public JsonElement getEnriches() {
        return mEnriches;
    }

    public void setEnriches(JsonElement enriches) {
        mEnriches = enriches;
    }

    public List<AnalyticProfile> getAnalyticProfiles() {
        return mAnalyticProfiles;
    }

    public void setAnalyticProfiles(List<AnalyticProfile> analyticProfiles) {
        mAnalyticProfiles = analyticProfiles;
    }

    // Related articles

    public List<Article> getRelatedArticles() {
        return mRelatedArticles;
    }

    public void setRelatedArticles(List<Article> relatedArticles) {
        mRelatedArticles = relatedArticles;
    }

    public void clearRelatedArticles() {
        // Null means nothing is loaded; isRelatedArticleMissed then reports every related article
        // as missing.
        mRelatedArticles = null;
    }

    @NonNull
    public List<RelatedArticle> getRelatedArticlePreviews() {
        // An empty list stands in for null, while the field itself may stay null.
        return mRelatedArticlePreviews != null ? mRelatedArticlePreviews : Collections.emptyList();
    }

    public void setRelatedArticlePreviews(List<RelatedArticle> relatedArticlePreviews) {
        mRelatedArticlePreviews = relatedArticlePreviews;
    }

    /** Whether the related article is not among the loaded related articles yet. */
    public boolean isRelatedArticleMissed(RelatedArticle relatedArticle) {
        // A null list or a preview without an id counts as missing.
        if (mRelatedArticles == null || relatedArticle.getId() == null) {
            return true;
        }
        for (Article article : mRelatedArticles) {
            // A loaded article matches by its own long id or by its story's first part, so a
            // preview naming the first part is matched by any loaded part of that story.
            // getBaseLongArticleId may walk the links for each candidate.
            if (relatedArticle.getId().equals(article.mLongArticleId) || relatedArticle.getId().equals(article.getBaseLongArticleId())) {
                return false;
            }
        }
        return true;
    }

    // Bookmarks and collections

    public String getBookmarkId() {
        return mBookmarkId;
    }

    public void setBookmarkId(String bookmarkId) {
        mBookmarkId = bookmarkId;
    }

    /** The ids of the collections the article is bookmarked in. */
    @NonNull
    public List<String> getCollections() {
        return mCollections;
    }

    public boolean hasCollections() {
        return !mCollections.isEmpty();
    }

    /** Takes the collections of the services' answer (objects as BookmarkedCollection reads them). */
    public void parseCollections(JsonArray collections) {
        List<BookmarkedCollection> list = new ArrayList<>();
        if (collections != null) {
            // Non-object elements are skipped; a null array still clears the stored collections.
            for (JsonElement element : collections) {
                if (element.isJsonObject()) list.add(new BookmarkedCollection(element.getAsJsonObject()));
            }
        }
        parseCollections(list);
    }

    public void parseCollections(List<BookmarkedCollection> collections) {
        // Both lists are emptied first, so each call replaces rather than appends; a null list
        // leaves the article in no collection.
        mCollections.clear();
        mCollectionNames.clear();
        if (collections == null) {
            return;
        }
        for (BookmarkedCollection collection : collections) {
            // Ids are added even when null and names only when present, so an index in one list
            // need not match the other.
            mCollections.add(collection.getCollectionId());
            if (collection.getCollectionName() != null) {
                mCollectionNames.add(collection.getCollectionName());
            }
        }
    }

    // Votes and comments

    public int getVoteUser() {
        return mVoteUser;
    }

    public int getVoteLikeCount() {
        return mVoteLikeCount;
    }

    public int getVoteHateCount() {
        return mVoteHateCount;
    }

    public void updateVoteData(int voteUser, int likeCount, int hateCount) {
        mVoteUser = voteUser;
        mVoteLikeCount = likeCount;
        mVoteHateCount = hateCount;
    }

    public int getCommentsCount() {
        return mCommentsCount;
    }

    public void setCommentsCount(int commentsCount) {
        mCommentsCount = commentsCount;
    }

    public List<Comment> getComments() {
        return mComments;
    }

    public void setComments(List<Comment> comments) {
        mComments = comments;
    }

    public Comment getPriorityComment() {
        return mPriorityComment;
    }

    public void setPriorityComment(Comment priorityComment) {
        mPriorityComment = priorityComment;
    }

    public boolean hasPriorityComment() {
        return mPriorityComment != null;
    }

    /** Comments are open unless the issue's licence turns them off. */
    public boolean isCommentingEnabled() {
        // Defaults differ: without an issue or library item comments are on, while radio below is
        // off.
        MyLibraryItem item = mIssue != null ? mIssue.getMyLibraryItem() : null;
        return item == null || !item.isCommentsDisabled();
    }

    /** Listening needs the issue's radio support (see MyLibraryItem.isRadioSupported). */
    public boolean isRadioEnabled() {
        MyLibraryItem item = mIssue != null ? mIssue.getMyLibraryItem() : null;
        return item != null && item.isRadioSupported();
    }

    /** A shallow copy: the copy shares the text blocks and images but has its own lists. */
    @Override
    public Article clone() {
        try {
            // super.clone copies every field by reference. The five lists replaced below get their
            // own copies, while mTextLines, mRelatedArticles, mComments and the other references
            // stay shared with the original.
            Article copy = (Article) super.clone();
            copy.mRects = new ArrayList<>(mRects);
            copy.mImages = mImages != null ? new ArrayList<>(mImages) : new ArrayList<>();
            copy.mCollections = new ArrayList<>(mCollections);
            copy.mCollectionNames = new ArrayList<>(mCollectionNames);
            copy.mTags = new ArrayList<>(mTags);
            return copy;
        } catch (CloneNotSupportedException e) {
            // Article implements Cloneable, so super.clone is not expected to throw here; the case
            // is logged and rethrown unchecked.
            Timber.e(e);
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        // A missing title prints as null.
        return "Article{" + mLongArticleId + ", " + (mTitle != null ? mTitle.getText() : null) + "}";
    }
}
