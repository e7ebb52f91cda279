/*
 * Bundles an executor, a scheduled executor and a listener set with a running flag that starts
 * true. The flag is volatile so other threads see changes to it. submitTask wraps a config in a
 * TaskRunnable and runs it on ThreadPools' background executor.
 */
package app.core;

import app.billing.TaskRunnable;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class SchedulerConfig {
    public final Executor executor;
    public final ListenerSet<StateListener> listeners;
    public final ScheduledExecutorService scheduledExecutor;
    public volatile boolean running = true;

    public SchedulerConfig(Executor executor, ScheduledExecutorService scheduledExecutor, ListenerSet<StateListener> listeners) {
        this.executor = executor;
        this.scheduledExecutor = scheduledExecutor;
        this.listeners = listeners;
    }

    public static void submitTask(SchedulerConfig schedulerConfig) {
        TaskExecutor backgroundExecutor = ThreadPools.BACKGROUND_EXECUTOR;
        // The background executor must be a PooledExecutor for the cast below to succeed.
        TaskRunnable taskRunnable = new TaskRunnable(schedulerConfig);
        ((PooledExecutor) backgroundExecutor).execute(taskRunnable);
    }
}
