package app.util

/** Log tag of the app's own messages. */
const val TAG = "GROW"
