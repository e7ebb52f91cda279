@file:JvmName("ImageLoader")

package images

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.google.firebase.storage.FirebaseStorage

/** Loads the image at [url] (web address, file path or content URI) into this view. */
fun ImageView.loadUrl(url: String?) {
    Glide.with(this).load(url).into(this)
}

/**
 * Aliases of loadUrl that behave the same.
 */
fun ImageView.loadImage(url: String?) = loadUrl(url)

fun ImageView.load(url: String?) = loadUrl(url)

/** Loads [url]; when it is empty or fails, [fallbackUrl] is shown if given. */
fun loadImage(view: ImageView, url: String?, fallbackUrl: String?) {
    // An empty url counts as missing, so fallbackUrl is loaded in its place.
    val request = Glide.with(view).load(url?.takeIf { it.isNotEmpty() } ?: fallbackUrl)
    if (fallbackUrl != null) {
        // The error request shows fallbackUrl when the first load fails; without a fallback no
        // error image is set.
        request.error(Glide.with(view).load(fallbackUrl)).into(view)
    } else {
        request.into(view)
    }
}

/** An image stored by the app on this device. */
fun loadLocalImage(view: ImageView, path: String?) = view.loadUrl(path)

/**
 * An image kept in the app's storage: [path] is resolved against the storage root, as
 * PlantsCardDelegate does for database plants; when it is empty or fails, [fallbackUrl] is shown if
 * given.
 */
fun loadRemoteImage(view: ImageView, path: String?, fallbackUrl: String?) {
    // A non-empty path becomes a child reference of the Firebase Storage root; an empty or null
    // one loads fallbackUrl directly.
    val request = Glide.with(view).load(if (path.isNullOrEmpty()) fallbackUrl else FirebaseStorage.getInstance().reference.child(path))
    if (fallbackUrl != null) {
        request.error(Glide.with(view).load(fallbackUrl)).into(view)
    } else {
        request.into(view)
    }
}

fun loadPlantImage(view: ImageView, path: String?, fallbackUrl: String?) = loadRemoteImage(view, path, fallbackUrl)

fun loadPackageImage(view: ImageView, path: String?, fallbackUrl: String?) = loadRemoteImage(view, path, fallbackUrl)
