/*
 * Pages the articles of one home-feed category from HomeFeedService into flow blocks, keeping a
 * server offset, mSkipItems, in step with the list held in mLoadedData. getData either replays
 * that loaded list, when the offset is behind it, or requests the next page and advances the
 * offset. cacheData and prepareToLoadCachedChunk move the offset so that a replay is followed by
 * fetches that continue past the cached items. Blocks are tagged with the section when one was
 * given, and while online onDataReady fills in missing top images and preloads them through Glide.
 */
package com.evsanor.pressreader.android.reading.nativeflow.adapters;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.evsanor.pressreader.android.core.NetworkConnectionManager;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.graphics.glide.ArticleImageLoaderFactory;
import com.evsanor.pressreader.android.core.layout.Article;
import com.evsanor.pressreader.android.core.layout.Image;
import com.evsanor.pressreader.android.core.net.HomeFeedService;
import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.reading.nativeflow.blocks.ArticleCardView;
import com.evsanor.pressreader.android.reading.nativeflow.blocks.EndOfStreamView;
import com.evsanor.pressreader.android.reading.nativeflow.blocks.FlowBlock;
import com.evsanor.pressreader.android.reading.nativeflow.model.HomeFeedSection;
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticlePreviewLayoutManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Named;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Single;
import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class CategoryDataProvider extends AbstractDataProvider {

    /**
     * Filled by the ServiceLocator injection in the constructor before any other method can run,
     * and left non-private because the generated members injector assigns it directly; only
     * onDataReady uses it, to choose a top image.
     */
    @Inject
    @Named("BackgroundLayoutManager")
    ArticlePreviewLayoutManager mLayoutManager;

    private final String mCategory;
    private final String mDisplayName;
    private final String mLocale;
    private final String mCountry;
    private final String mTitle;
    private final Integer mInterestId;

    /**
     * Item count sent with each server request; the shortest constructor passes PAGE_SIZE, which
     * is 20.
     */
    private int mPageSize;
    // Number of items already fetched from the server for this category
    private int mSkipItems;
    /**
     * Tagged onto every article card in getData; it stays null when the object is built through
     * the display-name constructor, and then no tagging happens.
     */
    private HomeFeedSection mSection;

    public CategoryDataProvider(Service service, HomeFeedSection section, String category) {
        this(service, section, category, PAGE_SIZE);
        mSection = section;
    }

    public CategoryDataProvider(Service service, HomeFeedSection section, String category,
        int pageSize) {

        this(service, section.getTitle(), category, section.getLocale(),
            section.getInterestId());
        mSection = section;
        mPageSize = pageSize;
    }

    public CategoryDataProvider(Service service, String displayName, String category,
        String locale, Integer interestId) {
        super(service);
        ServiceLocator.getInstance().getServiceComponent().inject(this);
        mCategory = category;
        mDisplayName = displayName;
        mLocale = locale;
        String country;
        if (mLocale != null) {
            // Locale is expected as "language-country"
            String[] split = mLocale.split("-");
            // Only the first two parts are used. For "en-CA" and the display name "News", the
            // country is Canada's display name in the default locale, giving "News | Canada" under
            // an English default. A locale with no dash, such as "en", keeps the bare display name
            // and a null country.
            if (split.length > 1) {
                country = new Locale(split[0], split[1]).getDisplayCountry();
                mTitle = displayName + " | " + country;
            } else {
                country = null;
                mTitle = displayName;
            }
        } else {
            country = null;
            mTitle = displayName;
        }
        mCountry = country;
        mInterestId = interestId;
    }

    @Override
    protected void cacheData(List<FlowBlock> result) {
        // Once mSkipItems has caught up with the loaded list, the page holds new server data and
        // goes to the superclass cache. While it is behind, as after prepareToLoadCachedChunk sets
        // it to 0, the page is a replay of mLoadedData, so it is not cached again and the offset
        // jumps to the list size instead. With 40 blocks loaded, the next request starts at 40.
        if (mSkipItems >= mLoadedData.size()) {
            super.cacheData(result);
        } else {
            mSkipItems = mLoadedData.size();
        }
    }

    public String getCountry() {
        return mCountry;
    }

    @Override
    protected Observable<List<FlowBlock>> getData() {
        Single<List<FlowBlock>> result;
        if (mSkipItems < mLoadedData.size()) {
            result = Single.just(mLoadedData);
        } else {
            // Runs on the IO scheduler and resubscribes up to three more times after an error
            // before the error is passed on.
            result = HomeFeedService.getCategoryArticles(mSkipItems, mPageSize, mCategory, mLocale)
                .retry(3L)
                .subscribeOn(Schedulers.io())
                .<List<FlowBlock>>flatMap(response -> {
                    if (response.isJsonNull()) {
                        atEnd = true;
                        return Single.just(new ArrayList<>());
                    }

                    JsonObject json = response.getAsJsonObject();
                    // A body with no items array also marks the end, but it reaches subscribers as
                    // an IOException rather than an empty page.
                    if (!json.has("items") || !json.get("items").isJsonArray()) {
                        atEnd = true;
                        return Single.error(new IOException("Something went wrong"));
                    }

                    JsonArray items = json.get("items").getAsJsonArray();
                    if (items.size() == 0) {
                        atEnd = true;
                        List<FlowBlock> emptyList = new ArrayList<>();
                        // At most one EndOfStreamView marker is added: it is skipped when the last
                        // loaded block already is one, so repeated empty pages add no second
                        // marker.
                        if (mLoadedData.isEmpty()
                            || !(mLoadedData.get(mLoadedData.size() - 1) instanceof EndOfStreamView)) {
                            emptyList.add(new EndOfStreamView());
                        }
                        return Single.just(emptyList);
                    }

                    // The offset grows by the raw server item count, counted before conversion, so
                    // the next request resumes right after these items.
                    mSkipItems += items.size();

                    return convertToFlowObjectList(items);
                });
        }

        return result.flatMap(items -> {
            // Replayed and freshly fetched pages are tagged alike; the cast relies on every
            // article-type block being an ArticleCardView.
            if (mSection != null) {
                for (FlowBlock block : items) {
                    // Type 2: article card block
                    if (block.getType() == FlowBlock.TYPE_ARTICLE) {
                        ArticleCardView cardView = (ArticleCardView) block;
                        Article article = cardView.getArticle();
                        article.setDisplaySection(mSection);
                    }
                }
            }
            return Single.just(items);
        })
            .toObservable();
    }

    public Integer getInterestId() {
        return mInterestId;
    }

    public HomeFeedSection getSection() {
        return mSection;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    protected String getViewType() {
        return "categories";
    }

    public Boolean isInterest() {
        return mInterestId != null;
    }

    @Override
    protected Observable<List<FlowBlock>> onDataReady(List<FlowBlock> result) {
        return super.onDataReady(result).flatMap(response -> {
            if (!NetworkConnectionManager.isNetworkAvailable()) {
                return Observable.just(response);
            }

            // Pick a top image for articles without one and preload it
            return Observable.fromCallable(() -> {
                for (FlowBlock block : result) {
                    if (block instanceof ArticleCardView) {
                        Article article = ((ArticleCardView) block).getArticle();
                        if (article.getTopImage() == null) {
                            Image image = mLayoutManager.findBestImage(article);
                            // An article for which the layout manager finds no image keeps a null
                            // top image and gets no preload.
                            if (image != null) {
                                article.setTopImage(image);
                                Context context = ServiceLocator.getInstance().getContext();
                                Glide.with(context)
                                    .load(ArticleImageLoaderFactory.createOnlineLoader(image))
                                    .preload();
                            }
                        }
                    }
                }
                return response;
            })
                .subscribeOn(AndroidSchedulers.mainThread());
        });
    }

    public void prepareToLoadCachedChunk() {
        // Rewinding the offset makes the next getData replay mLoadedData from memory if it holds
        // any blocks, since 0 is then below its size. Clearing atEnd lets paging go on after that
        // replay. With an empty list, the next call fetches from offset 0.
        mSkipItems = 0;
        atEnd = false;
    }
}
