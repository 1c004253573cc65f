package app.catalog3;

import com.lanvinix.pressreader.android.domain.model.params.GeneralCategoryApiParams;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface ArticleRepository {
    /**
     * Methods taking a Continuation follow the Kotlin suspend function shape. Their Object result
     * may be COROUTINE_SUSPENDED.
     */
    Object clearCache(Continuation continuation);

    Object fetchArticleList(Continuation continuation);

    Object fetchArticles(GeneralCategoryApiParams generalCategoryApiParams, Continuation continuation);

    Flow observeArticles(List ids, String key);
}
