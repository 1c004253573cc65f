/*
 * Declares local library storage. Suspending insert and update calls complete with Unit, and Flow
 * queries emit the stored recently-read entries, publications and ArticleEntity lists.
 */
package app.catalog3;

import com.lanvinix.pressreader.android.domain.model.params.GeneralCategoryApiParams;

import java.util.List;

import app.data.local.PublicationItemLocalDto;
import app.data.local.RecentlyReadLocalDto;
import article.ArticleEntity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface LibraryRepository {
    Object insertRecentlyRead(List<RecentlyReadLocalDto> ids, Continuation<? super Unit> continuation);

    Flow<List<RecentlyReadLocalDto>> getRecentlyRead();

    Object updatePublicationCategories(List<PublicationItemLocalDto> ids, List<Long> targets, Continuation<? super Unit> continuation);

    Object insertPublications(List<PublicationItemLocalDto> ids, Continuation<? super Unit> continuation);

    Object insertCategories(List<ArticleEntity> ids, Continuation<? super Unit> continuation);

    Flow<List<ArticleEntity>> getFilterCategories();

    Flow<List<PublicationItemLocalDto>> getPublicationsFlow(List<String> ids);

    Flow<List<ArticleEntity>> getCategories();

    Flow<List<ArticleEntity>> getPublicationTypes();

    /**
     * Filtering takes the same GeneralCategoryApiParams type that
     * ArticleRepository.getPublications sends, so one params object can drive both the remote
     * fetch and this local query.
     */
    Flow<List<PublicationItemLocalDto>> getFilteredPublications(GeneralCategoryApiParams params);
}
