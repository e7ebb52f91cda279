/*
 * Keeps an ImageSwitcher, a drawable, an image path and the activity in untyped fields. Its run
 * method first shows the drawable at once and then starts a Glide load into the switcher's current
 * view.
 */
package tasks

import android.graphics.drawable.Drawable
import android.widget.ImageSwitcher
import android.widget.ImageView
import de.belvaro.ui.activity.MainActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.firebase.storage.FirebaseStorage

/**
 * Shows a loaded header image in the gallery's ImageSwitcher (kind 3); kind, set only by the
 * constructor used, decides how first to fourth are cast in run.
 */
class MultiTaskRunnable : Runnable {
    val kind: Int
    val first: Any
    val second: Any
    val third: Any
    val fourth: Any

    constructor(imageSwitcher: ImageSwitcher, drawable: Drawable, url: String, currentContext: MainActivity) {
        kind = 3
        first = imageSwitcher
        second = drawable
        third = url
        fourth = currentContext
    }

    override fun run() {

        when (kind) {
            3->{
                val imageSwitcher = first as ImageSwitcher
                val drawable = second as Drawable
                val url = third as String
                val currentContext = fourth as MainActivity
                imageSwitcher.setImageDrawable(drawable)
                // Strings with this marker are loaded directly, and only the decoded result is
                // cached on disk. Any other string is used as a child path of the default Firebase
                // Storage reference and is cached both as raw data and as the decoded result.
                val request = if (url.contains("de.belvaro")) {
                    Glide.with(currentContext).load(url).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                } else {
                    val urlObject = FirebaseStorage.getInstance().reference.child(url)
                    Glide.with(currentContext)
                        .load(urlObject)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                }
                // Targets currentView, the child the switcher is showing, so the loaded image
                // replaces what that view shows; the cast requires the switcher's children to be
                // ImageViews.
                request.into(imageSwitcher.currentView as ImageView)
            }
        }
    }
}
