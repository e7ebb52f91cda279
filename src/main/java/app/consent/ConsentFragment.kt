/*
 * Builds the data-consent screen: a front layer with privacy and accept buttons above a list
 * holding a headline, explanatory copy, a privacy header and two switch rows for crash reporting
 * and analytics. Toggling a switch reaches onClick, which copies the switch's checked state into a
 * field chosen by the row's key. saveConsentState writes the current consent version and the save
 * time into the default shared preferences. A screen-view event is logged on creation only when
 * the stored analytics preference allows it.
 */
package app.consent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.backup.ClickHandlers
import items.HeaderItem
import items.TextItem
import adapter.ConsentAdapter
import app.list.ListItem
import app.planner.AnalyticsHolder
import androidx.preference.PreferenceManager
import com.google.firebase.analytics.FirebaseAnalytics
import de.belvaro.R
import app.plant2.EditableItem as SwitchVM

class ConsentFragment : OverlayFragment(), View.OnClickListener {
    private var consentAdapter: ConsentAdapter? = null
    /**
     * Both switch flags start false, matching the unchecked state the switch rows are created
     * with, and change only when onClick sees a toggle.
     */
    @JvmField var crashlyticsEnabled = false
    @JvmField var analyticsEnabled = false
    @JvmField var consentSaved = false
    private val items = ArrayList<ListItem>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.f_onboarding, container, false)
        setupToolbar(view, R.string.onboarding_title)
        // setupToolbar has already read homeUpHidden, so this assignment affects only later
        // setupToolbar calls; the lines below then override the title and drop the navigation icon
        // it configured.
        homeUpHidden = false
        toolbar?.setTitle(R.string.onboarding_title)
        toolbar?.navigationIcon = null
        toolbar?.setNavigationOnClickListener(ClickHandlers.navigationListener)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Nothing is set up when the fragment has no context; a null peek size makes
        // setupFrontLayer fall back to its default dimension.
        context?.let { c ->
            setupFrontLayer(view, c.resources?.getDimensionPixelSize(R.dimen.introduction_peek))
            val btnPrivacy = view.findViewById<View>(R.id.privacy_button)
            // The same listener type serves both buttons, told apart by the second argument: 0 for
            // privacy and 1 for accept.
            btnPrivacy.setOnClickListener(ConsentClickListener(this, 0))
            val btnAccept = view.findViewById<View>(R.id.accept_button)
            btnAccept.setOnClickListener(ConsentClickListener(this, 1))
            val consentList: RecyclerView = view.findViewById(R.id.consent_recycler)
            val layoutManager = LinearLayoutManager(consentList.context)
            consentList.layoutManager = layoutManager
            consentAdapter = ConsentAdapter(items, this, null)
            consentList.adapter = consentAdapter

            items.apply {
                add(HeaderItem(getString(R.string.data_consent_headline), 45))
                add(TextItem(getString(R.string.data_consent_copy), 43))
                add(HeaderItem(getString(R.string.settings_privacy), 45))
                // These keys must match the strings onClick switches on.
                add(
                    SwitchVM(
                        "SETTINGS_CRASHLYTICS",
                        getString(R.string.settings_crashlytics),
                        getString(R.string.settings_crashlytics_copy),
                        false,
                        19
                    )
                )
                add(
                    SwitchVM(
                        "SETTINGS_ANALYTICS",
                        getString(R.string.settings_analytics),
                        getString(R.string.settings_analytics_copy),
                        false,
                        19
                    )
                )
            }
            // The rows are added after the adapter is created, so the adapter is told to redraw
            // once all five are in place.
            consentAdapter?.notifyDataSetChanged()
            // analytics
            val data = bundleOf("screen_name" to ConsentFragment::class.java.simpleName)
            // preferences are created lazily on first access
            if (AnalyticsHolder.preferences == null) {
                AnalyticsHolder.preferences = PreferenceManager.getDefaultSharedPreferences(c)
            }
            // This local shadows the field of the same name: it reads the saved preference, is
            // true when the key is absent or the preferences are unavailable, and ignores the
            // switch state.
            val analyticsEnabled = AnalyticsHolder.preferences?.getBoolean(
                "ANALYTICS_ENABLED",
                true
            ) ?: true
            if (analyticsEnabled) {
                FirebaseAnalytics.getInstance(c).logEvent("show_screen", data)
            }
        }
    }

    override fun onClick(view: View?) {
        // Only views tagged with a switch item are handled; a null view, any other tag, or a
        // switch item with an unknown key does nothing.
        when (view?.tag) {
            is SwitchVM -> {
                val editable = view.tag as SwitchVM
                when (editable.key) {
                    "SETTINGS_CRASHLYTICS" -> {
                        crashlyticsEnabled = editable.checked
                    }
                    "SETTINGS_ANALYTICS" -> {
                        analyticsEnabled = editable.checked
                    }
                }
            }
        }
    }

    fun saveConsentState() {
        activity?.let { a ->
            consentSaved = true
            val currentVersion = resources.getInteger(R.integer.i_current_consent_version)
            // The null check is repeated before each write so either write can create the shared
            // handle; both writes use apply(), so they are saved asynchronously.
            if (AnalyticsHolder.preferences == null) {
                AnalyticsHolder.preferences = PreferenceManager.getDefaultSharedPreferences(a)
            }
            AnalyticsHolder.preferences?.edit()?.putInt(
                "PREF_LAST_CONSENT_VERSION",
                currentVersion
            )?.apply()
            val now = System.currentTimeMillis()
            if (AnalyticsHolder.preferences == null) {
                AnalyticsHolder.preferences = PreferenceManager.getDefaultSharedPreferences(a)
            }
            AnalyticsHolder.preferences?.edit()?.putLong(
                "PREF_LAST_CONSENT_SEEN",
                now
            )?.apply()
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
