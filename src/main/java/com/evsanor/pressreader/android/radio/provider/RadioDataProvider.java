/*
 * Base class for radio data sources. Subclasses implement navigation and state, and publish
 * through three BehaviorSubjects: one for data, one for article changes and one for article
 * images. getData and onArticleChanged deliver on the Android main thread. changeArticle starts an
 * image load for the new article and then emits the change event. The image load runs on the io
 * scheduler: with a network it fetches through Glide with a computed scale parameter, and without
 * one it renders the best layout image locally through mPdfDocumentController. A result is
 * delivered only if its article is still the latest one requested, and release cancels pending
 * loads.
 */
package com.evsanor.pressreader.android.radio.provider;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import io.reactivex.functions.Consumer;

import com.google.gson.JsonElement;
import com.evsanor.pressreader.android.core.NetworkConnectionManager;
import com.evsanor.pressreader.android.core.Optional;
import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration;
import com.evsanor.pressreader.android.core.layout.Image;
import com.evsanor.pressreader.android.core.utils.ArticleImageUtils;
import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.radio.events.ArticleChangedEvent;
import com.evsanor.pressreader.android.radio.model.RadioArticle;
import com.evsanor.pressreader.android.radio.model.RadioData;
import com.evsanor.pressreader.android.radio.model.RadioSection;
import com.evsanor.pressreader.android.radio.v2.ui.OnBeforeNextArticleListener;
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticlePreviewLayoutManager;

import app.odyssey.PdfDocumentController;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;

import timber.log.Timber;

import io.reactivex.subjects.BehaviorSubject;

import io.reactivex.Single;

public abstract class RadioDataProvider {

    /**
     * Scale percentage used when an article has no picture bounds.
     */
    private final static int ARTICLE_PREVIEW_DEFAULT = 150;
    /**
     * Upper cap on the computed scale percentage.
     */
    private static final int ARTICLE_PREVIEW_MAX_SCALE = 400;

    /**
     * A BehaviorSubject replays its latest value, so a subscriber that joins late receives the
     * current data at once.
     */
    protected BehaviorSubject<RadioData> mSubject = BehaviorSubject.create();
    private BehaviorSubject<ArticleChangedEvent> mArticleListener = BehaviorSubject.create();
    /**
     * Subscribers to this subject get no thread switch of their own; values arrive on the main
     * thread because downloadArticleImage observes there before emitting.
     */
    BehaviorSubject<Bitmap> mArticleImageListener = BehaviorSubject.create();
    CompositeDisposable mDisposable = new CompositeDisposable();
    /**
     * Marked volatile because it is written by the caller of downloadArticleImage and read on the
     * main thread to drop stale results.
     */
    private volatile RadioArticle mImageArticle;

    private ArticlePreviewLayoutManager mLayoutManager = ServiceLocator.getInstance().getLayoutManagerBackground();
    PdfDocumentController mPdfDocumentController;

    protected RadioDataProvider() {
    }

    @Nullable
    public abstract JsonElement getEnriches();

    public abstract void gotoSection(int index);

    public abstract String getLanguage();

    public abstract void playNextSection();

    public abstract void playNextArticleIfExists();

    public abstract void saveState();

    public abstract boolean isLastArticle();

    public abstract boolean isFirstArticle();

    public abstract void playPrevArticle();

    public abstract void playPrevSection();

    public abstract void playCurrentArticle();

    protected void changeArticle(ArticleChangedEvent event) {
        // The image load is started before the event is emitted, so the image always arrives after
        // the change event.
        downloadArticleImage(event.getArticle());
        mArticleListener.onNext(event);
    }

    /**
     * The default listener returns true for every article.
     */
    protected OnBeforeNextArticleListener beforeNextArticleListener = article -> true;

    public void setBeforeNextArticleListener(OnBeforeNextArticleListener listener) {
        this.beforeNextArticleListener = listener;
    }

    public abstract void playNextArticle(Boolean mAutoPlay);

    public abstract String getCurrentArticleKey();

    public abstract int getCurrentArticleIndex();

    public abstract int getCurrentSection();

    public abstract RadioArticle getCurrentArticle();

    public abstract List<RadioArticle> getSectionArticles(int section);

    public abstract List<RadioSection> getSections();

    public abstract boolean isUseTts();

    public abstract boolean isLimitedAccess(int sectionPosition, String articleId);

    public abstract String getOriginalLanguage();

