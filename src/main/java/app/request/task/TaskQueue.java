/*
 * Runs callback tasks one after another. enqueue makes the queue each task's listener and starts a
 * task only when none is current. Each finish clears current and starts the next pending task, if
 * any.
 */
package app.request.task;

import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskQueue implements CallbackTask.TaskListener {
    public final ArrayDeque<CallbackTask> pending = new ArrayDeque();
    public CallbackTask current = null;
    public final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue();
    /**
     * One core thread and one maximum thread, so tasks on this executor cannot overlap.
     */
    public final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, this.workQueue);

    @Override
    public void onTaskFinished(CallbackTask task) {
        this.current = null;
        runNext();
    }

    public final void runNext() {
        this.current = this.pending.poll();
        if (this.current != null) {
            this.current.executeOn(executor);
        }
    }

    public void enqueue(CallbackTask task) {
        task.setListener(this);
        this.pending.add(task);
        if (this.current == null) {
            runNext();
        }
    }
}
