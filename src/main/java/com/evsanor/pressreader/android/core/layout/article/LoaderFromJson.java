/*
 * Turns one article's JSON object from the services into an Article. The string overload only
 * parses the text and hands the object on. parse(JsonObject) then fills the ids, the text blocks,
 * rate, counts and votes, issue and section, body text, images, tags, related articles,
 * collections, enriches and source, in that order. Only a missing or empty id stops the build. Two
 * private helpers, textBlock and array, try the given keys in order and take the first one that
 * holds a usable value.
 */
package com.evsanor.pressreader.android.core.layout.article;

import android.text.TextUtils;

import com.evsanor.pressreader.android.core.layout.Article;
import com.evsanor.pressreader.android.core.layout.ArticleSource;
import com.evsanor.pressreader.android.core.layout.Image;
import com.evsanor.pressreader.android.core.layout.Issue;
import com.evsanor.pressreader.android.core.layout.RelatedArticle;
import com.evsanor.pressreader.android.core.layout.Tag;
import com.evsanor.pressreader.android.core.layout.TextBlock;
import com.evsanor.pressreader.android.reading.nativeflow.model.HomeFeedSection;
import com.evsanor.pressreader.android.utils.json.JsonHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds an Article from article JSON of the online services (feeds, search, translations, shared
 * and downloaded articles): the same fields core.utils.ArticleUtils writes for the text view, keys
 * in either case (Id/id, Title/title, ...). An article without an id is refused.
 */
public final class LoaderFromJson {

    private LoaderFromJson() {
    }

    public static Article parse(String json) {
        // Gson's parseString throws on malformed text, and getAsJsonObject throws when the top
        // level is an array or a primitive rather than an object.
        return parse(JsonParser.parseString(json).getAsJsonObject());
    }

