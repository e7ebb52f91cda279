package app.backup

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import de.belvaro.data.database.GardenDatabase
import java.io.File
import java.io.InputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

/**
 * The backup archive: a zip holding the database file ("Garden_database") and the photos the app
 * keeps as .jpg files in its files folder ("images/<name>").
 */
private const val DATABASE_ENTRY = "Garden_database"
private const val IMAGE_FOLDER = "images/"

private fun keptImages(context: Context): List<File> =
    context.filesDir.listFiles()?.filter { it.isFile && it.name.endsWith(".jpg") } ?: emptyList()

/** Writes the archive to a temporary file in the cache folder; null when there is no database. */
fun exportToFile(context: Context): File? {
    // A database without a file path has nothing to export.
    val database = File(GardenDatabase.getDatabase(context).openHelper.writableDatabase.path ?: return null)
    if (!database.exists()) return null
    // Each call makes a new file; this function never deletes it.
    val file = File.createTempFile("backup", ".zip", context.cacheDir)
    ZipOutputStream(file.outputStream()).use { zip ->
        zip.putNextEntry(ZipEntry(DATABASE_ENTRY))
        database.inputStream().use { it.copyTo(zip) }
        zip.closeEntry()
        // Only .jpg files lying directly in filesDir are archived, each under images/<name>.
        for (image in keptImages(context)) {
            zip.putNextEntry(ZipEntry(IMAGE_FOLDER + image.name))
            image.inputStream().use { it.copyTo(zip) }
            zip.closeEntry()
        }
    }
    return file
}

/**
 * Reads an archive written by exportToFile: the photos go back into the files folder and the rows
 * of the archived database replace the rows of the open one. False when the stream holds no
 * database.
 */
fun restoreFromStream(context: Context, input: InputStream?): Boolean {
    if (input == null) return false
    // The archived database is unpacked into a file of its own, never over the open one.
    val copy = File.createTempFile("restore", ".db", context.cacheDir)
    try {
        var hasDatabase = false
        val zip = ZipInputStream(input)
        var entry = zip.nextEntry
        while (entry != null) {
            if (entry.name == DATABASE_ENTRY) {
                // ZipInputStream reads only to the end of the current entry, so copyTo writes just
                // this one.
                copy.outputStream().use { zip.copyTo(it) }
                hasDatabase = true
            } else if (entry.name.startsWith(IMAGE_FOLDER)) {
                // only the file name is used, so an entry cannot point outside the files folder
                File(context.filesDir, File(entry.name).name).outputStream().use { zip.copyTo(it) }
            }
            entry = zip.nextEntry
        }
        // Photos are restored even when the archive holds no database; the rows change only when
        // it does.
        if (hasDatabase) {
            copyRows(context, copy)
        }
        return hasDatabase
    } finally {
        // Runs on success and on failure; deleteDatabase also removes the copy's journal, WAL and
        // shared-memory files.
        SQLiteDatabase.deleteDatabase(copy)
    }
}

/**
 * Lists the app's tables without SQLite's own, Android's locale table and Room's schema table, so
 * those are neither emptied nor filled.
 */
private const val TABLES_QUERY = "SELECT name FROM sqlite_master WHERE type = ? AND name NOT LIKE ? AND name NOT IN (?, ?)"
private val TABLES_ARGS = arrayOf("table", "sqlite_%", "android_metadata", "room_master_table")

private fun names(cursor: Cursor): List<String> = cursor.use {
    val names = ArrayList<String>()
    while (it.moveToNext()) names.add(it.getString(0))
    names
}

/** Empties every table of the open database and fills it with the archived rows, in one transaction. */
private fun copyRows(context: Context, source: File) {
    val room = GardenDatabase.getDatabase(context)
    val target: SupportSQLiteDatabase = room.openHelper.writableDatabase
    val backup = SQLiteDatabase.openDatabase(source.path, null, SQLiteDatabase.OPEN_READWRITE)
    try {
        val backupTables = names(backup.rawQuery(TABLES_QUERY, TABLES_ARGS))
        // One transaction: if anything throws, endTransaction runs without success and the old
        // rows stay.
        target.beginTransaction()
        try {
            for (table in names(target.query(TABLES_QUERY, TABLES_ARGS))) {
                // Every table is emptied, so one the archive lacks ends up empty.
                target.delete("`$table`", null, null)
                if (table !in backupTables) continue
                // LIMIT 0 reads only the column names; archived columns the open schema lacks are
                // dropped, and columns the archive lacks take their defaults.
                val columns = target.query("SELECT * FROM `$table` LIMIT 0").use { it.columnNames.toSet() }
                backup.rawQuery("SELECT * FROM `$table`", null).use { rows ->
                    while (rows.moveToNext()) {
                        val values = ContentValues()
                        for (i in 0 until rows.columnCount) {
                            val column = rows.getColumnName(i)
                            if (column !in columns) continue
                            // Each value goes in with its stored SQLite type, so integers are not
                            // turned into text.
                            when (rows.getType(i)) {
                                Cursor.FIELD_TYPE_NULL -> values.putNull(column)
                                Cursor.FIELD_TYPE_INTEGER -> values.put(column, rows.getLong(i))
                                Cursor.FIELD_TYPE_FLOAT -> values.put(column, rows.getDouble(i))
                                Cursor.FIELD_TYPE_BLOB -> values.put(column, rows.getBlob(i))
                                else -> values.put(column, rows.getString(i))
                            }
                        }
                        // REPLACE: when two rows share a key, the later one wins and the
                        // transaction goes on.
                        target.insert("`$table`", SQLiteDatabase.CONFLICT_REPLACE, values)
                    }
                }
            }
            target.setTransactionSuccessful()
        } finally {
            target.endTransaction()
        }
    } finally {
        backup.close()
    }
    // the screens' LiveData queries run again on the restored rows
    room.invalidationTracker.refreshVersionsAsync()
}
