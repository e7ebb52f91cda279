package app.backup

import android.app.Activity
import android.view.View

/**
 * Click listeners shared by screens.
 */
object ClickHandlers {
    /** The toolbar's navigation icon: back, as the system back key does. */
    @JvmField
    val navigationListener = View.OnClickListener { view ->
        (view.context as? Activity)?.onBackPressed()
    }
}
