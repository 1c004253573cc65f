package com.evsanor.pressreader.android.reading.nativeflow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evsanor.pressreader.android.BaseActivity;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.events.ArticleBookmarkEvent;
import com.evsanor.pressreader.android.core.layout.Article;
import com.evsanor.pressreader.android.core.layout.ArticleSource;
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem;
import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.mylibrary.NewspaperInfo;
import com.evsanor.pressreader.android.mylibrary.OpenNewspaperHelper;
import com.evsanor.pressreader.android.mylibrary.OrderHelperBuilder;
import com.evsanor.pressreader.android.navigation.NavigationController;
import com.evsanor.pressreader.android.reading.nativeflow.model.CollectionHelperKt;
import com.evsanor.pressreader.android.reading.smartflow.ArticleController;
import com.evsanor.pressreader.android.reading.smartflow.ArticleResult;
import com.evsanor.pressreader.android.reading.smartflow.ImageRequest;
import com.evsanor.pressreader.android.rx.RxBus;
import com.evsanor.pressreader.android.search.SearchParams;
import com.evsanor.pressreader.android.search.SearchQuery;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import timber.log.Timber;

/**
 * The article actions of a NativeSmartFlow: the article menu (through an ArticlePopupPresenter),
 * bookmarks, the issue page and the origin of an article. What only the flow can do (open an
 * issue, search, redraw its views) goes back to it through Callbacks, which must be set first.
 */
public class FlowPresenter {

    public interface Callbacks {
        ArticleController.Mode getMode();

        void openIssue(Article article);

        /** The content shown changed (a bookmark, a comment count, an image): the views redraw. */
        void onContentChanged(String url, int tried);

        Object getCurrentDataProvider();

        void openProfileFromQuery(SearchQuery query);

        void closeArticle(Article article);

        void openOpinion(ArticleResult result);

        void searchFor(SearchQuery query);

        void openArticleMenu(Article article, View parentView);
    }

    /** The actions on one article. */
    public class ArticleActions {
        /** Opens the article's issue at the page; onComplete (may be null) runs once it is open. */
        public void openPage(Article article, int pageNumber, Runnable onComplete) {
            if (article.getIssue() == null) return;
            NewspaperInfo info = NewspaperInfo.fromCidAndDate(article.getIssue().getCid(), article.getIssue().getDate());
            info.articleId = article.getArticleUID();
            info.pageNumber = pageNumber;
            Activity activity = NavigationController.getActivity(context);
            if (activity instanceof BaseActivity) {
                OpenNewspaperHelper.openNewspaper((BaseActivity) activity,
                        new OrderHelperBuilder.Options(info).setWaitForReady(true).setProcessAfterSignIn(true), onComplete);
            }
        }

        /** The article's image changed, so the views showing it redraw. */
        public void updateImage(Article article, ImageRequest image) {
            callbacks.onContentChanged(null, 0);
        }
    }

    private final Context context;
    private final ArticlePopupPresenter popupPresenter;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private Callbacks callbacks;
    private Service service;

    public FlowPresenter(Context context) {
        this.context = context;
        popupPresenter = new ArticlePopupPresenter(context);
        popupPresenter.setListener(new ArticlePopupPresenter.Listener() {
            @Override
            public FlowMode getMode() {
                return toFlowMode(callbacks.getMode());
            }

            @Override
            public Object getRadioSharedObject() {
                return null;
            }

            @Override
            public void onPageViewClicked(Article article) {
                callbacks.openIssue(article);
            }

            @Override
            public void onTextViewClicked(Article article) {
                callbacks.closeArticle(article);
            }

            @Override
            public void onUpdateArticleCommentsCount(String parentLongId, int count) {
                callbacks.onContentChanged(null, 0);
            }

            @Override
            public void onSearchArticle(SearchParams params) {
                callbacks.searchFor(new SearchQuery(params.getText()));
            }

            @Override
            public void showTranslationDialog(Article article, View view) {
                callbacks.openArticleMenu(article, view);
            }
        });
    }

    public void setCallbacks(Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void setService(Service service) {
        this.service = service;
        popupPresenter.setService(service);
    }

    public void setLibraryItem(MyLibraryItem libraryItem) {
        popupPresenter.setMyLibraryItem(libraryItem);
    }

    public ArticleActions getArticleActions(Article article) {
        return new ArticleActions();
    }

    /**
     * From the article view (dialog) the menu offers the font size; the flow's "more" menu keeps
     * comments, bookmarks and sharing, which the other menus leave to the article tools.
     */
    public void showArticleMenu(Article article, int x, int y, View parentView, boolean dialog, boolean more) {
        popupPresenter.showArticlePopup(article, x, y, parentView, dialog, more);
    }

    /** Only the article of the image has a menu. */
    public void showImageMenu(ImageRequest image, View parentView, int x, int y) {
        if (image.getArticle() != null) {
            popupPresenter.showArticlePopup(image.getArticle(), x, y, parentView, false, true);
        }
    }

    /** Adds the article to Read Later or takes it out of its collections; without an account, sign-in opens. */
    public void toggleBookmark(Article article) {
        if (service == null || !CollectionHelperKt.canBookmark(service)) {
            ServiceLocator.getInstance().getNavigationController().openAuthorization(context);
            return;
        }
        disposables.add(CollectionHelperKt.quickBookmarkArticle(service, article, () -> {
                    RxBus.getDefault().postEvent(new ArticleBookmarkEvent(article));
                    return null;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> callbacks.onContentChanged(null, 0), Timber::e));
    }

    /** The read state of the shown article changed: the views redraw their read marks. */
    public void markRead() {
        callbacks.onContentChanged(null, 0);
    }

    public void markUnread() {
        callbacks.onContentChanged(null, 0);
    }

    /**
     * A tag searches for it; otherwise a channel article opens its channel's articles and an issue
     * article its issue.
     */
    public void openOrigin(Article article, String tag) {
        ArticleSource source = article.getSource();
        if (tag != null) {
            callbacks.searchFor(new SearchQuery(tag));
        } else if (source != null && source.getChannelId() != null) {
            callbacks.searchFor(SearchQuery.of(source.getChannelId()));
        } else {
            callbacks.openIssue(article);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        popupPresenter.handleActivityResult(requestCode, resultCode, data);
    }

    public void clear() {
        disposables.dispose();
        popupPresenter.destroy();
    }

    /** The FlowMode of the same name, else None. */
    static FlowMode toFlowMode(ArticleController.Mode mode) {
        for (FlowMode flowMode : FlowMode.values()) {
            if (mode != null && flowMode.name().equals(mode.name())) {
                return flowMode;
            }
        }
        return FlowMode.None;
    }
}
