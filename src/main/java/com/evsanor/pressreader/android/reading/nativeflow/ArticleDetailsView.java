/*
 * Shows one article in a scrolling page and reports user actions to a Listener. showArticle stores
 * the article, resets per-article state and calls loadContent, which binds what the article holds
 * and fetches its body from ArticleService when it has no text; onContentLoaded then tells the
 * listener and applies a waiting translation. translate fetches a translated article into
 * currentArticle while article keeps the one opened, and updateView rebinds whichever is current.
 * All loads share one CompositeDisposable that a new article, releaseResources and the owner's
 * destroy clear, and scrolling moves the toolbars and marks the article read.
 */
package com.evsanor.pressreader.android.reading.nativeflow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.Glide;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.core.Resource;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.advertisement.AdsRepository;
import com.evsanor.pressreader.android.core.analytics.readingmap.ReadingMapService;
import com.evsanor.pressreader.android.core.catalog.bundles.BundleRepository;
import com.evsanor.pressreader.android.core.layout.Article;
import com.evsanor.pressreader.android.core.layout.Image;
import com.evsanor.pressreader.android.core.layout.TextBlock;
import com.evsanor.pressreader.android.core.layout.article.LoaderFromJson;
import com.evsanor.pressreader.android.core.net.ArticleService;
import com.evsanor.pressreader.android.core.repository.SubscriptionRepository;
import com.evsanor.pressreader.android.core.repository.UserRepository;
import com.evsanor.pressreader.android.core.resources.TranslationLanguages;
import com.evsanor.pressreader.android.core.translation.TranslationController;
import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.reading.nativeflow.articlesview.advertisement.AdvertisementFramework;
import com.evsanor.pressreader.android.reading.nativeflow.comments.AddCommentViewFlow;
import com.evsanor.pressreader.android.reading.nativeflow.model.HomeFeedSection;
import com.evsanor.pressreader.android.reading.smartflow.ArticleResult;
import com.evsanor.pressreader.android.search.SearchQuery;

import java.util.Collections;

import javax.inject.Inject;

import app.odyssey.PdfDocumentController;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The article reader: one article's section, source, title, subtitle, byline, top image and text
 * in a scrolling page. The pager's toolbars (given at construction, may be null) slide away while
 * the text scrolls down and come back when it scrolls up. A missing body is fetched from the
 * article's service; a translation replaces the shown text by the translated article.
 */
public class ArticleDetailsView extends FrameLayout implements TranslatableView {

    /**
     * What the reader reports. Every method has a default, so each owner overrides the ones it
     * handles. The reader calls the first name of each chain; the defaults pass the call down the
     * chain (showBookmarkDialog -> onBookmark -> onBookmarkClick, longPress -> onShowMenu ->
     * onArticleMenu, listen -> onListen, showPageView -> onPagePreviewClick -> onPageClick,
     * showAddCommentView -> onAddComment, dismissDown/dismissUp -> onCloseAnimated), so an owner
     * overriding any one name of a chain gets the event once.
     */
    public interface Listener {
        /**
         * Called from showArticle with the opened article and from onSelected with the shown one.
         */
        default void onArticleShown(Article article) {}

        /**
         * Called once the body is present, whether fetched or already there.
         */
        default void onFullLoaded(Article article) {}

        /**
         * A source-line tap outside newspaper mode; in newspaper mode the tap goes to
         * showPageView.
         */
        default void onIssueClick(Article article) {}

        default void onArticleClick(Article article) {}

        default void onArticleOpen(Article article) {}

        default void showPageView(Article article) { onPagePreviewClick(article); }

        default void onPagePreviewClick(Article article) { onPageClick(article); }

        default void onPageClick(Article article) {}

        default void showBookmarkDialog(Article article) { onBookmark(article); }

        default void onBookmark(Article article) { onBookmarkClick(article); }

        default void onBookmarkClick(Article article) {}

        default void listen(Article article) { onListen(article); }

        default void onListen(Article article) {}

        default void onShare(Article article) {}

        /**
         * From a long press on the text, with the text view as anchor and topMenu false.
         */
        default void longPress(Article article, int x, int y, View anchor, boolean topMenu) {
            onShowMenu(article, x, y, anchor, topMenu);
        }

