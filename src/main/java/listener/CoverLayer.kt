package listener

import android.content.Context
import android.view.View
import android.view.animation.Interpolator
import app.layer.LayerListener

/**
 * Backdrop toggle: a click slides the front layer [container] down so that only [peek] pixels of
 * it stay visible and the back layer shows (isVisible), the next click slides it back.
 */
class CoverLayer(
    private val context: Context,
    private val container: View,
    private val peek: Int,
    private val listener: LayerListener,
    private val interpolator: Interpolator
) : View.OnClickListener {

    /** whether the back layer is shown */
    var isVisible = false
        private set

    override fun onClick(view: View?) {
        isVisible = !isVisible
        // The parent's height is the travel space; the container's own height stands in when the
        // parent is not a View.
        val parentHeight = (container.parent as? View)?.height ?: container.height
        // E.g. a height of 800 and a peek of 120 give 680; a peek above the height gives 0.
        val target = if (isVisible) (parentHeight - peek).coerceAtLeast(0).toFloat() else 0f
        // Cancelling first lets a fast second click start from the current position.
        container.animate().cancel()
        container.animate()
            .translationY(target)
            .setDuration(context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
            .setInterpolator(interpolator)
            .start()
        // The listener is told at once, not when the slide ends.
        if (isVisible) {
            listener.hideHost()
            listener.onContentExpanded()
        } else {
            listener.showHost()
            listener.onContentCollapsed()
        }
    }
}
