package logging

import android.util.Log

/**
 * The app's one logger: messages go to logcat under the app's tag, or under the caller's tag.
 */
object AppLog {
    private const val TAG = "GrowApp"

    fun log(message: String) {
        Log.i(TAG, message)
    }

    fun log(tag: String, message: String) {
        Log.i(tag, message)
    }

    fun info(message: String) {
        Log.i(TAG, message)
    }

    fun d(message: String) {
        Log.d(TAG, message)
    }

    fun logD(message: String) {
        Log.d(TAG, message)
    }

    fun error(message: String) {
        Log.e(TAG, message)
    }

    fun error(throwable: Throwable?, message: String) {
        Log.e(TAG, message, throwable)
    }
}
