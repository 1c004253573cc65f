/*
 * Pages through a social profile's feed from the user service, 20 items per request with tailToken
 * as the cursor, then fills in missing top images. The constructor asks the service component to
 * inject mLayoutManager, which onDataReady later uses to pick a best image for cards that lack one
 * and to preload it through Glide. Empty pages end the feed with an end-of-stream block, a
 * response without a FeedItems array becomes an IOException, and getItemsRequestParams adds the
 * profile id to the item request.
 */
package com.evsanor.pressreader.android.reading.nativeflow.adapters;

import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evsanor.pressreader.android.core.NetworkConnectionManager;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.graphics.glide.ArticleImageLoaderFactory;
import com.evsanor.pressreader.android.core.layout.Article;
import com.evsanor.pressreader.android.core.layout.Image;
import com.evsanor.pressreader.android.core.net.UserService;
import com.evsanor.pressreader.android.core.usermodel.SimpleUserProfile;
import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.reading.nativeflow.blocks.ArticleCardView;
import com.evsanor.pressreader.android.reading.nativeflow.blocks.EndOfStreamView;
import com.evsanor.pressreader.android.reading.nativeflow.blocks.FlowBlock;
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticlePreviewLayoutManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Single;
import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class ProfileFeedDataProvider extends AbstractDataProvider {

    private SimpleUserProfile mProfile;
    /**
     * Passed unchanged to UserService.getFeed for every page.
     */
    private final boolean mEnableProfileVerification;

    /**
     * Null until the inject call at the end of the constructor; onDataReady dereferences it.
     */
    @Inject
    @Named("BackgroundLayoutManager")
    ArticlePreviewLayoutManager mLayoutManager;

    public ProfileFeedDataProvider(Service service, SimpleUserProfile profile, boolean enableProfileVerification) {
        super(service);
        mProfile = profile;
        mEnableProfileVerification = enableProfileVerification;
        // Must have run before onDataReady is reached, since that method uses mLayoutManager
        // without a null check.
        ServiceLocator.getInstance().getServiceComponent().inject(this);
    }

    @Override
    protected Observable getData() {
        // Resubscribes up to three times on error and runs on the IO scheduler; tailToken is read
        // when this call is built, so the previous page must have stored its token first.
        return UserService.getFeed(mProfile.profileId, null, mEnableProfileVerification, tailToken, 20)
                .retry(3L)
                .subscribeOn(Schedulers.io())
                .flatMap(jsonElement -> {
                    JsonObject rootObject = ((JsonElement) jsonElement).getAsJsonObject();
                    if (rootObject.has("FeedItems")) {
                        JsonElement articles = rootObject.get("FeedItems");
                        if (articles.isJsonArray()) {
                            final JsonArray items = articles.getAsJsonArray();
                            if (items.size() == 0) {
                                // An empty FeedItems array ends paging and emits only the
                                // end-of-stream block, leaving tailToken unchanged.
                                atEnd = true;
                                EndOfStreamView view = new EndOfStreamView();
                                List<FlowBlock> dataList = new ArrayList<>();
                                dataList.add(view);
                                return Single.just(dataList);
                            }

                            // Only non-empty pages advance the cursor; a missing Token field makes
                            // get return null and this line throw.
                            tailToken = rootObject.get("Token").getAsString();
                            return convertToFlowObjectList(items, getItemsRequestParams());

                        }
                    }
                    return Single.error(new IOException("Something went wrong"));
                })
                .toObservable();
    }

    @Override
    protected HashMap<String, String> getItemsRequestParams() {
        // Double-brace initialisation builds an anonymous HashMap subclass holding the single
        // socialProfileId entry, created anew on each call.
        return new HashMap<String, String>() {{
            put("socialProfileId", mProfile.profileId);
        }};
    }

    @Override
    public String getTitle() {
        return mProfile.nickname;
    }

    /**
     * Whether this is the feed of that profile; null is the signed-in user's own profile.
     */
    public boolean isProfile(String profileId) {
        // TextUtils.equals returns true when both ids are null and otherwise compares the strings
        // by content.
        return TextUtils.equals(mProfile.profileId, profileId);
    }

    @Override
    protected String getViewType() {
        return "profile";
    }

    @Override
    protected Observable onDataReady(List<FlowBlock> data) {
        // Without a network the parent's list passes through untouched; otherwise the image pass
        // runs inside fromCallable and its result is delivered on the Android main thread.
        return super.onDataReady(data).flatMap(list -> {
            if (!NetworkConnectionManager.isNetworkAvailable()) {
                return Observable.just(list);
            }
            return Observable.fromCallable(() -> {
                // Updates thumbnails for articles in items list
                for (FlowBlock block : data) {
                    if (block instanceof ArticleCardView) {
                        Article article = ((ArticleCardView) block).getArticle();
                        // Only articles with no top image are changed, so an existing image is
                        // never replaced.
                        if (article.getTopImage() == null) {
                            // A null result from findBestImage leaves the article without an image
                            // and starts no preload.
                            Image image = mLayoutManager.findBestImage(article);
                            if (image != null) {
                                article.setTopImage(image);
                                // preload fetches the image into Glide's cache without a target
                                // view, using the application context from ServiceLocator.
                                Glide.with(ServiceLocator.getInstance().getContext())
                                        .load(ArticleImageLoaderFactory.createOnlineLoader(image)).preload();
                            }
                        }
                    }
                }

                // Emits the list from the parent's onDataReady, whose cards may now carry the
                // images set above.
                return list;
            }).observeOn(AndroidSchedulers.mainThread());
        });
    }
}
