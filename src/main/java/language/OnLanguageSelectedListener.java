package language;

/** Told the index of the language chosen in the settings spinner. */
public interface OnLanguageSelectedListener {
    /**
     * The index is zero-based, in the order of the spinner's entries.
     */
    void onLanguageSelected(int position);
}
