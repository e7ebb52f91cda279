/*
 * Hides the soft keyboard on every touch of the view this listener is attached to. The constructor
 * used picks mode, and onTouch casts target back by mode to reach its activity's
 * InputMethodManager and hide input for the focused window.
 */
package app.plant.listeners

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager

// mode 0 hides the keyboard for PlantEditFragment2, mode 1 for PlantEditFragment
class HideKeyboardListener private constructor(val mode: Int, val target: Any): View.OnTouchListener {

    constructor(target: PlantEditFragment): this(1, target)
    constructor(target: PlantEditFragment2): this(0, target)

    /**
     * When nothing has focus, a new View made from the activity supplies the window token.
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (mode) {
            0 -> {
                (target as PlantEditFragment2).activity?.run {
                    (getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager)
                        .hideSoftInputFromWindow((currentFocus ?: View(this))
                        .windowToken,0 )
                }
            }
            else -> {
                (target as PlantEditFragment).activity?.run {
                    (getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager)
                        .hideSoftInputFromWindow((currentFocus ?: View(this))
                        .windowToken,0 )
                }
            }
        }
        // Returning false leaves the touch unconsumed, so the touched view still handles it.
        return false
    }
}
