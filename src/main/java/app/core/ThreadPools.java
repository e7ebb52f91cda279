/*
 * Builds the shared executors once, at class load, each with named threads.
 */
package app.core;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ThreadPools {
    public static final TaskExecutor DEFAULT_EXECUTOR;
    public static final TaskExecutor LOADER_EXECUTOR;
    public static final TaskExecutor ACTIVE_VIEW_EXECUTOR;
    public static final ScheduledExecutorService SCHEDULE_EXECUTOR;
    public static final TaskExecutor BACKGROUND_EXECUTOR;
    public static final TaskExecutor UI_EXECUTOR;

    static {
        // SynchronousQueue hands each task straight to a thread, so a new thread is started
        // whenever none is idle; threads beyond the two core ones exit after 10 seconds idle.
        DEFAULT_EXECUTOR = new ExecutorAdapter((Executor) new ThreadPoolExecutor(2, Integer.MAX_VALUE, 10L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), new NamedThreadFactory("Default")));

        TimeUnit timeUnit = TimeUnit.SECONDS;
        // Fixed at five threads with an unbounded queue, so a sixth task waits; core timeout lets
        // all five exit after 10 idle seconds.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(5, 5, 10L, timeUnit, new LinkedBlockingQueue<Runnable>(), new NamedThreadFactory("Loader"));
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        LOADER_EXECUTOR = new ExecutorAdapter((Executor) threadPoolExecutor);

        // A single thread, so tasks run one at a time in submission order and the thread exits
        // after 10 idle seconds.
        ThreadPoolExecutor threadPoolExecutor2 = new ThreadPoolExecutor(1, 1, 10L, timeUnit, new LinkedBlockingQueue<Runnable>(), new NamedThreadFactory("Activeview"));
        threadPoolExecutor2.allowCoreThreadTimeOut(true);
        ACTIVE_VIEW_EXECUTOR = new ExecutorAdapter((Executor) threadPoolExecutor2);
        SCHEDULE_EXECUTOR = new ScheduledTaskExecutor(new NamedThreadFactory("Schedule"));

        BackgroundExecutor backgroundExecutor = new BackgroundExecutor(0);
        BACKGROUND_EXECUTOR = new ExecutorAdapter(backgroundExecutor);

        com.google.android.gms.internal.ads.k0_2 uiExecutor = com.google.android.gms.internal.ads.k0_2.INSTANCE;
        UI_EXECUTOR = new ExecutorAdapter(uiExecutor);
    }
}
