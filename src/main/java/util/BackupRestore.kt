package util

import android.content.Context
import android.content.Intent
import app.backup.backupRequestContinuation
import app.backup.restoreBackupContinuation
import app.backup.restoreFromStream
import de.belvaro.ui.activity.MainActivity
import java.io.InputStream

/** Backup and restore of the garden data, run for MainActivity's document results. */
object BackupRestore {
    /** Request 10001: writes the backup archive into the created document. */
    suspend fun createBackup(activity: MainActivity, intent: Intent) = activity.backupRequestContinuation(intent)

    /** Request 10002 after the confirm dialog: restores from the opened document. */
    suspend fun restoreBackup(activity: MainActivity, intent: Intent) = activity.restoreBackupContinuation(intent)

    /** Request 10003: restores from an open stream. */
    fun restore(context: Context, inputStream: InputStream?) = restoreFromStream(context, inputStream)
}
