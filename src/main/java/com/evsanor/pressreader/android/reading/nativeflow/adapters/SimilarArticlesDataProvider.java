/*
 * Fetches pages of articles similar to one source article and turns each JSON response into flow
 * blocks for the native reading flow. getData asks HomeFeedService for 20 items starting at
 * mSkipItems, retries failed requests, then hands the JSON to parseItems on the computation
 * scheduler. mSkipItems is the paging offset shared across calls, and it advances after every
 * non-empty page. On the first page a header card built from the source article is put ahead of
 * the results. An empty Items array sets atEnd and returns a single end-of-stream block instead.
 */
package com.evsanor.pressreader.android.reading.nativeflow.adapters;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.core.layout.Article;
import com.evsanor.pressreader.android.core.net.HomeFeedService;
import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.reading.nativeflow.blocks.ArticleCardView;
import com.evsanor.pressreader.android.reading.nativeflow.blocks.EndOfStreamView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.schedulers.Schedulers;

import com.evsanor.pressreader.android.reading.nativeflow.blocks.FlowBlock;

import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Class that obtains similar articles from the server
 */

public class SimilarArticlesDataProvider extends AbstractDataProvider implements Cloneable {
    private Article mArticle;
    private int mSkipItems;

    /**
     * Does nothing unless addHeaderCard is true. The header is built from a clone of mArticle with
     * its related articles cleared and its similar count set to 0. It spans 2 columns, uses view
     * type 101 and goes in at index 0, so it sits above every similar-article card.
     */
    private void addHeaderCard(boolean addHeaderCard, List toList) throws Exception {
        if (addHeaderCard) {
            Article headerArticle = mArticle.clone();
            headerArticle.clearRelatedArticles();
            headerArticle.mSimilarsCount = 0;
            ArticleCardView headerCard = new ArticleCardView(headerArticle);
            headerCard.setSpanSize(2);
            headerCard.setPreferredViewType(101);
            toList.add(0, headerCard);
        }
    }

    /**
     * A response without an Items array gives an IOException error Single. A response that is not
     * a JSON object throws from getAsJsonObject instead.
     */
    private Single<List<FlowBlock>> parseItems(JsonElement parsedItems) throws Exception {
        JsonObject jsonObject = parsedItems.getAsJsonObject();
        if (jsonObject.has("Items")) {
            JsonElement items = jsonObject.get("Items");
            if (items.isJsonArray()) {
                JsonArray asJsonArray = items.getAsJsonArray();
                if(asJsonArray.size()==0) {
                    atEnd = true;
                    List<FlowBlock> endOfStream = new ArrayList<>();
                    endOfStream.add(new EndOfStreamView());
                    return Single.just(endOfStream);
                }
                // firstPage is read before mSkipItems moves. For example, the first 20-item page
                // sees 0, so it is the first page, and then sets the offset to 21.
                boolean firstPage = mSkipItems==0;
                mSkipItems += asJsonArray.size() + 1;
                return convertToFlowObjectList(asJsonArray)
                        .doOnSuccess(v -> {
                            addHeaderCard(firstPage, (List) v);
                        });
            }
        }
        return Single.error(new IOException("Something went wrong"));
    }

    @Override
    protected Observable<List<FlowBlock>> getData() {
        // Each request asks for a page of 20 items, and retry(3) subscribes again up to three
        // times after an error before the error is passed on.
        return HomeFeedService.getSimilarArticles(
                mService,
                mSkipItems,
                20,
                mArticle.getLongArticleId())
                .retry(3L)
                .observeOn(Schedulers.computation())
                .flatMap(element -> parseItems(element))
                .toObservable();
    }

    public SimilarArticlesDataProvider(Article article) {
        super(ServiceLocator.getInstance().getServiceManager().getPrimaryService());
        mArticle = article;
    }

    @Override
    protected String getViewType() {
        return "profile";
    }

    @Override
    public String getTitle() {
        // A null article gives a count of 0, so the title can still be formatted.
        int similarsCount = mArticle != null ? mArticle.mSimilarsCount : 0;
        return ServiceLocator.getInstance().getContext().getString(R.string.similar_stories, Integer.valueOf(similarsCount));
    }
}
