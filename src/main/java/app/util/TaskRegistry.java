package app.util;

import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Pending entries keyed by string, kept next to the executor given at construction.
 */
public class TaskRegistry {
    /**
     * Starts empty for every new registry.
     */
    public final Map<String, g6.i_2<String>> pending;
    public final Executor executor;

    public TaskRegistry(Executor executor) {
        this.pending = new o.a_2<>();
        this.executor = executor;
    }
}
