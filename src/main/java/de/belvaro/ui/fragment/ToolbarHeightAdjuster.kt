/*
 * When run, sets the view's height to the gardenToolbarHeightClosed dimension and reassigns
 * layoutParams so that the change is laid out.
 */
package de.belvaro.ui.fragment

import android.view.View
import de.belvaro.R

class ToolbarHeightAdjuster(val view: View, val fragment: MyGardenFragment) : Runnable {
    override fun run() {
        val params = view.layoutParams
        params.height = fragment.resources.getDimensionPixelSize(R.dimen.gardenToolbarHeightClosed)
        view.layoutParams = params
    }
}
