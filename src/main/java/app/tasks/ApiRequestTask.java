/*
 * Base for tasks that carry a JSON payload, a creation time and the set of report-listener names
 * allowed to receive the result.
 */
package app.tasks;

import java.util.HashSet;

import org.json.JSONObject;

public abstract class ApiRequestTask extends CallbackTask {
    protected final HashSet allowedNames;
    protected final JSONObject payload;
    protected final long createdAt;

    public ApiRequestTask(CallbackTask.JsonProvider jsonProvider, HashSet allowedNames, JSONObject payload, long createdAt) {
        super(jsonProvider);
        // Copies the set, so later changes to the caller's set don't change who gets notified.
        this.allowedNames = new HashSet(allowedNames);
        this.payload = payload;
        this.createdAt = createdAt;
    }
}
