/*
 * Runs callback tasks one after another. enqueue adds a task and starts it if none is running, and
 * each finished task starts the next pending one. The queue becomes the listener of every task it
 * takes, and its executor has a single thread.
 */
package app.tasks;

import java.util.ArrayDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskQueue implements CallbackTask.TaskListener {
    public final ArrayDeque pending = new ArrayDeque();
    public CallbackTask current = null;
    public final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue());

    @Override // app.tasks.CallbackTask.TaskListener
    public void onTaskFinished(CallbackTask callbackTask) {
        // Clearing first means that with an empty queue, current ends as null, so the next enqueue
        // starts at once.
        this.current = null;
        CallbackTask next = (CallbackTask) this.pending.poll();
        this.current = next;
        if (next != null) {
            next.executeOn(this.executor);
        }
    }

    public void enqueue(CallbackTask callbackTask) {
        callbackTask.setListener(this);
        this.pending.add(callbackTask);
        // current stays set while a task runs, so a task added meanwhile just waits in pending
        // until onTaskFinished polls it.
        if (this.current == null) {
            CallbackTask next = (CallbackTask) this.pending.poll();
            this.current = next;
            if (next != null) {
                next.executeOn(this.executor);
            }
        }
    }
}
