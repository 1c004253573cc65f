package app.catalog3;

import com.lanvinix.pressreader.android.domain.model.params.GeneralCategoryApiParams;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface LibraryRepository {
    /**
     * Methods taking a Continuation follow the Kotlin suspend function shape. Their Object result
     * may be COROUTINE_SUSPENDED.
     */
    Object addIssues(List ids, Continuation continuation);

    Flow getRecentlyRead();

    Object moveIssues(List ids, List targets, Continuation continuation);

    Object refreshIssues(List ids, Continuation continuation);

    Object removeIssues(List ids, Continuation continuation);

    Flow observeAll();

    Flow observeByIds(List ids);

    Flow observeUpdates();

    Flow observeChanges();

    Flow observeCategory(GeneralCategoryApiParams params);
}
