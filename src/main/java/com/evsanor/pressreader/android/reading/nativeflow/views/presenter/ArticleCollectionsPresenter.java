/*
 * Saves an article's bookmark into the collections the user picks in the bookmark-collections
 * dialog, through the injected collections data service. It builds a plain list adapter over the
 * parsed collections. Loading, parsing and comparing the selection all come from the base
 * presenter, so this class only adds the article and how it is saved.
 */
package com.evsanor.pressreader.android.reading.nativeflow.views.presenter;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.layout.Article;
import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection;
import com.evsanor.pressreader.android.reading.nativeflow.views.adapters.BookmarkCollectionsAdapter;
import com.google.gson.JsonElement;

import java.util.List;
import java.util.Set;

import io.reactivex.Completable;

/** The collections of an article's bookmark; no collection chosen removes the bookmark. */
public class ArticleCollectionsPresenter extends CollectionsPresenter {

    /**
     * The bookmarked article, passed unchanged to every add and remove call.
     */
    private final Article mArticle;

    public ArticleCollectionsPresenter(Service service, Article article, JsonElement collections, Set<String> bookmarkCollections) {
        super(service, collections, bookmarkCollections);
        mArticle = article;
        // Fills the inherited mCollectionsService. Any save, and any load made without collections
        // JSON, goes through that field, so injection must happen before either is called.
        ServiceLocator.getInstance().getServiceComponent().inject(this);
    }

    @Override
    protected BookmarkCollectionsAdapter createAdapter(List<Collection> collections) {
        return new BookmarkCollectionsAdapter(collections);
    }

    @Override
    public Completable saveToCollections(Set<Collection> collections) {
        return collections.isEmpty()
                ? mCollectionsService.removeFromCollections(mService, mArticle)
                : mCollectionsService.addToCollections(mService, mArticle, collections);
    }
}