        default void onShowMenu(Article article, int x, int y, View anchor, boolean topMenu) {
            onArticleMenu(article, x, y, anchor, topMenu);
        }

        default void onArticleMenu(Article article, int xOffset, int yOffset, View parentView, boolean dialog) {}

        default void addCommentsView(Article article) {}

        default void showAddCommentView(AddCommentViewFlow view) { onAddComment(view); }

        default void onAddComment(AddCommentViewFlow flow) {}

        default void hideAddCommentView() {}

        default void showTranslateMenu() {}

        /**
         * Sent Loading when a translation starts, then Loaded with the translated article or Error
         * with the original.
         */
        default void showTranslationBadge(Resource<Boolean> resource, Article article) {}

        /**
         * True when a translation request starts, false when it ends either way.
         */
        default void showProgressDialog(boolean show) {}

        /**
         * Sent with true once per article, when the text reaches its end.
         */
        default void onReadStateChanged(boolean read) {}

        default void onSectionOpen(HomeFeedSection section) {}

        default void onSimilarClick(Article article) {}

        default void onProfileClick(SearchQuery query) {}

        default void onOpinionClick(ArticleResult result) {}

        /**
         * The top toolbar's navigation button, wired in setupCoordinator.
         */
        default void onBackClick() {}

        default void onClose() {}

        default void onCloseAnimated() {}

        default void dismissDown() { onCloseAnimated(); }

        default void dismissUp() { onCloseAnimated(); }
    }

    /**
     * The reader as a card over the flow: inset from the edges, and closed by pulling the text
     * down past its top (dismissDown) or up past its end (dismissUp).
     */
    public static class PopupArticleDetailsView extends ArticleDetailsView {

        /**
         * Y of the last ACTION_DOWN, compared with the ACTION_UP that ends the gesture.
         */
        private float downY;

