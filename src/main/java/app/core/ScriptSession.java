package app.core;

/**
 * A script engine that also exposes its session, a readiness flag and a reset.
 */
public interface ScriptSession extends ScriptEngine {
    /**
     * Returns the underlying {@link EngineSession}.
     */
    EngineSession getSession();

    boolean isReady();

    void reset();

}
