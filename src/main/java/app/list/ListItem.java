package app.list;

/**
 * A row of a delegate list: the host adapter picks the delegate by the row's view type.
 */
public interface ListItem {
    /**
     * The value must match a delegate registered with the adapter.
     */
    int getViewType();
}
