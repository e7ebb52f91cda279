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

    /**
     * Only this overload uses the caller's tag; every other message goes under GrowApp.
     */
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

    /**
     * Timber-style logger reached as AppLog.logger: messages with arguments are formatted like
     * String.format; tag() keeps the app's tag.
     */
    @JvmField val logger: Logger = Logger

    object Logger {
        /**
         * Without arguments the message is used verbatim, so a literal % needs no escaping; with
         * arguments String.format rules apply.
         */
        private fun fmt(message: String, args: Array<out Any?>) = if (args.isEmpty()) message else message.format(*args)

        /**
         * The given tag is ignored and the same Logger is returned.
         */
        fun tag(tag: String): Logger = this

        fun log(message: String, vararg args: Any?) {
            Log.i(TAG, fmt(message, args))
        }

        fun d(message: String, vararg args: Any?) {
            Log.d(TAG, fmt(message, args))
        }

        fun error(message: String, vararg args: Any?) {
            Log.e(TAG, fmt(message, args))
        }

        fun e(throwable: Throwable?, message: String, vararg args: Any?) {
            Log.e(TAG, fmt(message, args), throwable)
        }

        fun exception(throwable: Throwable?, message: String, vararg args: Any?) {
            Log.e(TAG, fmt(message, args), throwable)
        }
    }
}
