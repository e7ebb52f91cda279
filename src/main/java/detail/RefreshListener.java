package detail;

/**
 * A host that reloads what it shows when a child screen asks (PatchActionFragment.showHost).
 */
public interface RefreshListener {
    /**
     * The call carries nothing about what changed, so the host reloads all of it.
     */
    void refresh();
}