        public PopupArticleDetailsView(Context context, AttributeSet attrs, Toolbar toolbar, View bottomToolbar,
                                       LifecycleOwner lifecycleOwner) {
            super(context, attrs, toolbar, bottomToolbar, lifecycleOwner);
            // The same inset on all four sides gives the card its margin.
            int inset = getResources().getDimensionPixelSize(R.dimen.article_details_popup_inset);
            setPadding(inset, inset, inset, inset);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downY = ev.getY();
            } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && getListener() != null) {
                float dy = ev.getY() - downY;
                // A pull must exceed a quarter of the height: at 800 px, a 250 px drag down while
                // the text is at its top calls dismissDown.
                float threshold = getHeight() / 4f;
                // canScrollVertically(-1) false means the text is at its top; the upward case
                // needs it at its end.
                if (dy > threshold && !contentView.canScrollVertically(-1)) {
                    getListener().dismissDown();
                } else if (-dy > threshold && !contentView.canScrollVertically(1)) {
                    getListener().dismissUp();
                }
            }
            // The event is passed on in every case, so the scroll view still scrolls and clicks
            // still work even when a dismiss fires.
            return super.dispatchTouchEvent(ev);
        }
    }

    /**
     * The injected fields are filled in the constructor; in the layout editor's preview they stay
     * null.
     */
    @Inject
    AdvertisementFramework advertisementViewBuilder;
    @Inject
    BundleRepository mBundleRepository;
    @Inject
    UserRepository mUserRepository;
    @Inject
    SubscriptionRepository mSubscriptionRepository;
    @Inject
    ReadingMapService mReadingMapService;
    @Inject
    AdsRepository mAdsRepository;
    @Inject
    TranslationController translationController;

    /** The article as opened (the original language). */
    protected Article article;
    /** The article shown: the original or its translation. */
    protected Article currentArticle;
    /**
     * The service the body and translations are fetched from; without it neither load starts.
     */
    protected Service service;
    /**
     * Never null: showArticle turns a null mode into None.
     */
    protected FlowMode mMode = FlowMode.None;

    /**
     * The pager's toolbars may be null; each use checks.
     */
    protected final Toolbar toolbar;
    protected final View bottomToolbar;
    /**
     * When given, its destroy calls release.
     */
    protected final LifecycleOwner lifecycleOwner;

    /**
     * Found by id in the layout from getLayoutId; setText and the click wiring skip any the layout
     * lacks.
     */
    protected View headerView;
    protected ScrollView contentView;
    private TextView sectionView;
    private TextView sourceView;
    private TextView titleView;
    private TextView subtitleView;
    private TextView bylineView;
    private ImageView imageView;
    private TextView textView;
    private TextView commentsView;
    private TextView similarView;
    private TextView hashtagView;

    private Listener listener;
    /**
     * A top image given to showArticle, shown instead of the article's own.
     */
    private Image topImage;
    /**
     * Null while the original language is shown.
     */
    private String translatedLanguageIso;
    /**
     * A translation to apply once the body is loaded; cleared when used and by onDeselected.
     */
    private TranslationLanguages.Translation postTranslation;
    /**
     * The translation request under way; removing it from disposables disposes it when another
     * starts.
     */
    private Disposable pendingTranslation;
    private boolean newspaperMode;
    private PdfDocumentController pdfController;
    /**
     * No limit until setImageMaxWidth.
     */
    private int imageMaxWidth = Integer.MAX_VALUE;
    /**
     * Reset for each article so onReadStateChanged fires at most once per article.
     */
    private boolean read;
    /**
     * Holds the body and translation loads; clear cancels them and leaves it usable.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public ArticleDetailsView(Context context, AttributeSet attrs, Toolbar toolbar, View bottomToolbar,
                              LifecycleOwner lifecycleOwner) {
        super(context, attrs);
        this.toolbar = toolbar;
        this.bottomToolbar = bottomToolbar;
        this.lifecycleOwner = lifecycleOwner;
        // The layout editor's preview has no service graph, so injection is skipped there.
        if (!isInEditMode()) {
            ServiceLocator.getInstance().getServiceComponent().inject(this);
        }
        // getLayoutId and onLayoutReady run inside this constructor, before a subclass's
        // constructor body and field initialisers, so overrides must not rely on those.
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        headerView = findViewById(R.id.article_details_header);
        contentView = findViewById(R.id.article_details_content);
        sectionView = findViewById(R.id.article_section);
        sourceView = findViewById(R.id.article_source);
        titleView = findViewById(R.id.article_title);
        subtitleView = findViewById(R.id.article_subtitle);
        bylineView = findViewById(R.id.article_byline);
        imageView = findViewById(R.id.article_image);
        textView = findViewById(R.id.article_text);
        commentsView = findViewById(R.id.article_comments);
        similarView = findViewById(R.id.article_similar);
        hashtagView = findViewById(R.id.hashtag);

        if (contentView != null) {
            // Each vertical scroll reports the new and old offset to onContentScrolled.
            contentView.setOnScrollChangeListener((v, x, y, oldX, oldY) -> onContentScrolled(y, oldY));
        }
        if (sourceView != null) {
            // In a newspaper the source line opens the article's page, elsewhere its issue.
            sourceView.setOnClickListener(v -> {
                // Source and section taps use the opened article; comments, byline, similar and
                // long press use the shown one, which may be a translation.
                if (listener == null || article == null) return;
                if (newspaperMode) {
                    listener.showPageView(article);
                } else {
                    listener.onIssueClick(article);
                }
            });
        }
        if (sectionView != null) {
            sectionView.setOnClickListener(v -> {
                if (listener != null && article != null && article.getDisplaySection() != null) {
                    listener.onSectionOpen(article.getDisplaySection());
                }
            });
        }
        if (commentsView != null) {
            commentsView.setOnClickListener(v -> {
                if (listener != null && currentArticle != null) listener.addCommentsView(currentArticle);
            });
        }
        if (bylineView != null) {
            bylineView.setOnClickListener(v -> {
                if (listener != null && currentArticle != null && currentArticle.getByline() != null) {
                    // The search runs on the byline text, with the shown article attached.
                    SearchQuery query = new SearchQuery(currentArticle.getByline().getText());
                    query.setArticle(currentArticle);
                    listener.onProfileClick(query);
                }
            });
        }
        if (similarView != null) {
            similarView.setOnClickListener(v -> {
                if (listener != null && currentArticle != null) listener.onSimilarClick(currentArticle);
            });
        }
        if (textView != null) {
            textView.setOnLongClickListener(v -> {
                if (listener != null && currentArticle != null) {
                    listener.longPress(currentArticle, (int) v.getX(), (int) v.getY(), v, false);
                }
                // The long press is consumed only when a listener exists.
                return listener != null;
            });
        }
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onDestroy(@NonNull LifecycleOwner owner) {
                    release();
                }
            });
        }
        // By default this shows the header.
        onLayoutReady();
    }

    protected int getLayoutId() {
        return R.layout.article_details_view;
    }

    /** Called once the layout is inflated and its views are found. */
    protected void onLayoutReady() {
        setHeaderVisible(true);
    }

    public Listener getListener() {
        return listener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public Article getArticle() {
        // Right after showArticle both fields hold the same article; after a translation this is
        // the translated one.
        return currentArticle != null ? currentArticle : article;
    }

    public Service getService() {
        return service;
    }

    public FlowMode getMode() {
        return mMode;
    }

    public void setNewspaperMode(boolean newspaperMode) {
        this.newspaperMode = newspaperMode;
    }

    public boolean isNewspaperMode() {
        return newspaperMode;
    }

    public void setPdfController(PdfDocumentController pdfController) {
        this.pdfController = pdfController;
    }

    public PdfDocumentController getPdfController() {
        return pdfController;
    }

    public void setExplicitHashtag(String explicitHashtag) {
        if (hashtagView != null) {
            // news shows as #news; null clears the text, and null or empty hides the view.
            hashtagView.setText(explicitHashtag != null ? "#" + explicitHashtag : null);
            hashtagView.setVisibility(TextUtils.isEmpty(explicitHashtag) ? GONE : VISIBLE);
        }
    }

    public int getImageMaxWidth() {
        return imageMaxWidth;
    }

    public void setImageMaxWidth(int imageMaxWidth) {
        this.imageMaxWidth = imageMaxWidth;
        // Applied to the image view at once; later binds leave it as set.
        if (imageView != null) imageView.setMaxWidth(imageMaxWidth);
    }

    /**
     * Shows the article read from the service, in the given flow mode. A hashtag (when given)
     * replaces the explicit one; a post translation is applied once the article is shown.
     */
    public void showArticle(Article article, Service service, String hashtag, Image topImage, FlowMode mode,
                            TranslationLanguages.Translation postTranslation) {
        // Cancels the previous article's body fetch and translation before the fields change.
        disposables.clear();
        this.article = article;
        this.currentArticle = article;
        this.service = service;
        this.topImage = topImage;
        this.mMode = mode != null ? mode : FlowMode.None;
        this.postTranslation = postTranslation;
        this.translatedLanguageIso = null;
        this.read = false;
        // A null hashtag keeps whatever explicit hashtag was set before.
        if (hashtag != null) setExplicitHashtag(hashtag);
        // Each article starts at the top.
        if (contentView != null) contentView.scrollTo(0, 0);
        loadContent();
        loadComments();
        // Reported at once, before a fetched body arrives.
        if (listener != null && article != null) listener.onArticleShown(article);
    }

    /** Shows the current article; its body is fetched first when the article has none yet. */
    protected void loadContent() {
        Article shown = currentArticle;
        if (shown == null) return;
        // Bound before any fetch so title, source and image show while the body loads.
        bindArticle(shown);
        // No fetch when the article already has text lines, or there is no service or long id to
        // fetch with; the article then counts as loaded as it is.
        if (!shown.getTextLines(false, true).isEmpty() || service == null || shown.getLongArticleId() == null) {
            onContentLoaded(shown);
            return;
        }
        disposables.add(ArticleService.getArticles(service, Collections.singleton(shown.getLongArticleId()), null, null)
                .map(json -> {
                    // The response is either an array of articles or an object holding one under
                    // Articles; only the first item is read.
                    JsonArray items = json.isJsonArray() ? json.getAsJsonArray() : json.getAsJsonObject().getAsJsonArray("Articles");
                    if (items != null && items.size() > 0) {
                        JsonElement item = items.get(0);
                        // The item's Data object is parsed when present, else the item itself.
                        shown.loadText(item.getAsJsonObject().has("Data") && item.getAsJsonObject().get("Data").isJsonObject()
                                ? item.getAsJsonObject().getAsJsonObject("Data") : item.getAsJsonObject());
                    }
                    // The same article object comes back, now with its text loaded.
                    return shown;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loaded -> {
                    // Bound only if it is still the one shown; a newer article or a translation
                    // may have taken its place meanwhile.
                    if (loaded == currentArticle) {
                        bindArticle(loaded);
                        onContentLoaded(loaded);
                    }
                }, error -> {
                    // A failed fetch shows a network error as the text; onContentLoaded is not
                    // called, so a waiting translation stays waiting.
                    if (textView != null) textView.setText(R.string.error_network_error);
                }));
    }

    private void onContentLoaded(Article loaded) {
        if (listener != null) listener.onFullLoaded(loaded);
        if (postTranslation != null) {
            TranslationLanguages.Translation translation = postTranslation;
            // Cleared first so the translation is applied only once.
            postTranslation = null;
            translate(translation);
        }
    }

    /** Shows the comments count of the current article. */
    protected void loadComments() {
        if (commentsView == null || currentArticle == null) return;
        boolean enabled = currentArticle.isCommentingEnabled();
        // Hidden when commenting is off; otherwise the count picks the plural form.
        commentsView.setVisibility(enabled ? VISIBLE : GONE);
        if (enabled) {
            int count = currentArticle.getCommentsCount();
            commentsView.setText(getResources().getQuantityString(R.plurals.article_details_comments, count, count));
        }
    }

    private void bindArticle(Article shown) {
        setText(sectionView, shown.getDisplaySectionTitle());
        // The source line is the issue title and date joined by a dot, or hidden when there is no
        // issue.
        setText(sourceView, shown.getIssue() != null
                ? join(shown.getIssue().getTitle(), shown.getIssue().getDateString()) : null);
        setText(titleView, text(shown.getTitle()));
        setText(subtitleView, text(shown.getSubtitle()));
        setText(bylineView, text(shown.getByline()));
        // Text lines are separated by a blank line.
        setText(textView, TextUtils.join("\n\n", shown.getTextLines(false, true)));
        // A topImage given to showArticle wins over the article's own.
        Image image = topImage != null ? topImage : shown.getTopImage();
        if (imageView != null) {
            String url = image != null ? image.getSrcUrl() : null;
            // No image URL hides the view; Glide loads only when there is one.
            imageView.setVisibility(TextUtils.isEmpty(url) ? GONE : VISIBLE);
            if (!TextUtils.isEmpty(url)) {
                Glide.with(this).load(url).into(imageView);
            }
        }
    }

    private static String text(TextBlock block) {
        return block != null ? block.getText() : null;
    }

    private static String join(String first, String second) {
        // An empty part is left out with its separator: A and B give A · B, empty and B give B.
        if (TextUtils.isEmpty(first)) return second;
        if (TextUtils.isEmpty(second)) return first;
        return first + " · " + second;
    }

    private static void setText(TextView view, CharSequence text) {
        if (view == null) return;
        view.setText(text);
        // Empty or null text hides the view, so missing fields take no space.
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /** Shows the shown article again (after its comments, bookmarks or votes changed). */
    public void updateView() {
        if (currentArticle == null) return;
        // Rebinds from the article in hand without fetching.
        bindArticle(currentArticle);
        loadComments();
    }

    public void refresh() {
        updateView();
    }

    // TranslatableView

    /**
     * Translates the article into that language from its service; the original language shows the
     * article as opened. A translation still on its way is dropped.
     */
    @Override
    public void translate(@NonNull TranslationLanguages.Translation translation) {
        // Nothing to translate before showArticle.
        if (article == null) return;
        // A previous request still under way is disposed, so its result never lands.
        if (pendingTranslation != null) disposables.remove(pendingTranslation);
        String iso = translation.name2ISO;
        // A null language, or one equal ignoring case to the article's original language (its
        // language when no original is set), reverts: EN against en shows the opened article
        // again.
        if (iso == null || iso.equalsIgnoreCase(article.getOriginalLanguageIso() != null
                ? article.getOriginalLanguageIso() : article.getLanguageIso())) {
            translatedLanguageIso = null;
            currentArticle = article;
            updateView();
            return;
        }
        // Without a service or long id nothing happens, not even the progress dialog.
        if (service == null || article.getLongArticleId() == null) return;
        // Captured to tell, when the result comes, whether the same article is still opened.
        Article original = article;
        if (listener != null) {
            listener.showProgressDialog(true);
            listener.showTranslationBadge(new Resource.Loading<>(), original);
        }
        pendingTranslation = ArticleService.getTranslatedArticles(service, Collections.singleton(original.getLongArticleId()), iso)
                .map(json -> LoaderFromJson.parse(json.getAsJsonObject().getAsJsonArray("Articles").get(0).getAsJsonObject()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(translated -> {
                    // The progress dialog is hidden even when the result is then dropped.
                    if (listener != null) listener.showProgressDialog(false);
                    // A result for an article no longer opened is dropped.
                    if (original != article) return;
                    // The translated article keeps the original's issue when it has none, so the
                    // source line stays.
                    if (translated.getIssue() == null) translated.setIssue(original.getIssue());
                    translatedLanguageIso = iso;
                    currentArticle = translated;
                    updateView();
                    if (listener != null) listener.showTranslationBadge(new Resource.Loaded<>(true, false), translated);
                }, error -> {
                    if (listener != null) {
                        listener.showProgressDialog(false);
                        listener.showTranslationBadge(new Resource.Error<>(getContext().getString(R.string.error_network_error), true, null, null, false), original);
                    }
                });
        // Kept in disposables so showArticle and release also cancel it.
        disposables.add(pendingTranslation);
    }

    @Override
    public String getTranslatedLanguageIso() {
        return translatedLanguageIso;
    }

    // The pager

    /**
     * Takes over the pager's top toolbar: its back button goes to the listener, and it shows again
     * in full.
     */
    public void setupCoordinator(Toolbar toolbar) {
        if (toolbar == null) return;
        // Undoes any slide left by scrolling; the toolbar passed here, not the field, gets the
        // back handler.
        toolbar.setTranslationY(0);
        toolbar.setNavigationOnClickListener(v -> {
            if (listener != null) listener.onBackClick();
        });
        if (bottomToolbar != null) bottomToolbar.setTranslationY(0);
    }

    /** The page becomes the one shown in the pager. */
    public void onSelected() {
        // Reports the shown article, which may be the translated one.
        if (listener != null && currentArticle != null) listener.onArticleShown(currentArticle);
    }

    /** Another page replaced this one in the pager: a translation still waiting for it is dropped. */
    public void onDeselected() {
        // Only the waiting translation is dropped; loads under way go on.
        postTranslation = null;
    }

    /** The page as drawn now, or null before it has a size. */
    public Bitmap createSnapshot() {
        // Zero width or height means not laid out yet.
        if (getWidth() == 0 || getHeight() == 0) return null;
        // Full size at four bytes a pixel: 1080 by 1920 takes about 8.3 MB.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Scrolling down slides the toolbars out and the header collapses; scrolling up brings them
     * back. Reaching the end of the text marks the article read, once.
     */
    private void onContentScrolled(int y, int oldY) {
        // Any increase in y counts as scrolling down; no change or a decrease counts as up.
        boolean down = y > oldY;
        // Moved by their own height: the top one above the screen edge, the bottom one below it.
        if (toolbar != null) toolbar.setTranslationY(down ? -toolbar.getHeight() : 0);
        if (bottomToolbar != null) bottomToolbar.setTranslationY(down ? bottomToolbar.getHeight() : 0);
        // canScrollVertically(1) false means the end of the text is in view.
        if (!read && contentView != null && !contentView.canScrollVertically(1) && currentArticle != null) {
            read = true;
            if (listener != null) listener.onReadStateChanged(true);
        }
    }

    /**
     * Routes to expandHeader and collapseHeader, which subclasses may override.
     */
    protected void setHeaderVisible(boolean visible) {
        if (visible) {
            expandHeader();
        } else {
            collapseHeader();
        }
    }

    protected void collapseHeader() {
        // GONE also removes the header's space from the layout.
        if (headerView != null) headerView.setVisibility(GONE);
    }

    protected void expandHeader() {
        if (headerView != null) headerView.setVisibility(VISIBLE);
    }

    /** Stops the loads under way; the view can show an article again later. */
    protected void releaseResources() {
        // clear, unlike dispose, lets later showArticle loads be added again.
        disposables.clear();
    }

    /** The view leaves for good: loads stop and the listener is dropped. */
    public void release() {
        releaseResources();
        // Dropping the listener stops click and scroll reports from reaching the owner.
        listener = null;
    }
}
