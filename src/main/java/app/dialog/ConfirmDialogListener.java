package app.dialog;

/**
 * Receives the button of a confirm dialog built by app.planner.DialogFactory, with the action and
 * id the dialog was built with.
 */
public interface ConfirmDialogListener {

    void onActionConfirmed(String action, long id);

    /**
     * Empty by default, so listeners only need to handle confirmation.
     */
    default void onActionCancelled(String action, long id) {
    }
}
