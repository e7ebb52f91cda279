/*
 * Draws dividers inset by the horizontal margin on both sides under RecyclerView rows, leaving out
 * rows tagged as a header or spacer and rows directly above a spacer or footer.
 */
package ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import de.belvaro.R
import items.FooterItem
import items.HeaderItem
import items.SpacerItem
import app.list.ListItem

class PaddedDividerDecoration(private val context: Context?) : RecyclerView.ItemDecoration() {

    /**
     * Construction throws with a null context, and onDraw dereferences it again.
     */
    private var divider: Drawable? = ContextCompat.getDrawable(context!!, R.drawable.padded_divider)

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Read on every draw; a 16 px margin on a 360 px wide list gives a divider spanning 16 to
        // 344.
        val margin = context!!.resources.getDimensionPixelSize(R.dimen.horizontal_margin)
        val paddingLeft = margin
        val paddingRight = parent.width - margin
        val childCount = parent.childCount
        // Stops before the last visible child, so the bottom row never gets a divider.
        for (i in 0 until (childCount - 1)) {
            val child = parent.getChildAt(i)
            // A next child whose tag is not a ListItem gives null here and does not suppress the
            // divider.
            val nextList = if (i + 1 < childCount) parent.getChildAt(i + 1).tag as? ListItem else null
            if (child.tag is HeaderItem
                    || child.tag is SpacerItem
                    || nextList is SpacerItem
                    || nextList is FooterItem
            ) {
                continue
            }
            val params = child.layoutParams as RecyclerView.LayoutParams
            val top = child.bottom + params.bottomMargin
            divider?.let {
                val bottom = top + it.intrinsicHeight / 1
                it.setBounds(paddingLeft, top, paddingRight, bottom)
                it.draw(c)
                // add a divider under the list entry
            }
        }
    }
}
