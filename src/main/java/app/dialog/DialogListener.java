package app.dialog;

/**
 * Receives the choice made in the photo source sheet.
 */
public interface DialogListener {
    /**
     * One method per sheet choice; exactly one is called per choice.
     */
    void openGallery();

    void openCamera();
}
