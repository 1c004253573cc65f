/*
 * Sends article vote requests, reads vote counts, and searches user profiles through
 * JsonRequestHelper. Both vote calls turn the response into a three-int array and post an
 * ArticleVoteEvent on the default RxBus when they succeed. The Article overload of articleVote
 * also writes the counts into the article. The user search takes the primary service from
 * ServiceLocator instead of a passed Service.
 */
package com.evsanor.pressreader.android.core.net;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.layout.Article;
import com.evsanor.pressreader.android.core.usermodel.SimpleUserProfile;
import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.reading.nativeflow.events.ArticleVoteEvent;
import com.evsanor.pressreader.android.rx.RxBus;
import com.evsanor.pressreader.android.utils.json.JsonHelper;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;

public class SocialService {

    private static int[] parseArticleVoteResponse(JsonElement jsonElement) throws Exception {
        // The layout is [Vote, LikeItVotes, HateItVotes]. For example,
        // {"Vote":1,"LikeItVotes":10,"HateItVotes":2} gives [1, 10, 2]. A missing key throws a
        // NullPointerException, which fails the Single.
        final int votes[] = new int[3];
        JsonObject rootElement = jsonElement.getAsJsonObject();
        votes[0] = rootElement.get("Vote").getAsInt();
        votes[1] = rootElement.get("LikeItVotes").getAsInt();
        votes[2] = rootElement.get("HateItVotes").getAsInt();
        return votes;
    }

    private static void updateArticleVotes(Article pszcArticle, int[] votes) throws Exception {
        // The array indexes are passed in the same order that parseArticleVoteResponse fills them.
        pszcArticle.updateVoteData(votes[0], votes[1], votes[2]);
    }

    private static void postArticleVoteEvent(String baseLongArticleId, int[] votes) throws Exception {
        RxBus.getDefault().postEvent(new ArticleVoteEvent(baseLongArticleId, votes));
    }

    public static Single articleVote(Service service, String baseLongArticleId, int vote) {
        // The vote is sent as a decimal string, so -1 becomes "-1". The returned Single is raw, so
        // callers must cast its value to int[].
        return new JsonRequestHelper(service, "social/vote")
                .appendQueryParameter("id", baseLongArticleId)
                .appendQueryParameter("vote", String.valueOf(vote))
                .get()
                .map(SocialService::parseArticleVoteResponse)
                .doOnSuccess(votes -> postArticleVoteEvent(baseLongArticleId, votes));
    }

    public static Completable articleVote(Article pszcArticle, int vote, Service service) {

        // The inner doOnSuccess posts the bus event first, and this one then updates the article.
        // The counts are dropped after that, and the caller sees only completion or error.
        return articleVote(service, pszcArticle.getBaseLongArticleId(), vote)
                .doOnSuccess(votes -> updateArticleVotes(pszcArticle, (int[]) votes))
                .ignoreElement();
    }

    public static Single getVotes(Service service, String baseLongArticleId) {

        return new JsonRequestHelper(service, "social/get")
                .appendQueryParameter("id", baseLongArticleId)
                .get()
                .map(SocialService::parseVotesResponse)
                .doOnSuccess(votes -> postVotesEvent(baseLongArticleId, votes));
    }

    private static int[] parseVotesResponse(JsonElement jsonElement) throws Exception {
        // Uses the same [Vote, LikeItVotes, HateItVotes] layout as parseArticleVoteResponse, so
        // listeners of ArticleVoteEvent get one format from both calls.
        final int votes[] = new int[3];
        JsonObject rootElement = jsonElement.getAsJsonObject();
        votes[0] = rootElement.get("Vote").getAsInt();
        votes[1] = rootElement.get("LikeItVotes").getAsInt();
        votes[2] = rootElement.get("HateItVotes").getAsInt();

        return votes;
    }

    private static void postVotesEvent(String baseLongArticleId, int[] votes) throws Exception {
        RxBus.getDefault().postEvent(new ArticleVoteEvent(baseLongArticleId, votes));
    }

    private static List parseUserProfiles(JsonElement jsonElement) throws Exception {
        // A null response, or a null from JsonHelper.getAsJsonArray for "items", yields an empty
        // list instead of null. Every item must be an object.
        List<SimpleUserProfile> userProfiles = new ArrayList<>();

        if (jsonElement != null) {
            JsonArray jsonArray = JsonHelper.getAsJsonArray(jsonElement, "items");
            if (jsonArray != null) {
                userProfiles = new ArrayList<>(jsonArray.size());
                for (int i = 0; i < jsonArray.size(); i++) {
                    userProfiles.add(new SimpleUserProfile(jsonArray.get(i).getAsJsonObject()));
                }
            }
        }

        return userProfiles;
    }

    public static Single searchUsersSocialInfo(String searchFilter, int limit) {
        // The primary service is looked up again on each call.
        Service sd = ServiceLocator.getInstance().getServiceManager().getPrimaryService();
        return new JsonRequestHelper(sd, "channels/search")
                .appendQueryParameter("filter", searchFilter)
                .appendQueryParameter("limit", String.valueOf(limit))
                .appendQueryParameter("offset", String.valueOf(0))
                .appendQueryParameter("orderBy", String.valueOf(5))
                .get()
                .map(SocialService::parseUserProfiles);
    }
}
