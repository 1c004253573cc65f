/*
 * An AsyncTask whose result string goes through deliverResult on the main thread once the
 * background work ends, and from there to one optional listener. Subclasses share a JsonProvider
 * as the store they read and write.
 */
package app.tasks;

import android.os.AsyncTask;

import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

public abstract class CallbackTask extends AsyncTask {
    public TaskListener listener;
    protected final JsonProvider source;

    public interface JsonProvider {
        JSONObject getJson();

        void setJson(JSONObject jSONObject);
    }

    public interface TaskListener {
        void onTaskFinished(CallbackTask task);
    }

    public CallbackTask(JsonProvider jsonProvider) {
        this.source = jsonProvider;
    }

    public void setListener(TaskListener listener) {
        this.listener = listener;
    }

    /**
     * The result itself is ignored here. Subclasses publish it and then call this method to tell
     * the listener, which is how a TaskQueue starts its next task.
     */
    public void deliverResult(String result) {
        TaskListener taskListener = this.listener;
        if (taskListener != null) {
            taskListener.onTaskFinished(this);
        }
    }

    public void executeOn(ThreadPoolExecutor threadPoolExecutor) {
        // Runs on the given executor instead of AsyncTask's default, passing no parameters.
        executeOnExecutor(threadPoolExecutor, new Object[0]);
    }

    @Override // android.os.AsyncTask
    public void onPostExecute(Object result) {
        deliverResult((String) result);
    }
}
