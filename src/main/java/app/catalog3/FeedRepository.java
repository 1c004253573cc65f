/*
 * Declares feed lookups by string key. getValmeDex returns a Flow of Result values directly, while
 * getIssueInfoByCid suspends and then yields such a Flow for an issue.
 */
package app.catalog3;

import com.lanvinix.pressreader.android.data.api.model.issue.IssueInfoDto;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import valmedex.ValmeDexResponseDto;

public interface FeedRepository {
    Flow<Result<ValmeDexResponseDto>> getValmeDex(String key);

    Object getIssueInfoByCid(String key, String param, Continuation<? super Flow<Result<IssueInfoDto>>> continuation);
}
