/*
 * Stores a new JSON payload and publishes it as an update to the allowed report listeners, but
 * only when isEqual finds it differs from what is stored.
 */
package app.tasks;

import android.text.TextUtils;

import java.util.Collection;
import java.util.HashSet;

import org.json.JSONObject;

import app.listeners.ReportListener;
import app.registry.ManagerRegistry;
import app.validation.ValidationUtil;

public class ReportTask extends ApiRequestTask {
    public ReportTask(CallbackTask.JsonProvider jsonProvider, HashSet allowedNames, JSONObject payload, long createdAt) {
        super(jsonProvider, allowedNames, payload, createdAt);
    }

    @Override // app.tasks.CallbackTask
    public void deliverResult(String result) {
        // A null or empty result, which doInBackground returns when nothing changed, skips
        // publishing. The task listener is still told.
        if (!TextUtils.isEmpty(result)) {
            ManagerRegistry registry = ManagerRegistry.getInstance();
            if (registry != null) {
                for (ReportListener reportListener : (Collection<ReportListener>) registry.getListeners()) {
                    if (this.allowedNames.contains(reportListener.getName())) {
                        reportListener.getPublisher().publishUpdate(result, this.createdAt);
                    }
                }
            }
        }
        super.deliverResult(result);
    }

    // Skips the update when the payload equals the stored JSON.
    @Override // android.os.AsyncTask
    public String doInBackground(Object... params) {
        // Example: stored {a:1} with payload {a:2} stores {a:2} and publishes its text. A second
        // task with the same payload then finds them equal and returns null. Tasks from one
        // TaskQueue don't interleave across these steps.
        if (ValidationUtil.isEqual(this.payload, this.source.getJson())) {
            return null;
        }
        this.source.setJson(this.payload);
        return this.payload.toString();
    }

    @Override // android.os.AsyncTask
    public void onPostExecute(Object result) {
        deliverResult((String) result);
    }
}
