/*
 * Builds a settings screen as one vertical list of headers, spacers, a language selector, toggle
 * rows and link rows, then reacts to taps and language choices. onCreateView inflates the layout
 * and finds the recycler, and onViewCreated then fills the shared items list and attaches it to
 * the adapter together with this fragment, which implements both the click and the language
 * listener. Toggle states are read from and written to AnalyticsHolder.preferences, which is
 * filled lazily with the default shared preferences wherever it is still null. Choosing a
 * different language stores it and recreates the activity.
 */
package de.belvaro.ui.fragment.profile

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.ConsentAdapter
import app.list.ListItem
import app.consent.OverlayFragment
import de.belvaro.R
import ui.widget.PaddedDividerDecoration
import app.plant2.EditableItem
import app.plant2.StringListItem
import language.OnLanguageSelectedListener
import androidx.preference.PreferenceManager
import items.HeaderItem
import app.result.ResultItem
import items.SpacerItem
import app.planner.AnalyticsHolder
import app.planner.LocaleUtilsKt.getStoredLanguage
import app.planner.LocaleUtilsKt.setStoredLanguage

class SettingsFragment : OverlayFragment(), View.OnClickListener, OnLanguageSelectedListener {

    /**
     * Assigned in onCreateView, so onViewCreated must run after it or this access throws.
     */
    lateinit var recyclerView: RecyclerView
    var adapter: ConsentAdapter? = null
    /**
     * The adapter holds this same list instance, so rows are changed by editing it in place and
     * then notifying the adapter, not by replacing it.
     */
    val items = ArrayList<ListItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_settings, container, false)

        recyclerView = view.findViewById(R.id.list_recycler)
        setupToolbar(view, R.string.settings_title)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Clearing first keeps rows from piling up when the view is created again while the
        // fragment instance lives on.
        items.clear()

        recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)

        adapter = ConsentAdapter(items, this, this)
        recyclerView.adapter = adapter

        // Without a context the divider decoration is simply skipped and the list still shows.
        context?.let {
            recyclerView.addItemDecoration(PaddedDividerDecoration(it))
        }

        items.add(
            HeaderItem(
                getString(R.string.settings_language),
                17
            )
        )

        val languageList = ArrayList<String>()
        // the list follows the spinner's index order: 0 English, 1 German
        languageList.add(getString(R.string.lang_en))
        languageList.add(getString(R.string.lang_de))

        // Stays 0, meaning English, when there is no context.
        var selectedLang = 0
        context?.let {
            val stored = PreferenceManager.getDefaultSharedPreferences(it).getString("language_key", null)
            // With no stored choice the system locale decides: a system language of "de" gives
            // "de" and anything else gives "en", so "fr" ends up as English.
            val currentLang = stored ?: run {
                val systemLang = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    it.resources.configuration.locales[0].language
                } else {
                    @Suppress("DEPRECATION")
                    it.resources.configuration.locale.language
                }
                // Any stored value other than "en" selects index 1, so a stored "fr" would show
                // German as selected.
                if (systemLang == "de") "de" else "en"
            }
            // Spinner index 0 stands for English, 1 for German
            selectedLang = if (currentLang == "en") 0 else 1
        }

        // The item gets the selected index and the label list, whose order must match the index
        // mapping in onLanguageSelected.
        items.add(
            StringListItem(
                "SETTINGS_LANGUAGE_SPINNER",
                selectedLang,
                languageList,
                23
            )
        )

        items.add(SpacerItem(18))

        items.add(HeaderItem(getString(R.string.settings_customize), 17))
        
        // Without a context the toggle defaults to on; with one, a missing key also reads as on,
        // so a fresh install shows every toggle enabled.
        val isGardenTipsChecked = if (context == null) true else {
            if (AnalyticsHolder.preferences == null) {
                // The double-bang does not throw here because context was checked non-null in the
                // condition just above.
                AnalyticsHolder.preferences = PreferenceManager.getDefaultSharedPreferences(context!!)
            }
            AnalyticsHolder.preferences?.getBoolean("GARDENTIPS_ENABLED", true) ?: true
        }

        items.add(
            EditableItem(
                "SETTINGS_GARDENTIPS",
                getString(R.string.settings_gardentips),
                getString(R.string.settings_gardentips_copy),
                isGardenTipsChecked,
                19
            )
        )

        items.add(SpacerItem(18))

        items.add(HeaderItem(getString(R.string.settings_permission), 17))

        // These rows carry no state; onClick matches them by name and opens a system settings
        // page.
        items.add(
            ResultItem(
                "SETTINGS_PUSH",
                getString(R.string.settings_push),
                9
            )
        )

        items.add(
            ResultItem(
                "SETTINGS_CAMERA_STORAGE",
                getString(R.string.settings_camera),
                9
            )
        )

        items.add(SpacerItem(18))

        items.add(HeaderItem(getString(R.string.settings_privacy), 17))

        // Same lazy preference setup and default of true as the garden tips toggle, but under its
        // own key.
        val isCrashlyticsChecked = if (context == null) true else {
            if (AnalyticsHolder.preferences == null) {
                AnalyticsHolder.preferences = PreferenceManager.getDefaultSharedPreferences(context!!)
            }
            AnalyticsHolder.preferences?.getBoolean("CRASHLYTICS_ENABLED", true) ?: true
        }
        
        items.add(
            EditableItem(
                "SETTINGS_CRASHLYTICS",
                getString(R.string.settings_crashlytics),
                getString(R.string.settings_crashlytics_copy),
                isCrashlyticsChecked,
                19
            )
        )

        // Same pattern again for the analytics key; each toggle's key here must match the key
        // written in onClick or the shown state will not follow the user's choice.
        val isAnalyticsChecked = if (context == null) true else {
            if (AnalyticsHolder.preferences == null) {
                AnalyticsHolder.preferences = PreferenceManager.getDefaultSharedPreferences(context!!)
            }
            AnalyticsHolder.preferences?.getBoolean("ANALYTICS_ENABLED", true) ?: true
        }

        items.add(
            EditableItem(
                "SETTINGS_ANALYTICS",
                getString(R.string.settings_analytics),
                getString(R.string.settings_analytics_copy),
                isAnalyticsChecked,
                19
            )
        )

        // Needed because the adapter was attached before any rows were added.
        adapter?.notifyDataSetChanged()
    }

    /**
     * Dispatches on the item held in the tapped view's tag; a missing tag, any other item type, or
     * an unknown name does nothing.
     */
    override fun onClick(view: View?) {
        view?.tag?.let {
            if (it is ResultItem) {
                when (it.name) {
                    "SETTINGS_PUSH" -> {
                        context?.let { context ->
                            val manageSettingsIntent = Intent()
                            // From Android O on the public notification-settings action and
                            // package extra are used; older releases get the raw action string
                            // with package name and uid extras instead.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                manageSettingsIntent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                                manageSettingsIntent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                            } else {
                                manageSettingsIntent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                                manageSettingsIntent.putExtra("app_package", context.packageName)
                                manageSettingsIntent.putExtra("app_uid", context.applicationInfo.uid)
                            }
                            // Started through the context rather than the fragment, unlike the
                            // camera branch below.
                            context.startActivity(manageSettingsIntent)
                        }
                    }
                    "SETTINGS_CAMERA_STORAGE" -> {
                        context?.let { context ->
                            val manageSettingsIntent = Intent()
                            // Opens this app's system details page, built from a package URI such
                            // as package:de.belvaro, where its permissions can be changed.
                            manageSettingsIntent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            val uri = Uri.fromParts("package", context.packageName, null)
                            manageSettingsIntent.data = uri
                            startActivity(manageSettingsIntent)
                        }
                    }
                    else -> {}
                }
            } else if (it is EditableItem) {
                // Saves the item's checked value as it is when the click arrives; apply writes
                // asynchronously, so the method returns before the value reaches disk.
                when (it.key) {
                    "SETTINGS_CRASHLYTICS" -> {
                        context?.let { context ->
                            if (AnalyticsHolder.preferences == null) {
                                AnalyticsHolder.preferences = PreferenceManager.getDefaultSharedPreferences(context)
                            }
                            AnalyticsHolder.preferences?.edit()?.putBoolean("CRASHLYTICS_ENABLED", it.checked)?.apply()
                        }
                    }
                    "SETTINGS_ANALYTICS" -> {
                        context?.let { context ->
                            if (AnalyticsHolder.preferences == null) {
                                AnalyticsHolder.preferences = PreferenceManager.getDefaultSharedPreferences(context)
                            }
                            AnalyticsHolder.preferences?.edit()?.putBoolean("ANALYTICS_ENABLED", it.checked)?.apply()
                        }
                    }
                    "SETTINGS_GARDENTIPS" -> {
                        context?.let { context ->
                            if (AnalyticsHolder.preferences == null) {
                                AnalyticsHolder.preferences = PreferenceManager.getDefaultSharedPreferences(context)
                            }
                            AnalyticsHolder.preferences?.edit()?.putBoolean("GARDENTIPS_ENABLED", it.checked)?.apply()
                        }
                    }
                    else -> {}
                }
            } else {}
        }
    }

    /**
     * Index 0 maps to "en" and 1 to "de"; any other index is ignored.
     */
    override fun onLanguageSelected(index: Int) {
        context?.let {
            val currentLang = getStoredLanguage(it)
            // Nothing happens when the chosen language is already stored, so picking the current
            // entry does not trigger a recreate.
            if (index == 0 && currentLang != "en") {
                setStoredLanguage(it, "en")
                // Recreating the activity rebuilds its screens so the newly stored language can
                // take effect.
                activity?.recreate()
            } else if (index == 1 && currentLang != "de") {
                setStoredLanguage(it, "de")
                activity?.recreate()
            } else {}
        }
    }
}
