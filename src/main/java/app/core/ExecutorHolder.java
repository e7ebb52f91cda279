/*
 * Exposes one process-wide WorkerPool, built with argument 3 when the class is first loaded.
 */
package app.core;

public final class ExecutorHolder {
    public static final WorkerPool POOL = new WorkerPool(3);
}
