/*
 * Main screen that links a bottom navigation bar to the home nav host and, on every create, sets
 * up notification channels, checks for an immediate Play update and opens the consent screen when
 * it is due. Deep-link extras are read in onResume, which also restarts an update already in
 * progress; onNewIntent stores the new intent first so that onResume sees its extras. Backup
 * results return through onActivityResult under request codes 10001 to 10003. A restore picked
 * under 10002 waits in backupIntent until the confirm dialog calls onActionConfirmed, and the
 * activity is recreated once the closing dialog is dismissed.
 */
package de.belvaro.ui.activity

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import androidx.preference.PreferenceManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.analytics.FirebaseAnalytics
import de.belvaro.R
import de.belvaro.ui.fragment.profile.BackupFragment
import kotlinx.coroutines.launch
import app.dialog.ConfirmDialogListener
import logging.AppLog
import app.consent.OverlayFragment
import util.BackupRestore
import app.planner.AnalyticsHolder.preferences as prefs
import app.viewmodel.ActionViewModel
import app.viewmodel.BillingViewModel
import java.io.IOException
import java.util.concurrent.TimeUnit

class MainActivity :
    BaseActivity(),
    ConfirmDialogListener
{

    // Set in onCreate and used by onResume for deep-linked actions, so it must not be read before
    // onCreate has run.
    lateinit var actionViewModel: ActionViewModel
    // Holds the result picked under request code 10002 until the user confirms it; it stays null
    // until then, and a later pick replaces it.
    private var backupIntent: Intent? = null

    // Lazy lookups resolved on first access, which only works after setContentView has run.
    val navHostView: View by lazy { findViewById(R.id.homeNavFragment) }
    val anchorView: View by lazy { findViewById(R.id.home_nav_anchor) }

    // Created in onCreate and used again in onResume and onDestroy, so both depend on onCreate
    // having run first.
    lateinit var appUpdateManager: AppUpdateManager
    private var updateListener: InstallStateUpdatedListener? = null

    // Assigned in onCreate; navigation setup is skipped while it is null.
    var bottomNav: BottomNavigationView? = null

    @Suppress("unused")
    fun showErrorSnackbar() {
        val backupSnack: Snackbar = Snackbar.make(
            findViewById(R.id.appFragment), getString(R.string.snackbar_backup_error),
            Snackbar.LENGTH_INDEFINITE
        )
        // The action recreates the activity.
        backupSnack.setAction(getString(R.string.snackbar_backup_error_act)) {
            recreate()
        }
        val policy = ContextCompat.getColor(this, R.color.yellow)
        val snackView = backupSnack.view as ViewGroup
        // Only the action button's text is recoloured; the message text keeps the default style.
        val snackText = (snackView.getChildAt(0) as SnackbarContentLayout).actionView
        snackText.setTextColor(policy)
        backupSnack.show()
    }

    // Does nothing unless the view's layout params support margins. The left, top and right
    // margins are reset to 0, and requestLayout applies the change.
    fun setBottomMargin(view: View, bottomMargin: Int) {
        if (view.layoutParams is ViewGroup.MarginLayoutParams) {
            val p = view.layoutParams as ViewGroup.MarginLayoutParams
            p.setMargins(0, 0, 0, bottomMargin)
            view.requestLayout()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        return findNavController(R.id.homeNavFragment).navigateUp()
    }

    // The last fragment in the nav host's child list is taken as the visible one; an overlay gets
    // the press only while its handlingBack flag is false.
    override fun onBackPressed() {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.homeNavFragment) as NavHostFragment
        val fragments = navHostFragment
            .childFragmentManager
            .fragments
        if (fragments.isNotEmpty()) {
            val fragment = fragments[fragments.size-1]
            if (fragment is OverlayFragment && !fragment.handlingBack) {
                fragment.onBackPressed()
            } else {
                onBackPressedDispatcher.onBackPressed()
            }
        } else {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so that it applies to the views inflated from the
        // layout.
        setTheme(R.style.AppTheme_FirstInit)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        actionViewModel = ViewModelProvider(this).get(ActionViewModel::class.java)
        val billingViewModel = ViewModelProvider(this).get(BillingViewModel::class.java)

        bottomNav = findViewById<BottomNavigationView>(R.id.home_nav)

        val navController = supportFragmentManager.findFragmentById(R.id.homeNavFragment)
                as NavHostFragment
        // Tapping a bottom-nav item navigates to the destination with the matching id, and the
        // selected item follows navigation changes.
        bottomNav?.let { NavigationUI.setupWithNavController(it, navController.navController) }

        // Notification channels exist only from API 26. Creating a channel again on a later launch
        // keeps the existing one and only updates its name and description.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            var name: CharSequence = getString(R.string.notification_channel_name)
            var description = getString(R.string.notification_channel_desc)
            var importance = NotificationManager.IMPORTANCE_DEFAULT
            var channel = NotificationChannel(
                getString(R.string.notification_channel_id), name, importance
            )
            channel.description = description
            notificationManager.createNotificationChannel(channel)

            name = getString(R.string.notification_channel_reminder_name)
            description = getString(R.string.notification_channel_reminder_desc)
            importance = NotificationManager.IMPORTANCE_DEFAULT
            channel = NotificationChannel(
                getString(R.string.notification_channel_reminder_id), name, importance
            )
            channel.description = description
            notificationManager.createNotificationChannel(channel)
        }


        appUpdateManager = AppUpdateManagerFactory.create(this)
        // An immediate update is started only when one is available and that type is allowed.
        // Request code 10000 is matched again in onActivityResult.
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                // 10000: update flow request code
                appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo, AppUpdateType.IMMEDIATE, this, 10000
                )
            }
        }

        // The consent screen opens when the consent year in resources is newer than the stored
        // one, or when it was last seen more than 180 days (15,552,000,000 ms) ago. On a first run
        // both stored values default to 0, so it always opens.
        val thisYear = resources.getInteger(R.integer.current_consent_year)
        // The shared preferences holder is filled lazily here and again before each later read.
        if (prefs == null)
            prefs = PreferenceManager.getDefaultSharedPreferences(this)
        val lastYear = prefs?.getInt(
            "PREF_LAST_CONSENT_VERSION",
            0
        ) ?: 0
        if (prefs == null)
            prefs = PreferenceManager.getDefaultSharedPreferences(this)
        val lastSeen = prefs?.getLong(
            "PREF_LAST_CONSENT_SEEN",
            0L
        ) ?: 0L
        if (thisYear > lastYear || lastSeen < System.currentTimeMillis() - TimeUnit.DAYS.toMillis(180)) {
            Intent(this, DataConsentActivity::class.java).also { intent ->
                ContextCompat.startActivity(this, intent, null)
            }
        }

    }


    // The install listener is unregistered only when one was set.
    override fun onDestroy() {
        super.onDestroy()
        updateListener?.let {
            appUpdateManager.unregisterListener(it)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Stores the new intent so that the onResume that follows reads the deep-link extras from
        // it rather than from the launch intent.
        setIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // Restarts an immediate update that was started earlier but interrupted, for example when
        // the user left the app during the update.
        appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability()
                == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo, AppUpdateType.IMMEDIATE, this, 10000
                )
            }
        }

        if (intent != null) {
            // A missing extra reads as -1, so only ids of 0 and above count. Plant and patch links
            // are checked only inside this branch, so they open only when an action id is also
            // present.
            val deeplinkActionId = intent.getLongExtra("DEEPLINK_ACTION_ID", -1)
            if (deeplinkActionId > -1) {
                val actionId = intent.getLongExtra("DEEPLINK_ACTION_ID", -1)
                if (actionId > -1) {
                    val analyticsBundle = Bundle()
                    if (prefs == null)
                        prefs = PreferenceManager.getDefaultSharedPreferences(this)
                    // A missing ANALYTICS_ENABLED setting counts as enabled; only an explicit
                    // false suppresses the event.
                    if (prefs?.getBoolean("ANALYTICS_ENABLED", true) != false) {
                        FirebaseAnalytics.getInstance(this).logEvent(
                            "reminder_receive",
                            analyticsBundle
                        )
                    }
                    actionViewModel.launchAction(actionId, deeplinkActionId)
                }
                val plantId = intent.getLongExtra("DEEPLINK_PLANT_ID", -1)
                if (plantId > -1) {
                    // Opens the plant detail screen on its action tab; the patch branch below does
                    // the same for a patch. Both can fire for one intent.
                    val patchIntent = Intent(this, SecondLevelActivity::class.java)
                    patchIntent.putExtra("ARGS_VIEW_ID", "ARGS_VIEW_PLANT_DETAIL")
                    patchIntent.putExtra("ARGS_PLANT_ID", plantId)
                    patchIntent.putExtra("ARGS_TAB_ID", "ARGS_VIEW_TAB_ACTION")
                    ContextCompat.startActivity(this, patchIntent, null)
                }
                val patchId = intent.getLongExtra("DEEPLINK_PATCH_ID", -1)
                if (patchId > -1) {
                    val patchIntent = Intent(this, SecondLevelActivity::class.java)
                    patchIntent.putExtra("ARGS_VIEW_ID", "ARGS_VIEW_PATCH_DETAIL")
                    patchIntent.putExtra("ARGS_PATCH_ID", patchId)
                    patchIntent.putExtra("ARGS_TAB_ID", "ARGS_VIEW_TAB_ACTION")
                    ContextCompat.startActivity(this, patchIntent, null)
                }
            }
            // Removing the action id stops the same deep link from being handled again on the next
            // resume.
            intent.removeExtra("DEEPLINK_ACTION_ID")
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Update-flow results are matched first, whatever their result code; a failure is only
        // logged. The backup codes require RESULT_OK and non-null data.
        if (requestCode == 10000) {
            if (resultCode != Activity.RESULT_OK) {
                AppLog.log("Update flow failed! Result code: $resultCode")
            }
        } else if (resultCode == Activity.RESULT_OK && data != null
            && requestCode == 10001) {
            // Under 10001 the result intent is passed to createBackup, and the success snackbar is
            // shown after that call returns.
            lifecycleScope.launch {
                BackupRestore.createBackup(this@MainActivity, data)
                showBackupSnackbar(this@MainActivity)
            }
        } else if (resultCode == Activity.RESULT_OK && data != null
            && requestCode == 10002) {
            // The picked result is held until the user confirms; onActionConfirmed then restores from
            // it.
            backupIntent = data
            AlertDialog.Builder(this, R.style.AppTheme_AlertDialog)
                .setTitle(getString(R.string.confirm_backup_title))
                .setMessage(getString(R.string.confirm_backup_message))
                .setPositiveButton(getString(R.string.confirm_backup_confirm)) { _, _ ->
                    onActionConfirmed("ACTION_CONFIRM_BACKUP", 0L)
                }
                .setNegativeButton(getString(R.string.confirm_backup_cancel)) { _, _ ->
                    onActionCancelled("ACTION_CONFIRM_BACKUP", 0L)
                }
                .show()
        } else if (requestCode == 10003 && resultCode == Activity.RESULT_OK
            && data != null) {
            // Under 10003 the restore runs at once without confirmation. The stream is closed only
            // after restore returns normally; an IOException is only printed.
            data.data?.let {
                uri -> contentResolver.openInputStream(uri).let { inputStream ->
                    try {
                        BackupRestore.restore(this, inputStream)
                        inputStream?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
        }

    }

    // Only ACTION_CONFIRM_BACKUP is handled, and nothing happens if no picked result is stored.
    // After the restore, showConfirmDialog leads to the activity being recreated.
    override fun onActionConfirmed(action : String, params: Long) {
        if (action == "ACTION_CONFIRM_BACKUP") {
            backupIntent?.let { backup ->
                lifecycleScope.launch {
                    BackupRestore.restoreBackup(this@MainActivity, backup)
                    showConfirmDialog(this@MainActivity)
                }
            }
        }
    }

    // Cancelling only logs the cancel; backupIntent is kept until the next pick replaces it.
    override fun onActionCancelled(action : String,params: Long) {
        AppLog.log("backup canceled")
    }


    companion object {

        const val startTab = 0

        fun getAnchorView(act: MainActivity): View {
            return act.anchorView
        }

        /**
         * Shows an indefinite success snackbar with an empty action, so it stays up until the user
         * taps the action. It then refreshes the last-backup entry, but only when the first
         * fragment in the home nav host is a BackupFragment; any other screen is left alone.
         */
        fun showBackupSnackbar(act: MainActivity) {
            val backupSnack: Snackbar = Snackbar.make(
                act.findViewById(R.id.appFragment), act.getString(R.string.snackbar_backup_successful),
                Snackbar.LENGTH_INDEFINITE
            )
            backupSnack.setAction(
                act.getString(R.string.snackbar_backup_successful_act)
            ) { }
            val policy = ContextCompat.getColor(act, R.color.yellow)
            val backupSnackView = backupSnack.view as ViewGroup
            val backupSnackText =
                (backupSnackView.getChildAt(0) as SnackbarContentLayout).actionView
            backupSnackText.setTextColor(policy)
            backupSnack.show()

            act.supportFragmentManager.findFragmentById(R.id.homeNavFragment) ?.also {
                navHost ->
                ((navHost.childFragmentManager.fragments[0]) as? BackupFragment)
                        ?.let(BackupFragment::updateLastBackupEntry)
            }
        }

        /**
         * Dismissing the dialog in any way, whether by button, back or an outside tap, recreates
         * the activity, so the screens are rebuilt after a restore.
         */
        fun showConfirmDialog(act: MainActivity) {
            val alertDialog = AlertDialog.Builder(act, R.style.AppTheme_AlertDialog)
                .setTitle(act.getString(R.string.confirm_global_delete_title))
                .setMessage(act.getString(R.string.confirm_global_delete_message))
                .setPositiveButton(act.getString(R.string.confirm_global_delete_confirm)) { dialog, _ ->
                    dialog.dismiss()
                }
                .create()
            alertDialog.setOnDismissListener { act.recreate() }
            alertDialog.show()
        }
    }
}
