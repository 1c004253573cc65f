/*
 * Clears the shared JSON in the background and yields a null result, so the listener is still
 * told.
 */
package app.tasks;

public class EmptyTask extends CallbackTask {
    public EmptyTask(CallbackTask.JsonProvider jsonProvider) {
        super(jsonProvider);
    }

    @Override // android.os.AsyncTask
    public String doInBackground(Object... params) {
        this.source.setJson(null);
        return null;
    }
}
