package catalog.repository;

import java.util.Date;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface LastReadRepository
{
	Flow observeLastRead( String issueKey);

	/**
	 * Suspending write of the last read date for one issue key.
	 */
	Object saveLastRead( String issueKey, Date lastReadDate, Continuation continuation);
}