    /**
     * Subscribes the given consumers to data updates.
     *
     * @param consumer - consumer of the emitted data
     * @param errorConsumer - consumer of errors
     * @return disposable - for unsubscribe.
     */
    public Disposable getData(Consumer<? super RadioData> consumer, Consumer<? super Throwable> errorConsumer) {
        // Each call creates a new subscription, and the caller must dispose the returned
        // Disposable.
        return mSubject
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(consumer, errorConsumer);
    }

    /**
     * Subscribes the given consumer to article change events.
     *
     * @param onNext - consumer of the change events
     * @return disposable - for unsubscribe.
     */
    public Disposable onArticleChanged(Consumer<? super ArticleChangedEvent> onNext) {
        return mArticleListener
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(onNext);
    }

    /**
     * Subscribes without the io.reactivex.android.schedulers.AndroidSchedulers.mainThread() step that getData and onArticleChanged add.
     */
    public Disposable onArticleImageChanged(Consumer<? super Bitmap> onNext) {
        return mArticleImageListener
                .subscribe(onNext);
    }

    public void release() {
        // Once a CompositeDisposable is disposed, it also disposes anything added to it
        // afterwards, so image loads requested after release never run.
        mDisposable.dispose();
    }

    protected void downloadArticleImage(RadioArticle article) {
        mImageArticle = article;
        // RxJava 2 does not allow a callable to return null, which is why every result is wrapped
        // in Optional.
        mDisposable.add(Single.fromCallable(() -> {
            if (NetworkConnectionManager.isNetworkAvailable()) {
                return Optional.of(getArticleImageFromWeb(article));
            }
            Image image = mLayoutManager.findBestImage(article.getArticle());
            if (image == null) {
                return Optional.empty();
            }
            // The local image is rendered at the layout manager's reduced width; the final
            // argument 1 is passed through unchanged.
            File imageFile = ArticleImageUtils.createImageBySize(
                    mPdfDocumentController,
                    image,
                    ArticlePreviewLayoutManager.getReducedWidth(image, mLayoutManager.maxWidth),
                    1);
            // BitmapFactory.decodeFile returns null for a file it cannot decode; the subscriber
            // filters that case out.
            return Optional.of(BitmapFactory.decodeFile(imageFile.getAbsolutePath()));
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(optional -> {
                            // Empty results and null bitmaps, such as from a file that cannot be
                            // decoded, are dropped, so image listeners get only real bitmaps.
                            // Results for an article that is no longer the latest are dropped too.
                            if (article == mImageArticle && optional.getValue() != null) {
                                mArticleImageListener.onNext((Bitmap) optional.getValue());
                            }
                        },
                        Timber::e));
    }

    protected int getArticleImageScale(RadioArticle article) {
        // Without picture bounds, the fixed default scale of 150 is used.
        Rect bounds = article.getPictureBounds();
        if (bounds != null) {
            Point sizeRealScreen = GlobalConfiguration.getRealScreenSize(ServiceLocator.getInstance()
                    .getContext()
                    .getApplicationContext());

            int width = bounds.width();
            int height = bounds.height();

            int padding = 50;
            // Worked example: on a 1080x1920 screen with 500x400 bounds, widthFactor is 1030/500 =
            // 2.06 and heightFactor is 960/400 = 2.4, giving a scale of 206. With 200x100 bounds
            // the factors are 5.15 and 9.6, giving 515, which is capped to 400. A zero dimension
            // divides to Infinity, so the other factor wins.
            float widthFactor = (float) (sizeRealScreen.x - padding) / width;
            float heightFactor = sizeRealScreen.y / 2.0F / height;
            float scale = Math.min(widthFactor, heightFactor) * 100;
            return Math.min(ARTICLE_PREVIEW_MAX_SCALE, (int) scale);
        }
        return ARTICLE_PREVIEW_DEFAULT;
    }

    private Bitmap getArticleImageFromWeb(RadioArticle article) throws Exception {
        if (!TextUtils.isEmpty(article.getImageUrl())) {
            // The scale is appended with "&" when the URL already has a query, and with "?"
            // otherwise; for example "img?id=7" becomes "img?id=7&scale=206".
            String pattern = "scale=";
            // submit().get() blocks the calling thread, which is acceptable only because this runs
            // on the io scheduler; any load failure surfaces as an exception that reaches
            // Timber.e.
            return com.bumptech.glide.Glide.with(ServiceLocator.getInstance()
                    .getContext()
                    .getApplicationContext())
                    .asBitmap()
                    .load(article.getImageUrl() + (article.getImageUrl().contains("?") ? "&" : "?") + pattern + String.valueOf(getArticleImageScale(article)))
                    .submit()
                    .get();
        }
        // Returns null when the article has no image URL.
        return null;
    }
}
