package tasks

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageSwitcher
import android.widget.ImageView
import de.belvaro.ui.activity.MainActivity
import services.ServiceHolder
import services.ServiceLookup
import listeners.FirestoreListener
import sync.FirestoreSync
import sync.QueryFilter
import database.DatabaseReader
import cache.CacheStrategy
import results.ResultCallback
import transport.TransportContext
import transport.TransportEvent
import urls.UrlResolver
import java.util.concurrent.ExecutionException

/**
 * One Runnable serving four unrelated jobs; kind, set only by the constructor used, decides how
 * first to fourth are cast in run, so a new constructor needs a matching branch.
 */
class MultiTaskRunnable : Runnable {
    val kind: Int
    val first: Any
    val second: Any
    val third: Any
    val fourth: Any

    constructor(scheduler: EventScheduler, transportContext: TransportContext, callback: ResultCallback, transportEvent: TransportEvent) {
        kind = 0
        first = scheduler
        second = transportContext
        third = callback
        fourth = transportEvent
    }

    constructor(sync: FirestoreSync, holder: ServiceHolder, context: Context, firestore: com.google.firebase.firestore.d_2) {
        kind = 1
        first = sync
        second = holder
        third = context
        fourth = firestore
    }

    constructor(reader: DatabaseReader, bytes: ByteArray, filter: QueryFilter, results: Array<com.google.firebase.database.collection.b_2>) {
        kind = 2
        first = reader
        second = bytes
        third = filter
        fourth = results
    }

    constructor(imageSwitcher: ImageSwitcher, drawable: Drawable, url: String, currentContext: MainActivity) {
        kind = 3
        first = imageSwitcher
        second = drawable
        third = url
        fourth = currentContext
    }

    override fun run() {

        when (kind) {
            0 -> {
                val scheduler = first as EventScheduler
                val transportContext = second as TransportContext
                val callback = third as ResultCallback
                val transportEvent = fourth as TransportEvent

                try {
                    // An unregistered backend is reported to the callback as
                    // IllegalArgumentException rather than thrown, so the caller always receives
                    // exactly one result.
                    val factory = scheduler.backendRegistry.get(transportContext.backendName())
                    if (factory == null) {
                        val message = String.format("Transport backend '%s' is not registered", transportContext.backendName())
                        EventScheduler.logger.warning(message)
                        callback.onResult(IllegalArgumentException(message))
                        return
                    } else {
                        val event = factory.decorate(transportEvent)
                        // The decorated event is sent inside the guard's critical section; the
                        // callback gets null only after that call returns without throwing.
                        scheduler.guard.runCriticalSection(SendEventTask(scheduler, transportContext, event))
                        callback.onResult(null)
                    }
                } catch (e: Exception) {
                    EventScheduler.logger.warning("Error scheduling event ${e.message}")
                    callback.onResult(e)
                }
            }
            1 -> {
                val sync = first as FirestoreSync
                val holder = second as ServiceHolder
                val context = third as Context
                val firestore = fourth as com.google.firebase.firestore.d_2
                try {
                    // Blocks until the holder's task completes; interruption and execution
                    // failures are rethrown unchecked because run cannot declare checked
                    // exceptions.
                    sync.attach(context, ServiceLookup.await(holder.task) as FirestoreListener, firestore)
                } catch (e: InterruptedException) {
                    throw RuntimeException(e)
                } catch (e: ExecutionException) {
                    throw RuntimeException(e)
                }
            }
            2 -> {
                val reader = first as DatabaseReader
                val bytes = second as ByteArray
                val filter = third as QueryFilter
                val results = fourth as Array<com.google.firebase.database.collection.b_2>
                val parsed = reader.decode(bytes)
                // Entries that fail validation or the filter are dropped without touching the
                // shared results.
                if (parsed.isValid() && filter.matches(parsed)) {
                    // Several runnables may decode concurrently with the same reader, so the
                    // read-modify-write of results[0] is serialized on it to avoid losing entries.
                    synchronized(reader) {

                        results[0] = results[0].l(parsed.key, parsed)
                    }
                }
            }
            3->{
                val imageSwitcher = first as ImageSwitcher
                val drawable = second as Drawable
                val url = third as String
                val currentContext = fourth as MainActivity
                // The placeholder drawable is shown first so the switcher is not empty while the
                // image loads.
                imageSwitcher.setImageDrawable(drawable)
                // URLs containing the app package go straight to the loader with the app image
                // cache; others are resolved under the remote storage root and use the remote
                // cache.
                val request = if (url.contains("de.belvaro")) {
                    com.bumptech.glide.c_2.b(currentContext).u.c(currentContext).q(url).e(CacheStrategy.APP_IMAGES)
                } else {
                    val urlObject = UrlResolver.instance().root().child(url)
                    com.bumptech.glide.c_2.b(currentContext).u.c(currentContext)
                        .p(urlObject)
                        .e(CacheStrategy.REMOTE_IMAGES)
                }
                request.E(imageSwitcher.currentView as ImageView)
            }
        }
    }
}
