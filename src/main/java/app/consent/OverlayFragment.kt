/*
 * Base fragment that owns a CoverLayer front layer and keeps the host activity's bottom navigation
 * in step with it. showHost reveals the bar with a layer bottom margin and hides the keyboard,
 * while hideHost removes the bar and zeroes the margin. Subclasses call setupToolbar in
 * onCreateView and setupFrontLayer once the view exists; revealer stays null until the latter runs
 * with a context. Back presses go to the layer while it is visible and to the activity otherwise,
 * and handlingBack marks such a press until hideHost clears it.
 */
package app.consent

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import android.view.Menu
import android.view.MenuInflater
import listener.CoverLayer
import app.layer.LayerListener
import de.belvaro.R
import de.belvaro.ui.activity.MainActivity

/**
 * Base class for fragments with a front layer.
 * Contains some utility methods and shows or hides the bottom navigation together with the layer.
 */
open class OverlayFragment : Fragment(), LayerListener {
    @JvmField var revealer: CoverLayer? = null

    // views
    @JvmField var toolbar: Toolbar? = null

    /** whether to hide the home button or not */
    @JvmField var homeUpHidden: Boolean? = false
    /** the menu resource onCreateOptionsMenu inflates; null for none */
    @JvmField var frontSizePx: Int? = null
    /**
     * Set by onBackPressed and cleared only by hideHost.
     */
    @JvmField var handlingBack = false

    override fun showHost() {
        (activity as? MainActivity)?.run {
            // Only a MainActivity host has a bottom bar to adjust; with any other activity these
            // calls are skipped.
            bottomNav?.apply {
                visibility = View.VISIBLE
                setBottomMargin(navHostView,
                    this@run.resources.getDimensionPixelSize(R.dimen.layer_bottom_margin)
                )
            }
        }
        // Skipped if the fragment is detached when the layer is shown.
        activity?.let { hideKeyboard(it) }
    }

    override fun hideHost() {
        handlingBack = false
        (activity as? MainActivity)?.run {
            bottomNav?.apply {
                visibility = View.GONE
                setBottomMargin(navHostView, 0)
            }
        }
    }

    override fun onContentCollapsed() {}

    override fun onContentExpanded() {}

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        frontSizePx?.let { inflater.inflate(it, menu) }
    }

    /**
     * With no revealer, or one that is not visible, the press is handed to the activity; otherwise
     * the fragment's root view is passed to the layer's click handler.
     */
    open fun onBackPressed() {
        handlingBack = true
        revealer.let {
            if (it != null && it.isVisible) {
                it.onClick(this@OverlayFragment.view)
            } else
                activity?.onBackPressed()
        }
    }

    fun hideKeyboard(activity: Activity) {
        val inputManager = activity.getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager
        inputManager.hideSoftInputFromWindow((activity.currentFocus
            ?: View(activity)).windowToken, 0
        )
    }

    @JvmOverloads
    protected open fun setupFrontLayer(view: View, peek: Int?, clickable: Boolean = true) {
        context?.let { ctx ->
            val container: View = view.findViewById(R.id.fragment_frame)
            container.apply {
                if (clickable)
                    background = ctx.getDrawable(R.drawable.front_layer_clickable)
                else
                    background = ctx.getDrawable(R.drawable.front_layer_not_clickable)
            }
            // A null peek, such as the one ConsentFragment passes when its resources are
            // unavailable, uses front_layer_peek instead.
            val peekParsed = peek ?: ctx.resources.getDimensionPixelSize(R.dimen.front_layer_peek)
            val interpolator = AccelerateDecelerateInterpolator()
            revealer = CoverLayer(ctx, container, peekParsed, this, interpolator)
        }
    }

    protected fun setupToolbar(view: View, title: Int) {
        if (this.context != null) {
            // The cast throws if the layout has no view with id toolbar.
            toolbar = view.findViewById<View>(R.id.toolbar) as Toolbar
            toolbar?.navigationIcon = null
            toolbar?.setTitle(title)
            (activity as AppCompatActivity).apply {
                setSupportActionBar(toolbar)
                // Only an explicit true hides the home button; false and null both show it.
                if (homeUpHidden == true) {
                    supportActionBar?.setDisplayHomeAsUpEnabled(false)
                    supportActionBar?.setDisplayShowHomeEnabled(false)
                } else {
                    supportActionBar?.setDisplayHomeAsUpEnabled(true)
                    supportActionBar?.setDisplayShowHomeEnabled(true)
                }
            }
        }
    }
}
