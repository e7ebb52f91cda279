package app.layer

/**
 * Told by [listener.CoverLayer] when the front layer slides away (the back layer shows) and back.
 */
interface LayerListener {
    /** the front layer covers the screen again */
    fun showHost()

    /** the front layer slid down and shows the back layer */
    fun hideHost()

    /**
     * No default bodies, so every listener implements all four methods.
     */
    fun onContentCollapsed()

    fun onContentExpanded()
}
