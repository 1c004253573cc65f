package catalog.repository;

import com.lanvinix.pressreader.android.domain.model.publication.PublicationCategoryType;

import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface BooksCategoryRepository
{
	Flow isBooksAvailable();

	Map getCategoryMap();

	Flow getBooks();

	/**
	 * Suspending fetch of one books category; the result arrives through the continuation.
	 */
	Object fetchBooks( PublicationCategoryType.BooksCategory category, Continuation continuation);
}
