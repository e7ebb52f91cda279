/*
 * Keeps a LiveData value in step with database tables. A refresh task runs on the query or
 * transaction executor, recomputes the value with the supplied callable and posts it, and a table
 * observer schedules that task again whenever the named tables are invalidated. Three atomic flags
 * coordinate the two runnables: computeNeeded marks the value stale, computing lets only one
 * refresh compute at a time, and notifyPending makes the table observer register only once.
 * Activation adds the instance to the container's set and starts a refresh; deactivation removes
 * it.
 */
package app.db;

import androidx.appcompat.widget.LiveDataContainer;
import androidx.lifecycle.LiveData;

import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import executor.MainThreadExecutor;

public class LiveQueryData<T> extends LiveData<T> {
    public final Callable<T> computer;
    public final RoomDatabase database;
    public final boolean inTransaction;
    public final Runnable invalidationRunnable = new Runnable() {
        @Override
        public void run() {
            boolean isActive = LiveQueryData.this.hasActiveObservers();
            // The flag is flipped even while there are no active observers, so a stale value is
            // remembered and picked up by the refresh that onActive starts. A refresh is scheduled
            // only when the flag actually changed and observers are present.
            if (LiveQueryData.this.computeNeeded.compareAndSet(false, true) && isActive) {
                LiveQueryData<T> liveQueryData = LiveQueryData.this;
                (LiveQueryData.this.inTransaction ? LiveQueryData.this.database.transactionExecutor : liveQueryData.database.queryExecutor).execute(liveQueryData.refreshRunnable);
            }
        }
    };
    public final InvalidationTracker.Observer observer;
    public final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // register the table observer only once
            if (LiveQueryData.this.notifyPending.compareAndSet(false, true)) {
                InvalidationTracker invalidationTracker = LiveQueryData.this.database.invalidationTracker;
                InvalidationTracker.Observer tableObserver = LiveQueryData.this.observer;
                invalidationTracker.addObserver(new InvalidationTracker.ObserverWrapper(invalidationTracker, tableObserver));
            }
            boolean computed;
            do {
                // If another thread holds computing, this pass skips and relies on that thread's
                // outer loop to notice computeNeeded.
                if (LiveQueryData.this.computing.compareAndSet(false, true)) {
                    try {
                        T value = null;
                        computed = false;
                        // Draining in a loop merges several invalidations into one posted value. A
                        // failing callable aborts with a RuntimeException, and the finally block
                        // still clears computing.
                        while (LiveQueryData.this.computeNeeded.compareAndSet(true, false)) {
                            try {
                                value = LiveQueryData.this.computer.call();
                                computed = true;
                            } catch (Exception e) {
                                throw new RuntimeException("Exception while computing database live data.", e);
                            }
                        }
                        if (computed) {
                            LiveQueryData.this.postValue(value);
                        }
                    } finally {
                        LiveQueryData.this.computing.set(false);
                    }
                } else {
                    computed = false;
                }
                // recompute if an invalidation arrived while computing
            } while (computed && LiveQueryData.this.computeNeeded.get());
        }
    };
    /**
     * Starts true so the first refresh after activation computes a value.
     */
    public final AtomicBoolean computeNeeded = new AtomicBoolean(true);
    public final AtomicBoolean computing = new AtomicBoolean(false);
    public final AtomicBoolean notifyPending = new AtomicBoolean(false);
    public final LiveDataContainer tracker;

    public LiveQueryData(RoomDatabase roomDatabase, LiveDataContainer container, boolean inTransaction, Callable<T> callable, String[] tableNames) {
        this.database = roomDatabase;
        this.inTransaction = inTransaction;
        this.computer = callable;
        this.tracker = container;
        this.observer = new InvalidationTracker.Observer(tableNames) {
            @Override
            public void onInvalidated(Set<String> set) {
                // Invalidation callbacks may arrive on any thread, but invalidationRunnable always
                // runs on the main thread.
                MainThreadExecutor executor = MainThreadExecutor.getInstance();
                Runnable runnable = LiveQueryData.this.invalidationRunnable;
                if (executor.isMainThread()) {
                    runnable.run();
                } else {
                    executor.executeOnMainThread(runnable);
                }
            }
        };
    }

    @Override
    public void onActive() {
        ((Set) this.tracker.liveDataSet).add(this);
        (this.inTransaction ? this.database.transactionExecutor : this.database.queryExecutor).execute(this.refreshRunnable);
    }

    @Override
    public void onInactive() {
        ((Set) this.tracker.liveDataSet).remove(this);
    }
}
