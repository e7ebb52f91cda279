/*
 * Keeps pending string-valued tasks keyed by string in an ArrayMap, plus the executor supplied at
 * construction.
 */
package app.util;

import java.util.Map;
import java.util.concurrent.Executor;

public class TaskRegistry {
    public final Map<String, com.google.android.gms.tasks.Task<String>> pending;
    public final Executor executor;

    public TaskRegistry(Executor executor) {
        this.pending = new androidx.collection.ArrayMap<>();
        this.executor = executor;
    }
}
