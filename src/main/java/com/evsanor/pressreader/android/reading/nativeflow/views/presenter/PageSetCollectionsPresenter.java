/*
 * Saves a bookmark of chosen pages of an issue into collections. The adapter it builds shows the
 * issue, the page selection and any existing page set next to the collections. Saving sends the
 * pages and the chosen collection ids through the static CollectionsService call, not the injected
 * data service. The selection counts as unchanged only when both the collections and the pages are
 * unchanged.
 */
package com.evsanor.pressreader.android.reading.nativeflow.views.presenter;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.layout.Issue;
import com.evsanor.pressreader.android.core.net.CollectionsService;
import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection;
import com.evsanor.pressreader.android.reading.nativeflow.model.PageSet;
import com.evsanor.pressreader.android.reading.nativeflow.views.adapters.BookmarkCollectionsAdapter;
import com.google.gson.JsonElement;

import java.util.List;
import java.util.Set;

import io.reactivex.Completable;

/**
 * The collections of a bookmark of pages of an issue (a page set): the dialog also lets the pages
 * change, and a bookmark needs at least one page.
 */
public class PageSetCollectionsPresenter extends CollectionsPresenter {

    private final Issue mIssue;
    /**
     * Page numbers, read when the save condition, the comparison or the save runs, not when the
     * presenter is built; an empty set makes secondarySaveCondition false.
     */
    private final Set<Integer> mPages;
    /**
     * The existing page bookmark, or null for a new one; when null, only the collection ids decide
     * isTheSameSelection.
     */
    private final PageSet mPageSet;

    public PageSetCollectionsPresenter(Service service, Issue issue, Set<Integer> pages, PageSet pageSet,
                                       JsonElement collections, Set<String> bookmarkCollections) {
        super(service, collections, bookmarkCollections);
        mIssue = issue;
        mPages = pages;
        mPageSet = pageSet;
        // Fills the base class's mCollectionsService, which loadCollections uses when no JSON was
        // given, and saveCollection and deleteCollection always use.
        ServiceLocator.getInstance().getServiceComponent().inject(this);
    }

    @Override
    protected BookmarkCollectionsAdapter createAdapter(List<Collection> collections) {
        return new BookmarkCollectionsAdapter(collections, mIssue, mPages, mPageSet, true);
    }

    @Override
    public boolean secondarySaveCondition() {
        return !mPages.isEmpty();
    }

    /** A changed page selection counts as a changed bookmark too. */
    @Override
    public boolean isTheSameSelection(Set<Collection> selected) {
        // Example: the same collection ids but a different page choice on an existing page set
        // gives false, so the change is reported; with no page set only the ids are compared.
        return super.isTheSameSelection(selected) && (mPageSet == null || mPageSet.isTheSamePages(mPages));
    }

    @Override
    public Completable saveToCollections(Set<Collection> collections) {
        // An empty collection set is still sent here as an add with an empty id set; only
        // ArticleCollectionsPresenter turns an empty set into a remove.
        return CollectionsService.addToCollections(mService, mIssue, mPages, mPageSet, Collection.extractIds(collections));
    }
}
