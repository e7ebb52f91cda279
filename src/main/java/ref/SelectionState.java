package ref;

/**
 * Whether a spinner's next selection comes from code (and is ignored) rather than from the user.
 */
public final class SelectionState {
    /**
     * Public and mutable, so the code that selects and the listener share one flag.
     */
    public boolean ignoreSelection;
}
