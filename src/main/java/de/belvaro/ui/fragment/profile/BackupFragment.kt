/*
 * Shows the backup settings screen as a list and starts the system document pickers that create or
 * open a zip backup file. onViewCreated rebuilds the shared items list in order: header, info
 * text, an optional last-backup row, then the write and read entries. updateLastBackupEntry reads
 * a timestamp from the shared preferences held by AnalyticsHolder and slots the row in at index 2.
 * Clicks arrive in onClick through the view tag, and the document intents are started on the
 * hosting activity under request codes 10001 and 10002.
 */
package de.belvaro.ui.fragment.profile

import adapter.ConsentAdapter
import app.list.ListItem
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.consent.OverlayFragment
import de.belvaro.R
import items.InfoItem as DateItem
import items.HeaderItem
import app.result.ResultItem as TextEntryVM
import items.TextItem
import ui.widget.PaddedDividerDecoration as DividerDecoration
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import app.planner.AnalyticsHolder
import androidx.preference.PreferenceManager

class BackupFragment : OverlayFragment(), View.OnClickListener {

    private lateinit var recycler: RecyclerView
    /**
     * Kept so updateLastBackupEntry can refresh the list; stays null until onViewCreated creates
     * the adapter.
     */
    private var adapter: ConsentAdapter? = null
    /**
     * The same list instance is handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private var items = ArrayList<ListItem>()
    /**
     * Tracks whether index 2 currently holds the last-backup row, which decides between replacing
     * and inserting.
     */
    private var lastBackupEntry: DateItem? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_settings, container, false)
        recycler = view.findViewById(R.id.list_recycler)

        setupToolbar(view, R.string.setting_backup)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Clearing matters when the view is recreated, otherwise rows from the previous view would
        // be added twice.
        items.clear()
        // the list was rebuilt, so no "last backup" row is present any more
        lastBackupEntry = null

        recycler.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        recycler.adapter = ConsentAdapter(items, this).
                also { adapter = it }
        context?.run {
            recycler.addItemDecoration(DividerDecoration(this))
        }

        items.add(HeaderItem(getString(R.string.profile_backup_headline)))
        items.add(TextItem(getString(R.string.profile_backup_Info)))
        // Must run after the header and info text are added and before the two action rows,
        // because it inserts at index 2.
        updateLastBackupEntry()
        // These id strings are what onClick matches on, so both places must stay identical.
        items.add(TextEntryVM("LIST_ID_WRITE_BACKUP", getString(R.string.profile_backup_write)))
        items.add(TextEntryVM("LIST_ID_READ_BACKUP", getString(R.string.profile_backup_read)))
        adapter?.notifyDataSetChanged()
    }

    override fun onClick(view: View?) {
        // load item
        (view?.tag as? TextEntryVM)?.let { item ->
            when (item.name) {
                "LIST_ID_WRITE_BACKUP" -> {
                    // use Storage Access Framework
                    val title = getString(R.string.backup_file_name)
                    val mimeType = "application/zip"
                    val mimeTypes = arrayOf(mimeType)
                    // The picker lets the user choose where to save, and the backup_file_name
                    // string is offered as the default file name.
                    val intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
                            .addCategory(Intent.CATEGORY_OPENABLE)
                            .setType(mimeType)
                            .putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                            .putExtra(Intent.EXTRA_TITLE, title)
                    activity?.run {
                        // Launched on the activity, not the fragment, so the result for the
                        // created document is delivered to the activity under request code 10001.
                        startActivityForResult(intent, 10001)
                    }
                }

                "LIST_ID_READ_BACKUP" -> {
                    // use Storage Access Framework
                    activity?.run {
                        val mimeTypes = arrayOf("application/zip", "application/octet-stream", "application/x-zip-compressed", "multipart/x-zip")
                        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                                .addCategory(Intent.CATEGORY_OPENABLE)
                                .setType("*/*")
                                .putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                                .addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
                                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        startActivityForResult(intent, 10002)
                    }
                }
                else -> {}
            }
        }
    }

    fun updateLastBackupEntry() {
        context?.let {
            // Captured before the row may be rebuilt; it is true only if an earlier call already
            // placed a row in the list.
            val hadValue = (lastBackupEntry != null)
            // initialise the shared preferences on first use
            if (AnalyticsHolder.preferences == null) {
                AnalyticsHolder.preferences = PreferenceManager.getDefaultSharedPreferences(it)
            }
            // load timestamp of last backup (if available)
            val lastTimestamp = AnalyticsHolder.preferences?.getLong("PREF_LAST_BACKUP_DATE", 0L) ?: 0L
            if (lastTimestamp > 0) {
                // show "last backup" row
                lastBackupEntry = DateItem(getString(R.string.profile_backup_lastdate, SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault()).format(Calendar.getInstance().apply {
                    timeInMillis = lastTimestamp
                }.time)))
            }
            lastBackupEntry?.let {
                // Example: the first call puts the row at index 2 after the header and info,
                // pushing write and read to 3 and 4. A later call with a row already present swaps
                // index 2 in place.
                if (hadValue) {
                    // if we had an updated value before replace it now
                    items.removeAt(2)
                    items.add(2, it)
                } else {
                    // if we had no value before add info
                    items.add(2, it)
                }
            }
            adapter?.notifyDataSetChanged()
        }
    }
}
