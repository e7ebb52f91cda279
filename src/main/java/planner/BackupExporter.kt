package planner

import android.content.Context
import de.belvaro.data.database.GardenDatabase

/** Prepares the database file for a backup copy. */
object BackupExporter {
    /** Writes the write-ahead log back into the database file, so the file alone holds all rows. */
    fun prepare(context: Context) {
        GardenDatabase.getDatabase(context).openHelper.writableDatabase
            .query("PRAGMA wal_checkpoint(FULL)").use { it.moveToFirst() }
    }
}
