/*
 * Writes an app backup into a document the user chose. The export runs on the IO dispatcher into a
 * temporary file, which is copied into the destination stream and then deleted, and the backup
 * time is saved to preferences. An anchor view is shown for the whole run and hidden again in the
 * outer finally, even when the export or copy throws.
 */
package app.backup

import android.content.Intent
import android.view.View
import de.belvaro.ui.activity.MainActivity
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.planner.AnalyticsHolder
import planner.BackupExporter
import androidx.preference.PreferenceManager

suspend fun MainActivity.backupRequestContinuation(intent: Intent) {
    MainActivity.getAnchorView(this).visibility = View.VISIBLE
    try {
    // A null intent.data throws here before any file is opened, but the outer finally still hides
    // the anchor view.
    val uri = intent.data!!

    // If the provider returns no descriptor, nothing is exported and no backup date is stored.
    contentResolver.openFileDescriptor(uri, "w")?.use {

        // Use an OutputStream to write the backup file
        FileOutputStream(it.fileDescriptor).use { fos ->

            // Prepare and run the export
            BackupExporter.prepare(this)
            // The export result may be null; then nothing is copied, but the backup date is still
            // written below.
            val file = withContext(Dispatchers.IO) {
                exportToFile(application)
            }
            try {
                file?.let { f ->
                    // Copy the file to the OutputStream
                    f.inputStream().use { inputStream ->
                        inputStream.copyTo(fos, DEFAULT_BUFFER_SIZE)
                    }
                }
            } finally {
                // This runs even when the copy throws, so the temporary export file is removed in
                // every case where it was created.
                file?.let { f ->
                    if (f.exists()) {
                        f.delete()
                    }
                }
                // Save last backup date
                val currentTimeMillis = System.currentTimeMillis()
                // The default shared preferences are cached on the shared holder the first time,
                // so later readers reuse the same instance.
                if (AnalyticsHolder.preferences == null) {
                    AnalyticsHolder.preferences = PreferenceManager.getDefaultSharedPreferences(this)
                }
                AnalyticsHolder.preferences?.edit()
                    ?.putLong("PREF_LAST_BACKUP_DATE", currentTimeMillis)
                    ?.apply()

                // MainActivity shows the backup snackbar after BackupRestore.createBackup returns
            }
        }
    }
    } finally {
        MainActivity.getAnchorView(this).visibility = View.GONE
    }
}
