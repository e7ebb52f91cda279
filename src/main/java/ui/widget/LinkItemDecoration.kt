/*
 * Draws full-width dividers under RecyclerView rows, leaving out rows tagged as a header or spacer
 * and rows directly above a spacer.
 */
package ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import de.belvaro.R
import items.HeaderItem
import items.SpacerItem
import app.list.ListItem

class LinkItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private var divider: Drawable? = ContextCompat.getDrawable(context, R.drawable.padded_list_divider_vertical)

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val dividerLeft = 0
        val dividerRight = parent.width

        val childCount = parent.childCount
        // The loop stops one short, so the last visible child never gets a divider, and with zero
        // or one child nothing is drawn.
        for (i in 0 until (childCount - 1)) {
            val child = parent.getChildAt(i)

            val nextListItem = if (i + 1 < childCount) parent.getChildAt(i + 1).tag as? ListItem else null
            if (child.tag is HeaderItem || child.tag is SpacerItem || nextListItem is SpacerItem) {
                continue
            }

            val params = child.layoutParams as RecyclerView.LayoutParams
            // The divider starts below the child's bottom margin and is as tall as the drawable's
            // intrinsic height; drawing in onDraw puts it beneath the item views.
            val top = child.bottom + params.bottomMargin
            divider?.let {
                val bottom = top + it.intrinsicHeight / 1
                it.setBounds(dividerLeft, top, dividerRight, bottom)
                it.draw(c)
                // add a divider under the list entry
            }
        }
    }
}
