package app.db

import android.widget.ImageSwitcher
import app.plant2.ItemData
import de.belvaro.R
import de.belvaro.ui.shared.ImageGallery
import gallery.GalleryPager

/**
 * One slide of the garden header: shows the next image of the gallery and, while the gallery is
 * active and still shows the same pager, schedules the slide after it 5000 ms later.
 */
class SlideRunnable(val gallery: ImageGallery, val items: ArrayList<ItemData>, val pager: GalleryPager) : Runnable {
    override fun run() {
        // Stops the chain when the gallery is inactive, shows another pager, or has fewer than two
        // images, so a stale runnable posts nothing more.
        if (!gallery.isActive() || gallery.pager !== pager || items.size < 2) {
            return
        }
        // Wraps after the last image: with 3 items, index 2 goes to 0.
        gallery.currentIndex = (gallery.currentIndex + 1) % items.size
        items[gallery.currentIndex].name?.let {
            gallery.loadImage(it, gallery.findViewById<ImageSwitcher>(R.id.gardenHeaderImage))
        }
        gallery.slideHandler?.postDelayed(this, 5000)
    }
}
