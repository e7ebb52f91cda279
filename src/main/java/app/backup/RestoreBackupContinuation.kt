/*
 * Restores app data from a user-picked document. It takes persistable read and write access on the
 * URI, opens it read-only, and passes the stream to restoreFromStream on the IO dispatcher, then
 * logs whether the boolean result was true.
 */
package app.backup

import android.content.Intent
import de.belvaro.ui.activity.MainActivity
import logging.AppLog
import java.io.FileInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MainActivity.restoreBackupContinuation(intent: Intent) {

    val uri = intent.data!!

    // This call and the non-null check on intent.data sit outside the try, so failures here reach
    // the caller instead of being logged.
    contentResolver.takePersistableUriPermission(uri,
        Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
    contentResolver.openFileDescriptor(uri, "r")?.use {
        FileInputStream(it.fileDescriptor).use { input ->

            try {
                val result = withContext(Dispatchers.IO) {
                    restoreFromStream(application, input)
                }
                // MainActivity shows the reload dialog after BackupRestore.restoreBackup returns.
                if (result) {
                    AppLog.info("backup success")
                } else {
                    AppLog.error("backup failure")
                }
            } catch (e: Exception) {
                // Only exceptions from the restore call are caught; the use blocks still close the
                // stream and descriptor.
                AppLog.error("backup Exception: $e")
            }
        }
    }
}
