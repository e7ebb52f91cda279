/*
 * Builds Handlers on a given Looper, asynchronous when asked, and holds a coroutine dispatcher for
 * the main looper. On API 28 and later, it calls Handler.createAsync through reflection. Below
 * that, it looks up the (Looper, Callback, boolean) constructor reflectively and falls back to a
 * plain Handler if that constructor is missing.
 */
package app.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

internal object MainThreadHandler {
    /**
     * runCatching turns any failure during creation into a null dispatcher.
     */
    private val mainHandler: HandlerDispatcher? = runCatching {
        createHandler(Looper.getMainLooper(), true).asCoroutineDispatcher(null)
    }.getOrNull()

    @Volatile
    private var choreographer: Choreographer? = null

    fun createHandler(looper: Looper, async: Boolean): Handler {

        return if (async) {
            if (Build.VERSION.SDK_INT >= 28) {

                val method = Handler::class.java.getDeclaredMethod(
                    "createAsync", Looper::class.java
                )
                // The receiver is null because createAsync is static.
                method.invoke(null, looper) as Handler
            } else {

                // Only NoSuchMethodException falls back. Other reflection errors propagate.
                try {
                    val constructor = Handler::class.java.getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.javaPrimitiveType
                    )
                    constructor.newInstance(looper, null, true)
                } catch (e: NoSuchMethodException) {
                    Handler(looper)
                }
            }
        } else {
            Handler(looper)
        }
    }
}
