/*
 * Shows a garden header with its name, plant and patch counts and a fading image switcher, and can
 * start timed slides through the gathered images. setData takes a GalleryPager, collects each row
 * with a non-empty image path from its garden, patch and plant data into items, fills the text
 * views and loads the entry at currentIndex. loadImage fetches a path with Glide and hands the
 * drawable to a MultiTaskRunnable on the UI thread. setActive posts a SlideRunnable, which shares
 * this view, items and pager, on the main-thread handler.
 */
package de.belvaro.ui.shared

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageSwitcher
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.firebase.storage.FirebaseStorage
import de.belvaro.R
import de.belvaro.ui.activity.MainActivity
import gallery.GalleryPager
import app.ui.list.DispatchClickListener
import app.plant2.ItemData
import app.db.SlideRunnable
import tasks.MultiTaskRunnable
import ui.widget.ImageViewFactory

class ImageGallery : RelativeLayout {
    var pager: GalleryPager? = null
    var items: ArrayList<ItemData> = arrayListOf()

    private lateinit var gardenImage: ImageSwitcher
    private lateinit var gardenNameView: TextView
    private lateinit var gardenPlantsView: TextView
    private lateinit var gardenPatchesView: TextView
    /**
     * Bound to the main looper in the constructor, so slide runnables and their removal run on the
     * UI thread.
     */
    var slideHandler: Handler? = null

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        View.inflate(context, R.layout.header_image_gallery, this)
        gardenImage = findViewById(R.id.gardenHeaderImage)
        gardenNameView = findViewById(R.id.gardenHeaderName)
        gardenPlantsView = findViewById(R.id.gardenHeaderPlants)
        gardenPatchesView = findViewById(R.id.gardenHeaderPatches)
        slideHandler = Handler(Looper.getMainLooper())
        this.setOnClickListener(DispatchClickListener(context, this))
        setupImageSwitcher(context)
    }

    private fun setupImageSwitcher(context: Context) {
        gardenImage.setFactory(ImageViewFactory(context))
        val fadeIn = AnimationUtils.loadAnimation(context, R.anim.fade_in)
        gardenImage.inAnimation = fadeIn
        val fadeOut = AnimationUtils.loadAnimation(context, R.anim.fade_out)
        gardenImage.outAnimation = fadeOut
    }

    /**
     * Only a change made while inactive does work: pending slides are cleared, and if the new
     * value is true and there is a pager with at least two items, a SlideRunnable starts after
     * 5000 ms. When already active, the value is only stored.
     */
    fun setActive(value: Boolean) {
        if (active) {
            active = value
        } else {
            active = value
            slideHandler?.removeCallbacksAndMessages(null)
            if (pager != null && !items.isEmpty() && items.size > 1) {
                if (active) {
                    val slideRunnable = SlideRunnable(this, items, pager!!)
                    slideHandler?.postDelayed(slideRunnable, 5000)
                }
            }
        }
    }

    /**
     * Shows the garden's name, its plant and patch counts and the first image of the garden,
     * patches and plants in the gallery; the slides run through all of them.
     */
    fun setData(data: GalleryPager) {
        pager = data
        val images = arrayListOf<ItemData>()
        // The garden's image is one of its image rows (the garden editor stores both) and is read only once: the rows stand for it.
        data.gardenData?.forEach { if (!it.imagePath.isNullOrEmpty()) images.add(ItemData(it.imagePath, data.title, null, null, null, 0)) }
        // Patches and plants add one entry per row that has an image path, captioned by the patch
        // or plant name; rows without a path are skipped, so items can end up empty.
        data.patchData?.forEach { if (!it.imagePath.isNullOrEmpty()) images.add(ItemData(it.imagePath, it.patchName, null, null, null, 0)) }
        data.plantData?.forEach { if (!it.imagePath.isNullOrEmpty()) images.add(ItemData(it.imagePath, it.plantName, null, null, null, 0)) }
        items = images
        gardenNameView.text = data.title
        // getQuantityString picks the plural form by the count and also formats the count into the
        // text, which is why plantCount is passed twice.
        gardenPlantsView.text = resources.getQuantityString(R.plurals.cultivars_count, data.plantCount, data.plantCount)
        gardenPatchesView.text = resources.getQuantityString(R.plurals.patch_count, data.patchCount, data.patchCount)
        // An index kept from an earlier pager is reused only if it still fits, e.g. index 4 with
        // three items falls back to 0.
        if (currentIndex >= items.size) currentIndex = INITIAL_INDEX
        // With no items nothing is loaded and the switcher keeps whatever it showed before.
        items.getOrNull(currentIndex)?.name?.let { loadImage(it, gardenImage) }
    }

    fun loadImage(url: String, view: ImageSwitcher) {
        // bundled resources are loaded directly, everything else from storage
        val builder = if (url.contains("de.belvaro")) {
            Glide.with(context).load(url)
        } else {
            Glide.with(context).load(FirebaseStorage.getInstance().reference.child(url))
        }
        // Returning true tells Glide the result was handled, so the drawable reaches the switcher
        // only through MultiTaskRunnable; submit() starts the load without a view target. The
        // casts require the view's context to be a MainActivity.
        builder.listener(object : RequestListener<Drawable> {
            override fun onResourceReady(drawable: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                drawable?.let {
                    (context as MainActivity).runOnUiThread(MultiTaskRunnable(view, it, url, context as MainActivity))
                }
                return true
            }

            // Returning false leaves the failure to Glide's default handling, and the switcher
            // keeps its current image.
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                return false
            }
        }).submit()
    }

    /**
     * Each non-null compound drawable takes the color with SRC_IN, keeping its shape but filling
     * it flat; colorIndex is a color resource id.
     */
    fun tintCompoundDrawables(view: TextView, colorIndex: Int) {
        for (img in view.compoundDrawables) {
            if (img != null) {
                img.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(view.context, colorIndex), PorterDuff.Mode.SRC_IN)
            }
        }
    }

    var currentIndex = INITIAL_INDEX
    private var active: Boolean = false

    fun isActive() = active

    companion object {
        const val INITIAL_INDEX = 0
    }
}
