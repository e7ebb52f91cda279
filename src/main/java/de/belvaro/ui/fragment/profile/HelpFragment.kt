/*
 * Builds the help screen list with FAQ and contact entries and external social-media links, then
 * routes row clicks by the kind of item found in the view tag. The FAQ entry navigates to
 * consentDetailsFragment with the view id, title and URL in a bundle. The contact entry hands a
 * subject and address to DialogFactory.sendFeedbackEmail. Link rows open their URL in a viewing
 * app, after a click event is sent to Firebase Analytics unless the ANALYTICS_ENABLED preference
 * is explicitly false.
 */
package de.belvaro.ui.fragment.profile

import adapter.ConsentAdapter
import app.list.ListItem
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import app.consent.OverlayFragment
import de.belvaro.R
import items.SpacerItem
import items.HeaderItem
import app.result.ResultItem as TextEntryVM
import items.ClickableLabelItem as TextLinkVM
import ui.widget.PaddedDividerDecoration as DividerDecoration
import java.util.ArrayList
import app.planner.AnalyticsHolder
import app.planner.DialogFactory
import androidx.preference.PreferenceManager

class HelpFragment : OverlayFragment(), View.OnClickListener {

    private lateinit var recycler: RecyclerView
    private var adapter: ConsentAdapter? = null
    /**
     * Passed to the adapter as the same instance, so it is filled in place and then
     * notifyDataSetChanged is called.
     */
    private var items = ArrayList<ListItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_settings, container, false)
        recycler = view.findViewById(R.id.list_recycler)

        setupToolbar(view, R.string.setting_help)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Stops the rows from doubling when the view is recreated while this fragment instance is
        // kept.
        items.clear()

        recycler.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        recycler.adapter = ConsentAdapter(items, this).
                also { adapter = it }
        context?.run {
            recycler.addItemDecoration(DividerDecoration(this))
        }

        items.add(TextEntryVM("HELP_FAQ", getString(R.string.help_FAQ)))
        items.add(TextEntryVM("HELP_CONTACT", getString(R.string.help_contact)))

        // All three links share the name LIST_EXTERNAL_LINK. onClick tells link rows apart by type
        // and uses each row's url, not its name.
        items.add(SpacerItem(18))
        items.add(HeaderItem(getString(R.string.help_social_media)))
        items.add(TextLinkVM("LIST_EXTERNAL_LINK", getString(R.string.help_social_facebook), getString(R.string.help_social_facebook_url)))
        items.add(TextLinkVM("LIST_EXTERNAL_LINK", getString(R.string.help_social_instagram), getString(R.string.help_social_instagram_url)))
        items.add(TextLinkVM("LIST_EXTERNAL_LINK", getString(R.string.help_social_pinterest), getString(R.string.help_social_pinterest_url)))
        adapter?.notifyDataSetChanged()
    }

    override fun onClick(view: View?) {
        // load item
        when (val item = view?.tag) {
            is TextEntryVM -> {
                when (item.name) {
                    "HELP_FAQ" -> {
                        val title = item.text
                        val url = getString(R.string.help_faq_url)
                        val args = Bundle().apply {
                            putString("ARGS_VIEW_ID", "HELP_FAQ")
                            putString("ARGS_TITLE", title)
                            putString("ARGS_URL", url)
                        }
                        // Qualified because the click parameter named view shadows the fragment's
                        // own view; nothing happens if the fragment's view is already gone.
                        this@HelpFragment.view?.let { Navigation.findNavController(it).navigate(R.id.consentDetailsFragment, args, null) }
                    }

                    "HELP_CONTACT" -> {
                        context?.run {
                            // The literal is formatted into the help_email_version string to build
                            // the mail subject.
                            val subject = String.format(getString(R.string.help_email_version), "1.4.8")
                            val mailto = getString(R.string.help_email)
                            DialogFactory.sendFeedbackEmail(this, subject, mailto)
                        }
                    }
                }
            }

            is TextLinkVM -> {
                // log event
                context?.run {
                    val params = Bundle().apply {
                        putString("link", item.url)
                    }
                    // initialise the shared preferences on first use
                    if (AnalyticsHolder.preferences == null) {
                        // Fills the shared holder on first use, so later reads here and in
                        // BackupFragment reuse the same preferences.
                        AnalyticsHolder.preferences = PreferenceManager.getDefaultSharedPreferences(this)
                    }
                    // check if enabled in prefs
                    if (AnalyticsHolder.preferences?.getBoolean("ANALYTICS_ENABLED", true) != false) {
                        FirebaseAnalytics.getInstance(this).logEvent("click_external_link", params)
                    }
                }
                // trigger intent
                Intent(Intent.ACTION_VIEW).apply {
                    // Runs even if context was null above; the event is then skipped but the link
                    // is still opened.
                    data = Uri.parse(item.url)
                    startActivity(this)
                }
            }
        }
    }
}
