package ui.widget

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ViewSwitcher

/**
 * Makes the image views of an ImageSwitcher: full size, the image cropped to fill them.
 */
class ImageViewFactory(val context: Context) : ViewSwitcher.ViewFactory {
    /**
     * ViewSwitcher calls this for each of its two children, so both get the same setup.
     */
    override fun makeView(): View {
        val imageView = ImageView(context)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        // FrameLayout params because an ImageSwitcher is a FrameLayout; both views fill it.
        imageView.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        return imageView
    }
}
