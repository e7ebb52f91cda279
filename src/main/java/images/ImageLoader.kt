@file:JvmName("ImageLoader")

package images

import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads the image at [url] (web address, file path or content URI) into this view. */
fun ImageView.loadUrl(url: String?) {
    Glide.with(this).load(url).into(this)
}

fun ImageView.loadImage(url: String?) = loadUrl(url)

fun ImageView.load(url: String?) = loadUrl(url)

/** Loads [url]; when it is empty or fails, [fallbackUrl] is shown if given. */
fun loadImage(view: ImageView, url: String?, fallbackUrl: String?) {
    val request = Glide.with(view).load(url?.takeIf { it.isNotEmpty() } ?: fallbackUrl)
    if (fallbackUrl != null) {
        request.error(Glide.with(view).load(fallbackUrl)).into(view)
    } else {
        request.into(view)
    }
}

/** An image stored by the app on this device. */
fun loadLocalImage(view: ImageView, path: String?) = view.loadUrl(path)

fun loadRemoteImage(view: ImageView, url: String?, fallbackUrl: String?) = loadImage(view, url, fallbackUrl)

fun loadPlantImage(view: ImageView, url: String?, fallbackUrl: String?) = loadImage(view, url, fallbackUrl)

fun loadPackageImage(view: ImageView, url: String?, fallbackUrl: String?) = loadImage(view, url, fallbackUrl)