    public static Article parse(JsonObject json) {
        Article article = new Article();
        // The id is required, and TextUtils.isEmpty treats an empty string like a missing key. The
        // IllegalArgumentException reaches the caller, which must be ready for it.
        article.mLongArticleId = JsonHelper.getFromKeys(json, null, "Id", "id");
        if (TextUtils.isEmpty(article.mLongArticleId)) {
            throw new IllegalArgumentException("Article without id");
        }
        article.mBaseLongArticleId = JsonHelper.getFromKeys(json, null, "ArticleId", "articleId");
        article.mArticleUId = JsonHelper.getFromKeys(json, null, "Uid", "uid");
        article.mRegionId = JsonHelper.getFromKeys(json, null, "RegionId", "regionId");

        article.mTitle = textBlock(json, "Title", "title");
        // The title is never left null, so code reading it can call getText without a null check.
        // The other text blocks below stay null when their keys are absent.
        if (article.mTitle == null) {
            article.mTitle = new TextBlock();
        }
        article.mSubtitle = textBlock(json, "Subtitle", "subtitle");
        article.mByline = textBlock(json, "Byline", "byline");
        article.mCopyright = textBlock(json, "Copyright", "copyright");
        article.mAnnotation = textBlock(json, "Annotation", "annotation");
        article.mSubsection = textBlock(json, "Subsection", "subsection");

        JsonElement rate = JsonHelper.getAsJsonPrimitiveFromKeys(json, "Rate", "rate");
        // The rate is read only when it is a JSON number, so a string such as "4.5" is skipped and
        // mRate keeps its default.
        if (rate != null && rate.getAsJsonPrimitive().isNumber()) {
            article.mRate = rate.getAsDouble();
        }
        article.mCommentsCount = JsonHelper.getFromKeys(json, 0, 0, "PostsCount", "postsCount");
        // The arguments are the user's own vote, the likes and the dislikes, in that order, and
        // each falls back to 0 when absent.
        article.updateVoteData(JsonHelper.getFromKeys(json, 0, 0, "CurrentUserVote", "currentUserVote"),
                JsonHelper.getFromKeys(json, 0, 0, "LikeItVotes", "likeItVotes"),
                JsonHelper.getFromKeys(json, 0, 0, "HateItVotes", "hateItVotes"));
        article.setBookmarkId(JsonHelper.getFromKeys(json, null, "BookmarkId", "bookmarkId"));
        article.mSimilarsCount = JsonHelper.getFromKeys(json, 0, 0, "SimilarsCount", "similarsCount");
        article.setSlug(JsonHelper.getFromKeys(json, null, "Slug", "slug"));
        article.mLanguageIso = JsonHelper.getFromKeys(json, null, "Language", "language");
        // The article's own language is passed as the fallback here, so an article in "en" with no
        // OriginalLanguage key gets "en" for both.
        article.mOriginalLanguageIso = JsonHelper.getFromKeys(json, article.mLanguageIso, "OriginalLanguage", "originalLanguage");

        JsonObject issue = JsonHelper.getAsJsonObjectFromKeys(json, "Issue", "issue");
        // An Issue is made only when an issue object is present; its id and title may still be
        // null.
        if (issue != null) {
            article.mIssue = new Issue(JsonHelper.getFromKeys(issue, null, "Id", "id"),
                    JsonHelper.getFromKeys(issue, null, "Title", "title"));
        }
        String section = JsonHelper.getFromKeys(json, null, "Section", "section");
        if (!TextUtils.isEmpty(section)) {
            article.setDisplaySection(new HomeFeedSection(section));
        }

        article.loadText(json);

        // Entries that are not objects are skipped, and the first parsed image also becomes the
        // top image. An empty array sets an empty list and no top image.
        JsonArray images = array(json, "Images", "images");
        if (images != null) {
            List<Image> list = new ArrayList<>();
            for (JsonElement image : images) {
                if (image.isJsonObject()) list.add(Image.Loader.parse(image.getAsJsonObject()));
            }
            article.setImages(list);
            if (!list.isEmpty()) article.setTopImage(list.get(0));
        }

        JsonObject classification = JsonHelper.getAsJsonObjectFromKeys(json, "Classification", "classification");
        // Tags sit inside the Classification object, so without that object no tags are read at
        // all.
        JsonArray tags = classification != null ? array(classification, "Tags", "tags") : null;
        if (tags != null) {
            List<Tag> list = new ArrayList<>();
            for (JsonElement tag : tags) {
                Tag parsed = tag.isJsonObject() ? Tag.Companion.parse(tag.getAsJsonObject()) : null;
                // Entries that Tag.parse turns into null are dropped from the list.
                if (parsed != null) list.add(parsed);
            }
            article.setTags(list);
        }

        JsonArray related = array(json, "RelatedArticles", "relatedArticles");
        if (related != null) {
            List<RelatedArticle> list = new ArrayList<>();
            for (JsonElement item : related) {
                if (item.isJsonObject()) list.add(new RelatedArticle(item.getAsJsonObject()));
            }
            article.setRelatedArticlePreviews(list);
        }

        JsonArray collections = array(json, "Collections", "collections");
        if (collections != null) {
            article.parseCollections(collections);
        }

        // Enriches is handed on as a raw element of whatever shape; a JSON null counts as absent.
        JsonElement enriches = json.has("Enriches") ? json.get("Enriches") : json.get("enriches");
        if (enriches != null && !enriches.isJsonNull()) {
            article.setEnriches(enriches);
        }

        ArticleSource source = ArticleSource.parse(json);
        if (source != null) {
            article.setSource(source);
        }
        return article;
    }

    /**
     * A key that holds JSON null counts as absent, so the next key is tried:
     * {"Title":null,"title":"Budget"} gives a title of "Budget".
     */
    private static TextBlock textBlock(JsonObject json, String... keys) {
        for (String key : keys) {
            JsonElement element = json.get(key);
            if (element != null && !element.isJsonNull()) {
                return new TextBlock(element);
            }
        }
        return null;
    }

    /**
     * The first key whose value is an array wins. A key holding an object or a string is passed
     * over, so {"Images":{}} with no "images" key gives null, and the images stay unset.
     */
    private static JsonArray array(JsonObject json, String... keys) {
        for (String key : keys) {
            JsonElement element = json.get(key);
            if (element != null && element.isJsonArray()) {
                return element.getAsJsonArray();
            }
        }
        return null;
    }
}
