package catalog.repository;

import java.util.Date;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.g;

public interface LastReadRepository
{
	g observeLastRead( String issueKey);

	/**
	 * Suspending write of the last read date for one issue key.
	 */
	Object saveLastRead( String issueKey, Date lastReadDate, Continuation continuation);
}
