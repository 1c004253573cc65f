/*
 * Declares the catalog data operations. Three are suspending calls in Kotlin's continuation form:
 * each takes a Continuation, returns Object, and delivers a Result holding a catalog root, a
 * recently-read list or a publications response. getNavigationGroups instead returns a Flow of
 * Result values for the given ids and key.
 */
package app.catalog3;

import com.evsanor.pressreader.android.v3.catalog.data.model.CatalogRootDto;
import com.lanvinix.pressreader.android.data.api.model.publication.PublicationsResponseDto;
import com.lanvinix.pressreader.android.data.api.model.publication.RecentlyReadDto;
import com.lanvinix.pressreader.android.domain.model.params.GeneralCategoryApiParams;

import java.util.List;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface ArticleRepository {
    Object getRootCatalog(Continuation<? super Result<CatalogRootDto>> continuation);

    Object getRecentlyRead(Continuation<? super Result<List<RecentlyReadDto>>> continuation);

    Object getPublications(GeneralCategoryApiParams generalCategoryApiParams, Continuation<? super Result<PublicationsResponseDto>> continuation);

    Flow<Result<CatalogRootDto>> getNavigationGroups(List<String> ids, String key);
}
