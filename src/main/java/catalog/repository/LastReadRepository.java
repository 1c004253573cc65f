/*
 * Tracks the last-read state of an issue: observing emits Result-wrapped entity lists, and saving
 * a date suspends and then yields a Flow of issue info results.
 */
package catalog.repository;

import java.util.Date;
import java.util.List;

import issue.IssueInfoEntity;
import issue.ValmeDexEntity;
import kotlin.Result;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface LastReadRepository
{
	Flow<Result<List<ValmeDexEntity>>> observeLastRead( String issueKey);

	Object saveLastRead( String issueKey, Date lastReadDate, Continuation<? super Flow<Result<IssueInfoEntity>>> continuation);
}
