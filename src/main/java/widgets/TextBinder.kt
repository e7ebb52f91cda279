@file:JvmName("TextBinder")

package widgets

import android.view.View
import android.widget.TextView

/** Shows [text], or hides the view when there is none. */
fun TextView.bindText(text: String?) {
    // An empty string hides the view too; GONE also frees its space.
    if (text.isNullOrEmpty()) {
        visibility = View.GONE
    } else {
        this.text = text
        visibility = View.VISIBLE
    }
}
