/*
 * Declares issue storage: a synchronous lookup of an IssueInfoLocalDto by id and Date, and a
 * suspending insert that completes with Unit.
 */
package app.catalog3;

import java.util.Date;

import app.issue.local.IssueInfoLocalDto;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SessionRepository {
    IssueInfoLocalDto findIssue(String id, Date date);

    Object insertIssue(IssueInfoLocalDto issueInfoLocalDto, Continuation<? super Unit> continuation);
}
