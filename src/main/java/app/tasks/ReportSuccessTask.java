/*
 * Publishes the payload's text as a report to every registered report listener whose name is in
 * the allowed set, then notifies the task listener.
 */
package app.tasks;

import java.util.Collection;
import java.util.HashSet;

import org.json.JSONObject;

import app.listeners.ReportListener;
import app.registry.ManagerRegistry;

public class ReportSuccessTask extends ApiRequestTask {
    public ReportSuccessTask(CallbackTask.JsonProvider jsonProvider, HashSet allowedNames, JSONObject payload, long createdAt) {
        super(jsonProvider, allowedNames, payload, createdAt);
    }

    @Override // app.tasks.CallbackTask
    public void deliverResult(String result) {
        // With no registry, nothing is published, but the task listener is still told, so a queue
        // keeps moving.
        ManagerRegistry registry = ManagerRegistry.getInstance();
        if (registry != null) {
            for (ReportListener reportListener : (Collection<ReportListener>) registry.getListeners()) {
                if (this.allowedNames.contains(reportListener.getName())) {
                    reportListener.getPublisher().publishReport(result, this.createdAt);
                }
            }
        }
        super.deliverResult(result);
    }

    @Override // android.os.AsyncTask
    public String doInBackground(Object... params) {
        // Unlike ReportTask, this neither compares with nor writes the stored JSON, so it
        // publishes on every run.
        return this.payload.toString();
    }

    @Override // android.os.AsyncTask
    public void onPostExecute(Object result) {
        deliverResult((String) result);
    }
}
