package ui.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps between grid cells: half of [space] on every side of each cell.
 */
class SpacingDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Integer halving: space 9 gives 4 per side, so 8 between cells and 4 at the edges.
        val half = space / 2
        outRect.set(half, half, half, half)
    }
}
