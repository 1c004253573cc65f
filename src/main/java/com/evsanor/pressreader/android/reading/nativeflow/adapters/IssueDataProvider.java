/*
 * Turns one issue's articles into a flat list of flow blocks, either from the local issue layout
 * or, when a translation language is set, from the translation service queried in batches of keys.
 * getData picks the source, then walks the articles in order, adding a section header each time
 * the page section changes and skipping repeated base article ids within a section. The whole list
 * is emitted at once, after which isAtEnd reports true until reset clears the flag, so the issue
 * behaves as a single page.
 */
package com.evsanor.pressreader.android.reading.nativeflow.adapters;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.layout.Article;
import com.evsanor.pressreader.android.core.layout.IssueLayout;
import com.evsanor.pressreader.android.core.layout.Page;
import com.evsanor.pressreader.android.core.layout.article.LoaderFromJson;
import com.evsanor.pressreader.android.core.net.ArticleService;
import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.reading.nativeflow.blocks.ArticleCardView;
import com.evsanor.pressreader.android.reading.nativeflow.blocks.FlowBlock;
import com.evsanor.pressreader.android.reading.nativeflow.blocks.SectionView;
import com.evsanor.pressreader.android.rx.RetryWithDelay;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

import io.reactivex.Single;
import io.reactivex.Observable;

public class IssueDataProvider extends DataProvider {

    /**
     * Set when the loader produces its list; isAtEnd returns it, so one successful load ends the
     * stream.
     */
    private boolean mLoaded;
    final IssueLayout mIssueLayout;

    public IssueDataProvider(Service service, IssueLayout issueLayout) {
        super(service);
        mIssueLayout = issueLayout;
    }

    private Single getLocalArticles() {
        return Single.fromCallable(() -> mIssueLayout.getDisplayArticles());
    }

    @Override
    protected Observable getData() {
        // Translation is used whenever mTranslationIso is non-null; otherwise the display articles
        // are read only when the Single is subscribed.
        Single loader = mTranslationIso != null ? loadTranslation() : getLocalArticles();
        return loader.flatMapObservable(it -> {
            mLoaded = true;
            List<FlowBlock> result = new LinkedList<>();
            List<Article> articles = (List<Article>) it;
            String lastSection = null;
            Set<String> articleIds = new HashSet<>();
            for (Article article : articles) {
                Page page = article.getPage();
                // lastSection starts as null and TextUtils.equals treats two nulls as equal, so
                // the first article adds a header unless its own section is null.
                if (!TextUtils.equals(lastSection, page.getSection())) {
                    lastSection = page.getSection();
                    result.add(new SectionView(lastSection, page.getNumber()));
                    // Duplicate checks are per section. Example: articles in sections A, A, B with
                    // the same base id produce header A, one card, header B, then a second card.
                    articleIds.clear();
                }
                String longId = article.getBaseLongArticleId();
                if (!articleIds.contains(longId)) {
                    result.add(new ArticleCardView(article));
                    articleIds.add(longId);
                }
            }
            // The entire issue is delivered as one list item, not one emission per block.
            return Observable.just(result);
        });
    }

    public IssueLayout getIssueLayout() {
        return mIssueLayout;
    }

    @Override
    protected String getViewType() {
        return "";
    }

    @Override
    public boolean isAtEnd() {
        return mLoaded;
    }

    @Override
    protected Observable onDataReady(List<FlowBlock> data) {
        return Observable.just(data);
    }

    @Override
    public void reset() {
        mLoaded = false;
    }

    protected Single loadTranslation() {
        List<Single<JsonElement>> translations = new ArrayList<>();
        // Keys are requested in batches of 40: i takes 0, 40, 80, so 95 keys make three requests,
        // each built from getLongKeysPortion(i) and copied into a set, which drops repeated keys
        // within a batch.
        for (int i = 0; i < mIssueLayout.getArticleLongKeys().size(); i += 40) {
            Set<String> longKeys = new HashSet<>(mIssueLayout.getLongKeysPortion(i));
            // Each batch gets its own retryWhen policy, so only the failing batch's request is
            // resubscribed.
            Single<JsonElement> data = ArticleService.getTranslatedArticles(
                    ServiceLocator.getInstance().getServiceManager().getByNameOrDefault(
                            mIssueLayout.getMyLibraryItem().getServiceName()),
                    longKeys,
                    mTranslationIso)
                    .retryWhen(new RetryWithDelay(3, 2000));
            translations.add(data);
        }

        // zip waits for every batch and fails if any batch fails; results keep batch order and,
        // within a batch, the order of its Articles array.
        return Single.zip(translations, (jsonElements) -> {
            List<Article> results = new ArrayList<>();
            for (Object element : jsonElements) {
                JsonElement el = (JsonElement) element;
                for (JsonElement article : el.getAsJsonObject().get("Articles").getAsJsonArray()) {
                    try {
                        results.add(LoaderFromJson.parse(article.getAsJsonObject()));
                    } catch (RuntimeException e) {
                        // Falls back to the untranslated article of the issue
                        Timber.e(e);
                        // The fallback looks up the issue's own article by the element's
                        // ArticleId, so a parse failure still leaves an entry in that position.
                        results.add(mIssueLayout.getArticle(article.getAsJsonObject().get("ArticleId").getAsString()));
                    }

                }
            }
            return results;
        });
    }
}
